// Stand-in for the B4A runtime's BA (anywheresoftware.b4a.BA): event dispatch by sub name,
// resumable subs and the conversions the generated code calls. Written from the app's callers.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BA {
	public static final Locale cul = Locale.US;
	/** The application; set when the first activity or service BA is made. */
	public static Context applicationContext;
	/** The activity that hosts the pages (main), for dialogs and starting activities. */
	public static Activity activity;
	public static final SenderHolder senderHolder = new SenderHolder();
	private static final ExecutorService pool = Executors.newCachedThreadPool();

	public final Object eventsTarget;
	public HashMap<String, Method> htSubs;
	/** The process BA of an activity or service; null where this BA is the process BA. */
	public BA processBA;
	public Exception lastException;
	private final HashMap<Integer, IOnActivityResult> results = new HashMap<>();
	private static int nextRequest = 1;

	/** A class instance's BA: shares its creator's context. */
	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
		this.processBA = parent == null ? null : parent.processBA;
	}

	/** The BA of an activity or service module. */
	public BA(Context context, Object eventsTarget, String className) {
		this(null, eventsTarget, null, className);
		if (applicationContext != context.getApplicationContext()) {
			// a new application is a new process: nothing of the old one is waiting
			applicationContext = context.getApplicationContext();
			activity = null;
			modules.clear();
			pending.clear();
			WaitForRegistry.clear();
		}
		if (context instanceof Activity)
			activity = (Activity) context;
		Class<?> c = eventsTarget instanceof Class ? (Class<?>) eventsTarget : eventsTarget.getClass();
		loadHtSubs(c);
		modules.put(c, this);
	}

	private static final HashMap<Class<?>, BA> modules = new HashMap<>();

	/** The BA of an activity or service module (main.getObject() is its class), or null. */
	public static BA forModule(Class<?> module) {
		return modules.get(module);
	}

	public static Context context() {
		return activity != null ? activity : applicationContext;
	}

	public Activity getActivity() {
		return activity;
	}

	public Context getContext() {
		return context();
	}

	public static Handler handler() {
		return new Handler(Looper.getMainLooper());
	}

	/** Fills htSubs with the public subs of the class: key = name without "_", lower case. */
	public void loadHtSubs(Class<?> c) {
		htSubs = new HashMap<>();
		for (Method m : c.getMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
	}

	/**
	 * Always false in this stub, so code meant only for B4A's debug shell mode never runs here; in
	 * B4A the check is true when the app runs in that shell mode.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * Resumes a resumable sub that waits for this event and sender; else calls the sub
	 * named event (lower case) of the target, through callSub first, then by reflection.
	 */
	public Object raiseEvent2(Object sender, boolean throwErrorIfMissingSub, String event, boolean throwErrorsIfThrown,
			Object... params) {
		event = event.toLowerCase(cul);
		if (WaitForRegistry.resume(event, sender, params))
			return null;
		try {
			senderHolder.set(sender);
			if (eventsTarget instanceof SubDelegator) {
				Object r = ((SubDelegator) eventsTarget).callSub(event, sender, params);
				if (r != SubDelegator.SubNotFound)
					return r;
			}
			Method m = htSubs == null ? null : htSubs.get(event);
			if (m == null) {
				if (throwErrorIfMissingSub)
					throw new RuntimeException("Sub " + event + " was not found.");
				return null;
			}
			return m.invoke(m.getDeclaringClass().isInstance(eventsTarget) ? eventsTarget : null,
					params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
			boolean throwErrorIfMissingSub, Object[] params) {
		handler().post(() -> raiseEvent2(sender, throwErrorIfMissingSub, event, false, params));
	}

	public void setLastException(Exception e) {
		lastException = e;
		if (processBA != null)
			processBA.lastException = e;
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	/** Runs the task on the main thread, after the current event. */
	public static void submitRunnable(Runnable r, Object container, int taskId) {
		// Unlike B4A, which hands such a task to its background thread pool, this stub posts it to
		// the main Looper and ignores container and taskId, so the task runs on the main thread
		// and holds it for as long as it runs.
		handler().post(r);
	}

	/** Runs work on a background thread. */
	public static void runAsync(Runnable r) {
		pool.execute(r);
	}

	/** Starts the intent from the host activity; the result comes back through onActivityResult. */
	public void startActivityForResult(IOnActivityResult ion, Intent intent) {
		int code = nextRequest++;
		results.put(code, ion);
		pending.put(code, this);
		activity.startActivityForResult(intent, code);
	}

	private static final HashMap<Integer, BA> pending = new HashMap<>();

	/** Called by the host activity's onActivityResult. */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		BA ba = pending.remove(requestCode);
		if (ba != null) {
			IOnActivityResult ion = ba.results.remove(requestCode);
			if (ion != null)
				ion.ResultArrived(resultCode, data);
		}
	}

	public static void Log(String s) {
		android.util.Log.i("B4A", String.valueOf(s));
	}

	// ---------------------------------------------------------------- conversions

	public static String NumberToString(double value) {
		if (value == Math.floor(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
			return String.valueOf((long) value);
		DecimalFormat f = new DecimalFormat("0.###############", DecimalFormatSymbols.getInstance(cul));
		return f.format(value);
	}

	public static String NumberToString(float value) {
		return NumberToString(Double.parseDouble(Float.toString(value)));
	}

	public static String NumberToString(int value) {
		return String.valueOf(value);
	}

	public static String NumberToString(long value) {
		return String.valueOf(value);
	}

	public static String ObjectToString(Object o) {
		if (o == null)
			return "null";
		if (o instanceof Float)
			return NumberToString(((Float) o).floatValue());
		if (o instanceof Double)
			return NumberToString(((Double) o).doubleValue());
		if (o instanceof ObjectWrapper && !(o instanceof B4AClass))
			return String.valueOf(((ObjectWrapper<?>) o).getObjectOrNull());
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		if (o instanceof CharSequence)
			return (CharSequence) o;
		return ObjectToString(o);
	}

	public static char ObjectToChar(Object o) {
		if (o instanceof Character)
			return (Character) o;
		if (o instanceof Number)
			return (char) ((Number) o).intValue();
		return String.valueOf(o).charAt(0);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return (Character) o;
		if (o instanceof Boolean)
			throw new RuntimeException("Cannot parse: " + o + " as number");
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return parseBoolean(String.valueOf(o));
	}

	public static boolean parseBoolean(String s) {
		if ("true".equalsIgnoreCase(s))
			return true;
		if ("false".equalsIgnoreCase(s))
			return false;
		throw new RuntimeException("Cannot parse: " + s + " as boolean");
	}

	/** Index of the first case equal to the value (numbers compared as numbers), else -1. */
	public static int switchObjectToInt(Object test, Object... values) {
		if (test instanceof Number) {
			double d = ((Number) test).doubleValue();
			for (int i = 0; i < values.length; i++)
				if (values[i] instanceof Number && ((Number) values[i]).doubleValue() == d)
					return i;
			return -1;
		}
		for (int i = 0; i < values.length; i++)
			if (values[i] != null && values[i].equals(test))
				return i;
		return -1;
	}

	/** The text form of a B4A Type: [Field1=value, Field2=value, ...]. */
	public static String TypeToString(Object o, boolean isB4AClass) {
		// a type met again in the same text (it holds itself, e.g. through a list it is in) is not
		// written out a second time
		java.util.Set<Object> seen = PRINTING.get();
		boolean outer = seen.isEmpty();
		if (!seen.add(o))
			return "(...)";
		try {
			return typeFields(o);
		} finally {
			if (outer)
				seen.clear();
		}
	}

	private static final ThreadLocal<java.util.Set<Object>> PRINTING = ThreadLocal
			.withInitial(() -> java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>()));

	private static String typeFields(Object o) {
		StringBuilder sb = new StringBuilder("[");
		boolean first = true;
		for (java.lang.reflect.Field f : o.getClass().getFields()) {
			if (java.lang.reflect.Modifier.isStatic(f.getModifiers()))
				continue;
			try {
				sb.append(first ? "" : ", ").append(f.getName()).append("=").append(ObjectToString(f.get(o)));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
			first = false;
		}
		return sb.append("]").toString();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <E> E getEnumFromString(Class cls, String name) {
		return (E) Enum.valueOf(cls, name);
	}

	// ---------------------------------------------------------------- nested types

	public static class SenderHolder {
		private Object sender;

		public void set(Object s) {
			sender = s;
		}

		public Object get() {
			return sender;
		}
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface CheckForReinitialize {
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Author {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ShortName {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Version {
		float value();
	}

	/** A sub with Sleep or Wait For: generated code keeps its state and resumes it later. */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		/** Set by ReturnFromResumableSub: the sub has handed back its value. */
		public boolean finished;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	/** A read-only view of a list that generated for-each loops walk. */
	public interface IterableList {
		Object Get(int index);

		int getSize();
	}

	/**
	 * Resumable subs parked by Wait For until their event is raised for their sender. Senders that
	 * are wrappers are matched by the object they wrap.
	 */
	public static class WaitForRegistry {
		private static class Waiter {
			String event;
			Object sender;
			ResumableSub rs;
			BA ba;
		}

		private static final ArrayList<Waiter> waiters = new ArrayList<>();

		static Object key(Object sender) {
			if (sender instanceof ObjectWrapper && !(sender instanceof B4AClass))
				return ((ObjectWrapper<?>) sender).getObjectOrNull();
			return sender;
		}

		public static void add(String event, BA ba, ResumableSub rs, Object sender) {
			Waiter w = new Waiter();
			w.event = event.toLowerCase(cul);
			w.sender = key(sender);
			w.rs = rs;
			w.ba = ba;
			synchronized (waiters) {
				// a sub waits for one thing at a time
				waiters.removeIf(x -> x.rs == rs);
				waiters.add(w);
			}
		}

		/** Resumes the sub waiting for this event and sender; false when none waits. */
		public static boolean resume(String event, Object sender, Object[] params) {
			Object k = key(sender);
			Waiter found = null;
			synchronized (waiters) {
				for (Iterator<Waiter> it = waiters.iterator(); it.hasNext();) {
					Waiter w = it.next();
					if (w.event.equals(event) && w.sender == k) {
						found = w;
						it.remove();
						break;
					}
				}
			}
			if (found == null)
				return false;
			try {
				found.rs.resume(found.ba, params);
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			return true;
		}

		public static void clear() {
			synchronized (waiters) {
				waiters.clear();
			}
		}
	}
}
