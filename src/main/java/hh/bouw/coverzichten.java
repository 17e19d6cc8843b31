/*
 * Shows the drawings of the current order as a swipeable list of rows and handles downloading,
 * thumbnail creation, viewing and printing of those drawings. _initialize runs
 * _vuloverzichtenscherm, which fetches the file list, sorts drawings that have a thumbnail first
 * and builds rows through _zetnieuweknop. That fill puts every built row in _lijstknoptekeningen
 * in row order and every pdf drawing in _lijsttekeningen. Swipe actions, row taps and
 * pull-to-refresh look drawings up in those lists and call cerpcom for downloads and uploads.
 * Thumbnails are PNG files in starter._sharedfolder, named from the drawing name by the same
 * replacements in each method, so a thumbnail's presence decides sort order, row height and the
 * toggle action. Each asynchronous routine is a BA.ResumableSub state machine: a WaitFor stores
 * the next state and returns, and the next resume call continues from that state.
 */
package hh.bouw;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import de.donmanfred.PDFRendererwrapper;

import belromex.startactivityforresult.b4a.StartActivityForResultStatic;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator so callSub can answer B4XPAGE_CREATED without a reflection lookup.
 */
public class coverzichten extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Sub lookup table shared by every instance; the first instance fills it from its BA and later
	 * instances pass it to their own BA.
	 */
	private static HashMap<String, Method> htSubs;
	public anywheresoftware.b4a.keywords.Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public customlistview _hoofdclview = null;
	public LabelWrapper _eigenschaplabel = null;
	public LabelWrapper _icoonlabel = null;
	public LabelWrapper _waardelabel = null;
	/**
	 * Holds only pdf drawings, and each of them points back at this same list through its lijst
	 * field.
	 */
	public List _lijsttekeningen = null;
	/**
	 * One entry per built row, in the order rows were built; swipe action indexes are looked up
	 * here.
	 */
	public List _lijstknoptekeningen = null;
	/**
	 * Full sorted list from the last fill, including drawings that _zetnieuweknop gave no row.
	 */
	public List _alletekeningen = null;
	public long _xin = 0L;
	public long _dx = 0L;
	public clvswipe _swipe = null;
	public ProgressBarWrapper _progressbar1 = null;
	public InputDialog.CustomLayoutDialog _detailsdialog = null;
	public LabelWrapper _btreload = null;
	public LabelWrapper _btprint = null;
	public LabelWrapper _btpicture = null;
	public dateutils _dateutils = null;
	public StartActivityForResultStatic _startactivityforresult = null;
	public main _main = null;
	public ccontent _ccontent = null;
	public starter _starter = null;
	public actdownload _actdownload = null;
	public malg _malg = null;
	public rxmlreceiver _rxmlreceiver = null;
	public sservices _sservices = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public xuiviewsutils _xuiviewsutils = null;
	public httputils2service _httputils2service = null;

private void innerInitialize(BA _ba) throws Exception {
// The BA is created only on the first call, but class_globals below runs on every call and resets
// all fields.
if (ba == null) {
ba = new BA(_ba, this, htSubs, "hh.bouw.coverzichten");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// In shell mode class_globals is invoked by reflection; otherwise it is raised as an event through
// BA, and both paths run the same initialisation.
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", hh.bouw.coverzichten.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
return "";
}
public String  _btpicture_click() throws Exception{
// Each of the three dialog buttons closes _detailsdialog with its own result code: reload 1, print
// 2, picture 3.
_detailsdialog.CloseDialog(ba,(int) (3));
return "";
}
public String  _btprint_click() throws Exception{
_detailsdialog.CloseDialog(ba,(int) (2));
return "";
}
public String  _btreload_click() throws Exception{
_detailsdialog.CloseDialog(ba,(int) (1));
return "";
}
/**
 * Replaces every view and list field with a new, uninitialised wrapper and zeroes the two longs;
 * it must run before any other method touches these fields.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_hoofdclview = new customlistview();
_eigenschaplabel = new LabelWrapper();
_icoonlabel = new LabelWrapper();
_waardelabel = new LabelWrapper();
_lijsttekeningen = new List();
_lijstknoptekeningen = new List();
_alletekeningen = new List();
_xin = 0L;
_dx = 0L;
_swipe = new clvswipe();
_progressbar1 = new ProgressBarWrapper();
_detailsdialog = new InputDialog.CustomLayoutDialog();
_btreload = new LabelWrapper();
_btprint = new LabelWrapper();
_btpicture = new LabelWrapper();
return "";
}
/**
 * Runs the routine up to its first wait and returns a wrapper that callers can Wait For; its
 * complete event carries true.
 */
public Common.ResumableSubWrapper  _downloadalletekeningen(boolean _imetplaatje) throws Exception{
ResumableSub_downloadAlletekeningen rsub = new ResumableSub_downloadAlletekeningen(this,_imetplaatje);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Downloads the drawings of every row one after another by awaiting _downloadtekening for each;
 * the per-drawing results do not stop the loop, and an empty list completes at once with true.
 */
public static class ResumableSub_downloadAlletekeningen extends BA.ResumableSub {
public ResumableSub_downloadAlletekeningen(hh.bouw.coverzichten parent,boolean _imetplaatje) {
this.parent = parent;
this._imetplaatje = _imetplaatje;
}
hh.bouw.coverzichten parent;
boolean _imetplaatje;
cerpcom _derp = null;
hh.bouw.malg._eigenschaptype _tek = null;
boolean _r = false;
BA.IterableList knopLijst;
int knopIndex;
int knopAantal;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;
            case 0:
this.state = 1;
_derp = new cerpcom();
_derp._initialize(ba);
continue;

case 1:
// loop over all drawing buttons
this.state = 4;
knopLijst = parent._lijstknoptekeningen;
knopIndex = 0;
// The size is read once here, so the loop covers the rows that exist when it starts.
knopAantal = knopLijst.getSize();
this.state = 5;
continue;

case 5:
this.state = 4;
if (knopIndex < knopAantal) {
this.state = 3;
_tek = (hh.bouw.malg._eigenschaptype) knopLijst.Get(knopIndex);
}
continue;

case 6:
this.state = 5;
knopIndex++;
continue;

case 3:
this.state = 6;
// Waiting for each drawing before starting the next keeps the downloads from overlapping.
Common.WaitFor("complete", ba, this, parent._downloadtekening(_tek,_imetplaatje));
this.state = 7;
return;
case 7:
this.state = 6;
_r = (Boolean) result[0];
continue;

case 4:
this.state = -1;
Common.ReturnFromResumableSub(this, true);
return;

default:
continue;
            }
        }
    }
}
public Common.ResumableSubWrapper  _downloadtekening(hh.bouw.malg._eigenschaptype _itek,boolean _imetplaatje) throws Exception{
ResumableSub_DownloadTekening rsub = new ResumableSub_DownloadTekening(this,_itek,_imetplaatje);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Makes sure one drawing is present in starter._sharedfolder and, when _imetplaatje is true,
 * writes a PNG thumbnail of its first page next to it.
 */
public static class ResumableSub_DownloadTekening extends BA.ResumableSub {
public ResumableSub_DownloadTekening(hh.bouw.coverzichten parent,hh.bouw.malg._eigenschaptype _itek,boolean _imetplaatje) {
this.parent = parent;
this._itek = _itek;
this._imetplaatje = _imetplaatje;
}
hh.bouw.coverzichten parent;
hh.bouw.malg._eigenschaptype _itek;
boolean _imetplaatje;
cerpcom _derp = null;
boolean _rr = false;
String _lokaalbestnaam = "";
de.donmanfred.PDFRendererwrapper _ppdf = null;
B4XViewWrapper.B4XBitmapWrapper _btm = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;
            case 0:
this.state = 1;
continue;

case 1:
// download the drawing only when it is not present yet
this.state = 4;
if (Common.Not(File.Exists(starter._sharedfolder,_itek.Naam))) {
this.state = 3;
}
continue;

case 3:
this.state = 4;
_derp = new cerpcom();
_derp._initialize(ba);
Common.WaitFor("complete", ba, this, _derp._downloadbestand(_itek,false));
this.state = 14;
return;
case 14:
this.state = 4;
_rr = (Boolean) result[0];
continue;

case 4:
this.state = 13;
if (_imetplaatje) {
this.state = 6;
}
continue;

case 6:
this.state = 7;
// Local file name with backslashes turned into '|', for example 'a\b_c.pdf' becomes 'a|b_c.pdf'.
_lokaalbestnaam = _itek.Naam.replace("\\","|");
continue;

case 7:
this.state = 12;
if (File.Exists(starter._sharedfolder,_lokaalbestnaam)) {
this.state = 9;
} else {
this.state = 11;
}
continue;

case 9:
// render the first page as a png thumbnail
this.state = 12;
_ppdf = new de.donmanfred.PDFRendererwrapper();
_ppdf.Initialize(ba,"",starter._sharedfolder,_lokaalbestnaam);
_btm = new B4XViewWrapper.B4XBitmapWrapper();
_btm = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), _ppdf.renderPageforDisplay(0));
// The resize keeps the aspect ratio within 400 by 300 dip, so a portrait page ends up 300 dip high
// and less than 300 dip wide.
_btm = _btm.Resize(Common.DipToCurrent(400),Common.DipToCurrent(300),true);
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Continuing the example, '.pdf' becomes '.png' and '_' becomes '0', giving 'a|b0c.png'. This must
// match the name derived in the other methods, or the thumbnail is never found.
_out = File.OpenOutput(starter._sharedfolder,_lokaalbestnaam.replace(".pdf",".png").replace("_","0"),false);
_btm.WriteToStream(_out.getObject(),35,BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
_out.Close();
continue;

case 11:
this.state = 12;
Common.LogImpl("328770323","Bestand "+_lokaalbestnaam+" bestaat niet",0);
continue;

case 12:
this.state = 13;
continue;

case 13:
this.state = -1;
// Completes with true on every path, including a failed download or a missing local file.
Common.ReturnFromResumableSub(this, true);
return;

default:
continue;
            }
        }
    }
}
public String  _hoofdclview_scrollchanged(int _position) throws Exception{
// The scroll position is forwarded to _swipe only on B4i, but an open swiped row is closed on
// every platform.
if (B4XViewWrapper.XUI.getIsB4i()) {
_swipe._scrollchanged(_position);
}
_swipe._closelastswiped();
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
// innerInitialize must run first because it creates ba and the fields that the screen fill uses.
_vuloverzichtenscherm(false);
return this;
}
public void  _swipe_actionclicked(int _index,String _actiontext) throws Exception{
ResumableSub_Swipe_ActionClicked rsub = new ResumableSub_Swipe_ActionClicked(this,_index,_actiontext);
rsub.resume(ba, null);
}
/**
 * Runs the swipe action chosen on row _index. Only pdf drawings get an action; any other file
 * returns at once.
 */
public static class ResumableSub_Swipe_ActionClicked extends BA.ResumableSub {
public ResumableSub_Swipe_ActionClicked(hh.bouw.coverzichten parent,int _index,String _actiontext) {
this.parent = parent;
this._index = _index;
this._actiontext = _actiontext;
}
hh.bouw.coverzichten parent;
int _index;
String _actiontext;
hh.bouw.malg._eigenschaptype _bestand = null;
String _plaatsjesnaam = "";
cerpcom _e = null;
boolean _r = false;
String _bnaam = "";
String _bs = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
            case 0:
this.state = 1;
// _index is taken as a position in _lijstknoptekeningen, which gets exactly one entry for each row
// _zetnieuweknop builds, in the same order.
_bestand = (hh.bouw.malg._eigenschaptype)(parent._lijstknoptekeningen.Get(_index));
continue;

case 1:
// only pdf files have swipe actions
this.state = 6;
if (Common.Not(_bestand.Naam.toLowerCase().endsWith(".pdf"))) {
this.state = 3;
}
continue;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
// Thumbnail name, for example 'a\b_c.pdf' gives 'a|b0c.png'.
_plaatsjesnaam = _bestand.Naam.replace(".pdf",".png").replace("\\","|").replace("_","0");
continue;

case 7:
this.state = 26;
// The action text chooses the branch: the first text re-downloads and shows the drawing, the
// second prints it, the third toggles the thumbnail. Any other text matches nothing and goes
// straight to the end state.
switch (BA.switchObjectToInt(_actiontext,"\ud83d\udd01","\ud83d\udda8","\ud83d\uddbc\ufe0f")) {
case 0: {
this.state = 9;
break;
}
case 1: {
this.state = 11;
break;
}
case 2: {
this.state = 19;
break;
}
}
continue;

case 9:
this.state = 26;
_e = new cerpcom();
_e._initialize(ba);
// Passes true to _downshowbestand, where a plain row tap passes false.
Common.WaitFor("complete", ba, this, _e._downshowbestand(_bestand,true));
this.state = 27;
return;
case 27:
this.state = 26;
_r = (Boolean) result[0];
continue;

case 11:
this.state = 12;
continue;

case 12:
this.state = 17;
// Printing needs a name ending in pdf that passes isAfdrukbareNaam, because the name is placed
// inside a quoted command in the batch file.
if (Common.Not(_bestand.Naam.toLowerCase().endsWith("pdf")) || Common.Not(isAfdrukbareNaam(_bestand.Naam))) {
this.state = 14;
}
continue;

case 14:
this.state = 17;
return;

case 17:
// write a print batch file and upload it to the plot folder
this.state = 26;
// The batch file is named after the current time in milliseconds, so two clicks give different
// names unless they land in the same millisecond.
_bnaam = BA.NumberToString(DateTime.getNow())+".bat";
_bs = "RUNDLL32 PRINTUI.DLL,PrintUIEntry /y /n \"\\\\printserver.example\\Oce650\"\n"+"\"C:\\Program Files\\Tracker Software\\PDF Viewer\\PDFXCview.exe\" /importp c:\\bocad\\client_22\\bin\\plgroot.dat\n"+"call \"C:\\Program Files\\Tracker Software\\PDF Viewer\\PDFXCview.exe\"/print \"#TEKNAAM\"\n"+"del \\\\fileserver.example\\documenten\\tekenkamer\\everyone_write\\scanmap\\#BATCHNAAM\t\t\t\n"+"\t\t";
// Each '|' turns back into '\' to undo the local-name mapping, and each '%' is doubled so cmd does
// not read it as a variable; for example 'x|y%1.pdf' becomes 'x\y%%1.pdf'.
_bs = _bs.replace("#BATCHNAAM",_bnaam).replace("#TEKNAAM",_bestand.Naam.replace("|","\\").replace("%","%%"));
// The batch file is written to the internal cache and uploaded from that same folder and name.
File.WriteString(File.getDirInternalCache(),_bnaam,_bs);
_e = new cerpcom();
_e._initialize(ba);
Common.WaitFor("complete", ba, this, _e._uploadplotbestand(File.getDirInternalCache(),_bnaam));
this.state = 28;
return;
case 28:
this.state = 26;
_result = (Boolean) result[0];
Common.ToastMessageShow(BA.ObjectToCharSequence("Tekening op te halen in de plotterruimte"),true);
continue;

case 19:
this.state = 20;
continue;

case 20:
// toggle the thumbnail: remove it when present, otherwise create it
this.state = 25;
if (File.Exists(starter._sharedfolder,_plaatsjesnaam)) {
this.state = 22;
} else {
this.state = 24;
}
continue;

case 22:
this.state = 25;
// Deleting the PNG and refilling the screen removes the row's image and moves it into the group
// without a thumbnail.
File.Delete(starter._sharedfolder,_plaatsjesnaam);
parent._vuloverzichtenscherm(false);
continue;

case 24:
this.state = 25;
// Downloads the drawing with a thumbnail, then refills so the row gets its image and sorts to the
// top.
Common.WaitFor("complete", ba, this, parent._downloadtekening(_bestand,true));
this.state = 29;
return;
case 29:
this.state = 25;
_r = (Boolean) result[0];
parent._vuloverzichtenscherm(false);
continue;

case 25:
this.state = 26;
continue;

case 26:
this.state = -1;
continue;

default:
continue;
            }
        }
    }
}
/**
 * Returns false when the name holds a double quote, any control character below 0x20 (tab, CR and
 * LF among them) or DEL; otherwise it returns true, also for an empty name.
 */
private static boolean isAfdrukbareNaam(String naam) {
for (int i = 0; i < naam.length(); i++) {
char c = naam.charAt(i);
if (c == '"' || c < 0x20 || c == 0x7f) {
return false;
}
}
return true;
}
public String  _swipe_refreshrequested() throws Exception{
// true forces a new file list. _refreshcompleted runs right away, before the fill finishes,
// because _vuloverzichtenscherm returns at its first wait.
_vuloverzichtenscherm(true);
_swipe._refreshcompleted();
return "";
}
public void  _tekeningknop_click() throws Exception{
ResumableSub_Tekeningknop_Click rsub = new ResumableSub_Tekeningknop_Click(this);
rsub.resume(ba, null);
}
/**
 * Opens the tapped drawing: the sender is the row panel, and its tag holds the drawing that
 * _zetnieuweknop stored there.
 */
public static class ResumableSub_Tekeningknop_Click extends BA.ResumableSub {
public ResumableSub_Tekeningknop_Click(hh.bouw.coverzichten parent) {
this.parent = parent;
}
hh.bouw.coverzichten parent;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
hh.bouw.malg._eigenschaptype _bestand = null;
cerpcom _e = null;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
            case 0:
this.state = -1;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (ViewGroup) Common.Sender(ba));
_bestand = (hh.bouw.malg._eigenschaptype)(_p.getTag());
_e = new cerpcom();
_e._initialize(ba);
Common.WaitFor("complete", ba, this, _e._downshowbestand(_bestand,false));
this.state = 1;
return;
case 1:
this.state = -1;
_r = (Boolean) result[0];
continue;

default:
continue;
            }
        }
    }
}
public void  _vuloverzichtenscherm(boolean _iopdringen) throws Exception{
ResumableSub_vulOverzichtenscherm rsub = new ResumableSub_vulOverzichtenscherm(this,_iopdringen);
rsub.resume(ba, null);
}
/**
 * Rebuilds the whole screen for main._huidigeordernummer, with _iopdringen passed through to the
 * file list request. The waiting indicator stays on until the rows and the swipe helper are set
 * up.
 */
public static class ResumableSub_vulOverzichtenscherm extends BA.ResumableSub {
public ResumableSub_vulOverzichtenscherm(hh.bouw.coverzichten parent,boolean _iopdringen) {
this.parent = parent;
this._iopdringen = _iopdringen;
}
hh.bouw.coverzichten parent;
boolean _iopdringen;
cerpcom _e = null;
List _tekeningen = null;
BA.IterableList sorteerLijst;
int sorteerIndex;
int sorteerAantal;
BA.IterableList knopLijst;
int knopIndex;
int knopAantal;
hh.bouw.malg._eigenschaptype _tek = null;
String _plaatsjesnaam = "";
String _teknaam = "";
B4XViewWrapper _pulltorefreshpanel = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
            case 0:
this.state = 1;
// Registers this instance as the main page's refresh object before anything else runs.
b4xpages._mainpage(ba)._refreshobject = parent;
malg._wachten(ba,true);
// Old views are removed and the layout is loaded again, so every fill starts on freshly loaded
// views.
b4xpages._mainpage(ba)._middenpannel.RemoveAllViews();
b4xpages._mainpage(ba)._middenpannel.LoadLayout("schrmoverzichten",ba);
parent._hoofdclview._asview().setColor((int)(BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus))));
b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("Tekeningen: "+BA.NumberToString(main._huidigeordernummer)));
_e = new cerpcom();
_e._initialize(ba);
// The result arrives in case 19 as a List of drawing records.
Common.WaitFor("complete", ba, this, _e._geeftekeningbestanden(BA.NumberToString(main._huidigeordernummer),_iopdringen));
this.state = 19;
return;
case 19:
this.state = 1;
_tekeningen = (anywheresoftware.b4a.objects.collections.List) result[0];
continue;

case 1:
// give every drawing a sort key: drawings with a thumbnail first
this.state = 10;
sorteerLijst = _tekeningen;
sorteerIndex = 0;
sorteerAantal = sorteerLijst.getSize();
this.state = 20;
continue;

case 20:
this.state = 10;
if (sorteerIndex < sorteerAantal) {
this.state = 3;
_tek = (hh.bouw.malg._eigenschaptype) sorteerLijst.Get(sorteerIndex);
}
continue;

case 21:
this.state = 20;
sorteerIndex++;
continue;

case 3:
this.state = 4;
_plaatsjesnaam = _tek.Naam.replace(".pdf",".png").replace("\\","|").replace("_","0");
continue;

case 4:
this.state = 9;
if (File.Exists(starter._sharedfolder,_plaatsjesnaam)) {
this.state = 6;
} else {
this.state = 8;
}
continue;

case 6:
this.state = 9;
// Sort key: '0' plus the lowercase name for drawings with a thumbnail, '1' plus the name
// otherwise. A thumbnailed 'B.pdf' gives '0b.pdf' and an unthumbnailed 'a.pdf' gives '1a.pdf', so
// B sorts first.
_tek.Waarde17 = "0"+_tek.Naam.toLowerCase();
continue;

case 8:
this.state = 9;
_tek.Waarde17 = "1"+_tek.Naam.toLowerCase();
continue;

case 9:
this.state = 21;
continue;

case 10:
this.state = 11;
// An ascending sort puts every thumbnailed drawing first, then orders each group alphabetically by
// lowercase name.
_tekeningen.SortType("Waarde17",true);
parent._alletekeningen = _tekeningen;
// Both row lists are emptied before the rows are rebuilt, so the swipe indexes match the new rows.
parent._lijsttekeningen.Initialize();
parent._lijsttekeningen.Clear();
parent._lijstknoptekeningen.Initialize();
parent._lijstknoptekeningen.Clear();
continue;

case 11:
this.state = 18;
knopLijst = _tekeningen;
knopIndex = 0;
knopAantal = knopLijst.getSize();
this.state = 22;
continue;

case 22:
this.state = 18;
if (knopIndex < knopAantal) {
this.state = 13;
_tek = (hh.bouw.malg._eigenschaptype) knopLijst.Get(knopIndex);
}
continue;

case 23:
this.state = 22;
knopIndex++;
continue;

case 13:
this.state = 14;
// _zetnieuweknop may skip the drawing, but the pdf check below still runs, so a skipped pdf also
// lands in _lijsttekeningen.
parent._zetnieuweknop(_tek);
continue;

case 14:
this.state = 17;
if (malg._geefextensie(ba,_tek.Naam).equals("pdf")) {
this.state = 16;
}
continue;

case 16:
this.state = 17;
parent._lijsttekeningen.Add((Object)(_tek));
// lijst refers to the shared list itself, so every pdf record sees later additions to it.
_tek.lijst = parent._lijsttekeningen;
_teknaam = malg._schrijfnaam(ba,_tek.Naam);
_tek.url = "/download/orderbestanden/"+_teknaam;
continue;

case 17:
this.state = 23;
continue;

case 18:
this.state = -1;
malg._wachten(ba,false);
// _swipe is set up only after all rows exist, with this instance as target and the prefix "Swipe",
// which routes its events to _swipe_actionclicked and _swipe_refreshrequested.
parent._swipe._initialize(ba,parent._hoofdclview,parent,"Swipe");
// The three action texts that Swipe_ActionClicked handles all use RGB(93,30,30); the other three
// entries have their own colours.
parent._swipe._actioncolors = Common.createMap(new Object[] {(Object)("\ud83d\udda8"),(Object)(B4XViewWrapper.XUI.Color_RGB((int) (93),(int) (30),(int) (30))),(Object)("\ud83d\udd01"),(Object)(B4XViewWrapper.XUI.Color_RGB((int) (93),(int) (30),(int) (30))),(Object)("\ud83d\uddbc\ufe0f"),(Object)(B4XViewWrapper.XUI.Color_RGB((int) (93),(int) (30),(int) (30))),(Object)("Action 1"),(Object)(B4XViewWrapper.XUI.Color_RGB((int) (255),(int) (0),(int) (0))),(Object)("Action 2"),(Object)(B4XViewWrapper.XUI.Color_RGB((int) (0),(int) (0),(int) (255))),(Object)("Action 3"),(Object)(B4XViewWrapper.XUI.Color_RGB((int) (255),(int) (255),(int) (0)))});
_pulltorefreshpanel = new B4XViewWrapper();
_pulltorefreshpanel = B4XViewWrapper.XUI.CreatePanel(ba,"");
// The pull-to-refresh panel spans the full width and is main._swiphoogte high.
_pulltorefreshpanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),ba),(int) (main._swiphoogte));
_pulltorefreshpanel.LoadLayout("PullToRefresh",ba);
parent._swipe._setpulltorefreshpanel(_pulltorefreshpanel);
continue;

default:
continue;
            }
        }
    }
}
/**
 * Builds one row panel for a drawing and adds it to _hoofdclview. Names containing
 * "samenstellingen_DS" in any case or "\werkplaats\", and names ending in ".db", get no row and are
 * left out of _lijstknoptekeningen.
 */
public String  _zetnieuweknop(hh.bouw.malg._eigenschaptype _eigenschap) throws Exception{
if (_eigenschap.Naam.toLowerCase().contains("samenstellingen_ds")) {
return "";
}
if (_eigenschap.Naam.contains("\\werkplaats\\")) {
return "";
}
if (_eigenschap.Naam.toLowerCase().endsWith(".db")) {
return "";
}
// The drawing is added before its row is built, so its list position matches the row position.
_lijstknoptekeningen.Add((Object)(_eigenschap));
anywheresoftware.b4a.objects.PanelWrapper _p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"Tekeningknop");
_p.setHeight(Common.DipToCurrent((int) (100)));
_p.setWidth(_hoofdclview._asview().getWidth());
// Loading knEigenschap into _p binds the three label fields to this row's labels, so the
// statements below style this row only.
_p.LoadLayout("knEigenschap",ba);
_p.setTag((Object)(_eigenschap));
_p.setColor((int)(BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus))));
_eigenschaplabel.setText(BA.ObjectToCharSequence(malg._geefkortefilenaam(ba,_eigenschap.Naam)));
_waardelabel.setText(BA.ObjectToCharSequence(malg._geefweergavedatumtijduitjanstring(ba,_eigenschap.Waarde)));
_waardelabel.setTextSize((float) (10));
_eigenschaplabel.setLeft(_waardelabel.getLeft());
malg._zetkleur(ba,_eigenschaplabel.getObject(),true);
malg._zetkleur(ba,_waardelabel.getObject(),true);
malg._zetaccentkleur(ba,_icoonlabel.getObject(),true);
malg._zetlabelhoogte(ba,_eigenschaplabel);
malg._zetlabelhoogte(ba,_waardelabel);
// Row height without a thumbnail is the two label heights plus 2 dip.
long _hoogte = (long) (_eigenschaplabel.getHeight()+_waardelabel.getHeight()+Common.DipToCurrent((int) (2)));
_p.setHeight((int) (_hoogte));
String _plaatsjesnaam = _eigenschap.Naam.replace(".pdf",".png").replace("\\","|").replace("_","0");
// show the thumbnail below the labels when one exists
if (File.Exists(starter._sharedfolder,_plaatsjesnaam)) {
anywheresoftware.b4a.objects.ImageViewWrapper _afbeelding = new anywheresoftware.b4a.objects.ImageViewWrapper();
_afbeelding.Initialize(ba,"");
_afbeelding.setWidth((int) (_p.getWidth()-Common.DipToCurrent((int) (40))));
_afbeelding.setHeight(Common.DipToCurrent((int) (300)));
_afbeelding.setGravity(Gravity.NO_GRAVITY);
// With labels of 30 and 20 px at density 1, _hoogte is 52, so the panel becomes 4+52+300 = 356 and
// the image spans 54 to 354.
_p.setHeight((int) (Common.DipToCurrent((int) (4))+_hoogte+_afbeelding.getHeight()));
// The image sits 20 dip from the left and is 40 dip narrower than the row, so it is centred
// horizontally.
_p.AddView(_afbeelding.getObject(),Common.DipToCurrent((int) (20)),(int) (_hoogte+Common.DipToCurrent((int) (2))),_afbeelding.getWidth(),_afbeelding.getHeight());
// The bitmap is loaded at the image view's size with its aspect ratio kept.
_afbeelding.setBitmap((Bitmap)(Common.LoadBitmapResize(starter._sharedfolder,_plaatsjesnaam,_afbeelding.getWidth(),_afbeelding.getHeight(),true).getObject()));
}
_eigenschaplabel.setTop((int) (0));
_waardelabel.setTop(_eigenschaplabel.getHeight());
_icoonlabel.setTop(Common.DipToCurrent((int) (5)));
_icoonlabel.setLeft(Common.DipToCurrent((int) (13)));
_icoonlabel.setHeight(Common.DipToCurrent((int) (35)));
_icoonlabel.setWidth(Common.DipToCurrent((int) (35)));
String _extensie = malg._geefextensie(ba,_eigenschap.Naam);
// The icon is chosen from the file extension.
_icoonlabel.setBackground(malg._geefbetsandsicoon(ba,_extensie).getObject());
malg._zettekeningopclviewmetswipe(ba,_hoofdclview,_p,_xui,_swipe);
return "";
}
public void  _zoekevent() throws Exception{
ResumableSub_ZoekEvent rsub = new ResumableSub_ZoekEvent(this);
rsub.resume(ba, null);
}
/**
 * Asks whether to download every drawing with thumbnails ("Ja") or without ("Nee"); "Cancel"
 * downloads nothing.
 */
public static class ResumableSub_ZoekEvent extends BA.ResumableSub {
public ResumableSub_ZoekEvent(hh.bouw.coverzichten parent) {
this.parent = parent;
}
hh.bouw.coverzichten parent;
int _result = 0;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
            case 0:
this.state = 1;
// The dialog cannot be dismissed by tapping outside it, so one of the three buttons must be
// chosen.
Common.Msgbox2Async(BA.ObjectToCharSequence("Miniaturen op knoppen?"),BA.ObjectToCharSequence("Alle tekeningen downloaden"),"Ja","Cancel","Nee",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),ba,false);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 8;
return;
case 8:
this.state = 1;
_result = (Integer) result[0];
// The waiting indicator is shown for every answer and hidden in case 7.
malg._wachten(ba,true);
continue;

case 1:
// "Ja": download all drawings with thumbnails
this.state = 4;
if (_result == DialogResponse.POSITIVE) {
this.state = 3;
}
continue;

case 3:
this.state = 4;
// Sleep(0) returns to the message loop once before the downloads start.
Common.Sleep(ba,this,(int) (0));
this.state = 9;
return;
case 9:
this.state = 4;
Common.WaitFor("complete", ba, this, parent._downloadalletekeningen(true));
this.state = 10;
return;
case 10:
this.state = 4;
_r = (Boolean) result[0];
// Only the thumbnail download refills the screen, because only it changes which rows have images.
parent._vuloverzichtenscherm(false);
continue;

case 4:
// "Nee": download all drawings without thumbnails
this.state = 7;
// The answer is either positive or negative, so at most one of the two download branches runs.
if (_result == DialogResponse.NEGATIVE) {
this.state = 6;
}
continue;

case 6:
this.state = 7;
Common.Sleep(ba,this,(int) (0));
this.state = 11;
return;
case 11:
this.state = 7;
Common.WaitFor("complete", ba, this, parent._downloadalletekeningen(false));
this.state = 12;
return;
case 12:
this.state = 7;
_r = (Boolean) result[0];
continue;

case 7:
this.state = -1;
malg._wachten(ba,false);
continue;

default:
continue;
            }
        }
    }
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender first so Common.Sender returns it; only B4XPAGE_CREATED is dispatched here,
// and any other name returns SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty bodies matching the "complete" and "msgbox_result" events that the WaitFor calls in this
 * class wait on.
 */
public void _complete(boolean _result) throws Exception{
}
public void _msgbox_result(int _result) throws Exception{
}
}
