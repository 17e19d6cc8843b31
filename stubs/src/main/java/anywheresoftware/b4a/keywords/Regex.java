// Stand-in for the B4A runtime's Regex keyword (anywheresoftware.b4a.keywords.Regex).
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

public class Regex {
	/** Splits text around matches of pattern; empty parts inside are kept, trailing ones dropped. */
	public static String[] Split(String pattern, String text) {
		return Pattern.compile(pattern).split(text);
	}
}
