// Stand-in for the B4A runtime's CanvasWrapper: drawing on a view's background bitmap, with the
// BitmapWrapper and RectWrapper it uses.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
	private Bitmap bitmap;
	private Canvas canvas;
	private View target;

	/**
	 * Draws on view: its background becomes a bitmap of the view's size that starts with the
	 * background the view had.
	 */
	public void Initialize(View view) {
		int w = Math.max(1, ViewWrapper.sizeOf(view, true)), h = Math.max(1, ViewWrapper.sizeOf(view, false));
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		Drawable old = view.getBackground();
		if (old != null) {
			old.setBounds(0, 0, w, h);
			old.draw(canvas);
		}
		target = view;
		view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap));
	}

	/**
	 * Every drawing call invalidates the target view here, unlike B4A, where a drawing on a view's
	 * canvas shows only after the view's Invalidate is called.
	 */
	private void changed() {
		if (target != null)
			target.invalidate();
	}

	public BitmapWrapper getBitmap() {
		return (BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new BitmapWrapper(), bitmap);
	}

	public void DrawColor(int color) {
		canvas.drawColor(color);
		changed();
	}

	/** src null: the whole bitmap. */
	public void DrawBitmap(Bitmap b, Rect src, Rect dest) {
		canvas.drawBitmap(b, src, dest, new Paint(Paint.FILTER_BITMAP_FLAG));
		changed();
	}

	public void DrawRect(Rect r, int color, boolean filled, float strokeWidth) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		p.setStrokeWidth(strokeWidth);
		canvas.drawRect(r, p);
		changed();
	}

	/** textSize in scaled points; (x, y) is the baseline point the alignment refers to. */
	public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float textSize, int color,
			Paint.Align align) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		p.setTypeface(typeface);
		p.setTextAlign(align);
		p.setTextSize(textSize * BA.context().getResources().getDisplayMetrics().scaledDensity);
		canvas.drawText(text, x, y, p);
		changed();
	}

	/** A rectangle of whole pixels. */
	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}
	}

	/** An android.graphics.Bitmap, loaded from B4A files (dir, name). */
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize(String dir, String fileName) throws IOException {
			setObject(decode(dir, fileName, 1));
		}

		public void Initialize2(InputStream in) {
			setObject(check(BitmapFactory.decodeStream(in)));
		}

		/** Loads the bitmap subsampled by a power of two while it stays at least maxWidth x maxHeight. */
		public void InitializeSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
				BitmapFactory.decodeStream(in, null, o);
			}
			int sample = 1;
			while (o.outWidth / (sample * 2) >= maxWidth && o.outHeight / (sample * 2) >= maxHeight)
				sample *= 2;
			setObject(decode(dir, fileName, sample));
		}

		/** Loads the bitmap scaled to width x height (inside it, when keepAspectRatio). */
		public void InitializeResize(String dir, String fileName, int width, int height, boolean keepAspectRatio)
				throws IOException {
			InitializeSample(dir, fileName, width, height);
			setObject(resized(getObject(), width, height, keepAspectRatio));
		}

		private static Bitmap decode(String dir, String fileName, int sample) throws IOException {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inSampleSize = sample;
			try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
				return check(BitmapFactory.decodeStream(in, null, o));
			}
		}

		private static Bitmap check(Bitmap b) {
			if (b == null)
				throw new RuntimeException("Error loading bitmap.");
			return b;
		}

		/** b scaled to width x height; with keepAspectRatio to the largest size inside it. */
		public static Bitmap resized(Bitmap b, int width, int height, boolean keepAspectRatio) {
			if (keepAspectRatio) {
				double r = Math.min(width / (double) b.getWidth(), height / (double) b.getHeight());
				width = (int) Math.round(b.getWidth() * r);
				height = (int) Math.round(b.getHeight() * r);
			}
			return Bitmap.createScaledBitmap(b, Math.max(1, width), Math.max(1, height), true);
		}

		/** b turned clockwise by degrees. */
		public static Bitmap rotated(Bitmap b, float degrees) {
			Matrix m = new Matrix();
			m.postRotate(degrees);
			return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
		}

		public BitmapWrapper Rotate(int degrees) {
			return (BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new BitmapWrapper(), rotated(getObject(), degrees));
		}

		public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
			getObject().compress(format, quality, out);
		}

		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}
	}
}
