// Stand-in for the JavaObject library (anywheresoftware.b4j.object.JavaObject): creates objects,
// calls methods and reads fields by name through Java reflection.
package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	/** The class whose static members are used (InitializeStatic); else the object's class. */
	private Class<?> staticClass;

	/** Wraps the activity (or, without one, the application context). */
	public void InitializeContext(BA ba) {
		setObject(BA.context());
	}

	/** Wraps a class for its static fields and methods. Nested classes may be written with ".". */
	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		staticClass = classFor(className);
		setObject(null);
		return this;
	}

	public void InitializeNewInstance(String className, Object[] args) throws Exception {
		Class<?> c = classFor(className);
		args = args == null ? new Object[0] : args;
		for (Constructor<?> k : c.getConstructors())
			if (fits(k.getParameterTypes(), args)) {
				setObject(k.newInstance(convert(k.getParameterTypes(), args)));
				staticClass = null;
				return;
			}
		throw new NoSuchMethodException(className + ": no constructor for these arguments");
	}

	public Object RunMethod(String method, Object[] args) throws Exception {
		return invoke(type(), getObjectOrNull(), method, args == null ? new Object[0] : args);
	}

	public JavaObject RunMethodJO(String method, Object[] args) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(method, args));
		return jo;
	}

	public Object GetField(String field) throws Exception {
		return field(type(), field).get(getObjectOrNull());
	}

	private Class<?> type() {
		return staticClass != null ? staticClass : getObject().getClass();
	}

	private static Class<?> classFor(String name) throws ClassNotFoundException {
		String n = name;
		while (true) {
			try {
				return Class.forName(n);
			} catch (ClassNotFoundException e) {
				int dot = n.lastIndexOf('.');
				if (dot < 0)
					throw new ClassNotFoundException(name);
				n = n.substring(0, dot) + "$" + n.substring(dot + 1);
			}
		}
	}

	/** Calls the public method of that name whose parameters accept the arguments. */
	public static Object invoke(Class<?> c, Object target, String name, Object[] args) throws Exception {
		for (Method m : c.getMethods())
			if (m.getName().equals(name) && fits(m.getParameterTypes(), args)) {
				try {
					m.setAccessible(true);
				} catch (RuntimeException e) {
					// not needed where the declaring class is public
				}
				try {
					return m.invoke(target, convert(m.getParameterTypes(), args));
				} catch (InvocationTargetException e) {
					Throwable t = e.getCause();
					throw t instanceof Exception ? (Exception) t : new RuntimeException(t);
				}
			}
		throw new NoSuchMethodException(c.getName() + "." + name);
	}

	public static Field field(Class<?> c, String name) throws NoSuchFieldException {
		Field f = c.getField(name);
		try {
			f.setAccessible(true);
		} catch (RuntimeException e) {
			// not needed where the declaring class is public
		}
		return f;
	}

	private static boolean fits(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			Class<?> t = box(types[i]);
			Object a = args[i];
			if (a == null ? types[i].isPrimitive()
					: !t.isInstance(a) && !(Number.class.isAssignableFrom(t) && a instanceof Number))
				return false;
		}
		return true;
	}

	/** Numbers are converted to the parameter's number type. */
	private static Object[] convert(Class<?>[] types, Object[] args) {
		Object[] r = args.clone();
		for (int i = 0; i < r.length; i++) {
			Class<?> t = box(types[i]);
			if (r[i] instanceof Number && !t.isInstance(r[i])) {
				Number n = (Number) r[i];
				r[i] = t == Integer.class ? (Object) n.intValue() : t == Long.class ? (Object) n.longValue()
						: t == Float.class ? (Object) n.floatValue() : t == Double.class ? (Object) n.doubleValue()
						: t == Short.class ? (Object) n.shortValue() : (Object) n.byteValue();
			}
		}
		return r;
	}

	private static Class<?> box(Class<?> t) {
		if (!t.isPrimitive())
			return t;
		return t == int.class ? Integer.class : t == long.class ? Long.class : t == float.class ? Float.class
				: t == double.class ? Double.class : t == boolean.class ? Boolean.class
				: t == char.class ? Character.class : t == short.class ? Short.class : Byte.class;
	}
}
