/*
 * Helpers shared by the file-screen tests. They find and tap rows by label text, locate files in
 * the app's shared folder and in the ErpServer's served tree, and draw views to bitmaps so pixels
 * near a colour can be counted. They also take the next started intent and store settings through
 * csql. Every tap helper calls settle after the click, so the app's queued work has run before a
 * test inspects the screen.
 */
package hh.bouw;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.robolectric.RuntimeEnvironment;

import hh.bouw.erp.ErpServer;

/** What the tests of the file screens share: finding and tapping rows, the shared folder, the served files. */
abstract class FilesBase extends AppTest {
	/**
	 * A local file name: the served file's path with each separator written as '|', the same form
	 * as the photo names in PhotosTest.
	 */
	static final String GEVELS = "||fileserver.example|orders|24016|24016-gevels.pdf";

	/** The row (the panel around the label) that shows this text. */
	View row(String text) {
		// The clickable row is the parent of the label that shows the text.
		return (View) byText(root, text).getParent();
	}

	void tapRow(String text) {
		row(text).performClick();
		settle();
	}

	void tapText(String text) {
		byText(root, text).performClick();
		settle();
	}

	static File shared(String name) {
		return new File(starter._sharedfolder, name);
	}

	static Path served(String family, String name) {
		// Served files lie under files/<family>/<name> in the server's directory.
		return ErpServer.dir().resolve("files").resolve(family).resolve(name);
	}

	static Bitmap draw(View v) {
		// The bitmap takes the view's laid-out size; a view that has not been laid out has width
		// 0, and createBitmap rejects that.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	/** How many pixels are near this colour (each channel within 60). */
	static int pixels(Bitmap b, int color) {
		int n = 0;
		for (int y = 0; y < b.getHeight(); y++)
			for (int x = 0; x < b.getWidth(); x++) {
				int p = b.getPixel(x, y);
				// Each channel must differ by less than 60: for pure red, a pixel of (200, 40, 30)
				// counts, since 55, 40 and 30 are all under 60; alpha is ignored.
				if (Math.abs(Color.red(p) - Color.red(color)) < 60 && Math.abs(Color.green(p) - Color.green(color)) < 60
						&& Math.abs(Color.blue(p) - Color.blue(color)) < 60)
					n++;
			}
		return n;
	}

	static Bitmap decode(File f) throws java.io.IOException {
		byte[] b = Files.readAllBytes(f.toPath());
		return android.graphics.BitmapFactory.decodeByteArray(b, 0, b.length);
	}

	static Intent started() {
		// getNextStartedActivity consumes the intent, so the next call gives the activity started
		// after it, or null.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	void back() {
		app.onBackPressed();
		settle();
	}

	/** The name above the PDF viewer. */
	String page() {
		return ((TextView) view("lblpages")).getText().toString();
	}

	/** Stores a setting as the settings screen does. */
	void setting(String name, String value) throws Exception {
		csql q = new csql();
		q._initialize(b4xpages._mainpage(null).getBA());
		q._bewaareigenschap(malg._nieuweigenschap2(null, name, value));
	}

	/** The search button's "Zoeken op:" dialog, answered with OK. */
	void search(String text) {
		click("btzoek");
		// The first EditText under root is taken to be the dialog's field.
		first(root, EditText.class).setText(text);
		tapText("OK");
	}
}
