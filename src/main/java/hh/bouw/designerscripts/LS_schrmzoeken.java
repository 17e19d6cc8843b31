/*
 * Places a numeric keypad and two search panels for the current layout size w by h, after B4A's
 * autoscale has resized every view in the views map. All three panels are first centred
 * horizontally. In landscape the keypad is then moved to the right edge. If the screen is also too
 * short for it, the keys are shortened and restacked, and the recent-items list fills the left
 * side.
 */
package hh.bouw.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_schrmzoeken{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPane,anywheresoftware.b4a.keywords.LayoutValues LV, 
    java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                     int w, int h, float s) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
    
  // Each centred left is half the layout width minus half the view's own width, so w = 800 with a
  // 300-wide panel gives 250.
  double halfwidth = w*0.5;
  views.get("keyboardpanel").vw.setLeft((int) (0+halfwidth-views.get("keyboardpanel").vw.getWidth()/2d));
  views.get("ordernummerpanel").vw.setLeft((int) (0+halfwidth-views.get("ordernummerpanel").vw.getWidth()/2d));
  views.get("straatpanel").vw.setLeft((int) (0+halfwidth-views.get("straatpanel").vw.getWidth()/2d));
  
  if((w*1d) > (h*1d))
  {
    // This overrides the centring above, so in landscape the keypad sits flush against the right
    // edge.
    views.get("keyboardpanel").vw.setLeft((int) ((w*1d) - views.get("keyboardpanel").vw.getWidth()) );
    
    // The compact case applies when the height is under 1.5 times the keypad height; for example,
    // h = 600 with a 450-high keypad gives 675, which triggers it.
    if((h*1d) < views.get("keyboardpanel").vw.getHeight()*1.5)
    {
      // Each key keeps 80% of its height, truncated to whole pixels, so a height of 55 becomes 44.
      views.get("getal0").vw.setHeight((int) (views.get("getal0").vw.getHeight()*0.8));
      views.get("getal1").vw.setHeight((int) (views.get("getal1").vw.getHeight()*0.8));
      views.get("getal2").vw.setHeight((int) (views.get("getal2").vw.getHeight()*0.8));
      views.get("getal3").vw.setHeight((int) (views.get("getal3").vw.getHeight()*0.8));
      views.get("getal4").vw.setHeight((int) (views.get("getal4").vw.getHeight()*0.8));
      views.get("getal5").vw.setHeight((int) (views.get("getal5").vw.getHeight()*0.8));
      views.get("getal6").vw.setHeight((int) (views.get("getal6").vw.getHeight()*0.8));
      views.get("getal7").vw.setHeight((int) (views.get("getal7").vw.getHeight()*0.8));
      views.get("getal8").vw.setHeight((int) (views.get("getal8").vw.getHeight()*0.8));
      views.get("getal9").vw.setHeight((int) (views.get("getal9").vw.getHeight()*0.8));
      views.get("getalback").vw.setHeight((int) (views.get("getalback").vw.getHeight()*0.8));
      
      // The rows are rebuilt upward from getal0, each one getal1-height above the previous row, so
      // getal1 and getal4 must be placed before the rows that read their tops.
      views.get("getal1").vw.setTop(views.get("getal0").vw.getTop()-views.get("getal1").vw.getHeight());
      views.get("getal2").vw.setTop(views.get("getal0").vw.getTop()-views.get("getal1").vw.getHeight());
      views.get("getal3").vw.setTop(views.get("getal0").vw.getTop()-views.get("getal1").vw.getHeight());
      views.get("getal4").vw.setTop(views.get("getal1").vw.getTop()-views.get("getal1").vw.getHeight());
      views.get("getal5").vw.setTop(views.get("getal1").vw.getTop()-views.get("getal1").vw.getHeight());
      views.get("getal6").vw.setTop(views.get("getal1").vw.getTop()-views.get("getal1").vw.getHeight());
      views.get("getal7").vw.setTop(views.get("getal4").vw.getTop()-views.get("getal1").vw.getHeight());
      views.get("getal8").vw.setTop(views.get("getal4").vw.getTop()-views.get("getal1").vw.getHeight());
      views.get("getal9").vw.setTop(views.get("getal4").vw.getTop()-views.get("getal1").vw.getHeight());
      
      // The label is hidden, and the scroll view moves to the top-left corner and takes
      // backpanel's full height.
      views.get("resentlabel").vw.setVisible(BA.parseBoolean("false"));
      views.get("resentscrolview").vw.setTop(0);
      views.get("resentscrolview").vw.setLeft(0);
      views.get("resentscrolview").vw.setHeight(views.get("backpanel").vw.getHeight());
      
    }

  }

}
}
