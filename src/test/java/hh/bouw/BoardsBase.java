/*
 * Adds text-based helpers on top of AppTest. shown fails with the full list of shown texts when a
 * text is missing. tap climbs to a parent that listens, and type reaches into wrapped fields.
 * stored reads the server's tables, and screen gives the page the main page currently refreshes.
 */
package hh.bouw;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.nio.file.Files;
import java.time.format.DateTimeFormatter;

import org.robolectric.shadows.ShadowAlertDialog;

import hh.bouw.erp.ErpServer;

/** Helpers of the planning, clock and message tests: taps on shown texts, the screen's class, stored rows. */
abstract class BoardsBase extends AppTest {
	/**
	 * JAN formats a date as yyyyMMdd, the form used in day button tags and in stored clock rows;
	 * DAY formats it as dd-MM.
	 */
	static final DateTimeFormatter JAN = DateTimeFormatter.ofPattern("yyyyMMdd"), DAY = DateTimeFormatter.ofPattern("dd-MM");

	/** The shown text view whose text starts with text. */
	TextView shown(String text) {
		TextView t = byText(root, text);
		if (t == null)
			throw new AssertionError("'" + text + "' is not shown in " + texts());
		return t;
	}

	/** A tap (or a long press) on the text, taken by the nearest view that listens, as a finger does. */
	void tap(String text, boolean longPress) {
		View v = shown(text);
		// Climbs from the text view to the first ancestor with a matching listener, e.g. a row
		// layout around its label.
		while (!(longPress ? v.isLongClickable() : v.hasOnClickListeners()))
			v = (View) v.getParent();
		if (longPress)
			v.performLongClick();
		else
			v.performClick();
		settle();
	}

	void tap(String text) {
		tap(text, false);
	}

	/** Types into a field of the layout; a floating text field holds its edit text inside. */
	void type(String tag, String text) {
		View v = view(tag);
		((EditText) (v instanceof EditText ? v : ((ViewGroup) v).getChildAt(0))).setText(text);
		settle();
	}

	/** The message of the newest message box. */
	static String msgbox() {
		return String.valueOf(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/** The rows of a table of the ERP stand-in, as stored now. */
	static String stored(String table) throws Exception {
		return Files.readString(ErpServer.dir().resolve(table + ".tsv"));
	}

	@SuppressWarnings("unchecked")
	<T> T screen() {
		return (T) b4xpages._mainpage(null)._refreshobject;
	}
}
