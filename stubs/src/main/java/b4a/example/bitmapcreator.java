// Stand-in for the BitmapCreator library: a bitmap of a given size that other bitmaps are drawn into.
package b4a.example;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class bitmapcreator extends B4AClass.ImplB4AClass {
	private Bitmap bitmap;

	/** A transparent bitmap of width x height pixels. */
	public String _initialize(BA _ba, int width, int height) {
		ba = new BA(_ba, this, null, "b4a.example.bitmapcreator");
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		return "";
	}

	/**
	 * Draws bmp scaled into rect. With skipBlending the pixels replace those below (transparent
	 * ones too); else they are blended over them.
	 */
	public void _drawbitmap(B4XViewWrapper.B4XBitmapWrapper bmp, B4XCanvas.B4XRect rect, boolean skipBlending) {
		Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
		if (skipBlending)
			p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		new Canvas(bitmap).drawBitmap(bmp.getObject(), null, rect.getObject(), p);
	}

	public B4XViewWrapper.B4XBitmapWrapper _getbitmap() {
		B4XViewWrapper.B4XBitmapWrapper r = new B4XViewWrapper.B4XBitmapWrapper();
		r.setObject(bitmap);
		return r;
	}
}
