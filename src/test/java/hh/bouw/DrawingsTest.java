/*
 * UI tests of the drawing lists of one order and of the PDF viewer. Each test opens order 24016
 * through the keypad and a sidebar entry. It then checks what is listed, which files appear in the
 * shared folder, what the server received, and which intents or print jobs the app produced. A
 * download counts as done when the file starts with %PDF, and a thumbnail when its png exists.
 * Drawing on a PDF is checked by counting red pixels in the saved snapshot.
 */
package hh.bouw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import hh.bouw.launcher.AppLauncher;

/** Drawings (with the search button), workshop drawings, the PDF viewer (with the snapshot put "in order") and
 * file download/open. */
public class DrawingsTest extends FilesBase {
	void drawings() {
		launch();
		openOrder("24016");
		open("102Tekeningen");
	}

	@Test
	public void drawingsAreListedWithoutWorkshopFilesAndDatabases() {
		drawings();
		List<String> t = texts();
		assertTrue(t.contains("Tekeningen: 24016"));
		// Besides the file names, the list shows each file's modified time as the server gives it.
		assertTrue(t.contains("24016-gevels.pdf") && t.contains("24016-overzicht.pdf") && t.contains("02-05-2024 11:15:00"));
		// Workshop drawings (names with 0042 or 0100) and .db files must not appear in this list.
		for (String s : t)
			assertFalse(s, s.contains("0042") || s.contains("0100") || s.endsWith(".db"));
	}

	/** Opens row index's swipe actions and taps the one with this text. */
	void swipeAction(clvswipe swipe, int index, String action) {
		swipe.swipe(index);
		tapText(action);
	}

	@Test
	public void swipeActionsReloadPrintAndToggleTheThumbnail() throws Exception {
		drawings();
		coverzichten page = (coverzichten) b4xpages._mainpage(null)._refreshobject;
		// A wrong local copy is written first, so the reload action has to replace it with the
		// server's PDF.
		Files.writeString(shared(GEVELS).toPath(), "oud");
		// Swipe actions are tapped by their label text, and the same row swipe serves reload,
		// print and the thumbnail toggle.
		swipeAction(page._swipe, 0, "\ud83d\udd01");
		assertTrue(Files.readString(shared(GEVELS).toPath(), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
		assertEquals("24016-gevels.pdf", page());

		back();
		// The page is read again from _refreshobject after going back, so the swipe goes to the
		// list that is shown now.
		page = (coverzichten) b4xpages._mainpage(null)._refreshobject;
		swipeAction(page._swipe, 0, "\ud83d\udda8");
		assertEquals("Tekening op te halen in de plotterruimte", ShadowToast.getTextOfLatestToast());
		// Printing writes exactly one batch file to the server's plotbestand folder, and its print
		// command names the drawing's server path.
		File[] bat = served("plotbestand", "").toFile().listFiles();
		assertEquals(1, bat.length);
		assertTrue(Files.readString(bat[0].toPath()).contains("/print \"\\\\fileserver.example\\orders\\24016\\24016-gevels.pdf\""));

		// Local names are the server path with each separator turned into "|", so the thumbnail
		// sits beside the PDF with a .png extension.
		File png = shared("||fileserver.example|orders|24016|24016-gevels.png");
		// The first tap creates the png and an ImageView in the row.
		swipeAction(page._swipe, 0, "\ud83d\uddbc\ufe0f");
		assertTrue(png.exists());
		assertNotNull(first(row("24016-gevels.pdf"), ImageView.class));
		page = (coverzichten) b4xpages._mainpage(null)._refreshobject;
		// The same action toggles: a second tap deletes the png and removes the row's image.
		swipeAction(page._swipe, 0, "\ud83d\uddbc\ufe0f");
		assertFalse(png.exists());
		assertNull(first(row("24016-gevels.pdf"), ImageView.class));
	}

	/** Answers the latest message box with one of its buttons. */
	void answer(int button) {
		// button is AlertDialog.BUTTON_POSITIVE or BUTTON_NEGATIVE; settle() lets the chosen
		// answer's work finish.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		settle();
	}

	@Test
	public void searchButtonDownloadsAllDrawingsWithOrWithoutThumbnails() {
		drawings();
		File overzicht = shared("||fileserver.example|orders|24016|24016-overzicht.pdf");
		File thumb = shared("||fileserver.example|orders|24016|24016-overzicht.png");
		click("btzoek");
		assertEquals("Miniaturen op knoppen?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Answering no to thumbnails fetches both PDFs but makes no png; the later yes makes a png
		// for both.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(shared(GEVELS).exists() && overzicht.exists());
		assertFalse(thumb.exists());
		click("btzoek");
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(thumb.exists() && shared("||fileserver.example|orders|24016|24016-gevels.png").exists());
		assertNotNull(first(row("24016-overzicht.pdf"), ImageView.class));
	}

	void workshop() {
		launch();
		openOrder("24016");
		open("102Werkplaats tek");
	}

	@Test
	public void workshopDrawingsAreShownPerSubsystemAndFilteredOnPosition() {
		workshop();
		List<String> t = texts();
		assertTrue(t.contains("Werkplaats: 24016") && t.contains("DS 3") && t.contains("DS 5"));
		assertFalse(t.stream().anyMatch(s -> s.endsWith(".pdf")));
		tapText("DS 3");
		t = texts();
		assertTrue(t.contains("Werkplaats: 24016  DS 3"));
		// DS 3 also lists files with a different prefix, such as s-0043.pdf, while the .obj model
		// and other subsystems' drawings such as 0051 stay out.
		for (String name : new String[] { "24016-0042.pdf", "24016-0043.pdf", "24016-0100.pdf", "24016-0102.pdf", "s-0043.pdf" })
			assertTrue(name, t.contains(name));
		assertFalse(t.contains("0042.obj") || t.contains("24016-0051.pdf"));
		EditText zoek = (EditText) view("zoektekstet");
		zoek.setText("0043");
		// setText alone does not filter; the IME done action runs the search on 0043.
		zoek.onEditorAction(EditorInfo.IME_ACTION_DONE);
		settle();
		t = texts();
		assertTrue(t.contains("24016-0043.pdf") && t.contains("s-0043.pdf"));
		assertFalse(t.contains("24016-0042.pdf") || t.contains("24016-0100.pdf"));
		click("wisbutton");
		assertEquals("", zoek.getText().toString());
	}

	@Test
	public void tappingAWorkshopDrawingOpensIt() {
		workshop();
		tapText("DS 5");
		tapRow("24016-0051.pdf");
		assertEquals("24016-0051.pdf", page());
		assertTrue(shared("||fileserver.example|orders|24016|samenstellingen_DS_5|24016-0051.pdf").exists());
	}

	/** Long-presses the row and taps the menu entry with this text; gives the menu's texts. */
	List<String> menu(String rowText, String entry) {
		row(rowText).performLongClick();
		settle();
		View d = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
		List<String> shown = AppLauncher.texts(d);
		byText(d, entry).performClick();
		settle();
		return shown;
	}

	@Test
	public void longPressMenuOpensPrintsShowsTheModelAndFindsWeldedParts() throws Exception {
		workshop();
		tapText("DS 3");
		menu("24016-0042.pdf", "Print");
		// Workshop prints name the subsystem folder in the path they send.
		assertTrue(Files.readString(served("plotbestand", "").toFile().listFiles()[0].toPath()).contains("samenstellingen_DS_3\\24016-0042.pdf"));
		List<String> m = menu("24016-0042.pdf", "3D");
		// The menu of 24016-0042.pdf offers 3D but not HWS; the menu of s-0043.pdf offers the
		// reverse.
		assertTrue(m.contains("Open") && m.contains("Print") && m.contains("3D") && !m.contains("HWS"));
		Intent view = started();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getData().toString().endsWith("0042.obj"));
		assertTrue(shared("||fileserver.example|orders|24016|samenstellingen_DS_3|0042.obj").exists());
		// HWS narrows the list: afterwards 0100 and 0102 show, while the tapped file and 0042 do
		// not.
		m = menu("s-0043.pdf", "HWS");
		assertTrue(m.contains("HWS") && !m.contains("3D"));
		List<String> t = texts();
		assertTrue(t.contains("24016-0100.pdf") && t.contains("24016-0102.pdf"));
		assertFalse(t.contains("24016-0042.pdf") || t.contains("s-0043.pdf"));
		menu("24016-0100.pdf", "Open");
		assertEquals("24016-0100.pdf", page());
	}

	/** Records what is handed to Android's print service (the device has none). */
	static List<Object[]> printJobs(Activity a) throws Exception {
		// Puts a proxy into PrintManager's private mService and the activity into mContext.
		// PrintManager.print then runs without a real print service and hands its arguments to the
		// list.
		List<Object[]> jobs = new ArrayList<>();
		Class<?> service = Class.forName("android.print.IPrintManager");
		Object proxy = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] { service },
				(p, m, args) -> {
					// Only print calls are kept; every method of the proxy, print included,
					// returns null.
					if (m.getName().equals("print"))
						jobs.add(args);
					return null;
				});
		// as on a device: the activity's print manager, with a service behind it
		Object pm = a.getSystemService(Context.PRINT_SERVICE);
		for (Object[] f : new Object[][] { { "mService", proxy }, { "mContext", a } }) {
			Field field = PrintManager.class.getDeclaredField((String) f[0]);
			field.setAccessible(true);
			field.set(pm, f[1]);
		}
		return jobs;
	}

	static void stroke(View pad, float x1, float y1, float x2, float y2) {
		// A stroke is three events: down at the start point, a move to the midpoint 10 ms later,
		// and up at the end point after 20 ms.
		long t = SystemClock.uptimeMillis();
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y2, 0));
	}

	@Test
	public void pdfViewerPagesThroughItsListSharesPrintsAndSavesADrawing() throws Exception {
		drawings();
		tapRow("24016-gevels.pdf");
		// Paging walks the viewer's file list: last lands on 24016-0051.pdf, next there stays put,
		// and prev from it gives 24016-0043.pdf.
		click("btnnext");
		assertEquals("24016-overzicht.pdf", page());
		click("btnlast");
		assertEquals("24016-0051.pdf", page());
		click("btnnext");
		assertEquals("24016-0051.pdf", page());
		click("btnprev");
		assertEquals("24016-0043.pdf", page());
		click("btnfirst");
		assertEquals("24016-gevels.pdf", page());

		click("btdelen");
		Intent share = started();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("24016-gevels.pdf"));

		// The recorder is installed before the tap, since it swaps the service of the activity's
		// print manager.
		List<Object[]> jobs = printJobs(app);
		click("btprint");
		assertEquals(1, jobs.size());
		// The print call's first argument is the job name "printpdf" and its third the attributes,
		// which ask for ISO A4.
		assertEquals("printpdf", jobs.get(0)[0]);
		assertEquals(PrintAttributes.MediaSize.ISO_A4, ((PrintAttributes) jobs.get(0)[2]).getMediaSize());

		click("tekenbutton");
		// Drawing mode shows the drawing panel and takes the paging buttons away.
		assertTrue(view("aspannel").isShown());
		assertNull(view("btnnext"));
		View pad = ((ViewGroup) view("asdraw")).getChildAt(0);
		stroke(pad, 20, 20, 300, 400);
		// The second tap saves the drawing as a png named after the PDF plus a number, e.g.
		// 24016-gevels1.png, in the shared folder.
		click("tekenbutton");
		File[] png = new File(starter._sharedfolder).listFiles((d, n) -> n.matches("24016-gevels\\d+\\.png"));
		assertEquals(1, png.length);
		// More than 100 red pixels shows the stroke was saved in red on the snapshot.
		assertTrue(pixels(decode(png[0]), Color.RED) > 100);
		assertEquals(png[0].getName(), ((TextView) view("lbfotonaam")).getText().toString());
		assertTrue(view("btinorder").isShown());
		// "in order" queues the snapshot as a photo of the order, then the drawing shows again
		click("btinorder");
		// The snapshot is then the order's only pending photo.
		assertEquals(List.of(png[0].getName()), PhotosTest.pending("24016"));
		assertEquals("24016-gevels.pdf", page());
	}

	/** A tapped drawing is downloaded when missing or stale, then shown; a failed download is reported. */
	@Test
	public void missingOrStaleFilesAreDownloadedBeforeTheyOpenAndAFailedDownloadIsReported() throws Exception {
		drawings();
		File f = shared(GEVELS);
		assertFalse(f.exists());
		tapRow("24016-gevels.pdf");
		assertTrue(Files.readString(f.toPath(), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
		assertEquals("24016-gevels.pdf", page());
		// More than 50 black pixels in the rendered view shows the page was actually drawn.
		assertTrue(pixels(draw(view("pdfview1")), 0xFF000000) > 50);
		back();
		// older than the server's date (02-05-2024 11:15): fetched again
		Files.writeString(f.toPath(), "oud");
		// setLastModified must succeed, or the stale case would not be tested.
		assertTrue(f.setLastModified(Instant.parse("2024-05-01T00:00:00Z").toEpochMilli()));
		tapRow("24016-gevels.pdf");
		assertTrue(Files.readString(f.toPath(), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
		back();
		// a fresh copy opens without the server
		Files.delete(served("orderbestanden", "24016-gevels.pdf"));
		ShadowToast.reset();
		// After ShadowToast.reset, a null latest toast means the open raised no error.
		tapRow("24016-gevels.pdf");
		assertEquals("24016-gevels.pdf", page());
		assertNull(ShadowToast.getTextOfLatestToast());
		back();
		Files.delete(f.toPath());
		// With neither a local nor a server copy, the download fails with an error toast, no file
		// is left behind and the viewer does not open.
		tapRow("24016-gevels.pdf");
		assertEquals("Fout ERP#3 Downloaden mislukt", ShadowToast.getTextOfLatestToast());
		assertFalse(f.exists());
		assertNull(view("lblpages"));
	}
}
