// Stand-in for the B4A runtime's ActivityWrapper: the host activity's content panel.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	@Override
	protected ViewGroup createView(BA ba) {
		return (ViewGroup) BA.activity.findViewById(android.R.id.content);
	}
}
