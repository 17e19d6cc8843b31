// Stand-in for the B4A runtime's DesignerArgs: what a designer script hands to a sub it calls.
package anywheresoftware.b4a.keywords;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class DesignerArgs {
	private final Map<String, LayoutBuilder.ViewWrapperAndAnchor> views;
	private final Object[] args;

	private DesignerArgs(Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, Object[] args) {
		this.views = views;
		this.args = args;
	}

	/**
	 * Calls the sub "_(sub)"(DesignerArgs) of cls, which is the class loading the layout, on the
	 * instance that loads it.
	 */
	public static void callsub(BA ba, View rootPane, LayoutValues lv, Map<?, ?> props, String cls, String sub, int width,
			int height, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, Object[] args) throws Exception {
		Object target = ba.eventsTarget;
		Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
		if (!c.getSimpleName().equalsIgnoreCase(cls))
			throw new RuntimeException("Designer script calls " + cls + "." + sub + " but " + c.getSimpleName()
					+ " loads the layout.");
		for (Method m : c.getMethods())
			if (m.getName().equalsIgnoreCase("_" + sub) && m.getParameterTypes().length == 1
					&& m.getParameterTypes()[0] == DesignerArgs.class) {
				try {
					m.invoke(target instanceof Class ? null : target, new DesignerArgs(views, args));
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
				}
				return;
			}
		throw new RuntimeException("Sub " + sub + " was not found in " + cls + ".");
	}

	/** The script runs once, when the layout is loaded. */
	public boolean getFirstRun() {
		// Always true in this stub, which runs the script only when the layout loads; in B4A,
		// FirstRun is false when the script runs again on the same layout, as after a resize.
		return true;
	}

	/** The view named by argument index. */
	public View GetViewFromArgs(int index) {
		return views.get(String.valueOf(args[index]).toLowerCase(BA.cul)).vw.getObject();
	}

	public BA.IterableList getArguments() {
		ViewWrapper.ObjectList l = new ViewWrapper.ObjectList();
		for (Object o : args)
			l.Add(o);
		return l;
	}
}
