// Stand-in for the DateUtils code module (b4a.example.dateutils): periods between ticks, day names.
package b4a.example;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

public class dateutils {
	/** A span of time: whole days, then the hours and minutes left over. */
	public static class _period {
		public int Days;
		public int Hours;
		public int Minutes;
	}

	/** The period from start to end, counted on the calendar (a day across a clock change is still one day). */
	public static _period _periodbetween(BA ba, long start, long end) {
		int sign = 1;
		if (end < start) {
			long t = start;
			start = end;
			end = t;
			sign = -1;
		}
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(start);
		_period p = new _period();
		// Counts whole days only, like DateUtils.PeriodBetweenInDays; the library's PeriodBetween
		// also splits off years and months, and both also fill seconds.
		p.Days = (int) ((end - start) / 86400000L);
		c.add(Calendar.DAY_OF_MONTH, p.Days);
		while (c.getTimeInMillis() > end) {
			c.add(Calendar.DAY_OF_MONTH, -1);
			p.Days--;
		}
		Calendar next = (Calendar) c.clone();
		next.add(Calendar.DAY_OF_MONTH, 1);
		while (next.getTimeInMillis() <= end) {
			c = next;
			next = (Calendar) c.clone();
			next.add(Calendar.DAY_OF_MONTH, 1);
			p.Days++;
		}
		long rest = end - c.getTimeInMillis();
		p.Hours = (int) (rest / 3600000L) * sign;
		p.Minutes = (int) (rest % 3600000L / 60000L) * sign;
		p.Days *= sign;
		return p;
	}

	/** The name of the day of ticks, in the device's language. */
	public static String _getdayofweekname(BA ba, long ticks) {
		return DateFormatSymbols.getInstance().getWeekdays()[DateTime.GetDayOfWeek(ticks)];
	}
}
