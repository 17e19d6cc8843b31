// Stand-in for the B4A runtime: the common shape of every wrapper (getObject/setObject).
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
	T getObject();

	void setObject(T o);

	/** The wrapped object, or null when nothing is wrapped (no exception). */
	T getObjectOrNull();
}
