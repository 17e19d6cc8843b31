/*
 * Exercises the messages screen: which screen opens at launch, how messages are listed and styled
 * by their read flag and status, and how swipe actions change those values. It also covers opening
 * a message or its task link, and sending a new message. device picks the logged-in user from the
 * running test's name, so a method's suffix decides whose data it sees. Assertions read the screen
 * and the meldingen rows stored by the ErpServer.
 */
package hh.bouw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;

import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

import hh.bouw.erp.ErpServer;
import hh.bouw.launcher.AppLauncher;

/** The messages of Anton Beheer (user 8); tests named ...Jan or ...Piet run as users 21 and 407. */
public class MessagesTest extends BoardsBase {
	/**
	 * JUnit fills this in before each test, so device can read the method name.
	 */
	@Rule
	public TestName name = new TestName();

	@Override
	protected String device() {
		String n = name.getMethodName();
		// For example, noMessageKeepsMainPageJan ends in Jan and runs as robo0021; any other
		// ending runs as robo0008.
		return n.endsWith("Jan") ? "robo0021" : n.endsWith("Piet") ? "robo0407" : "robo0008";
	}

	private cberichten page() {
		return screen();
	}

	/** Opens the actions of the message whose text starts with text and taps one. */
	private void swipe(String text, String action) {
		// Swipes every message whose text starts with text, so the prefix should match exactly
		// one; index i is the message's place in _alleberichten.
		for (int i = 0; i < page()._alleberichten.getSize(); i++)
			if (((malg._eigenschaptype) page()._alleberichten.Get(i)).Waarde.startsWith(text))
				page()._swipe.swipe(i);
		// Settles first so the swiped row's action buttons are on screen before tap looks for
		// them.
		settle();
		tap(action);
	}

	/** The stored row of a message: receiver, sender, date, text, read flag, status. */
	private static String row(String id) throws Exception {
		// The id is appended to a fixed prefix, so "1" selects the row ending in ...0001; get
		// throws when no such row is stored.
		return stored("meldingen").lines().filter(l -> l.startsWith("5f0c1a2e-0000-4000-9000-00000000000" + id)).findFirst().get();
	}

	@Test
	public void unreadMessageOpensMessages() {
		launch();
		// The screen title comes first, so an unread message made the messages screen the start
		// screen.
		assertEquals("Berichen", texts().get(0));
		assertTrue(texts().contains("Wil je de tekeningen van 24016 controleren?"));
	}

	@Test
	public void noMessageKeepsMainPageJan() {
		launch();
		assertFalse(texts().contains("Berichen"));
		AppLauncher.openDrawer(root);
		// With no messages the main page stays; the drawer begins with the user's name and the
		// ORDER group.
		assertEquals("[Jan Enquete, ▼ ORDER]", texts().subList(0, 2).toString());
		assertTrue(texts().contains("▼ PERSOONLIJK"));
	}

	@Test
	public void messageList() throws Exception {
		launch();
		// Twelve texts: the title, five pairs of header (date, sender, "Aan:" receiver) and
		// message text, then the plus button's "+".
		assertEquals("[Berichen, 05-06-2024 09:00:00     Piet Uitvoerder\nAan:Anton Beheer, #Taak voor order:\n24016, "
				+ "04-06-2024 16:40:00     Kees Monteur\nAan:Anton Beheer, Kraan staat morgen om 7 uur klaar, "
				+ "07-06-2024 08:00:00     Piet Uitvoerder\nAan:Anton Beheer, Nieuwe app-versie, tik om te installeren\n#Update, "
				+ "20-05-2024 10:00:00     Jan Enquete\nAan:Anton Beheer, Oud bericht, "
				+ "03-06-2024 08:15:00     Piet Uitvoerder\nAan:Anton Beheer, Wil je de tekeningen van 24016 controleren?, +]",
				texts().subList(0, 12).toString());
		// Bold marks an unread message and italic a deleted one.
		assertTrue(shown("Wil je").getTypeface().isBold());
		assertFalse(shown("Kraan").getTypeface().isBold());
		assertTrue(shown("Oud bericht").getTypeface().isItalic());
		assertTrue(view("plusbutton").getGlobalVisibleRect(new Rect()));
		// A new unread row (flag N, status 0) for user 8 from user 12, written straight into the
		// server's data.
		Files.writeString(ErpServer.dir().resolve("meldingen.tsv"), "5f0c1a2e-0000-4000-9000-000000000009\t8\t12\t20240608 07:00:00\tBus staat klaar\tN\t0\n",
				StandardOpenOption.APPEND);
		// The pull reloads from the server, so the new row shows without a relaunch.
		page()._swipe.pull();
		settle();
		assertTrue(texts().contains("Bus staat klaar"));
	}

	@Test
	public void openMessage() throws Exception {
		launch();
		tap("Wil je");
		// Opening the message stores flag J and status 1 on the server.
		assertTrue(row("1").endsWith("\tWil je de tekeningen van 24016 controleren?\tJ\t1"));
		assertFalse(shown("Wil je").getTypeface().isBold());
		// A message starting with #Taak opens its order, which sets main._huidigeordernummer.
		tap("#Taak");
		assertEquals(24016, main._huidigeordernummer);
		assertTrue(texts().toString(), texts().contains("Betreft   : Stempels plaatsen"));
		// Returns to the messages through the drawer item tagged 109Berichten.
		open("109Berichten");
		tap("Nieuwe app-versie");
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
		// The #Update message starts an install intent for the apk instead of opening an order.
		assertTrue(install.getDataString().endsWith("harbouw.apk"));
	}

	@Test
	public void swipeReadAndDelete() throws Exception {
		launch();
		swipe("Wil je", "Gelezen");
		assertTrue(row("1").endsWith("\tJ\t1"));
		assertFalse(shown("Wil je").getTypeface().isBold());
		swipe("Kraan", "Wissen");
		// Wissen stores flag G and status 3, and the row turns italic.
		assertTrue(row("2").endsWith("\tG\t3"));
		assertTrue(shown("Kraan").getTypeface().isItalic());
	}

	/** Read toggles back to unread; delete on a deleted message puts it back, unread. */
	@Test
	public void readAndDeleteTurnBack() throws Exception {
		launch();
		swipe("Kraan", "Gelezen");
		// Gelezen on a message already read sets the flag back to N while the status stays 1.
		assertTrue(row("2").endsWith("\tN\t1"));
		assertTrue(shown("Kraan").getTypeface().isBold());
		swipe("Oud bericht", "Wissen");
		// Wissen on a deleted message restores flag N and status 0.
		assertTrue(row("4").endsWith("\tOud bericht\tN\t0"));
		assertFalse(shown("Oud bericht").getTypeface().isItalic());
	}

	@Test
	public void newMessageToAFitter() throws Exception {
		launch();
		click("plusbutton");
		click("btmonteurs");
		tap("Kees Monteur");
		type("berichttekst", "Steiger controleren");
		click("berichtzendbutton");
		// Receiver 12, sender 8, a date stored with seconds 00, then unread.
		assertTrue(stored("meldingen").lines().anyMatch(l -> l.matches(".*\t12\t8\t\\d{8} \\d\\d:\\d\\d:00\tSteiger controleren\tN\t0")));
		open("109Berichten");
		click("plusbutton");
		click("allebutton");
		// The alle list also shows sent messages, with the sender above "Aan:" and the receiver.
		assertTrue(String.join("|", texts()).contains("Anton Beheer\nAan:Kees Monteur|Steiger controleren"));
	}

	@Test
	public void alleOnlyForUser8Piet() {
		launch();
		click("plusbutton");
		// User 407 gets no allebutton, but the compose form with Verzend still opens.
		assertNull(view("allebutton"));
		assertTrue(texts().contains("Verzend"));
	}
}
