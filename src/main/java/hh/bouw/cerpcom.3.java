package hh.bouw;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class cerpcom extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public String _hardemanapiurl = "";
    public malg _malg = null;

// Retrieves the listed order properties from the ERP and formats some of their values for display.
public static class ResumableSub_GeefLijstOrderEigenschappenInDB extends BA.ResumableSub {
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
_xml = new hh.bouw.cxmldocument();
_xml._initialize(ba,"","");
_waardes = new anywheresoftware.b4a.objects.collections.List();
_waardes.Initialize();
_waardes.Clear();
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
_url = _url.replace("#ORDERNUMMER#",_iordernummer);
_waardestring = "";
if (true) break;

case 1:
// build the comma separated list of requested property names
this.state = 4;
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
if (true) anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_xml._geefbestanden("corderbestand"));return;
}
        }
    }
}
// Retrieves the assembly location of an order; returns "" when it is not found.
public static class ResumableSub_GeefMontageplaats extends BA.ResumableSub {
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
_url = parent._hardemanapiurl+"/bouwfirma/gebruikers/retrieve?xActueel=J&xml";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,_iopdringen));
this.state = 1;
return;
case 1:
this.state = -1;
_xml = (hh.bouw.cxmldocument) result[0];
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
_url = parent._hardemanapiurl+"/bouwfirma/calcvkbmmws/RetrieveByVkbId?xvkbid="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_orderid))+"&xml";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,_iopdringen));
this.state = 8;
return;
case 8:
this.state = -1;
_xml = (hh.bouw.cxmldocument) result[0];
if (true) anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_xml._geefmeerminderwerken());return;
}
        }
    }
}
}
