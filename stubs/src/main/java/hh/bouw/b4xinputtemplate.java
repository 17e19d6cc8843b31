// Stand-in for the XUI Views B4XInputTemplate: a title label and one text field, shown by b4xdialog.
package hh.bouw;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

/** _text is shown in the field when the dialog opens and takes the field's text when it closes with OK. */
public class b4xinputtemplate extends B4AClass.ImplB4AClass {
	public LabelWrapper _lbltitle = null;
	public String _text = "";
	private BALayout panel;
	private EditText field;

	public String _initialize(BA _ba) {
		ba = new BA(_ba, this, null, "hh.bouw.b4xinputtemplate");
		Context c = BA.context();
		int w = Common.DipToCurrent(300), m = Common.DipToCurrent(10);
		panel = new BALayout(c);
		panel.setLayoutParams(new android.view.ViewGroup.LayoutParams(w, Common.DipToCurrent(110)));
		TextView title = new TextView(c);
		title.setTextColor(0xFFFFFFFF);
		title.setTextSize(16);
		ViewWrapper.addViewTo(panel, title, m, m, w - 2 * m, Common.DipToCurrent(30));
		_lbltitle = new LabelWrapper();
		_lbltitle.setObject(title);
		field = new EditText(c);
		field.setSingleLine(true);
		field.setTextColor(0xFFFFFFFF);
		field.setImeOptions(EditorInfo.IME_ACTION_DONE);
		ViewWrapper.addViewTo(panel, field, m, Common.DipToCurrent(50), w - 2 * m, Common.DipToCurrent(50));
		return "";
	}

	View _getpanel(b4xdialog dialog) {
		return panel;
	}

	void _show(final b4xdialog dialog) {
		field.setText(_text);
		field.setSelection(field.getText().length());
		// the keyboard's done key works as OK
		field.setOnEditorActionListener((v, action, e) -> {
			dialog._close(b4xdialog.POSITIVE);
			return true;
		});
		field.requestFocus();
	}

	/**
	 * There is no check of the text against a RegexPattern in this stub, unlike B4XInputTemplate,
	 * which disables the OK button while the text does not match.
	 */
	void _dialogclosed(int result) {
		if (result == b4xdialog.POSITIVE)
			_text = field.getText().toString();
	}
}
