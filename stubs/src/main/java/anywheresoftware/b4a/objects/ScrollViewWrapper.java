// Stand-in for the B4A runtime's ScrollViewWrapper: a vertical ScrollView around one panel.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	@Override
	protected ScrollView createView(BA ba) {
		return new ScrollView(BA.context());
	}

	/** The inner panel that holds the scrolled views (made when the view has none yet). */
	public PanelWrapper getPanel() {
		// The inner panel wraps its content here, while B4A's ScrollView gives it the height
		// passed to Initialize.
		return innerPanel(getObject(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	static PanelWrapper innerPanel(FrameLayout scroller, int width, int height) {
		if (scroller.getChildCount() == 0)
			scroller.addView(new BALayout(scroller.getContext()), new FrameLayout.LayoutParams(width, height));
		return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), scroller.getChildAt(0));
	}
}
