// Stand-in for the B4A runtime's HorizontalScrollViewWrapper: a HorizontalScrollView around one panel.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import anywheresoftware.b4a.BA;

public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
	@Override
	protected HorizontalScrollView createView(BA ba) {
		return new HorizontalScrollView(BA.context());
	}

	/** width: the inner panel's width. */
	public void Initialize(BA ba, int width, String eventName) {
		Initialize(ba, eventName);
		getPanel().setWidth(width);
	}

	/** The inner panel that holds the scrolled views (made when the view has none yet). */
	public PanelWrapper getPanel() {
		return ScrollViewWrapper.innerPanel(getObject(), ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	}
}
