// Stand-in for the XUI Views B4XFloatTextField: a text field made by LoadLayout, raising textchanged(old, new).
package hh.bouw;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.DesignerCustomView;

/** The layout entry's content description, if any, is the field's hint. */
public class b4xfloattextfield extends B4AClass.ImplB4AClass implements DesignerCustomView {
	private EditText field;

	@Override
	public void designerCreateView(final BA callbackBA, Object callback, String eventName, ViewGroup base) {
		ba = new BA(callbackBA, this, null, "hh.bouw.b4xfloattextfield");
		final String sub = eventName.toLowerCase(BA.cul) + "_textchanged";
		field = new EditText(base.getContext());
		field.setSingleLine(true);
		// The hint here is a plain EditText hint that vanishes once text is typed, unlike
		// B4XFloatTextField, whose hint moves up into a small label above the text.
		if (base.getContentDescription() != null)
			field.setHint(base.getContentDescription());
		field.addTextChangedListener(new TextWatcher() {
			private String old = "";

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				old = s.toString();
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				callbackBA.raiseEvent(b4xfloattextfield.this, sub, old, s.toString());
			}
		});
		base.addView(field, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void _settext(String text) {
		field.setText(text);
	}
}
