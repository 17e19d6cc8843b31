package hh.bouw;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;

public class cerpcom extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public String _hardemanapiurl = "";
    public main _main = null;
    public starter _starter = null;
    public malg _malg = null;

    private static String escapeXml(String s) {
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
this._sq = new csql();
_sq._initialize(ba);
_sq._opendatabase();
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
if ((_iandroidis).equals("")) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
_sandroidid = _p.GetSettings("android_id");
 if (true) break;

case 9:
this.state = 10;
_sandroidid = _iandroidis;
 if (true) break;

case 10:
this.state = 11;
_j._initialize(ba,"",parent);
_j._download(parent._hardemanapiurl+"/open/gebruiker/BOUW-"+_sandroidid);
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
parent._starter._gebruikersnaam = BA.ObjectToString(_m.Get((Object)("")));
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
_sq._bewaareigenschap(_nweigenschaptype);
_sq._sluitdatabase();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Fout ERP#2 Vraag juiste code aan"),parent.__c.True);
 if (true) break;

case 18:
this.state = 19;
_nweigenschaptype = new malg._eigenschaptype();
_nweigenschaptype.Initialize();
_nweigenschaptype.Naam = "Gebruiker";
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
parent.__c.WaitFor("complete", ba, this, parent._getids());
this.state = 30;
return;
case 30:
this.state = 19;
_r = (Boolean) result[0];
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
_url = parent._hardemanapiurl+"/voorbeeld/werknemertijden/HaaltijdenVoorKlok?xWerknemerId=#ID#&xJaar=#JAAR#&xMaand=#MAAND#&props=datumdag,datum,allekloktijden,urengewerktoms,urengekloktoms,urenoverwerkmin,urencorrlunchmin,urencorrtussentijdsinuitklokkenmin,totaalgeklokt,totaaloverwerk,urensnipperoms,aanwezigoms&xml";
_url = _url.replace("#MAAND#",_imaand);
_url = _url.replace("#JAAR#",_ijaar);
_url = _url.replace("#ID#",parent._starter._werknemerid);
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
if (_lnode.nodeNaam.equals("cwerknemertijd")) {
this.state = 6;
}
if (true) break;

case 6:
this.state = 7;
_kd = new malg._typeklokdag();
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
_retourlijst.Add((Object)(_kd));
 if (true) break;

case 33:
this.state = 36;
if (_lnode.nodeNaam.equals("totaaloverwerk")) {
this.state = 35;
}
if (true) break;

case 35:
this.state = 36;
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
_url = parent._hardemanapiurl+"/voorbeeld/systeemmelding/save";
_xmlstring = "<top>"+parent.__c.CRLF+"<id>"+escapeXml(parent.__c.SmartStringFormatter("",(Object)(_iguid)))+"</id>"+parent.__c.CRLF+"<ontvanger>"+escapeXml(parent.__c.SmartStringFormatter("",(Object)(_iontvanger)))+"</ontvanger>"+parent.__c.CRLF+"<zender>"+escapeXml(parent.__c.SmartStringFormatter("",(Object)(_izender)))+"</zender>"+parent.__c.CRLF+"<datum>"+escapeXml(parent.__c.SmartStringFormatter("",(Object)(parent._malg._geefdatumtijd(ba,parent.__c.DateTime.getNow(),parent.__c.True,parent.__c.True))))+"</datum>"+parent.__c.CRLF+"<melding>"+escapeXml(parent.__c.SmartStringFormatter("",(Object)(_imelding)))+"</melding>"+parent.__c.CRLF+"<gelezen>"+escapeXml(parent.__c.SmartStringFormatter("",(Object)(_igelezen)))+"</gelezen>"+parent.__c.CRLF+"<status>"+escapeXml(parent.__c.SmartStringFormatter("",(Object)(_istatus)))+"</status>"+parent.__c.CRLF+"</top>"+parent.__c.CRLF;
parent.__c.WaitFor("complete", ba, this, parent._poststringtourl(_xmlstring,_url));
this.state = 1;
return;
case 1:
this.state = -1;
_r = (Boolean) result[0];
parent.__c.ReturnFromResumableSub(this,_r);
return;
        }
            }
        
    }
    }
}
