/*
 * Builds and drives the app's main page: a drawer whose left panel holds a collapsible side menu
 * and whose centre panel hosts whichever screen is opened. Page creation loads the layouts, the
 * settings database and the user, then fills the menu through _vulsidebar, which calls
 * _addsetsidemenuitem once per row. Menu taps reach _drukopmenuitem_click, which passes the row
 * tag as a screen key to _openscherm; group taps toggle the shared _uitgeklaptemenuitems string,
 * save it and rebuild the menu. Several steps run as resumable state machines so they can sleep or
 * wait for another component's "complete" result without blocking. Most state is shared through
 * static fields of main and starter.
 */
package hh.bouw;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DesignerArgs;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import belromex.startactivityforresult.b4a.StartActivityForResultStatic;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page object that owns the drawer, the menu views and the search button; _initialize must run
 * before any other member because every method uses the ba it creates.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Decides what the back or close request does: with the drawer open it closes it, calls ExitClean
 * on main and lets the page close; with the drawer closed it opens it and keeps the page.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(hh.bouw.b4xmainpage parent) {
this.parent = parent;
}
hh.bouw.b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks so the loop runs it at once; a return either ends
    // the sub or suspends it until resume is called again with a result.
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
// The boolean passed to ReturnFromResumableSub is the answer: true lets the page close, false
// keeps it open.
if (parent._drawer._getleftopen()) { 
this.state = 3;
}
else {
this.state = 5;
}
break;

case 3:
// open drawer: close it and leave the app
this.state = 6;
parent._drawer._setleftopen(false);
Common.CallSubNew(ba, main.getObject(), "ExitClean");
Common.ReturnFromResumableSub(this, true);
return;

case 5:
// closed drawer: open it and keep the page
this.state = 6;
parent._drawer._setleftopen(true);
Common.ReturnFromResumableSub(this, false);
return;

case 6:
this.state = -1;
break;

default:
break;
}
}
}
}
/**
 * Sets up the page on creation: drawer, layouts, settings database, colours, user login, side
 * menu, the last opened order and, when no user is known, the account screen.
 */
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(hh.bouw.b4xmainpage parent, B4XViewWrapper _root1) {
this.parent = parent;
this._root1 = _root1;
}
hh.bouw.b4xmainpage parent;
B4XViewWrapper _root1;
/**
 * Drawer width in pixels handed to the drawer's initialize; stays 0 until the orientation check
 * sets it.
 */
int _openbreedte = 0;
hh.bouw.cerpcom _erp = null;
boolean _r = false;
hh.bouw.csql _s = null;
List _resent = null;
hh.bouw.malg._eigenschaptype _leg = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // Exceptions raised inside a case jump to the state held in catchState; when that is 0 the
        // exception is rethrown to the caller.
        try {
            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
parent._rootbx = _root1;
_openbreedte = 0;
break;

case 1:
// drawer width depends on the orientation
this.state = 6;
// Portrait means the screen is narrower than it is tall: on a 1080 by 2400 pixel screen the width
// is 90% of 1080, which is 972 pixels; in landscape it is 40% of the width.
if (Common.PerXToCurrent(100.0F, ba) < Common.PerYToCurrent(100.0F, ba)) { 
this.state = 3;
}
else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_openbreedte = Common.PerXToCurrent(90.0F, ba);
break;

case 5:
this.state = 6;
_openbreedte = Common.PerXToCurrent(40.0F, ba);
break;

case 6:
this.state = 7;
// The layouts have to be loaded before _zetpaneelkleuren colours the panels and labels; that call
// comes after malg._zetmodus, and _zetpaneelkleuren reads main._modus to pick the accent colour.
parent._drawer._initialize(ba, parent, "", _root1, _openbreedte);
parent._drawer._getcenterpanel().LoadLayout("MainPage", ba);
parent._drawer._getleftpanel().LoadLayout("sidebar", ba);
parent._instellingendatabase._initialize(ba);
malg._zetmodus(ba, parent._instellingendatabase);
parent._zetpaneelkleuren();
_erp = new hh.bouw.cerpcom();
_erp._initialize(ba);
// Suspends until the user loader raises "complete"; state 25 then continues with its result in
// result[0].
Common.WaitFor("complete", ba, this, _erp._laadgebruikerenwachtwoord(""));
this.state = 25;
return;

case 25:
this.state = 7;
_r = (Boolean) result[0];
// The menu is built only after the user is loaded, because _vulsidebar reads the rights markers
// from starter._gebruikersnaam.
parent._vulsidebar();
_s = new hh.bouw.csql();
_s._initialize(ba);
_resent = new List();
_resent = _s._geeflijsthistorie();
break;

case 7:
this.state = 21;
// With an empty history list no order is restored and the heading keeps its text.
if (_resent.getSize() > 0) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
break;

case 10:
this.state = 15;
// The read of the first history entry and the number parsing each have their own catch state, so a
// failure in the first is logged and the second step still runs.
this.catchState = 14;
this.state = 12;
break;

case 12:
this.state = 15;
this.catchState = 14;
_leg = (hh.bouw.malg._eigenschaptype) _resent.Get(0);
break;

case 14:
this.state = 15;
this.catchState = 0;
Common.LogImpl("38585248", BA.ObjectToString(Common.LastException(ba)), 0);
break;

case 15:
this.state = 20;
this.catchState = 0;
this.catchState = 19;
this.state = 17;
break;

case 17:
this.state = 20;
this.catchState = 19;
// Naam holds the order number as text: "1234" or "1234.0" both set the current order to 1234 and
// the heading to "Geopende order : 1234"; text that is not a number is logged and nothing changes.
main._huidigeordernummer = (int) Double.parseDouble(_leg.Naam);
parent._hoofdinglabel.setText(BA.ObjectToCharSequence("Geopende order : " + _leg.Naam));
break;

case 19:
this.state = 20;
this.catchState = 0;
Common.LogImpl("38585255", BA.ObjectToString(Common.LastException(ba)), 0);
break;

case 20:
this.state = 21;
this.catchState = 0;
break;

case 21:
// without a known user the account screen is opened
this.state = 24;
if (starter._gebruikersnaam.equals("") || starter._gebruikersnaam.toLowerCase().equals("null")) { 
this.state = 23;
}
break;

case 23:
this.state = 24;
parent._openscherm("Account");
break;

case 24:
this.state = -1;
break;

default:
break;
                }
            }
        } 
        catch (Exception e) {
            // A caught exception is stored with setLastException so the logging state can read it
            // through Common.LastException.
            if (catchState == 0)
                throw e;
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Fetches the messages and, if at least one is marked unread, creates and initializes a cberichten
 * instance; the result is null.
 */
public static class ResumableSub_laadberichten extends BA.ResumableSub {
public ResumableSub_laadberichten(hh.bouw.b4xmainpage parent) {
this.parent = parent;
}
hh.bouw.b4xmainpage parent;
boolean _nieuwbericht = false;
hh.bouw.cerpcom _ler = null;
List _berichten = null;
hh.bouw.malg._eigenschaptype _bericht = null;
hh.bouw.cberichten _br = null;
BA.IterableList berichtenGroup;
int berichtIndex;
int berichtCount;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_nieuwbericht = false;
_ler = new hh.bouw.cerpcom();
_ler._initialize(ba);
Common.WaitFor("complete", ba, this, _ler._geefberichten());
this.state = 12;
return;

case 12:
this.state = 1;
_berichten = (List) result[0];
break;

case 1:
this.state = 8;
// The loop runs over every message and does not stop at the first unread one, so the flag only
// records whether any was found.
berichtenGroup = _berichten;
berichtIndex = 0;
berichtCount = berichtenGroup.getSize();
this.state = 13;
break;

case 13:
this.state = 8;
// State 13 is the loop test and state 14 the increment; past the last index control moves to state
// 8.
if (berichtIndex < berichtCount) {
this.state = 3;
_bericht = (hh.bouw.malg._eigenschaptype) berichtenGroup.Get(berichtIndex);
}
break;

case 14:
this.state = 13;
berichtIndex++;
break;

case 3:
this.state = 4;
break;

case 4:
// "N" marks an unread message
this.state = 7;
if (_bericht.Waarde7.equals("N")) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_nieuwbericht = true;
break;

case 7:
this.state = 14;
break;

case 8:
this.state = 11;
// No unread message means nothing further happens.
if (_nieuwbericht) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
_br = new hh.bouw.cberichten();
_br._initialize(ba);
break;

case 11:
this.state = -1;
break;

default:
break;
}
}
}
}
/**
 * Opens the screen named by a key: clears the centre panel, closes the drawer, waits, records the
 * screen change in main, and then creates the screen object that matches the key.
 */
public static class ResumableSub_Openscherm extends BA.ResumableSub {
public ResumableSub_Openscherm(hh.bouw.b4xmainpage parent,String _ischerm) {
this.parent = parent;
this._ischerm = _ischerm;
}
hh.bouw.b4xmainpage parent;
String _ischerm;
hh.bouw.cinstellingen _ist = null;
hh.bouw.caccount _iacc = null;
hh.bouw.corder _s = null;
hh.bouw.cinformatie _i = null;
hh.bouw.coverzichten _o = null;
hh.bouw.cdeelsystemen _d = null;
hh.bouw.cfotos _f = null;
hh.bouw.cspecificatie _sp = null;
hh.bouw.cverslagen _bv = null;
hh.bouw.cplanning _pl = null;
hh.bouw.cberichten _br = null;
hh.bouw.crapport _rap = null;
hh.bouw.cmaandscherm _maand = null;
hh.bouw.cklokken _klokken = null;
hh.bouw.crechten _rechten = null;
String[] _gsischem = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
// An empty key ends the sub before anything is cleared or recorded.
if (_ischerm.equals("")) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
b4xpages._mainpage(ba)._middenpannel.RemoveAllViews();
parent._drawer._setleftopen(false);
// The 500 ms sleep lets the drawer close before the next screen is built; everything from state 87
// on runs after it.
Common.Sleep(ba, this, 500);
this.state = 87;
return;

case 87:
this.state = 7;
// These flags are reset for every key; screens that need the drawing list flag or the search
// button set them again below.
main._stopschermtimers = true;
main._vorigegeopendscherm = main._geopendscherm;
main._geopendscherm = _ischerm;
main._teleningenlijstactief = false;
parent._btzoek.setVisible(false);
// The search button is hidden with its default glyph, so a search target left from an earlier
// screen cannot be reached until a screen shows the button again.
parent._btzoek.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61442))));
break;

case 7:
// screen keys are the group prefix followed by the menu text
this.state = 86;
// The key is matched against the listed strings by position: a match at index n goes to case 9 +
// 2n, so "Account" (index 1) goes to case 11 and "109Rechten" (index 37) to case 83; any other key
// goes to case 85.
switch (BA.switchObjectToInt(_ischerm,"Instellingen","Account","101Nieuw","101Informatie","102Tekeningen","102Werkplaats tek","102Fotos","102Specificatie","102Mijn taken","104Bezoekverslagen","104Actiepunten","104Acties kantoor","104Taken monteur","104Klachten","104Opleveren","105Gereedschap","105Transport","105Materialen","105Monteurs","106Meer / minderwerk","106Inkopen","107Dropbox","107Beton","107Berekeningen","107planning / order","107Offerte","109Berichten","108(bijna) ongevalmelding","108LMRA","108Adreswijziging","108Inmeten","108VGM","109Planning uitvoerders","109Ploegensplanning","109Klokken","109(bijna) ongevalmelding","109Wensen en contact","109Rechten")) {
case 0: this.state = 9; break;
case 1: this.state = 11; break;
case 2: this.state = 13; break;
case 3: this.state = 15; break;
case 4: this.state = 17; break;
case 5: this.state = 19; break;
case 6: this.state = 21; break;
case 7: this.state = 23; break;
case 8: this.state = 25; break;
case 9: this.state = 27; break;
case 10: this.state = 29; break;
case 11: this.state = 31; break;
case 12: this.state = 33; break;
case 13: this.state = 35; break;
case 14: this.state = 37; break;
case 15: this.state = 39; break;
case 16: this.state = 41; break;
case 17: this.state = 43; break;
case 18: this.state = 45; break;
case 19: this.state = 47; break;
case 20: this.state = 49; break;
case 21: this.state = 51; break;
case 22: this.state = 53; break;
case 23: this.state = 55; break;
case 24: this.state = 57; break;
case 25: this.state = 59; break;
case 26: this.state = 61; break;
case 27: this.state = 63; break;
case 28: this.state = 65; break;
case 29: this.state = 67; break;
case 30: this.state = 69; break;
case 31: this.state = 71; break;
case 32: this.state = 73; break;
case 33: this.state = 75; break;
case 34: this.state = 77; break;
case 35: this.state = 79; break;
case 36: this.state = 81; break;
case 37: this.state = 83; break;
default: this.state = 85; break;
}
break;

case 9:
this.state = 86;
_ist = new hh.bouw.cinstellingen();
_ist._initialize(ba);
break;

case 11:
this.state = 86;
_iacc = new hh.bouw.caccount();
_iacc._initialize(ba);
break;

case 13:
this.state = 86;
// The photo link list is initialized and emptied before a new order screen is made.
starter._linkfotolijst.Initialize();
starter._linkfotolijst.Clear();
_s = new hh.bouw.corder();
_s._initialize(ba);
break;

case 15:
this.state = 86;
_i = new hh.bouw.cinformatie();
_i._initialize(ba);
break;

case 17:
this.state = 86;
main._teleningenlijstactief = true;
_o = new hh.bouw.coverzichten();
_o._initialize(ba);
parent._zoekscherm = _o;
// This screen uses its own search button glyph in place of the default set in state 87.
parent._btzoek.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61677))));
parent._btzoek.setVisible(true);
break;

case 19:
this.state = 86;
main._teleningenlijstactief = true;
_d = new hh.bouw.cdeelsystemen();
_d._initialize(ba);
break;

case 21:
this.state = 86;
_f = new hh.bouw.cfotos();
_f._initialize(ba);
break;

case 23:
this.state = 86;
_sp = new hh.bouw.cspecificatie();
_sp._initialize(ba);
// Screens stored in _zoekscherm receive "ZoekEvent" when the search button is tapped.
parent._zoekscherm = _sp;
parent._btzoek.setVisible(true);
break;

case 25:
this.state = 86;
_bv = new hh.bouw.cverslagen();
_bv._initialize(ba, "MijnTaken", true);
break;

case 27:
this.state = 86;
_bv = new hh.bouw.cverslagen();
_bv._initialize(ba, "Bezoek", false);
break;

case 29:
this.state = 86;
_bv = new hh.bouw.cverslagen();
_bv._initialize(ba, "ActieUitvoerder", false);
break;

case 31:
this.state = 86;
_bv = new hh.bouw.cverslagen();
_bv._initialize(ba, "ActieKantoor", false);
break;

case 33:
this.state = 86;
_bv = new hh.bouw.cverslagen();
_bv._initialize(ba, "TakenVoorMonteur", false);
break;

case 35:
this.state = 86;
_bv = new hh.bouw.cverslagen();
_bv._initialize(ba, "Klachten", false);
break;

case 37:
this.state = 86;
_bv = new hh.bouw.cverslagen();
_bv._initialize(ba, "Oplever", false);
break;

case 39:
this.state = 86;
_pl = new hh.bouw.cplanning();
_pl._initialize(ba, "Gereedschap");
parent._zoekscherm = _pl;
parent._btzoek.setVisible(true);
break;

case 41:
this.state = 86;
_pl = new hh.bouw.cplanning();
_pl._initialize(ba, "Transport");
parent._zoekscherm = _pl;
parent._btzoek.setVisible(true);
break;

case 43:
this.state = 86;
_pl = new hh.bouw.cplanning();
_pl._initialize(ba, "Planning");
parent._zoekscherm = _pl;
parent._btzoek.setVisible(true);
break;

case 45:
this.state = 86;
_pl = new hh.bouw.cplanning();
_pl._initialize(ba, "Personeel");
parent._zoekscherm = _pl;
parent._btzoek.setVisible(true);
break;

case 47:
this.state = 86;
_pl = new hh.bouw.cplanning();
_pl._initialize(ba, "Meerwerk");
parent._zoekscherm = _pl;
parent._btzoek.setVisible(true);
break;

case 49:
this.state = 86;
_pl = new hh.bouw.cplanning();
_pl._initialize(ba, "Inkopen");
parent._zoekscherm = _pl;
parent._btzoek.setVisible(true);
break;

case 51:
this.state = 86;
main._teleningenlijstactief = true;
_pl = new hh.bouw.cplanning();
_pl._initialize(ba, "Dropbox");
parent._zoekscherm = _pl;
parent._btzoek.setVisible(true);
break;

case 53:
this.state = 86;
_pl = new hh.bouw.cplanning();
_pl._initialize(ba, "Beton");
parent._zoekscherm = _pl;
parent._btzoek.setVisible(true);
break;

case 55:
this.state = 86;
_pl = new hh.bouw.cplanning();
_pl._initialize(ba, "Berekeningen");
parent._zoekscherm = _pl;
break;

case 57:
this.state = 86;
_pl = new hh.bouw.cplanning();
_pl._initialize(ba, "Order");
parent._zoekscherm = _pl;
parent._btzoek.setVisible(true);
break;

case 59:
this.state = 86;
_pl = new hh.bouw.cplanning();
_pl._initialize(ba, "Offerte");
parent._zoekscherm = _pl;
parent._btzoek.setVisible(true);
break;

case 61:
this.state = 86;
_br = new hh.bouw.cberichten();
_br._initialize(ba);
break;

case 63:
this.state = 86;
_rap = new hh.bouw.crapport();
// The number selects the report; keys can share one, for example both "(bijna) ongevalmelding"
// keys pass 23.
_rap._initialize(ba, 23, false);
break;

case 65:
this.state = 86;
_rap = new hh.bouw.crapport();
_rap._initialize(ba, 22, false);
break;

case 67:
this.state = 86;
_rap = new hh.bouw.crapport();
_rap._initialize(ba, 49, false);
break;

case 69:
this.state = 86;
_rap = new hh.bouw.crapport();
_rap._initialize(ba, 21, false);
break;

case 71:
this.state = 86;
_rap = new hh.bouw.crapport();
_rap._initialize(ba, 20, false);
break;

case 73:
this.state = 86;
_maand = new hh.bouw.cmaandscherm();
_maand._initialize(ba, "Uitvoerder");
break;

case 75:
this.state = 86;
_maand = new hh.bouw.cmaandscherm();
_maand._initialize(ba, "Monteurs");
break;

case 77:
this.state = 86;
_klokken = new hh.bouw.cklokken();
_klokken._initialize(ba);
break;

case 79:
this.state = 86;
_rap = new hh.bouw.crapport();
_rap._initialize(ba, 23, false);
break;

case 81:
this.state = 86;
_rap = new hh.bouw.crapport();
_rap._initialize(ba, 48, false);
break;

case 83:
this.state = 86;
_rechten = new hh.bouw.crechten();
_rechten._initialize(ba);
parent._zoekscherm = _rechten;
parent._btzoek.setVisible(true);
break;

case 85:
// other keys carry the report number between '#' signs
this.state = 86;
_gsischem = Regex.Split("#", _ischerm);
_rap = new hh.bouw.crapport();
// Key "110#12#Staal" splits into "110", "12" and "Staal", so report 12 is opened; the second part
// must parse as a number.
_rap._initialize(ba, (int) Double.parseDouble(_gsischem[1]), false);
break;

case 86:
this.state = -1;
break;

default:
break;
}
}
}
}
/**
 * Uploads photos and reports: stops the sservices service, hides the sync icon, uploads, restarts
 * the service and shows the icon again.
 */
public static class ResumableSub_Sync_Click extends BA.ResumableSub {
public ResumableSub_Sync_Click(hh.bouw.b4xmainpage parent) {
this.parent = parent;
}
hh.bouw.b4xmainpage parent;
hh.bouw.cuploaden _u = null;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
Common.StopService(ba, sservices.getObject());
// While the icon is hidden it cannot be tapped, so a second upload cannot start before this one
// ends.
parent._sync.setVisible(false);
Common.Sleep(ba, this, 1000);
this.state = 1;
return;

case 1:
this.state = -1;
_u = new hh.bouw.cuploaden();
_u._initialize(ba);
// Resumes in state 2 when the upload raises "complete"; the service is started again only after
// that.
Common.WaitFor("complete", ba, this, _u._fotosenverslagenuploaden());
this.state = 2;
return;

case 2:
this.state = -1;
_r = (Boolean) result[0];
Common.StartService(ba, sservices.getObject());
Common.Sleep(ba, this, 1000);
this.state = 3;
return;

case 3:
this.state = -1;
parent._sync.setVisible(true);
break;

default:
break;
        }
    }
}
}
/**
 * Method table shared by all instances; the first instance fills it and later ones reuse it.
 */
private static HashMap<String, Method> htSubs; 
/**
 * Creates this instance's BA once and then runs class_globals, directly by reflection in shell
 * mode or as an event otherwise.
 */
private void innerInitialize(BA ba) throws Exception {
    if (this.ba == null) {
        this.ba = new BA(ba, this, htSubs, "hh.bouw.b4xmainpage");
        if (htSubs == null) {
            this.ba.loadHtSubs(this.getClass());
            htSubs = this.ba.htSubs;
        }
    }
    if (BA.isShellModeRuntimeCheck(this.ba)) {
        this.getClass().getMethod("_class_globals", hh.bouw.b4xmainpage.class).invoke(this, new Object[] {null});
    } else {
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }
}
public Common __c = null;
public B4XViewWrapper _rootbx = null;
public B4XViewWrapper.XUI _xui = null;
public hh.bouw.b4xdrawer _drawer = null;
public PanelWrapper _bovenpannel = null;
public PanelWrapper _middenpannel = null;
public PanelWrapper _onderpannel = null;
public ScrollViewWrapper _sidescrolview = null;
public IME _ime = null;
public PanelWrapper _sidepanel = null;
public ImageViewWrapper _menuimageview = null;
public LabelWrapper _menulabel = null;
/**
 * Expanded menu groups as dash-wrapped three-digit prefixes, for example "-101--105-"; empty means
 * every group is collapsed.
 */
public String _uitgeklaptemenuitems = "";
public ImageViewWrapper _boven1imageview = null;
public hh.bouw.csql _instellingendatabase = null;
public ImageViewWrapper _instellingenimview = null;
public ImageViewWrapper _accountimview = null;
public LabelWrapper _hoofdinglabel = null;
public ProgressBarWrapper _pgwachten = null;
public Object _refreshobject = null;
public IntentWrapper _oldintent = null;
public ButtonWrapper _btzoek = null;
/**
 * Screen that receives "ZoekEvent" from the search button; set by _openscherm for screens with
 * search.
 */
public Object _zoekscherm = null;
public ImageViewWrapper _imageview1 = null;
public LabelWrapper _naamlabel = null;
public ImageViewWrapper _sync = null;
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
/**
 * Returns true for every key code.
 */
public boolean  _activity_keypress(int _keycode ) throws Exception{
return true;
}
public String  _accountimview_click() throws Exception{
_openscherm("Account");
return "";
}
public String  _activity_resume() throws Exception{
_ime.HideKeyboard(ba);
return "";
}
/**
 * Adds one row to the side menu: a row with an empty icon is a group header, any other row is an
 * item of the group given by _idprefix.
 */
public String  _addsetsidemenuitem(String _icoon,String _naam,String _eventnaam,String _idprefix) throws Exception{
PanelWrapper _gebruikgroep = null;
// Texts holding '#' are report rows; their ':' becomes ')' so it is not turned into an arrow
// below.
if (_naam.contains("#")) { 
_naam = _naam.replace(":",")");
 }
// items of a collapsed group are not shown
if (!_icoon.equals("") && Common.Not(_uitgeklaptemenuitems.contains("-"+_idprefix+"-"))) { 
return "";
 }
// A group header gets a down arrow when its group is collapsed and an up arrow when expanded: ":
// ORDER" with "-101-" stored becomes "▲ ORDER".
if (_icoon.equals("") && Common.Not(_uitgeklaptemenuitems.contains("-"+_idprefix+"-"))) { 
_naam = _naam.replace(":","\u25bc");
 }else {
_naam = _naam.replace(":","\u25b2");
 }
_gebruikgroep = new PanelWrapper();
// The event name routes taps to _drukopgroep_click or _drukopmenuitem_click, and group long taps
// to _drukopgroep_longclick.
_gebruikgroep.Initialize(ba,_eventnaam);
_gebruikgroep.setWidth(Common.DipToCurrent(300));
_gebruikgroep.setHeight(Common.DipToCurrent(40));
// the tag starts with the three-digit group prefix
_gebruikgroep.setTag(_idprefix+_naam);
if (_naam.contains("#")) { 
// shown text is the part after the second '#'
_naam = Regex.Split("#",_naam)[2];
 }
// The row is placed on the scroll view before its layout is loaded; the label and image view
// fields are styled right after that load.
malg._zetpanelopscrolview(ba,_sidescrolview,_gebruikgroep);
_gebruikgroep.LoadLayout("mnButtonMetIcoon",ba);
_menulabel.setHeight(Common.DipToCurrent(40));
_menulabel.setText(BA.ObjectToCharSequence(_naam));
_menulabel.setTextColor(Colors.White);
// Headers, recognised by their arrow, are bold at scaled size 20; other rows use scaled size 16.
if (!_naam.contains("\u25b2") && !_naam.contains("\u25bc")) { 
_menulabel.setTextSize((float) malg._teruggeschaaldeletterhoogte(ba,16.0));
 }else {
_menulabel.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_menulabel.setTextSize((float) malg._teruggeschaaldeletterhoogte(ba,20.0));
 }
if (!_icoon.equals("")) { 
// A missing icon file leaves the image view as it is; a file that fails to load is logged and the
// row is still added.
if (File.Exists(File.getDirAssets(),_icoon)) { 
try {
CanvasWrapper.BitmapWrapper _bmp = Common.LoadBitmap(File.getDirAssets(),_icoon);
_menuimageview.setBitmap(_bmp.getObject());
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("39240619",BA.ObjectToString(Common.LastException(ba)),0);
 }
 }
 }else {
// Header rows move the label to the left edge and hide the image view.
_menulabel.setLeft(0);
_menuimageview.setVisible(false);
 }
_gebruikgroep.setVisible(true);
return "";
}
/**
 * On each appearance, logs the notification tag of a new starting intent and sets the system bar
 * colours and flags on recent Android versions.
 */
public String  _b4xpage_appear() throws Exception{
IntentWrapper _intent1 = b4xpages._getnativeparent(ba,this).GetStartingIntent();
// Comparing with _oldintent makes each starting intent logged once, not on every appearance.
if (_intent1.IsInitialized() && !_intent1.equals(_oldintent)) { 
_oldintent = _intent1;
if (_intent1.HasExtra("Notification_Tag")) { 
Common.LogImpl("38388615","Activity started from notification. Tag: "+BA.ObjectToString(_intent1.GetExtra("Notification_Tag")),0);
 }
 }
// The status and navigation bar colour calls exist from SDK 21 on, so older devices skip this
// block.
if (Phone.getSdkVersion()>=21) { 
JavaObject _context = new JavaObject();
_context.InitializeContext(ba);
JavaObject _window = _context.RunMethodJO("getWindow",(Object[]) Common.Null);
// Drawing the system bar backgrounds on and the translucent status bar off lets the bar colours
// below take effect.
_window.RunMethod("addFlags",new Object[]{android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS});
_window.RunMethod("clearFlags",new Object[]{android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS});
_window.RunMethod("setStatusBarColor",new Object[]{-10478050});
_window.RunMethod("setNavigationBarColor",new Object[]{-10478050});
 }
// Sets flag 32 on the root view's system UI visibility from SDK 23 on.
if (Phone.getSdkVersion()>=23) { 
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_rootbx.getObject())).RunMethod("setSystemUiVisibility",new Object[]{32});
 }
return "";
}
/**
 * The two flags in main are set as a pair, one true and one false; _b4xpage_foreground sets them
 * the other way.
 */
public String  _b4xpage_background() throws Exception{
main._appicatieachtergrond = true;
main._applicatievoorgrond = false;
return "";
}
/**
 * Starts the close-request state machine and returns its wrapper so the caller can wait for the
 * boolean answer.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public void  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
new ResumableSub_B4XPage_Created(this,_root1).resume(ba, null);
}
public String  _b4xpage_foreground() throws Exception{
hh.bouw.cerpcom _erp = null;
main._applicatievoorgrond = true;
main._appicatieachtergrond = false;
try {
_erp = new hh.bouw.cerpcom();
_erp._initialize(ba);
// A failing version check is logged and does not stop the page from coming to the foreground.
_erp._controleerversienummer();
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("38519688",BA.ObjectToString(Common.LastException(ba)),0);
 }
return "";
}
public String  _boven1imageview_click() throws Exception{
_drawer._setleftopen(true);
return "";
}
/**
 * Exceptions from the search target, including one with no ZoekEvent, are logged and not rethrown.
 */
public String  _btzoek_click() throws Exception{
try {
Common.CallSubNew(ba,_zoekscherm,"ZoekEvent");
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("39764868",BA.ObjectToString(Common.LastException(ba)),0);
 }
return "";
}
/**
 * Gives every view field a fresh wrapper and resets the menu state to all groups collapsed.
 */
public String  _class_globals() throws Exception{
_rootbx = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_drawer = new hh.bouw.b4xdrawer();
_bovenpannel = new PanelWrapper();
_middenpannel = new PanelWrapper();
_onderpannel = new PanelWrapper();
_sidescrolview = new ScrollViewWrapper();
_ime = new IME();
_sidepanel = new PanelWrapper();
_menuimageview = new ImageViewWrapper();
_menulabel = new LabelWrapper();
_uitgeklaptemenuitems = "";
_boven1imageview = new ImageViewWrapper();
_instellingendatabase = new hh.bouw.csql();
_instellingenimview = new ImageViewWrapper();
_accountimview = new ImageViewWrapper();
_hoofdinglabel = new LabelWrapper();
_pgwachten = new ProgressBarWrapper();
_refreshobject = new Object();
_oldintent = new IntentWrapper();
_btzoek = new ButtonWrapper();
_zoekscherm = new Object();
_imageview1 = new ImageViewWrapper();
_naamlabel = new LabelWrapper();
_sync = new ImageViewWrapper();
return "";
}
/**
 * Toggles the tapped group open or closed, saves the state as the "Hoofdmenu" setting and rebuilds
 * the menu.
 */
public String  _drukopgroep_click() throws Exception{
PanelWrapper _groep = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) Common.Sender(ba));
// group prefix of the tag
String _naam = BA.ObjectToString(_groep.getTag()).substring(0,3);
// Starting from "-101-", tapping group 102 gives "-101--102-" and then tapping 101 gives "-102-".
if (_uitgeklaptemenuitems.contains("-"+_naam+"-")) { 
_uitgeklaptemenuitems = _uitgeklaptemenuitems.replace("-"+_naam+"-","");
 }else {
_uitgeklaptemenuitems = _uitgeklaptemenuitems+"-"+_naam+"-";
 }
// Saving before the rebuild matters because _vulsidebar reloads the expanded groups from the
// database.
_instellingendatabase._bewaareigenschap(malg._nieuweigenschap(ba,"Hoofdmenu",_uitgeklaptemenuitems,"Tekst","","","","","","","","",""));
_vulsidebar();
return "";
}
/**
 * Long tapping any group collapses all groups at once.
 */
public String  _drukopgroep_longclick() throws Exception{
_uitgeklaptemenuitems = "";
_instellingendatabase._bewaareigenschap(malg._nieuweigenschap(ba,"Hoofdmenu",_uitgeklaptemenuitems,"Tekst","","","","","","","","",""));
_vulsidebar();
return "";
}
public String  _drukopmenuitem_click() throws Exception{
try {
b4xpages._mainpage(ba)._middenpannel.RemoveAllViews();
PanelWrapper _panel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) Common.Sender(ba));
// The row tag is the screen key, for example "102Fotos" or "110#12#Staal"; a group header tag also
// starts with digits, but those rows route to _drukopgroep_click.
_openscherm(BA.ObjectToString(_panel.getTag()));
_drawer._setleftopen(false);
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("39437191",BA.ObjectToString(Common.LastException(ba)),0);
 }
return "";
}
public String  _hoofdinglabel_click() throws Exception{
_openscherm("101Nieuw");
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _instellingenimview_click() throws Exception{
_openscherm("Instellingen");
return "";
}
/**
 * True when the night bits of the configuration's uiMode equal UI_MODE_NIGHT_YES.
 */
public boolean  _isnightmode() throws Exception{
JavaObject _context = new JavaObject();
_context.InitializeContext(ba);
return Bit.And((int) BA.ObjectToNumber(_context.RunMethodJO("getResources",(Object[]) Common.Null).RunMethodJO("getConfiguration",(Object[]) Common.Null).GetField("uiMode")),android.content.res.Configuration.UI_MODE_NIGHT_MASK)==android.content.res.Configuration.UI_MODE_NIGHT_YES;
}
/**
 * Starts the message check and returns its wrapper; _vulsidebar calls it without waiting.
 */
public Common.ResumableSubWrapper  _laadberichten() throws Exception{
ResumableSub_laadberichten rsub = new ResumableSub_laadberichten(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public void  _openscherm(String _ischerm) throws Exception{
new ResumableSub_Openscherm(this,_ischerm).resume(ba, null);
}
/**
 * Designer script helper: on the first run only, rotates the view given as argument 1 by the
 * number in argument 0.
 */
public String  _rotateview(DesignerArgs _args) throws Exception{
if (_args.getFirstRun()) { 
B4XViewWrapper _v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _args.GetViewFromArgs(1));
_v.setRotation((float) BA.ObjectToNumber(_args.getArguments().Get(0)));
 }
return "";
}
public void  _sync_click() throws Exception{
new ResumableSub_Sync_Click(this).resume(ba, null);
}
public String  _terugimview_click() throws Exception{
_drawer._setleftopen(false);
return "";
}
/**
 * Rebuilds the side menu from scratch for the current user: rights come from markers in the user
 * name, expanded groups from the database, and WKB report rows from starter's list.
 */
public String  _vulsidebar() throws Exception{
boolean _islidwerf = false;
boolean _isxuitvoerder = false;
boolean _isklok = false;
boolean _isenquetist = false;
hh.bouw.malg._typewkbveslag _ws = null;
_naamlabel.setText(BA.ObjectToCharSequence(starter._gebruikersomschrijving));
// rights are encoded as markers in the user name
_islidwerf = starter._gebruikersnaam.toLowerCase().contains("(d)");
_isxuitvoerder = starter._gebruikersnaam.toLowerCase().contains("(u)");
_isklok = starter._gebruikersnaam.toLowerCase().contains("(k)");
_isenquetist = starter._gebruikersnaam.toLowerCase().contains("(-m)");
_sidescrolview.setEnabled(false);
_sidescrolview.setVisible(false);
// The stored setting decides which groups are expanded; _addsetsidemenuitem skips item rows whose
// prefix is missing from it.
_uitgeklaptemenuitems = _instellingendatabase._laadeigenschap("Hoofdmenu").Waarde;
_sidescrolview.getPanel().RemoveAllViews();
// This user gets an empty menu and the scroll view stays hidden and disabled.
if (starter._gebruikersomschrijving.equals("Zonder Rechten")) { 
return "";
 }
// Group headers pass an empty icon and the group's three-digit prefix, which must be three digits
// because _drukopgroep_click reads the first three tag characters.
_addsetsidemenuitem("",": ORDER","DrukOpGroep",BA.NumberToString(101));
_addsetsidemenuitem("mnopenorder.png","Nieuw","DrukOpMenuItem",BA.NumberToString(101));
_addsetsidemenuitem("mnorderinformatie.png","Informatie","DrukOpMenuItem",BA.NumberToString(101));
_addsetsidemenuitem("","  : MONTAGE","DrukOpGroep",BA.NumberToString(102));
_addsetsidemenuitem("mntekeningen.png","Tekeningen","DrukOpMenuItem",BA.NumberToString(102));
_addsetsidemenuitem("mntekeningendeel.png","Werkplaats tek","DrukOpMenuItem",BA.NumberToString(102));
_addsetsidemenuitem("mnfotos.png","Fotos","DrukOpMenuItem",BA.NumberToString(102));
_addsetsidemenuitem("mnspecificatie.png","Specificatie","DrukOpMenuItem",BA.NumberToString(102));
_addsetsidemenuitem("mntaakmonteur.png","Mijn taken","DrukOpMenuItem",BA.NumberToString(102));
if (_isxuitvoerder) { 
_addsetsidemenuitem("","  : UITVOERING","DrukOpGroep",BA.NumberToString(104));
_addsetsidemenuitem("mnbezoeken.png","Bezoekverslagen","DrukOpMenuItem",BA.NumberToString(104));
_addsetsidemenuitem("mnactiepunt.png","Actiepunten","DrukOpMenuItem",BA.NumberToString(104));
_addsetsidemenuitem("mnactiepunt.png","Acties kantoor","DrukOpMenuItem",BA.NumberToString(104));
if (Common.Not(_isenquetist)) { 
_addsetsidemenuitem("mntaakmonteur.png","Taken monteur","DrukOpMenuItem",BA.NumberToString(104));
 }
_addsetsidemenuitem("mnklacht.png","Klachten","DrukOpMenuItem",BA.NumberToString(104));
_addsetsidemenuitem("mnopleveren.png","Opleveren","DrukOpMenuItem",BA.NumberToString(104));
 }
_addsetsidemenuitem("","  : PLANNING","DrukOpGroep",BA.NumberToString(105));
_addsetsidemenuitem("mnplanningmaterialen.png","Materialen","DrukOpMenuItem",BA.NumberToString(105));
_addsetsidemenuitem("mnplanningtransport.png","Transport","DrukOpMenuItem",BA.NumberToString(105));
_addsetsidemenuitem("mnplanninginzet.png","Gereedschap","DrukOpMenuItem",BA.NumberToString(105));
_addsetsidemenuitem("mnpers.png","Monteurs","DrukOpMenuItem",BA.NumberToString(105));
if (_isxuitvoerder) { 
_addsetsidemenuitem("","  : FINANCIEEL","DrukOpGroep",BA.NumberToString(106));
_addsetsidemenuitem("mnmeerminder.png","Meer / minderwerk","DrukOpMenuItem",BA.NumberToString(106));
_addsetsidemenuitem("mninkopen.png","Inkopen","DrukOpMenuItem",BA.NumberToString(106));
 }
// The file group appears if the user has either marker; its items then depend on which marker is
// present.
if (_islidwerf || _isxuitvoerder) { 
_addsetsidemenuitem("","  : BESTANDEN","DrukOpGroep",BA.NumberToString(107));
if (_islidwerf) { 
_addsetsidemenuitem("mnbestanddropbox.png","Dropbox","DrukOpMenuItem",BA.NumberToString(107));
 }
if (_isxuitvoerder) { 
_addsetsidemenuitem("mnbestandenbeton.png","Beton","DrukOpMenuItem",BA.NumberToString(107));
_addsetsidemenuitem("mnbestandberekening.png","Berekeningen","DrukOpMenuItem",BA.NumberToString(107));
_addsetsidemenuitem("mnbestandorder.png","planning / order","DrukOpMenuItem",BA.NumberToString(107));
_addsetsidemenuitem("mnbestandofferte.png","Offerte","DrukOpMenuItem",BA.NumberToString(107));
 }
 }
_addsetsidemenuitem("","  : RAPPORTEREN","DrukOpGroep",BA.NumberToString(108));
_addsetsidemenuitem("mnmrla.png","LMRA","DrukOpMenuItem",BA.NumberToString(108));
_addsetsidemenuitem("mnnogrisicomelding.png","(bijna) ongevalmelding","DrukOpMenuItem",BA.NumberToString(108));
if (_isxuitvoerder) { 
_addsetsidemenuitem("mnrapportinmeet.png","Inmeten","DrukOpMenuItem",BA.NumberToString(108));
_addsetsidemenuitem("mnrapportadres.png","Adreswijziging","DrukOpMenuItem",BA.NumberToString(108));
 }
_addsetsidemenuitem("mnrapportchecklist.png","VGM","DrukOpMenuItem",BA.NumberToString(108));
if (_isxuitvoerder) { 
try {
// The WKB group is only built when the marker file exists in the internal cache.
if (File.Exists(File.getDirInternalCache(),"isWKBordernummer")) { 
if (Common.Not(starter._lijstwkbverslagen.IsInitialized())) { 
// reports not loaded yet: open the order information screen instead
main._huidigeordernummer = (int) Double.parseDouble(File.ReadString(File.getDirInternalCache(),"isWKBordernummer"));
new hh.bouw.cinformatie()._initialize(ba);
return "";
 }
_addsetsidemenuitem("","  : WKB","DrukOpGroep",BA.NumberToString(110));
// Sorts starter's list in place by Nummer ascending, so rows appear in number order.
starter._lijstwkbverslagen.SortType("Nummer",true);
BA.IterableList _verslagen = starter._lijstwkbverslagen;
int _aantal = _verslagen.getSize();
for (int _index = 0; _index < _aantal; _index++) {
_ws = (hh.bouw.malg._typewkbveslag) _verslagen.Get(_index);
String _punticoon;
// Status 0, 1 and 2 each pick an icon; any other status gives an empty icon, so the row is built
// like a header without an image.
switch (BA.switchObjectToInt(_ws.Enquetestatus, 0, 1, 2)) {
case 0:
_punticoon = "mnpunt.png";
break;
case 1:
_punticoon = "mnpuntg.png";
break;
case 2:
_punticoon = "mnpuntn.png";
break;
default:
_punticoon = "";
break;
}
// Report 12 with short text "Staal" becomes "#12#Staal" and, with prefix 110, the tag
// "110#12#Staal", which _openscherm splits to open report 12.
_addsetsidemenuitem(_punticoon,"#"+BA.NumberToString(_ws.Nummer)+"#"+_ws.OmschrijvingKort,"DrukOpMenuItem",BA.NumberToString(110));
 }
 }
 } catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("39109613",BA.ObjectToString(Common.LastException(ba)),0);
 }
 }
_addsetsidemenuitem("",": PERSOONLIJK","DrukOpGroep",BA.NumberToString(109));
if (_isxuitvoerder) { 
_addsetsidemenuitem("mnnoguitvoerplanning.png","Planning uitvoerders","DrukOpMenuItem",BA.NumberToString(109));
_addsetsidemenuitem("mnnogmonteurs.png","Ploegensplanning","DrukOpMenuItem",BA.NumberToString(109));
 }
_addsetsidemenuitem("mnnogwensen.png","Wensen en contact","DrukOpMenuItem",BA.NumberToString(109));
if (_isklok) { 
_addsetsidemenuitem("mnnogklokken.png","Klokken","DrukOpMenuItem",BA.NumberToString(109));
 }
_addsetsidemenuitem("mnberichten.png","Berichten","DrukOpMenuItem",BA.NumberToString(109));
// The rights screen is listed only for user ids 8 and 407.
if (starter._gebruikersid.equals(BA.NumberToString(8)) || starter._gebruikersid.equals(BA.NumberToString(407))) { 
_addsetsidemenuitem("mnrechten.png","Rechten","DrukOpMenuItem",BA.NumberToString(109));
 }
_sidescrolview.setEnabled(true);
_sidescrolview.setVisible(true);
// The scroll view is enabled and shown only once all rows are added.
_laadberichten();
return "";
}
/**
 * Applies the accent colour for the current mode to the panels and search button, sizes and
 * colours the heading, rescales the name label, and sets the centre panel background image.
 */
public String  _zetpaneelkleuren() throws Exception{
CanvasWrapper.BitmapWrapper _bmp = null;
BitmapDrawable _bmd = null;
// The colour is taken from main._accentkleur at index main._modus, so the list needs an entry for
// every mode.
_bovenpannel.setColor((int) BA.ObjectToNumber(main._accentkleur.Get(main._modus)));
_onderpannel.setColor((int) BA.ObjectToNumber(main._accentkleur.Get(main._modus)));
_sidepanel.setColor((int) BA.ObjectToNumber(main._accentkleur.Get(main._modus)));
malg._zetaccentkleur(ba,_btzoek.getObject(),true);
_btzoek.setTextColor(Colors.Yellow);
_hoofdinglabel.setHeight(Common.DipToCurrent(15));
malg._zetlabelhoogte(ba,_hoofdinglabel);
malg._zdethoofdingkleur(ba,_hoofdinglabel.getObject(),false);
_naamlabel.setTextSize((float) malg._teruggeschaaldeletterhoogte(ba,_naamlabel.getTextSize()));
_bmp = new CanvasWrapper.BitmapWrapper();
// main.png is scaled to the centre panel's current size keeping its aspect ratio and then centred,
// so the panel must already have its size.
_bmp.InitializeResize(File.getDirAssets(),"main.png",_middenpannel.getWidth(),_middenpannel.getHeight(),true);
_bmd = new BitmapDrawable();
_bmd.Initialize(_bmp.getObject());
_bmd.setGravity(Gravity.CENTER);
_middenpannel.setBackground(_bmd.getObject());
return "";
}
/**
 * Dispatches three subs by name directly; any other name returns the SubNotFound marker.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ACTIVITY_KEYPRESS"))
	return _activity_keypress(((Number)args[0]).intValue());
if (BA.fastSubCompare(sub, "VULSIDEBAR"))
	return _vulsidebar();
if (BA.fastSubCompare(sub, "ZETPANEELKLEUREN"))
	return _zetpaneelkleuren();
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty handler for the "complete" event.
 */
public void _complete(boolean _result) throws Exception{
}
}
