// Stand-in for the PDF view of the PDFium viewer library: a view that shows the pages of a PDF file (rendered with Apache PDFBox).
package de.donmanfred;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.awt.RenderingHints;
import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.DesignerCustomView;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * The object is the layout's placeholder (or a new FrameLayout); the pages are drawn by a
 * PdfPages view that fills it. Events go through the Configurator that fromUri gives.
 */
public class PDFViewwrapper extends ViewWrapper<ViewGroup> implements DesignerCustomView {
	private PdfPages pages;

	@Override
	public void designerCreateView(BA callbackBA, Object callback, String eventName, ViewGroup base) {
		this.ba = callbackBA;
		this.eventName = eventName;
		setObject(fill(base));
	}

	@Override
	protected ViewGroup createView(BA ba) {
		return fill(new FrameLayout(BA.context()));
	}

	private ViewGroup fill(ViewGroup host) {
		pages = new PdfPages(host.getContext(), host);
		host.addView(pages, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return host;
	}

	/** A configurator for the file dir/fileName; its load() shows it here. */
	public Object fromUri(String dir, String fileName) {
		return new Configurator(pages, new File(dir, fileName));
	}

	/** Zoom 1 (the page as wide as the view), showing the page (0 based). */
	public void fitToWidth(int page) {
		pages.fitToWidth(page);
	}

	/** Zooms about the middle of the view; 1 is the page as wide as the view. */
	public void zoomTo(float zoom) {
		pages.zoomAt(zoom, pages.getWidth() / 2f, pages.getHeight() / 2f);
	}

	public void setMaxZoom(float zoom) {
		pages.maxZoom = zoom;
	}

	public void setMinZoom(float zoom) {
		pages.minZoom = zoom;
	}

	/** Pages are rendered again at each step of a pinch, not only when it ends. */
	public void doRenderDuringScale() {
		pages.renderDuringScale = true;
	}

	/** The settings of one load: made by fromUri, set through Configuratorwrapper. */
	public static class Configurator {
		final PdfPages pages;
		final File file;
		BA ba;
		String eventName = "";
		boolean night, autoSpacing, antialiasing = true, swipe = true, snap, horizontal, annotations;
		boolean onError, onLoad, onPageChange, onPageError, onTap;

		Configurator(PdfPages pages, File file) {
			this.pages = pages;
			this.file = file;
		}

		/** Opens the file after the current event, then raises loadcomplete and onpagechanged. */
		void load() {
			pages.cfg = this;
			// The post opens the file and measures its pages on the main thread once the current
			// event ends, whereas AndroidPdfViewer decodes the document on a background thread.
			BA.handler().post(() -> pages.open(this));
		}

		void raise(String event, Object... args) {
			if (ba != null)
				ba.raiseEvent(pages.host, eventName + "_" + event, args);
		}
	}

	/** Draws the pages one after another, scrolled by (offX, offY) and scaled by zoom. */
	static class PdfPages extends View {
		final View host;
		Configurator cfg;
		private PDDocument doc;
		private PDFRenderer renderer;
		private float[][] sizes = new float[0][];
		private RectF[] rects = new RectF[0];
		private float[] slotStart = new float[0];
		private Bitmap[] bitmaps = new Bitmap[0];
		private float[] scales = new float[0];
		private boolean[] failed = new boolean[0];
		private float contentW, contentH, offX, offY;
		float zoom = 1, minZoom = 1, maxZoom = 3;
		boolean renderDuringScale;
		private int current = -1;
		private boolean scaling, flung;
		private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		private final GestureDetector gestures;
		private final ScaleGestureDetector pinch;

		PdfPages(Context context, View host) {
			super(context);
			this.host = host;
			// No double tap is handled here, so a double tap changes nothing, whereas
			// AndroidPdfViewer zooms in steps on a double tap by default.
			gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDown(MotionEvent e) {
					return true;
				}

				@Override
				public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
					if (cfg == null || !cfg.swipe || pinch.isInProgress())
						return false;
					offX += dx;
					offY += dy;
					moved();
					return true;
				}

				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
					if (cfg == null || !cfg.swipe || sizes.length == 0)
						return false;
					flung = true;
					float v = cfg.horizontal ? vx : vy;
					// Both branches move the content at once: a snapped fling jumps to the
					// neighbouring page, and a free fling shifts by a quarter second of the
					// finger's speed. AndroidPdfViewer animates both moves.
					if (cfg.snap) {
						jumpTo(Math.max(0, Math.min(sizes.length - 1, current + (v < 0 ? 1 : -1))));
					} else {
						// a quarter of a second of the finger's speed
						offX -= vx / 4;
						offY -= vy / 4;
						moved();
					}
					return true;
				}

				@Override
				public boolean onSingleTapConfirmed(MotionEvent e) {
					if (cfg != null && cfg.onTap)
						cfg.raise("ontap", e);
					return true;
				}
			});
			pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
				@Override
				public boolean onScaleBegin(ScaleGestureDetector d) {
					scaling = true;
					return true;
				}

				@Override
				public boolean onScale(ScaleGestureDetector d) {
					zoomAt(Math.max(minZoom, Math.min(maxZoom, zoom * d.getScaleFactor())), d.getFocusX(), d.getFocusY());
					return true;
				}

				@Override
				public void onScaleEnd(ScaleGestureDetector d) {
					scaling = false;
					invalidate();
				}
			});
		}

		/** Opens the configurator's file (if it is still the latest load) and raises the load events. */
		void open(Configurator c) {
			if (cfg != c)
				return;
			close();
			int n;
			try {
				n = ensureOpen();
			} catch (IOException | RuntimeException e) {
				if (c.onError)
					c.raise("onerror", e);
				else
					BA.Log("PDFView: " + e);
				return;
			}
			bitmaps = new Bitmap[n];
			scales = new float[n];
			failed = new boolean[n];
			zoom = 1;
			offX = offY = 0;
			current = -1;
			layoutPages();
			if (c.onLoad)
				c.raise("loadcomplete", n);
			moved();
		}

		/** Opens the document when it is closed; gives the page count. */
		private int ensureOpen() throws IOException {
			if (doc == null) {
				doc = PDFRendererwrapper.open(cfg.file);
				renderer = new PDFRenderer(doc);
				sizes = new float[doc.getNumberOfPages()][];
				for (int i = 0; i < sizes.length; i++)
					sizes[i] = PDFRendererwrapper.pageSize(doc.getPage(i));
			}
			return sizes.length;
		}

		private void close() {
			if (doc != null) {
				try {
					doc.close();
				} catch (IOException e) {
					BA.Log("PDFView: " + e);
				}
			}
			doc = null;
			renderer = null;
			java.util.Arrays.fill(bitmaps, null);
		}

		@Override
		protected void onDetachedFromWindow() {
			super.onDetachedFromWindow();
			close();
		}

		/** Places the pages in content coordinates at the present zoom and view size. */
		private void layoutPages() {
			int n = sizes.length;
			float w = getWidth(), h = getHeight();
			boolean hor = cfg != null && cfg.horizontal, auto = cfg != null && cfg.autoSpacing;
			// Without autoSpacing, pages sit 4 dip apart and no option changes this. In
			// AndroidPdfViewer the gap comes from the Configurator's spacing(), which is 0 by
			// default.
			float gap = auto ? 0 : 4 * getResources().getDisplayMetrics().density;
			rects = new RectF[n];
			slotStart = new float[n];
			float pos = 0;
			contentW = w;
			contentH = h;
			for (int i = 0; i < n; i++) {
				float pw = w * zoom, ph = pw * sizes[i][1] / sizes[i][0];
				float main = hor ? pw : ph, view = hor ? w : h;
				float slot = auto ? Math.max(main, view) : main + gap;
				slotStart[i] = pos;
				float at = pos + (slot - main) / 2;
				rects[i] = hor ? new RectF(at, 0, at + pw, ph) : new RectF(0, at, pw, at + ph);
				pos += slot;
				if (hor)
					contentH = Math.max(contentH, ph);
				else
					contentW = Math.max(contentW, pw);
			}
			if (hor)
				contentW = Math.max(w, pos);
			else
				contentH = Math.max(h, pos);
			// across the scrolling direction a page narrower than the content is centred
			for (RectF r : rects)
				if (hor)
					r.offset(0, (contentH - r.height()) / 2);
				else
					r.offset((contentW - r.width()) / 2, 0);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			layoutPages();
			if (current >= 0 && current < slotStart.length)
				jumpTo(current);
		}

		/** Keeps the offsets inside the content; raises onpagechanged when another page is shown. */
		private void moved() {
			offX = Math.max(0, Math.min(offX, contentW - getWidth()));
			offY = Math.max(0, Math.min(offY, contentH - getHeight()));
			int n = slotStart.length;
			if (n > 0) {
				boolean hor = cfg.horizontal;
				float mid = hor ? offX + getWidth() / 2f : offY + getHeight() / 2f;
				int p = 0;
				while (p + 1 < n && slotStart[p + 1] <= mid)
					p++;
				if (p != current) {
					current = p;
					if (cfg.onPageChange)
						cfg.raise("onpagechanged", p, n);
				}
			}
			invalidate();
		}

		void jumpTo(int page) {
			if (page < 0 || page >= slotStart.length)
				return;
			if (cfg.horizontal)
				offX = slotStart[page];
			else
				offY = slotStart[page];
			moved();
		}

		void fitToWidth(int page) {
			zoom = 1;
			layoutPages();
			offX = offY = 0;
			jumpTo(page);
		}

		/** Sets the zoom, keeping the point of the page under (fx, fy) in place. */
		void zoomAt(float z, float fx, float fy) {
			if (rects.length == 0) {
				zoom = z;
				return;
			}
			float cx = offX + fx, cy = offY + fy;
			int p = Math.max(current, 0);
			RectF r = rects[p];
			float rx = (cx - r.left) / r.width(), ry = (cy - r.top) / r.height();
			zoom = z;
			layoutPages();
			r = rects[p];
			offX = r.left + rx * r.width() - fx;
			offY = r.top + ry * r.height() - fy;
			moved();
		}

		/** Slides to the nearest edge of the page so that it fits the view after a drag. */
		private void snap() {
			if (current < 0 || current >= rects.length)
				return;
			boolean hor = cfg.horizontal;
			float start = slotStart[current];
			float end = current + 1 < slotStart.length ? slotStart[current + 1] : (hor ? contentW : contentH);
			float off = hor ? offX : offY, view = hor ? getWidth() : getHeight();
			if (end - start <= view || off < start)
				off = start;
			else if (off + view > end)
				off = end - view;
			if (hor)
				offX = off;
			else
				offY = off;
			moved();
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			pinch.onTouchEvent(e);
			gestures.onTouchEvent(e);
			int a = e.getActionMasked();
			if (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL) {
				if (!flung && cfg != null && cfg.snap)
					snap();
				flung = false;
			}
			return true;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if (cfg == null || rects.length == 0)
				return;
			canvas.drawColor(cfg.night ? 0xFF303030 : 0xFFDDDDDD);
			paint.setFilterBitmap(cfg.antialiasing);
			for (int i = 0; i < rects.length; i++) {
				RectF r = new RectF(rects[i]);
				r.offset(-offX, -offY);
				if (!RectF.intersects(r, new RectF(0, 0, getWidth(), getHeight()))) {
					bitmaps[i] = null;
					continue;
				}
				// Each visible page is rendered whole, at once, on the main thread while drawing.
				// AndroidPdfViewer instead renders tiles of the visible area on a background
				// thread and shows a low-quality thumbnail until they are ready.
				Bitmap b = page(i, r.width() / sizes[i][0]);
				if (b != null) {
					canvas.drawBitmap(b, null, r, paint);
				} else {
					paint.setColor(cfg.night ? Color.BLACK : Color.WHITE);
					canvas.drawRect(r, paint);
				}
			}
		}

		/** The page rendered at about scale pixels a point (cached); null when it can't be rendered. */
		private Bitmap page(int i, float scale) {
			float want = Math.min(scale, PDFRendererwrapper.MAX_SIDE / Math.max(sizes[i][0], sizes[i][1]));
			boolean keep = Math.abs(scales[i] - want) < want / 100 || (scaling && !renderDuringScale);
			if ((bitmaps[i] != null && keep) || failed[i])
				return bitmaps[i];
			try {
				ensureOpen();
				renderer.setAnnotationsFilter(a -> cfg.annotations);
				renderer.setRenderingHints(cfg.antialiasing ? null
						: new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF));
				bitmaps[i] = PDFRendererwrapper.render(renderer, i, want, cfg.night);
				scales[i] = want;
			} catch (IOException | RuntimeException e) {
				failed[i] = true;
				if (cfg.onPageError)
					cfg.raise("onpageerror", i, e);
				else
					BA.Log("PDFView page " + i + ": " + e);
			}
			return bitmaps[i];
		}
	}
}
