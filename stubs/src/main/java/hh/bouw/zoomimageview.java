// Stand-in for the ZoomImageView library: an image that fits the view and can be zoomed and moved with two fingers.
package hh.bouw;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.DesignerCustomView;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/** Made by LoadLayout. A pinch zooms around the fingers, a drag moves the image. */
public class zoomimageview extends B4AClass.ImplB4AClass implements DesignerCustomView {
	private ImageView iv;
	private Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	private float lastX, lastY;

	@Override
	public void designerCreateView(BA callbackBA, Object callback, String eventName, ViewGroup base) {
		ba = new BA(callbackBA, this, null, "hh.bouw.zoomimageview");
		iv = new ImageView(base.getContext());
		iv.setScaleType(ImageView.ScaleType.MATRIX);
		final ScaleGestureDetector pinch = new ScaleGestureDetector(base.getContext(),
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector d) {
						matrix.postScale(d.getScaleFactor(), d.getScaleFactor(), d.getFocusX(), d.getFocusY());
						iv.setImageMatrix(matrix);
						return true;
					}
				});
		iv.setOnTouchListener((v, e) -> {
			pinch.onTouchEvent(e);
			if (e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getPointerCount() == 1 && !pinch.isInProgress()) {
				matrix.postTranslate(e.getX() - lastX, e.getY() - lastY);
				iv.setImageMatrix(matrix);
			}
			lastX = e.getX();
			lastY = e.getY();
			return true;
		});
		iv.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
			if (r - l != or - ol || b - t != ob - ot)
				fit();
		});
		base.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Shows the bitmap whole, centered in the view. */
	public void _setbitmap(B4XViewWrapper.B4XBitmapWrapper bmp) {
		bitmap = bmp.getObject();
		iv.setImageBitmap(bitmap);
		fit();
	}

	private void fit() {
		Bitmap b = bitmap;
		ViewGroup.LayoutParams lp = ((ViewGroup) iv.getParent()).getLayoutParams();
		int w = iv.getWidth() > 0 ? iv.getWidth() : lp.width, h = iv.getHeight() > 0 ? iv.getHeight() : lp.height;
		if (b == null || w <= 0 || h <= 0)
			return;
		matrix.setRectToRect(new RectF(0, 0, b.getWidth(), b.getHeight()), new RectF(0, 0, w, h),
				Matrix.ScaleToFit.CENTER);
		iv.setImageMatrix(matrix);
	}
}
