package hh.bouw;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class cerpcom extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public String _hardemanapiurl = "";
public main _main = null;
public starter _starter = null;
public malg _malg = null;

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
_result = (Boolean) result[0];
if (true) break;

case 1:
this.state = 36;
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
_instali.Initialize("android.intent.action.INSTALL_PACKAGE",BA.ObjectToString(starter._provider._getfileuri("harbouw.apk")));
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
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

            }
        }
    }
    catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
			ba.setLastException(e);
    }
}
}
}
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
_tijdstr = malg._geefjandatumtijduitlong(ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_tijdstrkort = malg._geefjandatum(ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_posstring = "{"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"top"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+":[{"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"werknemerid"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+":"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"WID"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+","+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"locaties"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+":"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"e906731731fb2f9b"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+","+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"datum"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+":"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"TIJD"+anywheresoftware.b4a.keywords.Common.Chr((int) (34))+"}]}";
_posstring = _posstring.replace("WID",starter._werknemerid);
_posstring = _posstring.replace("TIJD",_tijdstrkort);
_url = parent._hardemanapiurl+"/bouwerp/werknemertijd/saveinklokken/?xKlokTijdstip=#TIJD#&xInklokken=J";
_url = _url.replace("#TIJD#",_tijdstr+":00");
_url = _url.replace(" ","%20");
_j = new httpjob();
_j._initialize(ba,"",parent);
_j._password = starter._wachtwoord;
_j._username = starter._gebruikersnaam;
_s = new anywheresoftware.b4a.objects.StringUtils();
// the JSON is posted url-encoded as an unnamed form value
_j._poststring(_url,"="+_s.EncodeUrl(_posstring,"UTF8"));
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
if (!_xmlstring.equals("")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_returenxml._vulxmluitstring(_xmlstring);
_uithistoriegehaald = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 7:
this.state = 10;
if (true) break;

case 9:
this.state = 10;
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
_returenxml._vulxmluitstring(_j._getstring());
_db = new hh.bouw.csql();
_db._initialize(ba);
_db._bewaarhistory(BA.NumberToString(main._huidigeordernummer),_iurl,_j._getstring());
if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 21;
if (anywheresoftware.b4a.keywords.Common.Not(_iurl.startsWith("https://service.bouwerp.example/api/bouwerp/systeemmeldingen/"))) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
// server unreachable: fall back to the stored history
_db = new hh.bouw.csql();
_db._initialize(ba);
_xmlstring = _db._laadhistorie(_iurl);
_returenxml._vulxmluitstring(_xmlstring);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("kan server niet bereiken"),anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 25;
_j._release();
 if (true) break;

case 24:
this.state = 25;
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
_url = parent._hardemanapiurl+"/bouwerp/rechten?xml";
_j = new hh.bouw.httpjob();
_j._initialize(ba,"",parent);
_j._password = starter._wachtwoord;
_j._username = starter._gebruikersnaam;
_j._download(_url);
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
}
