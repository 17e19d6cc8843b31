// Stand-in for the B4A runtime's ImageViewWrapper: an ImageView that stretches its bitmap.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	@Override
	protected ImageView createView(BA ba) {
		ImageView v = new ImageView(BA.context());
		v.setScaleType(ImageView.ScaleType.FIT_XY);
		return v;
	}

	public void setBitmap(Bitmap b) {
		getObject().setImageBitmap(b);
	}

	/** The shown bitmap, or null. */
	public Object getBitmap() {
		Drawable d = getObject().getDrawable();
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
	}

	/** FILL stretches the bitmap, CENTER centres it unscaled, NO_GRAVITY puts it top left. */
	public void setGravity(int gravity) {
		ImageView.ScaleType t;
		if ((gravity & Gravity.FILL) == Gravity.FILL)
			t = ImageView.ScaleType.FIT_XY;
		else if (gravity == Gravity.CENTER)
			t = ImageView.ScaleType.CENTER;
		else if (gravity == Gravity.NO_GRAVITY)
			t = ImageView.ScaleType.MATRIX;
		else
			t = ImageView.ScaleType.FIT_CENTER;
		getObject().setScaleType(t);
	}
}
