/*
 * Runs the layout script for this layout: it sets the scale rate to 0.3, then scales the views in
 * ViewWrappersAndAnchors at that rate, with no per-view adjustments.
 */
package hh.bouw.designerscripts;

//B4A=true
public class LS_kneigenschap{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, 
	anywheresoftware.b4a.keywords.LayoutValues keyValues, java.util.Map extras, 
	java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> ViewWrappersAndAnchors,
	int Width,
	int Height,
	float Density) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(ViewWrappersAndAnchors);
   }
}
