/*
 * Tests start-up. It covers sign-in by the device's ANDROID_ID, which sidebar groups a user's
 * rights allow, and the version check on each resume. It also covers back-button handling and
 * folding of menu groups, whose open state is kept in the Hoofdmenu setting. A test that needs
 * another device id sets it before launch.
 */
package hh.bouw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import hh.bouw.erp.ErpServer;
import hh.bouw.launcher.AppLauncher;

/** The start, the version check, back handling and the sidebar (an unknown id opening Account is in AccountTest). */
public class StartTest extends AppTest {
	/**
	 * The sidebar headers for user 8 as one List.toString. The spacing must match the labels
	 * exactly.
	 */
	private static final String ALL = "[▼ ORDER,   ▼ MONTAGE,   ▼ UITVOERING,   ▼ PLANNING,   ▼ FINANCIEEL,   ▼ BESTANDEN,"
			+ "   ▼ RAPPORTEREN, ▼ PERSOONLIJK]";
	private static final String FEWER = "[▼ ORDER,   ▼ MONTAGE,   ▼ PLANNING,   ▼ RAPPORTEREN, ▼ PERSOONLIJK]";

	private static void signInAs(String deviceId) {
		// Robolectric lets the test set ANDROID_ID, which the next launch reads as the device id.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
				deviceId);
	}

	/** The group headers of the sidebar, in order. */
	private List<String> groups() {
		AppLauncher.openDrawer(root);
		// Headers are the texts holding a ▼ or ▲ arrow.
		return texts().stream().filter(t -> t.contains("▼") || t.contains("▲")).toList();
	}

	private static b4xmainpage page() {
		return b4xpages._mainpage(null);
	}

	/** The device id signs in; the user is stored and used at the next start without asking. */
	@Test
	public void signsInByDeviceIdAndKeepsTheUser() throws Exception {
		launch();
		assertEquals(ALL, groups().toString());
		assertTrue(texts().contains("Anton Beheer"));
		app.finish();
		// an unknown id now: asking again would lose the user
		signInAs("robo9999");
		launch();
		assertEquals(ALL, groups().toString());
		assertEquals("8", starter._gebruikersid);
	}

	/** A user without rights markers gets fewer groups. */
	@Test
	public void rightsDecideTheGroups() throws Exception {
		signInAs("robo0031");
		launch();
		assertEquals(FEWER, groups().toString());
	}

	/** "Zonder Rechten" gets none. */
	@Test
	public void userWithoutRightsGetsNoSidebar() throws Exception {
		signInAs("robo0030");
		launch();
		assertEquals("[]", groups().toString());
	}

	private static AlertDialog updateQuestion() {
		// Only a showing AlertDialog with exactly this message counts.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && d instanceof AlertDialog
					&& "Update installeren ?".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage())))
				return (AlertDialog) d;
		return null;
	}

	/** Each foreground reads the versions; a minimum above versionCode asks to update, Nee ends the app. */
	@Test
	public void versionCheckOnForeground() throws Exception {
		ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
		settle();
		assertNull(updateQuestion());
		// Raising the minimum and then pausing and resuming runs the check again.
		ErpServer.set("nogtegebruikenbouwapp", "2");
		c.pause().resume();
		settle();
		AlertDialog q = updateQuestion();
		assertNotNull(q);
		// Nee is the negative button, and it must finish the activity.
		q.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		assertTrue(c.get().isFinishing());
	}

	/** Back opens the closed drawer; with it open the app ends. */
	@Test
	public void backOpensDrawerThenEnds() throws Exception {
		launch();
		app.onBackPressed();
		settle();
		// The first back opens the drawer without finishing; the second finishes.
		assertTrue(page()._drawer._getleftopen());
		assertFalse(app.isFinishing());
		app.onBackPressed();
		settle();
		assertTrue(app.isFinishing());
	}

	/** A header tap unfolds/folds its group and keeps it under "Hoofdmenu"; a long press folds all. */
	@Test
	public void groupsFoldAndUnfold() throws Exception {
		launch();
		AppLauncher.openDrawer(root);
		assertNull(view("101Informatie"));
		// Both headers are tapped before one settle, so both groups open.
		AppLauncher.byTagPrefix(root, "101").performClick();
		AppLauncher.byTagPrefix(root, "105").performClick();
		settle();
		assertNotNull(view("101Informatie"));
		assertNotNull(view("105Monteurs"));
		// Open groups are stored as -tag- entries in tap order, e.g. "-101--105-". Folding 101
		// leaves "-105-", and a long press clears it to "".
		assertEquals("-101--105-", page()._instellingendatabase._laadeigenschap("Hoofdmenu").Waarde);
		AppLauncher.byTagPrefix(root, "101").performClick();
		settle();
		assertNull(view("101Informatie"));
		assertEquals("-105-", page()._instellingendatabase._laadeigenschap("Hoofdmenu").Waarde);
		AppLauncher.byTagPrefix(root, "101").performLongClick();
		settle();
		assertNull(view("105Monteurs"));
		assertEquals("", page()._instellingendatabase._laadeigenschap("Hoofdmenu").Waarde);
	}

	/** A menu item clears the middle panel, closes the drawer and opens its screen. */
	@Test
	public void menuItemOpensScreen() throws Exception {
		launch();
		// The panel's current child is kept so the test can show it was removed.
		View before = page()._middenpannel.getObject().getChildAt(0);
		open("101Nieuw");
		assertFalse(page()._drawer._getleftopen());
		assertEquals("101Nieuw", main._geopendscherm);
		assertNull(before.getParent());
		assertNotNull(view("straattekst"));
	}
}
