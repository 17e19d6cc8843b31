/*
 * Builds an order-information screen inside the main page and fills a custom list view with one
 * tappable panel per order property. _vulinfoscherm runs as a resumable state machine: it loads
 * the layout, waits for the property list of main._huidigeordernummer, then awaits _zetnieuweknop
 * for each item in turn. While looping it collects location parts into _geouri and a history line
 * that is saved at the end. Each panel carries its property as its tag, so _infoknop_click can
 * dial, route or mail from it. _initialize must run first; _refresh and the swipe event rebuild
 * the screen with a forced reload.
 */
package hh.bouw;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import belromex.startactivityforresult.b4a.StartActivityForResultStatic;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cinformatie extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Method table shared by every instance; it is filled once, by the first innerInitialize.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public customlistview _hoofdclview = null;
	public LabelWrapper _eigenschaplabel = null;
	public LabelWrapper _icoonlabel = null;
	public LabelWrapper _waardelabel = null;
	/**
	 * Reset to "geo:0,0?q=" at the start of each fill and extended with an address or coordinates.
	 * The Route action of _infoknop_click reads whatever the last fill left here.
	 */
	public String _geouri = "";
	/**
	 * Re-initialized at the end of every fill with the "Swipe" event prefix, so its refresh
	 * requests reach _swipe_refreshrequested.
	 */
	public clvswipe _swipe = null;
	public ProgressBarWrapper _progressbar1 = null;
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
	 * Creates the BA only once per instance, then runs class_globals, through reflection in shell
	 * mode and as a raised event otherwise. That recreates the view wrappers, so fields set before
	 * this call are replaced.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "hh.bouw.cinformatie");
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba))
			this.getClass().getMethod("_class_globals", cinformatie.class).invoke(this, new Object[] {null});
		else
			this.ba.raiseEvent2(null, true, "class_globals", false);
	}

/**
 * Reached only through callSub and returns an empty string.
 */
public String  _b4xpage_created (anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
return "";
}
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_hoofdclview = new customlistview();
_eigenschaplabel = new LabelWrapper();
_icoonlabel = new LabelWrapper();
_waardelabel = new LabelWrapper();
_geouri = "";
_swipe = new clvswipe();
_progressbar1 = new ProgressBarWrapper();
return "";
}
/**
 * The sender is the panel built in _zetnieuweknop, and its tag holds the property. Waarde2 was set
 * there from the property name; any other value matches no case and nothing happens.
 */
public String  _infoknop_click() throws Exception{
PanelWrapper _sender = null;
malg._eigenschaptype _e = null;
String _telefoon = "";
IntentWrapper _ii = null;
IntentWrapper _n = null;
_sender = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Sender(ba))));
_e = (malg._eigenschaptype)(_sender.getTag());
switch (BA.switchObjectToInt(_e.Waarde2,"Telefoon","Route","Mail")) {
case 0:
_telefoon = _e.Waarde1;
// Separators are removed before the check. For example, "06-12 34.56,78" becomes "0612345678",
// which is numeric and 10 characters long, so it is dialled. Any other result length starts no
// activity.
_telefoon = _telefoon.replace("-","");
_telefoon = _telefoon.replace(".","");
_telefoon = _telefoon.replace(",","");
_telefoon = _telefoon.replace(" ","");
if (Common.IsNumber(_telefoon) && _telefoon.length()==10) { 
_ii = new IntentWrapper();
_ii.Initialize("android.intent.action.DIAL","tel:"+_telefoon);
Common.StartActivity(ba,(Object)(_ii.getObject()));
 };
 break;
case 1:
_n = new IntentWrapper();
// Uses the geo URI assembled during the last fill, not this property's own value.
_n.Initialize("android.intent.action.VIEW",_geouri);
_n.SetComponent("googlemaps");
Common.StartActivity(ba,(Object)(_n.getObject()));
 break;
case 2:
_e.Waarde1.trim();
_n = new IntentWrapper();
_n.Initialize("android.intent.action.SENDTO","mailto:"+_e.Waarde1.trim());
// The subject carries the current order number, and the body is empty.
_n.PutExtra("android.intent.extra.SUBJECT","Betreft order: "+BA.NumberToString(main._huidigeordernummer));
_n.PutExtra("android.intent.extra.TEXT",(Object)(""));
Common.StartActivity(ba,(Object)(_n.getObject()));
 break;
}
;
return "";
}
/**
 * Shows a short toast built from the property value held in the sender's tag.
 */
public String  _infoknop_longclick() throws Exception{
PanelWrapper _sender = null;
malg._eigenschaptype _e = null;
_sender = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Sender(ba))));
_e = (malg._eigenschaptype)(_sender.getTag());
Common.ToastMessageShow(BA.ObjectToCharSequence(_e.Waarde1+"in klembord geplaatst"),Common.False);
return "";
}
/**
 * Fills the screen without forcing a reload, then returns this instance.
 */
public Object  _initialize(BA ba) throws Exception{
innerInitialize(ba);
_vulinfoscherm(Common.False);
return this;
}
public String  _refresh() throws Exception{
_vulinfoscherm(Common.True);
return "";
}
/**
 * _vulinfoscherm returns once its state machine reaches the first wait. This means
 * _refreshcompleted runs before the new list arrives.
 */
public String  _swipe_refreshrequested() throws Exception{
_vulinfoscherm(Common.True);
_swipe._refreshcompleted();
return "";
}
/**
 * Starts the state machine. The caller continues as soon as the first Wait For is reached.
 */
public void  _vulinfoscherm(boolean _iopdringen) throws Exception{
ResumableSub_VulInfoscherm rsub = new ResumableSub_VulInfoscherm(this,_iopdringen);
rsub.resume(ba, null);
}
/**
 * Locals live as fields here so that they survive each return at a Wait For. The state field
 * selects where resume continues.
 */
public static class ResumableSub_VulInfoscherm extends BA.ResumableSub {
public ResumableSub_VulInfoscherm(hh.bouw.cinformatie parent,boolean _iopdringen) {
this.parent = parent;
this._iopdringen = _iopdringen;
}
hh.bouw.cinformatie parent;
boolean _iopdringen;
BA.IterableList group;
int groupLen;
int index;
String _lokatieplanning = "";
String _lokatieadres = "";
String _historietekst = "";
cerpcom _e = null;
List _lijst = null;
malg._eigenschaptype _eigenschap = null;
boolean _r = false;
csql _s = null;
B4XViewWrapper _pulltorefreshpanel = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // state machine generated from the Wait For calls
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_lokatieplanning = "";
_lokatieadres = "";
parent._geouri = "geo:0,0?q=";
// Registers this instance with the main page as the object to refresh.
b4xpages._mainpage(ba)._refreshobject = parent;
// Turns the busy indicator on; state 31 turns it off again.
malg._wachten(ba,Common.True);
_historietekst = "";
// The middle panel is cleared before the layout is loaded. Loading it binds _hoofdclview and the
// labels used by later steps.
b4xpages._mainpage(ba)._middenpannel.RemoveAllViews();
b4xpages._mainpage(ba)._middenpannel.LoadLayout("schrmInformatie",ba);
parent._hoofdclview._asview().setColor((int)(BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus))));
_e = new cerpcom();
_e._initialize(ba);
// Passes _iopdringen through to the list request, then suspends. The list arrives in result[0]
// when the "complete" event fires and the sub resumes at state 32.
Common.WaitFor("complete", ba, this, _e._geeflijstordereigenschappenindb(BA.NumberToString(main._huidigeordernummer),_iopdringen));
this.state = 32;
return;
case 32:
this.state = 1;
_lijst = (List) result[0];
b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("Gegevens order: "+BA.NumberToString(main._huidigeordernummer)));
if (true) break;

case 1:
this.state = 28;
// States 1, 33 and 34 form a for-each loop over the list. Index and length are stored in fields so
// the loop can resume after each wait.
group = _lijst;
index = 0;
groupLen = group.getSize();
this.state = 33;
if (true) break;

case 33:
this.state = 28;
if (index < groupLen) {
this.state = 3;
_eigenschap = (malg._eigenschaptype)(group.Get(index));}
if (true) break;

case 34:
this.state = 33;
index++;
if (true) break;

case 3:
this.state = 4;
// Waiting for each panel before taking the next keeps the panels in list order. It also keeps the
// shared label fields from being overwritten mid-build.
Common.WaitFor("complete", ba, this, parent._zetnieuweknop(_eigenschap));
this.state = 35;
return;
case 35:
this.state = 4;
_r = (Boolean) result[0];
if (true) break;

case 4:
this.state = 27;
// The location fields build up in list order. Address parts join with commas, e.g. MontageAdres
// "Straat 1" then MontagePC "1234AB" gives "Straat 1,1234AB", and Lengtegraad "5.1" then
// Breedtegraad "52.0" gives "52.0,5.1". lengtebreedtegraadbepaling must come after the fields it
// uses.
switch (BA.switchObjectToInt(_eigenschap.Naam,"ordernr","MontagePlaats","MontageAdres","MontagePC","MontagePlaats","Lengtegraad","Breedtegraad","lengtebreedtegraadbepaling")) {
case 0: {
this.state = 6;
if (true) break;
}
case 1: {
this.state = 8;
if (true) break;
}
case 2: {
this.state = 10;
if (true) break;
}
case 3: {
this.state = 12;
if (true) break;
}
case 4: {
this.state = 14;
if (true) break;
}
case 5: {
this.state = 16;
if (true) break;
}
case 6: {
this.state = 18;
if (true) break;
}
case 7: {
this.state = 20;
if (true) break;
}
}
if (true) break;

case 6:
this.state = 27;
String s = _eigenschap.Waarde1;
// Replaces any earlier history text instead of appending to it.
_historietekst = "Order nr: "+s+"\n";
 if (true) break;

case 8:
this.state = 27;
_historietekst = _historietekst+"Te : "+_eigenschap.Waarde1;
 if (true) break;

case 10:
this.state = 27;
_lokatieadres = _eigenschap.Waarde1;
 if (true) break;

case 12:
this.state = 27;
_lokatieadres = _lokatieadres+","+_eigenschap.Waarde1;
 if (true) break;

case 14:
this.state = 27;
_lokatieadres = _lokatieadres+","+_eigenschap.Waarde1;
 if (true) break;

case 16:
this.state = 27;
_lokatieplanning = _eigenschap.Waarde1;
 if (true) break;

case 18:
this.state = 27;
_lokatieplanning = _eigenschap.Waarde1+","+_lokatieplanning;
 if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = 26;
// "Locatie uit adres" picks the joined address. Any other value picks the joined coordinates.
// Either is appended to the geo URI as it stands at this point, e.g. "geo:0,0?q=52.0,5.1".
if (_eigenschap.Waarde1.equals("Locatie uit adres")) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 26;
parent._geouri = parent._geouri+_lokatieadres;
 if (true) break;

case 25:
this.state = 26;
parent._geouri = parent._geouri+_lokatieplanning;
 if (true) break;

case 26:
this.state = 27;
 if (true) break;

case 27:
this.state = 34;
 if (true) break;

case 28:
this.state = 31;
// Saves only when there is text that does not end with the place prefix. For example, "Order nr:
// 12\nTe : " from an empty place value is not saved.
if (_historietekst.equals("") == false && Common.Not(_historietekst.endsWith("Te : "))) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
_s = new csql();
_s._initialize(ba);
_s._bewaarhistory("Historie",BA.NumberToString(main._huidigeordernummer),_historietekst);
 if (true) break;

case 31:
this.state = -1;
malg._wachten(ba,Common.False);
// Hooks swipe handling onto the freshly loaded list view. This is repeated on each fill because
// the layout was reloaded.
parent._swipe._initialize(ba,parent._hoofdclview,parent,"Swipe");
_pulltorefreshpanel = new B4XViewWrapper();
_pulltorefreshpanel = B4XViewWrapper.XUI.CreatePanel(ba,"");
// The pull-to-refresh panel spans 100% of the screen width and is main._swiphoogte pixels high.
_pulltorefreshpanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),Common.PerXToCurrent(100.0F, ba),(int) (main._swiphoogte));
_pulltorefreshpanel.LoadLayout("PullToRefresh",ba);
parent._swipe._setpulltorefreshpanel(_pulltorefreshpanel);
if (true) break;

}
}

}
}
/**
 * Returns the running sub wrapped, so the caller's Wait For "complete" receives its True result.
 */
public Common.ResumableSubWrapper  _zetnieuweknop(final malg._eigenschaptype _eigenschap) throws Exception{
ResumableSub_ZetNieuweKnop rsub = new ResumableSub_ZetNieuweKnop(this,_eigenschap);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ZetNieuweKnop extends BA.ResumableSub {
public ResumableSub_ZetNieuweKnop(hh.bouw.cinformatie parent,malg._eigenschaptype _eigenschap) {
this.parent = parent;
this._eigenschap = _eigenschap;
}
hh.bouw.cinformatie parent;
malg._eigenschaptype _eigenschap;
PanelWrapper _p = null;
cerpcom _verp = null;
List _wkblijst = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 28;
// An empty value adds no panel, but the sub still completes with True.
if (_eigenschap.Waarde1.equals("") == false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_p = new PanelWrapper();
// The "Infoknop" event prefix routes this panel's click and long click to _infoknop_click and
// _infoknop_longclick.
_p.Initialize(ba,"Infoknop");
_p.setHeight(Common.DipToCurrent((int) (100)));
_p.setWidth(parent._hoofdclview._asview().getWidth());
// Loading the layout rebinds the shared label fields to this panel's labels. All the label changes
// below must therefore follow it, and they affect only this panel.
_p.LoadLayout("knEigenschap",ba);
// the tag lets the click handlers read the property back
_p.setTag((Object)(_eigenschap));
_p.setColor((int)(BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus))));
parent._eigenschaplabel.setText(BA.ObjectToCharSequence("  "+_eigenschap.Waarde));
parent._waardelabel.setText(BA.ObjectToCharSequence(_eigenschap.Waarde1));
malg._zetkleur(ba,(Object)(parent._eigenschaplabel.getObject()),Common.True);
malg._zetkleur(ba,(Object)(parent._waardelabel.getObject()),Common.True);
malg._zetaccentkleur(ba,(Object)(parent._icoonlabel.getObject()),Common.True);
malg._zetlabelhoogte(ba,parent._eigenschaplabel);
malg._zetlabelhoogte(ba,parent._waardelabel);
if (true) break;

case 4:
this.state = 17;
// A WKB property with value "Ja" greys the panel, sets the starter flag and records the order
// number in a cache file. It then waits for the current report types with a forced load and stores
// them in starter before the side bar is refilled.
if (_eigenschap.Waarde.equals("WKB") && _eigenschap.Waarde1.equals("Ja")) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 17;
_p.setColor((int)(BA.ObjectToNumber(main._achtergrondkleurgrijs.Get(main._modus))));
parent._eigenschaplabel.setColor(Colors.Transparent);
parent._waardelabel.setColor(Colors.Transparent);
parent._icoonlabel.setColor(Colors.Transparent);
starter._iswkbordernummer = Common.True;
File.WriteString(File.getDirInternalCache(),"isWKBordernummer",BA.NumberToString(main._huidigeordernummer));
_verp = new cerpcom();
_verp._initialize(ba);
Common.WaitFor("complete", ba, this, _verp._geefactueleverslagtypes(BA.NumberToString(main._huidigeordernummer),Common.True));
this.state = 29;
return;
case 29:
this.state = 17;
_wkblijst = (List) result[0];
starter._lijstwkbverslagen = _wkblijst;
Common.CallSubNew(ba,(Object)(b4xpages._mainpage(ba)),"VulSideBar");
 if (true) break;

case 8:
this.state = 9;
if (true) break;

case 9:
this.state = 16;
// A WKB property with any other value clears the flag and removes the cache file if present.
// Non-WKB properties touch neither.
if (_eigenschap.Waarde.equals("WKB")) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
starter._iswkbordernummer = Common.False;
 if (true) break;

case 12:
this.state = 15;
if (File.Exists(File.getDirInternalCache(),"isWKBordernummer")) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
File.Delete(File.getDirInternalCache(),"isWKBordernummer");
 if (true) break;

case 15:
this.state = 16;
Common.CallSubNew(ba,(Object)(b4xpages._mainpage(ba)),"VulSideBar");
 if (true) break;

case 16:
this.state = 17;
 if (true) break;

case 17:
this.state = 18;
// stretch the panel to fit both labels
_p.setHeight((int) (parent._eigenschaplabel.getHeight()+parent._waardelabel.getHeight()+Common.DipToCurrent((int) (2))));
parent._eigenschaplabel.setTop((int) (0));
parent._waardelabel.setTop(parent._eigenschaplabel.getHeight());
if (true) break;

case 18:
this.state = 21;
// The three name checks run in sequence. A later match overwrites the icon and Waarde2 of an
// earlier one; for example, a name containing both "telefoon" and "mail" ends as "Mail".
if (_eigenschap.Waarde.toLowerCase().contains("mobiel") || _eigenschap.Waarde.toLowerCase().contains("telefoon")) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
parent._icoonlabel.setText(BA.ObjectToCharSequence(BA.ObjectToChar(Common.Chr((int) (0xf098)))));
_eigenschap.Waarde2 = "Telefoon";
 if (true) break;

case 21:
this.state = 24;
if (_eigenschap.Waarde.toLowerCase().contains("route") || _eigenschap.Waarde.toLowerCase().contains("exact")) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
parent._icoonlabel.setText(BA.ObjectToCharSequence(BA.ObjectToChar(Common.Chr((int) (0xf1b9)))));
_eigenschap.Waarde2 = "Route";
 if (true) break;

case 24:
this.state = 27;
if (_eigenschap.Waarde.toLowerCase().contains("mail")) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
parent._icoonlabel.setText(BA.ObjectToCharSequence(BA.ObjectToChar(Common.Chr((int) (0xf0e0)))));
_eigenschap.Waarde2 = "Mail";
 if (true) break;

case 27:
this.state = 28;
// Places the icon directly below the name label, at the same height as that label.
parent._icoonlabel.setTop(parent._eigenschaplabel.getTop()+parent._eigenschaplabel.getHeight());
parent._icoonlabel.setHeight(parent._eigenschaplabel.getHeight());
malg._zetpanelopclview(ba,parent._hoofdclview,_p,parent._xui);
 if (true) break;

case 28:
this.state = -1;
Common.ReturnFromResumableSub(this,Common.True);
return;

            }
        }
    }
}
	/**
	 * Only B4XPAGE_CREATED is dispatched by name here; any other sub name returns SubNotFound.
	 */
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Stores the sender so that Common.Sender can return it inside the called sub.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
			return _b4xpage_created((B4XViewWrapper) args[0]);
		return BA.SubDelegator.SubNotFound;
	}
public void  _complete(List _lijst) throws Exception{
}
}
