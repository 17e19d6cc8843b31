package hh.bouw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import hh.bouw.erp.ErpServer;

/** The rules the jobs rest on: the ERP stand-in's answers as the app's reader takes them, and the URL cache. */
public class ErpReaderTest extends AppTest {
	private cerpcom erp;

	private void start() throws Exception {
		launch();
		erp = new cerpcom();
		erp._initialize(b4xpages._mainpage(null).getBA());
	}

	/** Waits for a resumable sub of the app and gives its result. */
	private Object result(Object sub) {
		Object[] out = { null };
		Common.WaitFor("complete", erp.getBA(), new BA.ResumableSub() {
			@Override
			public void resume(BA ba, Object[] r) {
				out[0] = r[0];
			}
		}, sub);
		settle();
		return out[0];
	}

	/** Every element below the root, as name=text, in document order. */
	private String read(String path, boolean force) throws Exception {
		cxmldocument doc = (cxmldocument) result(erp._geefxmluiturl(erp._hardemanapiurl + path, force));
		StringBuilder b = new StringBuilder();
		for (Object n : doc._linearenodelijst.getObject())
			b.append(((cxmldocument._xmlnode) n).nodeNaam).append('=').append(((cxmldocument._xmlnode) n).nodeTekst).append(';');
		return b.toString();
	}

	/** Each GET of the API (notes/jobs-and-api.md section 2), with two values for its parameter #. */
	@Test
	public void everyPathAnswersFromItsData() throws Exception {
		start();
		DateTimeFormatter jan = DateTimeFormatter.ofPattern("yyyyMMdd");
		LocalDate mon = LocalDate.now().with(DayOfWeek.MONDAY);
		String week = "&xVanaf=" + mon.format(jan) + "&xTotMet=" + mon.plusDays(5).format(jan);
		String[][] calls = {
				{ "/bouwfirma/order/retrieve?xOrderNr=#&xOrdersoort=-&xMetFase=N&props=ordernr,route,MontagePlaats,id,&xml", "24016", "23101" },
				{ "/hardeman/orders/retrieve?xWhereClause=where%20mnt_adres%20like%20%27%#%%27%20and%20mnt_plaats%20like%20%27%%%27&xOpnieuw=J&props=ordernr,montageadres,montagenaam,montageplaats&xml", "Kerk", "Industrie" },
				{ "/hardeman/orderbestanden/getbetonbyordernr?xOrdersoort=-&xOrdernr=#&props=bestandsnaam,bestandsstatus,bestandsdatum&xml", "24016", "23101" },
				{ "/hardeman/orderbestanden/RetrievePlantekeningenEnBerekeningen?xOrdernr=#&props=bestandsnaam,bestandsdatum&xml", "24016", "23101" },
				{ "/bouwfirma/orderbestanden/RetrieveByOrderNr?xOrderSoort=-&xOrdernr=#&xClear=J&xFaseNr=&props=bestandsnaam,bestandsdatum&xml", "24016", "23101" },
				{ "/bouwerp/calcoffertebestanden/RetrieveByOrdernr?xOrdernr=#&props=bestandsnaam,bestandsstatus&xml", "24016", "23101" },
				{ "/hardeman/ftpbestanden/retrievebyordernr?xordernr=#&xml&props=bestandsnaam,bestandsmap,username,password,omschrijving", "24016", "23101" },
				{ "/hardeman/orderbestanden/gettekeningenbyordernr?xOrdersoort=-&xOrdernr=#&props=bestandsnaam,bestandsdatum&xml", "24016", "23101" },
				{ "/hardeman/orderbestanden/getfotosbyordernr?xOrdersoort=-&xOrdernr=#&props=bestandsnaam,bestandsdatum&xml", "24016", "23101" },
				{ "/erpapi/orderbestand/DeleteByNaam?xOrderSoort=-&xOrderNr=24016&xnaam=#&props=id", "PU-1714550000000.jpg", "geen.jpg" },
				{ "/hardeman/relationhandler/VulMetProject?xOrdernr=#&xInclspec=J&xInclStandStructuur=N&xml", "24016", "23101" },
				{ "/hardeman/orderdeelsysteemposnrs/RetrieveBalken?xOrdernr=24016&xDeelsysteem=#&xRevisieDatum=&xWhereAdd=&xMetTotalenPerPosNr=N&xml&props=posnr,aangelasteposnummers", "3", "5" },
				{ "/hardeman/order/RetrieveMetInzet?xOrdernr=#&xOrdersoort=-&xml", "24016", "23101" },
				{ "/hardeman/transporten/retrievevoorplanning?xOrdersoort=-&xOrdernr=#&props=transportdatumgewenst,chauffeurnaam,ritnr,FaseNr&xml", "24016", "23101" },
				{ "/bouwfirma/calcvkbmmws/RetrieveByVkbId?xvkbid=#&xml", "924016", "923101" },
				{ "/hardeman/bestellingen/retrievebyordernr?xOrdersoort=-&xOrderNr=#&xOrderby=&xOnderaanneming=N&xAlle=J&props=id,AlgemeneOms,leveranciernaam,bestandenxml&xml", "24016", "23101" },
				{ "/hardeman/ploegen/Retrievemontageploegen?xploegtypeid=#&xActueel=J&xml", "2", "1" },
				{ "/hardeman/orderpersoneelinzetten/Retrieve?" + week + "&xGroep=4&xTekenaar=#&xml", "3", "4" },
				{ "/bouwerp/orderpersoneelinzet/RetrieveMetPloegLeden?xid=#&xml", "1", "2" },
				{ "/bouwerp/orderpersoneelinzetten/RetrievebyWerknemer?xWerkNemerId=#" + week + "&xInzetsoort=4&xml", "352", "457" },
				{ "/bouwerp/ordercontacten/RetrieveByOrderNrAndSoort?xordersoort=-&xordernr=24016&xcontacttypesoort=#&xml", "1", "4" },
				{ "/hardeman/systeemmeldingen/RetrieveByOntvangerId?xOntvangerId=#&xGelezen=&xml", "8", "407" },
				{ "/hardeman/gebruikers/retrieve?xActueel=#&xml", "J", "N" },
				{ "/acmebouw/enquetetypes/RetrieveVrijgegevenWKB?xordernr=#&props=id,omschrijvingkort,enquetestatus&xml", "24016", "24120" },
				{ "/hardeman/enquetevragen/retrieve?xEnqueteType=#&xClear=J&xml", "22", "20" },
				{ "/hardeman/enquetes/retrieveenquete?xEnqueteToptypeId=8&xTopDomeinwaarde=#&xEnqueteSubTypeid=24&xSubDomeinwaarde=&xDatum=&xml", "24016", "24120" },
				{ "/erpapi/enquetebestand/deletebynaam?xnaam=\\\\fileserver.example\\documenten\\algemeen\\archief\\enquetes\\#&xantwoordid=24016152", "a.jpg", "b.jpg" },
				{ "/voorbeeld/werknemertijden/HaaltijdenVoorKlok?xWerknemerId=#&xJaar=" + mon.getYear() + "&xMaand=" + mon.getMonthValue() + "&props=datum,allekloktijden&xml", "352", "457" } };
		for (String[] c : calls) {
			String a = read(c[0].replace("#", c[1]), true), b = read(c[0].replace("#", c[2]), true);
			assertTrue(c[0], a.contains("=") && !a.equals(b));
		}
		// the download families: a file each, by name
		String[][] files = { { "/download/orderbestanden/||fileserver.example|orders|24016|#", "24016-0042.pdf", "24016-0051.pdf" },
				{ "/download/bestelbestanden/#", "bestelling-8101.pdf", "pakbon-9101.jpg" },
				{ "/download/ftp/#?user=ftp24016&pwd=dr0p24016&map=/24016/uitzetten", "uitzet-peil.txt", "uitzet%20as%20A.dxf" },
				{ "/download/calcoffertebestanden/#", "offerte-24016-v1.pdf", "offerte-23101.pdf" },
				{ "/download/projectbestanden/#", "kozijnstaat.pdf", "spant-detail.pdf" },
				{ "/download/enquetebestanden/||hard-fs|documenten|algemeen|archief|enquetes|#", "plattegrond-24016.png", "24016152-A-1717000000000.jpg" } };
		for (String[] f : files) {
			byte[][] got = new byte[2][];
			for (int i = 0; i < 2; i++) {
				malg._eigenschaptype e = new malg._eigenschaptype();
				e.Initialize();
				e.Naam = "dl" + i;
				e.url = f[0].replace("#", f[i + 1]);
				assertEquals(f[0], true, result(erp._downloadbestand(e, true)));
				got[i] = Files.readAllBytes(new File(starter._sharedfolder, "dl" + i).toPath());
			}
			assertFalse(f[0], java.util.Arrays.equals(got[0], got[1]));
		}
	}

	/** The reader undoes the stand-in's escapes and line breaks and finds records at any depth. */
	@Test
	public void readerTakesTheTextsAsStored() throws Exception {
		start();
		Path users = ErpServer.dir().resolve("users.tsv");
		Files.writeString(users, Files.readString(users).replace("\tKees Monteur\t", "\tKees & Co <K>~\"tweede\" regel\t"));
		List list = (List) result(erp._geefgebuikersenids(true));
		assertEquals(7, list.getSize());
		malg._werknemertype kees = (malg._werknemertype) list.Get(2), jan = (malg._werknemertype) list.Get(3);
		assertEquals("Kees & Co <K>\n\"tweede\" regel", kees.Omschrijving);
		assertEquals("BOUW-robo0021;BOUW-tablet21", jan.servicedeviceid);
		assertEquals("219", jan.werknemerid);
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
