// Stand-in for the B4A runtime's EditTextWrapper: an EditText with TextChanged, EnterPressed and
// FocusChanged events.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;

import java.util.WeakHashMap;

import anywheresoftware.b4a.BA;

/**
 * Of the B4A EditText's members, only Hint and HintColor are given here; members such as
 * InputType, PasswordMode, SingleLine and SelectionStart are absent in this stub.
 */
public class EditTextWrapper extends TextViewWrapper<EditText> {
	/** The watcher hooked to each EditText, so hooking again replaces it. */
	private static final WeakHashMap<EditText, TextWatcher> watchers = new WeakHashMap<>();

	@Override
	protected EditText createView(BA ba) {
		return new EditText(BA.context());
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		final EditText v = getObject();
		if (eventName.length() == 0)
			return;
		TextWatcher old = watchers.remove(v);
		if (old != null)
			v.removeTextChangedListener(old);
		if (ba.subExists(eventName + "_textchanged")) {
			TextWatcher w = new TextWatcher() {
				String before = "";

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					before = s.toString();
				}

				public void onTextChanged(CharSequence s, int start, int b, int count) {
				}

				public void afterTextChanged(Editable s) {
					ba.raiseEvent(v, eventName + "_textchanged", before, s.toString());
				}
			};
			watchers.put(v, w);
			v.addTextChangedListener(w);
		}
		if (ba.subExists(eventName + "_enterpressed"))
			v.setOnEditorActionListener((t, actionId, ev) -> {
				if (ev == null || ev.getAction() == KeyEvent.ACTION_DOWN)
					ba.raiseEvent(v, eventName + "_enterpressed");
				return false;
			});
		if (ba.subExists(eventName + "_focuschanged"))
			v.setOnFocusChangeListener((x, hasFocus) -> ba.raiseEvent(v, eventName + "_focuschanged", hasFocus));
	}

	public void setHint(String hint) {
		getObject().setHint(hint);
	}

	public void setHintColor(int color) {
		getObject().setHintTextColor(color);
	}
}
