/*
 * Base class of the Robolectric UI tests. Each test gets a fresh server for the device id from
 * device(). Helpers find views by tag or shown text through AppLauncher, tap them and let the app
 * settle. Subclasses call launch() first, since app, root and every finder depend on it.
 */
package hh.bouw;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import hh.bouw.erp.ErpServer;
import hh.bouw.launcher.AppLauncher;

/** Starts the ERP stand-in for each test; launch() starts the app as the start command does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppLauncher.SCREEN)
public abstract class AppTest {
	protected main app;
	protected View root;

	/** The device id the app signs in with (user 8, all rights, by default). */
	protected String device() {
		return "robo0008";
	}

	@Before
	public void startServer() throws Exception {
		// Runs before launch, so the app's first requests reach a server that knows the given
		// device.
		AppLauncher.startServer(device());
	}

	@After
	public void stopServer() throws Exception {
		ErpServer.stop();
	}

	protected void launch() {
		app = AppLauncher.launch();
		root = app.getWindow().getDecorView();
	}

	/** Taps the sidebar item with this key, e.g. 101Informatie. */
	protected void open(String key) {
		AppLauncher.tap(root, key);
	}

	protected View view(String tag) {
		return AppLauncher.byTag(root, tag);
	}

	protected void click(String tag) {
		// settle() follows every click, so the next assertion sees what the click set off.
		view(tag).performClick();
		settle();
	}

	protected List<String> texts() {
		return AppLauncher.texts(root);
	}

	protected void settle() {
		AppLauncher.settle();
	}

	/** Opens an order by typing its number on the keypad of the Nieuw screen, as the user does. */
	protected void openOrder(String nr) {
		open("101Nieuw");
		// Each digit taps its keypad button, e.g. "24016" taps getal2, getal4, getal0, getal1 and
		// getal6 in turn.
		for (char c : nr.toCharArray())
			click("getal" + c);
	}

	/** The shown text view whose text starts with this text. */
	static TextView byText(View root, String text) {
		return (TextView) AppLauncher.find(root,
				v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(text));
	}

	/** The first shown view of this class. */
	static <T extends View> T first(View root, Class<T> type) {
		return type.cast(AppLauncher.find(root, type::isInstance));
	}
}
