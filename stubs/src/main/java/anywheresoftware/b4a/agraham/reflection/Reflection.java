// Stand-in for the Reflection library (anywheresoftware.b4a.agraham.reflection.Reflection):
// calls methods and reads fields of Target by name.
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

public class Reflection {
	public Object Target;

	public Context GetContext(BA ba) {
		return BA.context();
	}

	/** Calls the method without arguments on Target and returns its result. */
	public Object RunMethod(String method) throws Exception {
		return JavaObject.invoke(Target.getClass(), Target, method, new Object[0]);
	}

	public Object GetField(String field) throws Exception {
		return JavaObject.field(Target.getClass(), field).get(Target);
	}
}
