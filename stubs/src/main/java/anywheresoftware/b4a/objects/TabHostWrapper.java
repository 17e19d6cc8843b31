// Stand-in for the B4A runtime's TabHostWrapper: a TabHost whose tabs show given views, with a
// TabChanged event.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import anywheresoftware.b4a.BA;

public class TabHostWrapper extends ViewWrapper<TabHost> {
	@Override
	protected TabHost createView(BA ba) {
		return new TabHost(BA.context());
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		final TabHost v = prepared();
		if (eventName.length() > 0 && ba.subExists(eventName + "_tabchanged"))
			v.setOnTabChangedListener(id -> ba.raiseEvent(v, eventName + "_tabchanged"));
	}

	/** The TabHost, set up, with its tab strip and content frame (made when the layout has none). */
	private TabHost prepared() {
		TabHost h = getObject();
		if (h.getTabWidget() == null && h.findViewById(android.R.id.tabs) != null)
			h.setup();
		else if (h.getTabWidget() == null) {
			Context c = h.getContext();
			LinearLayout box = new LinearLayout(c);
			box.setOrientation(LinearLayout.VERTICAL);
			TabWidget tabs = new TabWidget(c);
			tabs.setId(android.R.id.tabs);
			FrameLayout content = new FrameLayout(c);
			content.setId(android.R.id.tabcontent);
			box.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			box.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
			h.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			h.setup();
		}
		return h;
	}

	/** Adds a tab that shows content; the icon is defaultIcon, or selectedIcon while chosen. */
	public void AddTabWithIcon2(String title, Bitmap defaultIcon, Bitmap selectedIcon, final View content) {
		TabHost h = prepared();
		StateListDrawable icon = new StateListDrawable();
		icon.addState(new int[] { android.R.attr.state_selected },
				new BitmapDrawable(h.getResources(), selectedIcon));
		icon.addState(new int[0], new BitmapDrawable(h.getResources(), defaultIcon));
		if (content.getParent() instanceof ViewGroup)
			((ViewGroup) content.getParent()).removeView(content);
		h.addTab(h.newTabSpec("tab" + h.getTabWidget().getTabCount()).setIndicator(title, icon)
				.setContent(tag -> content));
	}

	public int getCurrentTab() {
		return prepared().getCurrentTab();
	}

	public void setCurrentTab(int index) {
		prepared().setCurrentTab(index);
	}
}
