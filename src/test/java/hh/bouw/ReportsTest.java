/*
 * Drives the app's report screens through Robolectric against the files of ErpServer. Each test
 * launches, opens order 24016 and picks a menu entry by its tag, then taps tiles, list rows and
 * buttons. It then checks three things: what the screen shows, what the local database still has
 * to upload (queued) and which rows the server's tab-separated tables gained after a sync. The
 * static helpers answer the latest dialog, hand back a camera photo and read those tables. The
 * instance helpers reach the report page through page(), so they only work once a report list is
 * open. Each interaction ends in settle() so the next assertion sees its outcome.
 */
package hh.bouw;

import static hh.bouw.launcher.AppLauncher.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import hh.bouw.erp.ErpServer;
import hh.bouw.launcher.AppLauncher;

/** Reports and action points of an order: the lists per kind, new, edit, signature, save, delete. */
public class ReportsTest extends AppTest {
	/** Presses the positive button of the dialog on top. */
	static void yes() {
		// getButton(-1) asks for DialogInterface.BUTTON_POSITIVE. The settle afterwards lets the
		// work the button starts finish before the caller asserts anything.
		ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
		AppLauncher.settle();
	}

	/** Takes the photo the camera was asked for: a JPEG under the name of its output uri. */
	static String camera(Activity app) throws Exception {
		// The app must have just asked for the camera for a result. The request is taken off the
		// queue, so each call needs its own camera request.
		Intent i = shadowOf(app).getNextStartedActivityForResult().intent;
		String name = ((Uri) i.getParcelableExtra("output")).getLastPathSegment();
		// The JPEG is written into the shared folder under the name the app put in its output uri.
		// That way the app finds a real file when it gets RESULT_OK, and the returned name is what
		// the files tab will list.
		Files.write(PhotosTest.shared(name).toPath(), PhotosTest.jpeg(400, 300, 0));
		shadowOf(app).receiveResult(i, Activity.RESULT_OK, null);
		AppLauncher.settle();
		return name;
	}

	/** The rows of a stand-in table, each a map of column to value. */
	static List<Map<String, String>> served(String table) throws Exception {
		// Line one holds the column names and every later line is one row, so an empty file throws
		// on lines.get(0).
		List<String> lines = Files.readAllLines(ErpServer.dir().resolve(table + ".tsv"));
		// The -1 limit keeps trailing empty fields, so "a\t\t" still splits into three values.
		String[] head = lines.get(0).split("\t", -1);
		List<Map<String, String>> rows = new ArrayList<>();
		for (String l : lines.subList(1, lines.size())) {
			Map<String, String> r = new HashMap<>();
			String[] v = l.split("\t", -1);
			// A row shorter than the header is padded with "", so every map has every column and
			// get never returns null for a known column.
			for (int i = 0; i < head.length; i++)
				r.put(head[i], i < v.length ? v[i] : "");
			rows.add(r);
		}
		return rows;
	}

	/** The first row with the given values (column, value, column, value...). */
	static Map<String, String> served(String table, String... where) throws Exception {
		// where is read in pairs, e.g. ("opmerkingen", "Kelder droog") tests one column. It must
		// have an even length, and every column it names must be in the header, or the lookup
		// yields null before equals.
		for (Map<String, String> r : served(table)) {
			boolean all = true;
			for (int i = 0; i < where.length; i += 2)
				all &= r.get(where[i]).equals(where[i + 1]);
			if (all)
				return r;
		}
		// Null when no row matches. The tests use this to show that a report has not reached the
		// server yet.
		return null;
	}

	/**
	 * The cast only holds while the main page's _refreshobject is a cverslagen, so call this only
	 * with a report list open.
	 */
	b4xverslag page() {
		return ((cverslagen) b4xpages._mainpage(null)._refreshobject)._verslagpagina;
	}

	/** The report tiles shown, as "Betreft | Opmerking | files". */
	List<String> tiles() {
		List<String> out = new ArrayList<>();
		// The visitor always returns false, so find never gets a match and visits every view. That
		// collects every tile in view order rather than stopping at the first.
		find(root, v -> {
			if (v.getTag() instanceof malg._verslagtype) {
				malg._verslagtype r = (malg._verslagtype) v.getTag();
				StringBuilder b = new StringBuilder(r.Betreft + " | " + r.Opmerking + " |");
				for (int i = 0; i < r.Bestanden.getSize(); i++)
					b.append(" ").append(((malg._eigenschaptype) r.Bestanden.Get(i)).Naam.replaceAll(".*[|/\\\\]", ""));
				// With no files the string ends in " |", which is why the expected tiles look like
				// "Kelder droog | Pomp 't weg |".
				out.add(b.toString());
			}
			return false;
		});
		return out;
	}

	void openTile(String betreft) {
		// Only the first tile with that Betreft is clicked. If none matches, find gives no view to
		// click.
		find(root, v -> v.getTag() instanceof malg._verslagtype && ((malg._verslagtype) v.getTag()).Betreft.equals(betreft))
				.performClick();
		settle();
	}

	/** Taps the row of a list of the report page whose value starts with (or whose file is named) prefix. */
	void row(ListView lv, String prefix, boolean longClick) {
		for (int i = 0; i < lv.getCount(); i++) {
			// A row matches on the adapter item's string form or, for _eigenschaptype items, on
			// their Naam.
			Object o = lv.getAdapter().getItem(i);
			if (String.valueOf(o).startsWith(prefix)
					|| o instanceof malg._eigenschaptype && ((malg._eigenschaptype) o).Naam.startsWith(prefix)) {
				// The long-click listener is called directly, with a null view and the position as
				// id, because no touch reaches the list in the test.
				if (longClick)
					lv.getOnItemLongClickListener().onItemLongClick(lv, null, i, i);
				else
					lv.performItemClick(null, i, i);
				settle();
				return;
			}
		}
		// Failing here keeps a renamed row from turning into a silently skipped step.
		throw new AssertionError("no row " + prefix);
	}

	/** Chooses a fitter on the data tab. */
	void fitter(String name) {
		// The fitter row opens a picker whose entries are matched by exact text, so name must
		// equal a shown label.
		page()._tabhost.setCurrentTab(3);
		row(page()._gegevenslv.getObject(), "Monteur", false);
		find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(name))
				.performClick();
		settle();
	}

	/** The names shown on the files tab. */
	List<String> files() {
		List<String> out = new ArrayList<>();
		ListView lv = page()._bestandenlv.getObject();
		// Only laid-out children are read: getChildCount counts rendered rows, not adapter items,
		// so the list must be on screen.
		assertTrue(lv.isShown());
		for (int i = 0; i < lv.getChildCount(); i++)
			out.add(((TextView) ((ViewGroup) lv.getChildAt(i)).getChildAt(0)).getText().toString());
		return out;
	}

	/**
	 * Asks the database with "*" and an empty second argument, and keeps the Betreft of each
	 * report it returns.
	 */
	List<String> queued() throws Exception {
		List<String> out = new ArrayList<>();
		anywheresoftware.b4a.objects.collections.List l = PhotosTest.db()._geefnogteuploadenverslagen("*", "");
		for (int i = 0; i < l.getSize(); i++)
			out.add(((malg._verslagtype) l.Get(i)).Betreft);
		return out;
	}

	@Test
	public void eachKindListsTheReportsOfItsContactTypeAndSort() {
		launch();
		openOrder("24016");
		// Each row is a menu tag followed by the Betreft values expected on that list. Both sides
		// are sorted before comparing, so tile order is not checked.
		String[][] kinds = { { "104Bezoekverslagen", "Bezoek met opdrachtgever", "Bezoek bouwplaats fundering" },
				{ "104Actiepunten", "Hekwerk herstellen", "Steiger keuren" },
				{ "104Acties kantoor", "Bestelling bouten", "Facturatie termijn 3" },
				{ "104Taken monteur", "Stempels plaatsen", "Kitwerk kozijnen", "Ankers aandraaien" },
				// only the tasks whose fitter is the user (8)
				{ "102Mijn taken", "Stempels plaatsen", "Ankers aandraaien" },
				{ "104Opleveren", "Oplevering fase 2", "Oplevering fase 1" },
				{ "104Klachten", "Kras op kozijn", "Lekkage dak" } };
		for (String[] k : kinds) {
			open(k[0]);
			List<String> betreft = new ArrayList<>();
			for (String t : tiles())
				betreft.add(t.substring(0, t.indexOf(" |")));
			betreft.sort(null);
			List<String> want = new ArrayList<>(List.of(k).subList(1, k.length));
			want.sort(null);
			assertEquals(k[0], want, betreft);
			// Only the three kinds named here are expected to lack a plus button. view gives null
			// for a tag that is not shown.
			assertEquals(k[0], !List.of("104Acties kantoor", "102Mijn taken", "104Klachten").contains(k[0]), view("plusbutton") != null);
		}
	}

	@Test
	public void aNewVisitReportIsSavedQueuedAndListedUntilItIsUploaded() throws Exception {
		launch();
		openOrder("24016");
		open("104Bezoekverslagen");
		click("plusbutton");
		assertTrue(texts().contains("NIEUW"));
		page()._betreftet.setText("Kelder droog");
		page()._opmerkinget.setText("Pomp 't weg");
		click("gereedbutton");
		// back on the list: the local report stands beside the two of the stand-in
		assertEquals(List.of("Kelder droog | Pomp 't weg |", "Bezoek met opdrachtgever | Afspraken over de planning |",
				"Bezoek bouwplaats fundering | Wapening goedgekeurd | PU-1714550000000.jpg"), tiles());
		// Saved but not sent: the queue holds the report, and the server has no row for it until
		// sync.
		assertEquals(List.of("Kelder droog"), queued());
		assertNull(served("contacten", "opmerkingen", "Kelder droog"));
		click("sync");
		// After the sync the server row exists, created by user 8 with the remark as typed.
		Map<String, String> r = served("contacten", "opmerkingen", "Kelder droog");
		assertEquals(List.of("17", "1", "Pomp 't weg", "8"), List.of(r.get("contacttype"), r.get("contactsoort"),
				r.get("behandeldopmerkingen"), r.get("creatiegebruikerid")));
		// A successful sync leaves nothing queued.
		assertEquals(List.of(), queued());
	}

	@Test
	public void anOpenedReportIsEditedWithCameraGalleryAndLinkedPhotos() throws Exception {
		launch();
		openOrder("24016");
		// the newest photo of the order is picked for linking
		open("102Fotos");
		// The test relies on find returning the photo it means first. The long press selects it,
		// and linkbutton makes it the photo that the link button of the report adds later.
		find(root, v -> v instanceof ViewGroup && v.getTag() instanceof malg._eigenschaptype).performLongClick();
		settle();
		click("linkbutton");
		open("104Bezoekverslagen");
		openTile("Bezoek met opdrachtgever");
		assertEquals("Afspraken over de planning", page()._opmerkinget.getText());
		page()._opmerkinget.setText("Planning besproken");
		// Tab 2 is the files tab. Each plusbutton press opens the add choices again before camera,
		// link or gallery.
		page()._tabhost.setCurrentTab(2);
		click("plusbutton");
		click("camerabutton");
		String photo = camera(app);
		click("plusbutton");
		click("linkbutton");
		click("plusbutton");
		click("galerijbutton");
		// The gallery runs as a separate ccontent activity. The main activity is paused, the
		// started intent is built into a real activity, and its pick request is answered with a
		// file uri. Only then does the main activity resume.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(app);
		ccontent gallery = Robolectric.buildActivity(ccontent.class, shadowOf(app).getNextStartedActivity()).setup().get();
		Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
		File picked = new File(app.getCacheDir(), "gekozen.jpg");
		Files.write(picked.toPath(), PhotosTest.jpeg(200, 150, 0));
		shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(app);
		settle();
		// back from the gallery, the page shows the files again
		String fromGallery = ((malg._eigenschaptype) starter._showverslag.Bestanden.Get(2)).Naam;
		assertEquals(List.of(photo, "AB-1714722800000.png", fromGallery), files());
		// a long press takes the linked photo out again
		row(page()._bestandenlv.getObject(), "AB-1714722800000.png", true);
		yes();
		assertEquals(List.of(photo, fromGallery), files());
		click("gereedbutton");
		// the local version took the place of the stand-in's one (same GUID)
		assertEquals(List.of("Bezoek met opdrachtgever | Planning besproken | " + photo + " " + fromGallery,
				"Bezoek bouwplaats fundering | Wapening goedgekeurd | PU-1714550000000.jpg"), tiles());
		// Camera and gallery files both get an AB- name of digits and the two must differ.
		assertTrue(photo.matches("AB-\\d+\\.jpg") && fromGallery.matches("AB-\\d+\\.jpg") && !photo.equals(fromGallery));
		// Only the two new files wait for upload; the linked photo was taken out before saving.
		assertEquals(List.of(photo, fromGallery), PhotosTest.pending("24016"));
	}

	@Test
	public void theDataTabAcknowledgesSignsOffAndDatesTheReport() throws Exception {
		launch();
		openOrder("24016");
		open("104Opleveren");
		openTile("Oplevering fase 2");
		// Erkend and Afmelden change on a tap, while Plaatsdatum opens a date dialog.
		page()._tabhost.setCurrentTab(3);
		row(page()._gegevenslv.getObject(), "Erkend", false);
		row(page()._gegevenslv.getObject(), "Afmelden", false);
		row(page()._gegevenslv.getObject(), "Plaatsdatum", false);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) find(d.getWindow().getDecorView(), v -> v instanceof DatePicker)).updateDate(2024, 5, 10);
		yes();
		click("gereedbutton");
		View tile = find(root, v -> v.getTag() instanceof malg._verslagtype && ((malg._verslagtype) v.getTag()).Betreft.equals("Oplevering fase 2"));
		String head = ((TextView) ((ViewGroup) tile).getChildAt(0)).getText().toString();
		// Afgemeld op carries the day of the test run, so only its shape is checked.
		assertTrue(head, head.matches("  Aangemaakt  :    10-06-2024\n  Afgemeld op     : \\d\\d-\\d\\d-20\\d\\d"));
		click("sync");
		Map<String, String> r = served("contacten", "opmerkingen", "Oplevering fase 2");
		assertEquals("1", r.get("oplevertype"));
		// Expected as eight digits beginning with 20, a space and hh:mm.
		assertTrue(r.get("datumafgehandeld"), r.get("datumafgehandeld").matches("20\\d{6} \\d\\d:\\d\\d.*"));
	}

	@Test
	public void aDeliveryIsSignedIntoAPictureOfTheReport() throws Exception {
		launch();
		openOrder("24016");
		open("104Opleveren");
		click("plusbutton");
		click("handtekeningbutton");
		View pad = view("asdraw");
		long t = SystemClock.uptimeMillis();
		// All three events share one timestamp. They draw a stroke from (20,20) to (120,80) and on
		// to (200,60).
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 120, 80, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 60, 0));
		page()._handtekeningedittekst.setText("J. Klant");
		click("gereedbutton");
		String first = tiles().get(0);
		// Betreft takes the signer's name, Opmerking stays empty and the picture is saved as an
		// HT- JPEG.
		assertTrue(first, first.matches("Eindoplevering met J\\. Klant \\|  \\| HT-\\d+\\.jpg"));
		String ht = first.substring(first.indexOf("HT-"));
		byte[] png = Files.readAllBytes(PhotosTest.shared(ht).toPath());
		Bitmap b = BitmapFactory.decodeByteArray(png, 0, png.length);
		// (5,300) must stay white. (70,50) lies on the first segment, since 20 + 50 × 60/100 = 50,
		// so its low byte (blue) must be dark.
		assertEquals(0xFFFFFFFF, b.getPixel(5, 300));
		assertTrue(Integer.toHexString(b.getPixel(70, 50)), (b.getPixel(70, 50) & 0xFF) < 0x80);
		// The signature picture joins the order's upload queue.
		assertEquals(List.of(ht), PhotosTest.pending("24016"));
	}

	@Test
	public void aTaskForAFitterIsSavedAndTheFitterGetsAMessage() throws Exception {
		launch();
		openOrder("24016");
		open("104Taken monteur");
		click("plusbutton");
		page()._betreftet.setText("Kozijn afkitten");
		fitter("Kees Monteur");
		click("gereedbutton");
		assertEquals("Kozijn afkitten |  |", tiles().get(0));
		assertEquals(List.of("Kozijn afkitten"), queued());
		// The message is on the server at once, without a sync, for receiver 12 and from user 8,
		// still unread.
		Map<String, String> m = served("meldingen", "melding", "#Taak voor order:~24016", "ontvanger", "12");
		assertEquals(List.of("8", "N"), List.of(m.get("zender"), m.get("gelezen")));
	}

	@Test
	public void aTaskMadeIntoAnActionPointIsUploadedAtOnce() throws Exception {
		launch();
		openOrder("24016");
		open("104Taken monteur");
		click("plusbutton");
		page()._betreftet.setText("Hek repareren");
		// Choosing this entry instead of a fitter sends the task straight to the server. The
		// screen then switches to the action list titled with the order.
		fitter("[MAAK ACTIEPUNT VAN]");
		click("gereedbutton");
		assertTrue(texts().contains("Acties vanuit uitvoerder: 24016"));
		assertEquals("Hek repareren |  |", tiles().get(0));
		Map<String, String> r = served("contacten", "opmerkingen", "Hek repareren");
		// No fitter was chosen, so the handling user id is expected to be empty, and nothing stays
		// queued.
		assertEquals(List.of("6", "4", ""), List.of(r.get("contacttype"), r.get("contactsoort"), r.get("behandeldgebruikerid")));
		assertEquals(List.of(), queued());
	}

	@Test
	public void aFitterReportsHisTaskDone() throws Exception {
		launch();
		openOrder("24016");
		open("102Mijn taken");
		openTile("Stempels plaatsen");
		// For the user's own task the save button reads Klaar melden and Betreft cannot be edited.
		assertEquals("Klaar melden", ((Button) view("gereedbutton")).getText().toString());
		assertFalse(page()._betreftet.getObject().isEnabled());
		click("gereedbutton");
		openTile("Stempels plaatsen");
		// Once reported done, the reopened task no longer offers the button.
		assertNull(view("gereedbutton"));
		click("sluitbutton");
		click("sync");
		// The done date must be longer than eight characters. Exactly one #Taak message is
		// expected afterwards, so reporting done sends none.
		assertTrue(served("contacten", "opmerkingen", "Stempels plaatsen").get("datumafgehandeldmonteur").length() > 8);
		// done is no new task: no message goes out
		assertEquals(1, served("meldingen").stream().filter(m -> m.get("melding").startsWith("#Taak")).count());
	}

	@Test
	public void aDeletedReportIsGoneHereAndOnTheServer() throws Exception {
		launch();
		openOrder("24016");
		open("104Actiepunten");
		openTile("Hekwerk herstellen");
		click("wisbutton");
		yes();
		assertNotNull(view("plusbutton"));
		// After deletion the server row stays, with status 3.
		assertEquals("3", served("contacten", "opmerkingen", "Hekwerk herstellen").get("status"));
		// the list comes back at once, in a race with the deletion: the next time it is gone
		open("104Actiepunten");
		assertEquals(List.of("Steiger keuren | Gekeurd | PU-1714636400000.jpg AB-1714722800000.png"), tiles());
	}

	@Test
	public void aPhotoOfTheFilesTabOpensInTheViewerEachTimeAndKeepsItsName() throws Exception {
		launch();
		openOrder("24016");
		open("104Bezoekverslagen");
		openTile("Bezoek bouwplaats fundering");
		page()._tabhost.setCurrentTab(2);
		// Two rounds show that the viewer opens again after back and after btdraaien, and shows
		// the same name each time.
		for (int i = 0; i < 2; i++) {
			row(page()._bestandenlv.getObject(), "PU-1714550000000.jpg", false);
			assertEquals("PU-1714550000000.jpg", ((TextView) view("lbfotonaam")).getText().toString());
			click("btdraaien");
			app.onBackPressed();
			settle();
		}
		// The report's first file keeps its name after both viewer rounds.
		assertEquals("PU-1714550000000.jpg", ((malg._eigenschaptype) starter._showverslag.Bestanden.Get(0)).Naam);
	}
}
