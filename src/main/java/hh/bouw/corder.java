/*
 * Drives an order-search screen that it loads into the main page's middle panel. Digit keys build
 * a five-digit order number, which shows as images in five slots, and the fifth digit opens the
 * information screen for that order. Below the keypad, a scroll list shows either recent orders
 * from the local history or the results of a street-and-place search, and tapping a row opens the
 * same screen. Call _initialize first: it binds the views and fills the screen, and every handler
 * relies on that. Handlers share _ordernummer and write the chosen order into main's
 * _huidigeordernummer.
 */
package hh.bouw;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Screen object whose events arrive by name through its BA. Views bound by the loaded layouts are
 * held as public fields so event handlers can reach them.
 */
public class corder extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances. It is filled from the first instance's class and
     * then reused by later ones.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only once, so a second call keeps the existing one. It then
     * always reruns class_globals, which resets every view field and the order number.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "hh.bouw.corder");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
   
        }
        // In shell mode the globals method is called directly by reflection. Otherwise it is
        // raised as the "class_globals" event, and both paths end up running _class_globals.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", corder.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    public anywheresoftware.b4a.objects.PanelWrapper _backpanel = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _letter1 = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _letter2 = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _letter3 = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _letter4 = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _letter5 = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _getal7 = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _getal8 = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _getal9 = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _getal4 = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _getal5 = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _getal6 = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _getal1 = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _getal2 = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _getal3 = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _getal0 = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _getalback = null;
    /**
     * Digits entered so far, as text. Only the first five are shown, and the stored value is cut
     * back to five characters after each redraw.
     */
    public String _ordernummer = "";
    public anywheresoftware.b4a.objects.LabelWrapper _orderlabel = null;
    public anywheresoftware.b4a.objects.PanelWrapper _keyboardpanel = null;
    public anywheresoftware.b4a.objects.LabelWrapper _straatlabel = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _straattekst = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _plaatstekst = null;
    /**
     * One scroll list shared by the recent-orders history and the search results. Each refill
     * clears it first.
     */
    public anywheresoftware.b4a.objects.ScrollViewWrapper _resentscrolview = null;
    /**
     * Label inside a result row. Each load of the "knEigenschap" layout binds it to that row's
     * label, so it refers to the row built most recently.
     */
    public anywheresoftware.b4a.objects.LabelWrapper _waardelabel = null;
    public anywheresoftware.b4a.objects.LabelWrapper _resentlabel = null;
    public anywheresoftware.b4a.objects.IME _ime = null;
    public b4a.example.dateutils _dateutils = null;
    public belromex.startactivityforresult.b4a.StartActivityForResultStatic _startactivityforresult = null;
    public hh.bouw.main _main = null;
    public hh.bouw.ccontent _ccontent = null;
    public hh.bouw.starter _starter = null;
    public hh.bouw.actdownload _actdownload = null;
    public hh.bouw.malg _malg = null;
    public hh.bouw.rxmlreceiver _rxmlreceiver = null;
    public hh.bouw.sservices _sservices = null;
    public hh.bouw.b4xpages _b4xpages = null;
    public hh.bouw.b4xcollections _b4xcollections = null;
    public hh.bouw.xuiviewsutils _xuiviewsutils = null;
    public hh.bouw.httputils2service _httputils2service = null;
/**
 * Runs when the page is created and reaches here through callSub. It sets up the input-method
 * object with event prefix "IME" and hides the soft keyboard.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root) throws Exception{
_ime.Initialize("IME");
_ime.HideKeyboard(ba);
return "";
}
/**
 * Replaces every view field with a new, unbound wrapper and clears the order number. The following
 * layout load then binds the wrappers to real views.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_backpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_letter1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_letter2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_letter3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_letter4 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_letter5 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_getal7 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_getal8 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_getal9 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_getal4 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_getal5 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_getal6 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_getal1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_getal2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_getal3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_getal0 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_getalback = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ordernummer = "";
_orderlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_keyboardpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_straatlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_straattekst = new anywheresoftware.b4a.objects.EditTextWrapper();
_plaatstekst = new anywheresoftware.b4a.objects.EditTextWrapper();
_resentscrolview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_waardelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_resentlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_ime = new anywheresoftware.b4a.objects.IME();
return "";
}
/**
 * Tap handler for a history or search row, connected through the "DrukopRecent" prefix given in
 * _zetresentknop. Sender is the row panel, and its Tag holds the row's Naam, which must be
 * numeric. A tag of "4711" sets the current order to 4711, and a fractional value is truncated by
 * the int cast. The middle panel is then cleared, the information screen is built, and main is
 * told which screen is open.
 */
public String  _drukoprecent_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _sndpn = null;
hh.bouw.cinformatie _info = null;
_sndpn = new anywheresoftware.b4a.objects.PanelWrapper();
_sndpn = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_main._huidigeordernummer = (int)(anywheresoftware.b4a.BA.ObjectToNumber(_sndpn.getTag()));
_b4xpages._mainpage(ba)._middenpannel.RemoveAllViews();
_info = new hh.bouw.cinformatie();
_info._initialize(ba);
_main._geopendscherm = "101Informatie";
return "";
}
/**
 * Returns the image of the digit key that matches a one-character string, so the slots always look
 * like the keys in the current theme. switchObjectToInt gives the string's position in the list.
 * "1" is case 0 and yields the getal1 image, while "0" is case 9 and yields the getal0 image.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _geefbitmap(String _sn) throws Exception{
switch (anywheresoftware.b4a.BA.switchObjectToInt(_sn,"1","2","3","4","5","6","7","8","9","0")) {
case 0: {
if (true) return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_getal1.getBitmap())));
 break; }
case 1: {
if (true) return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_getal2.getBitmap())));
 break; }
case 2: {
if (true) return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_getal3.getBitmap())));
 break; }
case 3: {
if (true) return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_getal4.getBitmap())));
 break; }
case 4: {
if (true) return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_getal5.getBitmap())));
 break; }
case 5: {
if (true) return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_getal6.getBitmap())));
 break; }
case 6: {
if (true) return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_getal7.getBitmap())));
 break; }
case 7: {
if (true) return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_getal8.getBitmap())));
 break; }
case 8: {
if (true) return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_getal9.getBitmap())));
 break; }
case 9: {
if (true) return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_getal0.getBitmap())));
 break; }
default: {
 };
}
;
// Any other input, such as a letter or an empty string, falls through to a wrapper around Null.
if (true) return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
return null;
}
/**
 * Each digit key appends its own digit and redraws the slots. For example, "12" becomes "120".
 */
public String  _getal0_click() throws Exception{
_ordernummer = _ordernummer+"0";
_plaatsordernummeropscherm();
return "";
}
public String  _getal1_click() throws Exception{
_ordernummer = _ordernummer+"1";
_plaatsordernummeropscherm();
return "";
}
public String  _getal2_click() throws Exception{
_ordernummer = _ordernummer+"2";
_plaatsordernummeropscherm();
return "";
}
public String  _getal3_click() throws Exception{
_ordernummer = _ordernummer+"3";
_plaatsordernummeropscherm();
return "";
}
public String  _getal4_click() throws Exception{
_ordernummer = _ordernummer+"4";
_plaatsordernummeropscherm();
return "";
}
public String  _getal5_click() throws Exception{
_ordernummer = _ordernummer+"5";
_plaatsordernummeropscherm();
return "";
}
public String  _getal6_click() throws Exception{
_ordernummer = _ordernummer+"6";
_plaatsordernummeropscherm();
return "";
}
public String  _getal7_click() throws Exception{
_ordernummer = _ordernummer+"7";
_plaatsordernummeropscherm();
return "";
}
public String  _getal8_click() throws Exception{
_ordernummer = _ordernummer+"8";
_plaatsordernummeropscherm();
return "";
}
public String  _getal9_click() throws Exception{
_ordernummer = _ordernummer+"9";
_plaatsordernummeropscherm();
return "";
}
/**
 * Backspace removes the last character, so "123" becomes "12". On an empty number it does nothing
 * and skips the redraw.
 */
public String  _getalback_click() throws Exception{
if (_ordernummer.length()>0) { 
_ordernummer = _ordernummer.substring((int) (0),(int) (_ordernummer.length()-1));
_plaatsordernummeropscherm();
 };
return "";
}
/**
 * The order matters: innerInitialize prepares ba and fresh fields, _vulzoekscherm loads the layout
 * that binds them, and only then can the history list be drawn into the bound scroll view. Returns
 * this instance.
 */
public Object  _initialize(BA ba) throws Exception{
innerInitialize(ba);
_vulzoekscherm();
_vulresentlijst();
if (true) return this;
return null;
}
/**
 * Tapping any slot brings back the digit keypad that the text fields hide.
 */
public String  _letter1_click() throws Exception{
_showkeybord();
return "";
}
public String  _letter2_click() throws Exception{
_showkeybord();
return "";
}
public String  _letter3_click() throws Exception{
_showkeybord();
return "";
}
public String  _letter4_click() throws Exception{
_showkeybord();
return "";
}
public String  _letter5_click() throws Exception{
_showkeybord();
return "";
}
/**
 * Redraws the five slots from _ordernummer. Slot i shows the digit at position i when the string
 * is longer than i, and the placeholder circle otherwise. For "12", slots 1 and 2 show digits 1
 * and 2, and slots 3 to 5 show circles. The fifth slot's branch also completes the entry by
 * opening the order.
 */
public String  _plaatsordernummeropscherm() throws Exception{
String _w = "";
hh.bouw.cinformatie _info = null;
_w = "";
// Exceptions from number parsing or image loading are caught and logged here. They do not reach
// the click handler.
try { 
// in mode 1 the white ("w") variant of the placeholder images is used
if (_main._modus==1) { 
_w = "w";};
// Position 0 is mapped to its key image through _geefbitmap.
if (_ordernummer.length()>0) { 
_letter1.setBitmap((android.graphics.Bitmap)(_geefbitmap(_ordernummer.substring((int) (0),(int) (1))).getObject()));
 }else {
_letter1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_w+"rond.png").getObject()));
 };
if (_ordernummer.length()>1) { 
_letter2.setBitmap((android.graphics.Bitmap)(_geefbitmap(_ordernummer.substring((int) (1),(int) (2))).getObject()));
 }else {
_letter2.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_w+"rond.png").getObject()));
 };
if (_ordernummer.length()>2) { 
_letter3.setBitmap((android.graphics.Bitmap)(_geefbitmap(_ordernummer.substring((int) (2),(int) (3))).getObject()));
 }else {
_letter3.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_w+"rond.png").getObject()));
 };
if (_ordernummer.length()>3) { 
_letter4.setBitmap((android.graphics.Bitmap)(_geefbitmap(_ordernummer.substring((int) (3),(int) (4))).getObject()));
 }else {
_letter4.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_w+"rond.png").getObject()));
 };
// A fifth digit completes the number. Beyond drawing the slot, this branch stores the number in
// main and replaces the middle panel with the information screen.
if (_ordernummer.length()>4) { 
_letter5.setBitmap((android.graphics.Bitmap)(_geefbitmap(_ordernummer.substring((int) (4),(int) (5))).getObject()));
// Parsing as a double and then casting drops leading zeros, so "00042" becomes 42.
_main._huidigeordernummer = (int)(Double.parseDouble(_ordernummer));
_b4xpages._mainpage(ba)._middenpannel.RemoveAllViews();
_info = new hh.bouw.cinformatie();
_info._initialize(ba);
 }else {
_letter5.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_w+"rond.png").getObject()));
 };
// Caps the stored text at five characters. The display and the order lookup above have already run
// on the longer value.
if (_ordernummer.length()>5) { 
_ordernummer = _ordernummer.substring((int) (0),(int) (5));
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
// Logs the text of the last exception under a fixed tag and does not rethrow it.
anywheresoftware.b4a.keywords.Common.LogImpl("327721766",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * Enter in the place field gives the list the full height below its top, without leaving room for
 * the keypad. It searches only when the street field also has text.
 */
public String  _plaatstekst_enterpressed() throws Exception{
// For example, a back panel 800 high with the list top at 200 gives a list 600 high.
_resentscrolview.setHeight((int) (_backpanel.getHeight()-_resentscrolview.getTop()));
if ((_straattekst.getText()).equals("") == false) { 
_vulzoeklijst();
 };
return "";
}
/**
 * Focus on the place field hides the digit keypad so the soft keyboard can be used.
 */
public String  _plaatstekst_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
_keyboardpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);};
return "";
}
/**
 * Shows the digit keypad again, resizes the list around it and refreshes the history.
 */
public String  _showkeybord() throws Exception{
_keyboardpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The list is shortened only when its right edge passes the keypad's left edge. With a back panel
// of 800, a list top of 200 and a keypad of 300, the list becomes 300 high when they overlap and
// 600 when they do not.
if (_resentscrolview.getLeft()+_resentscrolview.getWidth()>_keyboardpanel.getLeft()) { 
_resentscrolview.setHeight((int) (_backpanel.getHeight()-_resentscrolview.getTop()-_keyboardpanel.getHeight()));
 }else {
_resentscrolview.setHeight((int) (_backpanel.getHeight()-_resentscrolview.getTop()));
 };
_vulresentlijst();
return "";
}
/**
 * Enter in the street field moves focus to the place field. It searches right away only if a place
 * is already filled in.
 */
public String  _straattekst_enterpressed() throws Exception{
_plaatstekst.RequestFocus();
if ((_plaatstekst.getText()).equals("") == false) { 
_vulzoeklijst();
 };
return "";
}
/**
 * Same rule as the place field: focus on the street field hides the digit keypad.
 */
public String  _straattekst_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
_keyboardpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);};
return "";
}
/**
 * Rebuilds the list from the local order history, one row per entry. An empty history leaves the
 * list empty.
 */
public String  _vulresentlijst() throws Exception{
anywheresoftware.b4a.BA.IterableList _orders = null;
hh.bouw.csql _db = null;
hh.bouw.malg._eigenschaptype _eigenschap = null;
// shrink the list when the keyboard panel overlaps it
if (_resentscrolview.getLeft()+_resentscrolview.getWidth()>_keyboardpanel.getLeft()) { 
_resentscrolview.setHeight((int) (_backpanel.getHeight()-_resentscrolview.getTop()-_keyboardpanel.getHeight()));
 }else {
_resentscrolview.setHeight((int) (_backpanel.getHeight()-_resentscrolview.getTop()));
 };
_resentscrolview.getPanel().RemoveAllViews();
_db = new hh.bouw.csql();
_db._initialize(ba);
// This new list is replaced at once by the history list from the database.
_orders = new anywheresoftware.b4a.objects.collections.List();
_orders = _db._geeflijsthistorie();
final int groupLen = _orders.getSize();
for (int index = 0; index < groupLen; index++) {
_eigenschap = (hh.bouw.malg._eigenschaptype)(_orders.Get(index));
_zetresentknop(_eigenschap);
}
return "";
}
/**
 * Starts the search and returns at its first wait. Callers get a wrapper and do not block, so the
 * list fills in later.
 */
public Common.ResumableSubWrapper  _vulzoeklijst() throws Exception{
ResumableSub_vulzoeklijst rsub = new ResumableSub_vulzoeklijst(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Search as a state machine. State 0 starts the request and waits, and state 5 resumes with the
 * result. States 1, 6, 3 and 7 loop over the results, state 4 finishes, and state -1 ends.
 */
public static class ResumableSub_vulzoeklijst extends BA.ResumableSub {
public ResumableSub_vulzoeklijst(hh.bouw.corder parent) {
this.parent = parent;
}
hh.bouw.corder parent;
hh.bouw.cerpcom _e = null;
anywheresoftware.b4a.objects.collections.List _orders = null;
hh.bouw.malg._eigenschaptype _eigenschap = null;
anywheresoftware.b4a.BA.IterableList group;
int index;
int groupLen;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state before it breaks, and the loop keeps switching until a case
    // returns.
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
// Turns the wait indicator on, and state 4 turns it off again. The old list is cleared and the
// soft keyboard hidden before the request goes out.
parent._malg._wachten(ba,anywheresoftware.b4a.keywords.Common.True);
parent._resentscrolview.getPanel().RemoveAllViews();
parent._ime.HideKeyboard(ba);
_e = new hh.bouw.cerpcom();
_e._initialize(ba);
// wait for the orders of the entered street and place
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _e._geefordersuitstaat(parent._plaatstekst.getText().trim(),parent._straattekst.getText().trim()));
// Pauses here until the "complete" event fires, then resumes in state 5.
this.state = 5;
return;
case 5:
this.state = 1;
// The list of orders carried by the "complete" event.
_orders = (anywheresoftware.b4a.objects.collections.List) result[0];
;
if (true) break;

case 1:
this.state = 4;
group = _orders;
index = 0;
groupLen = group.getSize();
this.state = 6;
if (true) break;

case 6:
this.state = 4;
// While entries remain, go to state 3 to add a row. Otherwise stay on state 4 to finish.
if (index < groupLen) {
this.state = 3;
_eigenschap = (hh.bouw.malg._eigenschaptype)(group.Get(index));}
if (true) break;

case 7:
this.state = 6;
index++;
if (true) break;

case 3:
this.state = 7;
// Adds one row per order found. State 7 then advances the index.
parent._zetresentknop(_eigenschap);
 if (true) break;
if (true) break;

case 4:
this.state = -1;
;
// Turns the indicator off only after every row has been added. The search then reports true to
// anyone waiting on it.
parent._malg._wachten(ba,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, true);
if (true) return ;
            }
        }
    }
}
/**
 * Clears the middle panel and loads the "schrmZoeken" layout, which binds the view fields. The
 * background colour is picked from main's colour list using the current mode as index, and then
 * the theme colours are applied.
 */
public String  _vulzoekscherm() throws Exception{
_b4xpages._mainpage(ba)._middenpannel.RemoveAllViews();
_b4xpages._mainpage(ba)._middenpannel.LoadLayout("schrmZoeken",ba);
_backpanel.setColor((int)(anywheresoftware.b4a.BA.ObjectToNumber(_main._achtergrondkleur.Get(_main._modus))));
_zetkleuren();
return "";
}
/**
 * Applies text colours through the shared helper and gives the accent colour to the history label.
 * In mode 1 every slot and key image is also replaced with its "w"-prefixed asset, while other
 * modes keep the layout's own images.
 */
public String  _zetkleuren() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _sd = null;
_malg._zetkleur(ba,_orderlabel.getObject(),anywheresoftware.b4a.keywords.Common.True);
_malg._zetkleur(ba,_straatlabel.getObject(),anywheresoftware.b4a.keywords.Common.True);
_malg._zetkleur(ba,_straattekst.getObject(),anywheresoftware.b4a.keywords.Common.True);
_malg._zetkleur(ba,_plaatstekst.getObject(),anywheresoftware.b4a.keywords.Common.True);
_malg._zetaccentkleur(ba,_resentlabel.getObject(),anywheresoftware.b4a.keywords.Common.True);
_sd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Flat colour with a corner radius of 0, matching the back panel's colour for this mode.
_sd.Initialize((int)(anywheresoftware.b4a.BA.ObjectToNumber(_main._achtergrondkleur.Get(_main._modus))),(int) (0));
_resentscrolview.setBackground(_sd.getObject());
if (_main._modus==1) { 
_letter1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"wrond.png").getObject()));
_letter2.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"wrond.png").getObject()));
_letter3.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"wrond.png").getObject()));
_letter4.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"wrond.png").getObject()));
_letter5.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"wrond.png").getObject()));
_getal0.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"wrond0.png").getObject()));
_getal1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"wrond1.png").getObject()));
_getal2.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"wrond2.png").getObject()));
_getal3.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"wrond3.png").getObject()));
_getal4.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"wrond4.png").getObject()));
_getal5.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"wrond5.png").getObject()));
_getal6.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"wrond6.png").getObject()));
_getal7.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"wrond7.png").getObject()));
_getal8.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"wrond8.png").getObject()));
_getal9.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"wrond9.png").getObject()));
_getalback.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"wrondb.png").getObject()));
 };
return "";
}
/**
 * Builds one tappable row for an order and adds it to the list. Its Naam goes into the tag for
 * _drukoprecent_click, and its Waarde becomes the visible text.
 */
public String  _zetresentknop(hh.bouw.malg._eigenschaptype _eigenschap) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _knortpanel = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _sd = null;
_knortpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_knortpanel.Initialize(ba,"DrukopRecent");
_knortpanel.setTag((Object)(_eigenschap.Naam));
// Starts the row 100dip high so the layout has room to load. Its final height is set at the end
// from the label.
_knortpanel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_knortpanel.setWidth(_resentscrolview.getWidth());
_knortpanel.LoadLayout("knEigenschap",ba);
_sd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_sd.Initialize((int)(anywheresoftware.b4a.BA.ObjectToNumber(_main._achtergrondkleur.Get(_main._modus))),(int) (0));
_knortpanel.setBackground(_sd.getObject());
// The shared helper places the row in the scroll list.
_malg._zetpanelopscrolview(ba,_resentscrolview,_knortpanel);
_waardelabel.setTop((int) (0));
_waardelabel.setText(BA.ObjectToCharSequence(_eigenschap.Waarde));
_waardelabel.setLeft((int) (0));
_waardelabel.setWidth(_resentscrolview.getWidth());
// The helper sizes the label to its text, and the row then takes that height.
_malg._zetlabelhoogte(ba,_waardelabel);
_waardelabel.setHeight(_waardelabel.getHeight());
_malg._zetkleur(ba,_waardelabel.getObject(),anywheresoftware.b4a.keywords.Common.True);
// The row is the label's height plus 2dip, so a label 40dip high gives a row 42dip high.
_knortpanel.setHeight((int) (_waardelabel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_waardelabel.setTop((int) (0));
return "";
}

// Handler for the "complete" event; the result is taken through Wait For.
public void _complete(anywheresoftware.b4a.objects.collections.List _orders) throws Exception {
    }

			
			/**
			 * Entry point for events raised by name. The sender is stored first so Sender can find
			 * it. Only "B4XPAGE_CREATED" is handled here, and any other name returns SubNotFound.
			 */
			@Override
			public Object callSub(String sub, Object sender, Object[] args) throws Exception {
				BA.senderHolder.set(sender);
				if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
					return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
				return BA.SubDelegator.SubNotFound;
			}
		}
