/*
 * Displays one photo from the shared folder in a zoomable view. It lets the user share it, rotate
 * it a quarter turn and save it back, step to neighbouring photos, or queue a snapshot photo for
 * upload with the current order. The current photo lives in _starter._showfotobestand, and its
 * list, when it has one, holds the sibling photos. _laatfotozien is the single display path: it
 * records the photo, finds its index in _ix, shows or hides the buttons, downloads the file when
 * it is missing or too small, then loads it. _initialize must run first, then _b4xpage_created,
 * because the click and appear handlers use the views set up by that layout load.
 */
package hh.bouw;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Framework page class: named subs are resolved through the shared htSubs map, and callSub handles
 * only B4XPAGE_CREATED directly.
 */
public class b4xfoto extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub map, filled from the first instance that
     * initializes.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context once per instance, then runs _class_globals so every view wrapper
     * exists before the layout is loaded.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "hh.bouw.b4xfoto");
            // Only the first instance pays for the reflection scan; later instances pass the
            // already filled map to the BA constructor.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called by reflection with a null argument; otherwise it
        // is raised as the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", b4xfoto.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbfotonaam = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btdelen = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btdraaien = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btvorige = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btvolgende = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _wachtenpb = null;
/**
 * Position of the current photo within _starter._showfotobestand.lijst. It is updated only when
 * _laatfotozien scans a list of more than one photo, and the next and previous handlers use it as
 * their bound.
 */
public int _ix = 0;
public hh.bouw.zoomimageview _zivfoto = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btinorder = null;
/**
 * The photo most recently passed to _laatfotozien; _btinorder_click builds its upload record from
 * it.
 */
public hh.bouw.malg._eigenschaptype _nieuwerfoto = null;
public b4a.example.dateutils _dateutils = null;
public belromex.startactivityforresult.b4a.StartActivityForResultStatic _startactivityforresult = null;
/**
 * Module references; the handlers read shared state through _starter, _main and _malg.
 */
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
 * Redisplays the current photo each time the page appears; the returned wrapper is not awaited, so
 * the display may finish after this returns.
 */
public String _b4xpage_appear() throws Exception{
_laatfotozien(_starter._showfotobestand);
return "";
}
/**
 * Loads the layout, then applies accent colours to the five buttons and the heading colour to the
 * name label.
 */
public String _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _bd = null;
_root = _root1;
_root.LoadLayout("schrmFotoViewer",ba);
_malg._zetaccentkleur(ba,(android.view.View)(_btdelen.getObject()),anywheresoftware.b4a.keywords.Common.True);
_malg._zetaccentkleur(ba,(android.view.View)(_btdraaien.getObject()),anywheresoftware.b4a.keywords.Common.True);
_malg._zetaccentkleur(ba,(android.view.View)(_btinorder.getObject()),anywheresoftware.b4a.keywords.Common.True);
_malg._zetaccentkleur(ba,(android.view.View)(_btvorige.getObject()),anywheresoftware.b4a.keywords.Common.True);
_malg._zetaccentkleur(ba,(android.view.View)(_btvolgende.getObject()),anywheresoftware.b4a.keywords.Common.True);
_malg._zdethoofdingkleur(ba,(android.view.View)(_lbfotonaam.getObject()),anywheresoftware.b4a.keywords.Common.True);
_lbfotonaam.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_bd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Order button background: green RGB(55,150,70), corner radius 50, a 2 dip border, white border
// colour.
_bd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB(55,(int) (150),70),(int) (50),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.White);
_btinorder.setBackground((android.graphics.drawable.Drawable)(_bd.getObject()));
return "";
}
/**
 * Sends the current photo to another app through a chooser. It uses a file provider URI for the
 * file in the shared folder rather than a plain path.
 */
public String _btdelen_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _shareintent = null;
_shareintent = new anywheresoftware.b4a.objects.IntentWrapper();
_shareintent.Initialize(_shareintent.ACTION_SEND,"");
_shareintent.SetType("image/jpeg");
_shareintent.PutExtra("android.intent.extra.STREAM",(Object)(_starter._provider._createfileprovideruri(_starter._sharedfolder,malg._schrijfnaam(ba,_starter._showfotobestand.Naam))));
_shareintent.WrapAsIntentChooser("Choose");
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_shareintent.getObject()));
return "";
}
/**
 * Rotates the stored file itself by 90 degrees and rewrites it, so four clicks bring the image
 * back to its starting orientation.
 */
public String _btdraaien_click() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bt = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _output = null;
_bt = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
// The whole bitmap is read into memory before the output is opened, so overwriting the same file
// does not cut off the data being rotated.
_bt = _xui.LoadBitmap(_starter._sharedfolder,malg._schrijfnaam(ba,_starter._showfotobestand.Naam)).Rotate((float) (90));
_output = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Append is False, so the file is replaced rather than extended.
_output = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_starter._sharedfolder,malg._schrijfnaam(ba,_starter._showfotobestand.Naam),anywheresoftware.b4a.keywords.Common.False);
_bt.WriteToStream((java.io.OutputStream)(_output.getObject()),(int) (100),(android.graphics.Bitmap.CompressFormat)(anywheresoftware.b4a.BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG")));
_output.Close();
// Reloads the page view from the rewritten file; the call is not awaited.
_laatfotozien(_starter._showfotobestand);
return "";
}
/**
 * Builds a property record for the photo in _nieuwerfoto, tagged with the current order number
 * from _main, and stores it through a fresh csql helper.
 */
public String _btinorder_click() throws Exception{
hh.bouw.malg._eigenschaptype _uiniieuw = null;
hh.bouw.csql _dbhl = null;
_uiniieuw = _malg._nieuweigenschap(ba,_nieuwerfoto.Naam,"Foto","Uploaden",anywheresoftware.b4a.BA.NumberToString((int) (0)),"","","","","","",anywheresoftware.b4a.BA.NumberToString(_main._huidigeordernummer),"/upload");
_dbhl = new hh.bouw.csql();
_dbhl._initialize(ba);
// The record is saved before the back key is simulated, so closing the page cannot skip the save.
_dbhl._bewaareigenschap(_uiniieuw);
// Simulates the back key in main to close this page
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(_main.getObject()),"Activity_KeyPress",anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK);
return "";
}
/**
 * Starts the state machine; it runs synchronously until its first WaitFor, so this method returns
 * while the display may still be loading.
 */
public void  _btvolgende_click() throws Exception{
ResumableSub_btVolgende_Click rsub = new ResumableSub_btVolgende_Click(this);
rsub.resume(ba, null);
}
// Shows the next photo of the list, if there is one
public static class ResumableSub_btVolgende_Click extends BA.ResumableSub {
public ResumableSub_btVolgende_Click(hh.bouw.b4xfoto parent) {
this.parent = parent;
}
hh.bouw.b4xfoto parent;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into the loop; a return suspends the sub until
    // resume is called again.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 4;
// Moves only when a later element exists; with a list of 3 and _ix 2, 2 < 2 fails and the sub ends
// without change.
if (parent._ix<parent._starter._showfotobestand.lijst.getSize()-1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The neighbour becomes the current photo before display; _laatfotozien then rescans the list and
// sets _ix to its position.
parent._starter._showfotobestand = (hh.bouw.malg._eigenschaptype)(parent._starter._showfotobestand.lijst.Get(parent._ix+1));
// Pauses until _laatfotozien completes; execution continues in state 5 with its Boolean result.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._laatfotozien(parent._starter._showfotobestand));
this.state = 5;
return;
case 5:
this.state = 4;
_r = (Boolean) result[0];
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Mirror of _btvolgende_click for the previous photo.
 */
public void  _btvorige_click() throws Exception{
ResumableSub_btVorige_Click rsub = new ResumableSub_btVorige_Click(this);
rsub.resume(ba, null);
}
// Shows the previous photo of the list, if there is one
public static class ResumableSub_btVorige_Click extends BA.ResumableSub {
public ResumableSub_btVorige_Click(hh.bouw.b4xfoto parent) {
this.parent = parent;
}
hh.bouw.b4xfoto parent;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 4;
// At the first photo (_ix 0) nothing happens.
if (parent._ix>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Picks the element just before the current index, for example element 1 when _ix is 2.
parent._starter._showfotobestand = (hh.bouw.malg._eigenschaptype)(parent._starter._showfotobestand.lijst.Get(parent._ix-1));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._laatfotozien(parent._starter._showfotobestand));
this.state = 5;
return;
case 5:
this.state = 4;
_r = (Boolean) result[0];
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Gives every view and record field an empty wrapper and resets _ix to 0, so the references are
 * non-null before LoadLayout binds them.
 */
public String _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_lbfotonaam = new anywheresoftware.b4a.objects.LabelWrapper();
_btdelen = new anywheresoftware.b4a.objects.ButtonWrapper();
_btdraaien = new anywheresoftware.b4a.objects.ButtonWrapper();
_btvorige = new anywheresoftware.b4a.objects.ButtonWrapper();
_btvolgende = new anywheresoftware.b4a.objects.ButtonWrapper();
_wachtenpb = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_ix = 0;
_zivfoto = new hh.bouw.zoomimageview();
_btinorder = new anywheresoftware.b4a.objects.ButtonWrapper();
_nieuwerfoto = new hh.bouw.malg._eigenschaptype();
return "";
}
/**
 * Returns this so the caller gets the initialized page object.
 */
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Runs the display sub up to its first wait, then returns a wrapper that callers can Wait For;
 * completion delivers True.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _laatfotozien(hh.bouw.malg._eigenschaptype _ibestand) throws Exception{
ResumableSub_LaatFotoZien rsub = new ResumableSub_LaatFotoZien(this,_ibestand);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
// Target of the "Wait For ... Complete" events
public void _complete(boolean _r) throws Exception{
}
// Shows a photo; a missing or too small file is downloaded first
public static class ResumableSub_LaatFotoZien extends BA.ResumableSub {
/**
 * Holds the photo to show; the loop variables below are fields so they survive across suspensions.
 */
public ResumableSub_LaatFotoZien(hh.bouw.b4xfoto parent,hh.bouw.malg._eigenschaptype _ibestand) {
this.parent = parent;
this._ibestand = _ibestand;
}
hh.bouw.b4xfoto parent;
hh.bouw.malg._eigenschaptype _ibestand;
hh.bouw.malg._eigenschaptype _foto = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btm = null;
hh.bouw.cerpcom _e = null;
boolean _r = false;
int fotoCount,fotoIndex;
BA.IterableList fotoList;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// Recorded before anything can fail, so the in-order button always acts on the photo being shown.
parent._nieuwerfoto = _ibestand;
// Hidden by default; only the snapshot branches show it again.
parent._btinorder.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 1:
//Try
this.state = 28;
// From here until state 28, any exception jumps to the catch state 23 instead of propagating.
this.catchState = 23;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 23;
if (true) break;

case 4:
//if
this.state = 21;
// Navigation is offered only for an initialized list with at least two photos; otherwise the
// single-photo branch runs.
if ((parent._starter._showfotobestand.lijst.IsInitialized() && parent._starter._showfotobestand.lijst.getSize()>1)) { 
this.state = 6;
}else {
this.state = 16;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//for
this.state = 14;
// The list and its size are captured once, so the loop bound does not change during the scan.
fotoList = parent._starter._showfotobestand.lijst;
fotoIndex = 0;
fotoCount = fotoList.getSize();
this.state = 33;
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
//if
this.state = 13;
// Matches by name. The scan does not stop at a hit, so if names repeat, the last match sets _ix.
if ((_foto.Naam).equals(parent._starter._showfotobestand.Naam)) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// With four photos and the match at position 2, _ix becomes 2; the next and previous bounds then
// allow both directions.
parent._ix = parent._starter._showfotobestand.lijst.IndexOf((Object)(_foto));
 if (true) break;

case 13:
this.state = 34;
 if (true) break;

case 14:
this.state = 21;
parent._btvolgende.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._btvorige.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 16:
this.state = 17;
parent._btvolgende.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._btvorige.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("38126487","--------"+_foto.url,0);
if (true) break;

case 17:
//if
this.state = 20;
if ((_foto.url).equals("Snapshot")) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
parent._btinorder.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 20:
this.state = 21;
 if (true) break;

case 21:
this.state = 28;
 if (true) break;

// The catch path logs the URL, shows the in-order button for a snapshot photo, and hides
// navigation.
case 23:
//Catch
this.state = 24;
// Cleared so that a failure inside the catch path itself propagates instead of looping back here.
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("38126494","--------+++"+_ibestand.url,0);
if (true) break;

case 24:
//if
this.state = 27;
if ((_ibestand.url).equals("Snapshot")) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
parent._btinorder.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 27:
this.state = 28;
parent._btvolgende.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._btvorige.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

// Reached from both the try path and the catch path; from here on, exceptions are no longer
// caught.
case 28:
this.state = 29;
this.catchState = 0;
parent._lbfotonaam.setText(BA.ObjectToCharSequence(parent._malg._geefkortefilenaam(ba,_ibestand.Naam)));
// Makes the photo current even when it was reached through the catch path.
parent._starter._showfotobestand = _ibestand;
_btm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The bitmap is loaded only if the file exists; otherwise it stays an uninitialized wrapper.
if (parent._malg._bestandbestaat(ba,_ibestand)) _btm = anywheresoftware.b4a.keywords.Common.LoadBitmap(parent._starter._sharedfolder,parent._malg._schrijfnaam(ba,_ibestand.Naam));
if (true) break;

case 29:
//if
this.state = 32;
// Downloads when the file is absent or narrower than 200 pixels, for example a 150 pixel
// thumbnail. Not(...) short-circuits, so the width of an unloaded bitmap is never read.
if (anywheresoftware.b4a.keywords.Common.Not(parent._malg._bestandbestaat(ba,_ibestand)) || _btm.getWidth()<200) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
// The progress bar stays visible for the whole download and is hidden in state 35 after the
// download completes.
parent._wachtenpb.setVisible(anywheresoftware.b4a.keywords.Common.True);
_e = new hh.bouw.cerpcom();
_e._initialize(ba);
// Suspends until the cerpcom download raises complete; its Boolean is stored in _r.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _e._downloadbestand(_ibestand,anywheresoftware.b4a.keywords.Common.True));
this.state = 35;
return;
case 35:
this.state = 32;
_r = (Boolean) result[0];
parent._wachtenpb.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 32:
this.state = -1;
// Loads the file into the zoom view, scaled to fit 2000 by 3000 with the aspect ratio kept, then
// completes the sub with True.
parent._zivfoto._setbitmap(parent._xui.LoadBitmapResize(parent._starter._sharedfolder,parent._malg._schrijfnaam(ba,_ibestand.Naam),(int) (2000),(int) (3000),anywheresoftware.b4a.keywords.Common.True));
if (true) anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
if (true) return;

case 33:
//for loop condition
this.state = 14;
// When fotoIndex reaches fotoCount, control goes to state 14, which shows both navigation buttons.
if (fotoIndex < fotoCount) {
this.state = 9;
_foto = (hh.bouw.malg._eigenschaptype) fotoList.Get(fotoIndex);}
if (true) break;

case 34:
this.state = 33;
// Advances past the current photo and returns to the loop condition in state 33.
fotoIndex++;
if (true) break;
            }
        }
        catch (Exception e) {
			// Without an active catch block the exception is passed on, else the catch state runs next
			if (catchState == 0)
				 throw e;
			// The matching catch state runs next, and the exception is stored for the catch path.
			state = catchState;
			ba.setLastException(e);}
    }

}
}
}
