// Stand-in for the B4A library IME: hides the soft keyboard and reports changes of the height left
// above it (HeightChanged event).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

public class IME {
	private String eventName = "";

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void HideKeyboard(BA ba) {
		Activity a = BA.activity;
		if (a == null)
			return;
		View v = a.getCurrentFocus() != null ? a.getCurrentFocus() : a.getWindow().getDecorView();
		InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/** Raises "eventName_heightchanged"(new height, old height) when the visible height changes. */
	public void AddHeightChangedEvent(final BA ba) {
		Activity a = BA.activity;
		if (a == null)
			return;
		final View root = a.getWindow().getDecorView();
		final int[] last = { visibleHeight(root) };
		root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
			int h = visibleHeight(root);
			if (h != last[0] && h > 0) {
				int old = last[0];
				last[0] = h;
				ba.raiseEvent(this, eventName + "_heightchanged", h, old);
			}
		});
	}

	private static int visibleHeight(View root) {
		Rect r = new Rect();
		root.getWindowVisibleDisplayFrame(r);
		return r.height();
	}
}
