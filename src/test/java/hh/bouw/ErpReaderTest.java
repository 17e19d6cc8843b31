/*
 * Checks how the app's cerpcom reader turns ErpServer answers into records, and how its per-URL
 * cache behaves. Each test first calls start, which launches the app and builds a fresh cerpcom.
 * result runs one of cerpcom's resumable subs to completion and returns its value. read flattens
 * an XML answer into a string that can be compared. The tests edit the server's TSV files between
 * calls, which tells a fresh fetch apart from a cached one.
 */
package hh.bouw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import hh.bouw.erp.ErpServer;

/** The rules the jobs rest on: the ERP stand-in's answers as the app's reader takes them, and the URL cache. */
public class ErpReaderTest extends AppTest {
	/**
	 * Set by start, and used by result and read, so start must run before either of them.
	 */
	private cerpcom erp;

	private void start() throws Exception {
		launch();
		erp = new cerpcom();
		// _initialize needs the main page's BA, which only exists after launch.
		erp._initialize(b4xpages._mainpage(null).getBA());
	}

	/** Waits for a resumable sub of the app and gives its result. */
	private Object result(Object sub) {
		// A one-element array lets the anonymous callback hand its value out; it stays null if the
		// sub has not completed by the time settle returns.
		Object[] out = { null };
		Common.WaitFor("complete", erp.getBA(), new BA.ResumableSub() {
			@Override
			public void resume(BA ba, Object[] r) {
				out[0] = r[0];
			}
		}, sub);
		// settle runs the app's pending work, so the callback has fired before out[0] is read.
		settle();
		return out[0];
	}

	/** Every element below the root, as name=text, in document order. */
	private String read(String path, boolean force) throws Exception {
		// The URL is the app's API base plus path; force true makes the reader fetch anew instead
		// of using its cache.
		cxmldocument doc = (cxmldocument) result(erp._geefxmluiturl(erp._hardemanapiurl + path, force));
		// Each node adds name=text; to the string, so a node named naam with text x gives
		// "naam=x;".
		StringBuilder b = new StringBuilder();
		for (Object n : doc._linearenodelijst.getObject())
			b.append(((cxmldocument._xmlnode) n).nodeNaam).append('=').append(((cxmldocument._xmlnode) n).nodeTekst).append(';');
		return b.toString();
	}

	/** The reader undoes the stand-in's escapes and line breaks and finds records at any depth. */
	@Test
	public void readerTakesTheTextsAsStored() throws Exception {
		start();
		Path users = ErpServer.dir().resolve("users.tsv");
		// The new name holds &, <, >, a quote and a ~, which the reader must give back as a line
		// break, as the assertion below expects.
		Files.writeString(users, Files.readString(users).replace("\tKees Monteur\t", "\tKees & Co <K>~\"tweede\" regel\t"));
		List list = (List) result(erp._geefgebuikersenids(true));
		// Seven users are served; index 2 is the edited user, and index 3 has two device ids
		// joined by ';'.
		assertEquals(7, list.getSize());
		malg._werknemertype kees = (malg._werknemertype) list.Get(2), jan = (malg._werknemertype) list.Get(3);
		assertEquals("Kees & Co <K>\n\"tweede\" regel", kees.Omschrijving);
		assertEquals("BOUW-robo0021;BOUW-tablet21", jan.servicedeviceid);
		assertEquals("219", jan.werknemerid);
		// An empty phone field comes through as an empty string.
		assertEquals("", ((malg._werknemertype) list.Get(4)).werknemertelefoon);
	}

	/** Without force a cached answer is used; force fetches anew; an unreachable server falls back to the cache. */
	@Test
	public void cacheForceAndFallback() throws Exception {
		start();
		String path = "/hardeman/ploegen/Retrievemontageploegen?xploegtypeid=2&xActueel=J&xml";
		String first = read(path, false);
		Path crews = ErpServer.dir().resolve("ploegen.tsv");
		Files.writeString(crews, Files.readString(crews).replace("Ploeg Jansen", "Ploeg Noord"));
		assertEquals(first, read(path, false));
		String fresh = read(path, true);
		assertTrue(fresh, fresh.contains("Ploeg Noord") && !first.contains("Ploeg Noord"));
		ErpServer.stop();
		assertEquals(fresh, read(path, true));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("kan server niet bereiken"));
	}
}
