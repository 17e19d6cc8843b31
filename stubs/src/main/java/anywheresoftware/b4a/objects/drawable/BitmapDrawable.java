// Stand-in for the B4A runtime's BitmapDrawable wrapper: a bitmap as a background.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class BitmapDrawable extends AbsObjectWrapper<Drawable> {
	public void Initialize(Bitmap bitmap) {
		setObject(new android.graphics.drawable.BitmapDrawable(BA.context().getResources(), bitmap));
	}

	/** FILL (the default) stretches the bitmap; other gravities place it unscaled. */
	public void setGravity(int gravity) {
		((android.graphics.drawable.BitmapDrawable) getObject()).setGravity(gravity);
	}
}
