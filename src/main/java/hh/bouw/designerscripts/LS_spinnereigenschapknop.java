/*
 * Only rescales every view in the views map with B4A's standard autoscale at rate 0.3, leaving all
 * positions as designed.
 */
package hh.bouw.designerscripts;

public class LS_spinnereigenschapknop{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPane,anywheresoftware.b4a.keywords.LayoutValues LV, 
    java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                     int w, int h, float s) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
    

}
}
