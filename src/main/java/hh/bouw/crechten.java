/*
 * Builds a user-rights screen inside the main page's middle panel, listing the users fetched
 * through cerpcom whose Filter text contains the current filter string, ignoring case. Tapping a
 * user opens a sub panel with that user's details and the entries of servicedeviceid, a string
 * split on ';'. Entries are added by pressing enter in the text field and removed by long-clicking
 * them; OK uploads the record and reloads the list. The selected record lives in the Tag of
 * _sublistview, which _vulsubschem sets and every sub-panel handler reads back, so _vulsubschem
 * must run before those handlers. Each async step is a resumable sub that waits on "complete" and
 * continues in a later resume call.
 */
package hh.bouw;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class crechten extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub-method table is loaded by the first instance that initializes and then
     * reused by every later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // ba is created only once per instance, but class_globals still runs on every call below,
        // so calling initialize again resets every view field and the filter.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "hh.bouw.crechten");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", hh.bouw.crechten.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public b4a.example3.customlistview _rechtenclv = null;
/**
 * Starts empty, and an empty filter matches every user because contains("") is true.
 */
public String _filterstring = "";
public anywheresoftware.b4a.objects.PanelWrapper _subpanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _subgebruikerslabel = null;
public anywheresoftware.b4a.objects.ListViewWrapper _sublistview = null;
public anywheresoftware.b4a.objects.ButtonWrapper _subcancel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _subok = null;
public anywheresoftware.b4a.objects.EditTextWrapper _subtoevoegtekst = null;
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
 * Reached through callSub when the page raises B4XPAGE_CREATED; it only keeps the given root view.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _rootque) throws Exception{
		
    this._root = _rootque;
	return "";
	}
/**
 * Gives each view field a fresh, uninitialized wrapper and clears the filter; runs inside
 * innerInitialize, before _initialize fills the screen.
 */
public String  _class_globals() throws Exception{
		
    _root = new anywheresoftware.b4a.objects.B4XViewWrapper();
    
    _xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
    
    _rechtenclv = new b4a.example3.customlistview();
    
    _filterstring = "";
    
    _subpanel = new anywheresoftware.b4a.objects.PanelWrapper();
    
    _subgebruikerslabel = new anywheresoftware.b4a.objects.LabelWrapper();
    
    _sublistview = new anywheresoftware.b4a.objects.ListViewWrapper();
    
    _subcancel = new anywheresoftware.b4a.objects.ButtonWrapper();
    
    _subok = new anywheresoftware.b4a.objects.ButtonWrapper();
    
    _subtoevoegtekst = new anywheresoftware.b4a.objects.EditTextWrapper();
    
	return "";
	}
/**
 * The sender is one of the list labels built in _vulscherm, whose Tag carries the user record, so
 * the record is taken from the tag rather than looked up again.
 */
public String  _gebruiker_click() throws Exception{
hh.bouw.malg._werknemertype _w = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;

_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_w = (hh.bouw.malg._werknemertype)(_lbl.getTag());
_subpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
_vulsubschem(_w);
return "";
}
/**
 * innerInitialize must come first because _vulscherm uses ba and the fields it creates. _vulscherm
 * is not waited for here: it runs until its first WaitFor, and this returns while the user list is
 * still loading.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_vulscherm();
return this;
}
/**
 * Hides the sub panel and rebuilds the list; nothing that was edited in the panel is uploaded.
 */
public void  _subcancel_click() throws Exception{
ResumableSub_subCancel_Click rsub = new ResumableSub_subCancel_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_subCancel_Click extends BA.ResumableSub {
public ResumableSub_subCancel_Click(hh.bouw.crechten parent) {
this.parent = parent;
}
hh.bouw.crechten parent;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each WaitFor stores the next state and returns, and the framework calls resume again with
    // the awaited result, so each case is one step between waits.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._subpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._vulscherm()));
this.state = 2;
return;
case 2:
this.state = 1;
// Holds the Boolean that _vulscherm hands back through ReturnFromResumableSub; it is not used
// further.
_r = (Boolean) result[0];
 if (true) break;

case 1:
this.state = -1;
if (true) break;


            }
        }
    }
}
/**
 * Needs _vulsubschem to have stored a record in the list view's tag; shows its ID, servicenaam,
 * wachtwoord and servicedeviceid in a message box titled with Omschrijving.
 */
public String  _subgebruikerslabel_click() throws Exception{
hh.bouw.malg._werknemertype _w = null;

_w = (hh.bouw.malg._werknemertype)(_sublistview.getTag());
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(("gebruiker:"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_w.ID))+"\n"+"Naam:"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_w.servicenaam))+"\n"+"Wachtwoord:"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_w.wachtwoord))+"\n"+"AndoidID:"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_w.servicedeviceid))+"\n")),BA.ObjectToCharSequence(_w.Omschrijving),ba);
return "";
}
/**
 * Lets the servicenaam of the selected record be edited in an input dialog; the change stays in
 * memory until OK uploads it.
 */
public void  _subgebruikerslabel_longclick() throws Exception{
ResumableSub_subGebruikerslabel_LongClick rsub = new ResumableSub_subGebruikerslabel_LongClick(this);
rsub.resume(ba, null);
}
public static class ResumableSub_subGebruikerslabel_LongClick extends BA.ResumableSub {
public ResumableSub_subGebruikerslabel_LongClick(hh.bouw.crechten parent) {
this.parent = parent;
}
hh.bouw.crechten parent;
hh.bouw.malg._werknemertype _w = null;
hh.bouw.b4xdialog _zd = null;
hh.bouw.b4xinputtemplate _input = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_w = (hh.bouw.malg._werknemertype)(parent._sublistview.getTag());
_zd = new hh.bouw.b4xdialog();
// the dialog is shown on top of the main page's middle panel
_zd._initialize(ba,(anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), parent._b4xpages._mainpage(ba)._middenpannel.getObject()));
_input = new hh.bouw.b4xinputtemplate();
_input._initialize(ba);
_input._lbltitle.setText(BA.ObjectToCharSequence("Servicenaam:"));
_input._text = _w.servicenaam;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_zd._showtemplate((Object)(_input),"OK","","CANCEL")));
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
// Only the positive response writes the text back; a cancel or any other response skips to state 4
// and leaves servicenaam unchanged.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Changes the record object that the list view's tag points to, so a later upload from OK sends
// the new name.
_w.servicenaam = _input._text;
if (true) break;

case 4:
this.state = -1;
 if (true) break;


            }
        }
    }
}
/**
 * Copies the tapped device id into the text field, where it can be edited and entered again.
 */
public String  _sublistview_itemclick(int _pos,Object _value) throws Exception{
_subtoevoegtekst.setText(BA.ObjectToCharSequence(_value));
return "";
}
public String  _sublistview_itemlongclick(int _pos,Object _value) throws Exception{
hh.bouw.malg._werknemertype _w = null;

_subtoevoegtekst.setText(BA.ObjectToCharSequence(_value));
_w = (hh.bouw.malg._werknemertype)(_sublistview.getTag());
// removes the chosen device id, with or without its trailing separator
_w.servicedeviceid = _w.servicedeviceid.replace(BA.ObjectToString(_value)+";","").replace(BA.ObjectToString(_value),"");
// Redraws the sub panel so the removed id disappears from the list.
_vulsubschem(_w);
return "";
}
public void  _subok_click() throws Exception{
ResumableSub_subOK_Click rsub = new ResumableSub_subOK_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_subOK_Click extends BA.ResumableSub {
public ResumableSub_subOK_Click(hh.bouw.crechten parent) {
this.parent = parent;
}
hh.bouw.crechten parent;
hh.bouw.cerpcom _e = null;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_e = new hh.bouw.cerpcom();
_e._initialize(ba);
// Uploads the record stored in the list view's tag and waits for the upload to report completion
// before touching the UI.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_e._uploadserviceid((hh.bouw.malg._werknemertype)(parent._sublistview.getTag()))));
this.state = 2;
return;
case 2:
this.state = 1;
_r = (Boolean) result[0];
// The upload result is read but not checked: the panel closes and the list reloads whatever it
// returned.
parent._subpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._vulscherm()));
this.state = 3;
return;
case 3:
this.state = 1;
_r = (Boolean) result[0];
 if (true) break;

case 1:
this.state = -1;
 if (true) break;


            }
        }
    }
}
public String  _subtoevoegtekst_enterpressed() throws Exception{
hh.bouw.malg._werknemertype _w = null;

_w = (hh.bouw.malg._werknemertype)(_sublistview.getTag());
// An empty field takes the text directly, so no leading ';' is added. Example: "" plus "X" gives
// "X", and "X" plus "Y" gives "X;Y".
if ((_w.servicedeviceid).equals("")) { 
_w.servicedeviceid = _subtoevoegtekst.getText();
 }else {
_w.servicedeviceid = _w.servicedeviceid+";"+_subtoevoegtekst.getText();
 };
_vulsubschem(_w);
return "";
}
/**
 * Starts the state machine and returns a wrapper around it, so callers can WaitFor its "complete".
 * The wrapper is returned once the first WaitFor inside has suspended.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _vulscherm() throws Exception{
ResumableSub_vulscherm rsub = new ResumableSub_vulscherm(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_vulscherm extends BA.ResumableSub {
public ResumableSub_vulscherm(hh.bouw.crechten parent) {
this.parent = parent;
}
hh.bouw.crechten parent;
anywheresoftware.b4a.BA.IterableList group;
int groupLen;
int index;
hh.bouw.cerpcom _erp = null;
anywheresoftware.b4a.objects.collections.List _gebruikers = null;
hh.bouw.malg._werknemertype _gebruiker = null;
anywheresoftware.b4a.objects.LabelWrapper _gebruikerslabel = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// Clears the middle panel and loads the rights layout into it before the list is cleared and
// refilled.
parent._b4xpages._mainpage(ba)._middenpannel.RemoveAllViews();
parent._b4xpages._mainpage(ba)._middenpannel.LoadLayout("schrmrechten",ba);
parent._b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("Rechten"));
parent._rechtenclv._clear();
_erp = new hh.bouw.cerpcom();
_erp._initialize(ba);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_erp._geefgebuikersenids(anywheresoftware.b4a.keywords.Common.True)));
this.state = 9;
return;
case 9:
this.state = 1;
_gebruikers = (anywheresoftware.b4a.objects.collections.List) result[0];
if (true) break;

case 1:
// loop over all users
this.state = 8;
// The loop index and length are fields because each state is a separate pass through the switch.
group = _gebruikers;
index = 0;
groupLen = group.getSize();
this.state = 10;
if (true) break;

case 10:
this.state = 8;
if (index < groupLen) {
this.state = 3;
_gebruiker = (hh.bouw.malg._werknemertype)(group.Get(index));
}
if (true) break;

case 11:
this.state = 10;
index++;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
// Case-insensitive substring test. Example: Filter "Alpha Team" with filter string "team" matches,
// and with "beta" it is skipped.
if (_gebruiker.Filter.toLowerCase().contains(parent._filterstring.toLowerCase())) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_gebruikerslabel = new anywheresoftware.b4a.objects.LabelWrapper();
// The final argument matches the Gebruiker prefix of _gebruiker_click, and the tag set next is
// what that handler reads back.
_gebruikerslabel = parent._malg._gridlabel(ba,(int) (24),_gebruiker.Omschrijving,(int) (1),parent._rechtenclv._asview().getWidth(),"Gebruiker");
_gebruikerslabel.setTag((Object)(_gebruiker));
parent._malg._zetlabelopclview(ba,parent._rechtenclv,_gebruikerslabel,parent._xui);
 if (true) break;

case 7:
this.state = 11;
if (true) break;

case 8:
this.state = -1;
// Completes with true once every user has been checked; the callers cast this result to Boolean.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,true);
return;


            }
        }
    }
}
/**
 * Clears the list first, so repeated calls never duplicate entries. Regex.Split on ";" gives the
 * id pieces, and empty pieces such as the one from "A;;B" are not added.
 */
public String  _vulsubschem(hh.bouw.malg._werknemertype _gebruiker) throws Exception{
String[] _l = null;
String _r = "";

_sublistview.Clear();
_subgebruikerslabel.setText(BA.ObjectToCharSequence((_gebruiker.Omschrijving+"\n"+"ID:"+_gebruiker.ID+"\n"+"TEL:"+_gebruiker.werknemertelefoon+"\n"+"MAIL:"+_gebruiker.email)));
_l = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_gebruiker.servicedeviceid);
for (int index = 0;index < _l.length ;index++){
_r = _l[index];
if ((_r).equals("") == false) { 
_sublistview.AddSingleLine2(BA.ObjectToCharSequence(_r),(Object)(_r));};
 }
// Set last, after the list is rebuilt; every sub-panel handler reads the selected record from this
// tag.
_sublistview.setTag((Object)(_gebruiker));
return "";
}
/**
 * Asks for a search text. Only the positive response replaces _filterstring and rebuilds the list,
 * so cancelling keeps the previous filter.
 */
public void  _zoekevent() throws Exception{
ResumableSub_ZoekEvent rsub = new ResumableSub_ZoekEvent(this);
rsub.resume(ba, null);
}
public static class ResumableSub_ZoekEvent extends BA.ResumableSub {
public ResumableSub_ZoekEvent(hh.bouw.crechten parent) {
this.parent = parent;
}
hh.bouw.crechten parent;
hh.bouw.b4xdialog _zd = null;
hh.bouw.b4xinputtemplate _input = null;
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
_zd = new hh.bouw.b4xdialog();
_zd._initialize(ba,(anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), parent._b4xpages._mainpage(ba)._middenpannel.getObject()));
_input = new hh.bouw.b4xinputtemplate();
_input._initialize(ba);
_input._lbltitle.setText(BA.ObjectToCharSequence("Zoeken op:"));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_zd._showtemplate((Object)(_input),"OK","","CANCEL")));
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Entering an empty text shows every user again, since every Filter contains "".
parent._filterstring = _input._text;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._vulscherm()));
this.state = 6;
return;
case 6:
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
public void  _complete(boolean _result) throws Exception{
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch so Sender(ba) works inside the called sub. B4XPAGE_CREATED
// is the only name routed here; every other name returns SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
