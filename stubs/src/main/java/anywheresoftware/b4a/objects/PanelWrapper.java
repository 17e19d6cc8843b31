// Stand-in for the B4A runtime's PanelWrapper: a panel whose children sit at absolute places.
package anywheresoftware.b4a.objects;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	@Override
	protected ViewGroup createView(BA ba) {
		return new BALayout(BA.context());
	}

	/** Also hooks "eventName_touch" (action, x, y). */
	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		hookTouch(getObject(), ba, eventName);
	}

	static void hookTouch(final View v, final BA ba, final String eventName) {
		if (eventName.length() > 0 && ba.subExists(eventName + "_touch"))
			v.setOnTouchListener((x, ev) -> {
				ba.raiseEvent(v, eventName + "_touch", ev.getAction() & MotionEvent.ACTION_MASK, ev.getX(), ev.getY());
				return true;
			});
	}

	public void AddView(View v, int left, int top, int width, int height) {
		addViewTo(getObject(), v, left, top, width, height);
	}

	/** Inflates res/layout/(lower-case name).xml into this panel and binds its views to ba's class. */
	public LayoutValues LoadLayout(String layoutFile, BA ba) throws Exception {
		return LayoutBuilder.loadLayout(layoutFile, ba, getObject());
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	/**
	 * B4A's Panel also has GetView and RemoveViewAt, which this stub lacks.
	 */
	public int getNumberOfViews() {
		return getObject().getChildCount();
	}

	/** The number of direct children. */
	public int getSize() {
		return getObject().getChildCount();
	}

	/** The direct child at index. */
	public Object Get(int index) {
		return getObject().getChildAt(index);
	}

	public BA.IterableList GetAllViewsRecursive() {
		return allViews(getObject(), new ObjectList());
	}
}
