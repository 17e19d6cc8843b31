// Stand-in for the B4A runtime's AbsObjectWrapper: a wrapper around one Android or Java object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> implements ObjectWrapper<T> {
	private T object;

	public T getObject() {
		if (object == null)
			throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
		return object;
	}

	@SuppressWarnings("unchecked")
	public void setObject(Object o) {
		object = (T) o;
	}

	public T getObjectOrNull() {
		return object;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	/** Wraps o in the given wrapper (as generated casts do) and returns the wrapper. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static ObjectWrapper ConvertToWrapper(ObjectWrapper ow, Object o) {
		if (o instanceof ObjectWrapper && !(o instanceof B4AClass))
			o = ((ObjectWrapper) o).getObjectOrNull();
		ow.setObject(o);
		return ow;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof ObjectWrapper)
			o = ((ObjectWrapper<?>) o).getObjectOrNull();
		return object == null ? o == null : object.equals(o);
	}

	@Override
	public int hashCode() {
		return object == null ? 0 : object.hashCode();
	}

	@Override
	public String toString() {
		return String.valueOf(object);
	}
}
