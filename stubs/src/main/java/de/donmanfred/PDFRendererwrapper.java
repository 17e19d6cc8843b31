// Stand-in for the PDF renderer wrapper of the PDFium viewer library: renders a page of a PDF file to a Bitmap (Apache PDFBox).
package de.donmanfred;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

import anywheresoftware.b4a.BA;

public class PDFRendererwrapper {
	/** Longest side, in pixels, of a bitmap rendered for display. */
	static final int MAX_SIDE = 2048;
	private File file;

	/** Opens nothing yet: remembers the file dir/fileName that renderPageforDisplay reads. */
	public void Initialize(BA ba, String eventName, String dir, String fileName) {
		this.file = new File(dir, fileName);
	}

	/**
	 * The page (0 based) as a bitmap at the screen's density: a point of the page becomes a dip,
	 * the longest side kept within MAX_SIDE pixels.
	 */
	public Bitmap renderPageforDisplay(int page) throws IOException {
		try (PDDocument doc = open(file)) {
			float[] size = pageSize(doc.getPage(page));
			float density = BA.context() == null ? 1f : BA.context().getResources().getDisplayMetrics().density;
			float scale = Math.min(density, MAX_SIDE / Math.max(size[0], size[1]));
			return render(new PDFRenderer(doc), page, scale, false);
		}
	}

	// ---------------------------------------------------------------- shared with the pdf view

	static PDDocument open(File f) throws IOException {
		// PDFBox draws with AWT, which must not look for a screen
		if (System.getProperty("java.awt.headless") == null)
			System.setProperty("java.awt.headless", "true");
		return Loader.loadPDF(f);
	}

	/** Width and height in points as the page is shown (its rotation applied). */
	static float[] pageSize(PDPage p) {
		PDRectangle box = p.getCropBox();
		boolean turned = p.getRotation() % 180 != 0;
		return turned ? new float[] { box.getHeight(), box.getWidth() } : new float[] { box.getWidth(), box.getHeight() };
	}

	/** Renders the page at scale pixels per point into an opaque bitmap; night inverts the colours. */
	static Bitmap render(PDFRenderer renderer, int page, float scale, boolean night) throws IOException {
		BufferedImage img = renderer.renderImage(page, scale, ImageType.RGB);
		int w = img.getWidth(), h = img.getHeight();
		int[] px = img.getRGB(0, 0, w, h, null, 0, w);
		if (night)
			for (int i = 0; i < px.length; i++)
				px[i] = 0xFF000000 | ~px[i];
		return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
	}
}
