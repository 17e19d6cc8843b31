// Stand-in for the B4XDrawer library: a side menu panel that slides over a center panel.
package hh.bouw;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Fills the parent with the center panel. The left panel (leftWidth wide, full height) lies over
 * it while open, with a dark shade over the rest; tapping the shade closes it.
 */
public class b4xdrawer extends B4AClass.ImplB4AClass {
	private BALayout center, left;
	private View shade;
	private boolean leftOpen;

	public String _initialize(BA _ba, Object callback, String eventName, B4XViewWrapper parent, int leftWidth) {
		ba = new BA(_ba, this, null, "hh.bouw.b4xdrawer");
		ViewGroup p = (ViewGroup) parent.getObject();
		int w = parent.getWidth(), h = parent.getHeight();
		center = new BALayout(p.getContext());
		ViewWrapper.addViewTo(p, center, 0, 0, w, h);
		shade = new View(p.getContext());
		shade.setBackgroundColor(0x80000000);
		shade.setOnClickListener(v -> _setleftopen(false));
		ViewWrapper.addViewTo(p, shade, 0, 0, w, h);
		left = new BALayout(p.getContext());
		// a tap on the menu's background must not reach the shade
		left.setClickable(true);
		ViewWrapper.addViewTo(p, left, 0, 0, leftWidth, h);
		_setleftopen(false);
		return "";
	}

	public B4XViewWrapper _getcenterpanel() {
		return wrap(center);
	}

	public B4XViewWrapper _getleftpanel() {
		return wrap(left);
	}

	public boolean _getleftopen() {
		return leftOpen;
	}

	/**
	 * The menu appears and disappears at once, and only through this setter. B4XDrawer slides the
	 * panel in and out and also opens it with a swipe from the left edge.
	 */
	public void _setleftopen(boolean open) {
		leftOpen = open;
		shade.setVisibility(open ? View.VISIBLE : View.GONE);
		left.setVisibility(open ? View.VISIBLE : View.GONE);
		if (open) {
			shade.bringToFront();
			left.bringToFront();
		}
	}

	private static B4XViewWrapper wrap(View v) {
		B4XViewWrapper w = new B4XViewWrapper();
		w.setObject(v);
		return w;
	}
}
