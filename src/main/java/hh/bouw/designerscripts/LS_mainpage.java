/*
 * Scales this layout's views at rate 0.3, then gives the view "pgwachten" a fixed size and centers
 * it horizontally.
 */
package hh.bouw.designerscripts;

//B4A=true
public class LS_mainpage{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, 
	anywheresoftware.b4a.keywords.LayoutValues keyValues, java.util.Map extras, 
	java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> ViewWrappersAndAnchors,
	int Width,
	int Height,
	float Density) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(ViewWrappersAndAnchors);
// These steps run after scaleAll, so they override the scaled size; 100 times Density gives a
// square, e.g. 300 by 300 pixels at Density 3.
ViewWrappersAndAnchors.get("pgwachten").vw.setWidth((int)((100.0*Density)));
ViewWrappersAndAnchors.get("pgwachten").vw.setHeight((int)((100.0*Density)));
// Half the width minus half the box centers it, e.g. Width 1080 and Density 3 gives 540 - 150 =
// 390.
ViewWrappersAndAnchors.get("pgwachten").vw.setLeft((int)((Width*0.5-50.0*Density)));

   }
}
