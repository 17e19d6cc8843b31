package hh.bouw;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class cerpcom extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public String _hardemanapiurl = "";
public starter _starter = null;
public malg _malg = null;

public static class ResumableSub_ControleerVersieNummer extends BA.ResumableSub {
public ResumableSub_ControleerVersieNummer(hh.bouw.cerpcom parent) {
this.parent = parent;
}
hh.bouw.cerpcom parent;
String _url = "";
httpjob _j = null;
String[] _jsonregels = null;
String _str = "";
String _vrijgegeven = "";
String _laatsteapp = "";
int _result = 0;
hh.bouw.cinstellingen _ist = null;
String[] regelGroup;
int regelGroupLen;
int regelIndex;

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
_url = parent._hardemanapiurl+"/open/apk/versies";
_j = new httpjob();
_j._initialize(ba,"",parent);
_j._password = parent._starter._wachtwoord;
_j._username = parent._starter._gebruikersnaam;
_j._download(_url);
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
if (_j._success) { 
state = 3;
}if (true) break;

case 3:
state = 4;
_jsonregels = parent.__c.Regex.Split("\n",_j._getstring());
if (true) break;

case 4:
//for
state = 30;
regelGroup = _jsonregels;
regelIndex = 0;
regelGroupLen = regelGroup.length;
state = 33;
 if (true) break;
case 33:
state = 30;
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
if (_str.contains("vrijgegevenbouwapp")) { 
state = 9;
}if (true) break;

case 9:
state = 10;
_vrijgegeven = _str.replace(" ","").replace("\"","").replace("vrijgegevenbouwapp","").replace(":","").replace(",","");
parent._starter._vrijgegevenbouwapp = _vrijgegeven;
 if (true) break;

case 10:
//if
state = 29;
if (_str.contains("nogtegebruikenbouwapp")) { 
state = 12;
}if (true) break;

case 12:
state = 13;
_laatsteapp = _str.replace(" ","").replace("\"","").replace("nogtegebruikenbouwapp","").replace(":","").replace(",","");
parent._starter._nogtegebruikenbouwapp = _laatsteapp;
 if (true) break;

case 13:
//if
state = 28;
if (parent.__c.Application.getVersionCode()<Double.parseDouble(_laatsteapp)) { 
state = 15;
}if (true) break;

case 15:
state = 16;
 if (true) break;

case 16:
//Try
state = 27;
this.catchState = 26;
state = 18;
 if (true) break;

case 18:
state = 19;
this.catchState = 26;
parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Update installeren ?"),BA.ObjectToCharSequence("Update beschikbaar"),"Ja","","Nee",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba,false);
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
if (_result==DialogResponse.POSITIVE) { 
state = 21;
}else {
state = 23;
}if (true) break;

case 21:
state = 24;
_ist = new hh.bouw.cinstellingen();
_ist._initialize(ba);
_ist._installeerupdate();
 if (true) break;

case 23:
state = 24;
parent.__c.ExitApplication();
 if (true) break;

case 24:
state = 27;
 if (true) break;

case 26:
state = 27;
this.catchState = 0;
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
_j._release();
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
if (parent.__c.Not(_istil)) { 
state = 3;
}if (true) break;

case 3:
state = 4;
parent._malg._wachten(ba,parent.__c.True);
 if (true) break;

case 4:
state = 5;
_url = parent._hardemanapiurl+_ibestand.url;
_j = new httpjob();
_j._initialize(ba,"",parent);
_j._password = parent._starter._wachtwoord;
_j._username = parent._starter._gebruikersnaam;
_j._download(_url);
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
_out = parent.__c.File.OpenOutput(parent._starter._sharedfolder,parent._malg._schrijfnaam(ba,_ibestand.Naam),false);
parent.__c.File.Copy2(_j._getinputstream().getObject(),_out.getObject());
_out.Close();
_j._release();
 if (true) break;

case 8:
//if
state = 11;
if (parent.__c.Not(_istil)) { 
state = 10;
}if (true) break;

case 10:
state = 11;
parent._malg._wachten(ba,parent.__c.False);
 if (true) break;

case 11:
state = 18;
parent.__c.ReturnFromResumableSub(this, true);
return;

case 13:
state = 14;
 if (true) break;

case 14:
//if
state = 17;
if (parent.__c.Not(_istil)) { 
state = 16;
}if (true) break;

case 16:
state = 17;
parent._malg._wachten(ba,parent.__c.False);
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
_j._download(_iurl);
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
this.catchState = 8;
state = 6;
 if (true) break;

case 6:
state = 9;
this.catchState = 8;
_out = new File.OutputStreamWrapper();
_out.setObject((java.io.OutputStream)(parent.__c.File.OpenOutput(parent._starter._sharedfolder,"harbouw.apk",false).getObject()));
parent.__c.File.Copy2((java.io.InputStream)(_j._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
_j._release();
parent.__c.ReturnFromResumableSub(this, true);
return;

case 8:
state = 9;
this.catchState = 0;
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
_bestandsnaam = parent._malg._schrijfnaam(ba,_ibestand.Naam);
if (true) break;

case 4:
//if
state = 7;
if (parent.__c.Not(parent._malg._bestandbestaat(ba,_ibestand)) || _iopdringen) { 
state = 6;
}if (true) break;

case 6:
state = 7;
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
_url = parent._hardemanapiurl+"/acmebouw/enquetetypes/RetrieveVrijgegevenWKB?xordernr="+_iordernummer+"&props=id,omschrijvingkort,enquetestatus&xml";
parent.__c.WaitFor("complete", ba, this, (Object)(parent._geefxmluiturl(_url,_iopdringen)));
state = 1;
return;
case 1:
state = -1;
_xml = (cxmldocument) result[0];
parent.__c.ReturnFromResumableSub(this,(Object)(_xml._geefwkbverslagtypes()));
return;
            }
        }
    }
}
}
