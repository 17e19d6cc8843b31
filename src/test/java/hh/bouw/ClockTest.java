/*
 * Tests the Klokken screen: clocking in, day details from the month grid's message boxes, stepping
 * between months, and where each day button sits in the grid. Day buttons are found by their
 * yyyyMMdd tag. The month shown is read from the start of the title label's text.
 */
package hh.bouw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;

import org.junit.Test;

/** The time clock of Anton Beheer (werknemer 352), sidebar PERSOONLIJK / Klokken. */
public class ClockTest extends BoardsBase {
	private static final String[] MONTHS = { "januari", "februari", "maart", "april", "mei", "juni", "juli", "augustus",
			"september", "oktober", "november", "december" };

	private static String title(YearMonth m) {
		// There are two spaces on each side of the year, as the title shows it, e.g. March gives
		// "Klokuren maart  <year>  Overw:".
		return "Klokuren " + MONTHS[m.getMonthValue() - 1] + "  " + m.getYear() + "  Overw:";
	}

	/** Steps back a month at a time until the grid shows the month of day. */
	private void monthOf(LocalDate day) {
		// At most three steps back, so only a day up to three months earlier can be reached; the
		// loop stops as soon as the title matches.
		for (int i = 0; i < 3 && !shown("Klokuren").getText().toString().startsWith(title(YearMonth.from(day))); i++)
			click("btweekeerder");
	}

	/** The day's detail, as the message box of a tap on its grid button shows it. */
	private String detail(LocalDate day) {
		click(day.format(JAN));
		return msgbox();
	}

	@Test
	public void clockIn() throws Exception {
		launch();
		open("109Klokken");
		LocalDate today = LocalDate.now();
		assertTrue(detail(today).startsWith("Aanwezig= Nee"));
		click("btweekeerder");
		click("btklok");
		assertEquals("Klokken gelukt", msgbox());
		// the grid of this month only: seven weekday headers and its days
		assertEquals(7 + today.lengthOfMonth(), ((ViewGroup) view("klokpanel")).getChildCount());
		assertTrue(stored("klok").contains("352\t" + today.format(JAN) + " "));
		assertTrue(detail(today).startsWith("Aanwezig= Ja"));
	}

	@Test
	public void monthOverview() {
		launch();
		open("109Klokken");
		YearMonth now = YearMonth.now();
		// The title ends with the overtime total, a possibly negative hours:minutes value such as
		// -3:45.
		assertTrue(texts().toString(), shown("Klokuren").getText().toString().matches(title(now) + "-?\\d+:\\d\\d"));
		assertTrue(view(now.atEndOfMonth().format(JAN)).getGlobalVisibleRect(new Rect()));
		LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
		monthOf(monday.minusDays(7));
		assertEquals("Aanwezig= Ja\nLunch=0:00\nTusenuren=0:30\nGesnipperd=Nee", detail(monday.minusDays(7)));
		monthOf(monday.minusDays(18));
		assertEquals("Aanwezig= Nee\nLunch=0:00\nTusenuren=0:00\nGesnipperd=8:00", detail(monday.minusDays(18)));
		click("btweeklater");
		assertTrue(shown("Klokuren").getText().toString().startsWith(title(YearMonth.from(monday.minusDays(18)).plusMonths(1))));
	}

	/** The month steps wrap the year; the grid puts each day under its weekday, a row per week from Sunday on. */
	@Test
	public void monthStepsAndGrid() {
		launch();
		open("109Klokken");
		YearMonth m = YearMonth.now();
		do {
			click("btweeklater");
			m = m.plusMonths(1);
		} while (m.getMonthValue() != 1);
		assertTrue(shown("Klokuren").getText().toString().startsWith(title(m)));
		click("btweekeerder");
		YearMonth dec = m.minusMonths(1);
		assertTrue(shown("Klokuren").getText().toString().startsWith(title(dec)));
		// offset is the first day's column with Sunday as 0: getValue runs from 1 for Monday to 7
		// for Sunday, so % 7 maps Sunday to 0. rows counts steps from the first row to the last,
		// e.g. a 31-day month starting on a Wednesday (offset 3) gives (30 + 3) / 7 = 4.
		int offset = dec.atDay(1).getDayOfWeek().getValue() % 7, rows = (dec.lengthOfMonth() - 1 + offset) / 7;
		View first = view(dec.atDay(1).format(JAN)), last = view(dec.atEndOfMonth().format(JAN));
		// Column width and row height are measured from the panel and from the first and last
		// buttons, not assumed. Every button is then checked against both within one pixel.
		float width = view("klokpanel").getWidth() / 7f, height = (last.getTop() - first.getTop()) / (float) rows;
		for (LocalDate d = dec.atDay(1); !d.isAfter(dec.atEndOfMonth()); d = d.plusDays(1)) {
			View b = view(d.format(JAN));
			assertEquals(d.toString(), d.getDayOfWeek().getValue() % 7 * width, b.getLeft(), 1);
			assertEquals(d.toString(), first.getTop() + (d.getDayOfMonth() - 1 + offset) / 7 * height, b.getTop(), 1);
		}
	}
}
