/*
 * Robolectric tests of sign-up for a device id the server does not know. registersWithCode types a
 * code, taps register, then checks the dialog, the user text shown, the stored "Gebruiker" row and
 * the employee id global. requestIsMailed fills the request form and reads the mails the test
 * server writes into its outbox folder.
 */
package hh.bouw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import hh.bouw.erp.ErpServer;

/** The account screen on a device the ERP does not know: the app opens it at start. */
public class AccountTest extends AppTest {
	@Override
	protected String device() {
		// Overrides the default device, so the server treats this app as not yet registered.
		return "robo9999";
	}

	private void type(String tag, String text) {
		((EditText) view(tag)).setText(text);
	}

	private static String dialogMessage() {
		return String.valueOf(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/** An unknown device opens the Account screen and is asked to sign up; a known device's code signs in as its user. */
	@Test
	public void registersWithCode() throws Exception {
		launch();
		assertEquals("Account", main._geopendscherm);
		// On opening, the unknown device gets the sign-up prompt as a message box.
		assertTrue(dialogMessage().startsWith("App is nog niet aangemeld"));
		assertNotNull(view("aanvraagpanel"));
		type("codeet", "robo0407");
		click("regbutton");
		assertEquals("Druk op de streepjes linksboven om te beginnen", dialogMessage());
		assertTrue(((EditText) view("codeet")).getText().toString(), texts().toString().contains("Omschrijving = Piet Uitvoerder"));
		csql db = new csql();
		db._initialize(b4xpages._mainpage(null).getBA());
		malg._eigenschaptype user = db._laadeigenschap("Gebruiker");
		assertEquals("piet (u)(k)", user.Waarde1);
		assertEquals("407", user.Waarde5);
		assertEquals("457", starter._werknemerid);
	}

	/** The request goes out as a mail the stand-in keeps; without an "@" the fixed address sends it. */
	@Test
	public void requestIsMailed() throws Exception {
		launch();
		type("voornaamtext", "Jan");
		type("achternaamtext", "Jansen");
		type("telefoonnummertext", "0612345678");
		type("emailtext", "jan.jansen");
		click("aanvraagbutton");
		assertNull(view("aanvraagpanel"));
		assertEquals("Wacht op reactie vanuit kantoor", dialogMessage());
		List<String> mails = outbox();
		assertEquals(1, mails.size());
		String mail = mails.get(0);
		// The address typed into emailtext has no "@", so the fixed address is used as the sender,
		// and it is also the recipient.
		assertTrue(mail, mail.startsWith("Van: Jan Jansen <aanmelding@bedrijf.example>\nAan: aanmelding@bedrijf.example\n"));
		assertTrue(mail, mail.contains("Onderwerp: Aanvraag voor aanmelding voor bouw app"));
		assertTrue(mail, mail.contains("0612345678") && mail.contains("BOUW-robo9999"));

		// A second request, now with a valid address, must show that address as the sender.
		click("regbutton");
		type("emailtext", "jan@jansen.example");
		click("aanvraagbutton");
		assertTrue(outbox().get(1).startsWith("Van: Jan Jansen <jan@jansen.example>"));
	}

	/** The kept mails, oldest first. */
	private static List<String> outbox() throws Exception {
		Path dir = ErpServer.dir().resolve("outbox");
		try (Stream<Path> files = Files.list(dir)) {
			// Files.list has no set order, so the paths are sorted by name. outbox().get(1) relies
			// on the second mail's name sorting after the first.
			return files.sorted().map(p -> {
				try {
					return Files.readString(p);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}).toList();
		}
	}
}
