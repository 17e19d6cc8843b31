// Host stand-in: the start command. Starts the ERP stand-in, launches hh.bouw.main under
// Robolectric, taps a sidebar item if asked, then prints the visible texts and writes the screen.
package hh.bouw.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import hh.bouw.erp.ErpServer;
import hh.bouw.httputils2service;
import hh.bouw.main;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppLauncher.SCREEN)
public class AppLauncher {
	public static final String SCREEN = "w360dp-h640dp-mdpi";

	/** Starts the ERP stand-in and points the app at it; the device id is what the server knows. */
	public static void startServer(String deviceId) throws Exception {
		System.setProperty("bouw.server", ErpServer.start("stubs/erp/data"));
		httputils2service.running.set(0); // jobs of an earlier run never come back
		dalvik.system.CloseGuard.setEnabled(false); // the app leaves closing to the end of its process
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
				deviceId);
	}

	public static main launch() {
		ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
		settle();
		return c.get();
	}

	/**
	 * Runs the main Looper with its clock until no HTTP job has been running for two seconds of the
	 * app's time (so its short Sleeps end too); a blinking cursor or a far timer doesn't hold it.
	 */
	public static void settle() {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long end = System.currentTimeMillis() + 20000;
		int quiet = 0;
		while (quiet < 20 && System.currentTimeMillis() < end) {
			looper.idleFor(Duration.ofMillis(100));
			quiet = httputils2service.running.get() == 0 ? quiet + 1 : 0;
			try {
				Thread.sleep(quiet == 0 ? 20 : 5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Opens the drawer with the sidebar through the menu button. */
	public static void openDrawer(View root) {
		byTag(root, "boven1imageview").performClick();
		settle();
	}

	/** Taps the sidebar item with this key (e.g. 101Informatie), unfolding its group first. */
	public static void tap(View root, String key) {
		openDrawer(root);
		View item = byTag(root, key);
		if (item == null) {
			// a folded group is unfolded first, as the user does
			View group = byTagPrefix(root, key.substring(0, 3));
			if (group != null) {
				group.performClick();
				settle();
				item = byTag(root, key);
			}
		}
		if (item == null)
			throw new AssertionError("No item " + key + " in the sidebar");
		item.performClick();
		settle();
	}

	/** The first view, in view order, that p accepts: a shown one, or (with hiddenToo) any. */
	public static View find(View root, Predicate<View> p, boolean hiddenToo) {
		if (!hiddenToo && !root.isShown())
			return null;
		if (p.test(root))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = find(((ViewGroup) root).getChildAt(i), p, hiddenToo);
				if (v != null)
					return v;
			}
		return null;
	}

	/** The first shown view, in view order, that p accepts. */
	public static View find(View root, Predicate<View> p) {
		return find(root, p, false);
	}

	/** The shown view whose tag is the given text. */
	public static View byTag(View root, String tag) {
		return find(root, v -> tag.equals(String.valueOf(v.getTag())));
	}

	/** The shown view whose tag starts with the given text. */
	public static View byTagPrefix(View root, String prefix) {
		return find(root, v -> String.valueOf(v.getTag()).startsWith(prefix));
	}

	/** The texts of the shown text views, in view order. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<>();
		find(root, v -> {
			if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0)
				out.add(((TextView) v).getText().toString());
			return false;
		});
		return out;
	}

	public static void screenshot(View root, String file) throws Exception {
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void start() throws Exception {
		startServer(System.getProperty("device", "robo0008"));
		try {
			main app = launch();
			View root = app.getWindow().getDecorView();
			String taps = System.getProperty("tap", "");
			if (taps.isEmpty())
				openDrawer(root);
			// each entry: a shown view's tag (a key, a button) or else a sidebar item's key
			for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
				View v = byTag(root, tap);
				if (v != null) {
					v.performClick();
					settle();
				} else
					tap(root, tap);
			}
			for (String t : texts(root))
				System.out.println(t);
			screenshot(root, "target/screen.png");
		} finally {
			ErpServer.stop();
		}
	}
}
