// Stand-in for the XUI Views B4XDialog: a modal box with a title, content and buttons over a parent view.
package hh.bouw;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * _showtemplate/_showcustom put the box over the whole parent given to _initialize, under a dark
 * shade, and return a ResumableSubWrapper whose "complete" carries the button pressed:
 * Integer -1 (positive), -2 (negative) or -3 (cancel, also a tap on the shade). A button is shown
 * for each non-empty text.
 */
public class b4xdialog extends B4AClass.ImplB4AClass {
	public static final int POSITIVE = -1, NEGATIVE = -2, CANCEL = -3;
	public String _title = "";
	public int _titlebarcolor = 0xFF2B2B2B;
	public int _backgroundcolor = 0xFF404040;
	public int _buttonscolor = 0x00000000;
	public int _buttonstextcolor = 0xFFFFFFFF;
	public int _bordercolor = 0xFF808080;
	public int _borderwidth = 0;
	public int _bordercornersradius = 0;
	private ViewGroup parent;
	private FrameLayout shade;
	private Object template;
	private BA.ResumableSub waiting;

	public String _initialize(BA _ba, B4XViewWrapper parent) {
		ba = new BA(_ba, this, null, "hh.bouw.b4xdialog");
		this.parent = (ViewGroup) parent.getObject();
		_borderwidth = Common.DipToCurrent(1);
		_bordercornersradius = Common.DipToCurrent(2);
		return "";
	}

	/** Shows a b4xinputtemplate or b4xsearchtemplate. */
	public Common.ResumableSubWrapper _showtemplate(Object template, String yes, String no, String cancel) {
		// Only these two template classes are accepted, and any other object fails the cast,
		// whereas B4XDialog takes any object that has GetPanel, Show and DialogClosed subs.
		View content = template instanceof b4xinputtemplate ? ((b4xinputtemplate) template)._getpanel(this)
				: ((b4xsearchtemplate) template)._getpanel(this);
		Common.ResumableSubWrapper r = show(content, yes, no, cancel);
		this.template = template;
		if (template instanceof b4xinputtemplate)
			((b4xinputtemplate) template)._show(this);
		else
			((b4xsearchtemplate) template)._show(this);
		return r;
	}

	/** Shows the panel as the content, at its size. */
	public Common.ResumableSubWrapper _showcustom(B4XViewWrapper content, String yes, String no, String cancel) {
		return show(content.getObject(), yes, no, cancel);
	}

	/** Closes the dialog with this result. */
	public void _close(int result) {
		if (waiting == null)
			return;
		BA.ResumableSub rs = waiting;
		waiting = null;
		parent.removeView(shade);
		// Only an input template receives DialogClosed here, whereas B4XDialog calls it on
		// whichever template was shown.
		if (template instanceof b4xinputtemplate)
			((b4xinputtemplate) template)._dialogclosed(result);
		template = null;
		Common.ReturnFromResumableSub(rs, result);
	}

	private Common.ResumableSubWrapper show(View content, String yes, String no, String cancel) {
		_close(CANCEL);
		Context c = parent.getContext();
		shade = new FrameLayout(c);
		shade.setBackgroundColor(0x80000000);
		shade.setOnClickListener(v -> _close(CANCEL));
		LinearLayout box = new LinearLayout(c);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setClickable(true);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(_backgroundcolor);
		bg.setCornerRadius(_bordercornersradius);
		bg.setStroke(_borderwidth, _bordercolor);
		box.setBackground(bg);
		box.setPadding(_borderwidth, _borderwidth, _borderwidth, _borderwidth);
		int titleHeight = 0;
		if (_title.length() > 0) {
			TextView t = new TextView(c);
			t.setText(_title);
			t.setTextColor(0xFFFFFFFF);
			t.setTextSize(18);
			t.setGravity(Gravity.CENTER);
			t.setBackgroundColor(_titlebarcolor);
			titleHeight = Common.DipToCurrent(40);
			box.addView(t, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight));
		}
		ViewGroup.LayoutParams lp = content.getLayoutParams();
		int cw = lp != null && lp.width > 0 ? lp.width : Common.DipToCurrent(300);
		int ch = lp != null && lp.height > 0 ? lp.height : Common.DipToCurrent(200);
		int buttonsHeight = Common.DipToCurrent(48);
		int room = parentSize(false) - titleHeight - buttonsHeight - 2 * _borderwidth;
		if (room > 0)
			ch = Math.min(ch, room);
		if (content.getParent() instanceof ViewGroup)
			((ViewGroup) content.getParent()).removeView(content);
		box.addView(content, new LinearLayout.LayoutParams(Math.min(cw, parentSize(true)), ch));
		LinearLayout buttons = new LinearLayout(c);
		buttons.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
		addButton(buttons, cancel, CANCEL);
		addButton(buttons, no, NEGATIVE);
		addButton(buttons, yes, POSITIVE);
		box.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonsHeight));
		shade.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		parent.addView(shade, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		waiting = new BA.ResumableSub() {
			@Override
			public void resume(BA ba, Object[] result) {
			}
		};
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), waiting);
	}

	private int parentSize(boolean width) {
		ViewGroup.LayoutParams lp = parent.getLayoutParams();
		int s = lp == null ? -1 : width ? lp.width : lp.height;
		return s > 0 ? s : width ? Common.PerXToCurrent(100f, ba) : Common.PerYToCurrent(100f, ba);
	}

	private void addButton(LinearLayout row, String text, final int result) {
		if (text == null || text.length() == 0)
			return;
		Button b = new Button(row.getContext());
		b.setText(text);
		b.setTextColor(_buttonstextcolor);
		b.setBackgroundColor(_buttonscolor);
		b.setOnClickListener(v -> _close(result));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		lp.setMargins(Common.DipToCurrent(4), Common.DipToCurrent(4), Common.DipToCurrent(4), Common.DipToCurrent(4));
		row.addView(b, lp);
	}
}
