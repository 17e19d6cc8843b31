// Stand-in for the xCustomListView library (CustomListView): a vertical list of panels in a ScrollView.
package b4a.example3;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.DesignerCustomView;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Created by LoadLayout in place of its layout entry. Each item is a panel of the list's width
 * holding the panel given to _add. Raises itemclick(index, value), itemlongclick(index, value) and
 * scrollchanged(offset) to the subs "eventName_..." of the loading class.
 */
public class customlistview extends B4AClass.ImplB4AClass implements DesignerCustomView {
	/** Sees every touch of the list before its rows do; returns true to take the gesture. */
	public interface TouchHook {
		boolean onTouch(MotionEvent e);
	}

	private static class Item {
		BALayout panel;
		Object value;
	}

	private BA callbackBA;
	private String eventName;
	private ViewGroup base;
	private ListScrollView sv;
	private BALayout inner;
	private final ArrayList<Item> items = new ArrayList<>();
	private TouchHook hook;

	@Override
	public void designerCreateView(BA callbackBA, Object callback, String eventName, ViewGroup base) {
		this.ba = new BA(callbackBA, this, null, "b4a.example3.customlistview");
		this.callbackBA = callbackBA;
		this.eventName = eventName.toLowerCase(BA.cul);
		this.base = base;
		Context c = base.getContext();
		sv = new ListScrollView(c);
		inner = new BALayout(c);
		sv.addView(inner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		base.addView(sv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		final String scrollSub = this.eventName + "_scrollchanged";
		if (callbackBA.subExists(scrollSub))
			sv.setOnScrollChangeListener((v, x, y, ox, oy) -> callbackBA.raiseEvent(this, scrollSub, y));
	}

	/** The list's own view (the layout's panel). */
	public B4XViewWrapper _asview() {
		B4XViewWrapper w = new B4XViewWrapper();
		w.setObject(base);
		return w;
	}

	/** Adds the panel as a new last item, as high as the panel is; value is handed back by the events. */
	public void _add(B4XViewWrapper pnl, Object value) {
		View v = pnl.getObject();
		int w = _asview().getWidth();
		int h = pnl.getHeight();
		Item it = new Item();
		it.value = value;
		it.panel = new BALayout(base.getContext());
		ViewWrapper.addViewTo(it.panel, v, 0, 0, w, h);
		ViewWrapper.addViewTo(inner, it.panel, 0, totalHeight(), w, h);
		items.add(it);
		hookItem(it);
		updateHeight();
	}

	private void hookItem(final Item it) {
		final String click = eventName + "_itemclick", longClick = eventName + "_itemlongclick";
		if (callbackBA.subExists(click))
			it.panel.setOnClickListener(x -> callbackBA.raiseEvent(this, click, items.indexOf(it), it.value));
		if (callbackBA.subExists(longClick))
			it.panel.setOnLongClickListener(x -> {
				callbackBA.raiseEvent(this, longClick, items.indexOf(it), it.value);
				return true;
			});
	}

	/** Removes all items. */
	public void _clear() {
		items.clear();
		if (inner == null)
			return;
		inner.removeAllViews();
		updateHeight();
		sv.scrollTo(0, 0);
	}

	public int _getsize() {
		return items.size();
	}

	private int totalHeight() {
		int h = 0;
		for (Item it : items)
			h += it.panel.getLayoutParams().height;
		return h;
	}

	private void updateHeight() {
		ViewGroup.LayoutParams lp = inner.getLayoutParams();
		lp.height = totalHeight();
		inner.setLayoutParams(lp);
	}

	// ---------------------------------------------------------------- for the swipe helper

	/** The item's own panel (holding the panel given to _add). */
	public BALayout getItemPanel(int index) {
		return items.get(index).panel;
	}

	public Object getItemValue(int index) {
		return items.get(index).value;
	}

	/** The index of the item at this height of the list's visible area, or -1. */
	public int itemIndexAt(float y) {
		int top = -sv.getScrollY();
		for (int i = 0; i < items.size(); i++) {
			int h = items.get(i).panel.getLayoutParams().height;
			if (y >= top && y < top + h)
				return i;
			top += h;
		}
		return -1;
	}

	public ScrollView getScrollView() {
		return sv;
	}

	public void setTouchHook(TouchHook hook) {
		this.hook = hook;
	}

	/** The ScrollView of the list: the touch hook sees each touch first and can take the gesture. */
	private class ListScrollView extends ScrollView {
		private boolean taken;

		ListScrollView(Context c) {
			super(c);
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent e) {
			if (e.getActionMasked() == MotionEvent.ACTION_DOWN)
				taken = false;
			if (hook != null && hook.onTouch(e)) {
				if (!taken) {
					// the rows and the scrolling let go of the gesture
					taken = true;
					MotionEvent cancel = MotionEvent.obtain(e);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.dispatchTouchEvent(cancel);
					cancel.recycle();
				}
				return true;
			}
			return taken || super.dispatchTouchEvent(e);
		}
	}
}
