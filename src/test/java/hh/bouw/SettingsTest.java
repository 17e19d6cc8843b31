/*
 * Robolectric tests drive the settings screen through its widgets. Each test launches the app,
 * taps the settings icon, and changes values by selecting spinner items or clicking buttons. It
 * then checks the effect on app fields, view colours, files in the shared folder, database rows,
 * toasts and the intents the app starts. Spinners are found by their tag, so the labels used here
 * must match those tags. Each getNextStartedActivity call takes the next intent the app started.
 */
package hh.bouw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import hh.bouw.erp.ErpServer;
import hh.bouw.launcher.AppLauncher;

/** The settings screen, opened with the settings icon. */
public class SettingsTest extends AppTest {
	private void openSettings() {
		click("instellingenimview");
	}

	/** The spinner of a setting row. */
	private Spinner spinner(String setting) {
		// A missing row fails at once with the setting's name instead of a NullPointerException
		// later.
		View s = AppLauncher.find(root, v -> v instanceof Spinner && setting.equals(v.getTag()));
		if (s == null)
			throw new AssertionError("No setting " + setting);
		return (Spinner) s;
	}

	/** Picks a value as the user does. */
	private void pick(String setting, String value) {
		Spinner s = spinner(setting);
		// Items are matched by equality with the shown string, so the value must be spelled as the
		// spinner lists it. Settling after setSelection lets the selection handler run before the
		// caller checks state.
		for (int i = 0; i < s.getCount(); i++)
			if (value.equals(s.getItemAtPosition(i))) {
				s.setSelection(i);
				settle();
				return;
			}
		throw new AssertionError(setting + " has no " + value);
	}

	private static int colour(View v) {
		// Works only when the background is a ColorDrawable. The result is an ARGB int, so
		// 0xFFC0504A is an opaque colour.
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	/** Each choice is stored, read back by the settings screen and used by the screens. */
	@Test
	public void settingsAreStoredAndUsed() {
		launch();
		openOrder("24016");
		open("107Beton");
		// The old file is listed before the change, which makes its absence later meaningful.
		assertTrue(texts().contains("betonbon-00.pdf"));
		openSettings();
		pick("Modus", "Nacht");
		assertEquals(1, main._modus);
		assertEquals(0xFFC0504A, colour(view("bovenpannel")));
		assertEquals(0xFF121212, colour(view("backpanel")));
		pick("Tekening intern openen", "Nee");
		assertTrue(main._pdfextern);
		pick("Max aantal tegels", "50");
		pick("Toon oude bestanden", "Nee");

		// Reopening the screen reads the selections back, rather than trusting the spinners that
		// were just set.
		openSettings();
		String[] shown = { "Modus", "Tekening intern openen", "Max aantal tegels", "Toon oude bestanden" };
		for (int i = 0; i < shown.length; i++)
			shown[i] = (String) spinner(shown[i]).getSelectedItem();
		assertArrayEquals(new String[] { "Nacht", "Nee", "50", "Nee" }, shown);
		open("107Beton");
		assertFalse(texts().contains("betonbon-00.pdf"));
		assertTrue(texts().contains("betonbon-01.pdf"));
		assertEquals(50, ((cplanning) b4xpages._mainpage(null)._zoekscherm)._aantaltegelstoegestaan);
		// a drawing now opens in another app
		open("102Tekeningen");
		View tile = AppLauncher.find(root,
				v -> v instanceof TextView && ((TextView) v).getText().toString().equals("24016-overzicht.pdf"), true);
		// Climbs from the file name's text view to the nearest ancestor that handles taps.
		while (!tile.hasOnClickListeners())
			tile = (View) tile.getParent();
		tile.performClick();
		settle();
		Intent view = shadowOf(app.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The URI is also the failure message, so a mismatch shows the actual value.
		assertTrue(view.getDataString(), view.getDataString().startsWith("content://hh.bouw.provider/") && view.getDataString().endsWith("24016-overzicht.pdf"));
	}

	/** A released version above the app's offers the update; a tap downloads the apk and starts its install. */
	@Test
	public void updateDownloadsAndInstalls() throws Exception {
		// The server's released version 5 must be above the app's own version for the update label
		// to appear.
		ErpServer.set("vrijgegevenbouwapp", "5");
		launch();
		openSettings();
		assertTrue(texts().contains("Update naar versie 5"));
		click("updatelabel");
		File apk = new File(starter._sharedfolder, "harbouw.apk");
		assertArrayEquals(Files.readAllBytes(ErpServer.dir().resolve("apk/harbouw.apk")), Files.readAllBytes(apk.toPath()));
		Intent install = shadowOf(app.getApplication()).getNextStartedActivity();
		assertEquals("android.intent.action.INSTALL_PACKAGE", install.getAction());
		assertEquals("content://hh.bouw.provider/harbouw.apk", install.getDataString());
	}

	/** Reset the app, reset the order, empty the URL cache, share the app's link. */
	@Test
	public void resetsClearAndShare() throws Exception {
		launch();
		openOrder("24016");
		csql db = new csql();
		db._initialize(b4xpages._mainpage(null).getBA());
		// One pending photo for order 24016 gives the order reset something to remove.
		db._bewaareigenschap(malg._nieuweigenschap(db.getBA(), "PU-1.jpg", "Foto", "Uploaden", "0", "", "", "", "", "", "", "24016", "/upload"));
		// Only 24016-a.pdf starts with the order number. The name 124016-c.pdf contains it
		// elsewhere, and 23101-b.pdf belongs to another order, so the two survivors show which
		// names the reset leaves alone.
		for (String f : new String[] { "24016-a.pdf", "23101-b.pdf", "124016-c.pdf" })
			Files.writeString(new File(starter._sharedfolder, f).toPath(), "x");
		openSettings();

		click("resetorderbutton");
		assertEquals(0, db._geefnogteuploadenfotos("24016").getSize());
		String[] left = new File(starter._sharedfolder).list();
		// File.list gives no fixed order, so the names are sorted before comparing.
		Arrays.sort(left);
		assertArrayEquals(new String[] { "124016-c.pdf", "23101-b.pdf" }, left);

		// Checked first so that clearing has rows to remove.
		assertTrue(historyRows(db) > 1);
		click("schoonbutton");
		assertEquals(0, historyRows(db));
		assertEquals("Url's zijn uit de cache verwijderd", ShadowToast.getTextOfLatestToast());

		click("resetappbutton");
		// Resetting the app empties the shared folder, including the files kept by the order
		// reset.
		assertEquals(0, new File(starter._sharedfolder).list().length);

		click("sharesqlbutton");
		Intent chooser = shadowOf(app.getApplication()).getNextStartedActivity();
		// Sharing starts a chooser; the real send intent rides in its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertNotNull(send);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("https://downloads.example/api/open/apk/app.apk", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** Cached answers and recent orders together. */
	private static int historyRows(csql db) throws Exception {
		// The table is opened before the query, and rows are counted from the result.
		db._openhistorietabel();
		return db._histsql.ExecQuery("SELECT id FROM Historie").getCount();
	}
}
