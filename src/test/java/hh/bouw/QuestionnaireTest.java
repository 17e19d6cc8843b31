/*
 * Fills in questionnaires opened from the sidebar and checks the answers on screen and as stored
 * in the Rapporten table of Instellingen.db for parent 24016-actueel. It then exercises viewing,
 * sending, wiping and syncing against ErpServer. Answer widgets are found by their tag, the
 * question item, so answer(), pick() and type() work by question text. Each change is followed by
 * settle() so the app's handlers run before the next check. Photos come from ReportsTest.camera
 * and are checked in the question's strip, in storage and on the server.
 */
package hh.bouw;

import static hh.bouw.ReportsTest.served;
import static hh.bouw.ReportsTest.yes;
import static hh.bouw.launcher.AppLauncher.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.shadows.ShadowAlertDialog;

import hh.bouw.erp.ErpServer;

/** Questionnaires: answers by type, photos and floor-plan marks, view, send, wipe; the #GEBRUIKERS list. */
public class QuestionnaireTest extends AppTest {
	/**
	 * TestName is read in device(), so the device can depend on the running test.
	 */
	@Rule
	public TestName name = new TestName();

	/** Kees (not in the #GEBRUIKERS list of the wishes) for the refusal, else user 8. */
	@Override
	protected String device() {
		return name.getMethodName().contains("Refused") ? "robo0012" : "robo0008";
	}

	/** Opens order 24016, then the questionnaire of the sidebar item. */
	void questionnaire(String key) {
		launch();
		openOrder("24016");
		open(key);
	}

	<T extends View> T answer(Class<T> type, String question) {
		// find returns the first view of the given type whose tag is the question item with
		// exactly that text.
		return type.cast(find(root, v -> type.isInstance(v) && v.getTag() instanceof malg._rapportitemtype
				&& ((malg._rapportitemtype) v.getTag()).Omschrijving.equals(question)));
	}

	void pick(String question, int... options) {
		ListView lv = answer(ListView.class, question);
		for (int o : options) {
			// The option index serves as both position and id; a multi-choice list toggles, so
			// picking the same index twice leaves it off.
			lv.performItemClick(null, o, o);
			settle();
		}
	}

	void type(String question, String text) {
		// Setting the text is a change the app stores at once; settle() lets that run.
		answer(EditText.class, question).setText(text);
		settle();
	}

	/** The photo button of a question (its tag is the strip of photos, whose tag is the question). */
	View photoButton(String question) {
		// The photo button is recognised by its tag being a HorizontalScrollView, whose own tag is
		// the question item.
		return find(root, v -> v instanceof Button && v.getTag() instanceof HorizontalScrollView
				&& ((malg._rapportitemtype) ((View) v.getTag()).getTag()).Omschrijving.equals(question));
	}

	/** The photos shown in a question's strip. */
	List<String> strip(String question) {
		List<String> out = new ArrayList<>();
		// The strip's first child holds one view per photo, tagged with the photo's file name.
		ViewGroup p = (ViewGroup) ((ViewGroup) photoButton(question).getTag()).getChildAt(0);
		for (int i = 0; i < p.getChildCount(); i++)
			out.add(String.valueOf(p.getChildAt(i).getTag()));
		return out;
	}

	/** The stored answers: question -> answer | remark | photos. */
	Map<String, String> stored() {
		Map<String, String> m = new TreeMap<>();
		// The database is read-only here and is closed after each call by try-with-resources.
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(app.getFilesDir(), "Instellingen.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
				Cursor c = db.rawQuery("SELECT Omschrijving, AntwoordAndre, ExtraOpmerkingAntwoordAndre, FotosAntwoordAndre "
						+ "FROM Rapporten WHERE Parentrapport = ?", new String[] { "24016-actueel" })) {
			while (c.moveToNext())
				m.put(c.getString(0), c.getString(1) + " | " + c.getString(2) + " | " + c.getString(3).replace("\n", ";"));
		}
		return m;
	}

	String shared(String name) throws Exception {
		return Files.readString(PhotosTest.shared(name).toPath());
	}

	@Test
	public void answersOfEachTypeAreStoredOnEveryChangeAndShownAgain() throws Exception {
		questionnaire("108LMRA");
		pick("Is de werkplek veilig bereikbaar?", 1);
		((EditText) find(root, v -> v instanceof EditText && ((EditText) v).getHint().toString().startsWith("Toelichting")))
				.setText("Ladder");
		// Options 0 and 2 are ticked and 4 is ticked then unticked, giving the stored flags
		// 1;0;1;0;0; with one per option.
		pick("Welke PBM worden gedragen?", 0, 2, 4, 4);
		type("Beschrijf de werkzaamheden", "Steiger opbouwen");
		// a long press offers quick answers: Ja or NVT
		answer(EditText.class, "Opmerkingen voor de uitvoerder").performLongClick();
		settle();
		// -2 is BUTTON_NEGATIVE, which gives the NVT answer.
		ShadowAlertDialog.getLatestAlertDialog().getButton(-2).performClick();
		settle();
		// The single choice stores the picked index, 1, plus the remark typed under it; parts
		// never set are empty strings.
		Map<String, String> want = Map.of("Is de werkplek veilig bereikbaar?", "1 | Ladder | ", "Welke PBM worden gedragen?",
				"1;0;1;0;0; |  | ", "Beschrijf de werkzaamheden", "Steiger opbouwen |  | ", "Opmerkingen voor de uitvoerder",
				"NVT |  | ");
		assertEquals(new TreeMap<>(want), stored());
		// Leaving for another questionnaire and coming back rebuilds the form from storage, and
		// must not alter what is stored.
		open("108VGM");
		open("108LMRA");
		assertEquals("Steiger opbouwen", answer(EditText.class, "Beschrijf de werkzaamheden").getText().toString());
		assertEquals("NVT", answer(EditText.class, "Opmerkingen voor de uitvoerder").getText().toString());
		assertEquals(new TreeMap<>(want), stored());
	}

	@Test
	public void erpValuesArePrefilledAndPostedBackOnSend() throws Exception {
		questionnaire("108Adreswijziging");
		// The address fields come prefilled from the ERP order.
		assertEquals("Industrieweg 30", answer(EditText.class, "Adres bouwplaats").getText().toString());
		assertEquals("Apeldoorn", answer(EditText.class, "Plaats bouwplaats").getText().toString());
		type("Adres bouwplaats", "Kanaalweg 12");
		click("zendbutton");
		// Sending posts the changed address back into the server's order record, and the send
		// button is then gone.
		Map<String, String> o = served("orders", "ordernr", "24016");
		assertEquals(List.of("Kanaalweg 12", "Apeldoorn"), List.of(o.get("montageadres"), o.get("montageplaats")));
		assertNull(view("zendbutton"));
	}

	@Test
	public void aUserNotInTheListIsRefused() throws Exception {
		launch();
		open("109Wensen en contact");
		// A user outside the list gets a refusal dialog and the form is not built.
		assertEquals("U heeft helaas geen recht op dit rapport",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(texts().contains("Wat kan er beter?"));
	}

	@Test
	public void aPhotoIsTakenForAQuestionAndDeletedByALongPress() throws Exception {
		questionnaire("108VGM");
		photoButton("Algemene indruk bouwplaats").performClick();
		settle();
		click("selcamerabutton");
		// camera() supplies the taken photo and returns its file name.
		String photo = ReportsTest.camera(app);
		assertEquals(List.of(photo), strip("Algemene indruk bouwplaats"));
		// -1 is stored for a question with no choice made; the ';' after the photo comes from the
		// newline that ends its entry.
		assertEquals("-1 |  | " + photo + ";", stored().get("Algemene indruk bouwplaats"));
		ViewGroup p = (ViewGroup) ((ViewGroup) photoButton("Algemene indruk bouwplaats").getTag()).getChildAt(0);
		// A long press on the photo asks first; yes() confirms, removing it from both strip and
		// storage.
		p.getChildAt(0).performLongClick();
		settle();
		yes();
		assertEquals(List.of(), strip("Algemene indruk bouwplaats"));
		assertEquals("-1 |  | ", stored().get("Algemene indruk bouwplaats"));
	}

	@Test
	public void aLocationIsMarkedWithALetterOnTheFloorPlanAndPhotographed() throws Exception {
		questionnaire("110#28#Stroken fundering");
		photoButton("Wapening volgens tekening?").performClick();
		settle();
		View plan = view("locatiepaneel");
		long t = SystemClock.uptimeMillis();
		// A down and up at (100, 120) in the panel's own coordinates place mark A.
		plan.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 120, 0));
		plan.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 120, 0));
		settle();
		assertEquals("A", ((TextView) view("lokatielabel")).getText().toString());
		find(root, v -> v instanceof Button && ((Button) v).getText().toString().equals("OK")).performClick();
		settle();
		String photo = ReportsTest.camera(app);
		// The photo name joins the answer id 24016161, the mark's letter and a number.
		assertTrue(photo, photo.matches("24016161-A-\\d+\\.jpg"));
		assertEquals(List.of(photo), strip("Wapening volgens tekening?"));
		// the ring with its letter is burnt into the plan, where it was touched
		byte[] png = Files.readAllBytes(PhotosTest.shared("plattegrond-24016.png").toPath());
		Bitmap b = BitmapFactory.decodeByteArray(png, 0, png.length);
		// Touch coordinates are scaled to the bitmap, e.g. a 1000-pixel-wide plan over a 500-pixel
		// panel gives x = 1000 * 100 / 500 = 200; an 80 by 80 box there, clipped to the image, is
		// searched for pure red ignoring alpha, and more than 20 hits count as the ring.
		int x = b.getWidth() * 100 / plan.getWidth(), y = b.getHeight() * 120 / plan.getHeight(), red = 0;
		for (int i = Math.max(0, x - 40); i < Math.min(b.getWidth(), x + 40); i++)
			for (int j = Math.max(0, y - 40); j < Math.min(b.getHeight(), y + 40); j++)
				red += (b.getPixel(i, j) & 0xFFFFFF) == 0xFF0000 ? 1 : 0;
		assertTrue("red " + red, red > 20);
		// Sync uploads the answer with its photo list, the photo itself and the marked plan, whose
		// size must match the local file.
		click("sync");
		Path files = ErpServer.dir().resolve("files/enquetebestanden");
		assertTrue(served("antwoorden", "antwoordid", "24016161").get("fotosdownload").contains(photo));
		assertTrue(Files.exists(files.resolve(photo)));
		assertEquals(png.length, Files.size(files.resolve("plattegrond-24016.png")));
	}

	@Test
	public void kijkBuildsTheReportAsAnHtmlTableAndOpensIt() throws Exception {
		questionnaire("108LMRA");
		pick("Is de werkplek veilig bereikbaar?", 1);
		pick("Welke PBM worden gedragen?", 0, 2);
		type("Beschrijf de werkzaamheden", "Steiger opbouwen");
		click("kijkbutton");
		// Kijk writes rapport.html and opens it with a view intent.
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertTrue(open.getData().toString(), open.getData().toString().endsWith("/rapport.html"));
		String html = shared("rapport.html");
		// The template repeats the exact cell attributes the report writes; %d%% gives e.g. 55%.
		String cell = "<td WIDTH=\"%d%%\" colspan=\"1\" bgcolor=\"%s\">%s</td>";
		// the header of four columns, then the single choice as one coloured cell per option
		assertTrue(html, html.contains("<tr>" + String.format(cell, 55, "lightgray", "<strong>Vraag</strong>")
				+ String.format(cell, 15, "gray", "<strong>Ja</strong>") + String.format(cell, 15, "lightgray", "<strong>Nee</strong>")
				+ String.format(cell, 15, "gray", "<strong>NVT</strong>") + "</tr>"));
		// A single-choice row is the question at 70% and one 10% cell per option, with the picked
		// option, index 1, coloured red.
		assertTrue(html, html.contains("<tr><td WIDTH=\"70%\" colspan=\"1\"><strong>Is de werkplek veilig bereikbaar?</strong></td>"
				+ "<td WIDTH=\"10%\" colspan=\"1\"></td><td WIDTH=\"10%\" colspan=\"1\" bgcolor=\"red\"></td><td WIDTH=\"10%\" colspan=\"1\"></td></tr>"));
		// A multi-choice answer lists the names of the ticked options, 0 and 2, each followed by a
		// space.
		assertTrue(html, html.contains(String.format(cell, 40, "lightyellow", "Helm Bril ")));
		assertTrue(html, html.contains("<td WIDTH=\"40%\" bgcolor=\"lightyellow\"><em>Steiger opbouwen</em></td>"));
		// A separator line names the questionnaire and the order.
		assertTrue(html, html.contains("-------------------LMRA-order: 24016------------------"));
		assertTrue(html, html.startsWith("<html>") && html.endsWith("</html>"));
	}

	@Test
	public void zendMailsTheReportAndUploadsItAsAFile() throws Exception {
		questionnaire("108LMRA");
		type("Beschrijf de werkzaamheden", "Steiger opbouwen");
		click("zendbutton");
		Path outbox = ErpServer.dir().resolve("outbox");
		// Sending writes exactly one mail into the server's outbox, with sender, recipients and
		// subject ahead of the report HTML.
		List<Path> mails = Files.list(outbox).toList();
		assertEquals(1, mails.size());
		String mail = Files.readString(mails.get(0));
		assertTrue(mail, mail.startsWith("Van: Anton Beheer <anton@bedrijf.example>\nAan: uitvoering@bedrijf.example;vgm@bedrijf.example\n"));
		assertTrue(mail, mail.contains("Onderwerp: Checklist LMRA-order [24016]\n\n<html>"));
		String file = shared("Checklist LMRA-order.html");
		assertTrue(file.contains("<em>Steiger opbouwen</em>"));
		// The same HTML is the mail body, the local file under the report's title and the file
		// uploaded to orderbestanden.
		assertTrue(mail.contains(file));
		assertEquals(file, Files.readString(ErpServer.dir().resolve("files/orderbestanden/Checklist LMRA-order.html")));
	}

	@Test
	public void wisClearsTheAnswers() throws Exception {
		questionnaire("108LMRA");
		pick("Is de werkplek veilig bereikbaar?", 0);
		type("Beschrijf de werkzaamheden", "Steiger opbouwen");
		// Wissen asks first; after yes() the fields are empty and no row remains for the order.
		click("wisbutton");
		yes();
		assertEquals("", answer(EditText.class, "Beschrijf de werkzaamheden").getText().toString());
		assertEquals(Map.of(), stored());
	}

	@Test
	public void wkbAnswersComeFromTheServerAndGoBackToIt() throws Exception {
		questionnaire("110#24#Ontgraven");
		// This kind of questionnaire has no send button; its answers go through sync.
		assertNull(view("zendbutton"));
		// The measured depth comes prefilled from the server's stored answer.
		assertEquals("1250", answer(EditText.class, "Gemeten diepte (mm)").getText().toString());
		pick("Ontgravingsdiepte volgens tekening?", 1);
		pick("Gecontroleerd", 2);
		type("Gemeten diepte (mm)", "1300");
		click("sync");
		// Each question has its own answer id: the single choice stores index 1, the text its
		// value, and the multi choice with index 2 ticked stores 0;0;1;.
		assertEquals(List.of("1", "1300", "0;0;1;"), List.of(served("antwoorden", "antwoordid", "24016152").get("vraagantwoord"),
				served("antwoorden", "antwoordid", "24016153").get("vraagantwoord"),
				served("antwoorden", "antwoordid", "24016154").get("vraagantwoord")));
	}
}
