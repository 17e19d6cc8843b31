// Stand-in for the B4A XUI library's B4XView: any view, with the XUI helpers (XUI) and the
// cross-platform bitmap (B4XBitmapWrapper).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class B4XViewWrapper extends ViewWrapper<View> {
	/** A new B4XView is a panel. */
	@Override
	protected View createView(BA ba) {
		return new BALayout(BA.context());
	}

	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		if (getObject() instanceof ViewGroup)
			PanelWrapper.hookTouch(getObject(), ba, eventName);
	}

	private ViewGroup group() {
		return (ViewGroup) getObject();
	}

	public void AddView(View v, int left, int top, int width, int height) {
		addViewTo(group(), v, left, top, width, height);
	}

	public LayoutValues LoadLayout(String layoutFile, BA ba) throws Exception {
		return LayoutBuilder.loadLayout(layoutFile, ba, group());
	}

	public void RemoveAllViews() {
		group().removeAllViews();
	}

	public BA.IterableList GetAllViewsRecursive() {
		return allViews(group(), new ObjectList());
	}

	/** Moves and sizes the view (at once: the end state of the animation). */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		// The duration argument is ignored here, unlike B4XView, which animates the move and
		// resize over that many milliseconds.
		setLeft(left);
		setTop(top);
		setWidth(width);
		setHeight(height);
	}

	/** The view as it looks now, drawn into a bitmap of its size. */
	public B4XBitmapWrapper Snapshot() {
		View v = getObject();
		int w = Math.max(1, getWidth()), h = Math.max(1, getHeight());
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		if (v.getWidth() != w || v.getHeight() != h) {
			v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
			v.layout(v.getLeft(), v.getTop(), v.getLeft() + w, v.getTop() + h);
		}
		Canvas c = new Canvas(b);
		c.translate(-v.getScrollX(), -v.getScrollY());
		v.draw(c);
		return (B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XBitmapWrapper(), b);
	}

	/** The XUI helpers. */
	public static class XUI {
		public static final int DialogResponse_Positive = -1;

		/** A new panel whose events go to "eventName_..." of ba's class. */
		public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
			B4XViewWrapper p = new B4XViewWrapper();
			p.Initialize(ba, eventName);
			return p;
		}

		public static B4XBitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
			CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
			b.Initialize(dir, fileName);
			return (B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XBitmapWrapper(), b.getObject());
		}

		public static B4XBitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height,
				boolean keepAspectRatio) throws IOException {
			CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
			b.InitializeResize(dir, fileName, width, height, keepAspectRatio);
			return (B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XBitmapWrapper(), b.getObject());
		}

		public static int Color_RGB(int r, int g, int b) {
			return Color.rgb(r, g, b);
		}

		public static boolean getIsB4i() {
			return false;
		}
	}

	/** A bitmap (android.graphics.Bitmap). */
	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public double getWidth() {
			return getObject().getWidth();
		}

		public double getHeight() {
			return getObject().getHeight();
		}

		/** Scaled to width x height; with keepAspectRatio to the largest size inside it. */
		public B4XBitmapWrapper Resize(int width, int height, boolean keepAspectRatio) {
			return (B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XBitmapWrapper(),
					CanvasWrapper.BitmapWrapper.resized(getObject(), width, height, keepAspectRatio));
		}

		/** Turned clockwise by degrees. */
		public B4XBitmapWrapper Rotate(float degrees) {
			return (B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XBitmapWrapper(),
					CanvasWrapper.BitmapWrapper.rotated(getObject(), degrees));
		}

		public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
			getObject().compress(format, quality, out);
		}
	}
}
