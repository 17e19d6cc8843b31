/*
 * Tests the photo screens of order 24016: the grid of served and local photos, pull-to-refresh,
 * the viewer, camera and gallery intake, and sharing and deleting a selection. Local photos are
 * made with queued, which writes a JPEG from jpeg into the shared folder and stores an upload
 * record through csql. pending then reads that queue back. The server serves three photos of the
 * order, so the grid count is three plus any queued photos for 24016.
 */
package hh.bouw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import hh.bouw.erp.ErpServer;
import hh.bouw.launcher.AppLauncher;

/** The photos of an order: grid, viewer, camera, gallery, selection. A snapshot put "in order" is in DrawingsTest,
 * linking to a report in ReportsTest. */
public class PhotosTest extends AppTest {
	/** Local names of two of the stand-in's photos of order 24016 (the newest and the one before). */
	static final String AB = "||fileserver.example|fotos|24001|24016|AB-1714722800000.png",
			PU = "||fileserver.example|fotos|24001|24016|PU-1714636400000.jpg";

	/** Opens order 24016 on the keypad, then MONTAGE > Fotos. */
	static void photos(AppTest t) {
		// Static so that other test classes can reach the grid with their own AppTest.
		t.openOrder("24016");
		t.open("102Fotos");
	}

	void photos() {
		// Launches first; tests that queue photos before opening the grid launch themselves and
		// call the static form.
		launch();
		photos(this);
	}

	/** The photo cells of the grid, newest first. */
	List<View> cells() {
		List<View> out = new ArrayList<>();
		// The visitor always returns false, so find walks the whole tree and collects every panel
		// tagged with a property record, in tree order.
		AppLauncher.find(root, v -> {
			if (v instanceof ViewGroup && v.getTag() instanceof malg._eigenschaptype)
				out.add(v);
			return false;
		});
		return out;
	}

	static Bitmap thumbnail(View cell) {
		// The cell's first ImageView holds the thumbnail.
		ImageView photo = (ImageView) AppLauncher.find(cell, v -> v instanceof ImageView, true);
		return ((BitmapDrawable) photo.getDrawable()).getBitmap();
	}

	String text(String tag) {
		return ((TextView) view(tag)).getText().toString();
	}

	/** Drags the grid down from its top, as a pull to refresh. */
	static void pull(View root) {
		ScrollView s = (ScrollView) AppLauncher.find(AppLauncher.byTag(root, "hoofdclview"), v -> v instanceof ScrollView,
				true);
		long t = SystemClock.uptimeMillis();
		// Every event shares the down time t: the finger goes down at y 10, moves in 40-pixel
		// steps to 410, and lifts 500 ms later.
		s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 40; y <= 400; y += 40)
			s.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, 10 + y, 0));
		s.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 410, 0));
		// Settles so the refresh's fetch has finished before the grid is read.
		AppLauncher.settle();
	}

	/** The view lies wholly on the screen, not cut off by its parents. */
	static boolean whole(View v) {
		Rect r = new Rect();
		// A view cut off by a parent has a visible rect smaller than its own size; one that is
		// wholly hidden makes getGlobalVisibleRect return false.
		return v.getGlobalVisibleRect(r) && r.width() == v.getWidth() && r.height() == v.getHeight();
	}

	static File shared(String name) {
		return new File(starter._sharedfolder, name);
	}

	/** Width and height of an image of the shared folder. */
	static int[] size(String name) throws Exception {
		BitmapFactory.Options o = new BitmapFactory.Options();
		// Only the header is decoded, so outWidth and outHeight are set without building the
		// bitmap.
		o.inJustDecodeBounds = true;
		byte[] b = Files.readAllBytes(shared(name).toPath());
		BitmapFactory.decodeByteArray(b, 0, b.length, o);
		return new int[] { o.outWidth, o.outHeight };
	}

	static csql db() throws Exception {
		csql db = new csql();
		// processBA exists only after the app has launched.
		db._initialize(main.processBA);
		return db;
	}

	/** The names of the photos waiting for upload for this order ("*": all kinds, every order). */
	static List<String> pending(String order) throws Exception {
		List<String> out = new ArrayList<>();
		anywheresoftware.b4a.objects.collections.List l = db()._geefnogteuploadenfotos(order);
		for (int i = 0; i < l.getSize(); i++)
			out.add(((malg._eigenschaptype) l.Get(i)).Naam);
		return out;
	}

	/** A JPEG of w x h pixels, with an EXIF orientation when it is not 0. */
	static byte[] jpeg(int w, int h, int orientation) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// A solid fill keeps the JPEG small and decodable.
		b.eraseColor(0xFF2E7D32);
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, 90, o);
		byte[] j = o.toByteArray();
		if (orientation == 0)
			return j;
		// APP1 "Exif": a big-endian TIFF header and IFD0 with the one entry Orientation (0x0112, SHORT)
		byte[] app1 = { (byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 1,
				0x12, 0, 3, 0, 0, 0, 1, 0, (byte) orientation, 0, 0, 0, 0, 0, 0 };
		ByteArrayOutputStream r = new ByteArrayOutputStream();
		// The segment goes directly after the two-byte start marker, ahead of the encoder's own
		// segments, as JPEG requires.
		r.write(j, 0, 2);
		r.write(app1, 0, app1.length);
		r.write(j, 2, j.length - 2);
		return r.toByteArray();
	}

	/** A photo taken earlier on this device, still waiting for its upload, as the camera leaves it. */
	static void queued(String name, byte[] data, String order) throws Exception {
		// Uses the same record fields the camera test later finds for a picture taken in the app.
		Files.write(shared(name).toPath(), data);
		db()._bewaareigenschap(malg._nieuweigenschap(main.processBA, name, "Foto", "Uploaden", "0", "", "", "", "", "", "",
				order, "/upload"));
	}

	@Test
	public void gridShowsTheOrdersAndTheLocalPhotosWithThumbnailsAndAPullReloadsIt() throws Exception {
		launch();
		queued("AB-1717000000000.jpg", jpeg(40, 30, 0), "24016");
		// This photo belongs to order 23101, so only the first one adds to the 24016 grid: 3
		// served plus 1 makes 4.
		queued("AB-1717000000001.jpg", jpeg(40, 30, 0), "23101");
		photos();
		assertTrue(texts().contains("4 foto's order 24016"));
		List<View> cells = cells();
		assertEquals(4, cells.size());
		for (View c : cells)
			assertTrue(thumbnail(c).getWidth() > 0);
		// the stand-in's photos came as thumbnails
		assertTrue(size(AB)[0] <= 100);

		// a photo added at the office shows after a pull, not from the stored list
		Files.writeString(ErpServer.dir().resolve("files.tsv"),
				"\n24016\tfoto\t\\\\fileserver.example\\fotos\\24001\\24016\\PU-1709290000000.jpg\t20240504 10:00:00\t0\n",
				java.nio.file.StandardOpenOption.APPEND);
		// Reopening uses the stored list, so the count stays at 4 until the pull.
		open("102Fotos");
		assertTrue(texts().contains("4 foto's order 24016"));
		pull(root);
		assertTrue(texts().contains("5 foto's order 24016"));
		assertTrue(texts().contains("04-05-2024 10:00:00"));
		// The pull also sets starter._fotosopnieuwuploaden.
		assertTrue(starter._fotosopnieuwuploaden);
	}

	@Test
	public void aLocalPhotoIsShownTurnedByItsExifAngle() throws Exception {
		launch();
		// Orientation 6 is a quarter turn in EXIF, so the 80 x 60 picture should show taller than
		// wide.
		queued("AB-1717000000000.jpg", jpeg(80, 60, 6), "24016");
		queued("AB-1717000000001.jpg", jpeg(80, 60, 0), "24016");
		photos(this);
		Bitmap turned = null, plain = null;
		for (View c : cells()) {
			String name = ((malg._eigenschaptype) c.getTag()).Naam;
			if (name.equals("AB-1717000000000.jpg"))
				turned = thumbnail(c);
			else if (name.equals("AB-1717000000001.jpg"))
				plain = thumbnail(c);
		}
		assertTrue(turned.getHeight() > turned.getWidth());
		assertTrue(plain.getWidth() > plain.getHeight());
	}

	@Test
	public void aTapOpensThePhotoInTheViewerToPageTurnAndShare() throws Exception {
		photos();
		// Cells are newest first, so the first one is AB.
		cells().get(0).performClick();
		settle();
		assertEquals("AB-1714722800000.png", text("lbfotonaam"));
		assertTrue(whole(view("btvolgende")));
		// the thumbnail was replaced by the photo itself
		assertEquals(320, size(AB)[0]);
		assertNull(view("btinorder"));
		// a photo that is not on the device is fetched when it is paged to
		assertTrue(shared(PU).delete());
		click("btvolgende");
		assertEquals("PU-1714636400000.jpg", text("lbfotonaam"));
		assertTrue(size(PU)[0] > 200);
		click("btvorige");
		assertEquals("AB-1714722800000.png", text("lbfotonaam"));

		// Turning rewrites the file: 320 x 240 becomes 240 x 320.
		click("btdraaien");
		assertArrayEquals(new int[] { 240, 320 }, size(AB));

		click("btdelen");
		Intent chooser = shadowOf(app).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The shared URI is the app's provider authority followed by the encoded local name.
		assertEquals("content://hh.bouw.provider/" + Uri.encode(AB), uri.toString());
	}

	@Test
	public void theCameraNamesThePictureAndQueuesItForTheOrder() throws Exception {
		photos();
		assertTrue(whole(view("plusbutton")));
		click("plusbutton");
		assertTrue(whole(view("camerabutton")));
		click("camerabutton");
		Intent camera = shadowOf(app).getNextStartedActivityForResult().intent;
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		Uri out = camera.getParcelableExtra("output");
		// The app names the picture in the output URI it passes to the camera.
		String name = out.getLastPathSegment();
		// the initials of Anton Beheer and the time
		assertTrue(name, name.matches("AB-\\d{13}\\.jpg"));
		// the camera writes the picture where the uri points
		Files.write(shared(name).toPath(), jpeg(40, 30, 0));
		// Returns the result as a finished camera would, which triggers the app's queueing.
		shadowOf(app).receiveResult(camera, Activity.RESULT_OK, new Intent());
		settle();
		// Exactly one picture is queued, and only for 24016.
		assertEquals(List.of(name), pending("24016"));
		malg._eigenschaptype row = db()._laadeigenschap(name);
		assertEquals("/upload", row.url);
		assertEquals("0", row.Waarde1);
		// 3 served photos plus the new one.
		assertTrue(texts().contains("4 foto's order 24016"));
	}

	@Test
	public void aPictureFromTheGalleryIsCopiedInAndQueued() throws Exception {
		photos();
		click("plusbutton");
		click("galerijbutton");
		Intent start = shadowOf(app).getNextStartedActivity();
		// The gallery button starts ccontent, which is built here from that intent so it can run
		// and send its own pick request.
		ccontent gallery = Robolectric.buildActivity(ccontent.class, start).setup().get();
		Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		File picked = new File(app.getCacheDir(), "IMG_0001.jpg");
		Files.write(picked.toPath(), jpeg(40, 30, 0));
		shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		settle();
		// ccontent finishes itself once the picked file has been copied in.
		assertTrue(gallery.isFinishing());
		List<String> queued = pending("24016");
		assertEquals(1, queued.size());
		assertTrue(queued.get(0), queued.get(0).matches("AB-\\d{13}\\.jpg"));
		// The copy is byte for byte the same, saved under an app-made name.
		assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(shared(queued.get(0)).toPath()));
		open("102Fotos");
		assertTrue(texts().contains("4 foto's order 24016"));
	}

	@Test
	public void selectedPhotosAreSharedAndDeletedHereAndAtTheOffice() throws Exception {
		photos();
		List<View> cells = cells();
		// The long click starts selection mode; after that a plain click also selects.
		cells.get(0).performLongClick();
		settle();
		cells.get(1).performClick();
		settle();
		// The first two cells carry the selected mark and the third the unselected one.
		assertEquals("\uf058", selection(cells.get(0)));
		assertEquals("\uf058", selection(cells.get(1)));
		assertEquals("\uf10c", selection(cells.get(2)));

		click("sharebutton");
		Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
		assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

		click("deletebutton");
		android.app.AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Wissen?", shadowOf(ask).getMessage().toString());
		// Confirms the "Wissen?" dialog.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		// Of the 3 served photos, the two selected ones are deleted, leaving 1.
		assertTrue(texts().contains("1 foto's order 24016"));
		assertFalse(shared(AB).exists() || shared(PU).exists());
		String served = Files.readString(ErpServer.dir().resolve("files.tsv"));
		assertFalse(served.contains("AB-1714722800000.png") || served.contains("PU-1714636400000.jpg"));
		// The photo that was not selected stays listed on the server.
		assertTrue(served.contains("PU-1714550000000.jpg"));
	}

	/** The selection mark of a cell. */
	static String selection(View cell) {
		// Looks only at direct children for the one tagged Selctielabel; returns null when none is
		// found.
		for (int i = 0; i < ((ViewGroup) cell).getChildCount(); i++) {
			View v = ((ViewGroup) cell).getChildAt(i);
			if ("Selctielabel".equals(v.getTag()))
				return ((TextView) v).getText().toString();
		}
		return null;
	}
}
