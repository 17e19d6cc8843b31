// Stand-in for the ASDraw library: a drawing pad on which touches draw lines in the stroke colour.
package hh.bouw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.DesignerCustomView;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/** Made by LoadLayout. Drawing is on at the start; _getimage gives the background with the lines. */
public class asdraw extends B4AClass.ImplB4AClass implements DesignerCustomView {
	private static class Stroke {
		final Path path = new Path();
		int color;
	}

	private Pad pad;
	private boolean enabled = true;
	private int strokeColor = 0xFF000000;
	private int background = 0xFFFFFFFF;
	private final ArrayList<Stroke> strokes = new ArrayList<>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	@Override
	public void designerCreateView(BA callbackBA, Object callback, String eventName, ViewGroup base) {
		ba = new BA(callbackBA, this, null, "hh.bouw.asdraw");
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(Common.DipToCurrent(3));
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		pad = new Pad(base.getContext());
		base.addView(pad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void _setenable(boolean enable) {
		enabled = enable;
	}

	public void _setstrokecolor(int color) {
		strokeColor = color;
	}

	public void _setbackgroundcolor(int color) {
		background = color;
		pad.invalidate();
	}

	/** Wipes all lines. */
	public void _clear() {
		strokes.clear();
		pad.invalidate();
	}

	/** What the pad shows, at the pad's size. */
	public B4XViewWrapper.B4XBitmapWrapper _getimage() {
		ViewGroup.LayoutParams lp = ((View) pad.getParent()).getLayoutParams();
		int w = pad.getWidth() > 0 ? pad.getWidth() : lp.width, h = pad.getHeight() > 0 ? pad.getHeight() : lp.height;
		Bitmap b = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
		draw(new Canvas(b));
		B4XViewWrapper.B4XBitmapWrapper r = new B4XViewWrapper.B4XBitmapWrapper();
		r.setObject(b);
		return r;
	}

	private void draw(Canvas c) {
		c.drawColor(background);
		for (Stroke s : strokes) {
			paint.setColor(s.color);
			c.drawPath(s.path, paint);
		}
	}

	private class Pad extends View {
		Pad(Context c) {
			super(c);
		}

		@Override
		protected void onDraw(Canvas c) {
			asdraw.this.draw(c);
		}

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouchEvent(MotionEvent e) {
			if (!enabled)
				return false;
			switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				Stroke s = new Stroke();
				s.color = strokeColor;
				s.path.moveTo(e.getX(), e.getY());
				strokes.add(s);
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				if (!strokes.isEmpty())
					strokes.get(strokes.size() - 1).path.lineTo(e.getX(), e.getY());
				break;
			}
			invalidate();
			return true;
		}
	}
}
