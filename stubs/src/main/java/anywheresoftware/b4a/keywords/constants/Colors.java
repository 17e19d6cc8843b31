// Stand-in for the B4A runtime's Colors constants (anywheresoftware.b4a.keywords.constants.Colors).
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	/**
	 * Only six colors are defined here, unlike B4A's Colors, which also has Black, Green, Cyan,
	 * Magenta, DarkGray and LightGray.
	 */
	public static final int Blue = 0xFF0000FF;
	public static final int Gray = 0xFF888888;
	public static final int Red = 0xFFFF0000;
	public static final int Transparent = 0;
	public static final int White = 0xFFFFFFFF;
	public static final int Yellow = 0xFFFFFF00;

	public static int RGB(int r, int g, int b) {
		return ARGB(255, r, g, b);
	}

	public static int ARGB(int a, int r, int g, int b) {
		return (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | (b & 255);
	}
}
