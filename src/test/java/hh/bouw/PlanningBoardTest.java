/*
 * Drives the executor and crew planning boards through the launched app and checks both what they
 * show and what they store. board() launches the app, opens a sidebar item, picks a person or
 * crew, and lines the shown week up with the week that day() and jan() compute from today's
 * Monday, so every expected heading and stored date follows from today. Tests read the screen
 * through texts(), joined with '|' so that neighbouring tiles can be matched in order. They read
 * stored rows through stored("inzetten"). weekOfAnInstant calls the week computation directly with
 * fixed instants.
 */
package hh.bouw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;
import android.widget.Spinner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The planning boards of executors and crews (sidebar PERSOONLIJK). */
public class PlanningBoardTest extends BoardsBase {
	/** jan (d)(u)(-m): an executor without unread messages, so no Berichten screen takes over. */
	@Override
	protected String device() {
		return "robo0021";
	}

	/** Opens a board; its week is that of the stand-in's data (a Sunday opens on the next week). */
	private void board(String key, String pick) {
		launch();
		open(key);
		// Only the executors' board needs the action button pressed before the person list can be
		// picked from.
		if (key.endsWith("uitvoerders"))
			click("actiebutton");
		tap(pick);
		// day() anchors on the Monday of today's ISO week, which on a Sunday is six days back,
		// while the board then already shows the following week; one step back realigns the two.
		if (LocalDate.now().getDayOfWeek() == DayOfWeek.SUNDAY)
			click("vorigebutton");
	}

	/** Day n of the data's week ("@n" in the stand-in's tables), as the day headings and as stored. */
	private static String day(int n) {
		// with(MONDAY) stays inside the ISO week, so n = 0..5 gives Monday to Saturday and other n
		// reach neighbouring weeks, e.g. day(-2) is the previous Saturday and day(9) next week's
		// Wednesday.
		return LocalDate.now().with(DayOfWeek.MONDAY).plusDays(n).format(DAY);
	}

	/**
	 * Same day as day(n) but in the JAN format, which is how dates appear inside the stored
	 * inzetten rows.
	 */
	private static String jan(int n) {
		return LocalDate.now().with(DayOfWeek.MONDAY).plusDays(n).format(JAN);
	}

	@Test
	public void executorWeekSteps() {
		board("109Planning uitvoerders", "Sander Visser");
		// Joining with '|' lets one contains() check the order of headings and tiles, so a tile
		// under the wrong day fails.
		String week = String.join("|", texts());
		assertTrue(week, week.contains("Maandag " + day(0) + "|24016   Apeldoorn|Bouwvergadering 10:00|Dinsdag " + day(1)
				+ "|23101   Deventer|Oplevering hal|Woensdag " + day(2) + "|Donderdag " + day(3) + "|24120   Zwolle|Startwerkoverleg"));
		// The forward button must actually be visible on screen, not just present in the layout.
		assertTrue(view("verderbutton").getGlobalVisibleRect(new Rect()));
		click("verderbutton");
		week = String.join("|", texts());
		// One step forward adds 7 days, so next week's Wednesday is day(7 + 2) = day(9).
		assertTrue(week, week.contains("Woensdag " + day(9) + "|77777   |Cursus VCA|Donderdag"));
		// The entry with this text must stay off the board.
		assertFalse(week, week.contains("Vervallen afspraak"));
		// Two steps back from next week land on the week before the data's week, whose Saturday is
		// day(-2) and which holds none of the data's items.
		click("vorigebutton");
		click("vorigebutton");
		assertTrue(texts().contains("Zaterdag " + day(-2)));
		assertFalse(texts().contains("24016   Apeldoorn"));
	}

	@Test
	public void dayPopUp() {
		board("109Planning uitvoerders", "Sander Visser");
		// Tapping an order tile opens a pop-up with the client and the assembly address.
		tap("24016   Apeldoorn");
		assertTrue(texts().contains("Opdrachtgever:\n    Woonstichting Apeldoorn\nMontage adres:\n    Industrieweg 30\n    7332 AB    Apeldoorn"));
		tap("Navigeer naar");
		// Navigeer naar starts an activity with a geo URI built from coordinates; the shadow
		// application records it instead of launching it.
		Intent maps = shadowOf(app).getNextStartedActivity();
		assertEquals("geo:0,0?q=52.2112,5.9699", maps.getDataString());
		tap("24016   Apeldoorn");
		// OPEN makes the tapped order current in main, and the order details screen follows.
		tap("OPEN");
		assertEquals(24016, main._huidigeordernummer);
		assertTrue(texts().contains("Gegevens order: 24016"));
	}

	@Test
	public void addEditDeleteExecutorItem() throws Exception {
		board("109Planning uitvoerders", "Sander Visser");
		// Tapping the Wednesday heading starts a new item for that day, day(2).
		tap("Woensdag", true);
		type("tuivorder", "24015");
		type("tuivopmerking", "Keuring kolommen");
		click("tuivbewaar");
		// The new row stores the day in JAN form as both start and end, with the remark last; the
		// other tab-separated fields are matched exactly as stored.
		assertTrue(stored("inzetten").contains("24015\t-\t\t352\t4\t\t1\t\t0\t" + jan(2) + "\t" + jan(2) + "\tKeuring kolommen"));
		String week = String.join("|", texts());
		// The board shows the order number with its place under Wednesday, before Thursday.
		assertTrue(week, week.contains("Woensdag " + day(2) + "|24015   Kampen|Keuring kolommen|Donderdag"));
		tap("24015   Kampen");
		tap("Edit");
		type("tuivopmerking", "Keuring liggers");
		click("tuivbewaar");
		assertTrue(stored("inzetten").contains("\t1\t" + jan(2) + "\t" + jan(2) + "\tKeuring liggers"));
		assertTrue(texts().contains("Keuring liggers"));
		tap("24015   Kampen");
		tap("Edit");
		// tuiwis deletes at once, whereas WISSEN on the crew board asks first.
		click("tuiwis");
		assertFalse(stored("inzetten").contains("Keuring liggers"));
		assertFalse(texts().contains("Keuring liggers"));
	}

	@Test
	public void crewWeek() {
		board("109Ploegensplanning", "3 Ploeg Jansen");
		String week = String.join("|", texts());
		// startsWith pins the crew heading first, then Monday's tile with departure time, remark
		// and text on separate lines, then the members one per line.
		assertTrue(week, week.startsWith("Planning Ploeg Jansen|Maandag " + day(0) + "|24016  Apeldoorn \n Vertrek:06:30     Begin bij as A\n"
				+ "Kolommen en liggers|Anton Beheer\nPiet Uitvoerder\nKees Monteur|Dinsdag"));
		// A member turned away is listed apart, after spaces and a dash.
		assertTrue(week, week.contains("Afronden\nKolommen en liggers|Anton Beheer\nKees Monteur|      -Piet Uitvoerder|Donderdag"));
		click("verderbutton");
		assertTrue(texts().contains("24015  Kampen \n Vertrek:06:30     Spanten\nLoods"));
	}

	@Test
	public void editCrewDeployment() throws Exception {
		board("109Ploegensplanning", "3 Ploeg Jansen");
		tap("24016  Apeldoorn \n Vertrek:06:30     Begin");
		type("vertrektekstveld", "07:15");
		// Tapping a member turns them away (see memberTapsToggleAndRemove).
		tap("Piet Uitvoerder");
		Spinner fitters = (Spinner) view("monteursspinner");
		// The fitter is chosen by name so the test does not depend on the spinner's order.
		for (int i = 0; i < fitters.getCount(); i++)
			if (fitters.getItemAtPosition(i).equals("Henk Monteur"))
				fitters.setSelection(i);
		tap("Toevoegen");
		((CheckBox) view("gesplitsteploegcheck")).performClick();
		((CheckBox) view("inbehandelingcheck")).performClick();
		tap("OPSLAAN");
		// The saved row holds the new departure time, a J flag and three member ids joined by ';';
		// the turned-away member is not among them.
		assertTrue(stored("inzetten"), stored("inzetten").contains("\t3\t0\t" + jan(0) + "\t" + jan(0)
				+ "\tKolommen en liggers\tBegin bij as A\t07:15\tJ\t8\t352;383;118\t"));
		// The tile gains [Gepl] and lists the added fitter, while the turned-away member moves to
		// the dash line.
		assertTrue(String.join("|", texts()).contains("24016  Apeldoorn  [Gepl]\n Vertrek:07:15     Begin bij as A\nKolommen en liggers|"
				+ "Anton Beheer\nKees Monteur\nHenk Monteur|      -Piet Uitvoerder|Dinsdag"));
		// a new deployment on a day, then deleted after the question
		tap("Zaterdag", true);
		type("ordernummertekstveld", "23102");
		type("opmerkingweektekstveld", "Zaterdagwerk");
		tap("OPSLAAN");
		// A new deployment stores its day, day(5) being Saturday, as start and end in JAN form.
		assertTrue(stored("inzetten"), stored("inzetten").contains("23102\t-\t3\t\t2\t4\t\t\t0\t" + jan(5) + "\t" + jan(5) + "\tZaterdagwerk"));
		tap("23102  Zwolle");
		tap("WISSEN");
		// WISSEN asks first; only the positive button of the latest dialog deletes, and settle()
		// lets the app finish before the checks.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertFalse(stored("inzetten").contains("Zaterdagwerk"));
		assertFalse(String.join("|", texts()).contains("23102"));
	}

	/** A tap turns a crew member away (red, left out when saved) and back; a fitter just added goes on a tap. */
	@Test
	public void memberTapsToggleAndRemove() {
		board("109Ploegensplanning", "3 Ploeg Jansen");
		tap("24016  Apeldoorn \n Vertrek:06:30     Begin");
		// The deployment being edited hangs as the tag of the page's head label, so its member
		// list can be checked directly.
		cmaandscherm page = screen();
		malg._typeorderpersoneelinzet inzet = (malg._typeorderpersoneelinzet) page._inzethoofdlabel.getTag();
		tap("Piet Uitvoerder");
		// A turned-away member shows on an opaque red background, and its entry, second in the
		// list, gets Waarde N; a second tap sets J again.
		assertEquals(0xFFFF0000, ((ColorDrawable) shown("Piet Uitvoerder").getBackground()).getColor());
		assertEquals("N", ((malg._werknemertype) inzet.monteurs.Get(1)).Waarde);
		tap("Piet Uitvoerder");
		assertEquals("J", ((malg._werknemertype) inzet.monteurs.Get(1)).Waarde);
		Spinner fitters = (Spinner) view("monteursspinner");
		// The last spinner entry is added, becoming the fourth member at index 3.
		fitters.setSelection(fitters.getCount() - 1);
		tap("Toevoegen");
		String added = fitters.getItemAtPosition(fitters.getCount() - 1).toString();
		assertEquals(added, ((malg._werknemertype) inzet.monteurs.Get(3)).Omschrijving);
		// A tap on a freshly added fitter removes them instead of turning them away, so the model
		// and the visible list both drop back to three.
		tap(added);
		assertEquals(3, inzet.monteurs.getSize());
		assertEquals(3, page._ploegledenclv._getsize());
	}

	/** The week of an instant runs Monday to Saturday, also over the turn of the year; a Sunday shows the next week. */
	@Test
	public void weekOfAnInstant() throws Exception {
		// A Wednesday in a year's last week, whose Friday and Saturday fall in the next year,
		// taken in the default zone.
		long wednesday = LocalDateTime.of(2026, 12, 30, 9, 15).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		malg._weektype w = malg._geefweektypeuitlong(null, wednesday);
		// Monday to Saturday come out as yyyyMMdd and run across the year boundary without a
		// break.
		assertEquals("20261228|20261229|20261230|20261231|20270101|20270102", String.join("|", w.JanWeergaveMaandag,
				w.JanWeergaveDinsdag, w.JanWeergaveWoensdag, w.JanWeergaveDonderdag, w.JanWeergaveVrijdag, w.JanWeergaveZaterdag));
		// The Weergave fields use dd-MM-yyyy instead.
		assertEquals("28-12-2026", w.WeergaveMaandag);
		// 4 days of 86400000 ms (345600000 ms) move to the Sunday, which maps to the following
		// Monday to Saturday rather than to the week it ends.
		long sunday = wednesday + 4 * 86400000L;
		assertEquals("20270104", malg._geefweektypeuitlong(null, sunday).JanWeergaveMaandag);
		assertEquals("20270109", malg._geefweektypeuitlong(null, sunday).JanWeergaveZaterdag);
	}
}
