/*
 * Shows one kind of order data for the current order number as a vertical list of tiles and
 * handles taps on those tiles. _initialize reads two settings, picks the header text from the type
 * string and calls _vulscherm. _vulscherm's resumable state machine reloads the main page's middle
 * panel and waits for one fetch from a cerpcom instance. It then filters the returned items
 * against _filterstring and hands each match to a _zet...tegel builder, which adds a finished
 * panel to _hoofdclview. Click handlers, the search dialog in _zoekevent and the pull-to-refresh
 * callback change _filterstring or _dropboxenuitgevouwen and then call _vulscherm again, so every
 * change rebuilds the whole list.
 */
package hh.bouw;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements BA.SubDelegator so the framework can reach the page-created handler by name through
 * callSub; other events are dispatched through the method table in htSubs.
 */
public class cplanning extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table shared by every instance. The first instance to initialize fills it by
     * reflection through loadHtSubs, and later instances pass the filled map to their own BA.
     */
    private static HashMap<String, Method> htSubs;
	/**
	 * Creates this instance's BA only on the first call. It then resets every field to its
	 * declared default by running _class_globals, either directly through reflection when the
	 * shell-mode check is true or as a raised class_globals event. _initialize calls this first,
	 * so any field set before that call would be overwritten.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "hh.bouw.cplanning");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", hh.bouw.cplanning.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public hh.bouw.clvswipe _swipe = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar1 = null;
public b4a.example3.customlistview _hoofdclview = null;
/**
 * Title put into the main page header label on each rebuild; stays empty when the type string
 * matches none of the cases in _initialize.
 */
public String _hoofdingstekst = "";
/**
 * Type string given to _initialize. _vulscherm's switch chooses the fetch and the tile builder
 * from it, and _zoekevent checks it for "Dropbox".
 */
public String _planningstype = "";
/**
 * Only the "Planning" branch stores its fetched list here; the other branches keep theirs in the
 * state machine's own fields.
 */
public anywheresoftware.b4a.objects.collections.List _planningsitems = null;
/**
 * Case-insensitive substring filter in most branches. The empty default matches everything,
 * because every string contains the empty string.
 */
public String _filterstring = "";
/**
 * Reset to 0 at the start of every rebuild and raised only by _zetinkooptegel. After a rebuild it
 * equals the number of purchase tiles that passed the filter.
 */
public int _aantaltegels = 0;
/**
 * Limit read from the "Max aantal tegels" setting; a purchase file only opens while _aantaltegels
 * is below it. Example: a limit of 20 with 20 tiles listed shows the toast instead of downloading.
 */
public int _aantaltegelstoegestaan = 0;
/**
 * Any value other than "Nee" lets _zetbestandstegel show files with Waarde5 1 or 3 on a red
 * background instead of skipping them.
 */
public String _showoudebestanden = "";
/**
 * Dialog shown by _zoekevent for the Dropbox type; _lc11_click and _lc22_click close it with
 * result 1.
 */
public anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog _detailsdialog = null;
public anywheresoftware.b4a.objects.LabelWrapper _lc11 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lc22 = null;
/**
 * Holds the full fetched Dropbox list, unfiltered, after a Dropbox rebuild that returned at least
 * one item; _lc22_click scans it. Otherwise it stays the empty list from _class_globals.
 */
public anywheresoftware.b4a.objects.collections.List _uitzetbestanden = null;
/**
 * Expanded Dropbox group names, simply concatenated. Membership is a String.contains test, and
 * collapsing uses replace, which removes every occurrence. Example: "" plus "Tekeningen" gives
 * "Tekeningen"; a second tap on that header gives "" again.
 */
public String _dropboxenuitgevouwen = "";
public b4a.example.dateutils _dateutils = null;
public belromex.startactivityforresult.b4a.StartActivityForResultStatic _startactivityforresult = null;
/**
 * _main supplies the current order number, _modus, the colour lists indexed by _modus, and
 * _swiphoogte.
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
 * Stores the page root; reached through callSub with the name "B4XPAGE_CREATED".
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
return "";
}
/**
 * Handles a tap on a label whose tag holds a phone number, as _zetinhoudlabel sets up for crew
 * members and drivers. Dashes, dots, commas and spaces are stripped first: "06-12 34.56,78"
 * becomes "0612345678", which opens the dialer with tel:0612345678. android.intent.action.DIAL
 * only fills in the number and does not place the call.
 */
public String  _belnummer_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _b = null;
String _nummer = "";
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_b = new anywheresoftware.b4a.objects.LabelWrapper();
_nummer = "";
_b.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_nummer = BA.ObjectToString(_b.getTag());
_nummer = _nummer.replace("-","").replace(".","").replace(",","").replace(" ","");
// Only a numeric result of exactly 10 characters dials. A number with a country prefix such as
// "+31612345678" is 12 characters long and is ignored without feedback, as is any non-numeric or
// empty tag.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_nummer) && _nummer.length()==10) { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.DIAL","tel:"+_nummer);
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_i.getObject()));
 };
return "";
}
/**
 * Opens a file listed on a purchase tile; the label tag holds the trimmed path set in
 * _zetinkooptegel.
 */
public String  _bestandslabel_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
hh.bouw.malg._eigenschaptype _et = null;
hh.bouw.cerpcom _handel = null;
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_et = new hh.bouw.malg._eigenschaptype();
_et.Initialize();
_et.Naam = BA.ObjectToString(_lb.getTag());
// Both kinds of slash become "|" so the path fits in one URL segment. Example: "map\sub/a.pdf"
// gives "/download/bestelbestanden/map|sub|a.pdf".
_et.url = "/download/bestelbestanden/"+_et.Naam.replace("\\","|").replace("/","|");
// Downloads only while fewer purchase tiles are listed than the configured limit; otherwise a long
// toast asks for a narrower filter. With a limit of 0, no file ever opens from here.
if (_aantaltegels<_aantaltegelstoegestaan) { 
_handel = new hh.bouw.cerpcom();
_handel._initialize(ba);
_handel._downshowbestand(_et,anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Maak eerste een kleiner filter"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Resets every field to its default and is called from innerInitialize. _showoudebestanden starts
 * at "Nee" until _initialize loads the setting.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_swipe = new hh.bouw.clvswipe();
_progressbar1 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_hoofdclview = new b4a.example3.customlistview();
_hoofdingstekst = "";
_planningstype = "";
_planningsitems = new anywheresoftware.b4a.objects.collections.List();
_filterstring = "";
_aantaltegels = 0;
_aantaltegelstoegestaan = 0;
_showoudebestanden = "Nee";
_detailsdialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog();
_lc11 = new anywheresoftware.b4a.objects.LabelWrapper();
_lc22 = new anywheresoftware.b4a.objects.LabelWrapper();
_edittext1 = new anywheresoftware.b4a.objects.EditTextWrapper();
_uitzetbestanden = new anywheresoftware.b4a.objects.collections.List();
_dropboxenuitgevouwen = "";
return "";
}
/**
 * Must be called before anything else. innerInitialize creates ba and resets the fields, then two
 * settings are read through a csql instance, the header is chosen, and the first build starts with
 * the flag False. Returns this object.
 */
public Object _initialize(anywheresoftware.b4a.BA _ba,String _plannigstype) throws Exception{
innerInitialize(_ba);
hh.bouw.csql _dq = null;
_dq = new hh.bouw.csql();
_dq._initialize(ba);
// The setting is parsed as a double and truncated, so "25" and "25.9" both give 25. A non-numeric
// value makes Double.parseDouble throw, and initialization stops here.
_aantaltegelstoegestaan = (int)(Double.parseDouble(_dq._laadeigenschap("Max aantal tegels").Waarde));
_showoudebestanden = _dq._laadeigenschap("Toon oude bestanden").Waarde;
_planningstype = _plannigstype;
// The index follows the order of this string list, here with "Personeel" last at 10. An unknown
// type gives -1, matches no case and leaves the header empty.
switch (BA.switchObjectToInt(_plannigstype,"Planning","Transport","Gereedschap","Meerwerk","Inkopen","Dropbox","Beton","Berekeningen","Order","Offerte","Personeel")) {
case 0:
_hoofdingstekst = "Planning materialen order "+BA.NumberToString(_main._huidigeordernummer);
 break;
case 1:
_hoofdingstekst = "Transporten order "+BA.NumberToString(_main._huidigeordernummer);
 break;
case 2:
_hoofdingstekst = "Gereedschap order "+BA.NumberToString(_main._huidigeordernummer);
 break;
case 3:
_hoofdingstekst = "Meer / minderwerk order "+BA.NumberToString(_main._huidigeordernummer);
 break;
case 4:
_hoofdingstekst = "Inkopen order "+BA.NumberToString(_main._huidigeordernummer);
 break;
case 5:
_hoofdingstekst = "dropbox order "+BA.NumberToString(_main._huidigeordernummer);
 break;
case 6:
_hoofdingstekst = "Beton bestanden order "+BA.NumberToString(_main._huidigeordernummer);
 break;
case 7:
_hoofdingstekst = "Berekeningen order "+BA.NumberToString(_main._huidigeordernummer);
 break;
case 8:
_hoofdingstekst = "Planning  order "+BA.NumberToString(_main._huidigeordernummer);
 break;
case 9:
_hoofdingstekst = "Offerte order "+BA.NumberToString(_main._huidigeordernummer);
 break;
case 10:
_hoofdingstekst = "Monteurs order "+BA.NumberToString(_main._huidigeordernummer);
 break;
}
// The False flag is handed unchanged to the fetch method; _swipe_refreshrequested is the one
// caller shown that passes True.
_vulscherm(anywheresoftware.b4a.keywords.Common.False);
return this;
}
/**
 * Takes the edit text as the new filter and rebuilds, so an empty text shows all items again.
 */
public String  _lc11_click() throws Exception{
_detailsdialog.CloseDialog(ba,1);
_filterstring = _edittext1.getText();
_vulscherm(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Queues every non-PDF item of the last Dropbox list whose Waarde2, trimmed and lowercased, equals
 * "uitzetten", whether or not the filter or a collapsed group hides it. It then opens the
 * actdownload activity. The wait indicator is shown for the duration of the loop.
 */
public String  _lc22_click() throws Exception{
hh.bouw.cerpcom _h = null;
int _i = 0;
hh.bouw.malg._eigenschaptype _et = null;
// The shared list in the starter module is started empty before items are added, so entries from
// an earlier run do not remain in it.
_starter._tedownloadenbestanden.Initialize();
_starter._tedownloadenbestanden.Clear();
_malg._wachten(ba,anywheresoftware.b4a.keywords.Common.True);
_detailsdialog.CloseDialog(ba,1);
_h = new hh.bouw.cerpcom();
_h._initialize(ba);
{
final int step16 = 1;
// An empty list gives a limit of -1, so the loop body never runs and the activity opens with
// nothing queued.
final int limit16 = (int) (_uitzetbestanden.getSize()-1);
for (_i = (int) (0) ; (step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16); _i = ((int)(0 + _i + step16)) ) {
_et = (hh.bouw.malg._eigenschaptype)(_uitzetbestanden.Get(_i));
// Example: "vloer.PDF" is skipped because the test runs on the lowercased name, while "vloer.dxf"
// with Waarde2 " Uitzetten " is downloaded and queued.
if (anywheresoftware.b4a.keywords.Common.Not(_et.Naam.toLowerCase().endsWith(".pdf"))) { 
if (_et.Waarde2.toLowerCase().trim().equals("uitzetten")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("330539787",_et.Naam,0);
// The True flag goes to _downloadbestand unchanged; the item is queued right after the call
// returns.
_h._downloadbestand(_et,anywheresoftware.b4a.keywords.Common.True);
_starter._tedownloadenbestanden.Add((Object)(_et));
 };
 };
 }
};
_malg._wachten(ba,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_actdownload.getObject()));
return "";
}
/**
 * Handles a tap on a file tile. The panel tag is the item given to _zetbestandstegel, whose
 * Waarde24 then holds "true" or "false" for an outdated local copy; that text is converted back to
 * a boolean here.
 */
public String  _openbestand_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
hh.bouw.malg._eigenschaptype _et = null;
hh.bouw.cerpcom _h = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_et = (hh.bouw.malg._eigenschaptype)(_p.getTag());
_h = new hh.bouw.cerpcom();
_h._initialize(ba);
_h._downshowbestand(_et,BA.ObjectToBoolean(_et.Waarde24));
return "";
}
/**
 * Pull-to-refresh callback: clears the filter and rebuilds with the flag True. For any known type,
 * _vulscherm returns here as soon as its fetch starts waiting, so _refreshcompleted runs while the
 * new data is still on its way.
 */
public String  _swipe_refreshrequested() throws Exception{
_filterstring = "";
_vulscherm(anywheresoftware.b4a.keywords.Common.True);
_swipe._refreshcompleted();
return "";
}
/**
 * Handles a tap on a Dropbox group header; the panel tag is the group name that _zethoofdingregel
 * stored.
 */
public String  _tussenregel_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
String _ts = "";
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_ts = "";
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_ts = BA.ObjectToString(_p.getTag());
// Toggle the group in the list of expanded groups
if (_dropboxenuitgevouwen.contains(_ts)) { 
_dropboxenuitgevouwen = _dropboxenuitgevouwen.replace(_ts,"");
 }else {
_dropboxenuitgevouwen = _dropboxenuitgevouwen+_ts;
 };
// A full rebuild is needed because both the header arrow and the group's file tiles depend on the
// new expanded set.
_vulscherm(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Starts a new rebuild state machine and runs it up to its first wait; the rest continues when the
 * fetch raises its complete event. Each call makes its own machine, so a call made while another
 * is still waiting starts a second rebuild of the same panel.
 */
public void  _vulscherm(final boolean _iopdringen) throws Exception{
ResumableSub_Vulscherm rsub = new ResumableSub_Vulscherm(this,_iopdringen);
rsub.resume(ba, null);
}
/**
 * State machine for the rebuild. Each case is one step: it either sets the next state and breaks
 * to run it, or registers a wait and returns. The fields keep locals alive across waits, and each
 * group/index/groupLen trio is the cursor of one branch's For Each loop.
 */
public static class ResumableSub_Vulscherm extends BA.ResumableSub {
public ResumableSub_Vulscherm(hh.bouw.cplanning parent,boolean _iopdringen) {
this.parent = parent;
this._iopdringen = _iopdringen;
}
hh.bouw.cplanning parent;
boolean _iopdringen;
hh.bouw.cerpcom _e = null;
anywheresoftware.b4a.objects.collections.List _items = null;
hh.bouw.malg._plantype _it = null;
hh.bouw.malg._eigenschaptype _pe = null;
hh.bouw.malg._eigenschaptype _ger = null;
anywheresoftware.b4a.objects.collections.List _ploegen = null;
hh.bouw.malg._ploegtype _ploeg = null;
hh.bouw.malg._eigenschaptype _mmitem = null;
hh.bouw.malg._inkooptype _inkoop = null;
String _vorigewaarde2 = "";
hh.bouw.malg._eigenschaptype _eig = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pulltorefreshpanel = null;
int groupLen14;
int index14;
anywheresoftware.b4a.BA.IterableList group14;
int groupLen21;
int index21;
anywheresoftware.b4a.BA.IterableList group21;
int groupLen29;
int index29;
anywheresoftware.b4a.BA.IterableList group29;
int groupLen36;
int index36;
anywheresoftware.b4a.BA.IterableList group36;
int groupLen43;
int index43;
anywheresoftware.b4a.BA.IterableList group43;
int groupLen49;
int index49;
anywheresoftware.b4a.BA.IterableList group49;
int groupLen58;
int index58;
anywheresoftware.b4a.BA.IterableList group58;
int groupLen75;
int index75;
anywheresoftware.b4a.BA.IterableList group75;
int groupLen86;
int index86;
anywheresoftware.b4a.BA.IterableList group86;
int groupLen97;
int index97;
anywheresoftware.b4a.BA.IterableList group97;
int groupLen108;
int index108;
anywheresoftware.b4a.BA.IterableList group108;

/**
 * Called once by _vulscherm with a null result, then again by the framework with the fetched list
 * in result[0]. State -1 returns for good.
 */
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Common setup for every type. It stores this object as the main page's _refreshobject, shows the
// wait indicator and replaces the middle panel's content with the "schrmoverzichten" layout. It
// then colours the list, sets the header and resets the purchase tile counter before any tile is
// added.
case 0:
this.state = 1;
parent._b4xpages._mainpage(ba)._refreshobject = parent;
// The wait indicator turned on here is turned off again in state 115 after the list is filled.
parent._malg._wachten(ba,anywheresoftware.b4a.keywords.Common.True);
parent._b4xpages._mainpage(ba)._middenpannel.RemoveAllViews();
parent._b4xpages._mainpage(ba)._middenpannel.LoadLayout("schrmoverzichten",ba);
// Colours come from lists indexed by _main._modus; every tile builder uses the same lookup.
parent._hoofdclview._asview().setColor((int)(BA.ObjectToNumber(parent._main._achtergrondkleur.Get(parent._main._modus))));
parent._b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence(parent._hoofdingstekst));
parent._aantaltegels = (int) (0);
// One cerpcom instance performs the fetch for whichever branch runs.
_e = new hh.bouw.cerpcom();
_e._initialize(ba);
if (true) break;

case 1:
this.state = 115;
// Case numbers follow this string list, which orders the types differently from the switch in
// _initialize ("Personeel" is 3 here and 10 there). Adding a type means keeping both lists and the
// case numbers in step. An unknown type keeps state 115 and goes straight to the final setup with
// an empty list.
switch (BA.switchObjectToInt(parent._planningstype,"Planning","Transport","Gereedschap","Personeel","Meerwerk","Inkopen","Dropbox","Beton","Berekeningen","Order","Offerte")) {
case 0:
this.state = 3;
break;
case 1:
this.state = 13;
break;
case 2:
this.state = 23;
break;
case 3:
this.state = 33;
break;
case 4:
this.state = 43;
break;
case 5:
this.state = 49;
break;
case 6:
this.state = 59;
break;
case 7:
this.state = 76;
break;
case 8:
this.state = 86;
break;
case 9:
this.state = 96;
break;
case 10:
this.state = 106;
break;
}
if (true) break;

case 3:
this.state = 4;
// Registers a wait for "complete" from the object the fetch returns, stores resume state 116 and
// returns; the framework later calls resume with the list in result[0]. Most fetches receive the
// flag as a boolean, while the transport, tool and crew fetches get it as the text "true" or
// "false".
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _e._geefmateriaalplanning(BA.NumberToString(parent._main._huidigeordernummer),_iopdringen));
this.state = 116;
return;
case 116:
this.state = 4;
_items = (anywheresoftware.b4a.objects.collections.List) result[0];
parent._planningsitems = _items;
if (true) break;

case 4:
this.state = 11;
// Loop pattern used by every branch. This state snapshots the list and its size, state 117 tests
// the index and reads the item, and state 118 advances the index. The size is read once, so the
// loop covers the list as it was when the loop began.
group14 = parent._planningsitems;
index14 = 0;
groupLen14 = group14.getSize();
this.state = 117;
if (true) break;

case 117:
this.state = 11;
if (index14 < groupLen14) {
this.state = 6;
_it = (hh.bouw.malg._plantype)(group14.Get(index14));}
if (true) break;

case 118:
this.state = 117;
index14++;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
// Filters on the item's own FilterString with both sides lowercased; matching items get a planning
// tile.
if (_it.FilterString.toLowerCase().contains(parent._filterstring.toLowerCase())) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent._zetplanningstegel(_it);
 if (true) break;

case 10:
this.state = 118;
if (true) break;

case 11:
this.state = 115;
 if (true) break;

case 13:
this.state = 14;
// BA.ObjectToString turns the flag into "true" or "false" for this fetch.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _e._geeftransportplanning(BA.NumberToString(parent._main._huidigeordernummer),BA.ObjectToString(_iopdringen)));
this.state = 119;
return;
case 119:
this.state = 14;
_items = (anywheresoftware.b4a.objects.collections.List) result[0];
if (true) break;

case 14:
this.state = 21;
group21 = _items;
index21 = 0;
groupLen21 = group21.getSize();
this.state = 120;
if (true) break;

case 120:
this.state = 21;
if (index21 < groupLen21) {
this.state = 16;
_pe = (hh.bouw.malg._eigenschaptype)(group21.Get(index21));}
if (true) break;

case 121:
this.state = 120;
index21++;
if (true) break;

case 16:
this.state = 17;
// Waarde12 holds the combined search text for the filter
_pe.Waarde12 = parent._malg._geefweergavedatumtijduitjanstring(ba,_pe.Waarde7)+_pe.Waarde1+_pe.Waarde2+_pe.Waarde3+_pe.Waarde4+_pe.Waarde5+_pe.Waarde6+_pe.Waarde7+_pe.Waarde8+_pe.Waarde9+_pe.Waarde10+_pe.Waarde11;
if (true) break;

case 17:
this.state = 20;
// Both sides are lowercased, so the filter "Kraan" also matches "kraan" anywhere in the combined
// text.
if (_pe.Waarde12.toLowerCase().contains(parent._filterstring.toLowerCase())) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
parent._zettransporttegel(_pe);
 if (true) break;

case 20:
this.state = 121;
if (true) break;

case 21:
this.state = 115;
 if (true) break;

case 23:
this.state = 24;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _e._geefgereedschapplanning(BA.NumberToString(parent._main._huidigeordernummer),BA.ObjectToString(_iopdringen)));
this.state = 122;
return;
case 122:
this.state = 24;
_items = (anywheresoftware.b4a.objects.collections.List) result[0];
if (true) break;

case 24:
this.state = 31;
group29 = _items;
index29 = 0;
groupLen29 = group29.getSize();
this.state = 123;
if (true) break;

case 123:
this.state = 31;
if (index29 < groupLen29) {
this.state = 26;
_ger = (hh.bouw.malg._eigenschaptype)(group29.Get(index29));}
if (true) break;

case 124:
this.state = 123;
index29++;
if (true) break;

case 26:
this.state = 27;
if (true) break;

case 27:
this.state = 30;
// Tool items match on Waarde4 case-insensitively, or on either displayed date. The date texts are
// not lowercased, so those two tests compare the filter exactly as typed.
if (_ger.Waarde4.toLowerCase().contains(parent._filterstring.toLowerCase()) || parent._malg._geefweergavedatumtijduitjanstring(ba,_ger.Waarde1).contains(parent._filterstring) || parent._malg._geefweergavedatumtijduitjanstring(ba,_ger.Waarde2).contains(parent._filterstring)) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
parent._zetgereedschaptegel(_ger);
 if (true) break;

case 30:
this.state = 124;
if (true) break;

case 31:
this.state = 115;
 if (true) break;

case 33:
this.state = 34;
// Crew data comes back as ploegtype items in _ploegen and is filtered on Filtertekst.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _e._geefploegen(BA.NumberToString(parent._main._huidigeordernummer),BA.ObjectToString(_iopdringen)));
this.state = 125;
return;
case 125:
this.state = 34;
_ploegen = (anywheresoftware.b4a.objects.collections.List) result[0];
if (true) break;

case 34:
this.state = 41;
group36 = _ploegen;
index36 = 0;
groupLen36 = group36.getSize();
this.state = 126;
if (true) break;

case 126:
this.state = 41;
if (index36 < groupLen36) {
this.state = 36;
_ploeg = (hh.bouw.malg._ploegtype)(group36.Get(index36));}
if (true) break;

case 127:
this.state = 126;
index36++;
if (true) break;

case 36:
this.state = 37;
if (true) break;

case 37:
this.state = 40;
if (_ploeg.Filtertekst.toLowerCase().contains(parent._filterstring.toLowerCase())) { 
this.state = 39;
}if (true) break;

case 39:
this.state = 40;
parent._zetploegtegel(_ploeg);
 if (true) break;

case 40:
this.state = 127;
if (true) break;

case 41:
this.state = 115;
 if (true) break;

case 43:
this.state = 44;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _e._geefmeerminderwerken(BA.NumberToString(parent._main._huidigeordernummer),_iopdringen));
this.state = 128;
return;
case 128:
this.state = 44;
_items = (anywheresoftware.b4a.objects.collections.List) result[0];
if (true) break;

case 44:
this.state = 47;
group43 = _items;
index43 = 0;
groupLen43 = group43.getSize();
this.state = 129;
if (true) break;

case 129:
this.state = 47;
if (index43 < groupLen43) {
this.state = 46;
_mmitem = (hh.bouw.malg._eigenschaptype)(group43.Get(index43));}
if (true) break;

case 130:
this.state = 129;
index43++;
if (true) break;

// No filter test precedes this step, so every returned Meerwerk item gets a tile whatever
// _filterstring holds.
case 46:
this.state = 130;
parent._zetmeermeerwerktegel(_mmitem);
 if (true) break;

case 47:
this.state = 115;
 if (true) break;

case 49:
this.state = 50;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _e._geefinkopen(BA.NumberToString(parent._main._huidigeordernummer),_iopdringen));
this.state = 131;
return;
case 131:
this.state = 50;
_items = (anywheresoftware.b4a.objects.collections.List) result[0];
// Sorted ascending on the Filterstring field, so purchase tiles appear in that order.
_items.SortType("Filterstring",anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 50:
this.state = 57;
group49 = _items;
index49 = 0;
groupLen49 = group49.getSize();
this.state = 132;
if (true) break;

case 132:
this.state = 57;
if (index49 < groupLen49) {
this.state = 52;
_inkoop = (hh.bouw.malg._inkooptype)(group49.Get(index49));}
if (true) break;

case 133:
this.state = 132;
index49++;
if (true) break;

case 52:
this.state = 53;
if (true) break;

case 53:
this.state = 56;
if (_inkoop.Filterstring.toLowerCase().contains(parent._filterstring.toLowerCase())) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
// Each tile built here raises _aantaltegels, which _bestandslabel_click checks against the limit.
parent._zetinkooptegel(_inkoop);
 if (true) break;

case 56:
this.state = 133;
if (true) break;

case 57:
this.state = 115;
 if (true) break;

case 59:
this.state = 60;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _e._geefdropboxbestanden(BA.NumberToString(parent._main._huidigeordernummer),_iopdringen));
this.state = 134;
return;
case 134:
this.state = 60;
_items = (anywheresoftware.b4a.objects.collections.List) result[0];
// Sorting ascending on the group field makes each group contiguous. The header logic below only
// compares each item with the previous one, so without the sort a group would get a new header
// each time it reappeared.
_items.SortType("Waarde2",anywheresoftware.b4a.keywords.Common.True);
_vorigewaarde2 = "";
if (true) break;

case 60:
this.state = 74;
group58 = _items;
index58 = 0;
groupLen58 = group58.getSize();
this.state = 135;
if (true) break;

case 135:
this.state = 74;
if (index58 < groupLen58) {
this.state = 62;
_eig = (hh.bouw.malg._eigenschaptype)(group58.Get(index58));}
if (true) break;

case 136:
this.state = 135;
index58++;
if (true) break;

case 62:
this.state = 63;
// The whole list, including items the filter hides, is kept for _lc22_click. By the end of the
// loop, every item in it has had its Naam and url rewritten.
parent._uitzetbestanden = _items;
// The entity is decoded before slashes are replaced. Example: "A &amp; B/plan.pdf" becomes "A &
// B|plan.pdf".
_eig.Naam = _eig.Naam.replace("&amp;","&");
_eig.Naam = _eig.Naam.replace("/","|").replace("\\","|");
// The URL is built from whatever _geefkortefilenaam returns for the name, with spaces written as
// %20. The user, pwd and map query values come from Waarde1, Waarde3 and Waarde4.
_eig.url = "/download/ftp/"+parent._malg._geefkortefilenaam(ba,_eig.Naam).replace(" ","%20")+"?user="+_eig.Waarde1+"&pwd="+_eig.Waarde3+"&map="+_eig.Waarde4;
if (true) break;

case 63:
this.state = 73;
// The filter runs on the rewritten name, so a filter containing "/" never matches; "|" must be
// typed instead.
if (_eig.Naam.toLowerCase().contains(parent._filterstring.toLowerCase()) || _eig.Naam.toLowerCase().contains(parent._filterstring.toLowerCase())) { 
this.state = 65;
}if (true) break;

case 65:
this.state = 66;
if (true) break;

case 66:
this.state = 69;
// A header row starts each new group (Waarde2)
if (anywheresoftware.b4a.keywords.Common.Not(_vorigewaarde2.equals(_eig.Waarde2))) { 
this.state = 68;
}if (true) break;

case 68:
this.state = 69;
// The header is emitted inside the filter branch, so a group whose files are all filtered out gets
// no header.
_vorigewaarde2 = _eig.Waarde2;
parent._zethoofdingregel(_eig.Waarde2);
 if (true) break;

case 69:
this.state = 72;
if (true) break;

case 72:
this.state = 73;
// Files appear only under expanded headers. Example: groups A and B with only B expanded give
// header A, header B, then B's files.
if (parent._dropboxenuitgevouwen.contains(_eig.Waarde2)) { 
this.state = 71;
}if (true) break;

case 71:
this.state = 73;
parent._zetbestandstegel(_eig);
 if (true) break;

case 73:
this.state = 136;
if (true) break;

case 74:
this.state = 115;
 if (true) break;

case 76:
this.state = 77;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _e._geefbetonbestanden(BA.NumberToString(parent._main._huidigeordernummer),_iopdringen));
this.state = 137;
return;
case 137:
this.state = 77;
_items = (anywheresoftware.b4a.objects.collections.List) result[0];
if (true) break;

case 77:
this.state = 84;
group75 = _items;
index75 = 0;
groupLen75 = group75.getSize();
this.state = 138;
if (true) break;

case 138:
this.state = 84;
if (index75 < groupLen75) {
this.state = 79;
_eig = (hh.bouw.malg._eigenschaptype)(group75.Get(index75));}
if (true) break;

case 139:
this.state = 138;
index75++;
if (true) break;

case 79:
this.state = 80;
_eig.Naam = _eig.Naam.replace("&amp;","&");
_eig.Naam = _eig.Naam.replace("/","|").replace("\\","|");
// Beton, Berekeningen and Order files share this URL path; Offerte uses
// /download/calcoffertebestanden/ instead.
_eig.url = "/download/orderbestanden/"+_eig.Naam;
if (true) break;

case 80:
this.state = 83;
if (_eig.Naam.toLowerCase().contains(parent._filterstring.toLowerCase())) { 
this.state = 82;
}if (true) break;

case 82:
this.state = 83;
// Waarde24 arrives holding a date text. It is copied to Waarde25 because _zetbestandstegel reads
// the date from Waarde25 and then overwrites Waarde24 with its "true"/"false" outdated flag.
// Dropbox items skip this copy and use their own Waarde25.
_eig.Waarde25 = _eig.Waarde24;
parent._zetbestandstegel(_eig);
 if (true) break;

case 83:
this.state = 139;
if (true) break;

case 84:
this.state = 115;
 if (true) break;

case 86:
this.state = 87;
// The Berekeningen, Order and Offerte branches repeat the Beton steps, each with its own fetch.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _e._geefberekengen(BA.NumberToString(parent._main._huidigeordernummer),_iopdringen));
this.state = 140;
return;
case 140:
this.state = 87;
_items = (anywheresoftware.b4a.objects.collections.List) result[0];
if (true) break;

case 87:
this.state = 94;
group86 = _items;
index86 = 0;
groupLen86 = group86.getSize();
this.state = 141;
if (true) break;

case 141:
this.state = 94;
if (index86 < groupLen86) {
this.state = 89;
_eig = (hh.bouw.malg._eigenschaptype)(group86.Get(index86));}
if (true) break;

case 142:
this.state = 141;
index86++;
if (true) break;

case 89:
this.state = 90;
_eig.Naam = _eig.Naam.replace("&amp;","&");
_eig.Naam = _eig.Naam.replace("/","|").replace("\\","|");
_eig.url = "/download/orderbestanden/"+_eig.Naam;
if (true) break;

case 90:
this.state = 93;
if (_eig.Naam.toLowerCase().contains(parent._filterstring.toLowerCase())) { 
this.state = 92;
}if (true) break;

case 92:
this.state = 93;
_eig.Waarde25 = _eig.Waarde24;
parent._zetbestandstegel(_eig);
 if (true) break;

case 93:
this.state = 142;
if (true) break;

case 94:
this.state = 115;
 if (true) break;

case 96:
this.state = 97;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _e._geeforderbestanden(BA.NumberToString(parent._main._huidigeordernummer),_iopdringen));
this.state = 143;
return;
case 143:
this.state = 97;
_items = (anywheresoftware.b4a.objects.collections.List) result[0];
if (true) break;

case 97:
this.state = 104;
group97 = _items;
index97 = 0;
groupLen97 = group97.getSize();
this.state = 144;
if (true) break;

case 144:
this.state = 104;
if (index97 < groupLen97) {
this.state = 99;
_eig = (hh.bouw.malg._eigenschaptype)(group97.Get(index97));}
if (true) break;

case 145:
this.state = 144;
index97++;
if (true) break;

case 99:
this.state = 100;
_eig.Naam = _eig.Naam.replace("&amp;","&");
_eig.Naam = _eig.Naam.replace("/","|").replace("\\","|");
_eig.url = "/download/orderbestanden/"+_eig.Naam;
if (true) break;

case 100:
this.state = 103;
if (_eig.Naam.toLowerCase().contains(parent._filterstring.toLowerCase())) { 
this.state = 102;
}if (true) break;

case 102:
this.state = 103;
_eig.Waarde25 = _eig.Waarde24;
parent._zetbestandstegel(_eig);
 if (true) break;

case 103:
this.state = 145;
if (true) break;

case 104:
this.state = 115;
 if (true) break;

case 106:
this.state = 107;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _e._geeoffertebestanden(BA.NumberToString(parent._main._huidigeordernummer),_iopdringen));
this.state = 146;
return;
case 146:
this.state = 107;
_items = (anywheresoftware.b4a.objects.collections.List) result[0];
if (true) break;

case 107:
this.state = 114;
group108 = _items;
index108 = 0;
groupLen108 = group108.getSize();
this.state = 147;
if (true) break;

case 147:
this.state = 114;
if (index108 < groupLen108) {
this.state = 109;
_eig = (hh.bouw.malg._eigenschaptype)(group108.Get(index108));}
if (true) break;

case 148:
this.state = 147;
index108++;
if (true) break;

case 109:
this.state = 110;
_eig.Naam = _eig.Naam.replace("&amp;","&");
_eig.Naam = _eig.Naam.replace("/","|").replace("\\","|");
_eig.url = "/download/calcoffertebestanden/"+_eig.Naam;
if (true) break;

case 110:
this.state = 113;
if (_eig.Naam.toLowerCase().contains(parent._filterstring.toLowerCase())) { 
this.state = 112;
}if (true) break;

case 112:
this.state = 113;
_eig.Waarde25 = _eig.Waarde24;
parent._zetbestandstegel(_eig);
 if (true) break;

case 113:
this.state = 148;
if (true) break;

case 114:
this.state = 115;
 if (true) break;

// Every branch ends here, including an unknown type. The wait indicator is hidden, and the swipe
// helper is set up on the list with this page as target and the prefix "Swipe", which matches
// _swipe_refreshrequested. A new pull panel is then attached.
case 115:
// State -1 is set first, so the loop returns on its next pass once these steps finish.
this.state = -1;
parent._malg._wachten(ba,anywheresoftware.b4a.keywords.Common.False);
parent._swipe._initialize(ba,parent._hoofdclview,parent,"Swipe");
// Panel shown while pulling down to refresh
_pulltorefreshpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pulltorefreshpanel = parent._xui.CreatePanel(ba,"");
// The pull panel spans the full screen width (100 percent), takes its height from
// _main._swiphoogte, and gets the "PullToRefresh" layout.
_pulltorefreshpanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),(int) (parent._main._swiphoogte));
_pulltorefreshpanel.LoadLayout("PullToRefresh",ba);
parent._swipe._setpulltorefreshpanel(_pulltorefreshpanel);
if (true) break;

}
}
}
}
/**
 * Adds one style-3 label 10dip from the left at the given height, grows the parent to the label's
 * bottom and returns that bottom, so calls can be chained. Example: at 60 with a 30-pixel label it
 * returns 90. Empty text adds nothing and returns the height unchanged.
 */
public double  _zetaccentlabel(String _s,double _hoogte,anywheresoftware.b4a.objects.PanelWrapper _parent) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
if ((_s).equals("")) { 
return _hoogte;
 };
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l = _malg._gridlabel(ba,14,_s,(int) (3),_hoofdclview._asview().getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),"");
_parent.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_hoogte),_hoofdclview._asview().getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_l.getHeight());
_hoogte = _hoogte+_l.getHeight();
_parent.setHeight((int) (_hoogte));
return _hoogte;
}
/**
 * Builds a file tile: a 40dip icon chosen by file extension on the left, the short file name in
 * size 18 at 50dip, and below it the date from Waarde25 followed by Waarde2. The panel's event
 * name "Openbestand" leads to _openbestand_click with the item as tag. Returns before adding
 * anything when the item is a hidden rejected file.
 */
public String  _zetbestandstegel(hh.bouw.malg._eigenschaptype _eg) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
boolean _uitrood = false;
long _eersteregel = 0;
anywheresoftware.b4a.objects.LabelWrapper _lb1 = null;
int _tekstkleur = 0;
String _nieuwenaam = "";
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
long _tweederegel = 0;
anywheresoftware.b4a.objects.LabelWrapper _lb2 = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"Openbestand");
_p.setTag((Object)(_eg));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_uitrood = false;
// Waarde5 1 or 3 marks a rejected file: hidden unless old files are shown, else red
if (_eg.Waarde5.equals(BA.NumberToString(1)) || _eg.Waarde5.equals(BA.NumberToString(3))) { 
if ((_showoudebestanden).equals("Nee")) { 
return "";
 }else {
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 };
 }else {
_cd.Initialize((int)(BA.ObjectToNumber(_main._achtergrondkleur.Get(_main._modus))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 };
_p.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_eersteregel = 0;
_lb1 = new anywheresoftware.b4a.objects.LabelWrapper();
// The text colour starts from the theme and is then overridden by the local-copy test below.
_tekstkleur = (int)(BA.ObjectToNumber(_main._voorgrondkleur.Get(_main._modus)));
// Blue when a local copy exists, red when that copy is older than the server date
if (anywheresoftware.b4a.keywords.Common.File.Exists(_starter._sharedfolder,_eg.Naam)) { 
_tekstkleur = anywheresoftware.b4a.keywords.Common.Colors.Blue;
// File.LastModified gives epoch milliseconds, which are compared with the long that
// _geeflongdatumtijduitjanstring makes from Waarde25. A local copy older than that turns the text
// red and sets _uitrood.
if (anywheresoftware.b4a.keywords.Common.File.LastModified(_starter._sharedfolder,_eg.Naam)<_malg._geeflongdatumtijduitjanstring(ba,_eg.Waarde25)) { 
_uitrood = anywheresoftware.b4a.keywords.Common.True;
_tekstkleur = anywheresoftware.b4a.keywords.Common.Colors.Red;
 };
 };
// The flag is stored as "true" or "false" in Waarde24 for _openbestand_click, which is why the
// callers copy the original Waarde24 into Waarde25 first.
_eg.Waarde24 = BA.ObjectToString(_uitrood);
_nieuwenaam = "";
_nieuwenaam = _malg._geefkortefilenaam(ba,_eg.Naam);
_lb1 = _malg._gridlabel(ba,18,_nieuwenaam,(int) (1),_hoofdclview._asview().getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)),"");
_p.AddView((android.view.View)(_lb1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (_eersteregel),_hoofdclview._asview().getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)),_lb1.getHeight());
// Rejected files also get a red name label on top of the red panel background.
if (_eg.Waarde5.equals(BA.NumberToString(1)) || _eg.Waarde5.equals(BA.NumberToString(3))) { 
_lb1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
_eersteregel = _lb1.getHeight();
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(ba,"");
_lb.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lb.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lb.setBackground((android.graphics.drawable.Drawable)(_malg._geefbetsandsicoon(ba,_malg._geefextensie(ba,_eg.Naam)).getObject()));
_p.AddView((android.view.View)(_lb.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_lb.getWidth(),_lb.getHeight());
_tweederegel = _eersteregel;
// The second line sits directly under the name, at an offset equal to the name label's height.
_lb2 = _malg._gridlabel(ba,12,_malg._geefweergavedatumtijduitjanstring(ba,_eg.Waarde25)+"       "+_eg.Waarde2,(int) (1),_hoofdclview._asview().getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)),"");
_cd.Initialize((int)(BA.ObjectToNumber(_main._achtergrondkleur.Get(_main._modus))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_lb2.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_lb2.setTextColor(_tekstkleur);
if (_eg.Waarde5.equals(BA.NumberToString(1)) || _eg.Waarde5.equals(BA.NumberToString(3))) { 
_lb2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
_p.AddView((android.view.View)(_lb2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (_tweederegel),_hoofdclview._asview().getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)),_lb2.getHeight());
// The panel height is the two stacked text labels; the icon is positioned separately at 2dip from
// the top.
_p.setHeight((int) (_tweederegel+_lb2.getHeight()));
_malg._zetpanelopclview(ba,_hoofdclview,_p,_xui);
return "";
}
/**
 * Builds a tool tile: a size-18 header tagged "Hoofd", date lines and a remark, then colours by
 * date status. Each text line needs more than 2 characters, so values of one or two characters are
 * left out.
 */
public String  _zetgereedschaptegel(hh.bouw.malg._eigenschaptype _eg) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
double _eersteregel = 0;
String _ds = "";
String _status = "";
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"");
_p.setTag((Object)(_eg));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize((int)(BA.ObjectToNumber(_main._achtergrondkleur.Get(_main._modus))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_p.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb = _malg._gridlabel(ba,18,_eg.Waarde4,(int) (2),_hoofdclview._asview().getWidth(),"");
_lb.setTag((Object)("Hoofd"));
_cd.Initialize((int)(BA.ObjectToNumber(_main._achtergrondkleurgrijs.Get(_main._modus))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_lb.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_p.AddView((android.view.View)(_lb.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (0),_hoofdclview._asview().getWidth(),_lb.getHeight());
_eersteregel = (double) (_lb.getHeight());
_p.setHeight((int) (_lb.getHeight()));
// When start and end are equal, a single "Datum" line replaces the from/to pair.
if (_eg.Waarde1.equals(_eg.Waarde2)) { 
if (_eg.Waarde1.length()>2) { 
_eersteregel = _zetinhoudlabel("Datum :"+_malg._geefweergavedatumtijduitjanstring(ba,_eg.Waarde1),_eersteregel,_p,"","");
 };
 }else {
if (_eg.Waarde1.length()>2) { 
_eersteregel = _zetinhoudlabel("Datum vanaf:"+_malg._geefweergavedatumtijduitjanstring(ba,_eg.Waarde1),_eersteregel,_p,"","");
 };
if (_eg.Waarde2.length()>2) { 
_eersteregel = _zetinhoudlabel("Datum tot en met :"+_malg._geefweergavedatumtijduitjanstring(ba,_eg.Waarde2),_eersteregel,_p,"","");
 };
 };
if (_eg.Waarde5.length()>2) { 
_eersteregel = _zetinhoudlabel("Opm :"+_eg.Waarde5,_eersteregel,_p,"","");
 };
// Today in the same text form as the item dates, for the numeric comparison below.
_ds = _malg._geefjandatum(ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Dates are compared as numbers parsed from text, so Waarde1, Waarde2 and the _geefjandatum result
// must be numeric and in the same format. An empty date leaves the status unset; a non-numeric
// value throws NumberFormatException before the tile is added. Today inside the range, both ends
// included, is Heden; anything else is Verleden.
if (_eg.Waarde1.trim().length()>0 && _eg.Waarde2.trim().length()>0) { 
if ((double)(Double.parseDouble(_ds))>=(double)(Double.parseDouble(_eg.Waarde1)) && (double)(Double.parseDouble(_ds))<=(double)(Double.parseDouble(_eg.Waarde2))) { 
_status = "Heden";
 }else {
_status = "Verleden";
 };
// Applied after the range test, overriding its result. Worked numbers: today 105 with range 100 to
// 110 gives Heden; today 111 gives Verleden. A range starting at 120 first gives Verleden and then
// becomes Toekomst, which keeps the normal colours.
if ((double)(Double.parseDouble(_eg.Waarde1))>(double)(Double.parseDouble(_ds))) { 
_status = "Toekomst";
 };
 };
// The current entry gets a dark red header with yellow text and a panel with a 2dip grey border;
// an unset status or Toekomst keeps the colours set above.
if ((_status).equals("Heden")) { 
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (96),(int) (30),(int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int)(BA.ObjectToNumber(_main._achtergrondkleurgrijs.Get(_main._modus))));
_lb.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_cd.Initialize2((int)(BA.ObjectToNumber(_main._achtergrondkleurgrijs.Get(_main._modus))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int)(BA.ObjectToNumber(_main._achtergrondkleurgrijs.Get(_main._modus))));
_p.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
 };
// Past entries: grey out all labels except the header
if ((_status).equals("Verleden")) { 
_l = new anywheresoftware.b4a.objects.LabelWrapper();
{
final anywheresoftware.b4a.BA.IterableList group25 = _p.GetAllViewsRecursive();
final int groupLen25 = group25.getSize()
;int index25 = 0;
;
for (; index25 < groupLen25;index25++){
// Every view on this panel comes from _gridlabel, so each one is treated as a TextView. The header
// is recognised by its "Hoofd" tag, while the content labels carry the empty tag.
_l = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(group25.Get(index25))));
if (anywheresoftware.b4a.keywords.Common.Not((_l.getTag()).equals((Object)("Hoofd")))) { 
_l.setTextColor((int)(BA.ObjectToNumber(_main._tekstkleurkleurgrijs.Get(_main._modus))));
 };
}
};
 };
_malg._zetpanelopclview(ba,_hoofdclview,_p,_xui);
return "";
}
/**
 * Builds a 50dip Dropbox group header whose event name "Tussenregel" leads to _tussenregel_click
 * with the group name as tag. The arrow shows the state: ▲ when the name is in
 * _dropboxenuitgevouwen, ▼ otherwise.
 */
public String  _zethoofdingregel(String _h) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"Tussenregel");
_p.setTag((Object)(_h));
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l = _malg._gridlabel(ba,20,_h,(int) (3),_hoofdclview._asview().getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),"");
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_l.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (96),(int) (30),(int) (30)));
_p.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (17)),_hoofdclview._asview().getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_p.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
if (_dropboxenuitgevouwen.contains(_h)) { 
_l.setText(BA.ObjectToCharSequence(_h+" ▲"));
 }else {
_l.setText(BA.ObjectToCharSequence(_h+" ▼"));
 };
_malg._zetpanelopclview(ba,_hoofdclview,_p,_xui);
return "";
}
/**
 * Adds one size-14 content label at the given height, 10dip from the left and 20dip narrower than
 * the list, with a transparent background, then grows the parent and returns the new bottom.
 * _linkstekst goes to _gridlabel and _tag becomes the label tag; crew and driver phone lines pass
 * "Belnummer" and the number. Empty text adds nothing.
 */
public double  _zetinhoudlabel(String _tekst,double _hoogte,anywheresoftware.b4a.objects.PanelWrapper _parent,String _linkstekst,String _tag) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
if ((_tekst).equals("")) { 
return _hoogte;
 };
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l = _malg._gridlabel(ba,14,_tekst,(int) (1),_hoofdclview._asview().getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_linkstekst);
_l.setTag((Object)(_tag));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_l.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_parent.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_hoogte),_hoofdclview._asview().getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_l.getHeight());
_hoogte = _hoogte+_l.getHeight();
_parent.setHeight((int) (_hoogte));
return _hoogte;
}
/**
 * Builds a purchase tile and counts it in _aantaltegels. The tile has a grey header with supplier
 * and order date, then status, requested date, optional description and remark, and who last
 * changed it, followed by one clickable line per attached file.
 */
public String  _zetinkooptegel(hh.bouw.malg._inkooptype _it) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
String _eersteregel = "";
anywheresoftware.b4a.objects.LabelWrapper _lb1 = null;
double _hoogte = 0;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.objects.LabelWrapper _icoon = null;
String[] _velden = null;
int _j = 0;
_aantaltegels = (int) (_aantaltegels+1);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"");
_p.setTag((Object)(_it));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize((int)(BA.ObjectToNumber(_main._achtergrondkleur.Get(_main._modus))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_p.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_eersteregel = "";
_lb1 = new anywheresoftware.b4a.objects.LabelWrapper();
_hoogte = 0;
_lb1 = _malg._gridlabel(ba,18,_it.leveranciernaam+"  "+_malg._geefweergavedatumtijduitjanstring(ba,_it.besteldatum),(int) (2),_hoofdclview._asview().getWidth(),"");
_cd.Initialize((int)(BA.ObjectToNumber(_main._achtergrondkleurgrijs.Get(_main._modus))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_lb1.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_p.AddView((android.view.View)(_lb1.getObject()),(int) (0),(int) (0),_hoofdclview._asview().getWidth(),_lb1.getHeight());
_hoogte = (double) (_lb1.getHeight());
_p.setHeight((int) (_hoogte));
_eersteregel = "Status           :"+_it.bestelstatusoms;
_hoogte = _zetinhoudlabel(_eersteregel,_hoogte,_p,"","");
_eersteregel = "Besteld voor     :"+_malg._geefweergavedatumtijduitjanstring(ba,_it.leverdatumstart);
_hoogte = _zetinhoudlabel(_eersteregel,_hoogte,_p,"","");
// Description and remark need more than 3 characters after trimming, so short placeholders such as
// "-" are not shown.
if (_it.algemeneoms.trim().length()>3) { 
_eersteregel = "Omschr. :"+_it.algemeneoms;
_hoogte = _zetinhoudlabel(_eersteregel,_hoogte,_p,"","");
 };
if (_it.opmerking.trim().length()>3) { 
_eersteregel = "Opm :"+_it.opmerking;
_hoogte = _zetinhoudlabel(_eersteregel,_hoogte,_p,"","");
 };
_eersteregel = "Gemuteerd door :"+_it.mutatiegebruikeroms;
_hoogte = _zetinhoudlabel(_eersteregel,_hoogte,_p,"","");
// Files are separated by "~"; each gets a clickable label with an icon
if (_it.bestanden.length()>4) { 
_velden = anywheresoftware.b4a.keywords.Common.Regex.Split("~",_it.bestanden);
{
final int step56 = 1;
final int limit56 = (int) (_velden.length-1);
for (_j = (int) (0) ; (step56 > 0 && _j <= limit56) || (step56 < 0 && _j >= limit56); _j = ((int)(0 + _j + step56)) ) {
// Empty pieces are skipped. Example: "a.pdf~~b.dwg" splits into "a.pdf", "" and "b.dwg", which
// gives two file lines.
if (!_velden[_j].trim().equals("")) { 
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
// The file label starts at 60dip and is 75dip narrower than the list. Its last _gridlabel argument
// is "BestandsLabel", and the tag set below holds the full trimmed path for _bestandslabel_click.
_lb = _malg._gridlabel(ba,16,_malg._geefkortefilenaam(ba,_velden[_j].trim()),(int) (3),_hoofdclview._asview().getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)),"BestandsLabel");
_p.AddView((android.view.View)(_lb.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),(int) (_hoogte),_hoofdclview._asview().getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)),_lb.getHeight());
_lb.setTag((Object)(_velden[_j].trim()));
_icoon = new anywheresoftware.b4a.objects.LabelWrapper();
_icoon.Initialize(ba,"");
_icoon.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_icoon.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_icoon.setBackground((android.graphics.drawable.Drawable)(_malg._geefbetsandsicoon(ba,_malg._geefextensie(ba,_velden[_j])).getObject()));
// The 20dip icon is placed 2dip left of the file label, using the label's left edge after AddView.
// At density 1 the label starts at 60, so the icon starts at 38 and sits 2 pixels below the
// label's top.
_p.AddView((android.view.View)(_icoon.getObject()),(int) (_lb.getLeft()-_icoon.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))+_hoogte),_icoon.getWidth(),_icoon.getHeight());
_hoogte = _hoogte+_lb.getHeight();
_p.setHeight((int) (_hoogte));
 };
 }
};
 };
_malg._zetpanelopclview(ba,_hoofdclview,_p,_xui);
return "";
}
/**
 * Builds a tile for one Meerwerk item. It shows a header with number Waarde9 and date Waarde3,
 * price Waarde8, "OP NACALCULATIE" only when Waarde10 is exactly "J", handler Waarde4, and Waarde6
 * as a free line that _zetinhoudlabel drops when empty.
 */
public String  _zetmeermeerwerktegel(hh.bouw.malg._eigenschaptype _eg) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
String _eersteregel = "";
anywheresoftware.b4a.objects.LabelWrapper _lb1 = null;
double _hoogte = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"");
_p.setTag((Object)(_eg));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize((int)(BA.ObjectToNumber(_main._achtergrondkleur.Get(_main._modus))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_p.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_eersteregel = "";
_lb1 = new anywheresoftware.b4a.objects.LabelWrapper();
_hoogte = 0;
_eersteregel = "Nummer "+_eg.Waarde9+"   "+_malg._geefweergavedatumtijduitjanstring(ba,_eg.Waarde3);
_lb1 = _malg._gridlabel(ba,18,_eersteregel,(int) (2),_hoofdclview._asview().getWidth(),"");
_cd.Initialize((int)(BA.ObjectToNumber(_main._achtergrondkleurgrijs.Get(_main._modus))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_lb1.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_p.AddView((android.view.View)(_lb1.getObject()),(int) (0),(int) (0),_hoofdclview._asview().getWidth(),_lb1.getHeight());
_p.setHeight((int) (_lb1.getHeight()));
_hoogte = (double) (_lb1.getHeight());
_eersteregel = "Prijs      : "+_eg.Waarde8;
_hoogte = _zetinhoudlabel(_eersteregel,_hoogte,_p,"","");
if ((_eg.Waarde10).equals("J")) { 
_eersteregel = "OP NACALCULATIE";
_hoogte = _zetinhoudlabel(_eersteregel,_hoogte,_p,"","");
 };
_eersteregel = "Behandeld  : "+_eg.Waarde4;
_hoogte = _zetinhoudlabel(_eersteregel,_hoogte,_p,"","");
_eersteregel = _eg.Waarde6;
_hoogte = _zetinhoudlabel(_eersteregel,_hoogte,_p,"","");
_malg._zetpanelopclview(ba,_hoofdclview,_p,_xui);
return "";
}
/**
 * Builds a planning tile headed by the material and phase. Each optional line appears only when
 * its caption or value field is not exactly empty, so a caption of one space still adds a line.
 */
public String  _zetplanningstegel(hh.bouw.malg._plantype _it) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
String _eersteregel = "";
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
double _hoogte = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"");
_p.setTag((Object)(_it));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize((int)(BA.ObjectToNumber(_main._achtergrondkleur.Get(_main._modus))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_p.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_eersteregel = "";
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_hoogte = 0;
_eersteregel = _it.materiaaloms+" ["+_it.Fase+"]";
_lb = _malg._gridlabel(ba,18,_eersteregel,(int) (2),_hoofdclview._asview().getWidth(),"");
_cd.Initialize((int)(BA.ObjectToNumber(_main._achtergrondkleurgrijs.Get(_main._modus))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_lb.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_p.AddView((android.view.View)(_lb.getObject()),(int) (0),(int) (0),_hoofdclview._asview().getWidth(),_lb.getHeight());
_p.setHeight((int) (_lb.getHeight()));
_hoogte = (double) (_lb.getHeight());
if (((_it.weekoms).equals("") == false)) { 
_eersteregel = _it.weekoms+" : "+_malg._geefweekuitjanstring(ba,_it.week);
_hoogte = _zetinhoudlabel(_eersteregel,_hoogte,_p,"","");
 };
if (((_it.omsvanaf).equals("") == false)) { 
_eersteregel = _it.omsvanaf+" : "+_malg._geefweergavedatumtijduitjanstring(ba,_it.datumvanaf);
_hoogte = _zetinhoudlabel(_eersteregel,_hoogte,_p,"","");
 };
if (((_it.omstotmet).equals("") == false)) { 
_eersteregel = _it.omstotmet+" : "+_malg._geefweergavedatumtijduitjanstring(ba,_it.datumtotmet);
_hoogte = _zetinhoudlabel(_eersteregel,_hoogte,_p,"","");
 };
if (((_it.datumlevering).equals("") == false)) { 
_eersteregel = "Leveren op : "+_malg._geefweergavedatumtijduitjanstring(ba,_it.datumlevering);
_hoogte = _zetinhoudlabel(_eersteregel,_hoogte,_p,"","");
 };
if (((_it.omsagendering).equals("") == false)) { 
_eersteregel = _it.omsagendering+":"+_malg._geefweergavedatumtijduitjanstring(ba,_it.datumagendering);
_hoogte = _zetinhoudlabel(_eersteregel,_hoogte,_p,"","");
 };
if (((_it.omsdatumextra1).equals("") == false)) { 
_eersteregel = _it.omsdatumextra1+":"+_malg._geefweergavedatumtijduitjanstring(ba,_it.datumextra1);
_hoogte = _zetinhoudlabel(_eersteregel,_hoogte,_p,"","");
 };
if (((_it.inzetsoortoms).equals("") == false)) { 
_eersteregel = "Leverwijze : "+_it.inzetsoortoms;
_hoogte = _zetinhoudlabel(_eersteregel,_hoogte,_p,"","");
 };
if (((_it.materiaaloms).equals("") == false)) { 
_eersteregel = "Materiaal : "+_it.materiaaloms;
_hoogte = _zetinhoudlabel(_eersteregel,_hoogte,_p,"","");
 };
if (((_it.leverancieroms).equals("") == false)) { 
_eersteregel = "Leverancier : "+_it.leverancieroms;
_hoogte = _zetinhoudlabel(_eersteregel,_hoogte,_p,"","");
 };
if (((_it.machineoms).equals("") == false)) { 
_eersteregel = "Machine : "+_it.machineoms;
_hoogte = _zetinhoudlabel(_eersteregel,_hoogte,_p,"","");
 };
if (((_it.opmerking).equals("") == false)) { 
_eersteregel = "Opmerking : "+_it.opmerking;
_hoogte = _zetinhoudlabel(_eersteregel,_hoogte,_p,"","");
 };
_malg._zetpanelopclview(ba,_hoofdclview,_p,_xui);
return "";
}
/**
 * Builds a crew tile: a "Ploeg" header tagged "Hoofd", from/to dates and departure time, and one
 * line per crew member, followed by the same date status colouring as the tool tile.
 */
public String  _zetploegtegel(hh.bouw.malg._ploegtype _it) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
String _eersteregel = "";
anywheresoftware.b4a.objects.LabelWrapper _lb1 = null;
String _ds = "";
String _status = "";
String[] _ploegleden = null;
int _j = 0;
String[] _regels = null;
String _plegeregel = "";
String _plbel = "";
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"");
_p.setTag((Object)(_it));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize((int)(BA.ObjectToNumber(_main._achtergrondkleur.Get(_main._modus))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_p.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_eersteregel = "";
_lb1 = new anywheresoftware.b4a.objects.LabelWrapper();
_eersteregel = "Ploeg : "+_it.ploegnaam;
_lb1 = _malg._gridlabel(ba,18,_eersteregel,(int) (2),_hoofdclview._asview().getWidth(),"");
_cd.Initialize((int)(BA.ObjectToNumber(_main._achtergrondkleurgrijs.Get(_main._modus))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_lb1.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_lb1.setTag((Object)("Hoofd"));
_p.AddView((android.view.View)(_lb1.getObject()),(int) (0),(int) (0),_hoofdclview._asview().getWidth(),_lb1.getHeight());
_p.setHeight((int) (_lb1.getHeight()));
double _hoogte = _lb1.getHeight();
if (_it.datumvanaf.trim().length()>2) { 
_eersteregel = "Vanaf : "+_malg._geefweergavedatumtijduitjanstring(ba,_it.datumvanaf);
_hoogte = _zetinhoudlabel(_eersteregel,_hoogte,_p,"","");
 };
if (_it.datumtotmet.trim().length()>2) { 
_eersteregel = "Tot en met : "+_malg._geefweergavedatumtijduitjanstring(ba,_it.datumtotmet);
_hoogte = _zetinhoudlabel(_eersteregel,_hoogte,_p,"","");
 };
if (_it.vertrektijd.length()>2) { 
_eersteregel = "Vertrektijd : "+_it.vertrektijd;
_hoogte = _zetinhoudlabel(_eersteregel,_hoogte,_p,"","");
 };
_ds = _malg._geefjandatum(ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Same status rule as the tool tile. The display lines above only test length. An empty date
// leaves the status unset; otherwise datumvanaf and datumtotmet must be numeric, or it throws.
if (_it.datumvanaf.trim().length()>0 && _it.datumtotmet.trim().length()>0) { 
if ((double)(Double.parseDouble(_ds))>=(double)(Double.parseDouble(_it.datumvanaf)) && (double)(Double.parseDouble(_ds))<=(double)(Double.parseDouble(_it.datumtotmet))) { 
_status = "Heden";
 }else {
_status = "Verleden";
 };
if ((double)(Double.parseDouble(_it.datumvanaf))>(double)(Double.parseDouble(_ds))) { 
_status = "Toekomst";
 };
 };
if ((_status).equals("Heden")) { 
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (96),(int) (30),(int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int)(BA.ObjectToNumber(_main._achtergrondkleurgrijs.Get(_main._modus))));
_lb1.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_lb1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_cd.Initialize2((int)(BA.ObjectToNumber(_main._achtergrondkleurgrijs.Get(_main._modus))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int)(BA.ObjectToNumber(_main._achtergrondkleurgrijs.Get(_main._modus))));
_p.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
 };
// Crew members are separated by "#", name and phone number by "~"
_ploegleden = anywheresoftware.b4a.keywords.Common.Regex.Split("#",_it.ploegleden);
// An empty ploegleden string still splits into one empty piece, which the length test below skips,
// so no member lines are added.
if (_ploegleden.length>0) { 
{
final int step36 = 1;
final int limit36 = (int) (_ploegleden.length-1);
for (_j = (int) (0) ; (step36 > 0 && _j <= limit36) || (step36 < 0 && _j >= limit36); _j = ((int)(0 + _j + step36)) ) {
if (_ploegleden[_j].length()>0) { 
_regels = anywheresoftware.b4a.keywords.Common.Regex.Split("~",_ploegleden[_j]);
_plegeregel = "";
_plbel = "";
// Example: "A~0612345678" gives "Ploeglid : A" plus a "Telefoon" line and the tag "0612345678".
// "B" alone gives only the name line and an empty tag, which _belnummer_click ignores.
_plegeregel = "Ploeglid : "+_regels[(int) (0)];
if (_regels.length>1) { 
if (_regels[(int) (1)].length()>2) { 
_plegeregel = _plegeregel+anywheresoftware.b4a.keywords.Common.CRLF+"Telefoon : "+_regels[(int) (1)];
 };
_plbel = _regels[(int) (1)];
 };
// Every member line is built with "Belnummer" and the phone text as its tag.
_hoogte = _zetinhoudlabel(_plegeregel,_hoogte,_p,"Belnummer",_plbel);
 };
 }
};
 };
// Past entries: grey out all labels except the header
if ((_status).equals("Verleden")) { 
_l = new anywheresoftware.b4a.objects.LabelWrapper();
{
final anywheresoftware.b4a.BA.IterableList group30 = _p.GetAllViewsRecursive();
final int groupLen30 = group30.getSize()
;int index30 = 0;
;
for (; index30 < groupLen30;index30++){
// Member lines carry their phone text as tag, so they are greyed along with the date lines; only
// the "Hoofd" header keeps its colour.
_l = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(group30.Get(index30))));
if (anywheresoftware.b4a.keywords.Common.Not((_l.getTag()).equals((Object)("Hoofd")))) { 
_l.setTextColor((int)(BA.ObjectToNumber(_main._tekstkleurkleurgrijs.Get(_main._modus))));
 };
}
};
 };
_malg._zetpanelopclview(ba,_hoofdclview,_p,_xui);
return "";
}
/**
 * Builds a transport tile. The header joins the displayed date of Waarde7 with Waarde3 and
 * Waarde5. Each following line needs more than 2 characters after trimming. Waarde1 and Waarde9
 * use the accent style, and the driver phone in Waarde11 is passed with "Belnummer" so that a tap
 * can dial it.
 */
public String  _zettransporttegel(hh.bouw.malg._eigenschaptype _it) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
double _eersteregel = 0;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"");
_p.setTag((Object)(_it));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize((int)(BA.ObjectToNumber(_main._achtergrondkleur.Get(_main._modus))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_p.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_eersteregel = 0;
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb = _malg._gridlabel(ba,18,_malg._geefweergavedatumtijduitjanstring(ba,_it.Waarde7)+"   "+_it.Waarde3+"      "+_it.Waarde5,(int) (2),_hoofdclview._asview().getWidth(),"");
_cd.Initialize((int)(BA.ObjectToNumber(_main._achtergrondkleurgrijs.Get(_main._modus))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_lb.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_p.AddView((android.view.View)(_lb.getObject()),(int) (0),(int) (0),_hoofdclview._asview().getWidth(),_lb.getHeight());
_p.setHeight((int) (_lb.getHeight()));
_eersteregel = (double) (_lb.getHeight());
// The Waarde1 remark is left out when it contains "via" or "afhalen" in any letter case.
if (_it.Waarde1.trim().length()>2 && anywheresoftware.b4a.keywords.Common.Not(_it.Waarde1.toLowerCase().contains("via")) && anywheresoftware.b4a.keywords.Common.Not(_it.Waarde1.toLowerCase().contains("afhalen"))) { 
_eersteregel = _zetaccentlabel("Opmerking "+_it.Waarde1,_eersteregel,_p);
 };
if (_it.Waarde2.trim().length()>2) { 
_eersteregel = _zetinhoudlabel("Gewenste tijd : "+_it.Waarde2,_eersteregel,_p,"","");
 };
if (_it.Waarde4.trim().length()>2) { 
_eersteregel = _zetinhoudlabel("Rit nr : "+_it.Waarde4,_eersteregel,_p,"","");
 };
if (_it.Waarde8.trim().length()>2) { 
_eersteregel = _zetinhoudlabel("Leverwijze : "+_it.Waarde8,_eersteregel,_p,"","");
 };
if (_it.Waarde10.trim().length()>2) { 
_eersteregel = _zetinhoudlabel("Chaffeur : "+_it.Waarde10,_eersteregel,_p,"","");
 };
if (_it.Waarde11.trim().length()>2) { 
_eersteregel = _zetinhoudlabel("Tel chaffeur : "+_it.Waarde11,_eersteregel,_p,"Belnummer",_it.Waarde11);
 };
if (_it.Waarde9.trim().length()>2) { 
_eersteregel = _zetaccentlabel("Los eisen: "+_it.Waarde9,_eersteregel,_p);
 };
if (_it.Waarde6.trim().length()>2) { 
_eersteregel = _zetinhoudlabel("Goederen : "+_it.Waarde6,_eersteregel,_p,"","");
 };
_malg._zetpanelopclview(ba,_hoofdclview,_p,_xui);
return "";
}
/**
 * Opens a search dialog as a resumable sub. For Dropbox it shows _detailsdialog with the
 * "contextDropbox" layout. For every other type it asks for a filter text and rebuilds the list
 * when the entry is confirmed.
 */
public void  _zoekevent() throws Exception{
ResumableSub_ZoekEvent rsub = new ResumableSub_ZoekEvent(this);
rsub.resume(ba, null);
}
/**
 * State machine for the search: state 3 handles the Dropbox dialog and state 5 the input template,
 * and both end in state 10.
 */
public static class ResumableSub_ZoekEvent extends BA.ResumableSub {
public ResumableSub_ZoekEvent(hh.bouw.cplanning parent) {
this.parent = parent;
}
hh.bouw.cplanning parent;
Object _sf = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
hh.bouw.b4xdialog _zd = null;
hh.bouw.b4xinputtemplate _input = null;
int _result = 0;

public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 10;
if (parent._planningstype.equals("Dropbox")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 10;
// ShowAsync returns an object that later raises dialog_ready; the object is also wrapped in a
// JavaObject so that its window can be reached.
_sf = parent._detailsdialog.ShowAsync("Zoeken en downloaden ","Cancel","","",ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.True);
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _sf));
// Replace the dialog window background with a white rounded frame
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
// Reflection calls getWindow() on the dialog and sets a white drawable with 4dip rounded corners
// and a 4dip grey border as the window background.
_jo.RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("setBackgroundDrawable",new Object[]{_cd.getObject()});
// The dialog is sized to 90 percent of the screen width by 250dip.
parent._detailsdialog.SetSize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)));
// Resumes in state 11 with the dialog's panel in result[0], which then loads the layout. This path
// ends there, and no dialog result is read.
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", ba, this, _sf);
this.state = 11;
return;
case 11:
this.state = 10;
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) result[0];
_pnl.LoadLayout("contextDropbox",ba);
 if (true) break;

case 5:
this.state = 6;
_zd = new hh.bouw.b4xdialog();
// The dialog is placed over the main page's middle panel.
_zd._initialize(ba,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), parent._b4xpages._mainpage(ba)._middenpannel.getObject())));
_input = new hh.bouw.b4xinputtemplate();
_input._initialize(ba);
_input._lbltitle.setText(BA.ObjectToCharSequence("Zoeken op:"));
// ShowTemplate returns an object that raises complete with the pressed button as an Integer.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_zd._showtemplate(_input,"OK","","CANCEL")));
this.state = 12;
return;
case 12:
this.state = 6;
_result = (Integer) result[0];
if (true) break;

case 6:
this.state = 9;
// Only the positive button applies the text; cancel leaves the current filter and list unchanged.
// Confirming an empty text clears the filter.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
parent._filterstring = _input._text;
parent._vulscherm(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = -1;
if (true) break;

}
}
}
}
/**
 * Only "B4XPAGE_CREATED" is answered here; any other name returns SubNotFound. The sender is
 * stored first so that Sender(ba) can read it inside the handler.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(method, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
// Event targets for the Wait For calls above
public void _complete(anywheresoftware.b4a.objects.collections.List _result) throws Exception {}
public void _dialog_ready(anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception {}
}
