/*
 * Lays out six views as a two-column, three-row grid inside weekpanel, after the standard
 * autoscale at rate 0.3. Every size is derived from weekpanel's current width and height, so
 * weekpanel must already have its final size. The layout scale s sets the gaps between cells.
 */
package hh.bouw.designerscripts;

public class LS_weekpaneel{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPane,anywheresoftware.b4a.keywords.LayoutValues LV, 
    java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                     int w, int h, float s) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
    

  views.get("maandagcl").vw.setTop(0);
  views.get("maandagcl").vw.setLeft(0);
  views.get("maandagcl").vw.setHeight((int) (views.get("weekpanel").vw.getHeight()/3d));
  // Left-column views are 2s narrower than half the panel, which leaves a gap before the right
  // column. The right column starts at exactly half and takes the full other half, so a 600-wide
  // panel with s = 1 gives left views 298 wide.
  views.get("maandagcl").vw.setWidth((int) (views.get("weekpanel").vw.getWidth()/2d-(s*2d)));
  views.get("dinsdagcl").vw.setTop(0);
  views.get("dinsdagcl").vw.setLeft((int) (views.get("weekpanel").vw.getWidth()/2d));
  views.get("dinsdagcl").vw.setHeight((int) (views.get("weekpanel").vw.getHeight()/3d));
  views.get("dinsdagcl").vw.setWidth((int) (views.get("weekpanel").vw.getWidth()/2d));
  // The middle row starts 2s below the first third and is 4s shorter, leaving a 2s gap above and
  // below it; with a 900-high panel and s = 1 it spans 302 to 598.
  views.get("woensdagcl").vw.setTop((int) (views.get("weekpanel").vw.getHeight()/3d+(s*2d)));
  views.get("woensdagcl").vw.setLeft(0);
  views.get("woensdagcl").vw.setHeight((int) (views.get("weekpanel").vw.getHeight()/3d-(s*4d)));
  views.get("woensdagcl").vw.setWidth((int) (views.get("weekpanel").vw.getWidth()/2d-(s*2d)));
  views.get("donderdagcl").vw.setTop((int) (views.get("weekpanel").vw.getHeight()/3d+(s*2d)));
  views.get("donderdagcl").vw.setLeft((int) (views.get("weekpanel").vw.getWidth()/2d));
  views.get("donderdagcl").vw.setHeight((int) (views.get("weekpanel").vw.getHeight()/3d-(s*4d)));
  views.get("donderdagcl").vw.setWidth((int) (views.get("weekpanel").vw.getWidth()/2d));
  views.get("vrijdagcl").vw.setTop((int) (views.get("weekpanel").vw.getHeight()/3d*2d));
  views.get("vrijdagcl").vw.setLeft(0);
  views.get("vrijdagcl").vw.setHeight((int) (views.get("weekpanel").vw.getHeight()/3d));
  views.get("vrijdagcl").vw.setWidth((int) (views.get("weekpanel").vw.getWidth()/2d-(s*2d)));
  views.get("zaterdagcl").vw.setTop((int) (views.get("weekpanel").vw.getHeight()/3d*2d));
  views.get("zaterdagcl").vw.setLeft((int) (views.get("weekpanel").vw.getWidth()/2d));
  views.get("zaterdagcl").vw.setHeight((int) (views.get("weekpanel").vw.getHeight()/3d));
  views.get("zaterdagcl").vw.setWidth((int) (views.get("weekpanel").vw.getWidth()/2d));


}
}
