/*
 * Builds a scrollable order-specification screen made of one tile per article. _initialize reads a
 * tile limit from the settings store and then starts the resumable fill routine. That routine
 * fetches the current order's articles, optionally filters them by a search text, and hands each
 * one to _zetnieuwartikel, which builds a tile and adds it to the custom list view. Clicks on file
 * labels open the file through cerpcom. Pull-to-refresh re-runs the fill in forced mode, and the
 * search dialog re-runs it with the entered text. The fill resets _aantaltegels and every tile
 * adds one to it; the click handlers compare it with the allowed count.
 */
package hh.bouw;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import belromex.startactivityforresult.b4a.StartActivityForResultStatic;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cspecificatie extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Sub lookup table shared by all instances; it is filled by the first instance that
	 * initializes and then reused.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public customlistview _hoofdclview = null;
	public clvswipe _swipe = null;
	public ProgressBarWrapper _progressbar1 = null;
	/**
	 * Number of tiles built by the latest fill; the fill sets it to zero and every
	 * _zetnieuwartikel call adds one.
	 */
	public int _aantaltegels = 0;
	/**
	 * Tile limit read in _initialize; once more tiles than this are shown, a label tap narrows the
	 * screen to that tile's article.
	 */
	public int _aantaltegelstoegestaan = 0;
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
 * Creates the BA context only once per instance, then runs class_globals so all view fields start
 * fresh. In shell mode it calls the method by reflection; otherwise it raises it as an event.
 */
private void innerInitialize(BA ba) throws Exception {
    if (this.ba == null) {
        this.ba = new BA(ba, this, htSubs, "hh.bouw.cspecificatie");
        if (htSubs == null) {
            this.ba.loadHtSubs(this.getClass());
            htSubs = this.ba.htSubs;
        }
    }
    if (BA.isShellModeRuntimeCheck(this.ba)) {
        this.getClass().getMethod("_class_globals", cspecificatie.class).invoke(this, new Object[] {null});
    }
    else
        this.ba.raiseEvent2(null, true, "class_globals", false);
}

public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
return "";
}
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_hoofdclview = new customlistview();
_swipe = new clvswipe();
_progressbar1 = new ProgressBarWrapper();
_aantaltegels = 0;
_aantaltegelstoegestaan = 0;
return "";
}
/**
 * innerInitialize must run first, because class_globals resets the fields that the fill later
 * uses. The "Max aantal tegels" value is parsed as a double and truncated, so "25.0" gives 25. A
 * non-numeric value throws here, before the screen is filled.
 */
public Object  _initialize(BA _ba) throws Exception{
csql _dbh = null;
innerInitialize(_ba);
_dbh = new csql();
_dbh._initialize(ba);
_aantaltegelstoegestaan = (int) (Double.parseDouble(_dbh._laadeigenschap("Max aantal tegels").Waarde));
_vulspecificatiescherm(anywheresoftware.b4a.keywords.Common.False,"");
return this;
}
/**
 * The tapped label is read from the event sender, and its parent panel carries the article that
 * _zetnieuwartikel stored as the tag.
 */
public String  _speclabel_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
String _tag = "";
cerpcom _e = null;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_panel1.setObject((android.view.ViewGroup)(_l.getParent()));
// With too many tiles, the screen is refilled using the article description as search text, so
// only articles whose FilterTekst contains it remain.
if (_aantaltegels>_aantaltegelstoegestaan) { 
_vulspecificatiescherm(anywheresoftware.b4a.keywords.Common.False,((malg._specartikeltype)(_panel1.getTag())).OmschrijvingArtikel);
 };
_tag = BA.ObjectToString(_l.getTag());
// Only file labels get an eigenschaptype tag. Labels whose tag text is "null" are skipped, and any
// failure while opening the file is logged, not rethrown.
try { 
if (anywheresoftware.b4a.keywords.Common.Not(_tag.equals("null"))) { 
_e = new cerpcom();
_e._initialize(ba);
_e._downshowbestand((hh.bouw.malg._eigenschaptype)(_l.getTag()),anywheresoftware.b4a.keywords.Common.False);
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("331916048",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * Same flow as the tap handler; it differs only in passing True as the second argument to
 * _downshowbestand.
 */
public String  _speclabel_longclick() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
cerpcom _e = null;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_panel1.setObject((android.view.ViewGroup)(_l.getParent()));
if (_aantaltegels>_aantaltegelstoegestaan) { 
_vulspecificatiescherm(anywheresoftware.b4a.keywords.Common.False,((malg._specartikeltype)(_panel1.getTag())).OmschrijvingArtikel);
 };
try { 
if (anywheresoftware.b4a.keywords.Common.Not((_l.getTag()).equals((Object)("null")))) { 
_e = new cerpcom();
_e._initialize(ba);
_e._downshowbestand((hh.bouw.malg._eigenschaptype)(_l.getTag()),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("331981582",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * The fill returns at its first WaitFor, so refreshcompleted runs while the fetch is still
 * pending. True asks the fetch to force the reload.
 */
public String  _swipe_refreshrequested() throws Exception{
_vulspecificatiescherm(anywheresoftware.b4a.keywords.Common.True,"");
_swipe._refreshcompleted();
return "";
}
/**
 * Runs the state machine until its first wait and returns a wrapper that callers can wait on; the
 * final result is True.
 */
public Common.ResumableSubWrapper  _vulspecificatiescherm(boolean _iopdringen,String _izoektekst) throws Exception{
ResumableSub_VulSpecificatieScherm rsub = new ResumableSub_VulSpecificatieScherm(this,_iopdringen,_izoektekst);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_VulSpecificatieScherm extends BA.ResumableSub {
public ResumableSub_VulSpecificatieScherm(hh.bouw.cspecificatie parent,boolean _iopdringen,String _izoektekst) {
this.parent = parent;
this._iopdringen = _iopdringen;
this._izoektekst = _izoektekst;
}
hh.bouw.cspecificatie parent;
boolean _iopdringen;
String _izoektekst;
cerpcom _e = null;
anywheresoftware.b4a.objects.collections.List _speclijst = null;
BA.IterableList artikelen;
int artikelIndex;
int artikelenLen;
malg._specartikeltype _artikel = null;
B4XViewWrapper _pulltorefreshpanel = null;

// State machine: loads the article list, then adds a tile per (matching) article.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

// Resets the tile count, registers this screen as the main page's refresh target, shows the wait
// indicator and reloads the layout into the cleared middle panel before fetching.
case 0:
this.state = 1;
parent._aantaltegels = (int) (0);
parent._b4xpages._mainpage(ba)._refreshobject = parent;
parent._malg._wachten(ba,anywheresoftware.b4a.keywords.Common.True);
parent._b4xpages._mainpage(ba)._middenpannel.RemoveAllViews();
parent._b4xpages._mainpage(ba)._middenpannel.LoadLayout("schrmspecificatie",ba);
parent._hoofdclview._asview().setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (100),(int) (100),(int) (100)));
parent._b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("Specificatie: "+BA.NumberToString(parent._main._huidigeordernummer)));
_e = new cerpcom();
_e._initialize(ba);
// The order number and the forced flag are passed as strings; the resulting article list arrives
// as the first "complete" argument in state 15.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _e._geefspecificatieartikelen(BA.NumberToString(parent._main._huidigeordernummer),BA.ObjectToString(_iopdringen)));
this.state = 15;
return;
case 15:
this.state = 1;
_speclijst = (anywheresoftware.b4a.objects.collections.List) result[0];
;
if (true) break;

// Iterates the fetched list by index; state 16 tests the bound and state 17 advances it.
case 1:
this.state = 14;
artikelen = _speclijst;
artikelIndex = 0;
artikelenLen = artikelen.getSize();
this.state = 16;
if (true) break;

case 16:
this.state = 14;
if (artikelIndex < artikelenLen) {
this.state = 3;
_artikel = (hh.bouw.malg._specartikeltype)(artikelen.Get(artikelIndex));}
if (true) break;

case 17:
this.state = 16;
artikelIndex++;
if (true) break;

case 3:
this.state = 4;
if (true) break;

// An empty search text adds every article (state 12); otherwise state 7 filters them.
case 4:
this.state = 13;
if (!_izoektekst.equals("")) { 
this.state = 6;
}
else {
this.state = 12;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
// Case-insensitive substring test on FilterTekst. For example, search "Deur" matches "binnendeur
// wit", while non-matching articles get no tile.
if (_artikel.FilterTekst.toLowerCase().contains(_izoektekst.toLowerCase())) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent._zetnieuwartikel(_artikel);
 if (true) break;

case 10:
this.state = 13;
;
 if (true) break;

case 12:
this.state = 13;
parent._zetnieuwartikel(_artikel);
 if (true) break;

case 13:
this.state = 17;
;
 if (true) break;

// After all tiles exist, the wait indicator is hidden and swipe support is attached with prefix
// "Swipe", which routes refresh requests to _swipe_refreshrequested.
case 14:
this.state = -1;
;
parent._malg._wachten(ba,anywheresoftware.b4a.keywords.Common.False);
parent._swipe._initialize(ba,parent._hoofdclview,parent,"Swipe");
_pulltorefreshpanel = new B4XViewWrapper();
_pulltorefreshpanel = (anywheresoftware.b4a.objects.B4XViewWrapper) parent._xui.CreatePanel(ba,"");
// The pull-to-refresh panel spans the full width and is main._swiphoogte pixels high.
_pulltorefreshpanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),(int) (parent._main._swiphoogte));
_pulltorefreshpanel.LoadLayout("PullToRefresh",ba);
parent._swipe._setpulltorefreshpanel(_pulltorefreshpanel);
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

            }
        }
    }
}
/**
 * Stacks rows top to bottom inside one panel. _hoogtegrootste is the next free y position; each
 * row is placed there and then added to it, and the panel height is updated after every row.
 */
public String  _zetnieuwartikel(malg._specartikeltype _artikel) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _c = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.LabelWrapper _dl = null;
long _hoogtegrootste = 0L;
anywheresoftware.b4a.objects.LabelWrapper _al = null;
anywheresoftware.b4a.objects.LabelWrapper _bl = null;
hh.bouw.malg._eigenschaptype _specartikel = null;
anywheresoftware.b4a.objects.LabelWrapper _myicon = null;
anywheresoftware.b4a.objects.collections.List _l1 = null;
_aantaltegels = (int) (_aantaltegels+1);
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_panel1.Initialize(ba,"");
// The article is stored on the panel so the click handlers can read it back from a label's parent.
_panel1.setTag((Object)(_artikel));
_c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The rounded 10dip background colour is chosen per display mode from main's colour list.
_c.Initialize((int) (BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_panel1.setBackground((android.graphics.drawable.Drawable)(_c.getObject()));
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l = _malg._gridlabel(ba,(int) (16),(" "+_artikel.OmschrijvingArtikel),(int) (2),_hoofdclview._asview().getWidth(),"SpecLabel");
_panel1.AddView((android.view.View)(_l.getObject()),(int) (0),(int) (0),_hoofdclview._asview().getWidth(),_l.getHeight());
_hoogtegrootste = 0L;
_hoogtegrootste = _l.getHeight();
_panel1.setHeight((int) (_hoogtegrootste));
_c.Initialize((int) (BA.ObjectToNumber(main._achtergrondkleurgrijs.Get(main._modus))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_l.setBackground((android.graphics.drawable.Drawable)(_c.getObject()));
_al = new anywheresoftware.b4a.objects.LabelWrapper();
_al = _malg._gridlabel(ba,(int) (12),(((((((((_artikel.FaseOmschrijving+" [")+_artikel.MapOmschrijving)+"/")+_artikel.DeelOmschrijving)+"] -  lijst ")+_artikel.LijstArtikel)))),(int) (1),_hoofdclview._asview().getWidth(),"SpecLabel");
_panel1.AddView((android.view.View)(_al.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (_hoogtegrootste),_hoofdclview._asview().getWidth(),_al.getHeight());
_hoogtegrootste = (long) (_hoogtegrootste+_al.getHeight());
_panel1.setHeight((int) (_hoogtegrootste));
// The remark row appears only for a non-empty remark and is indented 15dip, with the width reduced
// by the same amount.
if (_artikel.OpmerkingArtikel.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_bl = new anywheresoftware.b4a.objects.LabelWrapper();
_bl = _malg._gridlabel(ba,(int) (12),("Opm: "+_artikel.OpmerkingArtikel),(int) (1),(int) (_hoofdclview._asview().getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),"SpecLabel");
_panel1.AddView((android.view.View)(_bl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (_hoogtegrootste),(int) (_hoofdclview._asview().getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),_bl.getHeight());
_hoogtegrootste = (long) (_hoogtegrootste+_bl.getHeight());
_panel1.setHeight((int) (_hoogtegrootste));
 };
{
final anywheresoftware.b4a.BA.IterableList velden = _artikel.SpecificatieVelden;
final int veldenLen = velden.getSize()
;int veldIndex = 0;
;
for (; veldIndex < veldenLen;veldIndex++){
_specartikel = (hh.bouw.malg._eigenschaptype)(velden.Get(veldIndex));
// Fields with an empty value get no row.
if (_specartikel.Waarde.equals("")) { 
if (true) continue;
 };
// Name in the left column, value in the right column on the same row
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l = _malg._gridlabel(ba,(int) (14),_specartikel.Naam,(int) (1),(long) (_hoofdclview._asview().getWidth()*.4),"");
// For example, with a 1000px list and 15dip equal to 30px, the name sits at x=30 with width 300,
// and the value at x=330 with width 670. The row advances by the taller of the two labels.
_panel1.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (_hoogtegrootste),(int) (_hoofdclview._asview().getWidth()*.30),_l.getHeight());
_dl = new anywheresoftware.b4a.objects.LabelWrapper();
_dl = _malg._gridlabel(ba,(int) (14),_specartikel.Waarde,(int) (1),(long) (_hoofdclview._asview().getWidth()*.60),"");
_panel1.AddView((android.view.View)(_dl.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+_hoofdclview._asview().getWidth()*.30),(int) (_hoogtegrootste),(int) (_hoofdclview._asview().getWidth()*.70-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),_dl.getHeight());
_hoogtegrootste = (long) (_hoogtegrootste+_malg._grootste(ba,(long) (_l.getHeight()),(long) (_dl.getHeight())));
_panel1.setHeight((int) (_hoogtegrootste));
 }
};
_l1 = new anywheresoftware.b4a.objects.collections.List();
_l1.Initialize();
{
final anywheresoftware.b4a.BA.IterableList bestanden = _artikel.SpecificatieBestanden;
final int bestandenLen = bestanden.getSize()
;int bestandIndex = 0;
;
// Each file row gets a label indented 60dip that is tagged with its entry for the click handlers.
// A 20dip icon is placed 2dip to the left of the label and 2dip below the row top.
for (; bestandIndex < bestandenLen;bestandIndex++){
_specartikel = (hh.bouw.malg._eigenschaptype)(bestanden.Get(bestandIndex));
_l = _malg._gridlabel(ba,(int) (16),_malg._geefkortefilenaam(ba,_specartikel.Naam),(int) (3),_hoofdclview._asview().getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)),"SpecLabel");
_panel1.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),(int) (_hoogtegrootste),_hoofdclview._asview().getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)),_l.getHeight());
_l.setTag((Object)(_specartikel));
_myicon = new anywheresoftware.b4a.objects.LabelWrapper();
_myicon.Initialize(ba,"");
_myicon.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_myicon.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_myicon.setBackground((android.graphics.drawable.Drawable)(_malg._geefbetsandsicoon(ba,_malg._geefextensie(ba,_specartikel.Naam)).getObject()));
_panel1.AddView((android.view.View)(_myicon.getObject()),(int) (_l.getLeft()-_myicon.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))+_hoogtegrootste),_myicon.getWidth(),_myicon.getHeight());
_hoogtegrootste = (long) (_hoogtegrootste+_l.getHeight());
_panel1.setHeight((int) (_hoogtegrootste));
// PDF files share one list so they can be browsed together
if (_malg._geefextensie(ba,_specartikel.Naam).equals("pdf")) { 
_l1.Add((Object)(_specartikel));
_specartikel.lijst = _l1;
 };
 }
};
// The finished panel is added to the list view only after its full height is known.
_malg._zetpanelopclview(ba,_hoofdclview,_panel1,_xui);
return "";
}
public void  _zoekevent() throws Exception{
ResumableSub_ZoekEvent rsub = new ResumableSub_ZoekEvent(this);
rsub.resume(ba, null);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
        return _b4xpage_created((B4XViewWrapper) args[0]);
    }
    return BA.SubDelegator.SubNotFound;
}
public void _complete(List list) throws Exception {}
public static class ResumableSub_ZoekEvent extends BA.ResumableSub {
public ResumableSub_ZoekEvent(hh.bouw.cspecificatie parent) {
this.parent = parent;
}
hh.bouw.cspecificatie parent;
b4xdialog _zd = null;
b4xinputtemplate _input = null;
int _result = 0;
String _res = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Shows an input dialog over the main page's middle panel with OK and CANCEL buttons, and waits
// for the button result in state 5.
case 0:
this.state = 1;
_zd = new b4xdialog();
_zd._initialize(ba,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._b4xpages._mainpage(ba)._middenpannel.getObject()));
_input = new b4xinputtemplate();
_input._initialize(ba);
_input._lbltitle.setText(BA.ObjectToCharSequence("Zoeken op:"));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _zd._showtemplate(_input,"OK","","CANCEL"));
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 4;
// Only a positive response refills the screen, using the entered text as the filter in non-forced
// mode; cancel leaves the screen unchanged.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_res = _input._text;
parent._vulspecificatiescherm(anywheresoftware.b4a.keywords.Common.False,_res);
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
}
