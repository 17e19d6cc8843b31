/*
 * Drives the order screens as user robo0021. Orders are opened on the keypad, searched by street
 * and place, and reopened from the recent list. The order information page is checked for its
 * cache and pull-to-refresh, a WKB order's reports are added to the drawer, and the contact rows
 * start their apps. Order data comes from the ErpServer's orders.tsv, which one test edits to tell
 * a cached answer from a fresh one.
 */
package hh.bouw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.keywords.Common;
import hh.bouw.erp.ErpServer;
import hh.bouw.launcher.AppLauncher;

/** Orders: the keypad, search by address, recent orders, order information, WKB orders (the search button in DrawingsTest). */
public class OrderTest extends AppTest {
	/** jan (d)(u)(-m): an executor without unread messages, so no Berichten screen takes over. */
	@Override
	protected String device() {
		// No unread messages for this user, so launch stays on the main page.
		return "robo0021";
	}

	/**
	 * Each key clicks its view: a digit d clicks tag getal<d> and '<' clicks getalback, so "2401"
	 * clicks getal2, getal4, getal0 and getal1.
	 */
	private void type(String keys) {
		for (char c : keys.toCharArray())
			click(c == '<' ? "getalback" : "getal" + c);
	}

	/** The shown panel holding a text view (shown or not) whose text starts with the given text. */
	private ViewGroup row(String text) {
		// The text view itself may be hidden but its parent must be shown, so rows on screens not
		// in view are skipped; the first match is used and its parent panel returned.
		return (ViewGroup) AppLauncher.find(root, v -> v instanceof TextView && ((View) v.getParent()).isShown()
				&& ((TextView) v).getText().toString().startsWith(text), true).getParent();
	}

	private Bitmap bitmap(String tag) {
		return ((BitmapDrawable) ((ImageView) view(tag)).getDrawable()).getBitmap();
	}

	private List<String> rowsStartingWith(String prefix) {
		List<String> out = new ArrayList<>();
		for (String t : texts())
			if (t.startsWith(prefix))
				out.add(t);
		return out;
	}

	@Test
	public void keypadOpensOrderAfterFiveDigits() {
		launch();
		open("101Nieuw");
		// The fourth display slot before any digit, kept to compare with after the backspace.
		Bitmap empty = bitmap("letter4");
		type("2401");
		// assertSame checks identity: each display slot shows the very bitmap of the key pressed,
		// so letter1 holds 2 and letter4 holds 1.
		assertSame(bitmap("getal2"), bitmap("letter1"));
		assertSame(bitmap("getal1"), bitmap("letter4"));
		assertTrue(texts().contains("Ordernummer"));
		// Four digits do not open an order yet.
		assertFalse(texts().contains("Gegevens order: 2401"));
		type("<");
		// Backspace empties letter4 again, and letter3 still shows 0.
		assertSame(bitmap("getal0"), bitmap("letter3"));
		assertTrue(empty.sameAs(bitmap("letter4")));
		// 2401 followed by 6 makes five digits, 24016, which opens the order.
		type("16");
		assertEquals(24016, main._huidigeordernummer);
		assertTrue(texts().contains("Gegevens order: 24016"));
		assertTrue(texts().contains("Woonstichting Apeldoorn"));
	}

	@Test
	public void searchByStreetAndPlace() {
		launch();
		open("101Nieuw");
		EditText straat = (EditText) view("straattekst"), plaats = (EditText) view("plaatstekst");
		plaats.setText("e");
		plaats.onEditorAction(EditorInfo.IME_ACTION_DONE);
		settle();
		// With only a place filled in, no order rows are listed.
		assertTrue(rowsStartingWith("Order ").isEmpty());
		straat.setText("straat");
		plaats.onEditorAction(EditorInfo.IME_ACTION_DONE);
		settle();
		// Each result row reads "Order n", then name, street and place on separate lines.
		assertEquals(List.of("Order 23101\nHal Bakker\nKerkstraat 12\nDeventer",
				"Order 24120\nAppartementen Kerkplein\nKerkstraat 88\nZwolle"), rowsStartingWith("Order "));
		row("Order 24120").performClick();
		settle();
		assertTrue(texts().contains("Gegevens order: 24120"));
		assertTrue(texts().contains("Bouwbedrijf Zwolle"));
	}

	@Test
	public void recentOrdersNewestFirstWithoutRepeats() {
		launch();
		openOrder("23101");
		openOrder("24016");
		openOrder("23101");
		// 99999 does not show in the list below, and 23101, opened twice, appears once, at the
		// top.
		openOrder("99999");
		open("101Nieuw");
		assertEquals(List.of("Order nr: 23101\nTe : Deventer", "Order nr: 24016\nTe : Apeldoorn"),
				rowsStartingWith("Order nr: "));
		row("Order nr: 24016").performClick();
		settle();
		assertTrue(texts().contains("Gegevens order: 24016"));
	}

	@Test
	public void informationIsCachedAndRefreshedByPull() throws Exception {
		launch();
		openOrder("23101");
		assertTrue(texts().contains("Klaas Tekenaar"));
		assertTrue(texts().contains("  Adres bouwplaats"));
		assertTrue(texts().contains("Kerkstraat 12"));
		Path orders = ErpServer.dir().resolve("orders.tsv");
		Files.writeString(orders, Files.readString(orders).replace("Klaas Tekenaar", "Kees Tekenaar"));
		// Reopening the information page shows the cached answer, although the server's data
		// changed.
		open("101Informatie");
		assertTrue(texts().contains("Klaas Tekenaar"));
		((cinformatie) b4xpages._mainpage(null)._refreshobject)._swipe.pull();
		settle();
		assertTrue(texts().contains("Kees Tekenaar"));
		assertFalse(texts().contains("Klaas Tekenaar"));
	}

	@Test
	public void wkbOrderAddsItsReportsToTheSidebarAndAnotherOrderRemovesThem() throws Exception {
		launch();
		openOrder("24016");
		// Opening a WKB order writes its number to the file isWKBordernummer in the internal
		// cache.
		assertEquals("24016", Common.File.ReadString(Common.File.getDirInternalCache(), "isWKBordernummer"));
		AppLauncher.openDrawer(root);
		// Opens the drawer group whose tag starts with 110, which holds the order's reports.
		AppLauncher.byTagPrefix(root, "110").performClick();
		settle();
		// Enquetestatus 2, 1, 0 from the stand-in's answers
		String[][] items = { { "#24#Ontgraven", "mnpuntn.png" }, { "#28#Stroken fundering", "mnpuntg.png" },
				{ "#35#Kozijnen", "mnpunt.png" }, { "#47#Eindcontrole", "mnpunt.png" } };
		for (String[] it : items) {
			// Each report item is tagged 110 plus its key, and its icon is compared pixel for
			// pixel with the asset named beside it.
			ViewGroup item = (ViewGroup) view("110" + it[0]);
			Bitmap icon = null;
			for (int i = 0; i < item.getChildCount(); i++)
				if (item.getChildAt(i) instanceof ImageView)
					icon = ((BitmapDrawable) ((ImageView) item.getChildAt(i)).getDrawable()).getBitmap();
			assertTrue(it[0], icon.sameAs(BitmapFactory.decodeStream(app.getAssets().open(it[1]))));
		}
		openOrder("23101");
		// Opening an order that is not WKB deletes the marker file and removes the 110 group.
		assertFalse(Common.File.Exists(Common.File.getDirInternalCache(), "isWKBordernummer"));
		AppLauncher.openDrawer(root);
		assertNull(AppLauncher.byTagPrefix(root, "110"));
	}

	@Test
	public void phoneRouteAndMailRowsStartTheirApps() {
		launch();
		openOrder("24016");
		row("  Telefoon opdrachtgever").performClick();
		Intent i = shadowOf(app.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, i.getAction());
		assertEquals("tel:0555551234", i.getDataString());
		row("  Route omschrijving").performClick();
		// The route row starts a geo intent built from the order's coordinates.
		assertEquals("geo:0,0?q=52.2112,5.9699", shadowOf(app.getApplication()).getNextStartedActivity().getDataString());
		row("  Email opdrachtgever").performClick();
		i = shadowOf(app.getApplication()).getNextStartedActivity();
		assertEquals("mailto:wonen@apeldoorn.example", i.getDataString());
		assertEquals("Betreft order: 24016", i.getStringExtra(Intent.EXTRA_SUBJECT));
		row("  Naam opdrachtgever").performClick();
		// The name row starts no activity.
		assertNull(shadowOf(app.getApplication()).getNextStartedActivity());
		row("  Mobiel opdrachtgever").performLongClick();
		// A long click copies the mobile number; the toast is the number followed directly by the
		// message, with no space.
		assertEquals("0611223344in klembord geplaatst", ShadowToast.getTextOfLatestToast());
	}
}
