// Stand-in for the B4A runtime's List (anywheresoftware.b4a.objects.collections.List): wraps an ArrayList.
package anywheresoftware.b4a.objects.collections;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * This stub has part of the B4A List; members such as InsertAt, Set, SortCaseInsensitive and
 * RemoveAll are absent here.
 */
public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public void AddAll(List other) {
		getObject().addAll(other.getObject());
	}

	public void AddAllAt(int index, List other) {
		getObject().addAll(index, other.getObject());
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public int getSize() {
		return getObject().size();
	}

	public int IndexOf(Object item) {
		return getObject().indexOf(item);
	}

	public void RemoveAt(int index) {
		getObject().remove(index);
	}

	public void Clear() {
		getObject().clear();
	}

	/** Sorts strings or numbers. */
	public void Sort(boolean ascending) {
		sort(List::compare, ascending);
	}

	/** Sorts B4A Type objects by the value of one of their fields (numbers as numbers, else as text). */
	public void SortType(String fieldName, boolean ascending) {
		sort((a, b) -> compare(fieldValue(a, fieldName), fieldValue(b, fieldName)), ascending);
	}

	private void sort(Comparator<Object> c, boolean ascending) {
		Collections.sort(getObject(), ascending ? c : c.reversed());
	}

	private static Object fieldValue(Object o, String name) {
		try {
			Field f;
			try {
				f = o.getClass().getField(name);
			} catch (NoSuchFieldException e) {
				f = null;
				for (Field x : o.getClass().getFields())
					if (x.getName().equalsIgnoreCase(name))
						f = x;
				if (f == null)
					throw new RuntimeException("Field not found: " + name);
			}
			return f.get(o);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static int compare(Object a, Object b) {
		if (a instanceof Number && b instanceof Number)
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		if (a == null || b == null)
			return a == b ? 0 : a == null ? -1 : 1;
		if (a.getClass() == b.getClass() && a instanceof Comparable)
			return ((Comparable) a).compareTo(b);
		return String.valueOf(a).compareTo(String.valueOf(b));
	}
}
