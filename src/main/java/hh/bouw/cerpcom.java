/*
 * Wraps the web API at the base address in _hardemanapiurl for the app's screens. Every public
 * _xxx method builds a resumable sub, runs it up to its first wait, and returns a wrapper that the
 * caller awaits for "complete". Lookups build a query URL and pass it to _geefxmluiturl, which
 * serves text stored in the local history unless forced and otherwise downloads it, and then read
 * one record type from the returned cxmldocument. Posts and uploads build XML or multipart bodies
 * and send them through httpjob, most form posts by way of _poststringtourl. Credentials, ids and
 * the shared folder come from starter and the current order from main, so the user must be loaded
 * before the first request.
 */
package hh.bouw;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;

import java.net.URLEncoder;

/**
 * Other modules create instances, and _initialize must run before any _xxx method. Every wrapper
 * passes the ba field to resume, and that field stays null until innerInitialize has built it.
 */
public class cerpcom extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * This table is static, so it is shared by all instances. It is filled from this class's
     * methods by the first instance that initializes, and every later BA object receives the
     * cached table through its constructor.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA only on the first call. A second call keeps the existing ba but still runs
     * class_globals again, which resets _hardemanapiurl to its literal value.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "hh.bouw.cerpcom");
            // Only the first instance pays for loadHtSubs. After it, htSubs is non-null and later
            // BA objects take the cached table passed in on the line above.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is looked up by reflection and invoked directly. Otherwise
        // class_globals is raised as an event through ba.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", hh.bouw.cerpcom.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Subs reach the Common keywords either through this field (parent.__c.WaitFor) or through the
 * class name (Common.WaitFor). The code uses both forms for the same calls.
 */
public Common __c = null;
    /**
     * The base address for every endpoint. Each sub appends its own path, for example "/upload" or
     * "/hardeman/ordercontact/saveorder".
     */
public String _hardemanapiurl = "";
/**
 * These are module references used as parent._main, parent._starter and parent._malg. Other subs
 * reach the same modules through their static members instead, for example starter._wachtwoord and
 * main._huidigeordernummer, so both forms point at one shared state.
 */
public main _main = null;
public starter _starter = null;
public malg _malg = null;
public dateutils _dateutils = null;

/**
 * Downloads /open/apk/versies and copies the values found after the keys vrijgegevenbouwapp and
 * nogtegebruikenbouwapp into starter. When the app's version code is below the
 * nogtegebruikenbouwapp value, it asks "Update installeren ?". Ja starts
 * cinstellingen._installeerupdate and any other answer exits the app. The job is released at the
 * end, and the sub always yields true when it gets there.
 */
public static class ResumableSub_ControleerVersieNummer extends BA.ResumableSub {
public ResumableSub_ControleerVersieNummer(hh.bouw.cerpcom parent) {
this.parent = parent;
}
hh.bouw.cerpcom parent;
String _url = "";
httpjob _j = null;
/**
 * This holds the reply split into lines. The loop fields below keep the position in that array,
 * because resume returns in the middle of the loop while the message box is open.
 */
String[] _jsonregels = null;
String _str = "";
String _vrijgegeven = "";
String _laatsteapp = "";
int _result = 0;
hh.bouw.cinstellingen _ist = null;
/**
 * The for loop runs on these three fields instead of locals, because a local index would be lost
 * when resume returns to wait for msgbox_result.
 */
String[] regelGroup;
int regelGroupLen;
int regelIndex;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // A break leaves only the switch, so the while loop immediately runs the state that was just
    // set. Only a return hands control back to the caller.
    while (true) {
        try {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

case 0:
state = 1;
// The versies URL is built on the base address. The credentials are copied from starter onto the
// job before the download starts.
_url = parent._hardemanapiurl+"/open/apk/versies";
_j = new httpjob();
_j._initialize(ba,"",parent);
// The credentials are read from starter at this moment, so _laadgebruikerenwachtwoord must already
// have filled them. Empty strings are sent as they are.
_j._password = parent._starter._wachtwoord;
_j._username = parent._starter._gebruikersnaam;
_j._download(_url);
// Suspends until the job raises jobdone. The next resume starts in state 32 with the finished job
// in result[0], which replaces _j.
parent.__c.WaitFor("jobdone", ba, this, (Object)(_j));
state = 32;
return;
case 32:
state = 1;
_j = (httpjob) result[0];
if (true) break;

case 1:
//if
state = 31;
// A failed request skips the whole version check and goes straight to state 31, which still
// releases the job and yields true.
if (_j._success) { 
state = 3;
}if (true) break;

case 3:
state = 4;
// The reply is handled as plain text, not parsed as JSON. Each line is tested for a key name with
// contains, so the keys must sit on separate lines for the values to be picked out.
_jsonregels = parent.__c.Regex.Split("\n",_j._getstring());
if (true) break;

case 4:
//for
state = 30;
regelGroup = _jsonregels;
regelIndex = 0;
// The length is read once. If the reply had no lines matching either key, the loop simply reaches
// state 30 and ends.
regelGroupLen = regelGroup.length;
state = 33;
 if (true) break;
case 33:
state = 30;
// When regelIndex reaches the length, state stays 30, which leads to 31 and the release.
if (regelIndex < regelGroupLen) {
state = 6;
_str = regelGroup[regelIndex]; }
 if (true) break;
case 34:
state = 33;
regelIndex++;
if (true) break;
case 6:
state = 7;
 if (true) break;
case 7:
//if
state = 10;
// A line can match both tests, one after the other. The first test only stores the value, and the
// second one also drives the version check.
if (_str.contains("vrijgegevenbouwapp")) { 
state = 9;
}if (true) break;

case 9:
state = 10;
// Stripping spaces, quotes, the key name, colons and commas leaves only the value. For example,
// the line "vrijgegevenbouwapp": "57", becomes 57. The value is stored as text and is not compared
// here.
_vrijgegeven = _str.replace(" ","").replace("\"","").replace("vrijgegevenbouwapp","").replace(":","").replace(",","");
parent._starter._vrijgegevenbouwapp = _vrijgegeven;
 if (true) break;

case 10:
//if
state = 29;
// Only this key leads to the version comparison. A reply without a nogtegebruikenbouwapp line
// never prompts.
if (_str.contains("nogtegebruikenbouwapp")) { 
state = 12;
}if (true) break;

case 12:
state = 13;
// This is the same stripping chain as above, applied to the nogtegebruikenbouwapp line. The result
// is both kept in _laatsteapp and copied to starter.
_laatsteapp = _str.replace(" ","").replace("\"","").replace("nogtegebruikenbouwapp","").replace(":","").replace(",","");
parent._starter._nogtegebruikenbouwapp = _laatsteapp;
 if (true) break;

case 13:
//if
state = 28;
// Compares the integer version code with the parsed value. For example, version code 56 against
// "57" gives 56 < 57.0, so the prompt appears. Text that is not a number throws
// NumberFormatException here, before catchState is set, so the exception leaves resume.
if (parent.__c.Application.getVersionCode()<Double.parseDouble(_laatsteapp)) { 
state = 15;
}if (true) break;

case 15:
state = 16;
 if (true) break;

case 16:
//Try
state = 27;
// Only the prompt and the install step run with catchState 26. An exception there jumps to state
// 26, which logs it, and the loop then goes on with the next line.
this.catchState = 26;
state = 18;
 if (true) break;

case 18:
state = 19;
this.catchState = 26;
// The arguments are the message, the title, the positive text Ja, an empty cancel text, the
// negative text Nee, a null icon, and false for cancelable, so the dialog cannot be dismissed with
// the back button.
parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Update installeren ?"),BA.ObjectToCharSequence("Update beschikbaar"),"Ja","","Nee",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba,false);
// The next resume lands in state 35, with the DialogResponse value in result[0] cast to Integer.
parent.__c.WaitFor("msgbox_result", ba, this, null);
state = 35;
return;
case 35:
state = 19;
_result = (Integer) result[0];
if (true) break;

case 19:
//if
state = 24;
// Only the positive button installs. The negative button, or any other response value, leads to
// ExitApplication in state 23.
if (_result==DialogResponse.POSITIVE) { 
state = 21;
}else {
state = 23;
}if (true) break;

case 21:
state = 24;
// The install is started through a new cinstellingen object, not through this class's
// _installeerupdate. The call is not awaited, so the loop continues straight away.
_ist = new hh.bouw.cinstellingen();
_ist._initialize(ba);
_ist._installeerupdate();
 if (true) break;

case 23:
state = 24;
// Declining closes the whole application, so the app does not keep running below the
// nogtegebruikenbouwapp version.
parent.__c.ExitApplication();
 if (true) break;

case 24:
state = 27;
 if (true) break;

case 26:
state = 27;
this.catchState = 0;
// Logs the text of the caught exception. State 27 then clears catchState, so errors in later lines
// are no longer caught.
parent.__c.LogImpl("318481186",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 27:
state = 28;
this.catchState = 0;
 if (true) break;

case 28:
state = 29;
 if (true) break;

case 29:
state = 34;
 if (true) break;

case 30:
state = 31;
 if (true) break;

case 31:
state = -1;
// Reached after the last line or straight after a failed request. The job is released on both
// paths, and the sub yields true whatever was found.
_j._release();
parent.__c.ReturnFromResumableSub(this, true);
return;
            }
        } catch (Exception e) {
            // catchState 0 means no guarded block is active, so the exception leaves resume for
            // the caller. Otherwise control jumps to the catch state, and the exception is stored
            // so that LastException can read it there.
            if (this.catchState == 0) {
                throw e;
            }
            state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Downloads the file at _ibestand.url into the shared folder, under the name _schrijfnaam gives
 * for _ibestand.Naam. A wait indicator is shown unless _istil is set. Yields true after the copy
 * and false when the request failed.
 */
public static class ResumableSub_DownloadBestand extends BA.ResumableSub {
public ResumableSub_DownloadBestand(hh.bouw.cerpcom parent,hh.bouw.malg._eigenschaptype _ibestand,boolean _istil) {
this.parent = parent;
this._ibestand = _ibestand;
this._istil = _istil;
}
hh.bouw.cerpcom parent;
hh.bouw.malg._eigenschaptype _ibestand;
boolean _istil;
String _url = "";
httpjob _j = null;
File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

case 0:
state = 1;
 if (true) break;

case 1:
//if
state = 4;
// The wait indicator is switched on only for calls that are not silent. Both exits below switch it
// off again under the same condition, so it is never left on by this sub.
if (parent.__c.Not(_istil)) { 
state = 3;
}if (true) break;

case 3:
state = 4;
parent._malg._wachten(ba,parent.__c.True);
 if (true) break;

case 4:
state = 5;
// _ibestand.url is a path appended to the base address, so it must start with "/".
// GeefRapportItemsVanOrder, for example, passes "/download/enquetebestanden/...".
_url = parent._hardemanapiurl+_ibestand.url;
_j = new httpjob();
_j._initialize(ba,"",parent);
_j._password = parent._starter._wachtwoord;
_j._username = parent._starter._gebruikersnaam;
_j._download(_url);
// result[0] in state 19 is the finished job. Its _success flag alone picks the branch.
parent.__c.WaitFor("jobdone", ba, this, (Object)(_j));
state = 19;
return;
case 19:
state = 5;
_j = (httpjob) result[0];
if (true) break;

case 5:
//if
state = 18;
if (_j._success) { 
state = 7;
}else {
state = 13;
}if (true) break;

case 7:
state = 8;
_out = new File.OutputStreamWrapper();
// Opened with append false, so a file already stored under the same name is replaced by the new
// download.
_out = parent.__c.File.OpenOutput(parent._starter._sharedfolder,parent._malg._schrijfnaam(ba,_ibestand.Naam),false);
// The response body is streamed straight into the file. The output is closed before the result is
// reported, so the file is complete when callers check it.
parent.__c.File.Copy2(_j._getinputstream().getObject(),_out.getObject());
_out.Close();
_j._release();
 if (true) break;

case 8:
//if
state = 11;
// Same condition as at the start, so only non-silent calls clear the indicator they set.
if (parent.__c.Not(_istil)) { 
state = 10;
}if (true) break;

case 10:
state = 11;
parent._malg._wachten(ba,parent.__c.False);
 if (true) break;

case 11:
state = 18;
// Success returns here, before state 18. The false path below returns from state 17.
parent.__c.ReturnFromResumableSub(this, true);
return;

case 13:
state = 14;
 if (true) break;

case 14:
//if
state = 17;
// A silent caller gets no toast and sees the failure only through the false result.
if (parent.__c.Not(_istil)) { 
state = 16;
}if (true) break;

case 16:
state = 17;
parent._malg._wachten(ba,parent.__c.False);
// "Fout ERP#3" is the only user-facing report of a failed download in this sub.
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Fout ERP#3 Downloaden mislukt"),true);
 if (true) break;

case 17:
state = 18;
parent.__c.ReturnFromResumableSub(this, false);
return;

case 18:
state = -1;
 if (true) break;
            }
        }
    }
}
/**
 * Requests the full URL in _iurl with the stored credentials and yields only whether the request
 * succeeded. The body is never read. wisRapportFoto uses this to call a delete endpoint.
 */
public static class ResumableSub_DownloadUri extends BA.ResumableSub {
public ResumableSub_DownloadUri(hh.bouw.cerpcom parent,String _iurl) {
this.parent = parent;
this._iurl = _iurl;
}
hh.bouw.cerpcom parent;
String _iurl;
httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

case 0:
state = 1;
_j = new httpjob();
_j._initialize(ba,"",parent);
_j._password = parent._starter._wachtwoord;
_j._username = parent._starter._gebruikersnaam;
// Unlike DownloadBestand, _iurl is used as given, so the caller must pass an address that already
// includes _hardemanapiurl.
_j._download(_iurl);
// The 10000 ms timeout is set after _download, on the request that call has prepared.
_j._getrequest().setTimeout(10000);
parent.__c.WaitFor("jobdone", ba, this, (Object)(_j));
state = 7;
return;
case 7:
state = 1;
_j = (httpjob) result[0];
if (true) break;

case 1:
//if
state = 6;
// Both branches release the job before they yield, so no job outlives this sub.
if (_j._success) { 
state = 3;
}else {
state = 5;
}if (true) break;

case 3:
state = 6;
_j._release();
parent.__c.ReturnFromResumableSub(this, true);
return;

case 5:
state = 6;
_j._release();
parent.__c.ReturnFromResumableSub(this, false);
return;

case 6:
state = -1;
 if (true) break;
            }
        }
    }
}
/**
 * Downloads the app package from /open/apk/harbouw.apk and writes it as harbouw.apk in the shared
 * folder, where installeerUpdate looks for it. Yields true when the file was written. It yields
 * false after a message box when either the download or the write failed.
 */
public static class ResumableSub_DownloadUpdate extends BA.ResumableSub {
public ResumableSub_DownloadUpdate(hh.bouw.cerpcom parent) {
this.parent = parent;
}
hh.bouw.cerpcom parent;
httpjob _j = null;
File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

case 0:
state = 1;
_j = new httpjob();
_j._initialize(ba,"",parent);
_j._password = parent._starter._wachtwoord;
_j._username = parent._starter._gebruikersnaam;
// The file name here must stay the same as the one installeerUpdate checks with File.Exists and
// hands to the installer.
_j._download(parent._hardemanapiurl+"/open/apk/harbouw.apk");
parent.__c.WaitFor("jobdone", ba, this, (Object)(_j));
state = 13;
return;
case 13:
state = 1;
_j = (httpjob) result[0];
if (true) break;

case 1:
//if
state = 12;
if (_j._success) { 
state = 3;
}else {
state = 11;
}if (true) break;

case 3:
state = 4;
if (true) break;

case 4:
//Try
state = 9;
// Only the write step is guarded. A failure while opening or copying the file lands in state 8,
// which reports a save error instead of a download error.
this.catchState = 8;
state = 6;
 if (true) break;

case 6:
state = 9;
this.catchState = 8;
_out = new File.OutputStreamWrapper();
// The stream from OpenOutput is unwrapped and set on a fresh wrapper. Append is false, so an
// earlier harbouw.apk is overwritten.
_out.setObject((java.io.OutputStream)(parent.__c.File.OpenOutput(parent._starter._sharedfolder,"harbouw.apk",false).getObject()));
parent.__c.File.Copy2((java.io.InputStream)(_j._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
_j._release();
// Success returns straight from inside the guarded block. State 9 is reached only if neither exit
// ran.
parent.__c.ReturnFromResumableSub(this, true);
return;

case 8:
state = 9;
this.catchState = 0;
// On a write failure the job is still released before false is returned.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Fout bij het opslaan van het APK-bestand."),BA.ObjectToCharSequence("Fout"),ba);
_j._release();
parent.__c.ReturnFromResumableSub(this, false);
return;

case 9:
state = 12;
this.catchState = 0;
 if (true) break;

case 11:
state = 12;
// The job's _errormessage is appended, so the user sees the reason the request failed.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Fout bij het downloaden van de update: "+_j._errormessage),BA.ObjectToCharSequence("Fout"),ba);
_j._release();
parent.__c.ReturnFromResumableSub(this, false);
return;

case 12:
state = -1;
 if (true) break;
            }
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Makes sure a file is on the device and opens it with _openbestand. The file is downloaded when
 * it is missing or when _iopdringen is set. If the written name is not found, the short name from
 * _geefkortefilenaam is tried before giving up with a log line. Any exception is logged, and the
 * sub always yields true.
 */
public static class ResumableSub_DownShowBestand extends BA.ResumableSub {
public ResumableSub_DownShowBestand(hh.bouw.cerpcom parent,hh.bouw.malg._eigenschaptype _ibestand,boolean _iopdringen) {
this.parent = parent;
this._ibestand = _ibestand;
this._iopdringen = _iopdringen;
}
hh.bouw.cerpcom parent;
hh.bouw.malg._eigenschaptype _ibestand;
boolean _iopdringen;
String _bestandsnaam = "";
boolean _r = false;
String _kortenaam = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

case 0:
state = 1;
if (true) break;

case 1:
//Try
state = 21;
this.catchState = 20;
state = 3;
 if (true) break;

case 3:
state = 4;
this.catchState = 20;
// The name is converted with the same _schrijfnaam that DownloadBestand uses when writing, so the
// existence check below looks for the file that a download would create.
_bestandsnaam = parent._malg._schrijfnaam(ba,_ibestand.Naam);
if (true) break;

case 4:
//if
state = 7;
// Downloads when the file is not there yet or when a fresh copy is forced. Otherwise the stored
// file is opened as it is.
if (parent.__c.Not(parent._malg._bestandbestaat(ba,_ibestand)) || _iopdringen) { 
state = 6;
}if (true) break;

case 6:
state = 7;
// False is passed as _istil, so this download shows the wait indicator and, on failure, the "Fout
// ERP#3" toast.
parent.__c.WaitFor("complete", ba, this, (Object)(parent._downloadbestand(_ibestand,parent.__c.False)));
state = 22;
return;
case 22:
state = 7;
_r = (Boolean) result[0];
 if (true) break;

case 7:
//if
state = 18;
// Checked after any download. A file that was already present therefore still opens when a forced
// download failed.
if (parent.__c.File.Exists(parent._starter._sharedfolder,_bestandsnaam)) { 
state = 9;
}else {
state = 11;
}if (true) break;

case 9:
state = 18;
parent._openbestand(_ibestand);
 if (true) break;

case 11:
state = 12;
// The fallback name is only tried when the converted name is missing, e.g. for files stored under
// their short name.
_kortenaam = parent._malg._geefkortefilenaam(ba,_bestandsnaam);
if (true) break;

case 12:
//if
state = 17;
if (parent.__c.File.Exists(parent._starter._sharedfolder,_kortenaam)) { 
state = 14;
}else {
state = 16;
}if (true) break;

case 14:
state = 17;
// The short name is written into Naam on the caller's object, so the change stays visible to
// whoever passed _ibestand.
_ibestand.Naam = _kortenaam;
parent._openbestand(_ibestand);
 if (true) break;

case 16:
state = 17;
parent.__c.LogImpl("317563663","Bestaat niet",0);
 if (true) break;

case 17:
state = 18;
 if (true) break;

case 18:
state = 21;
 if (true) break;

case 20:
state = 21;
this.catchState = 0;
// Errors from any of the guarded states, including inside _openbestand, end up here. The sub still
// yields true.
parent.__c.LogImpl("317563667",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 21:
state = -1;
this.catchState = 0;
parent.__c.ReturnFromResumableSub(this, true);
return;
            }
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Asks for the enquetetypes released for one order, with id, omschrijvingkort and enquetestatus,
 * and yields what _geefwkbverslagtypes reads from the document.
 */
public static class ResumableSub_GeefActueleVerslagtypes extends BA.ResumableSub {
public ResumableSub_GeefActueleVerslagtypes(hh.bouw.cerpcom parent,String _iordernummer,boolean _iopdringen) {
this.parent = parent;
this._iordernummer = _iordernummer;
this._iopdringen = _iopdringen;
}
hh.bouw.cerpcom parent;
String _iordernummer;
boolean _iopdringen;
String _url = "";
cxmldocument _xml = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

case 0:
state = -1;
// The order number is appended as given, without SmartStringFormatter or encoding. Whether the
// answer comes from history depends on _iopdringen.
_url = parent._hardemanapiurl+"/acmebouw/enquetetypes/RetrieveVrijgegevenWKB?xordernr="+_iordernummer+"&props=id,omschrijvingkort,enquetestatus&xml";
parent.__c.WaitFor("complete", ba, this, (Object)(parent._geefxmluiturl(_url,_iopdringen)));
state = 1;
return;
case 1:
state = -1;
_xml = (cxmldocument) result[0];
// The list comes straight from the downloaded or stored document. An empty document gives whatever
// _geefwkbverslagtypes returns for no nodes.
parent.__c.ReturnFromResumableSub(this,(Object)(_xml._geefwkbverslagtypes()));
return;
            }
        }
    }
}

/**
 * Requests data from the Hardeman API at _hardemanapiurl and returns it parsed from XML. Each
 * lookup is a resumable sub that waits on _geefxmluiturl and then reads one kind of record from
 * the returned document.
 */
public static class ResumableSub_GeefAlleMontagePloegen extends BA.ResumableSub {
/**
 * Takes no arguments. The crew type and the xActueel filter are fixed in the URL below.
 */
public ResumableSub_GeefAlleMontagePloegen(hh.bouw.cerpcom parent) {
this.parent = parent;
}
hh.bouw.cerpcom parent;
String _url = "";
hh.bouw.cxmldocument _xml = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        // State machine: case 0 builds the URL and waits, case 1 runs when the download completes,
        // and -1 ends with a null result. Each case sets the next state before running its body.
        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// xploegtypeid=2 and xActueel=J are fixed values, so every call asks for the same list and the URL
// is also logged.
_url = parent._hardemanapiurl+"/hardeman/ploegen/Retrievemontageploegen?xploegtypeid=2&xActueel=J&xml";
Common.LogImpl("317301506",_url,0);
// The second argument is fixed at True here, where most other lookups pass the caller's
// _iopdringen through.
Common.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,Common.True));
// The next state is set after WaitFor has registered. Control goes back to the caller, and the
// awaited result arrives in a later resume call, so this assignment is in place by then.
this.state = 1;
return;
case 1:
// resumed with the document delivered by GeefXMLUitUrl
this.state = -1;
_xml = (hh.bouw.cxmldocument) result[0];
Common.ReturnFromResumableSub(this,_xml._geefmontageploegen());
return;
            }
        }
    }
}
/**
 * Lists the files RetrievePlantekeningenEnBerekeningen returns for an order, with name, status,
 * order number, ordersoort, size and date, and yields the entries _geefbestanden builds.
 */
public static class ResumableSub_GeefBerekengen extends BA.ResumableSub {
public ResumableSub_GeefBerekengen(hh.bouw.cerpcom parent,String _iordernummer,boolean _iopdringen) {
this.parent = parent;
this._iordernummer = _iordernummer;
this._iopdringen = _iopdringen;
}
hh.bouw.cerpcom parent;
String _iordernummer;
String _url = "";
boolean _iopdringen;
hh.bouw.cxmldocument _xml = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// SmartStringFormatter with an empty format gives the text form of the order number. It does not
// encode it for the URL.
_url = parent._hardemanapiurl+"/hardeman/orderbestanden/RetrievePlantekeningenEnBerekeningen?xOrdernr="+Common.SmartStringFormatter("",(Object)(_iordernummer))+"&props=bestandsnaam,bestandsstatus,ordernr,ordersoort,bestandsgrootte,bestandsdatum&xml";
Common.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,_iopdringen));
this.state = 1;
return;
case 1:
this.state = -1;
_xml = (hh.bouw.cxmldocument) result[0];
// Plan drawings and calculations come back as corderbestand elements, the same element type that
// GeefBetonBestanden reads.
Common.ReturnFromResumableSub(this,_xml._geefbestanden("corderbestand"));
return;
            }
        }
    }
}
/**
 * Loads the systeemmeldingen addressed to starter._gebruikersid and sorts them by their Waarde
 * text. _wisbericht is started for every message whose text repeats the one before it. Yields the
 * full sorted list.
 */
public static class ResumableSub_GeefBerichten extends BA.ResumableSub {
public ResumableSub_GeefBerichten(hh.bouw.cerpcom parent) {
this.parent = parent;
}
String _gebrid = "";
String _url = "";
BA.IterableList groupList;
int groupIndex;
int groupLen;
hh.bouw.cerpcom parent;
List _retourlijst = null;
hh.bouw.cxmldocument _xml = null;
malg._eigenschaptype _zoekeigenschap = null;
malg._eigenschaptype _ber = null;
String _laatstewaarde = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
// The states run 0, then 9 after the download, then 1 to set up the loop, then 10, 3, 4, (6), 7
// and 11 for each message, and finally 8 to return.
this.state = 1;
_retourlijst = new List();
_retourlijst.Initialize();
// The user id must already be loaded in starter. An empty id still sends the request, with
// xOntvangerId left empty.
_gebrid = parent._starter._gebruikersid;
_url = parent._hardemanapiurl+"/hardeman/systeemmeldingen/RetrieveByOntvangerId?xOntvangerId="+Common.SmartStringFormatter("",(Object)(_gebrid))+"&xGelezen=&xml";
// Passes True, so these messages are always downloaded and never served from the stored history.
Common.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,Common.True));
this.state = 9;
return;
case 9:
this.state = 1;
_xml = (hh.bouw.cxmldocument) result[0];
// The property list built here decides which fields _geefeigenschappen reads from each
// csysteemmelding element.
_zoekeigenschap = parent._malg._nieuweigenschap(ba,"ontvanger","melding","","status","id","ontvanger","zender","datum","melding","gelezen","","");
// This replaces the empty list created in case 0, so the returned list is whatever
// _geefeigenschappen produced.
_retourlijst = _xml._geefeigenschappen("csysteemmelding",_zoekeigenschap);
_laatstewaarde = "";
// sorted by value so that duplicate messages end up next to each other
_retourlijst.SortType("Waarde",Common.True);
break;

case 1:
this.state = 8;
// The loop runs over the list returned by _geefeigenschappen, already sorted in place by SortType.
groupList = _retourlijst;
groupIndex = 0;
// The size is read once before the loop, and the loop visits indices 0 to groupLen-1 in sorted
// order.
groupLen = groupList.getSize();
this.state = 10;
break;

case 10:
this.state = 8;
if (groupIndex < groupLen) {
this.state = 3;
// The list items are cast to _eigenschaptype, so _geefeigenschappen must fill the list with that
// type.
_ber = (malg._eigenschaptype)(groupList.Get(groupIndex));}
break;

case 11:
this.state = 10;
groupIndex++;
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 7;
// Only the immediately preceding message is compared. Duplicates are caught only because the sort
// made them adjacent. For values A, A, B, only the second A reaches _wisbericht.
if ((_ber.Waarde).equals(_laatstewaarde)) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// same value as the previous message: remove the duplicate
parent._wisbericht(_ber);
break;

case 7:
this.state = 11;
// This is updated for every message, duplicates included. In a run of three equal values, the
// first is kept and the second and third are both passed to _wisbericht.
_laatstewaarde = _ber.Waarde;
break;

case 8:
this.state = -1;
// Messages passed to _wisbericht are not removed from _retourlijst here, so the returned list
// still holds every sorted entry.
Common.ReturnFromResumableSub(this,_retourlijst);
return;
            }
        }
    }
}
/**
 * Lists the files getbetonbyordernr returns for an order, with name, status, size and date, read
 * as corderbestand entries.
 */
public static class ResumableSub_GeefBetonBestanden extends BA.ResumableSub {
public ResumableSub_GeefBetonBestanden(hh.bouw.cerpcom parent,String _iordernummer,boolean _iopdringen) {
this.parent = parent;
this._iordernummer = _iordernummer;
this._iopdringen = _iopdringen;
}
hh.bouw.cerpcom parent;
String _iordernummer;
String _url = "";
boolean _iopdringen;
hh.bouw.cxmldocument _xml = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// xOrdersoort is fixed at "-". The order number goes through SmartStringFormatter, which gives its
// text form.
_url = parent._hardemanapiurl+"/hardeman/orderbestanden/getbetonbyordernr?xOrdersoort=-&xOrdernr="+Common.SmartStringFormatter("",(Object)(_iordernummer))+"&props=bestandsnaam,bestandsstatus,bestandsgrootte,bestandsdatum&xml";
Common.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,_iopdringen));
this.state = 1;
return;
case 1:
this.state = -1;
_xml = (hh.bouw.cxmldocument) result[0];
Common.ReturnFromResumableSub(this,_xml._geefbestanden("corderbestand"));
return;
            }
        }
    }
}
/**
 * Lists the cftpbestand entries for an order. The request asks for name, folder, username,
 * password, change date and omschrijving.
 */
public static class ResumableSub_GeefDropBoxBestanden extends BA.ResumableSub {
public ResumableSub_GeefDropBoxBestanden(hh.bouw.cerpcom parent,String _iordernummer,boolean _iopdringen) {
this.parent = parent;
this._iordernummer = _iordernummer;
this._iopdringen = _iopdringen;
}
hh.bouw.cerpcom parent;
String _iordernummer;
String _url = "";
boolean _iopdringen;
hh.bouw.cxmldocument _xml = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// Here "&xml" comes before the props list, unlike most other lookups. Only the parameter order
// differs.
_url = parent._hardemanapiurl+"/hardeman/ftpbestanden/retrievebyordernr?xordernr="+Common.SmartStringFormatter("",(Object)(_iordernummer))+"&xml&props=bestandsnaam,bestandsmap,username,password,mutatiedatum,omschrijving";
Common.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,_iopdringen));
this.state = 1;
return;
case 1:
this.state = -1;
_xml = (hh.bouw.cxmldocument) result[0];
// FTP entries are read as cftpbestand elements rather than corderbestand.
Common.ReturnFromResumableSub(this,_xml._geefbestanden("cftpbestand"));
return;
            }
        }
    }
}
/**
 * Lists the files getfotosbyordernr returns for an order and yields name and date pairs read from
 * the corderbestand elements.
 */
public static class ResumableSub_GeefFotoBestanden extends BA.ResumableSub {
public ResumableSub_GeefFotoBestanden(hh.bouw.cerpcom parent,String _iordernummer,String _iopdringen) {
this.parent = parent;
this._iordernummer = _iordernummer;
this._iopdringen = _iopdringen;
}
hh.bouw.cerpcom parent;
String _iordernummer;
List _retourlist = null;
String _url = "";
String _iopdringen;
hh.bouw.cxmldocument _xml = null;
malg._eigenschaptype _zoekeigenschap = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// This empty list is replaced in state 1 by the list from _geefeigenschappen, so callers always
// receive the parsed result.
_retourlist = new List();
_retourlist.Initialize();
// The order number is appended as given, without SmartStringFormatter.
_url = parent._hardemanapiurl+"/hardeman/orderbestanden/getfotosbyordernr?xOrdersoort=-&xOrdernr="+_iordernummer+"&props=bestandsnaam,bestandsdatum,id,bestandsgrootte,bestandspadnaam&xml";
// _iopdringen arrives as a String here and is converted with BA.ObjectToBoolean before being
// passed on as the flag.
Common.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,(boolean)(BA.ObjectToBoolean(_iopdringen))));
this.state = 1;
return;
case 1:
this.state = -1;
_xml = (hh.bouw.cxmldocument) result[0];
// Only bestandsnaam and bestandsdatum are read into the result, even though the request also asks
// for id, size and path.
_zoekeigenschap = parent._malg._nieuweigenschap2(ba,"bestandsnaam","bestandsdatum");
_retourlist = _xml._geefeigenschappen("corderbestand",_zoekeigenschap);
Common.ReturnFromResumableSub(this,_retourlist);
return;
            }
        }
    }
}
/**
 * Fetches gebruikers/retrieve with xActueel=J and yields what _geefgebruikersuitcgebruiker reads
 * from the document.
 */
public static class ResumableSub_GeefGebuikersEnIDs extends BA.ResumableSub {
public ResumableSub_GeefGebuikersEnIDs(hh.bouw.cerpcom parent,boolean _iopdringen) {
this.parent = parent;
this._iopdringen = _iopdringen;
}
hh.bouw.cerpcom parent;
String _url = "";
boolean _iopdringen;
hh.bouw.cxmldocument _xml = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
_url = parent._hardemanapiurl+"/hardeman/gebruikers/retrieve?xActueel=J&xml";
// _iopdringen true skips the stored copy and downloads. False may return the stored copy and
// refresh it in the background.
Common.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,_iopdringen));
this.state = 1;
return;
case 1:
this.state = -1;
_xml = (hh.bouw.cxmldocument) result[0];
Common.ReturnFromResumableSub(this,_xml._geefgebruikersuitcgebruiker());
return;
            }
        }
    }
}
/**
 * Fetches an order together with its deployments from order/RetrieveMetInzet and yields the
 * records _geefgereedschappen reads. GeefPloegen requests the same URL and reads a different
 * record type from it.
 */
public static class ResumableSub_GeefGereedschapPlanning extends BA.ResumableSub {
public ResumableSub_GeefGereedschapPlanning(hh.bouw.cerpcom parent,String _iordernummer,String _iopdringen) {
this.parent = parent;
this._iordernummer = _iordernummer;
this._iopdringen = _iopdringen;
}
hh.bouw.cerpcom parent;
String _url = "";
String _iopdringen;
hh.bouw.cxmldocument _xml = null;
String _iordernummer;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
_url = parent._hardemanapiurl+"/hardeman/order/RetrieveMetInzet?xOrdernr="+Common.SmartStringFormatter("",(Object)(_iordernummer))+"&xOrdersoort=-&xml";
// As in GeefFotoBestanden, the String _iopdringen is converted to a boolean for _geefxmluiturl.
Common.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,(boolean)(BA.ObjectToBoolean(_iopdringen))));
this.state = 1;
return;
case 1:
this.state = -1;
_xml = (hh.bouw.cxmldocument) result[0];
Common.ReturnFromResumableSub(this,_xml._geefgereedschappen());
return;
            }
        }
    }
}
/**
 * Fetches RetrieveBalken for main's current order, with posnr, deelsysteem, profielnaam, lengte,
 * aangelasteposnummers and the two saw angles. It yields the pieces _geefhoofdwerkstukken selects
 * for _iaangelastposnummer.
 */
public static class ResumableSub_GeefHoofdwerkstukken extends BA.ResumableSub {
public ResumableSub_GeefHoofdwerkstukken(hh.bouw.cerpcom parent,String _iaangelastposnummer,String _ideelsysteem,boolean _iopdringen) {
this.parent = parent;
this._iaangelastposnummer = _iaangelastposnummer;
this._ideelsysteem = _ideelsysteem;
this._iopdringen = _iopdringen;
}
hh.bouw.cerpcom parent;
String _url = "";
boolean _iopdringen;
hh.bouw.cxmldocument _xml = null;
String _iaangelastposnummer;
String _ideelsysteem;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// the current order of the main activity is queried, not a parameter
_url = parent._hardemanapiurl+"/hardeman/orderdeelsysteemposnrs/RetrieveBalken?xOrdernr="+Common.SmartStringFormatter("",(Object)(parent._main._huidigeordernummer))+"&xDeelsysteem=&xRevisieDatum=&xWhereAdd=&xMetTotalenPerPosNr=N&xml&props=posnr,deelsysteem,profielnaam,lengte,aangelasteposnummers,zaaghoekbegin,zaaghoekeind";
// Because the order comes from main, calls made while a different order is current return that
// order's pieces.
Common.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,_iopdringen));
this.state = 1;
return;
case 1:
this.state = -1;
_xml = (hh.bouw.cxmldocument) result[0];
// The request fetches the beams of the whole order, with xDeelsysteem left empty. The narrowing to
// _iaangelastposnummer is done afterwards by _geefhoofdwerkstukken on the returned document.
Common.ReturnFromResumableSub(this,_xml._geefhoofdwerkstukken(_iaangelastposnummer));
return;
            }
        }
    }
}
/**
 * Fetches bestellingen/retrievebyordernr for an order with xAlle=J and xOnderaanneming=N and the
 * listed props, and yields the records _geefinkopen reads.
 */
public static class ResumableSub_GeefInkopen extends BA.ResumableSub {
public ResumableSub_GeefInkopen(hh.bouw.cerpcom parent,String _iordernummer,boolean _iopdringen) {
this.parent = parent;
this._iordernummer = _iordernummer;
this._iopdringen = _iopdringen;
}
hh.bouw.cerpcom parent;
String _iordernummer;
String _url = "";
boolean _iopdringen;
hh.bouw.cxmldocument _xml = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// The two literals join into one props list, so the field requested is AlgemeneOms.
_url = parent._hardemanapiurl+"/hardeman/bestellingen/retrievebyordernr?xOrdersoort=-&xOrderNr="+Common.SmartStringFormatter("",(Object)(_iordernummer))+"&xOrderby=&xOnderaanneming=N&xAlle=J&props=leverancierid,leveranciertype,id,AlgemeneO"+"ms,VolgNrOms,leveranciernaam,totaalprijs,mutatiegebruikeroms,bestelstatusoms,besteldatum,leverdatumstart,opmerking,bestandenxml&xml";
// The flag is passed straight on, so false may answer from history and start a background refresh.
Common.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,_iopdringen));
this.state = 1;
return;
case 1:
this.state = -1;
_xml = (hh.bouw.cxmldocument) result[0];
Common.ReturnFromResumableSub(this,_xml._geefinkopen());
return;
            }
        }
    }
}

// Retrieves the listed order properties from the ERP and formats some of their values for display.
public static class ResumableSub_GeefLijstOrderEigenschappenInDB extends BA.ResumableSub {
/**
 * _iordernummer fills the #ORDERNUMMER# placeholder below. _iopdringen decides whether history may
 * answer.
 */
public ResumableSub_GeefLijstOrderEigenschappenInDB(hh.bouw.cerpcom parent,String _iordernummer,boolean _iopdringen) {
this.parent = parent;
this._iordernummer = _iordernummer;
this._iopdringen = _iopdringen;
}
hh.bouw.cerpcom parent;
String _iordernummer;
boolean _iopdringen;
hh.bouw.cxmldocument _xml = null;
hh.bouw.malg._eigenschaptype _ws = null;
anywheresoftware.b4a.objects.collections.List _waardes = null;
hh.bouw.malg._eigenschaptype _wrde = null;
hh.bouw.cxmldocument._xmlnode _node = null;
String _url = "";
String _waardestring = "";
String[] _gw = null;
/**
 * Three loop cursors are kept as fields: ws* builds the props list, node* walks the document, and
 * wrde* matches each node against the property list.
 */
BA.IterableList wsGroup;
int wsIndex;
int wsCount;
BA.IterableList nodeGroup;
int nodeIndex;
int nodeCount;
BA.IterableList wrdeGroup;
int wrdeIndex;
int wrdeCount;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case is one step. A step either sets the next state and breaks to run it, or returns to
    // wait or finish. Reaching state -1 ends the sub with null.
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// The document starts empty and is replaced in state 56 by the one from _geefxmluiturl.
_xml = new hh.bouw.cxmldocument();
_xml._initialize(ba,"","");
_waardes = new anywheresoftware.b4a.objects.collections.List();
_waardes.Initialize();
_waardes.Clear();
// Each entry pairs the property name sent to the server (Naam) with a display label (Waarde). A
// matching node's text is then stored in Waarde1 by the loop further down.
_waardes.Add((Object)(parent._malg._nieuweigenschap2(ba,"ordernr","Order Nummer")));
_waardes.Add((Object)(parent._malg._nieuweigenschap2(ba,"wetkwaliteitsborging","WKB")));
_waardes.Add((Object)(parent._malg._nieuweigenschap2(ba,"route","Route omschrijving")));
_waardes.Add((Object)(parent._malg._nieuweigenschap2(ba,"contactpersoonhardeman","Verkoper")));
_waardes.Add((Object)(parent._malg._nieuweigenschap2(ba,"OpdrachtgeverNaam","Naam opdrachtgever")));
_waardes.Add((Object)(parent._malg._nieuweigenschap2(ba,"OpdrachtgeverAdres","Adres opdrachtgever")));
_waardes.Add((Object)(parent._malg._nieuweigenschap2(ba,"OpdrachtgeverPlaats","Plaats opdrachtgever")));
_waardes.Add((Object)(parent._malg._nieuweigenschap2(ba,"OpdrachtgeverPC","Postcode opdrachtgever")));
_waardes.Add((Object)(parent._malg._nieuweigenschap2(ba,"TelefoonAlle","Telefoon opdrachtgever")));
// This entry uses the same ERP name, TelefoonAlle, as the previous one. The name is requested
// twice and one node fills both entries. The label, not the name, decides which part each entry
// keeps.
_waardes.Add((Object)(parent._malg._nieuweigenschap2(ba,"TelefoonAlle","Mobiel opdrachtgever")));
_waardes.Add((Object)(parent._malg._nieuweigenschap2(ba,"email","Email opdrachtgever")));
_waardes.Add((Object)(parent._malg._nieuweigenschap2(ba,"ContactPersoon","Contact opdrachtgever algemeen")));
_waardes.Add((Object)(parent._malg._nieuweigenschap2(ba,"uitvoerder1email","Contact Email")));
_waardes.Add((Object)(parent._malg._nieuweigenschap2(ba,"uitvoerder1telefoon","Telefoon contact persoon")));
_waardes.Add((Object)(parent._malg._nieuweigenschap2(ba,"uitvoerder1mobiel","Mobiel contact persoon")));
_waardes.Add((Object)(parent._malg._nieuweigenschap2(ba,"uitvoerder1Opm","Opmerking contact persoon")));
_waardes.Add((Object)(parent._malg._nieuweigenschap2(ba,"Uitvoerder1Naam","Contact persoon")));
_waardes.Add((Object)(parent._malg._nieuweigenschap2(ba,"MontageNaam","Naam bouwplaats")));
_waardes.Add((Object)(parent._malg._nieuweigenschap2(ba,"MontageAdres","Adres bouwplaats")));
_waardes.Add((Object)(parent._malg._nieuweigenschap2(ba,"MontagePC","Postcode bouwplaats")));
_waardes.Add((Object)(parent._malg._nieuweigenschap2(ba,"MontagePlaats","Bouwplaats")));
_waardes.Add((Object)(parent._malg._nieuweigenschap2(ba,"Lengtegraad","Lengtegraad bouwplaats")));
_waardes.Add((Object)(parent._malg._nieuweigenschap2(ba,"Breedtegraad","Breedtegraad bouwplaats")));
_waardes.Add((Object)(parent._malg._nieuweigenschap2(ba,"lengtebreedtegraadbepaling","Locatie exact bepaald")));
_waardes.Add((Object)(parent._malg._nieuweigenschap2(ba,"opmerking","Algemene opmerking")));
_waardes.Add((Object)(parent._malg._nieuweigenschap2(ba,"TekenaarOms","Tekenaar")));
// "#WAARDES" has no closing '#'. The replace in the request step must use exactly that token, and
// the property list lands just before "&xml".
_url = parent._hardemanapiurl+"/bouwfirma/order/retrieve?xOrderNr=#ORDERNUMMER#&xOrdersoort=-&xMetFase=N&props=#WAARDES&xml";
// Only the order placeholder is filled here. #WAARDES is replaced in state 4, once the loop has
// built the comma-separated names.
_url = _url.replace("#ORDERNUMMER#",_iordernummer);
_waardestring = "";
if (true) break;

case 1:
// build the comma separated list of requested property names
this.state = 4;
// All 26 entries are walked, the repeated TelefoonAlle included, so that name appears twice in the
// props list.
wsGroup = _waardes;
wsIndex = 0;
wsCount = wsGroup.getSize();
this.state = 54;
if (true) break;

case 3:
this.state = 55;
// Every name gets a comma after it, so the list ends with one, e.g.
// "ordernr,wetkwaliteitsborging,...,TekenaarOms,".
_waardestring = _waardestring+_ws.Naam+",";
 if (true) break;

case 4:
this.state = 5;
// The names go into the URL as they are, so a name with spaces or "&" would change the query.
_url = _url.replace("#WAARDES",_waardestring);
// Suspends until geefxmluiturl completes. result[0] is the downloaded document, which replaces the
// empty one made at the start.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,_iopdringen));
this.state = 56;
return;
case 56:
this.state = 5;
_xml = (hh.bouw.cxmldocument) result[0];
if (true) break;

case 5:
this.state = 53;
// The flat node list holds every node of the document, so a name match at any depth counts.
nodeGroup = _xml._linearenodelijst;
nodeIndex = 0;
nodeCount = nodeGroup.getSize();
this.state = 57;
if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 52;
// For every node the whole property list is scanned, so the work is nodes times 26 comparisons.
// Both TelefoonAlle entries receive the same node text.
wrdeGroup = _waardes;
wrdeIndex = 0;
wrdeCount = wrdeGroup.getSize();
this.state = 59;
if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 51;
// Names match case-insensitively. Every node is checked against every property, so a later node
// with the same name overwrites an earlier value.
if (_wrde.Naam.toLowerCase().equals(_node.nodeNaam.toLowerCase())) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
// The formatting below is chosen by the display label (Waarde), not the ERP name. Renaming a label
// in the list above drops its formatting.
_wrde.Waarde1 = _xml._geefstringuitnodetext(_node.nodeTekst);
if (true) break;

case 14:
// the phone field holds "phone, mobile": keep the first part
this.state = 21;
if ((_wrde.Waarde).equals("Telefoon opdrachtgever")) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = 20;
// Without a comma, the whole value is kept as the phone number.
if (_wrde.Waarde1.contains(",")) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
// Regex.Split treats "," as a pattern. A comma has no special meaning there, so it splits at each
// comma.
_gw = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_wrde.Waarde1);
_wrde.Waarde1 = _gw[(int) (0)].trim();
 if (true) break;

case 20:
this.state = 21;
 if (true) break;

case 21:
// the mobile number is the second part of the same field
this.state = 32;
if ((_wrde.Waarde).equals("Mobiel opdrachtgever")) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
if (true) break;

case 24:
this.state = 31;
// Without a comma, the mobile entry keeps the whole value, so both entries show the same number.
// Example: "010-1234567, 06-12345678" gives phone "010-1234567" and mobile "06-12345678".
if (_wrde.Waarde1.contains(",")) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
_gw = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_wrde.Waarde1);
if (true) break;

case 27:
this.state = 30;
// Java's split drops trailing empty parts. "010-1234567," yields one part, so the mobile entry
// keeps the value unchanged, comma included.
if (_gw.length>1) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
// The second part is trimmed, so "010-1234567, 06-12345678" keeps "06-12345678" without the
// leading space. Any third part is dropped.
_wrde.Waarde1 = _gw[(int) (1)].trim();
 if (true) break;

case 30:
this.state = 31;
 if (true) break;

case 31:
this.state = 32;
 if (true) break;

case 32:
this.state = 41;
if ((_wrde.Waarde).equals("Locatie exact bepaald")) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
if (true) break;

case 35:
this.state = 40;
// Only "0" means the location comes from the address. Any other text, including empty, reads as
// set in planning.
if ((_wrde.Waarde1).equals(BA.NumberToString(0))) { 
this.state = 37;
}else {
this.state = 39;
}if (true) break;

case 37:
this.state = 40;
// Only "0" maps to this text, because NumberToString(0) gives "0". Stored values such as "0.0"
// take the other branch.
_wrde.Waarde1 = "Locatie uit adres";
 if (true) break;

case 39:
this.state = 40;
_wrde.Waarde1 = "Locatie bepaald in planning";
 if (true) break;

case 40:
this.state = 41;
 if (true) break;

case 41:
this.state = 50;
if ((_wrde.Waarde).equals("WKB")) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 44;
if (true) break;

case 44:
this.state = 49;
// Only an exact "J" becomes "Ja". A lower-case "j", an empty value or anything else becomes "Nee".
if ((_wrde.Waarde1).equals("J")) { 
this.state = 46;
}else {
this.state = 48;
}if (true) break;

case 46:
this.state = 49;
// The WKB entry ends up as either Ja or Nee, never as the raw server value.
_wrde.Waarde1 = "Ja";
 if (true) break;

case 48:
this.state = 49;
_wrde.Waarde1 = "Nee";
 if (true) break;

case 49:
this.state = 50;
 if (true) break;

case 50:
this.state = 51;
 if (true) break;

case 51:
this.state = 60;
 if (true) break;

case 52:
this.state = 58;
 if (true) break;

case 53:
this.state = -1;
// Properties with no matching node keep the value they were given when created.
if (true) anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_waardes);return;

case 54:
this.state = 4;
// When the index reaches the count, control moves to state 4, which sends the request.
if (wsIndex < wsCount) {
this.state = 3;
_ws = (hh.bouw.malg._eigenschaptype)(wsGroup.Get(wsIndex));}
if (true) break;

case 55:
this.state = 54;
wsIndex++;
if (true) break;

case 57:
this.state = 53;
// When all nodes are done, state 53 returns the list.
if (nodeIndex < nodeCount) {
this.state = 7;
_node = (hh.bouw.cxmldocument._xmlnode)(nodeGroup.Get(nodeIndex));}
if (true) break;

case 58:
this.state = 57;
nodeIndex++;
if (true) break;

case 59:
this.state = 52;
if (wrdeIndex < wrdeCount) {
this.state = 10;
_wrde = (hh.bouw.malg._eigenschaptype)(wrdeGroup.Get(wrdeIndex));}
if (true) break;

case 60:
this.state = 59;
wrdeIndex++;
 if (true) break;
}
        }
    }
}
// Retrieves the list of files attached to an order.
public static class ResumableSub_GeefOrderBestanden extends BA.ResumableSub {
/**
 * The flag chooses between history and a fresh download. The order number becomes the xOrdernr
 * query value.
 */
public ResumableSub_GeefOrderBestanden(hh.bouw.cerpcom parent,String _iordernummer,boolean _iopdringen) {
this.parent = parent;
this._iordernummer = _iordernummer;
this._iopdringen = _iopdringen;
}
hh.bouw.cerpcom parent;
String _iordernummer;
boolean _iopdringen;
String _url = "";
hh.bouw.cxmldocument _xml = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// Only the four listed file fields are requested. The order number is turned into text with
// SmartStringFormatter.
_url = parent._hardemanapiurl+"/bouwfirma/orderbestanden/RetrieveByOrderNr?xOrderSoort=-&xOrdernr="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_iordernummer))+"&xClear=J&xFaseNr=&props=bestandsnaam,bestandsstatus,bestandsgrootte,bestandsdatum&xml";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,_iopdringen));
this.state = 1;
return;
case 1:
this.state = -1;
_xml = (hh.bouw.cxmldocument) result[0];
// The entries are read from corderbestand elements, the same element type GeefBerekengen and
// GeefBetonBestanden use.
if (true) anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_xml._geefbestanden("corderbestand"));return;
}
        }
    }
}
// Retrieves the assembly location of an order; returns "" when it is not found.
public static class ResumableSub_GeefMontageplaats extends BA.ResumableSub {
/**
 * _iopdringen arrives as text and is converted when the request is made.
 */
public ResumableSub_GeefMontageplaats(hh.bouw.cerpcom parent,String _iordernummer,String _iopdringen) {
this.parent = parent;
this._iordernummer = _iordernummer;
this._iopdringen = _iopdringen;
}
hh.bouw.cerpcom parent;
String _iordernummer;
String _iopdringen;
String _url = "";
hh.bouw.cxmldocument _xml = null;
hh.bouw.cxmldocument._xmlnode _node = null;
BA.IterableList nodeGroup;
int nodeIndex;
int nodeCount;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// Only MontagePlaats is requested. The scan below compares node names with "montageplaats"
// exactly, so a node is found only if its name arrives in that lower-case form.
_url = parent._hardemanapiurl+"/bouwfirma/order/retrieve?xOrderNr="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_iordernummer))+"&xOrdersoort=-&xMetFase=N&props=MontagePlaats&xml";
// The flag arrives here as a String and is converted with ObjectToBoolean before the request.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,BA.ObjectToBoolean(_iopdringen)));
this.state = 9;
return;
case 9:
this.state = 1;
_xml = (hh.bouw.cxmldocument) result[0];
if (true) break;

case 1:
this.state = 8;
nodeGroup = _xml._linearenodelijst;
nodeIndex = 0;
nodeCount = nodeGroup.getSize();
this.state = 10;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
// This is an exact, case-sensitive compare. The first node with this name is returned and the
// remaining nodes are not checked.
if ((_node.nodeNaam).equals("montageplaats")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// The first match ends the sub with its text. Later nodes with the same name are never looked at.
if (true) anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_node.nodeTekst);return;

case 7:
this.state = 11;
if (true) break;

case 8:
this.state = -1;
// Reached when no node matched, including when the node list is empty.
if (true) anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"");return;

case 10:
this.state = 8;
if (nodeIndex < nodeCount) {
this.state = 3;
_node = (hh.bouw.cxmldocument._xmlnode)(nodeGroup.Get(nodeIndex));}
if (true) break;

case 11:
this.state = 10;
nodeIndex++;
 if (true) break;
}
        }
    }
}
// Retrieves the current users (fitters) from the ERP.
public static class ResumableSub_GeefMonteurs extends BA.ResumableSub {
/**
 * Fetches bouwfirma/gebruikers/retrieve with xActueel=J and reads each cgebruiker through the
 * field list built in state 1.
 */
public ResumableSub_GeefMonteurs(hh.bouw.cerpcom parent,boolean _iopdringen) {
this.parent = parent;
this._iopdringen = _iopdringen;
}
hh.bouw.cerpcom parent;
boolean _iopdringen;
anywheresoftware.b4a.objects.collections.List _retourlist = null;
String _url = "";
hh.bouw.cxmldocument _xml = null;
hh.bouw.malg._eigenschaptype _zoekeigenschap = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
_retourlist = new anywheresoftware.b4a.objects.collections.List();
_retourlist.Initialize();
// The query matches GeefGebuikersEnIDs apart from the bouwfirma path. The reply is read as
// property lists instead of user records.
_url = parent._hardemanapiurl+"/bouwfirma/gebruikers/retrieve?xActueel=J&xml";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,_iopdringen));
this.state = 1;
return;
case 1:
this.state = -1;
_xml = (hh.bouw.cxmldocument) result[0];
// The template names the fields _geefeigenschappen copies from each cgebruiker, including
// omschrijving, id, mobiel, werknemerid and servicedeviceid.
_zoekeigenschap = parent._malg._nieuweigenschap(ba,"omschrijving","id","","mobiel","werknemerid","servicedeviceid","","","","","",_url);
// Collects every "cgebruiker" entry, using the field names given in the search template above.
_retourlist = _xml._geefeigenschappen("cgebruiker",_zoekeigenschap);
if (true) anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_retourlist);return;
}
        }
    }
}
// Retrieves the material deployments planned for an order.
public static class ResumableSub_GeefMateriaalPlanning extends BA.ResumableSub {
/**
 * Fetches bouwfirma/order/RetrieveMetInzet for an order and yields what _geefmateriaalinzetten
 * reads.
 */
public ResumableSub_GeefMateriaalPlanning(hh.bouw.cerpcom parent,String _iordernummer,boolean _iopdringen) {
this.parent = parent;
this._iordernummer = _iordernummer;
this._iopdringen = _iopdringen;
}
hh.bouw.cerpcom parent;
String _iordernummer;
boolean _iopdringen;
String _url = "";
hh.bouw.cxmldocument _xml = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// The order number is appended as given, without SmartStringFormatter.
_url = parent._hardemanapiurl+"/bouwfirma/order/RetrieveMetInzet?xOrdernr="+_iordernummer+"&xOrdersoort=-&xml";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,_iopdringen));
this.state = 1;
return;
case 1:
this.state = -1;
_xml = (hh.bouw.cxmldocument) result[0];
if (true) anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_xml._geefmateriaalinzetten());return;
}
        }
    }
}
// Retrieves the extra and reduced work of an order; returns an empty list when no order id is found.
public static class ResumableSub_GeefMeerMinderwerken extends BA.ResumableSub {
/**
 * The flag is used for both requests, the id lookup and the calcvkbmmws lookup, so both come from
 * history or both are downloaded.
 */
public ResumableSub_GeefMeerMinderwerken(hh.bouw.cerpcom parent,String _iordernummer,boolean _iopdringen) {
this.parent = parent;
this._iordernummer = _iordernummer;
this._iopdringen = _iopdringen;
}
hh.bouw.cerpcom parent;
String _iordernummer;
boolean _iopdringen;
anywheresoftware.b4a.objects.collections.List _returnitems = null;
String _orderid = "";
String _url = "";
hh.bouw.cxmldocument _xml = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_returnitems = new anywheresoftware.b4a.objects.collections.List();
_returnitems.Initialize();
// The order number is first resolved to an order id, and the second request uses that id.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._bepaalorderid(_iordernummer,_iopdringen));
this.state = 7;
return;
case 7:
this.state = 1;
// result[0] is cast to String, so _bepaalorderid must yield text.
_orderid = (String) result[0];
if (true) break;

case 1:
this.state = 6;
// An id shorter than three characters, such as "" or "12", counts as not found. The second request
// is skipped and the empty list is returned.
if (_orderid.length()<3) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
if (true) anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_returnitems);return;

case 6:
this.state = -1;
// The id, not the order number, keys this request. The same order therefore always maps to one URL
// once its id is known.
_url = parent._hardemanapiurl+"/bouwfirma/calcvkbmmws/RetrieveByVkbId?xvkbid="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_orderid))+"&xml";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,_iopdringen));
this.state = 8;
return;
case 8:
this.state = -1;
_xml = (hh.bouw.cxmldocument) result[0];
// Yields the list _geefmeerminderwerken builds. The empty list from state 0 is returned only on
// the short-id path.
if (true) anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_xml._geefmeerminderwerken());return;
}
        }
    }
}

/**
 * Each ResumableSub below is a state machine: resume runs states until one waits, returns, and is
 * called again with the awaited value in result[0]. The API paths all start with "/", so
 * _hardemanapiurl is expected without a trailing slash.
 */
	public static class ResumableSub_GeefOrderPersoneelInzetten extends BA.ResumableSub {
		/**
		 * The two date strings are kept exactly as received and end up in xVanaf and xTotMet.
		 */
		public ResumableSub_GeefOrderPersoneelInzetten(hh.bouw.cerpcom parent,String _idatumjanvanaf,String _idatumjantotmet) {
			this.parent = parent;
			this._idatumjanvanaf = _idatumjanvanaf;
			this._idatumjantotmet = _idatumjantotmet;
		}
		hh.bouw.cerpcom parent;
		String _idatumjanvanaf;
		String _idatumjantotmet;
		String _url = "";
		cxmldocument _xml = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			// States chain through continue without leaving resume. Only a WaitFor or a
			// ReturnFromResumableSub ends the call.
			while (true) {
				switch (state) {
					// State -1 means finished. Resuming from here returns null to the caller.
					case -1:
						parent.__c.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = -1;
						// Both dates are inserted exactly as given, so the caller must pass them
						// already in the form the API expects. xTekenaar is left empty here,
						// unlike GeefPloegenPlanning, which passes a crew id.
						_url = (parent._hardemanapiurl+"/hardeman/orderpersoneelinzetten/Retrieve?xVanaf="+_idatumjanvanaf+"&xTotMet="+_idatumjantotmet+"&xGroep=4&xTekenaar=&xml");
						// The state is set after WaitFor registers and before returning. This
						// works because resume is only called again once this call has returned.
						parent.__c.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,parent.__c.True));
						this.state = 1;
						return;

					case 1:
						this.state = -1;
						// result[0] is the document produced by _geefxmluiturl for this URL.
						_xml = (cxmldocument) result[0];
						// Yields the list _geeforderpersoneelinzetten builds from the document. An
						// empty document gives whatever that method returns for no nodes.
						parent.__c.ReturnFromResumableSub(this, _xml._geeforderpersoneelinzetten());
						return;

					default:
						continue;
				}
			}
		}
	}
	/**
	 * Searches orders whose mnt_adres contains _istraat and whose mnt_plaats contains _iplaats. It
	 * yields one _eigenschaptype per ordernr node of five characters, with Naam set to the number
	 * and Waarde to a label of several lines.
	 */
	public static class ResumableSub_GeefOrdersUitStaat extends BA.ResumableSub {
		public ResumableSub_GeefOrdersUitStaat(hh.bouw.cerpcom parent,String _iplaats,String _istraat) {
			this.parent = parent;
			this._iplaats = _iplaats;
			this._istraat = _istraat;
		}
		hh.bouw.cerpcom parent;
		String _iplaats;
		String _istraat;
		List _retourlijst = null;
		String _url = "";
		cxmldocument _xml = null;
		cxmldocument._xmlnode _node = null;
		String _ostr = "";
		malg._eigenschaptype _eis = null;
		cxmldocument._xmlnode _snode = null;
		BA.IterableList nodes;
		int nodeCount;
		int nodeIndex;
		BA.IterableList nameSubnodes;
		int nameCount;
		int nameIndex;
		BA.IterableList addressSubnodes;
		int addressCount;
		int addressIndex;
		BA.IterableList placeSubnodes;
		int placeCount;
		int placeIndex;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						parent.__c.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = 1;
						_retourlijst = new List();
						// The list is created before the request, so it can be returned empty when
						// nothing matches.
						_retourlijst.Initialize();
						// the values end up in a SQL filter inside the query string: quotes doubled, then URL-encoded
						_url = (parent._hardemanapiurl + "/hardeman/orders/retrieve?xWhereClause=where%20mnt_adres%20like%20%27%#STRAAT#%%27%20and%20mnt_plaats%20like%20%27%#PLAATS#%%27&xOpnieuw=J&props=ordernr,montageadres,montagenaam,montageplaats&xml")
								.replace("#STRAAT#", URLEncoder.encode(_istraat.replace("'", "''"), "UTF-8"))
								.replace("#PLAATS#", URLEncoder.encode(_iplaats.replace("'", "''"), "UTF-8"));
						// URLEncoder writes a space as "+". For example, street "a'b" becomes
						// "a''b" and then "a%27%27b" inside the like filter. The request is always
						// forced, so history never answers it.
						parent.__c.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,parent.__c.True));
						// State 35 stores the document, then state 1 starts the walk over all
						// nodes.
						this.state = 35;
						return;

					case 1:
						this.state = 34;
						// The linear list holds every node of the document, so ordernr nodes are
						// found at any depth.
						nodes = _xml._linearenodelijst;
						nodeIndex = 0;
						nodeCount = nodes.getSize();
						this.state = 36;
						continue;

					case 3:
						this.state = 4;
						continue;

					case 4:
						this.state = 33;
						// Only ordernr nodes start a result entry. Every other node is skipped.
						if ((_node.nodeNaam).equals("ordernr")) {
							this.state = 6;
						}
						continue;

					case 6:
						this.state = 7;
						// The five-character test below uses this text exactly as the node gave
						// it, surrounding spaces included.
						_ostr = _node.nodeTekst;
						continue;

					case 7:
						this.state = 32;
						// Only order numbers of exactly five characters are kept. "12345" produces
						// an entry, while "1234" or "123456" is ignored along with its siblings.
						if (_ostr.length()==5) {
							this.state = 9;
						}
						continue;

					case 9:
						this.state = 10;
						_eis = new malg._eigenschaptype();
						_eis.Initialize();
						_eis.Naam = _ostr;
						// The entry is added before Waarde is complete. The list holds a reference
						// to the same object, so the lines appended below still show up in the
						// returned list.
						_retourlijst.Add((Object)(_eis));
						// A missing montagenaam, montageadres or montageplaats still leaves "Order
						// 12345" as the first line.
						_eis.Waarde = ("Order "+_ostr);
						continue;

					case 10:
						this.state = 17;
						// The three loops scan the siblings of the ordernr node in a fixed order:
						// name, then address, then place. Waarde ends up as "Order
						// 12345\n<name>\n<address>\n<place>". A field that is missing adds no
						// line, and a field that repeats adds a line for each occurrence.
						nameSubnodes = _node.parrentNode.nodeSubnodes;
						nameIndex = 0;
						nameCount = nameSubnodes.getSize();
						this.state = 38;
						continue;

					case 12:
						this.state = 13;
						continue;

					case 13:
						this.state = 16;
						// Each search compares the names exactly and case-sensitively. A node
						// named MontageNaam would add nothing.
						if ((_snode.nodeNaam).equals("montagenaam")) {
							this.state = 15;
						}
						continue;

					case 15:
						this.state = 16;
						_eis.Waarde = (_eis.Waarde)+"\n"+_snode.nodeTekst;
						continue;

					case 16:
						this.state = 39;
						continue;

					case 17:
						this.state = 24;
						// Each field gets its own full pass over the same siblings, so the lines
						// come out grouped by field and not in document order.
						addressSubnodes = _node.parrentNode.nodeSubnodes;
						addressIndex = 0;
						addressCount = addressSubnodes.getSize();
						this.state = 40;
						continue;

					case 19:
						this.state = 20;
						continue;

					case 20:
						this.state = 23;
						if ((_snode.nodeNaam).equals("montageadres")) {
							this.state = 22;
						}
						continue;

					case 22:
						this.state = 23;
						_eis.Waarde = (_eis.Waarde)+"\n"+_snode.nodeTekst;
						continue;

					case 23:
						this.state = 41;
						continue;

					case 24:
						this.state = 31;
						placeSubnodes = _node.parrentNode.nodeSubnodes;
						placeIndex = 0;
						placeCount = placeSubnodes.getSize();
						this.state = 42;
						continue;

					case 26:
						this.state = 27;
						continue;

					case 27:
						this.state = 30;
						if ((_snode.nodeNaam).equals("montageplaats")) {
							this.state = 29;
						}
						continue;

					case 29:
						this.state = 30;
						_eis.Waarde = (_eis.Waarde)+"\n"+_snode.nodeTekst;
						continue;

					case 30:
						this.state = 43;
						continue;

					case 31:
						this.state = 32;
						continue;

					case 32:
						this.state = 33;
						continue;

					case 33:
						this.state = 37;
						continue;

					case 34:
						this.state = -1;
						// The list is empty when no ordernr node has a five-character value.
						parent.__c.ReturnFromResumableSub(this, _retourlijst);
						return;

					case 35:
						this.state = 1;
						// The document from _geefxmluiturl arrives here. State 1 then walks its
						// flat node list.
						_xml = (cxmldocument) result[0];
						continue;

					case 36:
						this.state = 34;
						if (nodeIndex < nodeCount) {
							this.state = 3;
							_node = (cxmldocument._xmlnode) nodes.Get(nodeIndex);
						}
						continue;

					case 37:
						this.state = 36;
						nodeIndex++;
						continue;

					case 38:
						this.state = 17;
						if (nameIndex < nameCount) {
							this.state = 12;
							_snode = (cxmldocument._xmlnode) nameSubnodes.Get(nameIndex);
						}
						continue;

					case 39:
						this.state = 38;
						nameIndex++;
						continue;

					case 40:
						this.state = 24;
						if (addressIndex < addressCount) {
							this.state = 19;
							_snode = (cxmldocument._xmlnode) addressSubnodes.Get(addressIndex);
						}
						continue;

					case 41:
						this.state = 40;
						addressIndex++;
						continue;

					case 42:
						this.state = 31;
						if (placeIndex < placeCount) {
							this.state = 26;
							_snode = (cxmldocument._xmlnode) placeSubnodes.Get(placeIndex);
						}
						continue;

					case 43:
						this.state = 42;
						placeIndex++;
						continue;

					default:
						continue;
				}
			}
		}
	}
	/**
	 * Fetches order/RetrieveMetInzet for an order and yields the records _geefploegen reads. It
	 * uses the same URL as GeefGereedschapPlanning.
	 */
	public static class ResumableSub_GeefPloegen extends BA.ResumableSub {
		public ResumableSub_GeefPloegen(hh.bouw.cerpcom parent,String _iordernummer,String _iopdringen) {
			this.parent = parent;
			this._iordernummer = _iordernummer;
			this._iopdringen = _iopdringen;
		}
		hh.bouw.cerpcom parent;
		String _iordernummer;
		String _iopdringen;
		String _url = "";
		cxmldocument _xml = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						parent.__c.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = -1;
						// SmartStringFormatter with an empty format only turns the value into
						// text.
						_url = (parent._hardemanapiurl+"/hardeman/order/RetrieveMetInzet?xOrdernr="+parent.__c.SmartStringFormatter("",(Object)(_iordernummer))+"&xOrdersoort=-&xml");
						// The force flag arrives as text here and is converted to a boolean before
						// it is passed on.
						parent.__c.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,BA.ObjectToBoolean(_iopdringen)));
						this.state = 1;
						return;

					case 1:
						this.state = -1;
						_xml = (cxmldocument) result[0];
						// Only the ploegen part of the document is returned. Other record types in
						// the same reply are ignored here.
						parent.__c.ReturnFromResumableSub(this, _xml._geefploegen());
						return;

					default:
						continue;
				}
			}
		}
	}
	/**
	 * Converts the two numeric strings with _geefjandatum and fetches orderpersoneelinzetten in
	 * that range, filtered on the crew id in _iploeg.id. Yields what _geefploegeninzet reads.
	 */
	public static class ResumableSub_GeefPloegenPlanning extends BA.ResumableSub {
		public ResumableSub_GeefPloegenPlanning(hh.bouw.cerpcom parent,String _ivan,String _itot,malg._typemontageploeg _iploeg,boolean _iopdringen) {
			this.parent = parent;
			this._ivan = _ivan;
			this._itot = _itot;
			this._iploeg = _iploeg;
			this._iopdringen = _iopdringen;
		}
		hh.bouw.cerpcom parent;
		String _ivan;
		String _itot;
		malg._typemontageploeg _iploeg;
		boolean _iopdringen;
		String _vanaf = "";
		String _tot = "";
		String _url = "";
		cxmldocument _xml = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						parent.__c.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = -1;
						// The values are parsed as doubles and then cast, so "45123.0" is accepted
						// and a fraction is dropped (45123.9 becomes 45123). Text that is not a
						// number throws NumberFormatException.
						_vanaf = parent._malg._geefjandatum(ba,(long)(Double.parseDouble(_ivan)));
						_tot = parent._malg._geefjandatum(ba,(long)(Double.parseDouble(_itot)));
						// This is the same endpoint as GeefOrderPersoneelInzetten, but it is
						// filtered to one crew through xTekenaar = _iploeg.id.
						_url = (parent._hardemanapiurl+"/hardeman/orderpersoneelinzetten/Retrieve?xVanaf="+parent.__c.SmartStringFormatter("",(Object)(_vanaf))+"&xTotMet="+parent.__c.SmartStringFormatter("",(Object)(_tot))+"&xGroep=4&xTekenaar="+parent.__c.SmartStringFormatter("",_iploeg.id)+"&xml");
						// Unlike GeefOrderPersoneelInzetten, which always forces, this one passes
						// the caller's flag, so history may answer.
						parent.__c.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,(boolean)(_iopdringen)));
						this.state = 1;
						return;

					case 1:
						this.state = -1;
						_xml = (cxmldocument) result[0];
						parent.__c.ReturnFromResumableSub(this, _xml._geefploegeninzet());
						return;

					default:
						continue;
				}
			}
		}
	}
	/**
	 * Fetches enquetevragen/retrieve for one xEnqueteType and yields what _geefrapportitems reads.
	 */
	public static class ResumableSub_GeefRapportItems extends BA.ResumableSub {
		public ResumableSub_GeefRapportItems(hh.bouw.cerpcom parent,int _irapportnummer,boolean _iopdringen) {
			this.parent = parent;
			this._irapportnummer = _irapportnummer;
			this._iopdringen = _iopdringen;
		}
		hh.bouw.cerpcom parent;
		int _irapportnummer;
		boolean _iopdringen;
		String _url = "";
		cxmldocument _xml = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						parent.__c.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = -1;
						// xClear=J is sent on every call.
						_url = (parent._hardemanapiurl+"/hardeman/enquetevragen/retrieve?xEnqueteType="+BA.NumberToString(_irapportnummer)+"&xClear=J&xml");
						parent.__c.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,(boolean)(_iopdringen)));
						this.state = 1;
						return;

					case 1:
						this.state = -1;
						_xml = (cxmldocument) result[0];
						parent.__c.ReturnFromResumableSub(this, _xml._geefrapportitems());
						return;

					default:
						continue;
				}
			}
		}
	}
	/**
	 * Fetches the filled-in enquete for an order and enquete type. It then walks the items and
	 * downloads each file named in AntwoordJanFotosPlattegrond, one at a time, when the file is
	 * missing or _iopdringen is set. Yields the item list once every download has finished.
	 */
	public static class ResumableSub_GeefRapportItemsVanOrder extends BA.ResumableSub {
		public ResumableSub_GeefRapportItemsVanOrder(hh.bouw.cerpcom parent,String _iordernummer,int _irapportnummer,boolean _iopdringen) {
			this.parent = parent;
			this._iordernummer = _iordernummer;
			this._irapportnummer = _irapportnummer;
			this._iopdringen = _iopdringen;
		}
		hh.bouw.cerpcom parent;
		String _iordernummer;
		int _irapportnummer;
		boolean _iopdringen;
		String _url = "";
		cxmldocument _xml = null;
		List _items = null;
		malg._rapportitemtype _rit = null;
		String _bestandnaam = "";
		malg._eigenschaptype _besteigenschap = null;
		boolean downloadOk = false;
		BA.IterableList itemList;
		int itemCount;
		int itemIndex;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						parent.__c.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = 1;
						// The order number is appended without encoding. The sub type and date are
						// left empty.
						_url = (parent._hardemanapiurl+"/hardeman/enquetes/retrieveenquete?xEnqueteToptypeId=8&xTopDomeinwaarde="+_iordernummer+"&xEnqueteSubTypeid="+BA.NumberToString(_irapportnummer)+"&xSubDomeinwaarde=&xDatum=&xml");
						// The full URL is written to the log before the request.
						parent.__c.LogImpl("316908290",_url,0);
						parent.__c.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,(boolean)(_iopdringen)));
						this.state = 13;
						return;

					case 1:
						this.state = 12;
						itemList = _items;
						itemIndex = 0;
						itemCount = itemList.getSize();
						this.state = 14;
						continue;

					case 3:
						this.state = 4;
						continue;

					case 4:
						this.state = 11;
						// Only answers longer than two characters are treated as a file name.
						// Shorter values add no download.
						if (_rit.AntwoordJanFotosPlattegrond.length()>2) {
							this.state = 6;
						}
						continue;

					case 6:
						this.state = 7;
						// The answer text is used both as the local file name and as the last part
						// of the server path.
						_bestandnaam = _rit.AntwoordJanFotosPlattegrond;
						_besteigenschap = new malg._eigenschaptype();
						_besteigenschap.Initialize();
						// The server path uses "|" as its separator, and the file name is appended
						// last.
						_besteigenschap.url = "/download/enquetebestanden/||hard-fs|documenten|algemeen|archief|enquetes|"+_bestandnaam;
						// Naam is what DownloadBestand passes to _schrijfnaam to name the local
						// file.
						_besteigenschap.Naam = _bestandnaam;
						continue;

					case 7:
						this.state = 10;
						// download when the file is not there yet or when forced
						if (parent.__c.Not(File.Exists(starter._sharedfolder,_bestandnaam)) || (_iopdringen)) {
							this.state = 9;
						}
						continue;

					case 9:
						this.state = 10;
						// Downloads run one at a time, because the loop only moves to the next
						// item after this wait resumes in state 16.
						parent.__c.WaitFor("complete", ba, this, parent._downloadbestand(_besteigenschap,parent.__c.False));
						this.state = 16;
						return;

					case 10:
						this.state = 11;
						continue;

					case 11:
						this.state = 15;
						continue;

					case 12:
						this.state = -1;
						parent.__c.ReturnFromResumableSub(this, _items);
						return;

					case 13:
						this.state = 1;
						_xml = (cxmldocument) result[0];
						_items = new List();
						// The filled-in items are built on top of the full item list from the same
						// document.
						_items = _xml._geefingevulderapportitems(_xml._geefrapportitems());
						continue;

					case 14:
						this.state = 12;
						if (itemIndex < itemCount) {
							this.state = 3;
							// Items are cast to _rapportitemtype, so the list must hold only that
							// type.
							_rit = (malg._rapportitemtype) itemList.Get(itemIndex);
						}
						continue;

					case 15:
						this.state = 14;
						itemIndex++;
						continue;

					case 16:
						this.state = 10;
						// The download result is stored, and the loop then continues with the next
						// item.
						downloadOk = (Boolean) result[0];
						continue;

					default:
						continue;
				}
			}
		}
	}
	/**
	 * Fetches relationhandler/VulMetProject for an order with xInclspec=J and
	 * xInclStandStructuur=N, logs the URL, and yields what _geefspecificatieartikelen reads.
	 */
	public static class ResumableSub_GeefSpecificatieArtikelen extends BA.ResumableSub {
		public ResumableSub_GeefSpecificatieArtikelen(hh.bouw.cerpcom parent,String _iordernummer,String _iopdringen) {
			this.parent = parent;
			this._iordernummer = _iordernummer;
			this._iopdringen = _iopdringen;
		}
		hh.bouw.cerpcom parent;
		String _iordernummer;
		String _iopdringen;
		List _retourlijst = null;
		String _url = "";
		cxmldocument _xml = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						parent.__c.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = -1;
						_retourlijst = new List();
						_retourlijst.Initialize();
						// The order number goes in as given, without SmartStringFormatter.
						_url = (parent._hardemanapiurl+"/hardeman/relationhandler/VulMetProject?xOrdernr="+_iordernummer+"&xInclspec=J&xInclStandStructuur=N&xml");
						parent.__c.LogImpl("317170436",_url,0);
						parent.__c.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,BA.ObjectToBoolean(_iopdringen)));
						this.state = 1;
						return;

					case 1:
						this.state = -1;
						_xml = (cxmldocument) result[0];
						_retourlijst = _xml._geefspecificatieartikelen();
						parent.__c.ReturnFromResumableSub(this, _retourlijst);
						return;

					default:
						continue;
				}
			}
		}
	}
	/**
	 * Lists the files gettekeningenbyordernr returns for an order as name and date pairs. It works
	 * like GeefFotoBestanden but takes the flag as a boolean.
	 */
	public static class ResumableSub_GeefTekeningBestanden extends BA.ResumableSub {
		public ResumableSub_GeefTekeningBestanden(hh.bouw.cerpcom parent,String _iordernummer,boolean _iopdringen) {
			this.parent = parent;
			this._iordernummer = _iordernummer;
			this._iopdringen = _iopdringen;
		}
		hh.bouw.cerpcom parent;
		String _iordernummer;
		boolean _iopdringen;
		List _retourlist = null;
		String _url = "";
		cxmldocument _xml = null;
		malg._eigenschaptype _zoekeigenschap = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						parent.__c.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = -1;
						_retourlist = new List();
						_retourlist.Initialize();
						// Only name and date are requested, and only those two are read back
						// below.
						_url = (parent._hardemanapiurl+"/hardeman/orderbestanden/gettekeningenbyordernr?xOrdersoort=-&xOrdernr="+_iordernummer+"&props=bestandsnaam,bestandsdatum&xml");
						parent.__c.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,(boolean)(_iopdringen)));
						this.state = 1;
						return;

					case 1:
						this.state = -1;
						_xml = (cxmldocument) result[0];
						// The property names match the props requested in the URL. Only
						// "corderbestand" nodes are read.
						_zoekeigenschap = parent._malg._nieuweigenschap2(ba,"bestandsnaam","bestandsdatum");
						_retourlist = _xml._geefeigenschappen("corderbestand",_zoekeigenschap);
						parent.__c.ReturnFromResumableSub(this, _retourlist);
						return;

					default:
						continue;
				}
			}
		}
	}
	/**
	 * Fetches transporten/retrievevoorplanning for an order and yields the records
	 * _geeftransporten builds.
	 */
	public static class ResumableSub_GeefTransportPlanning extends BA.ResumableSub {
		public ResumableSub_GeefTransportPlanning(hh.bouw.cerpcom parent,String _iordernummer,String _iopdringen) {
			this.parent = parent;
			this._iordernummer = _iordernummer;
			this._iopdringen = _iopdringen;
		}
		hh.bouw.cerpcom parent;
		String _iordernummer;
		String _iopdringen;
		String _url = "";
		cxmldocument _xml = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						parent.__c.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = -1;
						// The props list decides which fields the server returns, and
						// _geeftransporten reads them. A name dropped here is missing from the
						// result.
						_url = (parent._hardemanapiurl+"/hardeman/transporten/retrievevoorplanning?xOrdersoort=-&xOrdernr="+parent.__c.SmartStringFormatter("",(Object)(_iordernummer))+"&props=transportdatumgewenst,opmerkingplanning,chauffeurnaam,chauffeurtelefoon,ritnr,ordervolgnr,TijdstipGewenst,TypeLeveringOms,OmschrijvingLang,LossenEisen,FaseNr&xml");
						// The text flag is converted with ObjectToBoolean before _geefxmluiturl
						// receives it.
						parent.__c.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,BA.ObjectToBoolean(_iopdringen)));
						this.state = 1;
						return;

					case 1:
						this.state = -1;
						_xml = (cxmldocument) result[0];
						parent.__c.ReturnFromResumableSub(this, _xml._geeftransporten());
						return;

					default:
						continue;
				}
			}
		}
	}

public static class ResumableSub_installeerUpdate extends BA.ResumableSub {
public ResumableSub_installeerUpdate(hh.bouw.cerpcom parent) {
this.parent = parent;
}
hh.bouw.cerpcom parent;
boolean _result = false;
anywheresoftware.b4a.objects.IntentWrapper _instali = null;
anywheresoftware.b4a.phone.Phone _phone = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
// The outer loop re-enters the state machine after a caught exception. The inner loop runs the
// states until one returns.
while (true) {
try {

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._downloadupdate());
this.state = 37;
return;
case 37:
this.state = 1;
// result[0] is DownloadUpdate's boolean. False leads to state 35 and the "niet gedownload"
// message.
_result = (Boolean) result[0];
if (true) break;

case 1:
this.state = 36;
// The download sub already showed its own message on failure, so the false path adds a second one.
if (_result) { 
this.state = 3;
}else {
this.state = 35;
}if (true) break;

case 3:
this.state = 4;
_instali = new anywheresoftware.b4a.objects.IntentWrapper();
_phone = new anywheresoftware.b4a.phone.Phone();
if (true) break;

case 4:
this.state = 33;
// from SDK 24 on the apk is handed over through the file provider
if (_phone.getSdkVersion()>=24) { 
this.state = 6;
}else {
this.state = 20;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 18;
// Checked again even after a successful download, so a file removed in between gives "niet
// gevonden" instead of an install error.
if (anywheresoftware.b4a.keywords.Common.File.Exists(starter._sharedfolder,"harbouw.apk")) { 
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
// The provider turns the file name into a content uri. The installer receives that uri, not a file
// path.
_instali.Initialize("android.intent.action.INSTALL_PACKAGE",BA.ObjectToString(starter._provider._getfileuri("harbouw.apk")));
// Or-ing in the read grant keeps any flags already on the intent and lets the installer open the
// provider uri.
_instali.setFlags(anywheresoftware.b4a.keywords.Common.Bit.Or(_instali.getFlags(),android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION));
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_instali.getObject()));
if (true) break;

case 14:
this.state = 15;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Fout bij het installeren"),BA.ObjectToCharSequence("Fout"),ba);
if (true) break;

case 15:
this.state = 18;
this.catchState = 0;
if (true) break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Installatiebestand niet gevonden."),BA.ObjectToCharSequence("Fout"),ba);
if (true) break;

case 18:
this.state = 33;
if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = 32;
if (anywheresoftware.b4a.keywords.Common.File.Exists(starter._sharedfolder,"harbouw.apk")) { 
this.state = 23;
}else {
this.state = 31;
}if (true) break;

case 23:
this.state = 24;
if (true) break;

case 24:
this.state = 29;
this.catchState = 28;
this.state = 26;
if (true) break;

case 26:
this.state = 29;
this.catchState = 28;
_instali.Initialize("android.intent.action.VIEW","file://"+anywheresoftware.b4a.keywords.Common.File.Combine(starter._sharedfolder,"harbouw.apk"));
// The package MIME type makes the VIEW intent go to the installer and not to a generic viewer.
_instali.SetType("application/vnd.android.package-archive");
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_instali.getObject()));
if (true) break;

case 28:
this.state = 29;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Fout bij het installeren:"),BA.ObjectToCharSequence("Fout"),ba);
if (true) break;

case 29:
this.state = 32;
this.catchState = 0;
if (true) break;

case 31:
this.state = 32;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Installatiebestand niet gevonden (oud Android)."),BA.ObjectToCharSequence("Fout"),ba);
if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
this.state = 36;
if (true) break;

case 35:
this.state = 36;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("De update is niet gedownload."),BA.ObjectToCharSequence("Fout"),ba);
if (true) break;

case 36:
this.state = -1;
// Yields true on every path, including after a failed download or a failed install start.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

            }
        }
    }
    catch (Exception e) {
            // catchState 0 means no install attempt was being guarded, so the exception leaves
            // resume.
            if (catchState == 0)
                throw e;
            state = catchState;
			ba.setLastException(e);
    }
}
}
}
/**
 * Posts a clock-in for the logged-in employee. The current time goes in the URL as xKlokTijdstip,
 * and a small JSON body carries werknemerid, a fixed locaties value and today's date. Shows
 * "Klokken gelukt" on success and always yields true.
 */
public static class ResumableSub_Klokken extends BA.ResumableSub {
public ResumableSub_Klokken(hh.bouw.cerpcom parent) {
this.parent = parent;
}
hh.bouw.cerpcom parent;
String _tijdstr = "";
String _tijdstrkort = "";
String _posstring = "";
String _url = "";
httpjob _j = null;
anywheresoftware.b4a.objects.StringUtils _s = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// Both time texts come from the same DateTime.getNow value type but are read in two separate
// calls. The long form goes in the URL and the date form goes in the JSON.
_tijdstr = malg._geefjandatumtijduitlong(ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_tijdstrkort = malg._geefjandatum(ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Chr(34) is the double quote. This builds
// {"top":[{"werknemerid":"WID","locaties":"...","datum":"TIJD"}]}, and WID and TIJD are filled on
// the next lines.
_posstring = "{"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"top"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+":[{"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"werknemerid"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+":"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"WID"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+","+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"locaties"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+":"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"e906731731fb2f9b"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+","+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"datum"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+":"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"TIJD"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"}]}";
// starter._werknemerid must already be loaded, either from the stored user or by GetIds. Otherwise
// the body carries an empty id.
_posstring = _posstring.replace("WID",starter._werknemerid);
_posstring = _posstring.replace("TIJD",_tijdstrkort);
_url = parent._hardemanapiurl+"/bouwerp/werknemertijd/saveinklokken/?xKlokTijdstip=#TIJD#&xInklokken=J";
// Appends ":00" to the time text and then replaces spaces with %20. That is the only encoding this
// URL gets.
_url = _url.replace("#TIJD#",_tijdstr+":00");
_url = _url.replace(" ","%20");
_j = new httpjob();
_j._initialize(ba,"",parent);
_j._password = starter._wachtwoord;
_j._username = starter._gebruikersnaam;
_s = new anywheresoftware.b4a.objects.StringUtils();
// the JSON is posted url-encoded as an unnamed form value
_j._poststring(_url,"="+_s.EncodeUrl(_posstring,"UTF8"));
// The content type is set after _poststring, on the request that call prepared.
_j._getrequest().SetContentType("application/x-www-form-urlencoded");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_j));
this.state = 5;
return;
case 5:
this.state = 1;
_j = (httpjob) result[0];
if (true) break;

case 1:
this.state = 4;
// On failure nothing is shown, and the caller gets true either way.
if (_j._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Klokken gelukt"),BA.ObjectToCharSequence("Klokken"),ba);
if (true) break;

case 4:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

            }
        }
}
}
/**
 * Returns a cxmldocument for a URL. Unless _iopdringen is set, it first asks csql for the stored
 * text of that URL, and a hit fills the document and starts a background refresh. On a miss, or
 * when forced, it downloads with a 10 s timeout, fills the document and stores the text. On
 * failure it falls back to the stored text with a toast. The yielded document is never null and is
 * empty when nothing was found.
 */
public static class ResumableSub_GeefXmlUitUrl extends BA.ResumableSub {
public ResumableSub_GeefXmlUitUrl(hh.bouw.cerpcom parent,String _iurl,boolean _iopdringen) {
this.parent = parent;
this._iurl = _iurl;
this._iopdringen = _iopdringen;
}
hh.bouw.cerpcom parent;
String _iurl;
boolean _iopdringen;
boolean _uithistoriegehaald = false;
hh.bouw.cxmldocument _returenxml = null;
hh.bouw.csql _db = null;
String _xmlstring = "";
hh.bouw.httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// The flag starts false and becomes true only when stored text was found and loaded.
_uithistoriegehaald = false;
_returenxml = new hh.bouw.cxmldocument();
_returenxml._initialize(ba,"","");
if (true) break;

case 1:
this.state = 10;
// unless a fresh download is forced, try the stored history first
if (anywheresoftware.b4a.keywords.Common.Not(_iopdringen)) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
_db = new hh.bouw.csql();
_db._initialize(ba);
_xmlstring = _db._laadhistorie(_iurl);
if (true) break;

case 4:
this.state = 7;
// An empty stored string counts as a miss, so the download path runs even though it was not
// forced.
if (!_xmlstring.equals("")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// The stored text is parsed into the same document object the caller will receive.
_returenxml._vulxmluitstring(_xmlstring);
_uithistoriegehaald = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 7:
this.state = 10;
if (true) break;

case 9:
this.state = 10;
// A forced call always reaches the download in state 12, whatever the history holds.
_uithistoriegehaald = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 10:
this.state = 25;
if (anywheresoftware.b4a.keywords.Common.Not(_uithistoriegehaald)) { 
this.state = 12;
}else {
this.state = 24;
}if (true) break;

case 12:
this.state = 13;
_j = new hh.bouw.httpjob();
_j._initialize(ba,"",parent);
_j._password = starter._wachtwoord;
_j._username = starter._gebruikersnaam;
_j._download(_iurl);
// 10 * 1000 ms is 10 seconds, set on the request that _download has just built.
_j._getrequest().setTimeout((int) (10*1000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_j));
this.state = 26;
return;
case 26:
this.state = 13;
_j = (hh.bouw.httpjob) result[0];
if (true) break;

case 13:
this.state = 22;
if (_j._success) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 22;
// _getstring is called twice, once to parse and once to store, so both use the same reply text.
_returenxml._vulxmluitstring(_j._getstring());
_db = new hh.bouw.csql();
_db._initialize(ba);
// The history entry is stored under main._huidigeordernummer as text, so it is tied to the order
// that is current at download time, not to any order number in the URL.
_db._bewaarhistory(BA.NumberToString(main._huidigeordernummer),_iurl,_j._getstring());
if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 21;
// For URLs under that systeemmeldingen address, a failed request yields the empty document with no
// toast and no history lookup.
if (anywheresoftware.b4a.keywords.Common.Not(_iurl.startsWith("https://service.bouwerp.example/api/bouwerp/systeemmeldingen/"))) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
// server unreachable: fall back to the stored history
_db = new hh.bouw.csql();
_db._initialize(ba);
_xmlstring = _db._laadhistorie(_iurl);
// The toast shows even when the stored text is empty, in which case the document gets an empty
// string.
_returenxml._vulxmluitstring(_xmlstring);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("kan server niet bereiken"),anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 25;
// Released on both success and failure. The history path never creates a job, so it goes from
// state 24 to 25 and skips this.
_j._release();
 if (true) break;

case 24:
this.state = 25;
// Not awaited, so the caller gets the stored copy at once while the refresh runs. The refreshed
// text appears only on a later call.
parent._zethistorieopachtergrond(_iurl);
if (true) break;

case 25:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_returenxml);
return;

            }
        }
}
}
/**
 * Fetches bouwerp ordercontacten for an order and xcontacttypesoort _isoort, and yields what
 * _geefverslagpunten reads.
 */
public static class ResumableSub_GeefVerslagen extends BA.ResumableSub {
public ResumableSub_GeefVerslagen(hh.bouw.cerpcom parent,String _iordernummer,boolean _iopdringen,String _isoort) {
this.parent = parent;
this._iordernummer = _iordernummer;
this._iopdringen = _iopdringen;
this._isoort = _isoort;
}
hh.bouw.cerpcom parent;
String _iordernummer;
boolean _iopdringen;
String _isoort;
String _url = "";
hh.bouw.cxmldocument _xml = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// The order number and _isoort are appended as given, without SmartStringFormatter or encoding.
_url = parent._hardemanapiurl+"/bouwerp/ordercontacten/RetrieveByOrderNrAndSoort?xordersoort=-&xordernr="+_iordernummer+"&xcontacttypesoort="+_isoort+"&xml";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,_iopdringen));
this.state = 1;
return;
case 1:
this.state = -1;
_xml = (hh.bouw.cxmldocument) result[0];
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_xml._geefverslagpunten());
return;

            }
        }
}
}
/**
 * Converts the two numeric strings with _geefjandatum and fetches RetrievebyWerknemer for one
 * employee in that range with xInzetsoort=4. Yields what _geefwerknemerplanning reads.
 */
public static class ResumableSub_GeefWerknemersPlanning extends BA.ResumableSub {
public ResumableSub_GeefWerknemersPlanning(hh.bouw.cerpcom parent,String _ivan,String _itot,String _iwerknemerid,boolean _iopdringen) {
this.parent = parent;
this._ivan = _ivan;
this._itot = _itot;
this._iwerknemerid = _iwerknemerid;
this._iopdringen = _iopdringen;
}
hh.bouw.cerpcom parent;
String _ivan;
String _itot;
String _iwerknemerid;
boolean _iopdringen;
String _vanaf = "";
String _tot = "";
String _url = "";
hh.bouw.cxmldocument _xml = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// This is the same parse and truncation as in GeefPloegenPlanning, so "45123.9" gives 45123 and
// text that is not a number throws.
_vanaf = malg._geefjandatum(ba,(long)(Double.parseDouble(_ivan)));
_tot = malg._geefjandatum(ba,(long)(Double.parseDouble(_itot)));
_url = parent._hardemanapiurl+"/bouwerp/orderpersoneelinzetten/RetrievebyWerknemer?xWerkNemerId="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_iwerknemerid))+"&xVanaf="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_vanaf))+"&xTotMet="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tot))+"&xInzetsoort=4&xml";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,_iopdringen));
this.state = 1;
return;
case 1:
this.state = -1;
_xml = (hh.bouw.cxmldocument) result[0];
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_xml._geefwerknemerplanning());
return;

            }
        }
}
}
/**
 * Lists calcoffertebestanden for an order with name, status, size and date, read as
 * ccalcoffertebestand entries.
 */
public static class ResumableSub_GeeOfferteBestanden extends BA.ResumableSub {
public ResumableSub_GeeOfferteBestanden(hh.bouw.cerpcom parent,String _iordernummer,boolean _iopdringen) {
this.parent = parent;
this._iordernummer = _iordernummer;
this._iopdringen = _iopdringen;
}
hh.bouw.cerpcom parent;
String _iordernummer;
boolean _iopdringen;
String _url = "";
hh.bouw.cxmldocument _xml = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
_url = parent._hardemanapiurl+"/bouwerp/calcoffertebestanden/RetrieveByOrdernr?xOrdernr="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_iordernummer))+"&props=bestandsnaam,bestandsstatus,bestandsgrootte,bestandsdatum&xml";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,_iopdringen));
this.state = 1;
return;
case 1:
this.state = -1;
_xml = (hh.bouw.cxmldocument) result[0];
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_xml._geefbestanden("ccalcoffertebestand"));
return;

            }
        }
}
}
/**
 * Downloads the rechten document with the stored credentials and copies werknemerid and ploegid
 * into starter. Yields true after a successful read and false when the request fails.
 */
public static class ResumableSub_GetIds extends BA.ResumableSub {
public ResumableSub_GetIds(hh.bouw.cerpcom parent) {
this.parent = parent;
}
hh.bouw.cerpcom parent;
String _url = "";
hh.bouw.httpjob _j = null;
hh.bouw.cxmldocument _rechtenxml = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// This is a direct download, not _geefxmluiturl, so the rights are never served from the stored
// history and never saved to it.
_url = parent._hardemanapiurl+"/bouwerp/rechten?xml";
_j = new hh.bouw.httpjob();
_j._initialize(ba,"",parent);
_j._password = starter._wachtwoord;
_j._username = starter._gebruikersnaam;
_j._download(_url);
// 3 * 1000 is 3000 ms, shorter than the 10 s that GeefXmlUitUrl allows.
_j._getrequest().setTimeout((int) (3*1000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_j));
this.state = 7;
return;
case 7:
this.state = 1;
_j = (hh.bouw.httpjob) result[0];
if (true) break;

case 1:
this.state = 6;
if (_j._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// the rights document carries the ids of the logged-in employee and team
_rechtenxml = new hh.bouw.cxmldocument();
_rechtenxml._initialize(ba,"","");
_rechtenxml._vulxmluitstring(_j._getstring());
// Both ids overwrite the starter values. LaadGebruikerEnWachtwoord copies them into Waarde7 and
// Waarde8 after this sub returns.
starter._werknemerid = _rechtenxml._geefwaardeuituniekenode("werknemerid");
starter._ploegid = _rechtenxml._geefwaardeuituniekenode("ploegid");
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 6:
this.state = -1;
_j._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

            }
        }
}
}
public static class ResumableSub_GeefWerknemersUiPlanningsID extends BA.ResumableSub {
public ResumableSub_GeefWerknemersUiPlanningsID(hh.bouw.cerpcom parent,String _iid) {
this.parent = parent;
this._iid = _iid;
}
hh.bouw.cerpcom parent;
String _iid;
String _url = "";
hh.bouw.cxmldocument _xml = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
_url = parent._hardemanapiurl+"/bouwerp/orderpersoneelinzet/RetrieveMetPloegLeden?xid="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_iid))+"&xml";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,anywheresoftware.b4a.keywords.Common.True));
this.state = 1;
return;
case 1:
this.state = -1;
_xml = (hh.bouw.cxmldocument) result[0];
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_xml._geefwerknemersuitccolprop());
return;

            }
        }
}
}

    /**
     * Replaces the five XML special characters one at a time, so an entity's own "&" is never
     * escaped again. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. A null argument
     * throws NullPointerException at s.length().
     */
    private static String escapeXml(String s) {
        // The builder starts at the input length. Escapes only make it grow, so one resize may
        // happen for text with specials.
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    // Loads the stored user into Starter, then asks the server which user belongs to this device.
    public static class ResumableSub_LaadGebruikerEnWachtwoord extends BA.ResumableSub {
       /**
        * _iandroidis empty means: use the stored user if there is one, otherwise ask the server
        * with this device's own id.
        */
       public ResumableSub_LaadGebruikerEnWachtwoord(hh.bouw.cerpcom parent,String _iandroidis) {
           this.parent = parent;
           this._iandroidis = _iandroidis;
       }
       hh.bouw.cerpcom parent;
       String _iandroidis;
       csql _sq = null;
       malg._eigenschaptype _gebruikereigenschap = null;
       httpjob _j = null;
       Phone _p = null;
       String _sandroidid = "";
       JSONParser _json = null;
       Map _map1 = null;
       Map _m = null;
       malg._eigenschaptype _nweigenschaptype = null;
       boolean _r = false;

    @Override
      @SuppressWarnings("unchecked")
       public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

                    case 0:
state = 1;
// The database stays open from here until one of the save paths closes it with _sluitdatabase.
this._sq = new csql();
_sq._initialize(ba);
_sq._opendatabase();
// Waarde1 to Waarde8 of the stored Gebruiker entry fill the starter fields in the order shown. The
// save paths below write them back in the same order.
_gebruikereigenschap = _sq._laadeigenschap("Gebruiker");
parent._starter._gebruikersnaam = _gebruikereigenschap.Waarde1;
parent._starter._wachtwoord = _gebruikereigenschap.Waarde2;
parent._starter._gebruikersomschrijving = _gebruikereigenschap.Waarde3;
parent._starter._emailgebruiker = _gebruikereigenschap.Waarde4;
parent._starter._gebruikersid = _gebruikereigenschap.Waarde5;
parent._starter._androidid = _gebruikereigenschap.Waarde6;
parent._starter._werknemerid = _gebruikereigenschap.Waarde7;
parent._starter._ploegid = _gebruikereigenschap.Waarde8;
 if (true) break;

case 1:
state = 4;
// already logged in with a stored name and no explicit device id requested
if ((parent._starter._gebruikersnaam).equals("") == false && (_iandroidis).equals("") == true) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;

case 4:
this.state = 5;
_j = new httpjob();
_p = new Phone();
_sandroidid = "";
if (true) break;

case 5:
this.state = 10;
// A non-empty argument replaces the device's own id for the server lookup.
if ((_iandroidis).equals("")) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
// GetSettings reads the device's android_id value from the system settings.
_sandroidid = _p.GetSettings("android_id");
 if (true) break;

case 9:
this.state = 10;
_sandroidid = _iandroidis;
 if (true) break;

case 10:
this.state = 11;
_j._initialize(ba,"",parent);
// The id is sent with the prefix BOUW-, so id abc123 asks for /open/gebruiker/BOUW-abc123. No
// credentials are set on this job.
_j._download(parent._hardemanapiurl+"/open/gebruiker/BOUW-"+_sandroidid);
// A 3000 ms timeout. A device with no connection reaches the failure branch in state 21 after
// that.
_j._getrequest().setTimeout(3000);
parent.__c.WaitFor("jobdone", ba, this, _j);
this.state = 29;
return;
case 29:
this.state = 11;
_j = (httpjob) result[0];
if (true) break;

case 11:
this.state = 28;
if (_j._success) { 
this.state = 13;
}else {
this.state = 21;
}if (true) break;

case 13:
this.state = 14;
_json = new JSONParser();
_map1 = new Map();
_json.Initialize(_j._getstring());
_map1 = _json.NextObject();
_m = new Map();
// the user data sits under the first key of the response object
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_map1.Get(_map1.GetKeyAt((int) (0)))));
if (true) break;

case 14:
this.state = 19;
// A naam of "" or "registreerandroidid" takes the unregistered branch: both flags false, an empty
// name saved, and the "Fout ERP#2" toast.
if ((_m.Get((Object)("naam"))).equals((Object)("")) == false && (_m.Get((Object)("naam"))).equals((Object)("registreerandroidid")) == false) { 
this.state = 18;
}else {
this.state = 16;
}
if (true) break;

case 16:
this.state = 19;
parent._starter._geauthenticeerdegebruiker = parent.__c.False;
parent._starter._geregisteerdegebruiker = parent.__c.False;
_nweigenschaptype = new malg._eigenschaptype();
_nweigenschaptype.Initialize();
_nweigenschaptype.Naam = "Gebruiker";
parent._starter._gebruikersnaam = "";
_nweigenschaptype.Waarde1 = parent._starter._gebruikersnaam;
parent._starter._wachtwoord = BA.ObjectToString(_m.Get((Object)("")));
_nweigenschaptype.Waarde2 = parent._starter._wachtwoord;
parent._starter._gebruikersomschrijving = BA.ObjectToString(_m.Get((Object)("")));
_nweigenschaptype.Waarde3 = parent._starter._gebruikersomschrijving;
parent._starter._emailgebruiker = BA.ObjectToString(_m.Get((Object)("")));
_nweigenschaptype.Waarde4 = parent._starter._emailgebruiker;
parent._starter._gebruikersid = BA.ObjectToString(_m.Get((Object)("")));
_nweigenschaptype.Waarde5 = parent._starter._gebruikersid;
parent._starter._androidid = _sandroidid;
_nweigenschaptype.Waarde6 = parent._starter._androidid;
parent._starter._geauthenticeerdegebruiker = parent.__c.False;
parent._starter._geregisteerdegebruiker = parent.__c.False;
// Saving an empty name means the next start fails the state 1 test and asks the server again.
_sq._bewaareigenschap(_nweigenschaptype);
_sq._sluitdatabase();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Fout ERP#2 Vraag juiste code aan"),parent.__c.True);
 if (true) break;

case 18:
this.state = 19;
_nweigenschaptype = new malg._eigenschaptype();
_nweigenschaptype.Initialize();
_nweigenschaptype.Naam = "Gebruiker";
// The server values overwrite starter first, so GetIds below already uses the new user name and
// password.
parent._starter._gebruikersnaam = BA.ObjectToString(_m.Get((Object)("naam")));
_nweigenschaptype.Waarde1 = parent._starter._gebruikersnaam;
parent._starter._wachtwoord = BA.ObjectToString(_m.Get((Object)("wachtwoord")));
_nweigenschaptype.Waarde2 = parent._starter._wachtwoord;
parent._starter._gebruikersomschrijving = BA.ObjectToString(_m.Get((Object)("omschrijving")));
_nweigenschaptype.Waarde3 = parent._starter._gebruikersomschrijving;
parent._starter._emailgebruiker = BA.ObjectToString(_m.Get((Object)("email")));
_nweigenschaptype.Waarde4 = parent._starter._emailgebruiker;
parent._starter._gebruikersid = BA.ObjectToString(_m.Get((Object)("id")));
_nweigenschaptype.Waarde5 = parent._starter._gebruikersid;
parent._starter._androidid = _sandroidid;
_nweigenschaptype.Waarde6 = parent._starter._androidid;
parent._starter._geauthenticeerdegebruiker = parent.__c.True;
parent._starter._geregisteerdegebruiker = parent.__c.True;
// GetIds needs the credentials that were just put in starter. It fills werknemerid and ploegid,
// which are copied into the entry right after it returns.
parent.__c.WaitFor("complete", ba, this, parent._getids());
this.state = 30;
return;
case 30:
this.state = 19;
_r = (Boolean) result[0];
// If GetIds failed, these keep whatever starter held before, which is the value loaded from the
// database in state 0.
_nweigenschaptype.Waarde7 = parent._starter._werknemerid;
_nweigenschaptype.Waarde8 = parent._starter._ploegid;
_sq._bewaareigenschap(_nweigenschaptype);
_sq._sluitdatabase();
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Druk op de streepjes linksboven om te beginnen"),BA.ObjectToCharSequence("App actief"),ba);
 if (true) break;

case 19:
this.state = 28;
 if (true) break;

case 21:
this.state = 22;
// Without a reply the stored user is kept. A stored name counts as authenticated and registered,
// and an empty one as registered only.
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Fout ERP#1 niet geregistreerd"),parent.__c.True);
 if (true) break;

case 22:
this.state = 27;
if ((parent._starter._gebruikersnaam).equals("")) { 
this.state = 24;
}else {
this.state = 26;
}if (true) break;

case 24:
this.state = 27;
parent._starter._geauthenticeerdegebruiker = parent.__c.False;
parent._starter._geregisteerdegebruiker = parent.__c.True;
 if (true) break;

case 26:
this.state = 27;
parent._starter._geauthenticeerdegebruiker = parent.__c.True;
parent._starter._geregisteerdegebruiker = parent.__c.True;
 if (true) break;

case 27:
this.state = 28;
 if (true) break;

case 28:
this.state = -1;
// Every path except the early return in state 3 ends here, releasing the job and yielding true.
_j._release();
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;
        }
            }
        
    }
    }

    // Fetches the clock times of the employee for one month and returns them as a list of klokdagen.
    public static class ResumableSub_OpvragenUrenVanDeMaand extends BA.ResumableSub {
       public ResumableSub_OpvragenUrenVanDeMaand(hh.bouw.cerpcom parent,String _imaand,String _ijaar) {
           this.parent = parent;
           this._imaand = _imaand;
           this._ijaar = _ijaar;
       }
       hh.bouw.cerpcom parent;
       String _imaand;
       String _ijaar;
       List _retourlijst = null;
       String _url = "";
       cxmldocument _xml = null;
       cxmldocument._xmlnode _lnode = null;
       malg._typeklokdag _kd = null;
       cxmldocument._xmlnode _cnode = null;
       BA.IterableList lineNodes;
       int lineIndex;
       int lineCount;
       BA.IterableList subNodes;
       int subIndex;
       int subCount;

    @Override
      @SuppressWarnings("unchecked")
       public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

                    case 0:
state = 1;
_retourlijst = new List();
_retourlijst.Initialize();
// #ID# is filled from starter._werknemerid. Month and year are inserted as given, so "3" and "03"
// give different URLs.
_url = parent._hardemanapiurl+"/voorbeeld/werknemertijden/HaaltijdenVoorKlok?xWerknemerId=#ID#&xJaar=#JAAR#&xMaand=#MAAND#&props=datumdag,datum,allekloktijden,urengewerktoms,urengekloktoms,urenoverwerkmin,urencorrlunchmin,urencorrtussentijdsinuitklokkenmin,totaalgeklokt,totaaloverwerk,urensnipperoms,aanwezigoms&xml";
_url = _url.replace("#MAAND#",_imaand);
_url = _url.replace("#JAAR#",_ijaar);
_url = _url.replace("#ID#",parent._starter._werknemerid);
// Forced, so hours are always downloaded fresh and never taken from history.
parent.__c.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,parent.__c.True));
this.state = 38;
return;
case 38:
this.state = 1;
_xml = (cxmldocument) result[0];
 if (true) break;

case 1:
// loop over all nodes of the document
this.state = 37;
lineNodes = _xml._linearenodelijst;
lineIndex = 0;
lineCount = lineNodes.getSize();
this.state = 39;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 33;
// Each cwerknemertijd node becomes one klokdag, and its direct child nodes fill the fields by
// exact name.
if (_lnode.nodeNaam.equals("cwerknemertijd")) {
this.state = 6;
}
if (true) break;

case 6:
this.state = 7;
_kd = new malg._typeklokdag();
// A fresh klokdag per node, so fields missing in one day do not carry over from the previous day.
_kd.Initialize();
if (true) break;

case 7:
// loop over the fields of one werknemertijd node
this.state = 32;
subNodes = _lnode.nodeSubnodes;
subIndex = 0;
subCount = subNodes.getSize();
this.state = 41;
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 31;
// switchObjectToInt yields the position of the name in the list, 0 for aanwezigoms up to 9 for
// urenoverwerkmin. A name not in the list, such as totaalgeklokt, matches no case and leaves the
// klokdag unchanged.
switch (BA.switchObjectToInt(_cnode.nodeNaam,"aanwezigoms","datumdag","datum","allekloktijden","urencorrlunchmin","urencorrtussentijdsinuitklokkenmin","urensnipperoms","urengekloktoms","urengewerktoms","urenoverwerkmin")) {
case 0:
this.state = 12;
break;
case 1:
this.state = 14;
break;
case 2:
this.state = 16;
break;
case 3:
this.state = 18;
break;
case 4:
this.state = 20;
break;
case 5:
this.state = 22;
break;
case 6:
this.state = 24;
break;
case 7:
this.state = 26;
break;
case 8:
this.state = 28;
break;
case 9:
this.state = 30;
break;
}
if (true) break;

case 12:
this.state = 31;
_kd.aanwezigoms = _cnode.nodeTekst;
 if (true) break;

case 14:
this.state = 31;
_kd.datumdag = _cnode.nodeTekst;
 if (true) break;

case 16:
this.state = 31;
_kd.datum = _cnode.nodeTekst;
 if (true) break;

case 18:
this.state = 31;
_kd.allekloktijden = _cnode.nodeTekst;
 if (true) break;

case 20:
this.state = 31;
_kd.urencorrlunchmin = _cnode.nodeTekst;
 if (true) break;

case 22:
this.state = 31;
_kd.urencorrtussentijdsinuitklokkenmin = _cnode.nodeTekst;
 if (true) break;

case 24:
this.state = 31;
_kd.urensnipperoms = _cnode.nodeTekst;
 if (true) break;

case 26:
this.state = 31;
_kd.urengekloktoms = _cnode.nodeTekst;
 if (true) break;

case 28:
this.state = 31;
_kd.urengewerktoms = _cnode.nodeTekst;
 if (true) break;

case 30:
this.state = 31;
_kd.urenoverwerkmin = _cnode.nodeTekst;
 if (true) break;

case 31:
this.state = 42;
if (true) break;

case 32:
this.state = 33;
// Added after all children are read, so every cwerknemertijd gives one entry, even one without
// children.
_retourlijst.Add((Object)(_kd));
 if (true) break;

case 33:
this.state = 36;
// This test runs on every node of the flat list. Each totaaloverwerk match overwrites
// main._totaaloverwerk, so the last one in the document wins.
if (_lnode.nodeNaam.equals("totaaloverwerk")) {
this.state = 35;
}
if (true) break;

case 35:
this.state = 36;
// The result list carries no totals. The overtime total reaches the screen only through this field
// in main.
parent._main._totaaloverwerk = _lnode.nodeTekst;
 if (true) break;

case 36:
this.state = 40;
if (true) break;

case 40:
this.state = 39;
lineIndex++;
if (true) break;

case 41:
this.state = 32;
if (subIndex < subCount) {
this.state = 9;
_cnode = (cxmldocument._xmlnode) subNodes.Get(subIndex);}
if (true) break;

case 42:
this.state = 41;
subIndex++;
if (true) break;

case 37:
this.state = -1;
parent.__c.ReturnFromResumableSub(this,_retourlijst);
return;

case 39:
this.state = 37;
if (lineIndex < lineCount) {
this.state = 3;
_lnode = (cxmldocument._xmlnode) lineNodes.Get(lineIndex);}
if (true) break;
        }
            }
        
    }
    }

    // Posts a system message as XML to the server and returns whether that succeeded.
    public static class ResumableSub_Postbericht extends BA.ResumableSub {
       /**
        * Each argument fills one XML element. _istatus and _igelezen are plain text, e.g. "3" and
        * "N" from WisBericht.
        */
       public ResumableSub_Postbericht(hh.bouw.cerpcom parent,String _iontvanger,String _izender,String _imelding,String _iguid,String _istatus,String _igelezen) {
           this.parent = parent;
           this._iontvanger = _iontvanger;
           this._izender = _izender;
           this._imelding = _imelding;
           this._iguid = _iguid;
           this._istatus = _istatus;
           this._igelezen = _igelezen;
       }
       hh.bouw.cerpcom parent;
       String _iontvanger;
       String _izender;
       String _imelding;
       String _iguid;
       String _istatus;
       String _igelezen;
       String _url = "";
       String _xmlstring = "";
       boolean _r = false;

    @Override
      @SuppressWarnings("unchecked")
       public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

                    case 0:
state = -1;
// The save endpoint receives the XML as the value of an unnamed form field, through
// _poststringtourl.
_url = parent._hardemanapiurl+"/voorbeeld/systeemmelding/save";
// Every value passes through escapeXml, so the text a<b is sent as a&lt;b. The date is taken from
// _geefdatumtijd at the moment of posting.
_xmlstring = "<top>"+parent.__c.CRLF+"<id>"+escapeXml(parent.__c.SmartStringFormatter("",(Object)(_iguid)))+"</id>"+parent.__c.CRLF+"<ontvanger>"+escapeXml(parent.__c.SmartStringFormatter("",(Object)(_iontvanger)))+"</ontvanger>"+parent.__c.CRLF+"<zender>"+escapeXml(parent.__c.SmartStringFormatter("",(Object)(_izender)))+"</zender>"+parent.__c.CRLF+"<datum>"+escapeXml(parent.__c.SmartStringFormatter("",(Object)(parent._malg._geefdatumtijd(ba,parent.__c.DateTime.getNow(),parent.__c.True,parent.__c.True))))+"</datum>"+parent.__c.CRLF+"<melding>"+escapeXml(parent.__c.SmartStringFormatter("",(Object)(_imelding)))+"</melding>"+parent.__c.CRLF+"<gelezen>"+escapeXml(parent.__c.SmartStringFormatter("",(Object)(_igelezen)))+"</gelezen>"+parent.__c.CRLF+"<status>"+escapeXml(parent.__c.SmartStringFormatter("",(Object)(_istatus)))+"</status>"+parent.__c.CRLF+"</top>"+parent.__c.CRLF;
parent.__c.WaitFor("complete", ba, this, parent._poststringtourl(_xmlstring,_url));
this.state = 1;
return;
case 1:
this.state = -1;
_r = (Boolean) result[0];
// Yields the boolean from PostStringtoUrl unchanged.
parent.__c.ReturnFromResumableSub(this,_r);
return;
        }
            }
        
    }
    }

/*
 * Resumable subroutines that post XML and files to the web API and upload documents.
 */
    /**
     * Sends one survey answer as XML and yields the boolean result of the post.
     */
    public static class ResumableSub_PostRapportAntwoorden extends BA.ResumableSub {
        /**
         * _iri supplies the EnqueteTypeId, AntwoordJanID and AntwoordAndre used in the XML.
         */
        public ResumableSub_PostRapportAntwoorden(cerpcom parent,malg._rapportitemtype _iri) {
            this.parent = parent;
            this._iri = _iri;
        }
        cerpcom parent;
        malg._rapportitemtype _iri;
        String _fotoskenmerken = "";
        String _poststing = "";
        String _url = "";
        boolean _r = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
Common.ReturnFromResumableSub(this, null);
return;
case 0:
this.state = -1;
_fotoskenmerken = "";
// Only the free-text answer goes through _geefxmlstringuittekst. The ids are inserted into the XML
// unchanged.
_poststing = "<cenquetes>\n<cenquete>\n<id>"+Common.SmartStringFormatter("",_iri.EnqueteTypeId)+"</id>\n<cenqueteantwoorden>\n<cenqueteantwoord>\n<antwoordid>"+Common.SmartStringFormatter("",_iri.AntwoordJanID)+"</antwoordid>\n<vraagantwoord>"+Common.SmartStringFormatter("",malg._geefxmlstringuittekst(ba,_iri.AntwoordAndre))+"</vraagantwoord>\n</cenqueteantwoord>\t\n</cenqueteantwoorden>\t\n</cenquete>\t\n</cenquetes>";
// The answer goes to enquetes/verwerkenenquete on the base address.
_url = parent._hardemanapiurl+"/voorbeeld/enquetes/verwerkenenquete";
// result[0] of "complete" is the boolean returned by PostStringtoUrl.
Common.WaitFor("complete", ba, this, parent._poststringtourl(_poststing,_url));
this.state = 1;
return;
case 1:
this.state = -1;
_r = (Boolean) result[0];
Common.ReturnFromResumableSub(this, _r);
return;
default:
continue;
                    }
                }

            }
        }
/**
 * Posts a string to a URL with the stored credentials and yields true or false from the job's
 * success flag.
 */
public static class ResumableSub_PostStringtoUrl extends BA.ResumableSub {
    /**
     * Both strings are used as given. Only the body is url-encoded below, not the URL.
     */
    public ResumableSub_PostStringtoUrl(cerpcom parent,String _istring,String _iurl) {
        this.parent = parent;
        this._istring = _istring;
        this._iurl = _iurl;
    }
    cerpcom parent;
    String _istring;
    String _iurl;
    httpjob _j = null;
    StringUtils _s = null;
    @Override
    public void resume(BA ba, Object[] result ) throws Exception {
while(true) {
switch (state) {
case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
state = 1;
_j = new httpjob();
_j._initialize(ba,"",parent);
_j._password = starter._wachtwoord;
_j._username = starter._gebruikersnaam;
_s = new StringUtils();
// the string is sent url-encoded as the value of an empty form key
_j._poststring(_iurl,"="+_s.EncodeUrl(_istring,"UTF8"));
// result[0] in state 7 is the finished job, and only its _success flag is read.
Common.WaitFor("jobdone", ba, this, _j);
state = 7;
return;
case 7:
state = 1;
_j = (httpjob) result[0];
continue;

case 1:
state = 6;
// Only the job's success flag decides the result; the response body is not read. The job is
// released on both paths before returning.
if (_j._success) { 
state = 3;
}else {
state = 5;
}
continue;

case 3:
state = 6;
_j._release();
Common.ReturnFromResumableSub(this, true);
return;

case 5:
state = 6;
_j._release();
Common.ReturnFromResumableSub(this, false);
return;

case 6:
state = -1;
continue;

default:
continue;
}
}
}
}
/**
 * Builds the crew deployment XML with its crew members and posts it. Yields the post result.
 */
public static class ResumableSub_SlaPloegInzetOp extends BA.ResumableSub {
    /**
     * _iz carries all field values and the monteurs list. Nothing in it is changed here.
     */
    public ResumableSub_SlaPloegInzetOp(cerpcom parent,malg._typeorderpersoneelinzet _iz) {
        this.parent = parent;
        this._iz = _iz;
    }
    cerpcom parent;
    malg._typeorderpersoneelinzet _iz;
    String _url = "";
    String _poststring = "";
    malg._werknemertype _mont = null;
    String _lordersoort = "";
    boolean _r = false;
    BA.IterableList group9;
    int index9;
    int groupLen9;

    @Override
    public void resume(BA ba, Object[] result ) throws Exception {
while(true) {
switch (state) {
case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
state = 1;
// The endpoint saves the deployment together with its crew members in one post.
_url = parent._hardemanapiurl+"/voorbeeld/orderpersoneelinzet/savemetploegleden";
_lordersoort = "-";
continue;

case 1:
state = 4;
// Order number "0" sends ordersoort "V". Every other order number sends "-".
if ((_iz.ordernr).equals("0")) { 
state = 3;
}
continue;

case 3:
state = 4;
_lordersoort = "V";
continue;

case 4:
state = 5;
// Only the two remark fields are escaped; every other value goes into the XML as it is. The root
// element stays open here so the crew list can be appended.
_poststring = "<corderpersoneelinzet>\n"+"<id>"+Common.SmartStringFormatter("",_iz.id)+"</id>\n"+"<status>"+Common.SmartStringFormatter("",_iz.status)+"</status>\n"+"<ordernr>"+Common.SmartStringFormatter("",_iz.ordernr)+"</ordernr>\n"+"<ordersoort>"+Common.SmartStringFormatter("",_lordersoort)+"</ordersoort>\n"+"<datumvanaf>"+Common.SmartStringFormatter("",_iz.datumvanaf)+"</datumvanaf>\n"+"<datumtotmet>"+Common.SmartStringFormatter("",_iz.datumtotmet)+"</datumtotmet>\n"+"<opmerkingdag>"+Common.SmartStringFormatter("",malg._geefxmlstringuittekst(ba,_iz.opmerkingdag))+"</opmerkingdag>\n"+"<opmerkingweek>"+Common.SmartStringFormatter("",malg._geefxmlstringuittekst(ba,_iz.opmerkingweek))+"</opmerkingweek>\n"+"<inzetstatus>"+Common.SmartStringFormatter("",_iz.inzetstatus)+"</inzetstatus>\n"+"<ploegid>"+Common.SmartStringFormatter("",_iz.ploegid)+"</ploegid>\n"+"<aantaluren>"+Common.SmartStringFormatter("",_iz.aantaluren)+"</aantaluren>\n"+"<vertrektijd>"+Common.SmartStringFormatter("",_iz.vertrektijd)+"</vertrektijd>\n"+"<ploeggesplitst>"+Common.SmartStringFormatter("",_iz.ploeggesplitst)+"</ploeggesplitst>";
continue;

case 5:
state = 16;
// The <ccolprop> wrapper is written only when there are crew members. If every member is marked
// "N", an empty <ccolprop></ccolprop> is still sent.
if (_iz.monteurs.getSize()>0) { 
state = 7;
}
continue;

case 7:
state = 8;
_poststring = _poststring+"<ccolprop>";
continue;

case 8:
state = 15;
group9 = _iz.monteurs;
index9 = 0;
groupLen9 = group9.getSize();
this.state = 17;
continue;

case 10:
this.state = 11;
continue;

case 11:
this.state = 14;
// employees marked "N" are left out
if (Common.Not((_mont.Waarde).equals("N"))) { 
this.state = 13;
}
continue;

case 13:
this.state = 14;
// Each kept member adds one cproperty holding only werknemerid. ID 42 gives
// <cproperty><werknemerid>42</werknemerid></cproperty>.
_poststring = _poststring+"<cproperty>\n<werknemerid>"+Common.SmartStringFormatter("",_mont.ID)+"</werknemerid>\n</cproperty>";
continue;

case 14:
this.state = 18;
continue;

case 15:
this.state = 16;
_poststring = _poststring+"</ccolprop>";
continue;

case 16:
this.state = -1;
// The root is closed after the optional crew list, so the XML is closed on both paths.
_poststring = _poststring+"</corderpersoneelinzet>";
Common.LogImpl("315204384",_poststring,0);
// The XML goes through _poststringtourl, so it is url-encoded as the value of an unnamed form
// field.
Common.WaitFor("complete", ba, this, parent._poststringtourl(_poststring,_url));
this.state = 19;
return;
case 19:
this.state = -1;
_r = (Boolean) result[0];
// Yields the post's own success flag.
Common.ReturnFromResumableSub(this, _r);
return;
case 17:
this.state = 15;
if (index9 < groupLen9) {
this.state = 10;
_mont = (malg._werknemertype) group9.Get(index9);
}
continue;

case 18:
this.state = 17;
index9++;
continue;

default:
continue;
}
}
}
}
/**
 * Uploads one file from the shared folder as a multipart post with archive, key and function
 * fields.
 */
public static class ResumableSub_UploadBestand extends BA.ResumableSub {
    /**
     * _ibestandsfunctie 0 ends the sub at once with true. Any other value uploads the named file
     * from the shared folder.
     */
    public ResumableSub_UploadBestand(cerpcom parent,String _ibestandnaamkort,String _iordernummer,int _ibestandsfunctie,String _ibestandsarchief,boolean _imeldingtoegestaan) {
        this.parent = parent;
        this._ibestandnaamkort = _ibestandnaamkort;
        this._iordernummer = _iordernummer;
        this._ibestandsfunctie = _ibestandsfunctie;
        this._ibestandsarchief = _ibestandsarchief;
        this._imeldingtoegestaan = _imeldingtoegestaan;
    }
    cerpcom parent;
    String _ibestandnaamkort;
    String _iordernummer;
    int _ibestandsfunctie;
    String _ibestandsarchief;
    boolean _imeldingtoegestaan;
    String _imap = "";
    List _olist = null;
    List _files = null;
    httpjob._multipartfiledata _fd = null;
    httpjob _j = null;
    Map _omap = null;
    String _geplaatstebestandsnaam = "";
    String _sfilename = "";
    BA.IterableList group8;
    int index8;
    int groupLen8;

    @Override
    public void resume(BA ba, Object[] result ) throws Exception {
while(true) {
switch (state) {
case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
state = 1;
continue;

case 1:
state = 6;
// file function 0: nothing to upload, report success
if (_ibestandsfunctie==0) { 
state = 3;
}
continue;

case 3:
state = 6;
Common.ReturnFromResumableSub(this, true);
return;

case 6:
state = 7;
// Files are always taken from the shared folder, so callers pass only the short name.
_imap = starter._sharedfolder;
_olist = new List();
_olist.Initialize();
// The list holds only this one name, so the loop below runs once. The file name and the key name
// are both this name.
_olist.Add((Object)(_ibestandnaamkort));
_files = new List();
_files.Initialize();
continue;

case 7:
state = 24;
group8 = _olist;
index8 = 0;
groupLen8 = group8.getSize();
this.state = 35;
continue;

case 9:
this.state = 10;
continue;

case 10:
this.state = 23;
// A blank name adds no file part, but the form fields are still posted.
if ((_sfilename.trim()).equals("") == false) { 
this.state = 12;
}
continue;

case 12:
this.state = 13;
_fd = new httpjob._multipartfiledata();
_fd.Initialize();
_fd.Dir = _imap;
_fd.FileName = _sfilename;
// The form key is the file name itself, as in UploadFoto.
_fd.KeyName = _ibestandnaamkort;
continue;

case 13:
this.state = 16;
// The type is chosen by a case-insensitive extension match. Extensions other than jpg, pdf and
// html get no type set here.
if (_ibestandnaamkort.toLowerCase().endsWith(".jpg")) { 
this.state = 15;
}
continue;

case 15:
this.state = 16;
_fd.ContentType = "image/jpeg";
continue;

case 16:
this.state = 19;
if (_ibestandnaamkort.toLowerCase().endsWith(".pdf")) { 
this.state = 18;
}
continue;

case 18:
this.state = 19;
_fd.ContentType = "application/pdf";
continue;

case 19:
this.state = 22;
if (_ibestandnaamkort.toLowerCase().endsWith(".html")) { 
this.state = 21;
}
continue;

case 21:
this.state = 22;
_fd.ContentType = "text/html";
continue;

case 22:
this.state = 23;
// The file part is added even when no content type was chosen above.
_files.Add((Object)(_fd));
continue;

case 23:
this.state = 36;
continue;

case 24:
this.state = 25;
_j = new httpjob();
_j._initialize(ba,"",parent);
_j._password = starter._wachtwoord;
_j._username = starter._gebruikersnaam;
_omap = new Map();
_omap.Initialize();
// The form fields go to /upload next to the file part. key carries the order number passed by the
// caller.
_omap.Put((Object)("archief"),(Object)(_ibestandsarchief));
_omap.Put((Object)("key"),(Object)(_iordernummer));
// Here the function is sent as an int; UploadFoto sends it as a string.
_omap.Put((Object)("functie"),(Object)(_ibestandsfunctie));
_omap.Put((Object)("opmerking"),(Object)(""));
// Overwrite is always "N" here, unlike UploadFoto, which sends "J" for order photos.
_omap.Put((Object)("overschrijven"),(Object)("N"));
// All three uploaders post to the same /upload path and differ only in their fields and files.
_j._postmultipart(parent._hardemanapiurl+"/upload",_omap,_files);
Common.WaitFor("jobdone", ba, this, _j);
this.state = 37;
return;
case 37:
this.state = 25;
_j = (httpjob) result[0];
continue;

case 25:
this.state = 34;
if (_j._success) { 
this.state = 27;
}else {
this.state = 29;
}
continue;

case 27:
this.state = 34;
// Strips quotes, colons, braces and the key text from the reply and turns doubled backslashes into
// one. For example, {"topuploadedfiles":"x.pdf"} becomes x.pdf.
_geplaatstebestandsnaam = _j._getstring().replace("\"","").replace(":","").replace("{","").replace("}","").replace("topuploadedfiles","").replace("\\\\","\\");
// The success toast always shows. The failure toast shows only when _imeldingtoegestaan is set.
Common.ToastMessageShow(BA.ObjectToCharSequence("Bestand geupload"),false);
Common.ReturnFromResumableSub(this, true);
return;

case 29:
this.state = 30;
continue;

case 30:
this.state = 33;
if (_imeldingtoegestaan) { 
this.state = 32;
}
continue;

case 32:
this.state = 33;
Common.ToastMessageShow(BA.ObjectToCharSequence("FOUT #ERP4 : Uploaden mislukt probeer het later nog een keer"),true);
continue;

case 33:
this.state = 34;
// Yields false whether or not the toast was shown.
Common.ReturnFromResumableSub(this, false);
return;

case 34:
this.state = -1;
continue;
case 35:
this.state = 24;
if (index8 < groupLen8) {
this.state = 9;
_sfilename = BA.ObjectToString(group8.Get(index8));
}
continue;

case 36:
this.state = 35;
index8++;
continue;

default:
continue;
}
}
}
}
/**
 * Uploads a photo from the shared folder. The archive, function, overwrite flag and remark depend
 * on the photo's Waarde.
 */
public static class ResumableSub_UploadFoto extends BA.ResumableSub {
    /**
     * _ifoto supplies Naam, Ordernummer and Waarde, which decide the file, the key and the upload
     * variant.
     */
    public ResumableSub_UploadFoto(cerpcom parent,malg._eigenschaptype _ifoto) {
        this.parent = parent;
        this._ifoto = _ifoto;
    }
    cerpcom parent;
    malg._eigenschaptype _ifoto;
    String _fotonaam = "";
    String _fotoordernummer = "";
    httpjob _j = null;
    String _ifunctie = "";
    String _iarchief = "";
    String _ioverschrijven = "";
    String _iopmerking = "";
    String[] _gespnaam = null;
    List _files = null;
    httpjob._multipartfiledata _fd = null;
    Map _omap = null;

    @Override
    public void resume(BA ba, Object[] result ) throws Exception {
while(true) {
switch (state) {
case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
state = 1;
// The name is used as given for the existence check and for the file part, without _schrijfnaam.
_fotonaam = _ifoto.Naam;
_fotoordernummer = _ifoto.Ordernummer;
// These are the order photo defaults: function 14, archive orderbestanden, overwrite allowed. The
// two checks below may replace them.
_ifunctie = "14";
_iarchief = "orderbestanden";
_ioverschrijven = "J";
_iopmerking = "";
continue;

case 1:
state = 4;
if ((_ifoto.Waarde).equals("EnqueteFoto")) { 
state = 3;
}
continue;

case 3:
state = 4;
_ifunctie = "104";
_iarchief = "enquetebestanden";
_ioverschrijven = "N";
// The photo name must contain a hyphen, or reading the second part throws. For example,
// "E7-3-a.jpg" gives the remark "Lokatie-3".
_gespnaam = Regex.Split("-",_fotonaam);
_iopmerking = "Lokatie-"+_gespnaam[1];
continue;

case 4:
state = 7;
// Waarde can match at most one of the two checks, so they never both apply.
if ((_ifoto.Waarde).equals("PlattegrondFoto")) { 
state = 6;
}
continue;

case 6:
state = 7;
_ifunctie = "105";
_iarchief = "enquetebestanden";
_ioverschrijven = "J";
continue;

case 7:
state = 10;
// order photos need a five-character order number
if ((_fotoordernummer.length()!=5) && (_ifunctie.equals("14"))) { 
state = 9;
}
continue;

case 9:
state = 10;
// Order photos with a wrong number stop here, before the file is even checked.
Common.ReturnFromResumableSub(this, false);
return;

case 10:
state = 13;
// A missing file returns false without any request being made.
if (Common.Not(File.Exists(starter._sharedfolder,_fotonaam))) { 
state = 12;
}
continue;

case 12:
state = 13;
Common.ReturnFromResumableSub(this, false);
return;

case 13:
state = 14;
_files = new List();
_files.Initialize();
continue;

case 14:
state = 24;
if ((_ifoto.Naam.trim()).equals("") == false) { 
state = 16;
}
continue;

case 16:
state = 17;
_fd = new httpjob._multipartfiledata();
_fd.Initialize();
_fd.Dir = starter._sharedfolder;
_fd.FileName = _ifoto.Naam;
// The form key is the file name itself, so the server receives the part under that name.
_fd.KeyName = _ifoto.Naam;
continue;

case 17:
state = 20;
// Only jpg and pdf get a content type here; html is not handled.
if (_ifoto.Naam.toLowerCase().endsWith(".jpg")) { 
state = 19;
}
continue;

case 19:
state = 20;
_fd.ContentType = "image/jpeg";
continue;

case 20:
state = 23;
if (_ifoto.Naam.toLowerCase().endsWith(".pdf")) { 
state = 22;
}
continue;

case 22:
state = 23;
_fd.ContentType = "application/pdf";
continue;

case 23:
state = 24;
_files.Add((Object)(_fd));
continue;

case 24:
state = 25;
_j = new httpjob();
_j._initialize(ba,"",parent);
_j._password = starter._wachtwoord;
_j._username = starter._gebruikersnaam;
// The 7000 ms timeout applies only to photo uploads.
_j._getrequest().setTimeout(7000);
_omap = new Map();
_omap.Initialize();
_omap.Put((Object)("archief"),(Object)(_iarchief));
// key is the photo's Ordernummer, the same value checked for five characters above.
_omap.Put((Object)("key"),(Object)(_ifoto.Ordernummer));
_omap.Put((Object)("functie"),(Object)(_ifunctie));
_omap.Put((Object)("opmerking"),(Object)(_iopmerking));
_omap.Put((Object)("overschrijven"),(Object)(_ioverschrijven));
_j._postmultipart(parent._hardemanapiurl+"/upload",_omap,_files);
Common.WaitFor("jobdone", ba, this, _j);
this.state = 31;
return;
case 31:
this.state = 25;
_j = (httpjob) result[0];
continue;

case 25:
this.state = 30;
if (_j._success) { 
this.state = 27;
}else {
this.state = 29;
}
continue;

case 27:
this.state = 30;
// Yields only the job's success flag. The reply body is not read.
Common.ReturnFromResumableSub(this, true);
return;

case 29:
this.state = 30;
Common.ReturnFromResumableSub(this, false);
return;

case 30:
this.state = -1;
continue;

default:
continue;
}
}
}
}

/**
 * Holds the uploads to the API at _hardemanapiurl. Each nested class keeps its arguments and
 * working values as fields so they survive the waits between calls to resume.
 */
    // Upload alleen het planbestand, archief=plotbestand
    public static class ResumableSub_UploadPlotbestand extends BA.ResumableSub {
        httpjob _j = null;
        /**
         * _imap is the folder and _ibestand the file name. Both are used exactly as passed.
         */
        public ResumableSub_UploadPlotbestand(hh.bouw.cerpcom parent, String _imap, String _ibestand) {
            this.parent = parent;
            this._imap = _imap;
            this._ibestand = _ibestand;
        }

        hh.bouw.cerpcom parent;
        String _imap;
        String _ibestand;
        List _olist = null;
        List _files = null;
        BA.IterableList group6;
        int index6;
        int groupLen6;
        String _sfilename = "";
        httpjob._multipartfiledata _fd = null;
        Map _omap = null;

        @Override
        public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

            while (true) {
                // Each WaitFor stores the next state and returns. The next call to resume
                // continues from that state, and state -1 ends the sub with no result.
                switch (state) {
                    case -1:
                        parent.__c.ReturnFromResumableSub(this,null);return;
                    case 0:
                        this.state = 1;
                        _olist = new List();
                        _olist.Initialize();
                        // The list holds only _ibestand, so the loop below runs at most once.
                        _olist.Add((Object)(_ibestand));
                        _files = new List();
                        _files.Initialize();
                        if (true) break;

                    case 1:
                        //for
                        this.state = 8;
                        group6 = _olist;
                        index6 = 0;
                        groupLen6 = group6.getSize();
                        this.state = 15;
                        if (true) break;
                    case 3:
                        this.state = 4;
                         if (true) break;
                    case 4:
                        //if
                        this.state = 7;
                        // A blank name adds no file part. The upload then goes out with only the
                        // archief field.
                        if (_sfilename.trim().equals("") == false) { 
                            this.state = 6;;}
                         if (true) break;
                    case 6:
                        this.state = 7;
                        _fd = new httpjob._multipartfiledata();
                        _fd.Initialize();
                        _fd.Dir = _imap;
                        _fd.FileName = _sfilename;
                        // The form field name is the file name itself, so the server receives the
                        // file under that key.
                        _fd.KeyName = _ibestand;
                        // The type is always text/plain, whatever the file's extension.
                        _fd.ContentType = "text/plain";
                        _files.Add((Object)(_fd));
                         if (true) break;

                    case 7:
                        this.state = 16;
                         if (true) break;

                    case 8:
                        this.state = 9;
                        _j = new httpjob();
                        _j._initialize(ba,"",parent);
                        // This job uses its own literal user name and password instead of the
                        // values in starter.
                        _j._password = "YOUR_PASSWORD";
                        _j._username = "YOUR_USERNAME";
                        _omap = new Map();
                        _omap.Initialize();
                        // This field tells the upload endpoint which archive the file belongs to.
                        _omap.Put((Object)("archief"),(Object)("plotbestand"));
                        _j._postmultipart(parent._hardemanapiurl+"/upload",_omap,_files);
                        // resume returns here. When jobdone fires, resume is called again in state
                        // 17 with the finished job in result[0].
                        parent.__c.WaitFor("jobdone", ba, this, (Object)(_j));
                        this.state = 17;
                        return;
                    case 9:
                        //if
                        this.state = 14;
                        // The outcome is reported only as True or False, based on the job's
                        // success flag.
                        if (_j._success) { 
                            this.state = 11;
                        }else {
                            this.state = 13;
                        }if (true) break;

                    case 11:
                        this.state = 14;
                        parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;
                    case 13:
                        this.state = 14;
                        parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.False));return;
                    case 14:
                        this.state = -1;
                        if (true) break;
                    case 15:
                        this.state = 8;
                        // Index and length are fields rather than locals, so the loop position is
                        // kept across calls to resume.
                        if (index6 < groupLen6) {
                            this.state = 3;
                            _sfilename = BA.ObjectToString(group6.Get(index6));}
                        if (true) break;
                    case 16:
                        this.state = 15;
                        index6++;
                         if (true) break;
                    case 17:
                        this.state = 9;
                        _j = (httpjob) result[0];
                         if (true) break;
                }
            }
        }
    }

    /**
     * Saves an employee's servicenaam and servicedeviceid as a cgebruiker record through
     * _poststringtourl.
     */
    public static class ResumableSub_UploadServiceID extends BA.ResumableSub {
        public ResumableSub_UploadServiceID(hh.bouw.cerpcom parent,malg._werknemertype _iwerknemer) {
            this.parent = parent;
            this._iwerknemer = _iwerknemer;
        }
        hh.bouw.cerpcom parent;
        malg._werknemertype _iwerknemer;
        String _url = "";
        String _xmlstr = "";
        boolean _r = false;

        @Override
        public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        parent.__c.ReturnFromResumableSub(this,null);return;
                    case 0:
                        this.state = -1;
                        // The values are not escaped, so they must not contain XML special
                        // characters.
                        _url = parent._hardemanapiurl+"/hardeman/gebruiker/save";
                        // Status is always sent as 1. The three employee values are inserted as
                        // formatted text.
                        _xmlstr = "<cgebruiker> \n  <id>"+parent.__c.SmartStringFormatter("",(Object)(_iwerknemer.ID))+"</id>\n  <servicenaam>"+parent.__c.SmartStringFormatter("",(Object)(_iwerknemer.servicenaam))+"</servicenaam> \n  <servicedeviceid>"+parent.__c.SmartStringFormatter("",(Object)(_iwerknemer.servicedeviceid))+"</servicedeviceid> \n  <status>1</status> \n</cgebruiker> \n\t";
                        // Waits for the "complete" event of the sub returned by _poststringtourl;
                        // its Boolean arrives in result[0].
                        parent.__c.WaitFor("complete", ba, this, (Object)(parent._poststringtourl(_xmlstr,_url)));
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        _r = (Boolean) result[0];
                        // True is returned whatever the post reported in _r.
                        parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;
                }
            }
        }
    }

    /**
     * Posts one planning entry for an employee and an order on a single date, using the XML
     * template chosen by _istatus.
     */
    public static class ResumableSub_UploadUitvoerdersPlanItem extends BA.ResumableSub {
        public ResumableSub_UploadUitvoerdersPlanItem(hh.bouw.cerpcom parent,String _iwerknemersid,String _iordernummer,String _iopmerking,String _ijandatum,String _istatus,String _iid) {
            this.parent = parent;
            this._iwerknemersid = _iwerknemersid;
            this._iordernummer = _iordernummer;
            this._iopmerking = _iopmerking;
            this._ijandatum = _ijandatum;
            this._istatus = _istatus;
            this._iid = _iid;
        }
        hh.bouw.cerpcom parent;
        String _iwerknemersid;
        String _iordernummer;
        String _iopmerking;
        String _ijandatum;
        String _istatus;
        String _iid;
        String _url = "";
        /**
         * The template starts empty, so a status other than 0, 1 or 3 posts an empty body.
         */
        String _spoststring = "";

        @Override
        public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        parent.__c.ReturnFromResumableSub(this,null);return;
                    case 0:
                        this.state = 1;
                        _spoststring = "";
                        if (true) break;

                    case 1:
                        //Enkel toevoegen==Status 0
                        this.state = 4;
                        // The status decides the template. "0" sends a new entry without an id,
                        // "1" sends the same fields plus the id, and "3" sends only id, employee
                        // and status. Any other value leaves the string empty, and that empty
                        // string is still posted.
                        if (_istatus.equals("0")) { 
                            this.state = 3;
                        }if (true) break;

                    case 3:
                        this.state = 4;
                        _spoststring = "<corderpersoneelinzet>\n<ordersoort>-</ordersoort>\n<ordernr>#iOrdernummer</ordernr>\n<werknemerid>#iWerknemersID</werknemerid>\n<inzetsoort>4</inzetsoort>\n<inzettype>1</inzettype>\n<status>#iStatus</status>\n<opmerkingweek>#iOpmerking</opmerkingweek>\n<datumvanaf>#iJanDatum</datumvanaf>\n<datumtotmet>#iJanDatum</datumtotmet>\n</corderpersoneelinzet>\n";
                         if (true) break;

                    case 4:
                        this.state = 7;
                        if (_istatus.equals("1")) { 
                            this.state = 6;
                        }if (true) break;

                    case 6:
                        this.state = 7;
                        _spoststring = "<corderpersoneelinzet>\n<ordersoort>-</ordersoort>\n<ordernr>#iOrdernummer</ordernr>\n<werknemerid>#iWerknemersID</werknemerid>\n<inzetsoort>4</inzetsoort>\n<inzettype>1</inzettype>\n<status>#iStatus</status>\n<id>#iID</id>\n<opmerkingweek>#iOpmerking</opmerkingweek>\n<datumvanaf>#iJanDatum</datumvanaf>\n<datumtotmet>#iJanDatum</datumtotmet>\n</corderpersoneelinzet>\n";
                         if (true) break;

                    case 7:
                        this.state = 10;
                        if (_istatus.equals("3")) { 
                            this.state = 9;
                        }if (true) break;
                    case 9:
                        this.state = 10;
                        // The status 3 template has no ordernr, remark or date, so only the id,
                        // the employee and the status are sent.
                        _spoststring = "<corderpersoneelinzet>\n<ordersoort>-</ordersoort>\n<id>#iID</id>\n<werknemerid>#iWerknemersID</werknemerid>\n<inzetsoort>4</inzetsoort>\n<inzettype>1</inzettype>\n<status>#iStatus</status>\n</corderpersoneelinzet>\n";
                         if (true) break;
                    case 10:
                        this.state = 13;
                        // An order number of "0" switches ordersoort from "-" to "V". This runs
                        // after the template is chosen, so it applies to all three.
                        if (_iordernummer.equals("0")) { 
                            this.state = 12;
                        }if (true) break;
                    case 12:
                        this.state = 13;
                        // This replacement works on the template text, so it has to match the
                        // ordersoort tag exactly as written above.
                        _spoststring = _spoststring.replace("<ordersoort>-</ordersoort>","<ordersoort>V</ordersoort>");
                         if (true) break;
                    case 13:
                        this.state = -1;
                        // Placeholders missing from the chosen template are skipped by replace, so
                        // status 3 ignores the order number, remark and date. #iJanDatum fills
                        // both datumvanaf and datumtotmet, so both ends get the same value.
                        _spoststring = _spoststring.replace("#iOrdernummer",_iordernummer).replace("#iWerknemersID",_iwerknemersid).replace("#iStatus",_istatus).replace("#iOpmerking",parent._malg._geefxmlstringuittekst(ba,_iopmerking)).replace("#iJanDatum",_ijandatum).replace("#iID",_iid);
                        parent.__c.LogImpl("318022449",_spoststring,0);
                        // The save endpoint on the hardeman path receives the XML through
                        // _poststringtourl as an unnamed form value.
                        _url = parent._hardemanapiurl+"/hardeman/orderpersoneelinzet/save";
                        // The result of the post is not waited for, and True is returned either
                        // way.
                        parent._poststringtourl(_spoststring,_url);
                        parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;
                }
            }
        }
    }

    //Stuurt alles in 1 xml-string
    public static class ResumableSub_UploadVerslag extends BA.ResumableSub {
        /**
         * Builds one cordercontact XML from a report: placeholders are filled or their lines
         * removed according to ContactType, Status and the date fields. The file names go inside a
         * CDATA block, and the whole text is posted url-encoded to ordercontact/saveorder. When
         * the reply contains the report's GUID, the report is marked Geupload and saved through
         * csql. Yields false only when the request fails.
         */
        public ResumableSub_UploadVerslag(hh.bouw.cerpcom parent,malg._verslagtype _iverslag) {
            this.parent = parent;
            this._iverslag = _iverslag;
        }
        hh.bouw.cerpcom parent;
        malg._verslagtype _iverslag;
        String _poststring = "";
        String _startartikel = "";
        String _sluitartikel = "";
        BA.IterableList group60;
        int index60;
        int groupLen60;
        String _startbestanden = "";
        String _sluitbestanden = "";
        String _bestandeigenschap = "";
        malg._eigenschaptype _bst = null;
        String _beststring = "";
        String _url = "";
        httpjob _j = null;
        StringUtils _s = null;
        csql _sq = null;

        @Override
        public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        parent.__c.ReturnFromResumableSub(this,null);return;
                    case 0:
                        this.state = 1;
                        _poststring = "";
                        // Placeholders are words marked with "#". Each step below either replaces
                        // one of them or removes its whole line.
                        _startartikel = "<cordercontact>\n  <ordernr>#ORDER</ordernr>\n  <ordersoort>-</ordersoort>\n  <datumcontact>#DATUM</datumcontact>\n  <contactstatus>0</contactstatus>\n  <contacttype>#CONTACTTYPE</contacttype>\n  <creatiegebruikerid>#GEBRUIKER</creatiegebruikerid>\n  <behandeldgebruikerid>#MONTEURID</behandeldgebruikerid>\n  <Zichtbaartype>#ZB</Zichtbaartype>\n  <opmerkingen>#BETREFT</opmerkingen>\n  <behandeldopmerkingen>#OPMERKING</behandeldopmerkingen>\n  <idguid>#GUID</idguid>\n  <oplevertype>#ERKEND</oplevertype>\n  <id>#IDPUNT</id>\n  <datumafgehandeld>#DATJEAFGEHANDELD</datumafgehandeld>\n  <DatumAfgehandeldMonteur>#KLAARMONT</DatumAfgehandeldMonteur>\n  <contactstatus>0</contactstatus>\n  <status>#STATUS</status>\n";
                        _sluitartikel = "</cordercontact>";
                        // The file list is wrapped in CDATA, so its tags travel as text inside
                        // bestandenlargefotoxml and are not parsed as children of cordercontact.
                        _startbestanden = "<bestandenlargefotoxml><![CDATA[<corderbestanden>";
                        _sluitbestanden = "</corderbestanden>]]></bestandenlargefotoxml> ";
                        // One copy of this block is appended for each file in Bestanden.
                        _bestandeigenschap = "<corderbestand>\n  <bestandsnaam>#BESTANDKORTENAAM</bestandsnaam> \n  <opmerkingen></opmerkingen> \n  <bestandsfunctieid>17</bestandsfunctieid>\n  <status>#STATUSBESTAND</status> \n  </corderbestand>";
                        // The order number and GUID are filled first. The GUID is needed later to
                        // recognise the server's reply.
                        _startartikel = (_startartikel.replace("#ORDER",_iverslag.Ordernummer)).replace("#GUID",_iverslag.GUID);
                        if (true) break;

                    case 1:
                        this.state = 6;
                        // ContactType is compared as text against "20", so a value such as "20.0"
                        // takes the other branch. That branch drops the handler line and uses
                        // visibility 3.
                        if (_iverslag.ContactType.equals(BA.NumberToString(20))) { 
                            this.state = 3;
                        }else {
                            this.state = 5;
                        }if (true) break;

                    case 3:
                        this.state = 6;
                        // Type 20 keeps the handler line, fills it with MonteurID and uses
                        // visibility 1.
                        _startartikel = (_startartikel.replace("#MONTEURID",_iverslag.MonteurID)).replace("#ZB","1");
                         if (true) break;
                    case 5:
                        this.state = 6;
                        // Removal strings like this must match the template exactly, including the
                        // two leading spaces and the trailing newline. If the template layout
                        // changes, the line silently stays and its placeholder is sent unfilled.
                        _startartikel = (_startartikel.replace("  <behandeldgebruikerid>#MONTEURID</behandeldgebruikerid>\n","")).replace("#ZB","3");
                         if (true) break;

                    case 6:
                        this.state = 11;
                        if (_iverslag.ContactType.equals(BA.NumberToString(17))) { 
                            this.state = 8;
                        }else {
                            this.state = 10;
                        }if (true) break;

                    case 8:
                        this.state = 11;
                        // Only contact type 17 keeps its stored creation time. Every other type is
                        // stamped with the current time, so sending the same report again changes
                        // its date.
                        _startartikel = _startartikel.replace("#DATUM",parent._malg._geefjandatum(ba,(long)(Double.parseDouble(_iverslag.Aanmaakdatum))));
                         if (true) break;

                    case 10:
                        this.state = 11;
                        // Other types get today's date from DateTime.getNow, formatted by
                        // _geefjandatum.
                        _startartikel = _startartikel.replace("#DATUM",parent._malg._geefjandatum(ba,DateTime.getNow()));
                         if (true) break;

                    case 11:
                        this.state = 16;
                        // An Afmelddatum shorter than 4 characters counts as not set, and the tag
                        // is sent empty. Anything longer must be numeric text, because
                        // Double.parseDouble throws NumberFormatException otherwise.
                        if (_iverslag.Afmelddatum.length()<4) { 
                            this.state = 13;
                        }else {
                            this.state = 15;
                        }if (true) break;

                    case 13:
                        this.state = 16;
                        _startartikel = _startartikel.replace("#DATJEAFGEHANDELD","");
                         if (true) break;

                    case 15:
                        this.state = 16;
                        // The value is parsed as a double and then truncated to long, so "12345.0"
                        // and "12345.9" both become 12345.
                        _startartikel = _startartikel.replace("#DATJEAFGEHANDELD",parent._malg._geefjandatumtijduitlong(ba,(long)(Double.parseDouble(_iverslag.Afmelddatum))));
                         if (true) break;

                    case 16:
                        this.state = 27;
                        if (_iverslag.ContactType.equals(BA.NumberToString(5))) { 
                            this.state = 18;
                        }else {
                            this.state = 26;
                        }if (true) break;

                    case 18:
                        this.state = 19;
                         if (true) break;

                    case 19:
                        this.state = 24;
                        // Only exactly "J" or "Ja" count as acknowledged, and the comparison is
                        // case-sensitive. "j", "nee" or an empty string all send 2.
                        if (_iverslag.Erkend.equals("J") || _iverslag.Erkend.equals("Ja")) { 
                            this.state = 21;
                        }else {
                            this.state = 23;
                        }if (true) break;

                    case 21:
                        this.state = 24;
                        // Types other than 5 never reach this branch, because state 26 removes the
                        // oplevertype line for them.
                        _startartikel = _startartikel.replace("#ERKEND","1");
                         if (true) break;

                    case 23:
                        this.state = 24;
                        _startartikel = _startartikel.replace("#ERKEND","2");
                         if (true) break;

                    case 24:
                        this.state = 27;
                         if (true) break;

                    case 26:
                        this.state = 27;
                        _startartikel = _startartikel.replace("  <oplevertype>#ERKEND</oplevertype>\n","");
                         if (true) break;

                    case 27:
                        this.state = 32;
                        // This threshold is length over 4, whereas Afmelddatum uses under 4, so a
                        // 4-character value is parsed there but dropped here. The removal below
                        // takes out the tag only and leaves its indent and newline behind.
                        if (_iverslag.ContactType.equals(BA.NumberToString(20)) && _iverslag.DatumAfgehandeldMonteur.length()>4) { 
                            this.state = 29;
                        }else {
                            this.state = 31;
                        }if (true) break;

                    case 29:
                        this.state = 32;
                        _startartikel = _startartikel.replace("#KLAARMONT",parent._malg._geefjandatumtijduitlong(ba,(long)(Double.parseDouble(_iverslag.DatumAfgehandeldMonteur))));
                         if (true) break;
                    case 31:
                        this.state = 32;
                        _startartikel = _startartikel.replace("<DatumAfgehandeldMonteur>#KLAARMONT</DatumAfgehandeldMonteur>","");
                         if (true) break;

                    case 32:
                        this.state = 33;
                        // The creator id comes from the shared value in starter, not from the
                        // report itself.
                        _startartikel = _startartikel.replace("#GEBRUIKER",starter._gebruikersid);
                        // The subject and remark texts pass through _geefxmlstringuittekst. The
                        // ids and dates are inserted as they are.
                        _startartikel = _startartikel.replace("#BETREFT",parent._malg._geefxmlstringuittekst(ba,_iverslag.Betreft));
                        _startartikel = _startartikel.replace("#OPMERKING",parent._malg._geefxmlstringuittekst(ba,_iverslag.Opmerking));
                         if (true) break;

                    case 33:
                        this.state = 38;
                        if (_iverslag.ID.equals("")==false) { 
                            this.state = 35;
                        }else {
                            this.state = 37;
                        }if (true) break;
                    case 35:
                        this.state = 38;
                        // A report that already has a server id sends it, so the server can match
                        // the existing record.
                        _startartikel = _startartikel.replace("#IDPUNT",_iverslag.ID);
                         if (true) break;
                    case 37:
                        this.state = 38;
                        // An empty ID removes the whole id line, so a new report is sent without
                        // an id element.
                        _startartikel = _startartikel.replace("  <id>#IDPUNT</id>\n","");
                         if (true) break;

                    case 38:
                        this.state = 39;
                        // #CONTACTTYPE is filled after all the ContactType tests above have used
                        // the raw value.
                        _startartikel = _startartikel.replace("#CONTACTTYPE",_iverslag.ContactType);
                         if (true) break;

                    case 39:
                        //select
                        this.state = 46;
                        // Status chooses the code sent: Nieuw gives 0, Gewijzigd 1 and Gewist 3.
                        // Any other value, including "Geupload" as set below, leaves the literal
                        // #STATUS in the XML.
                        switch (BA.switchObjectToInt(_iverslag.Status,"Nieuw","Gewijzigd","Gewist")) {
                            case 0: {
                                this.state = 41;
                                break;
                            }
                            case 1: {
                                this.state = 43;
                                break;
                            }
                            case 2: {
                                this.state = 45;
                                break;
                            }
                        }
                        if (true) break;

                    case 41:
                        this.state = 46;
                        _startartikel = _startartikel.replace("<id></id>","");
                        _startartikel = _startartikel.replace("#STATUS","0");
                         if (true) break;

                    case 43:
                        this.state = 46;
                        _startartikel = _startartikel.replace("#STATUS","1");
                         if (true) break;

                    case 45:
                        this.state = 46;
                        _startartikel = _startartikel.replace("#STATUS","3");
                         if (true) break;

                    case 46:
                        this.state = 47;
                        // The head of the XML is complete here. The file block and the closing tag
                        // follow.
                        _poststring = _startartikel;
                        _poststring = _poststring + _startbestanden;
                         if (true) break;

                    case 47:
                        //for
                        this.state = 50;
                        // An empty Bestanden list still sends the CDATA wrapper with an empty
                        // corderbestanden element.
                        group60 = _iverslag.Bestanden;
                        index60 = 0;
                        groupLen60 = group60.getSize();
                        this.state = 61;
                        if (true) break;
                    case 49:
                        this.state = 62;
                        _beststring = _bestandeigenschap;
                        // Each file entry carries only the short name. Its status is always 0 and
                        // bestandsfunctieid is always 17.
                        _beststring = _beststring.replace("#BESTANDKORTENAAM",_bst.Naam);
                        _beststring = _beststring.replace("#STATUSBESTAND","0");
                        _poststring = _poststring + _beststring;
                         if (true) break;

                    case 50:
                        this.state = 51;
                        // The CDATA block is closed before cordercontact, so the file list stays
                        // text inside bestandenlargefotoxml.
                        _poststring = _poststring + _sluitbestanden;
                        _poststring = _poststring + _sluitartikel;
                        // The save endpoint on the hardeman path receives the whole report in one
                        // request.
                        _url = parent._hardemanapiurl+"/hardeman/ordercontact/saveorder";
                        _j = new httpjob();
                        _j._initialize(ba,"",parent);
                        _j._password = starter._wachtwoord;
                        _j._username = starter._gebruikersnaam;
                        // The 5000 ms timeout applies only to this request.
                        _j._getrequest().setTimeout((int) (5000));
                        _s = new StringUtils();
                        // The XML is sent as a form body with an empty field name: "=" followed by
                        // the URL-encoded text. Spaces, angle brackets and newlines therefore
                        // arrive percent-encoded, and the server has to read the value of the
                        // nameless field.
                        _j._poststring(_url,"="+_s.EncodeUrl(_poststring,"UTF8"));
                        // result[0] in state 63 is the finished job. Its success and its reply
                        // text decide the rest.
                        parent.__c.WaitFor("jobdone", ba, this, (Object)(_j));
                        this.state = 63;
                        return;

                    case 51:
                        this.state = 60;
                        if (_j._success) { 
                            this.state = 53;
                        }else {
                            this.state = 59;
                        }if (true) break;

                    case 53:
                        this.state = 54;
                        if (true) break;

                    case 54:
                        //if
                        this.state = 57;
                        // A successful HTTP reply is not enough to mark the report as uploaded;
                        // the reply text must also contain the report's GUID. If it does not, the
                        // sub still returns True, but UploadStatus and Status stay as they were
                        // and nothing is saved.
                        if (_j._getstring().contains(_iverslag.GUID)) { 
                            this.state = 56;
                        }if (true) break;

                    case 56:
                        this.state = 57;
                        // Both fields are set before saving, so the stored record shows the report
                        // as uploaded.
                        _iverslag.UploadStatus = "Geupload";
                        _iverslag.Status = "Geupload";
                        _sq = new csql();
                        _sq._initialize(ba);
                        // The changed report object is stored through csql. Callers holding the
                        // same object also see UploadStatus Geupload.
                        _sq._bewaarverslag(_iverslag);
                        if (true) break;

                    case 57:
                        this.state = 60;
                        if (true) break;

                    case 59:
                        this.state = 60;
                        // A failed request yields false and does not change the report's stored
                        // status.
                        parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.False));return;
                    case 60:
                        this.state = -1;
                        _j._release();
                        parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;
                    case 61:
                        this.state = 50;
                        if (index60 < groupLen60) {
                            this.state = 49;
                            _bst =(malg._eigenschaptype) group60.Get(index60);}
                         if (true) break;
                    case 62:
                        this.state = 61;
                        index60++;
                         if (true) break;
                    case 63:
                        this.state = 51;
                        _j = (httpjob) result[0];
                         if (true) break;
                }
            }
        }
    }


/**
 * Each ResumableSub is a state machine. WaitFor suspends it, resume continues at the next state
 * with the awaited value in result[0], and state -1 ends it.
 */
public static class ResumableSub_WisBericht extends BA.ResumableSub {
/**
 * _ibericht is a message entry from GeefBerichten, with its values in Waarde2 to Waarde6.
 */
public ResumableSub_WisBericht(cerpcom parent,malg._eigenschaptype _ibericht) {
this.parent = parent;
this._ibericht = _ibericht;
}
cerpcom parent;
boolean _r = false;
malg._eigenschaptype _ibericht;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// repost the message with status 3 and flag "N"
Common.WaitFor("complete", ba, this, parent._postbericht(_ibericht.Waarde3,_ibericht.Waarde4,_ibericht.Waarde6,_ibericht.Waarde2,BA.NumberToString(3),"N"));
this.state = 1;
return;
case 1:
this.state = -1;
_r = (Boolean) result[0];
if (true) break;

default:
if (true) break;
            }
        }
    
    }
}
public static class ResumableSub_WisFoto extends BA.ResumableSub {
/**
 * _ifoto supplies Naam and Ordernummer for both the local file and the server request.
 */
public ResumableSub_WisFoto(cerpcom parent,malg._eigenschaptype _ifoto) {
this.parent = parent;
this._ifoto = _ifoto;
}
cerpcom parent;
String _ifotolangenaam = "";
String _iordernummer = "";
String _url = "";
cxmldocument _xml = null;
malg._eigenschaptype _ifoto;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_ifotolangenaam = _ifoto.Naam;
_iordernummer = _ifoto.Ordernummer;
// The converted name is used both for the local file and for the server request, so the two refer
// to the same name.
_ifotolangenaam = malg._schrijfnaam(ba,_ifotolangenaam);
if (true) break;

case 1:
this.state = 4;
// remove the local copy first, if there is one
if (File.Exists(starter._sharedfolder,_ifotolangenaam)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The local copy is deleted before the server is asked, so it is gone even if the server request
// fails.
File.Delete(starter._sharedfolder,_ifotolangenaam);
if (true) break;

case 4:
this.state = -1;
// The name and the order number go into the query as they are, without encoding.
_url = (parent._hardemanapiurl+"/erpapi/orderbestand/DeleteByNaam?xOrderSoort=-&xOrderNr="+_iordernummer+"&xnaam="+_ifotolangenaam+"&props=id");
// Forced, so the delete request is always sent. Its reply is also stored in the history, like any
// successful download.
Common.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,true));
this.state = 5;
return;
case 5:
this.state = -1;
_xml = (cxmldocument) result[0];
// Returns true whatever the server answered.
Common.ReturnFromResumableSub(this, true);
return;

default:
if (true) break;
            }
        }
    
    }
}
public static class ResumableSub_wisRapportFoto extends BA.ResumableSub {
/**
 * _ifotonaam is the bare file name. _iantwoordnummer identifies the answer the photo belongs to.
 */
public ResumableSub_wisRapportFoto(cerpcom parent,String _ifotonaam,String _iantwoordnummer) {
this.parent = parent;
this._ifotonaam = _ifotonaam;
this._iantwoordnummer = _iantwoordnummer;
}
cerpcom parent;
String _archiefnaam = "";
String _url = "";
boolean _r = false;
String _ifotonaam;
String _iantwoordnummer;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = -1;
_archiefnaam = "\\\\fileserver.example\\documenten\\algemeen\\archief\\enquetes\\";
// The server folder prefix is placed directly before the photo name in the xnaam parameter.
_url = (parent._hardemanapiurl+"/erpapi/enquetebestand/deletebynaam?xnaam="+_archiefnaam+_ifotonaam+"&xantwoordid="+_iantwoordnummer);
// Goes through DownloadUri, a plain GET with the stored credentials, so the only outcome is the
// success flag.
Common.WaitFor("complete", ba, this, parent._downloaduri(_url));
this.state = 1;
return;
case 1:
this.state = -1;
_r = (Boolean) result[0];
// Returns true regardless of _r.
Common.ReturnFromResumableSub(this, true);
return;

default:
if (true) break;
            }
        }
    
    }
}
public static class ResumableSub_ZendEmail extends BA.ResumableSub {
/**
 * All seven strings are placed into the cemail XML. Text fields are escaped, and the HTML body and
 * the attachment list are kept as CDATA.
 */
public ResumableSub_ZendEmail(cerpcom parent,String _iafzendernaam,String _iafzendermailadres,String _ito,String _ibcc,String _ionderwerp,String _ihtml,String _ibijlage) {
this.parent = parent;
this._iafzendernaam = _iafzendernaam;
this._iafzendermailadres = _iafzendermailadres;
this._ito = _ito;
this._ibcc = _ibcc;
this._ionderwerp = _ionderwerp;
this._ihtml = _ihtml;
this._ibijlage = _ibijlage;
}
cerpcom parent;
String _xmlstring = "";
String _url = "";
httpjob _j = null;
StringUtils _s = null;
String _iafzendernaam;
String _iafzendermailadres;
String _ito;
String _ibcc;
String _ionderwerp;
String _ihtml;
String _ibijlage;

private static String xmlTekst(String s) {
// The "&" must be replaced first. Otherwise the "&" of the entities added later would be escaped
// again, so "<" would end up as "&amp;lt;".
return s.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;").replace("'","&apos;");
}

private static String cdataTekst(String s) {
// Splits any "]]>" so the text cannot close the CDATA section early. For example, "a]]>b" becomes
// "a]]]]><![CDATA[>b", which a parser reads back as "a]]>b".
return s.replace("]]>","]]]]><![CDATA[>");
}

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = -1;
// #HTML# and #BIJLAGE# sit inside CDATA sections, so they need only cdataTekst and not entity
// escaping.
_xmlstring = "<cemail>\n"+"<afzender>#WIE#</afzender>\n"+"<afzenderemail>#VAN#</afzenderemail>\n"+"<recipientto>#TO#</recipientto>\n"+"<recipientbcc>#BCC#</recipientbcc>\n"+"<attachmentsoms><![CDATA[#BIJLAGE#]]></attachmentsoms> \n"+"<subject>#ONDERWERP#</subject>\n"+"<body><![CDATA[#HTML#]]></body>\n"+"</cemail>";
// fill in the placeholders of the mail template
_xmlstring = _xmlstring.replace("#WIE#",xmlTekst(_iafzendernaam)).replace("#VAN#",xmlTekst(_iafzendermailadres)).replace("#TO#",xmlTekst(_ito)).replace("#BCC#",xmlTekst(_ibcc)).replace("#ONDERWERP#",xmlTekst(_ionderwerp)).replace("#HTML#",cdataTekst(_ihtml)).replace("#BIJLAGE#",cdataTekst(_ibijlage));
// The mail is handed to the email/versturen endpoint, which does the sending.
_url = (parent._hardemanapiurl+"/erpapi/email/versturen");
_j = new httpjob();
_j._initialize(ba,"",parent);
// This job uses literal credentials instead of those stored in starter.
_j._password = "YOUR_PASSWORD";
_j._username = "YOUR_USERNAME";
_s = new StringUtils();
// the XML is sent as a single url-encoded form value
_j._poststring(_url,"="+_s.EncodeUrl(_xmlstring,"UTF8"));
// The content type is set after _poststring, because that call creates the request it applies to.
_j._getrequest().SetContentType("application/x-www-form-urlencoded");
Common.WaitFor("jobdone", ba, this, _j);
this.state = 1;
return;
case 1:
this.state = -1;
_j = (httpjob) result[0];
// Yields the job's success flag directly. The reply body is not read.
Common.ReturnFromResumableSub(this, _j._success);
return;

default:
if (true) break;
            }
        }
    
    }
}
/**
 * Refreshes the stored copy of a URL when that copy has grown old. Every outcome is swallowed and
 * the sub always yields true, so callers of GeefXmlUitUrl are never held up or interrupted by it.
 */
public static class ResumableSub_ZetHistorieOpachterGrond extends BA.ResumableSub {
/**
 * _iurl is both the key into the stored history and the address to download from.
 */
public ResumableSub_ZetHistorieOpachterGrond(cerpcom parent,String _iurl) {
this.parent = parent;
this._iurl = _iurl;
}
cerpcom parent;
csql _db = null;
long _bewaard = 0L;
dateutils._period _per = null;
long _amin = 0L;
long _auur = 0L;
long _adag = 0L;
httpjob _j = null;
String _iurl;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 14;
// Any exception from state 3 up to the release jumps to state 13. The sub then still ends in state
// 14 and returns true.
this.catchState = 13;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 13;
_db = new csql();
_db._initialize(ba);
// The stored value is parsed as a number of ticks. A non-numeric value throws and jumps to state
// 13, which only logs.
_bewaard = (long)(Double.parseDouble(_db._laaddatum(_iurl)));
// _periodbetween splits the age into parts. For an age of 2 h 5 min, Hours is 2 and the refresh
// runs. For 30 min, all three tests fail and nothing is downloaded.
_per = dateutils._periodbetween(ba,_bewaard,DateTime.getNow());
_amin = _per.Minutes;
_auur = _per.Hours;
_adag = _per.Days;
if (true) break;

case 4:
this.state = 11;
// only refresh when the stored history is older than 50 minutes
if (_amin>50 || _auur>0 || _adag>0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_j = new httpjob();
_j._initialize(ba,"",parent);
_j._password = starter._wachtwoord;
_j._username = starter._gebruikersnaam;
// The download uses the stored credentials, like every other read in this class.
_j._download(_iurl);
// The timeout is set on the request that _download has just built, so it must come after that
// call. 10000 ms is 10 seconds.
_j._getrequest().setTimeout(10000);
Common.WaitFor("jobdone", ba, this, _j);
this.state = 15;
return;
case 15:
this.state = 7;
_j = (httpjob) result[0];
if (true) break;

case 7:
this.state = 10;
if (_j._success) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// History is stored only for a successful download, keyed on the order number current in main at
// that moment.
_db._bewaarhistory(BA.NumberToString(main._huidigeordernummer),_iurl,_j._getstring());
if (true) break;

case 10:
this.state = 11;
// The job is released whether or not the download succeeded.
_j._release();
if (true) break;

case 11:
this.state = 14;
if (true) break;

case 13:
this.state = 14;
this.catchState = 0;
// Only logs the exception text. The stored copy stays as it was.
Common.LogImpl("315532059", BA.ObjectToString(Common.LastException(ba)), 0);
if (true) break;

case 14:
this.state = -1;
this.catchState = 0;
Common.ReturnFromResumableSub(this, true);
return;

default:
if (true) break;
            }

        } catch (Exception e) {
            // catchState 0 means the failure came from outside the guarded states, so it is
            // rethrown instead of being handled.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
        }
    
    }
}
/**
 * Each public wrapper below builds its state machine, runs it up to the first wait or return, and
 * hands the caller a wrapper to wait on for "complete". The result reaches the caller only through
 * that event.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _controleerversienummer() throws Exception{
// The sub holds this instance as parent, so it reads _hardemanapiurl and the module fields when it
// runs, not when it is created.
ResumableSub_ControleerVersieNummer rsub = new ResumableSub_ControleerVersieNummer(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * _istil true runs the download without the wait indicator and without the failure toast.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _downloadbestand(hh.bouw.malg._eigenschaptype _ibestand,boolean _istil) throws Exception{
ResumableSub_DownloadBestand rsub = new ResumableSub_DownloadBestand(this,_ibestand,_istil);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _downloadupdate() throws Exception{
ResumableSub_DownloadUpdate rsub = new ResumableSub_DownloadUpdate(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _downloaduri(String _iurl) throws Exception{
ResumableSub_DownloadUri rsub = new ResumableSub_DownloadUri(this,_iurl);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * _iopdringen true downloads again even when the file is already stored.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _downshowbestand(hh.bouw.malg._eigenschaptype _ibestand,boolean _iopdringen) throws Exception{
ResumableSub_DownShowBestand rsub = new ResumableSub_DownShowBestand(this,_ibestand,_iopdringen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geefactueleverslagtypes(String _iordernummer,boolean _iopdringen) throws Exception{
ResumableSub_GeefActueleVerslagtypes rsub = new ResumableSub_GeefActueleVerslagtypes(this,_iordernummer,_iopdringen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geefallemontageploegen() throws Exception{
ResumableSub_GeefAlleMontagePloegen rsub = new ResumableSub_GeefAlleMontagePloegen(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geefberekengen(String _iordernummer,boolean _iopdringen) throws Exception{
ResumableSub_GeefBerekengen rsub = new ResumableSub_GeefBerekengen(this,_iordernummer,_iopdringen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Note that this sub starts _wisbericht for repeated messages as a side effect of reading them.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geefberichten() throws Exception{
ResumableSub_GeefBerichten rsub = new ResumableSub_GeefBerichten(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geefbetonbestanden(String _iordernummer,boolean _iopdringen) throws Exception{
ResumableSub_GeefBetonBestanden rsub = new ResumableSub_GeefBetonBestanden(this,_iordernummer,_iopdringen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geefdropboxbestanden(String _iordernummer,boolean _iopdringen) throws Exception{
ResumableSub_GeefDropBoxBestanden rsub = new ResumableSub_GeefDropBoxBestanden(this,_iordernummer,_iopdringen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geeffotobestanden(String _iordernummer,String _iopdringen) throws Exception{
ResumableSub_GeefFotoBestanden rsub = new ResumableSub_GeefFotoBestanden(this,_iordernummer,_iopdringen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geefgebuikersenids(boolean _iopdringen) throws Exception{
ResumableSub_GeefGebuikersEnIDs rsub = new ResumableSub_GeefGebuikersEnIDs(this,_iopdringen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geefgereedschapplanning(String _iordernummer,String _iopdringen) throws Exception{
ResumableSub_GeefGereedschapPlanning rsub = new ResumableSub_GeefGereedschapPlanning(this,_iordernummer,_iopdringen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geefhoofdwerkstukken(String _iaangelastposnummer,String _ideelsysteem,boolean _iopdringen) throws Exception{
ResumableSub_GeefHoofdwerkstukken rsub = new ResumableSub_GeefHoofdwerkstukken(this,_iaangelastposnummer,_ideelsysteem,_iopdringen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geefinkopen(String _iordernummer,boolean _iopdringen) throws Exception{
ResumableSub_GeefInkopen rsub = new ResumableSub_GeefInkopen(this,_iordernummer,_iopdringen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geeflijstordereigenschappenindb(String _iordernummer,boolean _iopdringen) throws Exception{
ResumableSub_GeefLijstOrderEigenschappenInDB rsub = new ResumableSub_GeefLijstOrderEigenschappenInDB(this,_iordernummer,_iopdringen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geefmateriaalplanning(String _iordernummer,boolean _iopdringen) throws Exception{
ResumableSub_GeefMateriaalPlanning rsub = new ResumableSub_GeefMateriaalPlanning(this,_iordernummer,_iopdringen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Makes two requests in sequence: _bepaalorderid first, then the calcvkbmmws lookup with the id it
 * found.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geefmeerminderwerken(String _iordernummer,boolean _iopdringen) throws Exception{
ResumableSub_GeefMeerMinderwerken rsub = new ResumableSub_GeefMeerMinderwerken(this,_iordernummer,_iopdringen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geefmontageplaats(String _iordernummer,String _iopdringen) throws Exception{
ResumableSub_GeefMontageplaats rsub = new ResumableSub_GeefMontageplaats(this,_iordernummer,_iopdringen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geefmonteurs(boolean _iopdringen) throws Exception{
ResumableSub_GeefMonteurs rsub = new ResumableSub_GeefMonteurs(this,_iopdringen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geeforderbestanden(String _iordernummer,boolean _iopdringen) throws Exception{
ResumableSub_GeefOrderBestanden rsub = new ResumableSub_GeefOrderBestanden(this,_iordernummer,_iopdringen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geeforderpersoneelinzetten(String _idatumjanvanaf,String _idatumjantotmet) throws Exception{
ResumableSub_GeefOrderPersoneelInzetten rsub = new ResumableSub_GeefOrderPersoneelInzetten(this,_idatumjanvanaf,_idatumjantotmet);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * The argument order is place first and then street, the reverse of how they appear in the filter.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geefordersuitstaat(String _iplaats,String _istraat) throws Exception{
ResumableSub_GeefOrdersUitStaat rsub = new ResumableSub_GeefOrdersUitStaat(this,_iplaats,_istraat);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geefploegen(String _iordernummer,String _iopdringen) throws Exception{
ResumableSub_GeefPloegen rsub = new ResumableSub_GeefPloegen(this,_iordernummer,_iopdringen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geefploegenplanning(String _ivan,String _itot,malg._typemontageploeg _iploeg,boolean _iopdringen) throws Exception{
ResumableSub_GeefPloegenPlanning rsub = new ResumableSub_GeefPloegenPlanning(this,_ivan,_itot,_iploeg,_iopdringen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geefrapportitems(int _irapportnummer,boolean _iopdringen) throws Exception{
ResumableSub_GeefRapportItems rsub = new ResumableSub_GeefRapportItems(this,_irapportnummer,_iopdringen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geefrapportitemsvanorder(String _iordernummer,int _irapportnummer,boolean _iopdringen) throws Exception{
ResumableSub_GeefRapportItemsVanOrder rsub = new ResumableSub_GeefRapportItemsVanOrder(this,_iordernummer,_irapportnummer,_iopdringen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geefspecificatieartikelen(String _iordernummer,String _iopdringen) throws Exception{
ResumableSub_GeefSpecificatieArtikelen rsub = new ResumableSub_GeefSpecificatieArtikelen(this,_iordernummer,_iopdringen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geeftekeningbestanden(String _iordernummer,boolean _iopdringen) throws Exception{
ResumableSub_GeefTekeningBestanden rsub = new ResumableSub_GeefTekeningBestanden(this,_iordernummer,_iopdringen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geeftransportplanning(String _iordernummer,String _iopdringen) throws Exception{
ResumableSub_GeefTransportPlanning rsub = new ResumableSub_GeefTransportPlanning(this,_iordernummer,_iopdringen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geefverslagen(String _iordernummer,boolean _iopdringen,String _isoort) throws Exception{
ResumableSub_GeefVerslagen rsub = new ResumableSub_GeefVerslagen(this,_iordernummer,_iopdringen,_isoort);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geefwerknemersplanning(String _ivan,String _itot,String _iwerknemerid,boolean _iopdringen) throws Exception{
ResumableSub_GeefWerknemersPlanning rsub = new ResumableSub_GeefWerknemersPlanning(this,_ivan,_itot,_iwerknemerid,_iopdringen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geefwerknemersuiplanningsid(String _iid) throws Exception{
ResumableSub_GeefWerknemersUiPlanningsID rsub = new ResumableSub_GeefWerknemersUiPlanningsID(this,_iid);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Every lookup goes through here. _iopdringen true skips the stored history and always downloads.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geefxmluiturl(String _iurl,boolean _iopdringen) throws Exception{
ResumableSub_GeefXmlUitUrl rsub = new ResumableSub_GeefXmlUitUrl(this,_iurl,_iopdringen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _geeoffertebestanden(String _iordernummer,boolean _iopdringen) throws Exception{
ResumableSub_GeeOfferteBestanden rsub = new ResumableSub_GeeOfferteBestanden(this,_iordernummer,_iopdringen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Called by LaadGebruikerEnWachtwoord after a successful user lookup, once the new credentials are
 * in starter.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _getids() throws Exception{
ResumableSub_GetIds rsub = new ResumableSub_GetIds(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _installeerupdate() throws Exception{
ResumableSub_installeerUpdate rsub = new ResumableSub_installeerUpdate(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _klokken() throws Exception{
ResumableSub_Klokken rsub = new ResumableSub_Klokken(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Pass "" to use the stored user or this device's own id. Pass an id to ask the server for that
 * id.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _laadgebruikerenwachtwoord(String _iandroidis) throws Exception{
ResumableSub_LaadGebruikerEnWachtwoord rsub = new ResumableSub_LaadGebruikerEnWachtwoord(this,_iandroidis);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _opvragenurenvandemaand(String _imaand,String _ijaar) throws Exception{
ResumableSub_OpvragenUrenVanDeMaand rsub = new ResumableSub_OpvragenUrenVanDeMaand(this,_imaand,_ijaar);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _postbericht(String _iontvanger,String _izender,String _imelding,String _iguid,String _istatus,String _igelezen) throws Exception{
ResumableSub_Postbericht rsub = new ResumableSub_Postbericht(this,_iontvanger,_izender,_imelding,_iguid,_istatus,_igelezen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _postrapportantwoorden(malg._rapportitemtype _iri) throws Exception{
ResumableSub_PostRapportAntwoorden rsub = new ResumableSub_PostRapportAntwoorden(this,_iri);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * The shared path for XML posts. The string is sent url-encoded as the value of an empty form key.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _poststringtourl(String _istring,String _iurl) throws Exception{
ResumableSub_PostStringtoUrl rsub = new ResumableSub_PostStringtoUrl(this,_istring,_iurl);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _slaploeginzetop(malg._typeorderpersoneelinzet _iz) throws Exception{
ResumableSub_SlaPloegInzetOp rsub = new ResumableSub_SlaPloegInzetOp(this,_iz);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _uploadbestand(String _ibestandnaamkort,String _iordernummer,int _ibestandsfunctie,String _ibestandsarchief,boolean _imeldingtoegestaan) throws Exception{
ResumableSub_UploadBestand rsub = new ResumableSub_UploadBestand(this,_ibestandnaamkort,_iordernummer,_ibestandsfunctie,_ibestandsarchief,_imeldingtoegestaan);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _uploadfoto(malg._eigenschaptype _ifoto) throws Exception{
ResumableSub_UploadFoto rsub = new ResumableSub_UploadFoto(this,_ifoto);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _uploadplotbestand(String _imap,String _ibestand) throws Exception{
ResumableSub_UploadPlotbestand rsub = new ResumableSub_UploadPlotbestand(this,_imap,_ibestand);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _uploadserviceid(malg._werknemertype _iwerknemer) throws Exception{
ResumableSub_UploadServiceID rsub = new ResumableSub_UploadServiceID(this,_iwerknemer);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _uploaduitvoerdersplanitem(String _iwerknemersid,String _iordernummer,String _iopmerking,String _ijandatum,String _istatus,String _iid) throws Exception{
ResumableSub_UploadUitvoerdersPlanItem rsub = new ResumableSub_UploadUitvoerdersPlanItem(this,_iwerknemersid,_iordernummer,_iopmerking,_ijandatum,_istatus,_iid);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _uploadverslag(malg._verslagtype _iverslag) throws Exception{
ResumableSub_UploadVerslag rsub = new ResumableSub_UploadVerslag(this,_iverslag);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Started without WaitFor by GeefBerichten for every repeated message.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _wisbericht(malg._eigenschaptype _ibericht) throws Exception{
ResumableSub_WisBericht rsub = new ResumableSub_WisBericht(this,_ibericht);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _wisfoto(malg._eigenschaptype _ifoto) throws Exception{
ResumableSub_WisFoto rsub = new ResumableSub_WisFoto(this,_ifoto);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _wisrapportfoto(String _ifotonaam,String _iantwoordnummer) throws Exception{
ResumableSub_wisRapportFoto rsub = new ResumableSub_wisRapportFoto(this,_ifotonaam,_iantwoordnummer);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _zendemail(String _iafzendernaam,String _iafzendermailadres,String _ito,String _ibcc,String _ionderwerp,String _ihtml,String _ibijlage) throws Exception{
ResumableSub_ZendEmail rsub = new ResumableSub_ZendEmail(this,_iafzendernaam,_iafzendermailadres,_ito,_ibcc,_ionderwerp,_ihtml,_ibijlage);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Started without WaitFor by GeefXmlUitUrl whenever stored text answered a request.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _zethistorieopachtergrond(String _iurl) throws Exception{
ResumableSub_ZetHistorieOpachterGrond rsub = new ResumableSub_ZetHistorieOpachterGrond(this,_iurl);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public String  _class_globals() throws Exception{
// Every request path starts with "/", so the base address has no trailing slash.
_hardemanapiurl = "https://service.bouwerp.example/api";
return "";
}
/**
 * Returns this, so the caller can use the result as the instance. It must run before any wrapper,
 * because they all pass ba.
 */
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
// Resolves an order number to the ERP id of the order (its "id"); "" when the order is not known.
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _bepaalorderid(String _iordernummer,boolean _iopdringen) throws Exception{
ResumableSub_BepaalOrderID rsub = new ResumableSub_BepaalOrderID(this,_iordernummer,_iopdringen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Fetches only the id of an order from bouwfirma/order/retrieve and yields it trimmed.
 * GeefMeerMinderwerken treats ids shorter than three characters as not found.
 */
public static class ResumableSub_BepaalOrderID extends BA.ResumableSub {
public ResumableSub_BepaalOrderID(hh.bouw.cerpcom parent,String _iordernummer,boolean _iopdringen) {
this.parent = parent;
this._iordernummer = _iordernummer;
this._iopdringen = _iopdringen;
}
hh.bouw.cerpcom parent;
String _iordernummer;
boolean _iopdringen;
String _url = "";
hh.bouw.cxmldocument _xml = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// props=id limits the reply to the id field, so _geefwaardeuituniekenode has only that node to
// find.
_url = parent._hardemanapiurl+"/bouwfirma/order/retrieve?xOrderNr="+parent.__c.SmartStringFormatter("",(Object)(_iordernummer))+"&xOrdersoort=-&xMetFase=N&props=id&xml";
parent.__c.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,_iopdringen));
this.state = 1;
return;
case 1:
this.state = -1;
_xml = (hh.bouw.cxmldocument) result[0];
// An empty element reads as " ", so the text is trimmed.
parent.__c.ReturnFromResumableSub(this,(Object)(_xml._geefwaardeuituniekenode("id").trim()));
return;
            }
        }
    }
}
// Opens a file of the shared folder: photos in the photo page, PDFs in the PDF page unless
// "Tekening intern openen" is "Nee", anything else in another app through the file provider.
public String  _openbestand(hh.bouw.malg._eigenschaptype _ibestand) throws Exception{
String _naam = "";
anywheresoftware.b4a.objects.IntentWrapper _in = null;
// The same _schrijfnaam conversion as in DownloadBestand, so the opened name matches the stored
// file.
_naam = _malg._schrijfnaam(ba,_ibestand.Naam);
// The extension checks are case-insensitive, so FOTO.JPG also opens in the photo page.
if (_naam.toLowerCase().endsWith(".jpg") || _naam.toLowerCase().endsWith(".jpeg") || _naam.toLowerCase().endsWith(".png")) { 
// The page shows starter._showfotobestand each time it appears.
_starter._showfotobestand = _ibestand;
hh.bouw.b4xfoto _foto = new hh.bouw.b4xfoto();
_foto._initialize(ba);
// The page is added under the name Foto on every call before it is shown.
hh.bouw.b4xpages._addpage(ba,"Foto",_foto);
hh.bouw.b4xpages._showpage(ba,"Foto");
 }else if(_naam.toLowerCase().endsWith(".pdf") && _main._pdfextern==__c.False) { 
_starter._showpdfbestand = _ibestand;
hh.bouw.b4xpdf _pdf = new hh.bouw.b4xpdf();
_pdf._initialize(ba);
hh.bouw.b4xpages._addpage(ba,"Pdf",_pdf);
hh.bouw.b4xpages._showpage(ba,"Pdf");
 }else {
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// The viewer gets a content uri; its type comes from the provider by the file extension.
_in.Initialize(_in.ACTION_VIEW,BA.ObjectToString(_starter._provider._getfileuri(_naam)));
// setFlags replaces all flags with the read grant, which the receiving app needs to open the
// content uri.
_in.setFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
try {
__c.StartActivity(ba,(Object)(_in.getObject()));
 } 
       catch (Exception e) {
			// A missing viewer app is caught and reported by a toast with the short file name. The
			// method still returns "".
			ba.setLastException(e);
__c.ToastMessageShow(BA.ObjectToCharSequence("Geen app gevonden om "+_malg._geefkortefilenaam(ba,_naam)+" te openen"),__c.True);
 };
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
