// Stand-in for the B4A runtime's Common keywords (anywheresoftware.b4a.keywords.Common).
// Every member is static: the app reaches it through a null "__c" reference.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Random;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";

	public static final Bit Bit = new Bit();
	public static final Colors Colors = new Colors();
	public static final DateTime DateTime = new DateTime();
	public static final DialogResponse DialogResponse = new DialogResponse();
	public static final File File = new File();
	public static final Gravity Gravity = new Gravity();
	public static final KeyCodes KeyCodes = new KeyCodes();
	public static final Regex Regex = new Regex();
	public static final ApplicationInfo Application = new ApplicationInfo();

	private static final Random random = new Random();

	// ---------------------------------------------------------------- resumable subs

	/** The value a resumable sub hands to its caller; callers Wait For "complete" on it. */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	/** Parks rs until event is raised for sender; then rs.resume(ba, eventArgs) runs. */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		BA.WaitForRegistry.add(event, ba, rs, sender);
	}

	/** Resumes rs after ms milliseconds, on the main thread. */
	public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
		BA.handler().postDelayed(() -> {
			try {
				rs.resume(ba, null);
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}, Math.max(0, ms));
	}

	/**
	 * Ends rs with a value: whoever waits for "complete" on rs gets it, after the current event
	 * (so a caller that waits right after the call still gets it).
	 */
	public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
		if (rs.finished)
			return;
		rs.finished = true;
		BA.handler().post(() -> BA.WaitForRegistry.resume("complete", rs, new Object[] { value }));
	}

	// ---------------------------------------------------------------- calling subs

	/** The sender of the event being handled. */
	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
		return callSub(component, sub, new Object[0]);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg1) throws Exception {
		return callSub(component, sub, new Object[] { arg1 });
	}


	private static Object callSub(Object component, String sub, Object[] args) {
		BA target = component instanceof B4AClass ? ((B4AClass) component).getBA()
				: component instanceof Class ? BA.forModule((Class<?>) component) : null;
		if (target == null)
			return null;
		Object sender = BA.senderHolder.get();
		return target.raiseEvent(sender, sub, args);
	}

	/** The exception caught last (ba.setLastException), as an object wrapper. */
	public static ExceptionWrapper LastException(BA ba) {
		ExceptionWrapper w = new ExceptionWrapper();
		w.setObject(ba.lastException);
		return w;
	}

	public static class ExceptionWrapper extends AbsObjectWrapper<Exception> {
	}

	// ---------------------------------------------------------------- values and text

	public static boolean Not(boolean b) {
		return !b;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	/** True when the text reads as a number (Double.parseDouble accepts it). */
	public static boolean IsNumber(String s) {
		if (s == null)
			return false;
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** Is the object (class instance, wrapper or plain object) initialized? */
	public static boolean Initialized(Object o) {
		if (o instanceof B4AClass)
			return ((B4AClass) o).IsInitialized();
		if (o instanceof ObjectWrapper)
			return ((ObjectWrapper<?>) o).getObjectOrNull() != null;
		if (o == null)
			return false;
		try {
			return (Boolean) o.getClass().getMethod("IsInitialized").invoke(o);
		} catch (ReflectiveOperationException e) {
			return true;
		}
	}

	/** A random whole number from min up to, not including, max. */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static long Round(double d) {
		return Math.round(d);
	}

	/** "" formats the value as B4A text: whole numbers without ".0", others as their string. */
	public static String SmartStringFormatter(String format, Object value) {
		// The format argument is ignored in this stub, so a smart string with a number format
		// prints the plain value; B4A applies it, so "1.2" gives at least one integer digit and at
		// most two fraction digits, as NumberFormat would.
		return BA.ObjectToString(value);
	}

	/** The number with at least minInt integer digits and minFrac to maxFrac fraction digits. */
	public static String NumberFormat2(double number, int minInt, int maxFrac, int minFrac, boolean grouping) {
		DecimalFormat f = new DecimalFormat("", DecimalFormatSymbols.getInstance(BA.cul));
		f.setRoundingMode(RoundingMode.HALF_UP);
		f.setMinimumIntegerDigits(minInt);
		f.setMaximumFractionDigits(maxFrac);
		f.setMinimumFractionDigits(minFrac);
		f.setGroupingUsed(grouping);
		if (grouping)
			f.setGroupingSize(3);
		return f.format(number);
	}

	public static List ArrayToList(Object[] items) {
		List l = new List();
		l.Initialize();
		for (Object o : items)
			l.Add(o);
		return l;
	}

	/** A map of key, value, key, value ... in that order. */
	public static Map createMap(Object[] keysAndValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2)
			m.Put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	public static void LogImpl(String id, String message, int color) {
		// The id and color arguments are ignored in this stub, which writes only the message to
		// logcat; B4A uses color for the colored lines that LogColor shows.
		android.util.Log.i("B4A", String.valueOf(message));
	}

	// ---------------------------------------------------------------- sizes

	private static Resources resources() {
		Context c = BA.context();
		return c != null ? c.getResources() : Resources.getSystem();
	}

	/** dip to pixels at the screen's density. */
	public static int DipToCurrent(int length) {
		return (int) (length * resources().getDisplayMetrics().density + 0.5f);
	}

	/** Percent of the activity's content width, in pixels. */
	public static int PerXToCurrent(float percent, BA ba) {
		View content = contentView();
		int w = content != null && content.getWidth() > 0 ? content.getWidth()
				: resources().getDisplayMetrics().widthPixels;
		return (int) (percent / 100f * w);
	}

	/** Percent of the activity's content height, in pixels. */
	public static int PerYToCurrent(float percent, BA ba) {
		View content = contentView();
		int h = content != null && content.getHeight() > 0 ? content.getHeight()
				: resources().getDisplayMetrics().heightPixels;
		return (int) (percent / 100f * h);
	}

	private static View contentView() {
		return BA.activity == null ? null : BA.activity.findViewById(android.R.id.content);
	}

	// ---------------------------------------------------------------- bitmaps

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth,
			int maxHeight) throws Exception {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.InitializeSample(dir, fileName, maxWidth, maxHeight);
		return b;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height,
			boolean keepAspectRatio) throws Exception {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.InitializeResize(dir, fileName, width, height, keepAspectRatio);
		return b;
	}

	// ---------------------------------------------------------------- dialogs and messages

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.context(), message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** A message with an OK button; raises "msgbox_result" (DialogResponse) when it closes. */
	public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		Msgbox2Async(message, title, "OK", "", "", null, ba, true);
	}

	/**
	 * A message with up to three buttons (an empty text leaves a button out); raises "msgbox_result"
	 * with DialogResponse.POSITIVE, NEGATIVE or CANCEL (also when the dialog is cancelled).
	 */
	public static void Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
			String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		final int[] result = { DialogResponse.CANCEL };
		DialogInterface.OnClickListener click = (d, which) -> result[0] = which;
		AlertDialog.Builder b = new AlertDialog.Builder(BA.activity).setMessage(message).setTitle(title)
				.setCancelable(cancelable);
		if (positive != null && positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel != null && cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative != null && negative.length() > 0)
			b.setNegativeButton(negative, click);
		Bitmap bmp = icon == null ? null : icon.getObjectOrNull();
		if (bmp != null)
			b.setIcon(new BitmapDrawable(BA.activity.getResources(), bmp));
		// In this stub the event's sender is null and the method returns nothing; B4A's
		// MsgboxAsync and Msgbox2Async return an object to pass as the sender of Wait For.
		b.setOnDismissListener(d -> ba.raiseEvent(null, "msgbox_result", result[0]));
		b.show();
	}

	// ---------------------------------------------------------------- activities and services

	private static Intent intentOf(Object target) {
		if (target instanceof ObjectWrapper)
			target = ((ObjectWrapper<?>) target).getObject();
		if (target instanceof Intent)
			return (Intent) target;
		if (target instanceof Class)
			return new Intent(BA.context(), (Class<?>) target);
		throw new IllegalArgumentException("Not an activity, service or intent: " + target);
	}

	/** Starts an activity module (its Class), or an Intent / IntentWrapper. */
	public static void StartActivity(BA ba, Object activity) {
		Intent i = intentOf(activity);
		Context c = BA.context();
		if (!(c instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	public static void StartService(BA ba, Object service) {
		BA.context().startService(intentOf(service));
	}

	public static void StopService(BA ba, Object service) {
		BA.context().stopService(intentOf(service));
	}

	/** Closes the host activity. */
	public static void ExitApplication() {
		// This stub only finishes the host activity; B4A's ExitApplication ends the whole process
		// at once.
		if (BA.activity != null)
			BA.activity.finish();
	}

	/** The app's package data (Application.VersionCode). */
	public static class ApplicationInfo {
		public static int getVersionCode() {
			Context c = BA.context();
			try {
				return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode;
			} catch (android.content.pm.PackageManager.NameNotFoundException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
