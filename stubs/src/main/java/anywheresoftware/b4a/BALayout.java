// Stand-in for the B4A runtime's BALayout: a panel whose children sit at absolute places.
package anywheresoftware.b4a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;

@SuppressWarnings("deprecation")
public class BALayout extends AbsoluteLayout {
	public BALayout(Context context) {
		super(context);
	}

	public BALayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** A child's place in a layout file keeps its anchor (android:layout_gravity). */
	@Override
	public AbsoluteLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	/**
	 * The place of a view from a layout file, with its anchor: layout_gravity "right" or "bottom"
	 * keeps its distance to that edge of the parent, "fill_horizontal" or "fill_vertical" keeps
	 * both distances (the view stretches) when the parent is not the size the layout was made for.
	 */
	public static class LayoutParams extends AbsoluteLayout.LayoutParams {
		public final int anchor;

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
			anchor = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "layout_gravity", 0);
		}
	}
}
