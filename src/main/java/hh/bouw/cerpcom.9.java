package hh.bouw;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

/**
 * Each ResumableSub is a state machine. WaitFor suspends it, resume continues at the next state
 * with the awaited value in result[0], and state -1 ends it.
 */
public class cerpcom extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public Common __c = null;
public String _hardemanapiurl = "";
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public malg _malg = null;

public static class ResumableSub_WisBericht extends BA.ResumableSub {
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
File.Delete(starter._sharedfolder,_ifotolangenaam);
if (true) break;

case 4:
this.state = -1;
_url = (parent._hardemanapiurl+"/erpapi/orderbestand/DeleteByNaam?xOrderSoort=-&xOrderNr="+_iordernummer+"&xnaam="+_ifotolangenaam+"&props=id");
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
_xmlstring = "<cemail>\n"+"<afzender>#WIE#</afzender>\n"+"<afzenderemail>#VAN#</afzenderemail>\n"+"<recipientto>#TO#</recipientto>\n"+"<recipientbcc>#BCC#</recipientbcc>\n"+"<attachmentsoms><![CDATA[#BIJLAGE#]]></attachmentsoms> \n"+"<subject>#ONDERWERP#</subject>\n"+"<body><![CDATA[#HTML#]]></body>\n"+"</cemail>";
// fill in the placeholders of the mail template
_xmlstring = _xmlstring.replace("#WIE#",xmlTekst(_iafzendernaam)).replace("#VAN#",xmlTekst(_iafzendermailadres)).replace("#TO#",xmlTekst(_ito)).replace("#BCC#",xmlTekst(_ibcc)).replace("#ONDERWERP#",xmlTekst(_ionderwerp)).replace("#HTML#",cdataTekst(_ihtml)).replace("#BIJLAGE#",cdataTekst(_ibijlage));
_url = (parent._hardemanapiurl+"/erpapi/email/versturen");
_j = new httpjob();
_j._initialize(ba,"",parent);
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
Common.ReturnFromResumableSub(this, true);
return;

default:
if (true) break;
            }
        }
    
    }
}
public static class ResumableSub_ZetHistorieOpachterGrond extends BA.ResumableSub {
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
}
