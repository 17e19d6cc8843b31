// Stand-in for the B4A runtime: a custom view that LoadLayout creates in place of a layout entry.
package anywheresoftware.b4a;

import android.view.ViewGroup;

public interface DesignerCustomView {
	/**
	 * Builds the view inside base, the layout's placeholder panel (already placed and sized).
	 * Events go to the subs "eventName_event" of the loading class, through callbackBA.
	 */
	void designerCreateView(BA callbackBA, Object callback, String eventName, ViewGroup base) throws Exception;
}
