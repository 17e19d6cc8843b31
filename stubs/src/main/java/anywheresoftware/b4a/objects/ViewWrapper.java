// Stand-in for the B4A runtime's ViewWrapper: the members that all view wrappers share.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	protected BA ba;
	protected String eventName;

	/** Creates the Android view of this wrapper. */
	protected abstract T createView(BA ba);

	public void Initialize(BA ba, String eventName) {
		setObject(createView(ba));
		innerInitialize(ba, eventName == null ? "" : eventName.toLowerCase(BA.cul), true);
	}

	/** Hooks the view's events to the subs "eventName_click" and "eventName_longclick" of ba. */
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		this.eventName = eventName;
		final T v = getObject();
		if (eventName.length() == 0 || v instanceof AdapterView)
			return;
		if (ba.subExists(eventName + "_click"))
			v.setOnClickListener(x -> ba.raiseEvent(v, eventName + "_click"));
		if (ba.subExists(eventName + "_longclick"))
			v.setOnLongClickListener(x -> {
				ba.raiseEvent(v, eventName + "_longclick");
				return true;
			});
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean b) {
		getObject().setVisibility(b ? View.VISIBLE : View.GONE);
	}

	/**
	 * Unlike B4A's View, Enabled can be set but not read here, and there is no SetLayout to place
	 * and size a view in one call.
	 */
	public void setEnabled(boolean b) {
		getObject().setEnabled(b);
	}

	public void setColor(int color) {
		getObject().setBackground(new ColorDrawable(color));
	}

	public void setBackground(Drawable d) {
		getObject().setBackground(d);
	}

	public void BringToFront() {
		getObject().bringToFront();
		if (getObject().getParent() instanceof View)
			((View) getObject().getParent()).requestLayout();
	}

	public void RemoveView() {
		ViewParent p = getObject().getParent();
		if (p instanceof ViewGroup)
			((ViewGroup) p).removeView(getObject());
	}

	public void RequestFocus() {
		getObject().requestFocus();
	}

	public Object getParent() {
		return getObject().getParent();
	}

	public void setRotation(float degrees) {
		getObject().setRotation(degrees);
	}

	// ---------------------------------------------------------------- place and size (pixels)

	protected ViewGroup.LayoutParams params() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp == null) {
			lp = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
			getObject().setLayoutParams(lp);
		}
		return lp;
	}

	public int getLeft() {
		ViewGroup.LayoutParams lp = params();
		return lp instanceof AbsoluteLayout.LayoutParams ? ((AbsoluteLayout.LayoutParams) lp).x : getObject().getLeft();
	}

	public void setLeft(int left) {
		ViewGroup.LayoutParams lp = params();
		if (lp instanceof AbsoluteLayout.LayoutParams)
			((AbsoluteLayout.LayoutParams) lp).x = left;
		getObject().setLayoutParams(lp);
	}

	public int getTop() {
		ViewGroup.LayoutParams lp = params();
		return lp instanceof AbsoluteLayout.LayoutParams ? ((AbsoluteLayout.LayoutParams) lp).y : getObject().getTop();
	}

	public void setTop(int top) {
		ViewGroup.LayoutParams lp = params();
		if (lp instanceof AbsoluteLayout.LayoutParams)
			((AbsoluteLayout.LayoutParams) lp).y = top;
		getObject().setLayoutParams(lp);
	}

	/** The width: the given one; for a full-size entry the parent's width (or the measured one). */
	public int getWidth() {
		return sizeOf(getObject(), true);
	}

	public void setWidth(int width) {
		ViewGroup.LayoutParams lp = params();
		lp.width = width;
		getObject().setLayoutParams(lp);
	}

	public int getHeight() {
		return sizeOf(getObject(), false);
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = params();
		lp.height = height;
		getObject().setLayoutParams(lp);
	}

	/**
	 * The size of v in pixels, also before the first layout pass: the size its layout asks for;
	 * else its laid-out size; for a full-size view its parent's (the screen's at the top).
	 */
	public static int sizeOf(View v, boolean width) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		int want = lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : (width ? lp.width : lp.height);
		if (want >= 0)
			return want;
		int actual = width ? v.getWidth() : v.getHeight();
		if (actual > 0)
			return actual;
		if (want == ViewGroup.LayoutParams.MATCH_PARENT) {
			if (v.getParent() instanceof View)
				return sizeOf((View) v.getParent(), width);
			DisplayMetrics dm = v.getResources().getDisplayMetrics();
			return width ? dm.widthPixels : dm.heightPixels;
		}
		return width ? v.getMeasuredWidth() : v.getMeasuredHeight();
	}

	/** Adds v to parent at an absolute place (parent is a BALayout or AbsoluteLayout). */
	public static void addViewTo(ViewGroup parent, View v, int left, int top, int width, int height) {
		ViewParent old = v.getParent();
		if (old instanceof ViewGroup)
			((ViewGroup) old).removeView(v);
		parent.addView(v, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	/** Every view under g, depth first (a panel's GetAllViewsRecursive). */
	public static ObjectList allViews(ViewGroup g, ObjectList into) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View c = g.getChildAt(i);
			into.Add(c);
			if (c instanceof ViewGroup)
				allViews((ViewGroup) c, into);
		}
		return into;
	}

	/** A plain list that generated for-each loops walk (views of a panel, designer arguments). */
	public static class ObjectList implements BA.IterableList {
		private final ArrayList<Object> items = new ArrayList<>();

		public Object Get(int index) {
			return items.get(index);
		}

		public int getSize() {
			return items.size();
		}

		public void Add(Object o) {
			items.add(o);
		}
	}
}
