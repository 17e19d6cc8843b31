// Stand-in for the B4A library Accessibility: the user's font scale.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Accessibility {
	public static class Accessibility2 {
		/** The system font scale the user chose (1 is normal). */
		public float GetUserFontScale() {
			return BA.context().getResources().getConfiguration().fontScale;
		}
	}
}
