/*
 * Autoscales every view at rate 0.3, then calls the sub rotateview in b4xmainpage through the
 * designer-script extension mechanism, targeting naamlabel.
 */
package hh.bouw.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_sidebar{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPane,anywheresoftware.b4a.keywords.LayoutValues LV, 
    java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                     int w, int h, float s) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
    
      // The angle -90 is passed as a string built by BA.NumberToString, and the view is passed by
      // its name.
      anywheresoftware.b4a.keywords.DesignerArgs.callsub(ba, rootPane, LV, props, "b4xmainpage", "rotateview", w, h, views, new Object[] {BA.NumberToString(-90d), "naamlabel"});
}
}
