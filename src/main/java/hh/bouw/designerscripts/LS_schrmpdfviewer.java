/*
 * Scales this layout's views at rate 0.3, then centers the view "wachtenpb" horizontally.
 */
package hh.bouw.designerscripts;

//B4A=true
public class LS_schrmpdfviewer{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, 
	anywheresoftware.b4a.keywords.LayoutValues keyValues, java.util.Map extras, 
	java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> ViewWrappersAndAnchors,
	int Width,
	int Height,
	float Density) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(ViewWrappersAndAnchors);
// This step uses the view's width after scaling, e.g. Width 800 and a 100-pixel view gives a left
// of 400 - 50 = 350.
ViewWrappersAndAnchors.get("wachtenpb").vw.setLeft((int)((Width*1/2.0-ViewWrappersAndAnchors.get("wachtenpb").vw.getWidth()/2.0)));

   }
}
