/*
 * Scales this layout's views at rate 0.3, then places four buttons side by side across the width
 * of "backpanel", each taking one quarter.
 */
package hh.bouw.designerscripts;

//B4A=true
public class LS_schrminstellingen{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, 
	anywheresoftware.b4a.keywords.LayoutValues keyValues, java.util.Map extras, 
	java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> ViewWrappersAndAnchors,
	int Width,
	int Height,
	float Density) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(ViewWrappersAndAnchors);
// These steps run after scaleAll, so they read the scaled width of "backpanel" and override the
// buttons' scaled positions; a key missing from the map makes get return null and the field access
// throw.
ViewWrappersAndAnchors.get("resetorderbutton").vw.setLeft((int)(0));
ViewWrappersAndAnchors.get("resetorderbutton").vw.setWidth((int)((ViewWrappersAndAnchors.get("backpanel").vw.getWidth()*0.25)));
// Lefts 0, 0.25, 0.5 and 0.75 of the panel width with widths of 0.25 tile the buttons with no
// overlap, e.g. a 1000-pixel panel gives lefts 0, 250, 500 and 750.
ViewWrappersAndAnchors.get("schoonbutton").vw.setLeft((int)((ViewWrappersAndAnchors.get("backpanel").vw.getWidth()*0.25)));
ViewWrappersAndAnchors.get("schoonbutton").vw.setWidth((int)((ViewWrappersAndAnchors.get("backpanel").vw.getWidth()*0.25)));
ViewWrappersAndAnchors.get("resetappbutton").vw.setLeft((int)((ViewWrappersAndAnchors.get("backpanel").vw.getWidth()*0.5)));
ViewWrappersAndAnchors.get("resetappbutton").vw.setWidth((int)((ViewWrappersAndAnchors.get("backpanel").vw.getWidth()*0.25)));
ViewWrappersAndAnchors.get("sharesqlbutton").vw.setLeft((int)((ViewWrappersAndAnchors.get("backpanel").vw.getWidth()*0.75)));
// The int casts truncate, so a 1001-pixel panel gives widths of 250 and leaves the last pixel
// uncovered.
ViewWrappersAndAnchors.get("sharesqlbutton").vw.setWidth((int)((ViewWrappersAndAnchors.get("backpanel").vw.getWidth()*0.25)));

   }
}
