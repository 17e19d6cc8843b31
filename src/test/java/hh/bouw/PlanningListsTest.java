/*
 * Checks the order screens reached from the sidebar after an order is opened: the specification,
 * the material, transport, tool and crew planning lists, extra work, purchases, the dropbox tree
 * and the plain file lists. list() is the usual entry: launch, open the order, open the item.
 * Tests that change a setting call launch and setting themselves first, so the setting is in force
 * when the list is built. Taps on phone lines are checked through the started dial intent, and
 * taps on files through the page shown and the file appearing in shared storage. search() narrows
 * the tiles by text.
 */
package hh.bouw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.BA;

/** The specification and the planning and file lists of cplanning. */
public class PlanningListsTest extends FilesBase {
	void list(String key) {
		launch();
		openOrder("24016");
		open(key);
	}

	/**
	 * started() gives the last started intent; ACTION_DIAL only fills in the number in the dialer,
	 * it does not place a call.
	 */
	void assertDials(String number) {
		Intent dial = started();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + number, dial.getDataString());
	}

	@Test
	public void specificationShowsArticleTilesAndFiltersThem() {
		list("102Specificatie");
		List<String> t = texts();
		assertTrue(t.contains("Specificatie: 24016"));
		// An article tile shows its name padded with spaces, and a separate line gives its phase
		// path.
		assertTrue(t.contains(" Kolom HEA 200 ") && t.contains("Fase 1 - Casco [Staalconstructie/Kolommen] -  lijst A"));
		assertTrue(t.contains("12 x HEA200:HEA 200 S235 gezaagd op 5400") && t.contains("kolom-detail.pdf"));
		assertTrue(t.contains(" Kozijn voorgevel ") && t.contains("Opm: Hardhout"));
		// The search hits text in a tile's details, not its name, so only the beam tile stays.
		search("ral 7016");
		t = texts();
		assertTrue(t.contains(" Ligger IPE 300 "));
		assertFalse(t.contains(" Kolom HEA 200 ") || t.contains(" Kozijn voorgevel "));
	}

	@Test
	public void tappingASpecFileOpensItAfterNarrowingTooManyTiles() throws Exception {
		launch();
		// With a tile limit of 2, tapping a file first narrows the list and only then opens it;
		// after back only the tapped file's tile remains.
		setting("Max aantal tegels", "2");
		openOrder("24016");
		open("102Specificatie");
		tapText("kozijnstaat.pdf");
		assertEquals("kozijnstaat.pdf", page());
		// The opened file is copied under the order's project folder in shared storage.
		assertTrue(shared("||hard-fs|projecten|24016|kozijnstaat.pdf").exists());
		back();
		List<String> t = texts();
		assertTrue(t.contains(" Kozijn voorgevel "));
		assertFalse(t.contains(" Kolom HEA 200 "));
	}

	@Test
	public void materialPlanningShowsTheDeliveriesPerPhaseAndFilters() {
		list("105Materialen");
		List<String> t = texts();
		assertTrue(t.contains("Planning materialen order 24016"));
		// Material tiles show a bracketed number after the name.
		assertTrue(t.contains("Staalconstructie HEA [1]") && t.contains("Kanaalplaatvloer 200 mm [1]") && t.contains("Dakplaten sandwich [2]"));
		assertTrue(t.contains("Leverancier : Staalhandel Oost"));
		search("vloer");
		t = texts();
		assertTrue(t.contains("Kanaalplaatvloer 200 mm [1]"));
		assertFalse(t.contains("Staalconstructie HEA [1]") || t.contains("Dakplaten sandwich [2]"));
	}

	@Test
	public void transportTileDialsTheDriver() {
		list("105Transport");
		assertTrue(texts().contains("Chaffeur : Bert Wagen"));
		// Tapping the driver's phone line dials that number.
		tapText("Tel chaffeur : 0612345601");
		assertDials("0612345601");
		search("bert");
		assertTrue(texts().contains("Chaffeur : Bert Wagen"));
		assertFalse(texts().contains("Chaffeur : Gerrit Rijders"));
	}

	@Test
	public void toolPlanningJoinsConsecutiveDaysAndGreysPastUse() {
		list("105Gereedschap");
		List<String> t = texts();
		// Two separate tiles for the same aerial platform show that days that are not consecutive
		// stay apart, while the crane's consecutive days form a single tile.
		assertEquals(2, t.stream().filter("Hoogwerker 20 m"::equals).count());
		assertEquals(1, t.stream().filter("Mobiele kraan 50t"::equals).count());
		LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
		DateTimeFormatter f = DateTimeFormatter.ofPattern("dd-MM-yyyy");
		int i = t.indexOf("Mobiele kraan 50t");
		// The joined crane tile runs from this week's Monday to Monday plus 2, given on the two
		// lines after its name.
		assertEquals("Datum vanaf:" + monday.format(f), t.get(i + 1));
		assertEquals("Datum tot en met :" + monday.plusDays(2).format(f), t.get(i + 2));
		// The grey for the current mode comes from main's colour map; the remark of use already
		// past is drawn in it, and current use is not.
		int grey = (int) BA.ObjectToNumber(main._tekstkleurkleurgrijs.Get(main._modus));
		assertEquals(grey, byText(root, "Opm :Eerder ingezet").getCurrentTextColor());
		assertFalse(grey == byText(root, "Opm :Schaarlift met werkbak").getCurrentTextColor());
		search("kraan");
		assertTrue(texts().contains("Mobiele kraan 50t"));
		assertFalse(texts().contains("Hoogwerker 20 m"));
	}

	@Test
	public void crewTileDialsAMember() {
		list("105Monteurs");
		assertTrue(texts().contains("Ploeg : Ploeg De Vries"));
		// Tapping a crew member's line dials that member's number.
		tapText("Ploeglid : Henk Monteur");
		assertDials("0612340031");
		// Searching a member's name keeps their crew's tile and drops other crews.
		search("henk");
		assertTrue(texts().contains("Ploeg : Ploeg De Vries"));
		assertFalse(texts().contains("Ploeg : Ploeg Jansen"));
	}

	@Test
	public void extraWorkIsFoundThroughTheOrderId() {
		list("106Meer / minderwerk");
		List<String> t = texts();
		assertTrue(t.contains("Meer / minderwerk order 24016"));
		// The extra-work tile is reached through the order id and shows a negative price for less
		// work.
		assertTrue(t.contains("Extra kozijn achtergevel") && t.contains("Prijs      : -480,00") && t.contains("OP NACALCULATIE"));
	}

	@Test
	public void purchaseAttachmentOpensOnlyBelowTheTileLimit() throws Exception {
		list("106Inkopen");
		// Searching a supplier hides other suppliers' purchase tiles; the empty search after it
		// restores them all.
		search("bouwmaat");
		assertFalse(texts().contains("Staalhandel Oost  02-05-2024"));
		assertTrue(texts().contains("Bouwmaat  10-05-2024"));
		search("");
		tapText("bestelling-9101.pdf");
		assertEquals("bestelling-9101.pdf", page());
		assertTrue(shared("bestelling-9101.pdf").exists());
		back();
		// After the tile limit is lowered the list holds too many tiles, so a tap only shows a
		// toast asking for a smaller filter and downloads nothing.
		setting("Max aantal tegels", "2");
		open("106Inkopen");
		tapText("pakbon-9101.jpg");
		assertEquals("Maak eerste een kleiner filter", ShadowToast.getTextOfLatestToast());
		assertFalse(shared("pakbon-9101.jpg").exists());
	}

	@Test
	public void dropboxGroupsFilesOpensThemFiltersAndQueuesTheSetOutFiles() throws Exception {
		list("107Dropbox");
		List<String> t = texts();
		// Folders start collapsed, marked with a down triangle, with their files hidden; tapping a
		// folder row flips it to an up triangle and lists the files.
		assertTrue(t.contains("dropbox order 24016") && t.contains("Maatvoering \u25bc") && t.contains("uitzetten \u25bc"));
		assertFalse(t.contains("maatvoering.pdf") || t.contains("uitzet-peil.txt"));
		tapRow("uitzetten \u25bc");
		assertTrue(texts().contains("uitzetten \u25b2") && texts().contains("uitzet-peil.txt"));
		tapRow("uitzet as A.dxf");
		// A file opens by being downloaded into the matching dropbox folder and shown through a
		// view intent.
		assertTrue(shared("|dropbox|24016|uitzetten|uitzet as A.dxf").exists());
		assertEquals(Intent.ACTION_VIEW, started().getAction());

		click("btzoek");
		// btzoek opens a dialog whose first EditText takes the filter; Filteren keeps only
		// matching files and drops folders with no match.
		View d = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
		first(d, EditText.class).setText("peil");
		byText(d, "Filteren").performClick();
		settle();
		t = texts();
		assertTrue(t.contains("uitzet-peil.txt"));
		assertFalse(t.contains("uitzet as A.dxf") || t.contains("Maatvoering \u25bc"));

		click("btzoek");
		d = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
		// Uitzetten downloaden queues the files of the set-out folder in starter and starts
		// actdownload; the queue size 2 is both files there.
		byText(d, "Uitzetten downloaden").performClick();
		settle();
		Intent download = started();
		assertEquals(actdownload.class.getName(), download.getComponent().getClassName());
		assertEquals(2, starter._tedownloadenbestanden.getSize());
		// The file opened earlier is deleted so the run must fetch both; the activity is built by
		// hand from the captured intent, since Robolectric only records started activities.
		Files.delete(shared("|dropbox|24016|uitzetten|uitzet as A.dxf").toPath());
		Robolectric.buildActivity(actdownload.class, download).setup();
		settle();
		// The toast counts fetched files against queued ones, here 2 of 2.
		assertEquals("2 van 2 bestanden gedownload", ShadowToast.getTextOfLatestToast());
		assertTrue(shared("|dropbox|24016|uitzetten|uitzet as A.dxf").exists() && shared("|dropbox|24016|uitzetten|uitzet-peil.txt").exists());
	}

	/** Beton, Berekeningen, planning / order and Offerte: a tile per file; a tap downloads and opens it. */
	@Test
	public void fileListsDownloadAndOpenTheTappedFile() {
		launch();
		openOrder("24016");
		// Each row: sidebar key, screen title, file to tap and the folder it should land in.
		String[][] lists = { { "107Beton", "Beton bestanden order 24016", "betonbon-01.pdf", "||hard-fs|documenten|beton|24016|" },
				{ "107Berekeningen", "Berekeningen order 24016", "berekening-staal.pdf", "||hard-fs|documenten|constructie|24016|" },
				{ "107planning / order", "Planning  order 24016", "planning-24016.pdf", "||hard-fs|documenten|planning|everyone_read|archief|24016|" },
				{ "107Offerte", "Offerte order 24016", "offerte-24016-v2.pdf", "||hard-fs|documenten|calculatie|offertes|" } };
		for (String[] l : lists) {
			open(l[0]);
			assertTrue(l[0], texts().contains(l[1]));
			tapRow(l[2]);
			assertEquals(l[2], page());
			assertTrue(shared(l[3] + l[2]).exists());
			// back() returns to the screen the next list is opened from.
			back();
		}
	}

	@Test
	public void oldFilesAreHiddenWhenToonOudeBestandenIsNeeAndRedOtherwise() throws Exception {
		launch();
		openOrder("24016");
		// With Nee the older offer version is hidden; with Ja it is listed on a red background.
		setting("Toon oude bestanden", "Nee");
		open("107Offerte");
		assertFalse(texts().contains("offerte-24016-v1.pdf"));
		assertTrue(texts().contains("offerte-24016-v2.pdf"));
		setting("Toon oude bestanden", "Ja");
		open("107Offerte");
		assertEquals(Color.RED, ((ColorDrawable) byText(root, "offerte-24016-v1.pdf").getBackground()).getColor());
	}

	@Test
	public void aStaleLocalCopyIsShownRedAndFetchedAgainOnATap() throws Exception {
		list("107Beton");
		tapRow("betonbon-01.pdf");
		back();
		open("107Beton");
		// After a download the listed server date shows in blue.
		TextView date = byText(root, "20-05-2024 07:10:00");
		assertEquals(Color.BLUE, date.getCurrentTextColor());
		File f = shared("||hard-fs|documenten|beton|24016|betonbon-01.pdf");
		// The local copy gets other content and a modification time well before the listed date;
		// the same date then shows in red.
		Files.writeString(f.toPath(), "oud");
		assertTrue(f.setLastModified(Instant.parse("2024-05-01T00:00:00Z").toEpochMilli()));
		open("107Beton");
		assertEquals(Color.RED, byText(root, "20-05-2024 07:10:00").getCurrentTextColor());
		tapRow("betonbon-01.pdf");
		// Tapping a red row fetches the file again, so it is a PDF once more and the date turns
		// blue.
		assertTrue(Files.readString(f.toPath(), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
		back();
		open("107Beton");
		assertEquals(Color.BLUE, byText(root, "20-05-2024 07:10:00").getCurrentTextColor());
	}

	@Test
	public void fileListsFilterOnTheName() {
		list("107planning / order");
		// File lists filter on the file name.
		search("bevestiging");
		List<String> t = texts();
		assertTrue(t.contains("orderbevestiging-24016.pdf"));
		assertFalse(t.contains("planning-24016.pdf"));
	}
}
