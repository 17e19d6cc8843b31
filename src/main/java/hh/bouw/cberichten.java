/*
 * Shows the current user's messages as a swipeable list of rounded panels, and lets the user write
 * a message to a chosen fitter or change a message's status. Loading runs through
 * _vulberichtenscherm, which loads the layout, fetches the fitters and then the messages through
 * cerpcom, and builds one row per message with _zetberichtegel and _vulpaneel. The fitter list,
 * the message list and the selectable names are shared in fields and reused by the click and swipe
 * handlers. Each asynchronous handler is a ResumableSub state machine: it returns at every WaitFor
 * and is resumed in its next state when "complete" fires.
 */
package hh.bouw;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import belromex.startactivityforresult.b4a.StartActivityForResultStatic;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page object set up through _initialize; it implements SubDelegator so the framework can dispatch
 * B4XPage_Created by name through callSub.
 */
public class cberichten extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static lookup table of sub methods, filled by the first instance's loadHtSubs and reused by
     * every later instance.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call builds the BA, but the globals step below runs on every call, so a
        // repeated _initialize recreates all view wrappers and lists.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "hh.bouw.cberichten");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection; otherwise it runs through the
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", hh.bouw.cberichten.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public clvswipe _swipe = null;
public ProgressBarWrapper _progressbar1 = null;
public customlistview _hoofdclview = null;
public ButtonWrapper _plusbutton = null;
public EditTextWrapper _berichttekst = null;
public PanelWrapper _berichtpanel = null;
/**
 * Full fitter list from _geefmonteurs; each item's Naam is the display name and Waarde is the id
 * matched against message sender and receiver.
 */
public List _monteurs = null;
public EditTextWrapper _monteursedittekst = null;
public ButtonWrapper _berichtzendbutton = null;
/**
 * Messages in the same order as the list rows, because the swipe handler uses a row index directly
 * as an index into this list.
 */
public List _alleberichten = null;
public ButtonWrapper _btmonteurs = null;
/**
 * Names only, holding the subset of _monteurs offered in the selection dialog.
 */
public List _tekiezenmonteurs = null;
public hh.bouw.b4xdialog _dialog = null;
public ButtonWrapper _allebutton = null;
public dateutils _dateutils = null;
public StartActivityForResultStatic _startactivityforresult = null;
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

public void _allebutton_click() throws Exception{
new ResumableSub_AlleButton_Click(this).resume(ba, null);
}

public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
return "";
}

public void _berichtpaneel_click() throws Exception{
new ResumableSub_Berichtpaneel_Click(this).resume(ba, null);
}

/**
 * Receiver is the id that the fitter dialog put in _monteursedittekst, sender is the current user,
 * and the message gets a new guid, status 0 and read flag "N". The post is not waited on, so the
 * panel hides at once and the list is not reloaded.
 */
public String  _berichtzendbutton_click() throws Exception{
hh.bouw.cerpcom _erp = null;
_erp = new hh.bouw.cerpcom();
_erp._initialize(ba);
_erp._postbericht(_monteursedittekst.getText(),starter._gebruikersid,_berichttekst.getText(),malg._geefguid(ba),BA.NumberToString(0),"N");
_berichtpanel.setVisible(false);
return "";
}

public void _btmonteurs_click() throws Exception{
new ResumableSub_btMonteurs_Click(this).resume(ba, null);
}

/**
 * Creates empty wrappers only; the actual views are attached when _vulberichtenscherm loads the
 * layout.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_swipe = new clvswipe();
_progressbar1 = new ProgressBarWrapper();
_hoofdclview = new customlistview();
_plusbutton = new ButtonWrapper();
_berichttekst = new EditTextWrapper();
_berichtpanel = new PanelWrapper();
_monteurs = new List();
_monteursedittekst = new EditTextWrapper();
_berichtzendbutton = new ButtonWrapper();
_alleberichten = new List();
_btmonteurs = new ButtonWrapper();
_tekiezenmonteurs = new List();
_dialog = new hh.bouw.b4xdialog();
_allebutton = new ButtonWrapper();
return "";
}

public Object _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
// The load is started but not awaited, so _initialize returns before any messages are shown.
_vulberichtenscherm(false);
// only this user may switch to the view of all messages
if (starter._gebruikersid.equals(BA.NumberToString(8))) {
_allebutton.setVisible(true);
}
return this;
}

/**
 * Toggles the compose panel; BringToFront keeps it above the list rows while visible.
 */
public String  _plusbutton_click() throws Exception{
if (!_berichtpanel.getVisible()) {
_berichtpanel.setVisible(true);
_berichtpanel.BringToFront();
} else {
_berichtpanel.setVisible(false);
}
return "";
}

public void _complete(boolean _r) throws Exception{
}

public void _swipe_actionclicked(int _index,String _actiontext) throws Exception{
new ResumableSub_Swipe_ActionClicked(this, _index, _actiontext).resume(ba, null);
}

/**
 * Starts a reload without waiting for it and signals the swipe helper at once, so the refresh
 * indicator ends while data is still loading.
 */
public String  _swipe_refreshrequested() throws Exception{
_vulberichtenscherm(true);
_swipe._refreshcompleted();
return "";
}

/**
 * Returns a wrapper so callers can Wait For it, as the all-messages button does; the sub completes
 * with true after every row is built.
 */
public Common.ResumableSubWrapper  _vulberichtenscherm(boolean _iopdringen) throws Exception{
ResumableSub_vulBerichtenScherm rsub = new ResumableSub_vulBerichtenScherm(this, _iopdringen);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

/**
 * Fills panel _p with a header label and a body label and returns the total height: 5 dip top
 * margin, plus both label heights, plus 5 dip bottom margin. For example, at density 1 with a 40
 * px header and a 60 px body the result is 5+40+60+5 = 110. The panel is cleared first, so the
 * same panel can be refilled in place.
 */
public double  _vulpaneel(hh.bouw.malg._eigenschaptype _ibericht,PanelWrapper _p) throws Exception{
long _hoogtepaneel = 0;
String _melding = "";
String _zendernaam = "";
String _ontvangernaam = "";
String _datum = "";
String _gelezen = "";
LabelWrapper _lbl1 = null;
LabelWrapper _lblberichttekst = null;
_p.RemoveAllViews();
_melding = _ibericht.Waarde;
_zendernaam = _ibericht.Waarde20;
_ontvangernaam = _ibericht.Waarde18;
_datum = malg._geefweergavedatumtijduitjanstring(ba,_ibericht.Waarde5);
_gelezen = _ibericht.Waarde7;
_hoogtepaneel = Common.DipToCurrent(5);
_lbl1 = new LabelWrapper();
// Header text is the date, five spaces and the sender name, then a new line with "Aan:" and the
// receiver; its width leaves a 5 dip margin on each side of the list.
_lbl1 = malg._gridlabel(ba,14,_datum+"     "+_zendernaam+"\nAan:"+_ontvangernaam,3,_hoofdclview._asview().getWidth()-Common.DipToCurrent(10),"");
_p.AddView(_lbl1.getObject(),Common.DipToCurrent(5),Common.DipToCurrent(5),_hoofdclview._asview().getWidth()-Common.DipToCurrent(10),_lbl1.getHeight());
_hoogtepaneel = _hoogtepaneel+_lbl1.getHeight();
// The flag is compared trimmed and lowercased: "g" makes the header italic (style 2) and grey; any
// other value keeps the default look.
if (_gelezen.toLowerCase().trim().equals("g")) { 
// style 2 = italic
_lbl1.setTypeface(TypefaceWrapper.CreateNew(TypefaceWrapper.DEFAULT,2));
_lbl1.setTextColor((int) (BA.ObjectToNumber(main._achtergrondkleurgrijs.Get(main._modus))));
 };
_lblberichttekst = new LabelWrapper();
_lblberichttekst = malg._gridlabel(ba,18,_melding,1,_hoofdclview._asview().getWidth()-Common.DipToCurrent(10),"");
// "n" makes the body bold and "g" makes it italic grey; a value such as "J" leaves it plain.
if (_gelezen.toLowerCase().trim().equals("n")) { 
_lblberichttekst.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
 };
if (_gelezen.toLowerCase().trim().equals("g")) { 
_lblberichttekst.setTypeface(TypefaceWrapper.CreateNew(TypefaceWrapper.DEFAULT,2));
_lblberichttekst.setTextColor((int) (BA.ObjectToNumber(main._achtergrondkleurgrijs.Get(main._modus))));
 };
// The body label is placed directly under the header at the running height.
_p.AddView(_lblberichttekst.getObject(),Common.DipToCurrent(5),(int) (_hoogtepaneel),_hoofdclview._asview().getWidth()-Common.DipToCurrent(10),_lblberichttekst.getHeight());
_hoogtepaneel = _hoogtepaneel+_lblberichttekst.getHeight();
_hoogtepaneel = _hoogtepaneel+Common.DipToCurrent(5);
return _hoogtepaneel;
}

/**
 * Builds one list row: the panel's event prefix routes taps to _berichtpaneel_click, and its tag
 * carries the message record so the handler can read it back from the sender.
 */
public String  _zetberichtegel(hh.bouw.malg._eigenschaptype _ibericht) throws Exception{
PanelWrapper _p = null;
ColorDrawable _cd1 = null;
int _hoogteegel = 0;
_p = new PanelWrapper();
_p.Initialize(ba,"Berichtpaneel");
_p.setTag(_ibericht);
_cd1 = new ColorDrawable();
// Colours come from maps in main keyed by the current main._modus; the 12 dip value rounds the
// corners.
_cd1.Initialize((int) (BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus))),Common.DipToCurrent(12));
_p.setBackground(_cd1.getObject());
_hoogteegel = (int) (_vulpaneel(_ibericht,_p));
_p.setHeight(_hoogteegel);
// The malg helper adds the finished panel to the list view together with the swipe helper.
malg._zetberichtopclviewmetswipe(ba,_hoofdclview,_p,_xui,_swipe);
return "";
}

/**
 * Only B4XPAGE_CREATED is handled here; any other sub name returns SubNotFound.
 */
@Override
public Object callSub(String subName, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(subName, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}

/**
 * Reloads the list with the user id blanked, then puts the id back after the reload completes.
 */
public static class ResumableSub_AlleButton_Click extends BA.ResumableSub {
int _id = 0;
boolean _r = false;
cberichten parent;

public ResumableSub_AlleButton_Click(cberichten parent) {
this.parent = parent;
}

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (state) {
case -1:
return;
case 0:
// temporarily clear the user id so that all messages are loaded
_id = (int)(Double.parseDouble(starter._gebruikersid));
starter._gebruikersid = "";
// Until state 1 runs, any code that reads starter._gebruikersid sees an empty string.
Common.WaitFor("complete", ba, this, parent._vulberichtenscherm(true));
this.state = 1;
return;
case 1:
this.state = -1;
// result[0] holds the true that the reload returns.
_r = (Boolean) result[0];
starter._gebruikersid = BA.NumberToString(_id);
break;
default:
break;
}
}
}
}

/**
 * Handles a tap on a message row: marks it read, posts status 1, runs the task or update actions
 * named in the text, then redraws the tapped panel.
 */
public static class ResumableSub_Berichtpaneel_Click extends BA.ResumableSub {
PanelWrapper _s = null;
hh.bouw.malg._eigenschaptype _ibericht = null;
String _ontvangernummer = "";
String _melding = "";
String _status = "";
String _id = "";
String _zender = "";
String _zendernaam = "";
String _datum = "";
String _gelezen = "";
hh.bouw.cerpcom _er = null;
boolean _r = false;
String[] _gsmelding = null;
hh.bouw.cverslagen _bv = null;
hh.bouw.cinstellingen _ist = null;
cberichten parent;

public ResumableSub_Berichtpaneel_Click(cberichten parent) {
this.parent = parent;
}

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (state) {
case -1:
return;
case 0:
_s = new PanelWrapper();
// The sender is the row panel that raised the click, and its tag is the record set in
// _zetberichtegel.
_s = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Sender(ba)));
_ibericht = (hh.bouw.malg._eigenschaptype)(_s.getTag());
_ontvangernummer = _ibericht.Naam;
_melding = _ibericht.Waarde;
_status = _ibericht.Waarde1;
_id = _ibericht.Waarde2;
_zender = _ibericht.Waarde4;
_zendernaam = _ibericht.Waarde20;
_datum = malg._geefweergavedatumtijduitjanstring(ba,_ibericht.Waarde5);
_gelezen = _ibericht.Waarde7;
// Only the in-memory flag becomes "J"; _gelezen keeps the value from before the tap.
if ((_ibericht.Waarde7).equals("J")) { 
}else {
_ibericht.Waarde7 = "J";
}
_er = new hh.bouw.cerpcom();
_er._initialize(ba);
// Posts Naam as receiver, Waarde4 as sender and Waarde2 as message id, with status 1 and the new
// read flag.
Common.WaitFor("complete", ba, this, _er._postbericht(_ontvangernummer,_zender,_melding,_id,BA.NumberToString(1),_ibericht.Waarde7));
this.state = 1;
return;
case 1:
_r = (Boolean) result[0];
if (_melding.contains("#Taak")) { 
// the second line of a task message holds the order number
_gsmelding = Regex.Split(Common.CRLF,_melding);
main._huidigeordernummer = (int)(Double.parseDouble(_gsmelding[1].trim()));
_bv = new hh.bouw.cverslagen();
// Opens the report screen with "MijnTaken".
_bv._initialize(ba,"MijnTaken",true);
}
// Checked independently of "#Taak", so a message containing both markers does both.
if (_melding.contains("#Update")) { 
_ist = new hh.bouw.cinstellingen();
_ist._initialize(ba);
Common.WaitFor("complete", ba, this, _ist._installeerupdate());
this.state = 2;
return;
}
// Without an update marker, control skips straight to the redraw.
this.state = 3;
continue;
case 2:
_r = (Boolean) result[0];
this.state = 3;
continue;
case 3:
this.state = -1;
// Refills the tapped panel in place so the changed read flag is reflected in its styling.
parent._vulpaneel(_ibericht,_s);
continue;
default:
continue;
}
}
}
}

/**
 * Shows a searchable fitter picker and, on a positive answer, copies the chosen fitter into the
 * compose panel.
 */
public static class ResumableSub_btMonteurs_Click extends BA.ResumableSub {
hh.bouw.b4xsearchtemplate _options = null;
int _result = 0;
hh.bouw.malg._eigenschaptype _mont = null;
cberichten parent;

public ResumableSub_btMonteurs_Click(cberichten parent) {
this.parent = parent;
}

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (state) {
case -1:
return;
case 0:
_options = new hh.bouw.b4xsearchtemplate();
_options._initialize(ba);
// Dialog template sized to 80% of screen width and 70% of screen height.
_options._resize(Common.PerXToCurrent(80.0F,ba),Common.PerYToCurrent(70.0F,ba));
_options._setitems(parent._tekiezenmonteurs);
// The dialog is hosted on the compose panel.
parent._dialog._initialize(ba,(B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._berichtpanel.getObject())));
parent._dialog._title = "Selekteer een monteur";
parent._dialog._titlebarcolor = (int) (BA.ObjectToNumber(main._accentkleur.Get(main._modus)));
Common.WaitFor("complete", ba, this, parent._dialog._showtemplate(_options,"","","CANCEL"));
this.state = 1;
return;
case 1:
this.state = -1;
_result = (Integer) result[0];
if (_result==B4XViewWrapper.XUI.DialogResponse_Positive) { 
// The selected name is also stored in starter._showverslag.Monteur.
starter._showverslag.Monteur = _options._selecteditem;
// The loop does not stop at the first match, so with duplicate names the last match sets the edit
// text; the edit text receives the fitter id that the send button uses as receiver.
for (int i = 0; i < parent._monteurs.getSize(); i++) {
_mont = (hh.bouw.malg._eigenschaptype)(parent._monteurs.Get(i));
if (_mont.Naam.equals(_options._selecteditem)) { 
parent._monteursedittekst.setText(BA.ObjectToCharSequence(_mont.Waarde));
parent._btmonteurs.setText(BA.ObjectToCharSequence(_mont.Naam));
}
}
}
continue;
default:
continue;
}
}
}
}

/**
 * Runs a swipe action on the row at _index, posts the status change, then reloads the whole list.
 */
public static class ResumableSub_Swipe_ActionClicked extends BA.ResumableSub {
hh.bouw.malg._eigenschaptype _ibericht = null;
String _janontvanger = "";
String _melding = "";
String _status = "";
String _id = "";
String _zender = "";
String _zendernaam = "";
String _datum = "";
String _gelezenbericht = "";
hh.bouw.cerpcom _er = null;
boolean _r = false;
hh.bouw.cerpcom _erp = null;
cberichten parent;
int _index;
String _actiontext;

public ResumableSub_Swipe_ActionClicked(cberichten parent, int _index, String _actiontext) {
this.parent = parent;
this._index = _index;
this._actiontext = _actiontext;
}

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (state) {
case -1:
return;
case 0:
// The row index is used directly as an index into _alleberichten.
_ibericht = (hh.bouw.malg._eigenschaptype)(parent._alleberichten.Get(_index));
_janontvanger = _ibericht.Naam;
_melding = _ibericht.Waarde;
_status = _ibericht.Waarde1;
_id = _ibericht.Waarde2;
_zender = _ibericht.Waarde4;
_zendernaam = _ibericht.Waarde20;
_datum = malg._geefweergavedatumtijduitjanstring(ba,_ibericht.Waarde5);
_gelezenbericht = _ibericht.Waarde7;
// switchObjectToInt gives 0 only for "Wissen"; any other action text takes the read-toggle branch.
if (BA.switchObjectToInt(_actiontext, "Wissen") == 0) {
// toggles the deleted state ("G") of the message
if (_ibericht.Waarde7.equals("G")) {
_ibericht.Waarde7 = "J";
_er = new hh.bouw.cerpcom();
_er._initialize(ba);
Common.WaitFor("complete", ba, this, _er._postbericht(_janontvanger,_zender,_melding,_id,BA.NumberToString(0),"N"));
} else {
_ibericht.Waarde7 = "G";
_er = new hh.bouw.cerpcom();
_er._initialize(ba);
Common.WaitFor("complete", ba, this, _er._postbericht(_janontvanger,_zender,_melding,_id,BA.NumberToString(3),"J"));
}
} else {
// toggles the read state of the message
_erp = new hh.bouw.cerpcom();
_erp._initialize(ba);
// Only "N" becomes "J"; every other value, "G" included, becomes "N" (for example "J" turns into
// "N").
if (_gelezenbericht.equals("N")) {
_ibericht.Waarde7 = "J";
} else {
_ibericht.Waarde7 = "N";
}
Common.WaitFor("complete", ba, this, _erp._postbericht(_janontvanger,_zender,_melding,_id,BA.NumberToString(1),_ibericht.Waarde7));
}
this.state = 1;
return;
case 1:
this.state = -1;
_r = (Boolean) result[0];
// After the post completes the list is rebuilt, without waiting for the rebuild.
parent._vulberichtenscherm(false);
continue;
default:
continue;
}
}
}
}

/**
 * Rebuilds the messages screen in three states: style the layout and request the fitters, filter
 * fitters and set up the swipe helper and request the messages, then resolve names and add one row
 * per message.
 */
public static class ResumableSub_vulBerichtenScherm extends BA.ResumableSub {
ColorDrawable _ag = null;
hh.bouw.cerpcom _erp = null;
List _result = null;
hh.bouw.malg._eigenschaptype _mont = null;
B4XViewWrapper _pulltorefreshpanel = null;
hh.bouw.cerpcom _terp = null;
List _berichten = null;
hh.bouw.malg._eigenschaptype _bericht = null;
cberichten parent;
boolean _iopdringen;

public ResumableSub_vulBerichtenScherm(cberichten parent, boolean _iopdringen) {
this.parent = parent;
this._iopdringen = _iopdringen;
}

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (state) {
case -1:
Common.ReturnFromResumableSub(this, null);
return;
case 0:
// Registers this page as the main page's refresh object.
b4xpages._mainpage(ba)._refreshobject = parent;
// Turns the busy indicator on; it is turned off once the fitters have arrived.
malg._wachten(ba, true);
b4xpages._mainpage(ba)._middenpannel.RemoveAllViews();
// Loading the layout attaches the real views to the wrapper fields used below.
b4xpages._mainpage(ba)._middenpannel.LoadLayout("schrmBerichten", ba);
parent._hoofdclview._asview().setColor(Colors.RGB(96, 30, 30));
_ag = new ColorDrawable();
_ag.Initialize2((int) BA.ObjectToNumber(main._achtergrondkleurgrijs.Get(main._modus)), Common.DipToCurrent(10), Common.DipToCurrent(3), (int) BA.ObjectToNumber(main._accentkleur.Get(main._modus)));
parent._berichtpanel.setBackground(_ag.getObject());
parent._berichttekst.setColor((int) BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus)));
malg._zetkleur(ba, parent._btmonteurs.getObject(), true);
malg._zetkleur(ba, parent._berichttekst.getObject(), true);
malg._zetkleur(ba, parent._berichtzendbutton.getObject(), true);
malg._zetkleur(ba, parent._plusbutton.getObject(), true);
malg._zetkleur(ba, parent._allebutton.getObject(), true);
b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("Berichen"));
// Initialize and Clear reset the selectable names so a reload does not duplicate them.
parent._tekiezenmonteurs.Initialize();
parent._tekiezenmonteurs.Clear();
_erp = new hh.bouw.cerpcom();
_erp._initialize(ba);
Common.WaitFor("complete", ba, this, _erp._geefmonteurs(true));
this.state = 1;
return;
case 1:
_result = (List) result[0];
parent._monteurs = _result;
// only fitters of the construction department can be selected
for (int i = 0; i < parent._monteurs.getSize(); i++) {
_mont = (hh.bouw.malg._eigenschaptype) parent._monteurs.Get(i);
// Only fitters whose Waarde3 contains "BOUW-" become selectable.
if (_mont.Waarde3.contains("BOUW-")) {
parent._tekiezenmonteurs.Add(_mont.Naam);
}
}
malg._wachten(ba, false);
parent._swipe._initialize(ba, parent._hoofdclview, parent, "Swipe");
// Colours are keyed by action text, and the swipe handler receives that same text, so "Wissen"
// here must match the delete branch there.
parent._swipe._actioncolors = Common.createMap(new Object[]{"Gelezen\ufe0f", B4XViewWrapper.XUI.Color_RGB(30, 91, 96), "Wissen",
        B4XViewWrapper.XUI.Color_RGB(228, 37, 37), "Action 1", 0xFFFF0000, "Action 2", 0xFF0000FF, "Action 3", 0xFFFFFF00});
_pulltorefreshpanel = new B4XViewWrapper();
_pulltorefreshpanel = B4XViewWrapper.XUI.CreatePanel(ba, "");
// Full-width pull-to-refresh panel whose height comes from main._swiphoogte.
_pulltorefreshpanel.SetLayoutAnimated(0, 0, 0, Common.PerXToCurrent(100.0F, ba), (int) main._swiphoogte);
_pulltorefreshpanel.LoadLayout("PullToRefresh", ba);
parent._swipe._setpulltorefreshpanel(_pulltorefreshpanel);
_terp = new hh.bouw.cerpcom();
_terp._initialize(ba);
Common.WaitFor("complete", ba, this, _terp._geefberichten());
this.state = 2;
return;
case 2:
_berichten = (List) result[0];
parent._alleberichten = _berichten;
// Each message is checked against every fitter; where several fitters share an id the last one
// wins, and a message with no match keeps its earlier Waarde20 and Waarde18.
for (int i = 0; i < _berichten.getSize(); i++) {
_bericht = (hh.bouw.malg._eigenschaptype) _berichten.Get(i);
// resolve the names of sender and receiver
for (int j = 0; j < parent._monteurs.getSize(); j++) {
_mont = (hh.bouw.malg._eigenschaptype) parent._monteurs.Get(j);
if (_bericht.Waarde4.equals(_mont.Waarde)) {
_bericht.Waarde20 = _mont.Naam;
}
if (_bericht.Waarde3.equals(_mont.Waarde)) {
_bericht.Waarde18 = _mont.Naam;
}
}
// Rows are added in list order, which keeps row positions aligned with _alleberichten for the
// swipe handler.
parent._zetberichtegel(_bericht);
}
this.state = -1;
// Completes with true, resuming any caller waiting on the returned wrapper.
Common.ReturnFromResumableSub(this, true);
return;
default:
continue;
}
}
}
}
}
