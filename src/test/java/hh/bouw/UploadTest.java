package hh.bouw;

import static hh.bouw.PhotosTest.db;
import static hh.bouw.PhotosTest.jpeg;
import static hh.bouw.PhotosTest.pending;
import static hh.bouw.PhotosTest.queued;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import hh.bouw.erp.ErpServer;
import hh.bouw.launcher.AppLauncher;

/** The upload queue: on the service's timer, and by hand with the sync icon and the settings screen's label. */
public class UploadTest extends AppTest {
	static final String PHOTO = "AB-1717000000000.jpg";

	static String served(String table) throws Exception {
		return Files.readString(ErpServer.dir().resolve(table + ".tsv"));
	}

	/** The services stopped and started since the last call, in order: "-name" or "+name". */
	static List<String> services() {
		// The shadow's getNext calls remove each intent they return, which is why a second call
		// lists only newer starts and stops. All stops come first and then all starts.
		ShadowApplication a = shadowOf(RuntimeEnvironment.getApplication());
		List<String> out = new ArrayList<>();
		for (Intent i; (i = a.getNextStoppedService()) != null;)
			out.add("-" + i.getComponent().getShortClassName());
		for (Intent i; (i = a.getNextStartedService()) != null;)
			out.add("+" + i.getComponent().getShortClassName());
		return out;
	}

	@Test
	public void theSyncIconUploadsThePendingPhotosWithTheServiceStopped() throws Exception {
		launch();
		queued(PHOTO, jpeg(40, 30, 0), "24016");
		// Drains the starts from launch, so the assertion below sees only what the click did.
		services();
		click("sync");
		// getShortClassName begins with a dot because the service class lies in the app's own
		// package.
		assertEquals(List.of("-.sservices", "+.sservices"), services());
		assertTrue(view("sync").isShown());
		// the stand-in lists the photo for the order, the file came along, and it waits no longer
		assertTrue(served("files").contains("24016\tfoto\t\\\\fileserver.example\\fotos\\24001\\24016\\" + PHOTO));
		// Equal byte counts show that the whole file reached the server unchanged in size.
		assertEquals(Files.size(PhotosTest.shared(PHOTO).toPath()),
				Files.size(ErpServer.dir().resolve("files/orderbestanden/" + PHOTO)));
		assertEquals("Geupload", db()._laadeigenschap(PHOTO).Soort);
		assertEquals(List.of(), pending("*"));
	}

	@Test
	public void theBackgroundServiceUploadsOnItsTimer() throws Exception {
		launch();
		queued(PHOTO, jpeg(40, 30, 0), "24016");
		// The two idle steps bracket the timer: after 14 minutes the photo still waits, and after
		// one minute more it has been sent.
		ServiceController<sservices> service = Robolectric.buildService(sservices.class).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
		assertEquals(List.of(PHOTO), pending("24016"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		service.destroy();
		settle();
		assertTrue(served("files").contains(PHOTO));
		assertEquals(List.of(), pending("24016"));
	}

	@Test
	public void theSettingsSyncLabelUploadsReportsAndQuestionnaireAnswers() throws Exception {
		launch();
		malg._verslagtype v = new malg._verslagtype();
		v.Initialize();
		v.Bestanden.Initialize();
		v.GUID = "c0ffee00-0000-4000-8000-000000000001";
		v.UploadStatus = "Uploaden";
		v.Status = "Nieuw";
		v.Ordernummer = "24016";
		v.Omschrijving = "Bezoek";
		v.ContactType = "17";
		v.Aanmaakdatum = "1718000000000";
		v.Betreft = "Stempels geplaatst";
		db()._bewaarverslag(v);
		malg._rapportitemtype a = new malg._rapportitemtype();
		a.Initialize();
		a.IDjan = "153";
		a.Parentrapport = "24016-actueel";
		a.EnqueteTypeId = "30";
		a.AntwoordJanID = "24016153";
		a.AntwoordAndre = "1300";
		a.UploadStatus = "TeUploaden";
		a.Ordernummer = "24016";
		db()._bewaarrapportitem(a);

		AppLauncher.openDrawer(root);
		click("instellingenimview");
		services();
		click("timerlabel");
		assertEquals(List.of("-.sservices", "+.sservices"), services());
		// Besides the date and time, the label must end in "/15"; spaces may lead and may sit
		// between date and time.
		assertTrue(((TextView) view("timerlabel")).getText().toString().matches("\\s*Sync om \\d\\d-\\d\\d-\\d{4}\\s+\\d\\d:\\d\\d/15"));
		assertTrue(served("contacten").contains(v.GUID + "\t24016\t17"));
		assertTrue(served("contacten").contains("Stempels geplaatst"));
		assertTrue(served("antwoorden").contains("24016153\t1300"));
		assertEquals(0, db()._geefnogteuploadenverslagen("*", "").getSize());
		assertEquals(0, db()._geefteuploadenrapportitems().getSize());
	}

	@Test
	public void aFailedPhotoIsTriedAgainUpToTheCapAndAPullStartsItOver() throws Exception {
		launch();
		// one photo near the cap, one whose file is gone (its upload fails)
		queued(PHOTO, jpeg(40, 30, 0), "24016");
		malg._eigenschaptype near = db()._laadeigenschap(PHOTO);
		// Starting this photo's Waarde7 at 9 puts it at the cap. The later asserts show that each
		// sync adds one to the counter without sending the photo.
		near.Waarde7 = "9";
		db()._bewaareigenschap(near);
		queued("AB-1717000000001.jpg", jpeg(40, 30, 0), "24016");
		// With its shared copy gone, this photo's upload fails on every try, so its counter climbs
		// 1, 2.
		PhotosTest.shared("AB-1717000000001.jpg").delete();

		click("sync");
		assertEquals("10", db()._laadeigenschap(PHOTO).Waarde7);
		assertEquals("1", db()._laadeigenschap("AB-1717000000001.jpg").Waarde7);
		click("sync");
		assertEquals("11", db()._laadeigenschap(PHOTO).Waarde7);
		assertEquals("2", db()._laadeigenschap("AB-1717000000001.jpg").Waarde7);
		assertFalse(served("files").contains(PHOTO));
		assertEquals(2, pending("24016").size());

		// a pull on the photo grid sets every counter back
		PhotosTest.photos(this);
		PhotosTest.pull(root);
		click("sync");
		assertTrue(served("files").contains(PHOTO));
		assertEquals("Geupload", db()._laadeigenschap(PHOTO).Soort);
		// After the pull the failing photo shows 1 again, which fits a reset to 0 followed by this
		// one failed sync.
		assertEquals("1", db()._laadeigenschap("AB-1717000000001.jpg").Waarde7);
		assertEquals(List.of("AB-1717000000001.jpg"), pending("24016"));
	}

	@Test
	public void thePendingPhotoQueryTakesEveryKindForTheQueueAndOnlyOrderPhotosForTheGrid() throws Exception {
		launch();
		queued("AB-1.jpg", jpeg(8, 6, 0), "24016");
		queued("AB-2.jpg", jpeg(8, 6, 0), "23101");
		queued("AB-3.jpg", jpeg(8, 6, 0), "24016");
		malg._eigenschaptype done = db()._laadeigenschap("AB-3.jpg");
		done.Soort = "Geupload";
		db()._bewaareigenschap(done);
		// Survey photos carry the answer id 24016153 rather than an order number, so only the "*"
		// query below takes them in.
		db()._bewaareigenschap(malg._nieuweigenschap(main.processBA, "24016153-A-1.jpg", "EnqueteFoto", "Uploaden", "0", "", "",
				"", "", "", "", "24016153", "/upload"));
		db()._bewaareigenschap(malg._nieuweigenschap(main.processBA, "plan-1.png", "PlattegrondFoto", "Uploaden", "0", "", "",
				"", "", "", "", "24016153", "/upload"));
		// AB-2 belongs to another order, AB-3 is already marked uploaded, and the survey and
		// floor-plan kinds are left out for an order, so only AB-1 remains.
		assertEquals(List.of("AB-1.jpg"), pending("24016"));
		List<String> all = pending("*");
		// Sorting in natural order makes the check independent of the order in which the query
		// returns rows.
		all.sort(null);
		assertEquals(List.of("24016153-A-1.jpg", "AB-1.jpg", "AB-2.jpg", "plan-1.png"), all);
	}
}
