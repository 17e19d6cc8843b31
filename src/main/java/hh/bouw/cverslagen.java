/*
 * Shows a scrollable list of one kind of report for the current order number, where the kind is
 * the string passed to _initialize. A tap on a row or on the plus button opens a report page.
 * _vulverslagscherm is a resumable sub that loads the layout and waits for the ERP fetch. It then
 * merges in locally saved reports by GUID, sorts the list, and keeps only reports whose derived
 * description matches the requested kind. _zetverslag builds one panel per kept report. Both click
 * handlers pass the selected report through starter._showverslag before showing the lazily added
 * Verslag page.
 */
package hh.bouw;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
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

public class cverslagen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Maps sub names to methods and is shared by every instance. The first instance that creates
     * its BA fills it, and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Creates this instance's BA only on the first call, then resets the class globals, by
     * reflection in shell mode and through the class_globals event otherwise. _initialize relies
     * on this so the views and _verslagpagina exist before the screen is filled.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "hh.bouw.cverslagen");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", hh.bouw.cverslagen.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public customlistview _hoofdclview = null;
public ButtonWrapper _plusbutton = null;
public clvswipe _swipe = null;
public ProgressBarWrapper _progressbar1 = null;
/**
 * The requested kind: Bezoek, ActieUitvoerder, ActieKantoor, TakenVoorMonteur, MijnTaken, Oplever
 * or Klachten. It chooses the ERP fetch, the header text, the contact type of a new report and the
 * final row filter.
 */
public String _gewensteomschrijving = "";
/**
 * Constructed in _class_globals, but initialized and registered with b4xpages only on the first
 * tap that opens a report.
 */
public b4xverslag _verslagpagina = null;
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
/**
 * Only stores the root view; the fill loads the screen content into the main page's middle panel,
 * not into this root.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
return "";
}
public String  _bezoekverslag_click() throws Exception{
PanelWrapper _p = null;
_p = new PanelWrapper();
// The sender is the panel of the clicked report; its tag holds the report
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) Common.Sender(ba));
// The selected report is handed over through this shared field before the page is shown; the plus
// button uses the same field for a new report.
starter._showverslag = (malg._verslagtype)(_p.getTag());
// The page is initialized and added only once, so later taps just show it again instead of adding
// a second page under the same name.
if (Common.Not(_verslagpagina.IsInitialized())) { 
_verslagpagina._initialize(ba);
b4xpages._addpage(ba,"Verslag",_verslagpagina);
b4xpages._showpage(ba,"Verslag");
 }else {
b4xpages._showpage(ba,"Verslag");
 };
return "";
}
@Override
public Object callSub(String _sub,Object _sender,Object[] _args) throws Exception{
BA.senderHolder.set(_sender);
if (BA.fastSubCompare(_sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) _args[0]);
}
return BA.SubDelegator.SubNotFound;
}
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_hoofdclview = new customlistview();
_plusbutton = new ButtonWrapper();
_swipe = new clvswipe();
_progressbar1 = new ProgressBarWrapper();
_gewensteomschrijving = "";
_verslagpagina = new b4xverslag();
return "";
}
public void  _complete(List _verslagen) throws Exception{
}
/**
 * Stores the requested kind before the fill starts, because the fill switches on it, and returns
 * this instance.
 */
public Object  _initialize(BA _ba,String _ref,boolean _openmenu) throws Exception{
innerInitialize(_ba);
_gewensteomschrijving = _ref;
_vulverslagscherm(Common.True);
return this;
}
public String  _plusbutton_click() throws Exception{
malg._verslagtype _nieuw = null;
// A new, empty report for the current order; Bestanden is initialized so its file list can be
// iterated.
_nieuw = new malg._verslagtype();
_nieuw.Initialize();
_nieuw.Bestanden.Initialize();
_nieuw.Ordernummer = BA.NumberToString(main._huidigeordernummer);
_nieuw.Omschrijving = _gewensteomschrijving;
// The creation time is stored as the numeric string of DateTime.Now; _zetverslag parses it back
// when it is longer than five characters.
_nieuw.Aanmaakdatum = BA.NumberToString(DateTime.getNow());
starter._showverslag = _nieuw;
// The contact type is the first half of the combination the fill maps back to a description; for
// example, Bezoek gets 17, as in 17-1. ActieKantoor, MijnTaken and Klachten get none, and the fill
// hides the plus button for those kinds.
switch (BA.switchObjectToInt(_gewensteomschrijving,"Bezoek","ActieUitvoerder","TakenVoorMonteur","Oplever")) {
case 0:
starter._showverslag.ContactType = BA.NumberToString(17);
 break;
case 1:
starter._showverslag.ContactType = BA.NumberToString(6);
 break;
case 2:
starter._showverslag.ContactType = BA.NumberToString(20);
 break;
case 3:
starter._showverslag.ContactType = BA.NumberToString(5);
starter._showverslag.Erkend = "Ja";
 break;
}
;
if (Common.Not(_verslagpagina.IsInitialized())) { 
_verslagpagina._initialize(ba);
b4xpages._addpage(ba,"Verslag",_verslagpagina);
b4xpages._showpage(ba,"Verslag");
 }else {
b4xpages._showpage(ba,"Verslag");
 };
return "";
}
/**
 * Sets the starter flag, then restarts the fill. _vulverslagscherm returns as soon as it reaches
 * its first Wait For, so _refreshcompleted runs while the ERP fetch is still pending.
 */
public String  _swipe_refreshrequested() throws Exception{
starter._verslagenopnieuwuploaden = Common.True;
_vulverslagscherm(Common.True);
_swipe._refreshcompleted();
return "";
}
/**
 * Starts the fill state machine and returns its wrapper. The call returns at the first wait, and
 * the sub completes with true when state 64 is reached.
 */
public Common.ResumableSubWrapper  _vulverslagscherm(final boolean _iopdingen) throws Exception{
ResumableSub_VulVerslagScherm rsub = new ResumableSub_VulVerslagScherm(this,_iopdingen);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Each case is one step and state names the next. continue runs that step at once, while return
 * leaves until Wait For calls resume again with the completed event's parameters in result.
 */
public static class ResumableSub_VulVerslagScherm extends BA.ResumableSub {
public ResumableSub_VulVerslagScherm(hh.bouw.cverslagen parent,boolean _iopdingen) {
this.parent = parent;
this._iopdingen = _iopdingen;
}
hh.bouw.cverslagen parent;
boolean _iopdingen;
ColorDrawable _ag = null;
cerpcom _e = null;
List _verslagen = null;
csql _s = null;
List _opgeslagenverslagen = null;
malg._verslagtype _opgeslagenverslag = null;
boolean _isalweergegeven = false;
malg._verslagtype _erpverslag = null;
int _ix = 0;
List _l = null;
malg._verslagtype _vrs = null;
String _combinummer = "";
B4XViewWrapper _pulltorefreshpanel = null;
/**
 * Each For Each loop keeps its iterator, position and length in fields, because resume returns and
 * re-enters between steps. Each length is read once when its loop starts.
 */
BA.IterableList group41;
int index41;
int groupLen41;
BA.IterableList group43;
int index43;
int groupLen43;
BA.IterableList group58;
int index58;
int groupLen58;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                Common.ReturnFromResumableSub(this,null);
                return;
            case 0:
                state = 1;
// Registers this screen as the main page's refresh target and shows the wait indicator, which
// state 64 turns off.
b4xpages._mainpage(ba)._refreshobject = parent;
malg._wachten(ba,true);
b4xpages._mainpage(ba)._middenpannel.RemoveAllViews();
b4xpages._mainpage(ba)._middenpannel.LoadLayout("schrmVerslagen",ba);
parent._hoofdclview._asview().setColor(Colors.RGB(96,30,30));
malg._zetaccentkleur(ba,parent._plusbutton.getObject(),true);
_ag = new ColorDrawable();
// Makes a round plus button: corner radius of half its width, with a 3dip white border on the same
// dark red as the list.
_ag.Initialize2(Colors.RGB(96,30,30),(int)(parent._plusbutton.getWidth()/2.0),Common.DipToCurrent(3),Colors.White);
parent._plusbutton.setBackground(_ag.getObject());
_e = new cerpcom();
_e._initialize(ba);
continue;

case 1:
// Fetch the reports from the ERP for the requested overview
this.state = 16;
// Several kinds share one fetch code: Bezoek and ActieKantoor pass 1; ActieUitvoerder, Oplever and
// Klachten pass 4; TakenVoorMonteur and MijnTaken pass 5. The combination filter in state 37 then
// separates them.
switch (BA.switchObjectToInt(parent._gewensteomschrijving,"Bezoek","ActieUitvoerder","ActieKantoor","TakenVoorMonteur","MijnTaken","Oplever","Klachten")) {
case 0:
this.state = 3;
continue;
case 1:
this.state = 5;
continue;
case 2:
this.state = 7;
continue;
case 3:
this.state = 9;
continue;
case 4:
this.state = 11;
continue;
case 5:
this.state = 13;
continue;
case 6:
this.state = 15;
continue;
default:
continue;
}

case 3:
this.state = 16;
// Waits for the fetch's complete event; resume continues in state 65 with the event's list in
// result[0], then goes on to state 16.
Common.WaitFor("complete", ba, this, _e._geefverslagen(BA.NumberToString(main._huidigeordernummer),_iopdingen,"1"));
this.state = 65;
return;

case 5:
this.state = 16;
Common.WaitFor("complete", ba, this, _e._geefverslagen(BA.NumberToString(main._huidigeordernummer),_iopdingen,"4"));
this.state = 66;
return;

case 7:
this.state = 16;
Common.WaitFor("complete", ba, this, _e._geefverslagen(BA.NumberToString(main._huidigeordernummer),_iopdingen,"1"));
this.state = 67;
return;

case 9:
this.state = 16;
Common.WaitFor("complete", ba, this, _e._geefverslagen(BA.NumberToString(main._huidigeordernummer),_iopdingen,"5"));
this.state = 68;
return;

case 11:
this.state = 16;
Common.WaitFor("complete", ba, this, _e._geefverslagen(BA.NumberToString(main._huidigeordernummer),_iopdingen,"5"));
this.state = 69;
return;

case 13:
this.state = 16;
Common.WaitFor("complete", ba, this, _e._geefverslagen(BA.NumberToString(main._huidigeordernummer),_iopdingen,"4"));
this.state = 70;
return;

case 15:
this.state = 16;
Common.WaitFor("complete", ba, this, _e._geefverslagen(BA.NumberToString(main._huidigeordernummer),_iopdingen,"4"));
this.state = 71;
return;

case 16:
this.state = 17;
_s = new csql();
_s._initialize(ba);
_opgeslagenverslagen = new List();
// Loads the reports saved on the device for this order and kind, which are merged into the ERP
// list below.
_opgeslagenverslagen = _s._geefopgelsagenverlagen(BA.NumberToString(main._huidigeordernummer),parent._gewensteomschrijving);
continue;

case 17:
this.state = 33;
// The outer loop runs over saved reports (states 72 and 73) and the inner loop over ERP reports
// (states 74 and 75). A saved report with no GUID match is appended in state 29.
group41 = _opgeslagenverslagen;
index41 = 0;
groupLen41 = group41.getSize();
this.state = 72;
continue;

case 19:
this.state = 20;
_isalweergegeven = false;
continue;

case 20:
this.state = 27;
group43 = _verslagen;
index43 = 0;
groupLen43 = group43.getSize();
this.state = 74;
continue;

case 22:
this.state = 23;
continue;

case 23:
this.state = 26;
// Example: a saved report whose GUID equals the third ERP report replaces it at index 2, so the
// list keeps its length and order. The inner loop goes on after a match, and its stored length
// stays valid because one item is removed and one is added.
if (_erpverslag.GUID.equals(_opgeslagenverslag.GUID)) { 
this.state = 25;
}
continue;

case 25:
// Replace the ERP version by the locally saved report at the same position
this.state = 26;
_ix = _verslagen.IndexOf(_erpverslag);
_verslagen.RemoveAt(_ix);
_l = new List();
_l.Initialize();
_l.Add(_opgeslagenverslag);
_verslagen.AddAllAt(_ix,_l);
_erpverslag = _opgeslagenverslag;
_isalweergegeven = true;
continue;

case 26:
this.state = 75;
continue;

case 27:
this.state = 32;
if (Common.Not(_isalweergegeven)) { 
this.state = 29;
}
continue;

case 29:
this.state = 32;
_verslagen.Add(_opgeslagenverslag);
continue;

case 32:
this.state = 73;
continue;

case 33:
this.state = 34;
// Sorts descending by Aanmaakdatum after the merge, so appended saved reports are placed among the
// ERP reports.
_verslagen.SortType("Aanmaakdatum",false);
continue;

case 34:
this.state = 64;
group58 = _verslagen;
index58 = 0;
groupLen58 = group58.getSize();
this.state = 76;
continue;

case 36:
this.state = 37;
// Example: ContactType 20 and ContactSoort 5 give 20-5.
_combinummer = _vrs.ContactType+"-"+_vrs.ContactSoort;
continue;

case 37:
// Derive the description from contact type and contact kind
this.state = 60;
// A combination outside these six leaves Omschrijving unchanged and goes straight to the filter.
switch (BA.switchObjectToInt(_combinummer,"17-1","6-4","1-1","20-5","5-4","4-4")) {
case 0:
this.state = 39;
continue;
case 1:
this.state = 41;
continue;
case 2:
this.state = 43;
continue;
case 3:
this.state = 45;
continue;
case 4:
this.state = 57;
continue;
case 5:
this.state = 59;
continue;
default:
continue;
}

case 39:
this.state = 60;
_vrs.Omschrijving = "Bezoek";
continue;

case 41:
this.state = 60;
_vrs.Omschrijving = "ActieUitvoerder";
continue;

case 43:
this.state = 60;
_vrs.Omschrijving = "ActieKantoor";
continue;

case 45:
this.state = 46;
continue;

case 46:
this.state = 55;
// 20-5 covers both task views. In MijnTaken, only tasks whose MonteurID equals the logged-in user
// id are renamed MijnTaken, and the rest keep their old description. In any other view, these
// tasks become TakenVoorMonteur.
if (parent._gewensteomschrijving.equals("MijnTaken")) { 
this.state = 48;
}else {
this.state = 54;
}
continue;

case 48:
this.state = 49;
continue;

case 49:
this.state = 52;
if (_vrs.MonteurID.equals(starter._gebruikersid)) { 
this.state = 51;
}
continue;

case 51:
this.state = 52;
_vrs.Omschrijving = "MijnTaken";
continue;

case 52:
this.state = 55;
continue;

case 54:
this.state = 55;
_vrs.Omschrijving = "TakenVoorMonteur";
continue;

case 55:
this.state = 60;
continue;

case 57:
this.state = 60;
_vrs.Omschrijving = "Oplever";
continue;

case 59:
this.state = 60;
_vrs.Omschrijving = "Klachten";
continue;

case 60:
this.state = 63;
// Only reports whose derived description equals the requested kind get a row; for example, a 4-4
// report becomes Klachten and is skipped on the Oplever screen.
if (_vrs.Omschrijving.equals(parent._gewensteomschrijving)) { 
this.state = 62;
}
continue;

case 62:
this.state = 63;
parent._zetverslag(_vrs);
continue;

case 63:
this.state = 77;
continue;

case 64:
this.state = -1;
malg._wachten(ba,false);
// Sets up the swipe helper after the rows exist, with this instance as the target and Swipe as the
// event prefix, which leads to _swipe_refreshrequested.
parent._swipe._initialize(ba,parent._hoofdclview,parent,"Swipe");
_pulltorefreshpanel = new B4XViewWrapper();
_pulltorefreshpanel = B4XViewWrapper.XUI.CreatePanel(ba,"");
// The pull-to-refresh panel spans the full width and uses main._swiphoogte as its height.
_pulltorefreshpanel.SetLayoutAnimated(0,0,0,Common.PerXToCurrent(100.0F,ba),(int) (main._swiphoogte));
_pulltorefreshpanel.LoadLayout("PullToRefresh",ba);
parent._swipe._setpulltorefreshpanel(_pulltorefreshpanel);
Common.ReturnFromResumableSub(this,true);
return;

case 65:
this.state = 16;
// The fetch's list becomes the base list for the merge. The ActieKantoor, MijnTaken and Klachten
// cases also hide the plus button.
_verslagen = (List) result[0];
b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("Bezoek verslagen voor: "+BA.NumberToString(main._huidigeordernummer)));
continue;

case 66:
this.state = 16;
_verslagen = (List) result[0];
b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("Acties vanuit uitvoerder: "+BA.NumberToString(main._huidigeordernummer)));
continue;

case 67:
this.state = 16;
_verslagen = (List) result[0];
b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("Acties vanuit kantoor: "+BA.NumberToString(main._huidigeordernummer)));
parent._plusbutton.setVisible(false);
continue;

case 68:
this.state = 16;
_verslagen = (List) result[0];
b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("Acties voor monteurs: "+BA.NumberToString(main._huidigeordernummer)));
continue;

case 69:
this.state = 16;
_verslagen = (List) result[0];
b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("Mijn taken :  "+BA.NumberToString(main._huidigeordernummer)));
parent._plusbutton.setVisible(false);
continue;

case 70:
this.state = 16;
_verslagen = (List) result[0];
b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("Opleverpunten voor: "+BA.NumberToString(main._huidigeordernummer)));
continue;

case 71:
this.state = 16;
_verslagen = (List) result[0];
b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("Klachten voor: "+BA.NumberToString(main._huidigeordernummer)));
parent._plusbutton.setVisible(false);
continue;

case 72:
this.state = 33;
// When the saved reports run out, the flow moves to the sort in state 33.
if (index41 < groupLen41) {
this.state = 19;
_opgeslagenverslag = (malg._verslagtype) group41.Get(index41);
}
continue;

case 73:
this.state = 72;
index41++;
continue;

case 74:
this.state = 27;
if (index43 < groupLen43) {
this.state = 22;
_erpverslag = (malg._verslagtype) group43.Get(index43);
}
continue;

case 75:
this.state = 74;
index43++;
continue;

case 76:
this.state = 64;
if (index58 < groupLen58) {
this.state = 36;
_vrs = (malg._verslagtype) group58.Get(index58);
}
continue;

case 77:
this.state = 76;
index58++;
continue;

default:
continue;
            }
        }
    }
}
/**
 * Builds one panel for a report and adds it as a list row. It stacks a date line, Betreft, an
 * optional Opmerking and one label with an icon per file, with _y as the running height.
 */
public String  _zetverslag(malg._verslagtype _verslag) throws Exception{
PanelWrapper _p = null;
ColorDrawable _grijze = null;
ColorDrawable _ag = null;
LabelWrapper _r = null;
long _y = 0L;
BA.IterableList _bestanden = null;
malg._eigenschaptype _bestand = null;
LabelWrapper _bestandlabel = null;
LabelWrapper _bestandsicoon = null;
// Reports marked Niet-laten-zien get no row.
if (_verslag.UploadStatus.equals("Niet-laten-zien")) { 
return "";
 };
_p = new PanelWrapper();
// The event prefix Bezoekverslag routes taps on the panel to _bezoekverslag_click.
_p.Initialize(ba,"Bezoekverslag");
// The tag holds the complete report object
_p.setTag(_verslag);
_grijze = new ColorDrawable();
// Picks the background colour from main._achtergrondkleur using main._modus, with 10dip rounded
// corners.
_grijze.Initialize((int) BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus)),Common.DipToCurrent(10));
_p.setBackground(_grijze.getObject());
_r = new LabelWrapper();
String _aanmaakdatum;
// Values longer than five characters are parsed as tick counts through double and formatted;
// shorter or empty values show dashes.
if (_verslag.Aanmaakdatum.length()>5) { 
_aanmaakdatum = "  Aangemaakt  :    "+malg._geefdatumtijd(ba,(long)(Double.parseDouble(_verslag.Aanmaakdatum)),false,false);
} else {
_aanmaakdatum = "  Aangemaakt  : ----";
};
if (!_verslag.Afmelddatum.equals("")) { 
_aanmaakdatum = _aanmaakdatum+"\n  Afgemeld op     : "+malg._geefdatumtijd(ba,(long)(Double.parseDouble(_verslag.Afmelddatum)),false,false);};
// Monteur names of three or more characters are shown. Otherwise, contact type 20 reports get a
// prompt, which is turned red once the label exists.
if (_verslag.Monteur.length()>2) { 
_aanmaakdatum = _aanmaakdatum+"  Voor: "+_verslag.Monteur;}
else if(_verslag.ContactType.equals(BA.NumberToString(20))) { 
_aanmaakdatum = _aanmaakdatum+"Kies een werknemer........";};
_r = malg._gridlabel(ba,16,_aanmaakdatum,2,_hoofdclview._asview().getWidth(),"");
// The red colour depends on the prompt text being present in the label.
if (_r.getText().contains("Kies een werknemer........")) { 
_r.setTextColor(Colors.Red);};
_p.AddView(_r.getObject(),0,0,_hoofdclview._asview().getWidth(),_r.getHeight());
_y = _r.getHeight();
int _ybetreft = (int) _y;
// Panel grows with the added labels
_p.setHeight(_ybetreft);
// The date label gets a grey background; a DatumAfgehandeldMonteur longer than two characters
// replaces it with green.
_grijze.Initialize((int) BA.ObjectToNumber(main._achtergrondkleurgrijs.Get(main._modus)),Common.DipToCurrent(10));
_r.setBackground(_grijze.getObject());
if (_verslag.DatumAfgehandeldMonteur.length()>2) { 
_ag = new ColorDrawable();
_ag.Initialize(Colors.RGB(40,140,40),50);
_r.setBackground(_ag.getObject());
 };
// The Betreft label is indented 15dip. _gridlabel gets a width 15dip less than the list, while the
// view is added 30dip narrower.
_r = malg._gridlabel(ba,14,"Betreft   : "+_verslag.Betreft,1,_hoofdclview._asview().getWidth()-Common.DipToCurrent(15),"");
_p.AddView(_r.getObject(),Common.DipToCurrent(15),_ybetreft,_hoofdclview._asview().getWidth()-Common.DipToCurrent(30),_r.getHeight());
_y = _y+_r.getHeight();
_p.setHeight((int) (_y));
if (_verslag.Opmerking.length()>0) { 
_r = malg._gridlabel(ba,14,"Opmerking   : "+_verslag.Opmerking,3,_hoofdclview._asview().getWidth()-Common.DipToCurrent(20),"");
_p.AddView(_r.getObject(),Common.DipToCurrent(20),(int) (_y),_hoofdclview._asview().getWidth()-Common.DipToCurrent(30),_r.getHeight());
_y = _y+_r.getHeight();
_p.setHeight((int) (_y));
 };
_bestanden = _verslag.Bestanden;
final int group82 = _bestanden.getSize() ;
int index82 = 0;
;
for (; index82 < group82;index82++) {
_bestand = (malg._eigenschaptype)(_bestanden.Get(index82));
// The file name label starts at 60dip, leaving room for its icon, and its tag holds the file
// entry.
_bestandlabel = malg._gridlabel(ba,16,malg._geefkortefilenaam(ba,_bestand.Naam),3,_hoofdclview._asview().getWidth()-Common.DipToCurrent(85),"SpecLabel");
_p.AddView(_bestandlabel.getObject(),Common.DipToCurrent(60),(int) (_y),_hoofdclview._asview().getWidth(),_bestandlabel.getHeight());
_bestandlabel.setTag(_bestand);
_bestandsicoon = new LabelWrapper();
_bestandsicoon.Initialize(ba,"");
// The icon is square and 4dip smaller than the label height; it sits 2dip left of the label and
// 2dip down.
_bestandsicoon.setHeight(_bestandlabel.getHeight()-Common.DipToCurrent(4));
_bestandsicoon.setWidth(_bestandlabel.getHeight()-Common.DipToCurrent(4));
_bestandsicoon.setBackground(malg._geefbetsandsicoon(ba,malg._geefextensie(ba,_bestand.Naam)).getObject());
// Icon for the file type, left of the file name
_p.AddView(_bestandsicoon.getObject(),_bestandlabel.getLeft()-_bestandsicoon.getWidth()-Common.DipToCurrent(2),(int) (Common.DipToCurrent(2)+_y),_bestandsicoon.getWidth(),_bestandsicoon.getHeight());
_y = _y+_bestandlabel.getHeight();
_p.setHeight((int) (_y));
 }
;
// Adds the finished panel to the list view.
malg._zetpanelopclview(ba,_hoofdclview,_p,_xui);
return "";
}
}
