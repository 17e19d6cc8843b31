// Stand-in for the B4A runtime's TabHostWrapper: a TabHost whose tabs show given views, with a
// TabChanged event.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

/**
 * The tabs are kept by the wrapper itself, not by TabHost's tab specs: each tab is an indicator
 * in the tab strip (android:id/tabs) and its content in the frame (android:id/tabcontent); the
 * current tab is the one whose content is shown.
 */
public class TabHostWrapper extends ViewWrapper<TabHost> {
	@Override
	protected TabHost createView(BA ba) {
		return new TabHost(BA.context());
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		parts();
	}

	/** The tab strip and the content frame (made when the layout has none). */
	private ViewGroup[] parts() {
		TabHost h = getObject();
		if (h.findViewById(android.R.id.tabs) == null) {
			Context c = h.getContext();
			LinearLayout box = new LinearLayout(c);
			box.setOrientation(LinearLayout.VERTICAL);
			LinearLayout tabs = new LinearLayout(c);
			tabs.setId(android.R.id.tabs);
			FrameLayout content = new FrameLayout(c);
			content.setId(android.R.id.tabcontent);
			box.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			box.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
			h.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		return new ViewGroup[] { h.findViewById(android.R.id.tabs), h.findViewById(android.R.id.tabcontent) };
	}

	/** Adds a tab that shows content; the icon is defaultIcon, or selectedIcon while chosen. */
	public void AddTabWithIcon2(String title, Bitmap defaultIcon, Bitmap selectedIcon, final View content) {
		ViewGroup[] p = parts();
		TabHost h = getObject();
		StateListDrawable icon = new StateListDrawable();
		icon.addState(new int[] { android.R.attr.state_selected },
				new BitmapDrawable(h.getResources(), selectedIcon));
		icon.addState(new int[0], new BitmapDrawable(h.getResources(), defaultIcon));
		TextView indicator = new TextView(h.getContext());
		indicator.setText(title);
		indicator.setGravity(Gravity.CENTER);
		indicator.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
		final int index = p[1].getChildCount();
		indicator.setOnClickListener(v -> setCurrentTab(index));
		p[0].addView(indicator, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		if (content.getParent() instanceof ViewGroup)
			((ViewGroup) content.getParent()).removeView(content);
		content.setVisibility(View.GONE);
		p[1].addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		if (index == 0)
			setCurrentTab(0);
	}

	public int getCurrentTab() {
		ViewGroup content = parts()[1];
		for (int i = 0; i < content.getChildCount(); i++)
			if (content.getChildAt(i).getVisibility() == View.VISIBLE)
				return i;
		return -1;
	}

	/** Shows the tab's content; a change raises TabChanged. */
	public void setCurrentTab(int index) {
		ViewGroup[] p = parts();
		if (index < 0 || index >= p[1].getChildCount() || index == getCurrentTab())
			return;
		for (int i = 0; i < p[1].getChildCount(); i++) {
			p[1].getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
			p[0].getChildAt(i).setSelected(i == index);
		}
		if (eventName != null && eventName.length() > 0 && ba.subExists(eventName + "_tabchanged"))
			ba.raiseEvent(getObject(), eventName + "_tabchanged");
	}
}
