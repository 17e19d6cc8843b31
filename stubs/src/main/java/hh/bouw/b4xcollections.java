// Stand-in for the B4XCollections library code module: only its type is used (never-read module fields).
package hh.bouw;

public class b4xcollections {
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
}
