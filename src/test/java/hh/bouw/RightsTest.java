/*
 * Drives the Rechten screen as user 8. It filters the users, opens one, adds and removes a device
 * id, renames the user and saves, then signs in with the new id to show the server table changed.
 * Dialog fields and buttons carry no String tag, so the helpers find them as the last untagged
 * view of a kind.
 */
package hh.bouw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;

import org.junit.Test;

import hh.bouw.erp.ErpServer;
import hh.bouw.launcher.AppLauncher;

/** The Rechten screen of user 8: users and their device ids. */
public class RightsTest extends AppTest {
	/** The last shown view (the one on top) of this class (and this text, when given) that has no designer tag. */
	private static <T extends View> T untagged(View root, Class<T> kind, String text) {
		// The one-element array lets the lambda keep the match. Returning false makes find visit
		// every view, so the last match, the dialog on top, wins.
		View[] last = { null };
		AppLauncher.find(root, v -> {
			if (kind.isInstance(v) && !(v.getTag() instanceof String)
					&& (text == null || ((TextView) v).getText().toString().equals(text)))
				last[0] = v;
			return false;
		});
		return kind.cast(last[0]);
	}

	/** Opens an input dialog; its focused field blinks, so the Looper is run only until now. */
	private void openDialog(View v, boolean longPress) {
		if (longPress)
			v.performLongClick();
		else
			v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types into the open input dialog and presses its OK. */
	private void answer(String text) {
		// Both lookups take the last match, so fields or OK buttons behind the dialog are passed
		// over.
		untagged(root, EditText.class, null).setText(text);
		untagged(root, Button.class, "OK").performClick();
		settle();
	}

	private View text(String t) {
		return untagged(root, TextView.class, t);
	}

	@Test
	public void editsDeviceIdsOfAUser() throws Exception {
		launch();
		open("109Rechten");
		assertTrue(texts().containsAll(java.util.List.of("Anton Beheer", "Piet Uitvoerder", "Kees Monteur", "Zonder Rechten")));
		openDialog(view("btzoek"), false);
		answer("robo0407");
		assertFalse(texts().contains("Anton Beheer"));

		text("Piet Uitvoerder").performClick();
		settle();
		assertEquals("Piet Uitvoerder\nID:407\nTEL:0612340407\nMAIL:", ((TextView) view("subgebruikerslabel")).getText().toString());
		EditText add = (EditText) view("subtoevoegtekst");
		add.setText("BOUW-robo0999");
		// Done on the keyboard adds the typed id, giving two ids in the list.
		add.onEditorAction(EditorInfo.IME_ACTION_DONE);
		settle();
		ListView ids = untagged(root, ListView.class, null);
		assertEquals(2, ids.getCount());
		// A long press on the first id removes it, leaving one.
		ids.getOnItemLongClickListener().onItemLongClick(ids, ids.getChildAt(0), 0, 0);
		settle();
		assertEquals(1, ids.getCount());
		// A long press on the label opens the rename dialog.
		openDialog(view("subgebruikerslabel"), true);
		answer("piet (u)(k)(d)");
		click("subok");

		String users = Files.readString(ErpServer.dir().resolve("users.tsv"));
		// The users table must hold the new name right after id 407, and the added device id
		// followed by J.
		assertTrue(users, users.contains("407\tpiet (u)(k)(d)\tgeheim407\t") && users.contains("\tBOUW-robo0999\tJ"));
		// that device id now signs in as user 407, with the new name
		click("accountimview");
		((EditText) view("codeet")).setText("robo0999");
		// Signing in with the new code must give user 407 under its new name.
		click("regbutton");
		assertEquals("407", starter._gebruikersid);
		assertEquals("piet (u)(k)(d)", starter._gebruikersnaam);
	}
}
