/*
 * Shows the photos of the current order as a grid of tiles in a list view and lets the user add,
 * open, select, share, delete and link them. _vulfotoscherm rebuilds the screen and refills
 * _lijstfotos, which later actions read. It fetches the photo records, places one panel per image,
 * then starts _fototimer so the tiles get their bitmaps after the grid is built. A long click
 * toggles _scherminselectiemodus, and the Waarde7 field of each record marks it selected. Share,
 * delete and link then act on those marked records. The network and dialog steps run as resumable
 * subs that pause on WaitFor and continue when the awaited event delivers its result.
 */
package hh.bouw;

import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator so that callSub can route named events to this instance. The resumable
 * subs below are nested classes that hold a parent reference and keep their locals as fields
 * across pauses.
 */
public class cfotos extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Static, so the first instance loads the sub table and every later instance passes it to its BA.
 */
private static HashMap<String, Method> htSubs;

    /**
     * Builds the BA only once per instance. Then it resets all fields through class_globals,
     * either by reflection in shell mode or by raising the event, so it must run before any field
     * is used.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "hh.bouw.cfotos");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            this.getClass().getMethod("_class_globals", hh.bouw.cfotos.class).invoke(this, new Object[] {null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Root view handed over in _b4xpage_created.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public hh.bouw.clvswipe _swipe = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar1 = null;
public b4a.example3.customlistview _hoofdclview = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _fotoiv = null;
public anywheresoftware.b4a.objects.LabelWrapper _fotolabel = null;
/**
 * Last panel placed in the list view. Each _plaatsfoto call passes it to _zetpanelinxopclview and
 * stores the panel returned, so placement depends on the previous tile.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _vorigefotov = null;
public anywheresoftware.b4a.objects.LabelWrapper _selctielabel = null;
/**
 * True while tiles are selectable. Long click flips it, and it decides whether a click selects or
 * opens a photo.
 */
public boolean _scherminselectiemodus = false;
/**
 * Fires 500 ms after a refill and disables itself on the first tick, so it loads the tile bitmaps
 * once per refill.
 */
public anywheresoftware.b4a.objects.Timer _fototimer = null;
public anywheresoftware.b4a.objects.ButtonWrapper _plusbutton = null;
public anywheresoftware.b4a.objects.ButtonWrapper _camerabutton = null;
public anywheresoftware.b4a.objects.ButtonWrapper _galerijbutton = null;
public anywheresoftware.b4a.objects.ButtonWrapper _deletebutton = null;
public anywheresoftware.b4a.objects.ButtonWrapper _sharebutton = null;
/**
 * Records that are shown as tiles, all jpg or png. A non-empty Waarde7 means selected, and delete,
 * share and link read it.
 */
public anywheresoftware.b4a.objects.collections.List _lijstfotos = null;
/**
 * File name chosen before the camera starts and read back when the camera result arrives.
 */
public String _toegevoegdefotonaam = "";
public anywheresoftware.b4a.objects.IntentWrapper _fotocamera = null;
public anywheresoftware.b4a.objects.ButtonWrapper _linkbutton = null;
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
public long  _aantalfotosinbreedte() throws Exception{
long _aantal = 0L;
// Number of photos per row from the screen width in dip, at least 3
_aantal = Common.Round((long) (Common.PerXToCurrent((float) (100),ba)/(double)Common.DipToCurrent(100)*100)/(double)150-0.5);
// The width in dip is divided by 150, then 0.5 is subtracted before rounding, which amounts to
// flooring. For example, 1080 px at 2.625 density gives about 412 dip, 412/150 − 0.5 = 2.25, which
// rounds to 2 and is raised to 3. At 800 dip, 5.33 − 0.5 rounds to 5.
if (_aantal < 3) {
return 3L;
}
return _aantal;
}
/**
 * Reached through callSub when the page raises B4XPAGE_CREATED.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
return "";
}
/**
 * Hides the add buttons and reserves a new file name. The camera intent carries a provider uri for
 * that name as its output, so the photo is written straight into that file. The result comes back
 * to _ion_onactivityresult because the helper is initialized with the "Ion" prefix and started
 * with request code 100.
 */
public String  _camerabutton_click() throws Exception{
belromex.startactivityforresult.b4a.StartActivityForResult _st = null;
_toevoegknoppen(__c.False);
_toegevoegdefotonaam = _malg._geefnieuwefotonaam(ba);
_fotocamera.Initialize("android.media.action.IMAGE_CAPTURE","");
_fotocamera.PutExtra("output",_starter._provider._getfileuri(_toegevoegdefotonaam));
try {
_st = new belromex.startactivityforresult.b4a.StartActivityForResult();
_st.Initialize("Ion");
_st.Start(ba,_fotocamera,(int) (100));
 } 
       catch (Exception e) {
			ba.setLastException(e);
// If the activity cannot be started, the user gets a long toast and the exception is logged.
// Nothing else changes.
__c.ToastMessageShow(BA.ObjectToCharSequence("Kan camera niet openen."),__c.True);
__c.LogImpl("35701646",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
/**
 * Replaces every view, list and intent field with a fresh, uninitialized wrapper and clears the
 * mode flag and the file name.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_swipe = new hh.bouw.clvswipe();
_progressbar1 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_hoofdclview = new b4a.example3.customlistview();
_fotoiv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_fotolabel = new anywheresoftware.b4a.objects.LabelWrapper();
_selctielabel = new anywheresoftware.b4a.objects.LabelWrapper();
_vorigefotov = new anywheresoftware.b4a.objects.B4XViewWrapper();
_scherminselectiemodus = false;
_fototimer = new anywheresoftware.b4a.objects.Timer();
_plusbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_camerabutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_galerijbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_deletebutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_sharebutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_lijstfotos = new anywheresoftware.b4a.objects.collections.List();
_toegevoegdefotonaam = "";
_fotocamera = new anywheresoftware.b4a.objects.IntentWrapper();
_linkbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Leaves selection mode by clearing the mark on every record and blanking every selection label.
 * It then swaps the delete, share and link buttons back for the plus button. The wait indicator is
 * on only during this.
 */
public String  _deselekteerallefotos() throws Exception{
malg._eigenschaptype _f = null;
anywheresoftware.b4a.BA.IterableList fotos;
int index;
int fotoCount;
anywheresoftware.b4a.BA.IterableList views;
int viewCount;
anywheresoftware.b4a.objects.LabelWrapper _l1 = null;
_malg._wachten(ba,__c.True);
fotos = _lijstfotos;
index = 0;
fotoCount = fotos.getSize();
while (index < fotoCount) {
_f = (malg._eigenschaptype)(fotos.Get(index));
// Waarde7 holds the selection mark
_f.Waarde7 = "";
index++;
 }
;
// Walks all nested views of the list view, because the selection labels sit inside each tile
// panel.
views = _hoofdclview._asview().GetAllViewsRecursive();
index = 0;
viewCount = views.getSize();
while (index < viewCount) {
Object _o = views.Get(index);
if (_o instanceof TextView) { 
_l1 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_o));
// Selection labels are told apart from the other labels only by their tag string.
if ((_l1.getTag()).equals((Object)("Selctielabel"))) { 
_l1.setText(BA.ObjectToCharSequence(""));
 };
 };
index++;
 }
;
_deletebutton.setVisible(__c.False);
_sharebutton.setVisible(__c.False);
_linkbutton.setVisible(__c.False);
_plusbutton.setVisible(__c.True);
_malg._wachten(ba,__c.False);
return "";
}
public void  _deletebutton_click() throws Exception{
// Runs the delete flow until the confirmation dialog pauses it, so this returns before the user
// answers.
ResumableSub_DeleteButton_Click rsub = new ResumableSub_DeleteButton_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine: each case is one step, and returning after WaitFor suspends the sub. The state
 * set just before the return (13 or 16) is where resume continues with the event result.
 */
public static class ResumableSub_DeleteButton_Click extends BA.ResumableSub {
public ResumableSub_DeleteButton_Click(hh.bouw.cfotos parent) {
this.parent = parent;
}
hh.bouw.cfotos parent;
int _result = 0;
malg._eigenschaptype _foto = null;
cerpcom _e = null;
boolean _r = false;
hh.bouw.csql _db = null;
anywheresoftware.b4a.BA.IterableList fotos;
int index;
int fotoCount;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The answer comes back as the msgbox_result event. Its value is read from result[0] in state 13.
parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Wissen?"),BA.ObjectToCharSequence("Wis foto's"),"Ja","Nee","",parent.__c.LoadBitmap(parent.__c.File.getDirAssets(),"wis.png"),ba,parent.__c.False);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 13;
return;
case 13:
this.state = 1;
_result = (int) (result[0]);
if (true) break;

case 1:
this.state = 12;
// Any answer other than positive jumps to state 12 and ends without deleting.
if (_result==parent.__c.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._malg._wachten(ba,parent.__c.True);
if (true) break;

case 4:
this.state = 11;
fotos = parent._lijstfotos;
index = 0;
// The loop counter and size are fields, so the loop survives the pause for each server call.
fotoCount = fotos.getSize();
this.state = 14;
if (true) break;

case 14:
this.state = 11;
if (index < fotoCount) {
this.state = 6;
_foto = (malg._eigenschaptype)(fotos.Get(index));
}
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
// only selected photos are deleted
if ((_foto.Waarde7).equals("") == false) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// Each selected photo is deleted on the server first. Its local record is removed only after the
// complete event returns.
_e = new hh.bouw.cerpcom();
_e._initialize(ba);
parent.__c.WaitFor("complete", ba, this, _e._wisfoto(_foto));
this.state = 16;
return;
case 16:
this.state = 10;
_r = (boolean) result[0];
_db = new hh.bouw.csql();
_db._initialize(ba);
_db._verwijderdeigenschap(_foto);
if (true) break;

case 10:
this.state = 15;
if (true) break;

case 15:
this.state = 14;
index++;
if (true) break;

case 11:
this.state = 12;
// The refill is started but not awaited. It turns the wait indicator on again itself and turns it
// off when it finishes.
parent._vulfotoscherm(parent.__c.True);
parent._malg._wachten(ba,parent.__c.False);
if (true) break;

case 12:
this.state = -1;
if (true) break;

            }
        }
    }
}
public void  _fotoknop_click() throws Exception{
// The sender is the tile panel clicked. _plaatsfoto created it with the FotoKnop event prefix.
ResumableSub_FotoKnop_Click rsub = new ResumableSub_FotoKnop_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_FotoKnop_Click extends BA.ResumableSub {
public ResumableSub_FotoKnop_Click(hh.bouw.cfotos parent) {
this.parent = parent;
}
hh.bouw.cfotos parent;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
malg._eigenschaptype _fot = null;
String _sn = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btm = null;
cerpcom _e = null;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.__c.Sender(ba)));
// The panel tag is the photo record. _sn is the local file name derived from its Naam.
_fot = (hh.bouw.malg._eigenschaptype)(_p.getTag());
_sn = parent._malg._schrijfnaam(ba,_fot.Naam);
if (true) break;

case 1:
this.state = 16;
// In selection mode a click only toggles the mark. Otherwise the photo is shown, but only if a
// local file exists; with no file the sub ends at state 16 without doing anything.
if (parent._scherminselectiemodus==parent.__c.True) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 16;
parent._selekteerfoto(_p);
if (true) break;

case 5:
this.state = 6;
if (true) break;

case 6:
this.state = 15;
if (parent.__c.File.Exists(parent._starter._sharedfolder,_sn)==parent.__c.True) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
_btm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The bitmap is loaded only to read its width, which chooses between the two download-and-show
// calls.
_btm = parent.__c.LoadBitmap(parent._starter._sharedfolder,_sn);
if (true) break;

case 9:
this.state = 14;
// a narrow bitmap is only the thumbnail
if (_btm.getWidth()<101) { 
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 11:
this.state = 14;
_e = new hh.bouw.cerpcom();
_e._initialize(ba);
// True is passed when the local copy is under 101 px wide and False otherwise. Either way the sub
// waits for complete before ending.
parent.__c.WaitFor("complete", ba, this, _e._downshowbestand(_fot,parent.__c.True));
this.state = 17;
return;
case 17:
this.state = 14;
_r = (boolean) result[0];
if (true) break;

case 13:
this.state = 14;
_e = new hh.bouw.cerpcom();
_e._initialize(ba);
parent.__c.WaitFor("complete", ba, this, _e._downshowbestand(_fot,parent.__c.False));
this.state = 18;
return;
case 18:
this.state = 14;
_r = (boolean) result[0];
if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * The mode is toggled first. So a long click outside selection mode enters it with the pressed
 * tile already marked, and a long click inside it leaves the mode and clears all marks.
 */
public String  _fotoknop_longclick() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
malg._eigenschaptype _fotodata = null;
if (_scherminselectiemodus==__c.True) { 
_scherminselectiemodus = __c.False;
_deselekteerallefotos();
 }else {
_scherminselectiemodus = __c.True;
_zetinselctiemodus();
 };
try {
// Any failure while reading the sender or its tag is logged and ignored, and the mode change
// stays.
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(__c.Sender(ba)));
_fotodata = (hh.bouw.malg._eigenschaptype)(_p.getTag());
if (_scherminselectiemodus==__c.True) { 
_selekteerfoto(_p);};
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("35242896",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
public void  _fototimer_tick() throws Exception{
// Starts the bitmap pass, which pauses at each download, so the tick handler returns early.
ResumableSub_Fototimer_Tick rsub = new ResumableSub_Fototimer_Tick(this);
rsub.resume(ba, null);
}
/**
 * Uses catchState: exceptions thrown in a step jump to that state. At 0 they propagate and stop
 * the sub.
 */
public static class ResumableSub_Fototimer_Tick extends BA.ResumableSub {
public ResumableSub_Fototimer_Tick(hh.bouw.cfotos parent) {
this.parent = parent;
}
hh.bouw.cfotos parent;
anywheresoftware.b4a.BA.IterableList views;
int viewCount;
int index;

Object _o = null;
anywheresoftware.b4a.objects.ImageViewWrapper _i = null;
malg._eigenschaptype _fot = null;
String _fotonaam = "";
hh.bouw.csql _db = null;
cerpcom _e = null;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// Stops the timer at once, so a slow pass cannot be started a second time by the next tick.
parent._fototimer.setEnabled(parent.__c.False);
if (true) break;

case 1:
this.state = 30;
views = parent._hoofdclview._asview().GetAllViewsRecursive();
index = 0;
viewCount = views.getSize();
this.state = 31;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 29;
// Only image views are handled. Their tag is the photo record that _plaatsfoto set on _fotoiv.
if (_o instanceof android.widget.ImageView) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_i = new anywheresoftware.b4a.objects.ImageViewWrapper();
_i = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_o));
_fot = (hh.bouw.malg._eigenschaptype)(_i.getTag());
_fotonaam = parent._malg._schrijfnaam(ba,_fot.Naam);
if (true) break;

case 7:
this.state = 28;
// With a local file the bitmap is loaded at once. Without one, a preview is downloaded first.
if (parent.__c.File.Exists(parent._starter._sharedfolder,_fotonaam)==parent.__c.True) { 
this.state = 9;
}else {
this.state = 17;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 15;
this.catchState = 14;
this.state = 12;
if (true) break;

case 12:
this.state = 15;
this.catchState = 14;
// The file is sampled to the view size and rotated by the angle _geeffotodraaihoek gives for the
// file.
_i.setBitmap(parent.__c.LoadBitmapSample(parent._starter._sharedfolder,_fotonaam,_i.getWidth(),_i.getHeight()).Rotate(parent._malg._geeffotodraaihoek(ba,_fotonaam)).getObject());
if (true) break;

case 14:
this.state = 15;
this.catchState = 0;
// the stored file cannot be loaded: remove the record
_db = new hh.bouw.csql();
_db._initialize(ba);
// Only the failed photo's record is removed. The loop goes on with the next view, and the tile
// stays on screen until the next refill.
_db._verwijderdeigenschap(_fot);
if (true) break;

case 15:
this.state = 28;
this.catchState = 0;
if (true) break;

case 17:
this.state = 18;
// fetch a small preview first, the full size url is set afterwards
_fot.url = "/download/orderbestanden/"+parent._malg._schrijfnaam(ba,_fot.Naam)+"?maximagesize=100";
_e = new hh.bouw.cerpcom();
_e._initialize(ba);
parent.__c.WaitFor("complete", ba, this, _e._downloadbestand(_fot,parent.__c.True));
this.state = 33;
return;
case 33:
this.state = 18;
_r = (boolean) result[0];
// After the preview arrives, the url is set back to the 1024 size, so later opens of this photo
// fetch the larger image.
_fot.url = "/download/orderbestanden/"+parent._malg._schrijfnaam(ba,_fot.Naam)+"?maximagesize=1024";
if (true) break;

case 18:
this.state = 27;
// The downloaded file is shown only if it now exists. Unlike the local path, it is not rotated.
if (parent.__c.File.Exists(parent._starter._sharedfolder,_fotonaam)==parent.__c.True) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = 26;
this.catchState = 25;
this.state = 23;
if (true) break;

case 23:
this.state = 26;
this.catchState = 25;
_i.setBitmap(parent.__c.LoadBitmapSample(parent._starter._sharedfolder,_fotonaam,_i.getWidth(),_i.getHeight()).getObject());
if (true) break;

case 25:
this.state = 26;
this.catchState = 0;
// A preview that cannot be decoded is only logged. The tile stays empty.
parent.__c.LogImpl("35505049",BA.ObjectToString(parent.__c.LastException(ba)),0);
if (true) break;

case 26:
this.state = 27;
this.catchState = 0;
if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
this.state = 29;
if (true) break;

case 29:
this.state = 32;
if (true) break;

case 30:
this.state = -1;
if (true) break;

case 31:
this.state = 30;
if (index < viewCount) {
this.state = 3;
_o = views.Get(index);}
if (true) break;

case 32:
this.state = 31;
index++;
if (true) break;

            }
        } 
        catch (Exception e) {
// Outside the guarded bitmap loads, catchState is 0, so other errors leave the sub.
if (this.catchState == 0) {
throw e;
}
this.state = this.catchState;
// Records the exception before the loop resumes at the catch state.
ba.setLastException(e);
        }
    }
}
}
/**
 * Hides the add buttons, sets the shared place marker to "Foto" and opens the ccontent activity to
 * pick a photo.
 */
public String  _galerijbutton_click() throws Exception{
_toevoegknoppen(__c.False);
_starter._fotoplaats = "Foto";
__c.StartActivity(ba,(Object)(_ccontent.getObject()));
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// innerInitialize must come first, because it creates ba and the fresh field wrappers that the
// refill uses. The refill is passed False.
_vulfotoscherm(__c.False);
return this;
}
public void  _ion_onactivityresult(int _requestcode,int _resultcode,anywheresoftware.b4a.objects.IntentWrapper _data,Object[] _extraparams) throws Exception{
// Named after the "Ion" prefix given to StartActivityForResult, so camera results end up here.
ResumableSub_Ion_OnActivityResult rsub = new ResumableSub_Ion_OnActivityResult(this,_requestcode,_resultcode,_data,_extraparams);
rsub.resume(ba, null);
}
public static class ResumableSub_Ion_OnActivityResult extends BA.ResumableSub {
public ResumableSub_Ion_OnActivityResult(hh.bouw.cfotos parent,int _requestcode,int _resultcode,anywheresoftware.b4a.objects.IntentWrapper _data,Object[] _extraparams) {
this.parent = parent;
this._requestcode = _requestcode;
this._resultcode = _resultcode;
this._data = _data;
this._extraparams = _extraparams;
}
hh.bouw.cfotos parent;
int _requestcode;
int _resultcode;
anywheresoftware.b4a.objects.IntentWrapper _data;
Object[] _extraparams;
malg._eigenschaptype _nweigenschap = null;
hh.bouw.csql _db = null;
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
this.state = 4;
// 100 is the camera request code
if (_resultcode==android.app.Activity.RESULT_OK && _requestcode==100) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Creates a local record for the new photo file with status "Uploaden", the current order number
// and the "/upload" url. It saves it, then rebuilds the grid.
_nweigenschap = parent._malg._nieuweigenschap(ba,parent._toegevoegdefotonaam,"Foto","Uploaden",BA.NumberToString(0),"","","","","","",BA.NumberToString(parent._main._huidigeordernummer),"/upload");
_db = new hh.bouw.csql();
_db._initialize(ba);
_db._bewaareigenschap(_nweigenschap);
// Waits until the refill has finished and returned True.
parent.__c.WaitFor("complete", ba, this, parent._vulfotoscherm(parent.__c.False));
this.state = 5;
return;
case 5:
this.state = 4;
_r = (boolean) result[0];
if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Copies the selected records into the list shared through the starter, then rebuilds the grid
 * with True. Initialize followed by Clear leaves the list empty whether or not it existed before.
 */
public String  _linkbutton_click() throws Exception{
malg._eigenschaptype _e = null;
anywheresoftware.b4a.BA.IterableList fotos;
int index;
int fotoCount;
_starter._linkfotolijst.Initialize();
_starter._linkfotolijst.Clear();
fotos = _lijstfotos;
index = 0;
fotoCount = fotos.getSize();
while (index < fotoCount) {
_e = (malg._eigenschaptype)(fotos.Get(index));
if ((_e.Waarde7).equals("") == false) { 
_starter._linkfotolijst.Add((Object)(_e));
 };
index++;
 }
;
_vulfotoscherm(__c.True);
return "";
}
/**
 * Builds one tile: a panel with the FotoKnop event prefix, tagged with the record and loaded with
 * the "knFoto" layout. That layout rebinds _fotolabel, _selctielabel and _fotoiv to this tile's
 * views, so these fields always point to the tile placed last.
 */
public String  _plaatsfoto(malg._eigenschaptype _foto,long _x,long _breedteincellen,boolean _laatste) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"FotoKnop");
_p.setTag((Object)(_foto));
_p.setWidth((int) (_breedteincellen));
// Height is 1.2 times the cell width. For example, a 360 px cell gives a 432 px tile.
_p.setHeight((int) (_p.getWidth()*1.2));
_p.LoadLayout("knFoto",ba);
// The date label and selection label sit on the bottom edge and share the width. The image fills
// the space above them, less 2 dip.
_fotolabel.setTop((int) (_p.getHeight()-_fotolabel.getHeight()));
_fotolabel.setWidth((int) (_p.getWidth()-_selctielabel.getWidth()));
_selctielabel.setTop((int) (_p.getHeight()-_selctielabel.getHeight()));
_fotoiv.setHeight((int) (_fotolabel.getTop()-__c.DipToCurrent((int) (2))));
_fotoiv.setTag((Object)(_foto));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Fill color comes from the background color of the current mode, with a 2 dip border in that
// mode's grey and no corner radius.
_cd.Initialize2((int) (BA.ObjectToNumber(_main._achtergrondkleur.Get(_main._modus))),(int) (0),__c.DipToCurrent((int) (2)),(int) (BA.ObjectToNumber(_main._achtergrondkleurgrijs.Get(_main._modus))));
_p.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_fotolabel.setText(BA.ObjectToCharSequence(_malg._geefweergavedatumtijduitjanstring(ba,_foto.Waarde)));
_malg._zetkleur(ba,(Object)(_fotolabel.getObject()),__c.True);
_selctielabel.setText(BA.ObjectToCharSequence(""));
_malg._zetaccentkleur(ba,(Object)(_selctielabel.getObject()),__c.True);
// _x is the pixel offset of the column in the row.
_vorigefotov = _malg._zetpanelinxopclview(ba,_hoofdclview,_p,_x,_breedteincellen,_vorigefotov,_laatste);
return "";
}
public String  _plusbutton_click() throws Exception{
// The camera button's visibility stands for both add buttons, so the plus button toggles them.
if (_camerabutton.getVisible()==__c.True) { 
_toevoegknoppen(__c.False);
 }else {
_toevoegknoppen(__c.True);
 };
return "";
}
/**
 * Toggles the record between "Geselekteerd" and "", then sets the icon. Only the panel's direct
 * children are searched for the selection label.
 */
public String  _selekteerfoto(anywheresoftware.b4a.objects.PanelWrapper _foto) throws Exception{
malg._eigenschaptype _fd = null;
int _j = 0;
int _aantal = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_fd = (hh.bouw.malg._eigenschaptype)(_foto.getTag());
if ((_fd.Waarde7).equals("Geselekteerd")) { 
_fd.Waarde7 = "";
 }else {
_fd.Waarde7 = "Geselekteerd";
 };
_aantal = _foto.getSize();
for (_j = 0; _j < _aantal; _j++) {
Object _o = _foto.Get(_j);
if (_o instanceof TextView) { 
_lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_o));
if ((_lbl.getTag()).equals((Object)("Selctielabel"))) { 
if ((_fd.Waarde7).equals("Geselekteerd")) { 
// checked icon
_lbl.setText(BA.ObjectToCharSequence("\uf058"));
 }else {
// empty icon
_lbl.setText(BA.ObjectToCharSequence("\uf10c"));
 };
 };
 };
 }
;
return "";
}
/**
 * Builds a content uri for each selected photo's local file. It sends them in one SEND_MULTIPLE
 * intent through a chooser with the title "Choose".
 */
public String  _sharebutton_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _lijsturis = null;
malg._eigenschaptype _e = null;
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.BA.IterableList fotos;
int index;
int fotoCount;
_lijsturis = new anywheresoftware.b4a.objects.collections.List();
_lijsturis.Initialize();
fotos = _lijstfotos;
index = 0;
fotoCount = fotos.getSize();
while (index < fotoCount) {
_e = (malg._eigenschaptype)(fotos.Get(index));
if ((_e.Waarde7).equals("") == false) { 
_lijsturis.Add((Object)(_starter._provider._createfileprovideruri(_starter._sharedfolder,_malg._schrijfnaam(ba,_e.Naam))));
 };
index++;
 }
;
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_intent.Initialize("android.intent.action.SEND_MULTIPLE","");
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _intent.getObject());
// The uri list goes in as a parcelable array list under EXTRA_STREAM, called through JavaObject on
// the wrapped intent.
_jo.RunMethod("putParcelableArrayListExtra",new Object[]{(Object)("android.intent.extra.STREAM"),_lijsturis.getObject()});
// grant read access to the shared uris
_intent.setFlags((int) (1));
_intent.SetType("image/*");
_intent.WrapAsIntentChooser("Choose");
__c.StartActivity(ba,(Object)(_intent.getObject()));
return "";
}
public String  _swipe_refreshrequested() throws Exception{
// Sets the starter flag before the refill starts.
_starter._fotosopnieuwuploaden = __c.True;
_vulfotoscherm(__c.True);
// The refresh is reported done right away. The refill itself keeps running after its first pause.
_swipe._refreshcompleted();
return "";
}
public String  _toevoegknoppen(boolean _value) throws Exception{
// Camera and gallery buttons are always shown or hidden together.
_camerabutton.setVisible(_value);
_galerijbutton.setVisible(_value);
return "";
}
/**
 * Returns a wrapper so callers can WaitFor its complete event. It always resolves with True.
 */
public Common.ResumableSubWrapper  _vulfotoscherm(boolean _iopdingen) throws Exception{
ResumableSub_VulFotoScherm rsub = new ResumableSub_VulFotoScherm(this,_iopdingen);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_VulFotoScherm extends BA.ResumableSub {
public ResumableSub_VulFotoScherm(hh.bouw.cfotos parent,boolean _iopdingen) {
this.parent = parent;
this._iopdingen = _iopdingen;
}
hh.bouw.cfotos parent;
boolean _iopdingen;
int limit;
int step;
int _breedteaantal = 0;
long _breedtedip = 0L;
cerpcom _e = null;
anywheresoftware.b4a.objects.collections.List _fotos = null;
hh.bouw.csql _db = null;
int _x = 0;
boolean _laatste = false;
int _i = 0;
malg._eigenschaptype _pf = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pulltorefreshpanel = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
parent._malg._wachten(ba,parent.__c.True);
// Replaces the middle panel's content with the "schrmfotos" layout, which binds the list view and
// the buttons used below. So these fields are usable only after this step.
parent._b4xpages._mainpage(ba)._middenpannel.RemoveAllViews();
parent._b4xpages._mainpage(ba)._middenpannel.LoadLayout("schrmfotos",ba);
parent._hoofdclview._asview().setColor((int) (BA.ObjectToNumber(parent._main._achtergrondkleur.Get(parent._main._modus))));
parent._malg._zetaccentkleur(ba,(Object)(parent._plusbutton.getObject()),parent.__c.True);
parent._malg._zetaccentkleur(ba,(Object)(parent._camerabutton.getObject()),parent.__c.True);
parent._malg._zetaccentkleur(ba,(Object)(parent._galerijbutton.getObject()),parent.__c.True);
parent._malg._zettransparantkleur(ba,(Object)(parent._sharebutton.getObject()),parent.__c.True);
parent._malg._zettransparantkleur(ba,(Object)(parent._deletebutton.getObject()),parent.__c.True);
parent._malg._zettransparantkleur(ba,(Object)(parent._linkbutton.getObject()),parent.__c.True);
_breedteaantal = (int) (parent._aantalfotosinbreedte());
// Cell width in pixels is the full width divided by the count, for example 1080 / 3 = 360.
_breedtedip = (long) (parent.__c.PerXToCurrent((float) (100),ba)/(double)_breedteaantal);
_e = new hh.bouw.cerpcom();
_e._initialize(ba);
// Asks the server for the order's photo records, passing the flag as a string. The list arrives as
// result[0] in state 19.
parent.__c.WaitFor("complete", ba, this, _e._geeffotobestanden(BA.NumberToString(parent._main._huidigeordernummer),BA.ObjectToString(_iopdingen)));
this.state = 19;
return;
case 19:
this.state = 1;
_fotos = (anywheresoftware.b4a.objects.collections.List) result[0];
_db = new hh.bouw.csql();
_db._initialize(ba);
// Adds the local records that still await upload, then sorts everything by Waarde in ascending
// order.
_fotos.AddAll(_db._geefnogteuploadenfotos(BA.NumberToString(parent._main._huidigeordernummer)));
_fotos.SortType("Waarde",parent.__c.True);
parent._lijstfotos = _fotos;
// The header count includes every record, even those the loop skips for not being jpg or png.
parent._b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence(BA.NumberToString(_fotos.getSize())+" foto's order "+BA.NumberToString(parent._main._huidigeordernummer)));
// x counts the photos in the current row
_x = (int) (0);
_laatste = parent.__c.False;
// _lijstfotos is rebuilt in the loop so that it holds only the placed image records.
parent._lijstfotos = new anywheresoftware.b4a.objects.collections.List();
parent._lijstfotos.Initialize();
if (true) break;

case 1:
this.state = 18;
this.step = -1;
this.limit = 0;
// The loop runs from the last index down to 0 (step −1, limit 0), so the largest Waarde is placed
// first.
_i = (int) (_fotos.getSize()-1);
this.state = 20;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
// The record at index 0 is placed last and is flagged as the final tile.
if (_i==0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_laatste = parent.__c.True;
if (true) break;

case 7:
this.state = 8;
_pf = (malg._eigenschaptype)(_fotos.Get(_i));
if (true) break;

case 8:
this.state = 17;
// Case-insensitive suffix test without a dot. A name ending in "jpeg" is skipped.
if (_pf.Naam.toLowerCase().endsWith("jpg") || _pf.Naam.toLowerCase().endsWith("png")) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
// Offset is column times cell width, for example column 2 × 360 = 720 px.
parent._plaatsfoto((malg._eigenschaptype)(_fotos.Get(_i)),(long) (_x*_breedtedip),_breedtedip,_laatste);
_pf.url = "/download/orderbestanden/"+parent._malg._schrijfnaam(ba,_pf.Naam)+"?maximagesize=1024";
parent._lijstfotos.Add((Object)(_pf));
// Each record keeps a reference to the shared list it is in.
_pf.lijst = parent._lijstfotos;
_x = (int) (_x+1);
if (true) break;

case 11:
this.state = 16;
// After _breedteaantal tiles the column goes back to 0 and a new row begins.
if (_x>=_breedteaantal) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 16;
_x = (int) (0);
if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = 21;
if (true) break;

case 18:
this.state = -1;
// After the loop, the wait indicator goes off, screen timers are allowed again and the bitmap
// timer starts.
parent._malg._wachten(ba,parent.__c.False);
parent._main._stopschermtimers = parent.__c.False;
parent._fototimer.Initialize(ba,"Fototimer",(long) (500));
parent._fototimer.setEnabled(parent.__c.True);
parent._swipe._initialize(ba,parent._hoofdclview,parent,"Swipe");
_pulltorefreshpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pulltorefreshpanel = parent._xui.CreatePanel(ba,"");
// The pull-to-refresh panel is full width and main._swiphoogte high.
_pulltorefreshpanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent.__c.PerXToCurrent((float) (100),ba),(int) (parent._main._swiphoogte));
_pulltorefreshpanel.LoadLayout("PullToRefresh",ba);
parent._swipe._setpulltorefreshpanel(_pulltorefreshpanel);
// Completes the wrapper returned by _vulfotoscherm, which resumes any caller waiting on it.
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;

case 20:
this.state = 18;
// Generic loop test for either step sign. With step −1 it continues while _i ≥ 0.
if (this.step > 0 && _i <= this.limit || this.step < 0 && _i >= this.limit) this.state = 3;
if (true) break;

case 21:
this.state = 20;
_i = _i + this.step;
if (true) break;

            }
        }
    }
}
/**
 * Puts every tile's selection label to the empty icon and swaps the plus button for delete, share
 * and link. It marks no record.
 */
public String  _zetinselctiemodus() throws Exception{
anywheresoftware.b4a.BA.IterableList views;
int index;
int viewCount;
anywheresoftware.b4a.objects.LabelWrapper _l1 = null;
_malg._wachten(ba,__c.True);
views = _hoofdclview._asview().GetAllViewsRecursive();
index = 0;
viewCount = views.getSize();
while (index < viewCount) {
Object _o = views.Get(index);
if (_o instanceof TextView) { 
_l1 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_o));
if ((_l1.getTag()).equals((Object)("Selctielabel"))) { 
// empty icon
_l1.setText(BA.ObjectToCharSequence("\uf10c"));
 };
 };
index++;
 }
;
_deletebutton.setVisible(__c.True);
_sharebutton.setVisible(__c.True);
_linkbutton.setVisible(__c.True);
_plusbutton.setVisible(__c.False);
_malg._wachten(ba,__c.False);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty. The dialog answer reaches DeleteButton_Click through its WaitFor, as result[0].
 */
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Empty. The complete results reach the waiting resumable subs as result[0].
 */
public void  _complete(boolean _r) throws Exception{
}
}
