package hh.bouw;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Requests data from the Hardeman API at _hardemanapiurl and returns it parsed from XML. Each
 * lookup is a resumable sub that waits on _geefxmluiturl and then reads one kind of record from
 * the returned document.
 */
public class cerpcom extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public Common __c = null;
public String _hardemanapiurl = "";
public main _main = null;
public starter _starter = null;
public malg _malg = null;
public static class ResumableSub_GeefAlleMontagePloegen extends BA.ResumableSub {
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
_gebrid = parent._starter._gebruikersid;
_url = parent._hardemanapiurl+"/hardeman/systeemmeldingen/RetrieveByOntvangerId?xOntvangerId="+Common.SmartStringFormatter("",(Object)(_gebrid))+"&xGelezen=&xml";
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
_retourlist = new List();
_retourlist.Initialize();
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
}
