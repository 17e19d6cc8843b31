/*
 * Runs one background upload pass for pending photos, reports and report items, driven by local
 * SQL helpers (csql) and a remote helper (cerpcom). _initialize must run first: it sets up the BA
 * that the resumable sub uses for its waits and events. _fotosenverslagenuploaden starts a state
 * machine that works through three phases in order. Each photo and report carries an attempt
 * counter that is persisted after every try, so the cap on retries holds across passes. Two flags
 * on starter can reset those counters before a phase, and each flag is cleared once it has been
 * used.
 */
package hh.bouw;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class cuploaden extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub-name-to-method table is loaded once, by the first instance that
     * initialises, and is then shared by every later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Builds the BA only on the first call, so calling _initialize again on the same instance
        // keeps the existing BA.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "hh.bouw.cuploaden");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run class_globals: through reflection in shell mode, otherwise as a raised
        // event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", hh.bouw.cuploaden.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ActivityWrapper _hoofdactivity = null;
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
  @Override
  public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    // Records the sender and reports every sub name as not found here.
    BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
  }

public String  _class_globals() throws Exception{
// Gives _hoofdactivity a fresh, empty wrapper; nothing in this class assigns it an activity.
_hoofdactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
return "";
}
/**
 * Runs the state machine synchronously up to its first WaitFor. It then returns a wrapper that
 * callers can wait on until the pass finishes with True.
 */
public Common.ResumableSubWrapper  _fotosenverslagenuploaden() throws Exception{
ResumableSub_FotosEnVerslagenUploaden rsub = new ResumableSub_FotosEnVerslagenUploaden(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Has no body; it shares its name with the "complete" event that the upload pass waits for.
 */
public void _complete(boolean success) throws Exception{
}
/**
 * Keeps all working variables as fields, because resume returns at every WaitFor and must find
 * them again when it is called back.
 */
public static class ResumableSub_FotosEnVerslagenUploaden extends BA.ResumableSub {
public ResumableSub_FotosEnVerslagenUploaden(hh.bouw.cuploaden parent) {
this.parent = parent;
}
hh.bouw.cuploaden parent;
hh.bouw.csql _sqlf = null;
hh.bouw.cerpcom _erp = null;
anywheresoftware.b4a.objects.collections.List _fotostedoen = null;
hh.bouw.malg._eigenschaptype _foto = null;
boolean _goedgeupload = false;
anywheresoftware.b4a.objects.collections.List _res = null;
anywheresoftware.b4a.objects.collections.List _verslagennogtedoen = null;
hh.bouw.malg._verslagtype _verslag = null;
boolean _r = false;
anywheresoftware.b4a.objects.collections.List _rapportitems = null;
hh.bouw.malg._rapportitemtype _rpi = null;
boolean _gelukt = false;
/**
 * Each groupN/indexN/groupLenN triple is the cursor of one For Each loop; the length is read once,
 * when the loop starts.
 */
anywheresoftware.b4a.BA.IterableList group9;
int index9;
int groupLen9;
anywheresoftware.b4a.BA.IterableList group16;
int index16;
int groupLen16;
anywheresoftware.b4a.BA.IterableList group40;
int index40;
int groupLen40;
anywheresoftware.b4a.BA.IterableList group46;
int index46;
int groupLen46;
anywheresoftware.b4a.BA.IterableList group57;
int index57;
int groupLen57;
anywheresoftware.b4a.BA.IterableList group67;
int index67;
int groupLen67;

// Uploads pending photos, then reports, then report items; errors in the first two blocks are logged.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
	try {
	switch (state) {
		case -1: 
parent.__c.ReturnFromResumableSub(this,null);return;

case 0:
this.state = 1;
// Stamps starter._laatstetimertijd with the current date and time before any upload starts.
parent._starter._laatstetimertijd = parent._malg._geefdatumtijd(ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow(),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
_sqlf = new hh.bouw.csql();
_sqlf._initialize(ba);
_erp = new hh.bouw.cerpcom();
_erp._initialize(ba);
if (true) break;

// Opens the photo try block; from here on, exceptions jump to state 35.
case 1:
this.state = 36;
this.catchState = 35;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 35;
_fotostedoen = new anywheresoftware.b4a.objects.collections.List();
// The empty list created just above is replaced by the query result.
_fotostedoen = _sqlf._geefnogteuploadenfotos("*");
if (true) break;

case 4:
this.state = 11;
// When the reset flag is set, every pending photo's counter goes back to 0 and is saved before the
// upload loop runs.
if (parent._starter._fotosopnieuwuploaden) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
group9 = _fotostedoen;
index9 = 0;
groupLen9 = group9.getSize();
this.state = 82;
if (true) break;

case 9:
this.state = 83;
_foto.Waarde7 = BA.NumberToString(0);
_sqlf._bewaareigenschap(_foto);
if (true) break;

case 10:
this.state = 11;
parent._starter._fotosopnieuwuploaden = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 11:
this.state = 33;
// With no pending photos, the upload loop is skipped and control goes straight to the reports
// phase.
if (_fotostedoen.getSize()>0) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
this.state = 32;
group16 = _fotostedoen;
index16 = 0;
groupLen16 = group16.getSize();
this.state = 84;
if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = 22;
if ((_foto.Waarde7).equals("") == false) { 
this.state = 19;
}else {
this.state = 21;
}if (true) break;

case 19:
this.state = 22;
// The counter rises before the check below, so a photo at "9" becomes "10" and is not sent; an
// empty counter starts at "1".
_foto.Waarde7 = BA.NumberToString(Double.parseDouble(_foto.Waarde7)+1);
if (true) break;

case 21:
this.state = 22;
_foto.Waarde7 = BA.NumberToString(1);
if (true) break;

case 22:
// at most ten upload attempts per photo
this.state = 31;
if (Double.parseDouble(_foto.Waarde7)<10) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
// Suspends here; the "complete" result comes back through state 86, which stores the success flag
// before state 25 reads it.
parent.__c.WaitFor("complete", ba, this, _erp._uploadfoto(_foto));
this.state = 86;
return;

case 25:
this.state = 30;
if (_goedgeupload) { 
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
this.state = 30;
_foto.Soort = "Geupload";
// After a successful upload, waits for the order's file list; state 87 stores it in _res.
parent.__c.WaitFor("complete", ba, this, _erp._geeffotobestanden(_foto.Ordernummer,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True)));
this.state = 87;
return;

case 29:
this.state = 30;
// A failed upload is only logged; the incremented counter is still saved at state 31, so it counts
// toward the cap.
parent.__c.LogImpl("334078752","upload mislukt",0);
if (true) break;

case 30:
this.state = 31;
if (true) break;

case 31:
this.state = 85;
// Runs on every path, including for photos already past the cap, so the new counter and any
// "Geupload" status are persisted.
_sqlf._bewaareigenschap(_foto);
if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
this.state = 36;
if (true) break;

// Reached through the catch below; it logs the exception and then moves on to the reports phase,
// so a photo error does not stop report uploads.
case 35:
this.state = 36;
this.catchState = 0;
parent.__c.LogImpl("334078760",BA.ObjectToString(parent.__c.LastException(ba)),0);
if (true) break;

case 36:
this.state = 73;
this.catchState = 0;
this.catchState = 72;
this.state = 38;
if (true) break;

case 38:
this.state = 39;
this.catchState = 72;
_verslagennogtedoen = new anywheresoftware.b4a.objects.collections.List();
// A fresh query, so reports saved by the reset loop below appear with their new counters.
_verslagennogtedoen = _sqlf._geefnogteuploadenverslagen("*","");
if (true) break;

case 39:
this.state = 46;
if (parent._starter._verslagenopnieuwuploaden) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
if (true) break;

case 42:
this.state = 45;
group40 = _verslagennogtedoen;
index40 = 0;
groupLen40 = group40.getSize();
this.state = 88;
if (true) break;

case 44:
this.state = 89;
// The reset writes "0", which the counting pass then raises to "1" before the upload check.
_verslag.Aantaluploads = "0";
_sqlf._bewaarverslag(_verslag);
if (true) break;

case 45:
this.state = 46;
parent._starter._verslagenopnieuwuploaden = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

// Counting pass over all reports, done before any report is sent. An empty counter becomes "0"
// only in memory and is not saved. A counter below 11 is raised by one and saved.
case 46:
this.state = 59;
group46 = _verslagennogtedoen;
index46 = 0;
groupLen46 = group46.getSize();
this.state = 90;
if (true) break;

case 48:
this.state = 49;
if (true) break;

case 49:
this.state = 58;
if ((_verslag.Aantaluploads).equals("")) { 
this.state = 51;
}else {
this.state = 53;
}if (true) break;

case 51:
this.state = 58;
_verslag.Aantaluploads = BA.NumberToString(0);
if (true) break;

case 53:
this.state = 54;
if (true) break;

case 54:
this.state = 57;
// Stops the counter at 11. Example: "9" becomes "10" and is saved, so the upload loop skips that
// report; "10" becomes "11" and then stays there.
if (Double.parseDouble(_verslag.Aantaluploads)<11) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
_verslag.Aantaluploads = BA.NumberToString(Double.parseDouble(_verslag.Aantaluploads)+1);
_sqlf._bewaarverslag(_verslag);
if (true) break;

case 57:
this.state = 58;
if (true) break;

case 58:
this.state = 91;
if (true) break;

case 59:
this.state = 70;
if (_verslagennogtedoen.getSize()>0) { 
this.state = 61;
}if (true) break;

case 61:
this.state = 62;
if (true) break;

case 62:
this.state = 69;
group57 = _verslagennogtedoen;
index57 = 0;
groupLen57 = group57.getSize();
this.state = 92;
if (true) break;

case 64:
this.state = 65;
if (true) break;

case 65:
this.state = 68;
// Uses the counter already raised in the counting pass; for example, "3" was raised to "4", and 4
// is below 10, so the report is sent.
if (Double.parseDouble(_verslag.Aantaluploads)<10) { 
this.state = 67;
}if (true) break;

case 67:
this.state = 68;
// State 94 stores the returned Boolean in _r; no state is written back for the report after this
// call.
parent.__c.WaitFor("complete", ba, this, _erp._uploadverslag(_verslag));
this.state = 94;
return;

case 68:
this.state = 93;
if (true) break;

case 69:
this.state = 70;
if (true) break;

case 70:
this.state = 73;
if (true) break;

// Logs a reports-phase exception, then continues with the report items.
case 72:
this.state = 73;
this.catchState = 0;
parent.__c.LogImpl("334078793",BA.ObjectToString(parent.__c.LastException(ba)),0);
if (true) break;

// catchState is 0 for the report-items phase, so an exception here is rethrown by the catch below
// to the caller.
case 73:
this.state = 74;
this.catchState = 0;
_rapportitems = new anywheresoftware.b4a.objects.collections.List();
_rapportitems = _sqlf._geefteuploadenrapportitems();
if (true) break;

case 74:
this.state = 81;
group67 = _rapportitems;
index67 = 0;
groupLen67 = group67.getSize();
this.state = 95;
if (true) break;

case 76:
this.state = 77;
// State 97 copies the Boolean result into _gelukt.
parent.__c.WaitFor("complete", ba, this, _erp._postrapportantwoorden(_rpi));
this.state = 97;
return;

case 77:
this.state = 80;
if (_gelukt) { 
this.state = 79;
}if (true) break;

case 79:
this.state = 80;
// Only successful items are marked and saved; failed items keep their status and are picked up
// again by the next pass.
_rpi.UploadStatus = "Geupload";
_sqlf._bewaarrapportitem(_rpi);
if (true) break;

case 80:
this.state = 96;
if (true) break;

case 81:
// Ends the pass and delivers True to anyone waiting on the wrapper.
this.state = -1;
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;

// Loop header: while the index is below the cached length, it loads the item and enters the body;
// otherwise it exits. State 83 advances the index and returns here.
case 82:
this.state = 10;
if (index9 < groupLen9) {
this.state = 9;
_foto = (hh.bouw.malg._eigenschaptype)(group9.Get(index9));}
if (true) break;

case 83:
this.state = 82;
index9++;
if (true) break;

case 84:
this.state = 32;
if (index16 < groupLen16) {
this.state = 16;
_foto = (hh.bouw.malg._eigenschaptype)(group16.Get(index16));}
if (true) break;

case 85:
this.state = 84;
index16++;
if (true) break;

case 86:
this.state = 25;
// Unpacks the "complete" result for the photo upload.
_goedgeupload = (Boolean) result[0];
if (true) break;

case 87:
this.state = 30;
_res = (anywheresoftware.b4a.objects.collections.List) result[0];
if (true) break;

case 88:
this.state = 45;
if (index40 < groupLen40) {
this.state = 44;
_verslag = (hh.bouw.malg._verslagtype)(group40.Get(index40));}
if (true) break;

case 89:
this.state = 88;
index40++;
if (true) break;

case 90:
this.state = 59;
if (index46 < groupLen46) {
this.state = 48;
_verslag = (hh.bouw.malg._verslagtype)(group46.Get(index46));}
if (true) break;

case 91:
this.state = 90;
index46++;
if (true) break;

case 92:
this.state = 69;
if (index57 < groupLen57) {
this.state = 64;
_verslag = (hh.bouw.malg._verslagtype)(group57.Get(index57));}
if (true) break;

case 93:
this.state = 92;
index57++;
if (true) break;

case 94:
this.state = 68;
_r = (Boolean) result[0];
if (true) break;

case 95:
this.state = 81;
if (index67 < groupLen67) {
this.state = 76;
_rpi = (hh.bouw.malg._rapportitemtype)(group67.Get(index67));}
if (true) break;

case 96:
this.state = 95;
index67++;
if (true) break;

case 97:
this.state = 77;
_gelukt = (Boolean) result[0];
if (true) break;

			}
		}
	catch (Exception e) {
		// With no active handler, the exception leaves resume. Otherwise it is stored so
		// LastException can return it, and execution continues at the handler's state.
		if (catchState == 0)
			throw e;
		else {
			state = catchState;
			ba.setLastException(e);}
	}
	}
}
}
}
