// Stand-in for the B4A runtime's LayoutValues: the size and scale a layout was loaded at.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
	/** Pixels per dip. */
	public float Scale;
	/** The panel's size in pixels. */
	public int Width, Height;
}
