// Stand-in for the B4A XUI library's B4XCanvas: its rectangle type.
package anywheresoftware.b4a.objects;

import android.graphics.RectF;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4XCanvas {
	/** A rectangle (android.graphics.RectF). */
	public static class B4XRect extends AbsObjectWrapper<RectF> {
		public void Initialize(float left, float top, float right, float bottom) {
			setObject(new RectF(left, top, right, bottom));
		}
	}
}
