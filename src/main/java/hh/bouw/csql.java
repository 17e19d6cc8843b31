/*
 * Provides the app's local SQLite storage through two connections: _appsql on Instellingen.db
 * holds the Eigenschappen table (settings, photo entries and reports stored as generic property
 * rows) and the Rapporten table (report items), while _histsql on AppSqlhis.db holds the Historie
 * table, which caches XML per URL. Save methods build INSERT OR REPLACE statements whose id
 * sub-select reuses an existing row's id, so a save updates the matching row instead of adding a
 * second one. Load methods run SELECTs and copy each column into malg record types, which are
 * returned singly or in Lists. _initialize must run first: it creates both SQL objects through
 * class_globals and then opens or creates the main database. Most statements catch their own
 * exceptions and only log them, so callers get an empty or partial result rather than an error.
 */
package hh.bouw;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import belromex.startactivityforresult.b4a.StartActivityForResultStatic;

import java.lang.reflect.Method;
import java.util.HashMap;

public class csql extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table is built once by the first instance and reused by every
     * later instance of this class.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA context only on the first call and fills the shared sub table only when it is
     * still null; then runs class_globals so that _appsql and _histsql exist before any database
     * method uses them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "hh.bouw.csql");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode class_globals is called directly by reflection; otherwise it is raised as
        // an event through the BA context. Either path runs _class_globals.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", hh.bouw.csql.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
/**
 * Connection to Instellingen.db (tables Eigenschappen and Rapporten). It is created empty in
 * _class_globals and opened by _opendatabase.
 */
public SQL _appsql = null;
/**
 * Connection to AppSqlhis.db (table Historie). _openhistorietabel initializes it before each
 * history operation.
 */
public SQL _histsql = null;
public dateutils _dateutils = null;
public StartActivityForResultStatic _startactivityforresult = null;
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
 * Upserts one property row into Eigenschappen, keyed by its Eigenschap (name) column. The value
 * order matches the column order of _maakinstellingentabel: id, Eigenschap, Waarde, Soort, Waarde1
 * to Waarde25, Ordernummer, Url, which is 31 values in all.
 */
public String  _bewaareigenschap(hh.bouw.malg._eigenschaptype _eigenschap) throws Exception{
_opendatabase();
// The sub-select returns the id of an existing row with the same name, and INSERT OR REPLACE then
// overwrites that row. When no row matches it yields NULL and the autoincrement key assigns a new
// id. Each value has its quotes doubled, so a name such as O'Neil is written as 'O''Neil'.
final String _qry = "INSERT OR REPLACE INTO Eigenschappen  VALUES(\n"
+"(Select id FROM Eigenschappen WHERE Eigenschap = '"+Common.SmartStringFormatter("",_eigenschap.Naam).replace("'","''")+"'),\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Naam.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Waarde.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Soort.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Waarde1.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Waarde2.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Waarde3.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Waarde4.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Waarde5.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Waarde6.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Waarde7.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Waarde8.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Waarde9.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Waarde10.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Waarde11.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Waarde12.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Waarde13.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Waarde14.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Waarde15.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Waarde16.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Waarde17.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Waarde18.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Waarde19.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Waarde20.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Waarde21.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Waarde22.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Waarde23.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Waarde24.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Waarde25.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.Ordernummer.replace("'","''"))+"',\n"
+"\t'"+Common.SmartStringFormatter("",_eigenschap.url.replace("'","''"))+"');";
// A failed insert is only logged. The method still returns an empty string, so callers cannot tell
// whether the save succeeded.
try {
_appsql.ExecNonQuery(_qry);
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("333685543",BA.ObjectToString(Common.LastException(getActivityBA())),0);
 }
return "";
}
/**
 * Stores the XML fetched for a URL in Historie, together with the current time, replacing any
 * earlier entry for the same URL. The XML has its apostrophes turned into '~' rather than doubled.
 * _laadhistorie and _geeflijsthistorie turn them back, so an XML text that already contains '~'
 * will not round-trip unchanged.
 */
public String  _bewaarhistory(String _ordernummer,String _url,String _xml_str) throws Exception{
// apostrophes are stored as '~' in the history table
final String _xml = _xml_str.replace("'","~");
_openhistorietabel();
// The row is keyed on Url only. The five values follow the Historie columns: id, Ordernummer, Url,
// Xml, Datum. Datum receives DateTime.getNow() as text, which is the tick count in milliseconds.
final String _qry = "INSERT OR REPLACE INTO Historie  VALUES(\n"
+"(Select id FROM Historie WHERE Url = '"+Common.SmartStringFormatter("",_url).replace("'","''")+"'),\n"
+"\t'"+Common.SmartStringFormatter("",_ordernummer).replace("'","''")+"',\n"
+"\t'"+Common.SmartStringFormatter("",_url).replace("'","''")+"',\n"
+"\t'"+Common.SmartStringFormatter("",_xml)+"',\n"
+"\t'"+Common.SmartStringFormatter("",DateTime.getNow())+"');";
try {
_histsql.ExecNonQuery(_qry);
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("333488909",BA.ObjectToString(Common.LastException(getActivityBA())),0);
 }
return "";
}
/**
 * Upserts a report item into Rapporten. A row is identified by the pair IDjan plus Parentrapport,
 * so the same IDjan under two parent reports gives two rows.
 */
public String  _bewaarrapportitem(hh.bouw.malg._rapportitemtype _rapportitem) throws Exception{
_opendatabase();
// The values follow the 29 columns of _maakrapporttabel. The literal empty value sits in the
// Fotobestanden position, which has no field in the record. ERPitem is a boolean written as its
// text form without quote doubling, and _geefteuploadenrapportitems reads it back with
// ObjectToBoolean.
final String _qry = "INSERT OR REPLACE INTO Rapporten  VALUES(\n"+
"    (Select id FROM Rapporten WHERE IDjan = '"+Common.SmartStringFormatter("",_rapportitem.IDjan).replace("'","''")+"' AND Parentrapport = '"+Common.SmartStringFormatter("",_rapportitem.Parentrapport).replace("'","''")+"'),\n"+
"\t'"+Common.SmartStringFormatter("",_rapportitem.IDjan).replace("'","''")+"',\n"+
"\t'"+Common.SmartStringFormatter("",_rapportitem.EnqueteTypeId).replace("'","''")+"',\n"+
"\t'"+Common.SmartStringFormatter("",_rapportitem.Omschrijving.replace("'","''"))+"',\n"+
"\t'"+Common.SmartStringFormatter("",_rapportitem.AntwoordType).replace("'","''")+"',\n"+
"\t'"+Common.SmartStringFormatter("",_rapportitem.Volgorde).replace("'","''")+"',\n"+
"\t'"+Common.SmartStringFormatter("",_rapportitem.Domein).replace("'","''")+"',\n"+
"\t'"+Common.SmartStringFormatter("",_rapportitem.Status).replace("'","''")+"',\n"+
"\t'"+Common.SmartStringFormatter("",_rapportitem.Helptekst.replace("'","''"))+"',\n"+
"\t'"+Common.SmartStringFormatter("",_rapportitem.Verplicht).replace("'","''")+"',\n"+
"\t'"+Common.SmartStringFormatter("",_rapportitem.ExtraOpmerking.replace("'","''"))+"',\n"+
"\t'"+Common.SmartStringFormatter("",_rapportitem.ExtraFotos).replace("'","''")+"',\n"+
"\t'"+Common.SmartStringFormatter("",_rapportitem.Code).replace("'","''")+"',\n"+
"\t'"+Common.SmartStringFormatter("",_rapportitem.AntwoordAndre.replace("'","''"))+"',\n"+
"\t'"+Common.SmartStringFormatter("",_rapportitem.FotosAntwoordAndre).replace("'","''")+"',\n"+
"\t'"+Common.SmartStringFormatter("",_rapportitem.ExtraOpmerkingAntwoordAndre.replace("'","''"))+"',\n"+
"\t'"+Common.SmartStringFormatter("",_rapportitem.UploadStatus).replace("'","''")+"',\n"+
"\t'"+Common.SmartStringFormatter("",_rapportitem.Zetdatum).replace("'","''")+"',\n"+
"\t'"+Common.SmartStringFormatter("",_rapportitem.Parentrapport).replace("'","''")+"',\n"+
"\t'"+Common.SmartStringFormatter("",_rapportitem.Ordernummer).replace("'","''")+"',\n"+
"\t'"+Common.SmartStringFormatter("",_rapportitem.ERPitem)+"',  \n"+
"\t'"+Common.SmartStringFormatter("",_rapportitem.Mutatiejandatum).replace("'","''")+"',\n"+
"\t'"+Common.SmartStringFormatter("",_rapportitem.MutatiegebruikerID).replace("'","''")+"',\n"+
"\t'"+Common.SmartStringFormatter("","")+"',\n"+
"\t'"+Common.SmartStringFormatter("",_rapportitem.AntwoordJanID.replace("'","''"))+"',\n"+
"\t'"+Common.SmartStringFormatter("",_rapportitem.AntwoordJanTekst.replace("'","''"))+"',\n"+
"\t'"+Common.SmartStringFormatter("",_rapportitem.AntwoordJanFotos.replace("'","''"))+"',\n"+
"\t'"+Common.SmartStringFormatter("",_rapportitem.AntwoordJanFotosPlattegrond.replace("'","''"))+"',\n"+
"\t'"+Common.SmartStringFormatter("",_rapportitem.UploadUrl).replace("'","''")+"');";
try {
_appsql.ExecNonQuery(_qry);
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("333751077",BA.ObjectToString(Common.LastException(getActivityBA())),0);
 }
return "";
}
/**
 * Writes the default settings through the name-keyed upsert. Saving "Max aantal tegels" a second
 * time replaces the row written by the first call, so each name still ends up as one row, and
 * calling this again on an existing database resets these settings to their defaults.
 */
public String  _bewaarstandaardeigenschappen() throws Exception{
_bewaareigenschap(hh.bouw.malg._nieuweigenschap(getActivityBA(),"Max aantal tegels","100 ","Spinner","25","50","100","200","300","400","500","600","700"));
_bewaareigenschap(hh.bouw.malg._nieuweigenschap(getActivityBA(),"Meldingen","Aan","Spinner","Aan","Uit","","","","","","",""));
_bewaareigenschap(hh.bouw.malg._nieuweigenschap(getActivityBA(),"Tekening intern openen","Ja","Spinner","Ja","Nee","","","","","","",""));
_bewaareigenschap(hh.bouw.malg._nieuweigenschap(getActivityBA(),"Max aantal tegels","100 ","Spinner","25","50","100","200","300","400","500","600","700"));
return "";
}
/**
 * Stores a report (verslag) as a generic Eigenschappen row. Naam holds the GUID, so saving the
 * same GUID again replaces the row. Waarde "Verslag" marks the row kind that the verslag queries
 * filter on, and Soort carries the upload status. The Waarde1 to Waarde19 mapping must stay in
 * step with the readers _geefnogteuploadenverslagen and _geefopgelsagenverlagen.
 */
public String  _bewaarverslag(hh.bouw.malg._verslagtype _verslag) throws Exception{
hh.bouw.malg._eigenschaptype _eigenschap = null;
hh.bouw.malg._eigenschaptype _bestand = null;
_eigenschap = new hh.bouw.malg._eigenschaptype();
_eigenschap.Initialize();
_eigenschap.lijst.Initialize();
_eigenschap.Naam = _verslag.GUID;
_eigenschap.Soort = _verslag.UploadStatus;
_eigenschap.Waarde = "Verslag";
_eigenschap.Ordernummer = _verslag.Ordernummer;
_eigenschap.Waarde1 = _verslag.ID;
_eigenschap.Waarde2 = _verslag.GUID;
_eigenschap.Waarde3 = _verslag.Omschrijving;
_eigenschap.Waarde4 = _verslag.ContactSoort;
_eigenschap.Waarde5 = _verslag.ContactType;
_eigenschap.Waarde6 = _verslag.Betreft;
_eigenschap.Waarde7 = _verslag.Opmerking;
_eigenschap.Waarde8 = _verslag.Eigenaar;
_eigenschap.Waarde9 = _verslag.EigenaarsID;
_eigenschap.Waarde10 = _verslag.Monteur;
_eigenschap.Waarde11 = _verslag.MonteurID;
_eigenschap.Waarde12 = _verslag.Aanmaakdatum;
_eigenschap.Waarde13 = _verslag.Afmelddatum;
_eigenschap.Waarde14 = _verslag.Status;
// The attached files are flattened into Waarde15 as names each followed by '~'. For example, files
// a.jpg and b.jpg add "a.jpg~b.jpg~" to the current Waarde15. The readers split on '~' and skip
// empty pieces, so the trailing separator yields no extra file.
if (_verslag.Bestanden.getSize()==0) { 
_eigenschap.Waarde15 = "";
 }else {
// file names are stored '~'-separated in Waarde15
{
final BA.IterableList bestandenLijst = _verslag.Bestanden;
final int aantalBestanden = bestandenLijst.getSize();
for (int index = 0; index < aantalBestanden;index++){
_bestand = (hh.bouw.malg._eigenschaptype)(bestandenLijst.Get(index));
_eigenschap.Waarde15 = _eigenschap.Waarde15+_bestand.Naam+"~";
 }
}
 }
_eigenschap.Waarde16 = _verslag.Zichtbaarheid;
_eigenschap.Waarde17 = _verslag.Erkend;
_eigenschap.Waarde18 = _verslag.Aantaluploads;
_eigenschap.Waarde19 = _verslag.DatumAfgehandeldMonteur;
_bewaareigenschap(_eigenschap);
return "";
}
/**
 * Runs on each instance creation via innerInitialize. Both SQL objects start uninitialized, which
 * is what makes _opendatabase open the file on its first call.
 */
public String  _class_globals() throws Exception{
_appsql = new SQL();
_histsql = new SQL();
return "";
}
/**
 * Returns all cached history entries as property records, with Naam set to Url, Waarde set to the
 * XML and Waarde1 set to Datum, newest first. Read failures are logged and the rows read so far
 * are still returned.
 */
public List  _geeflijsthistorie() throws Exception{
List _l = null;
SQL.ResultSetWrapper _r = null;
String _query = "";
hh.bouw.malg._eigenschaptype _item = null;
_openhistorietabel();
_l = new List();
_l.Initialize();
_r = new SQL.ResultSetWrapper();
// Only rows saved with the order number literally equal to 'Historie' are listed. History saved
// under a real order number is reachable only through _laadhistorie by URL.
_query = "SELECT * FROM Historie WHERE Ordernummer = 'Historie'";
_r.setObject((android.database.Cursor)(_histsql.ExecQuery(_query)));
try {
while (_r.NextRow()) {
_item = new hh.bouw.malg._eigenschaptype();
_item.Initialize();
_item.Naam = _r.GetString("Url");
// Reverses the '~' substitution made in _bewaarhistory.
_item.Waarde = _r.GetString("Xml").replace("~","'");
_item.Waarde1 = _r.GetString("Datum");
_l.Add(_item);
 }
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("332964626",BA.ObjectToString(Common.LastException(getActivityBA())),0);
 }
// Sorts descending on Waarde1, the Datum text. Datum holds tick counts of equal digit length, so
// the text order matches the time order.
_l.SortType("Waarde1",Common.False);
return _l;
}
/**
 * Lists photo entries waiting for upload, meaning Eigenschappen rows with Soort 'Uploaden'. Only
 * Waarde1 to Waarde7 are copied into each item besides the name, kind, order number and URL.
 */
public List  _geefnogteuploadenfotos(String _ordernummer) throws Exception{
List _l = null;
SQL.ResultSetWrapper _r = null;
String _query = "";
hh.bouw.malg._eigenschaptype _item = null;
_opendatabase();
_l = new List();
_l.Initialize();
_r = new SQL.ResultSetWrapper();
_query = "";
// With '*' the match is any Waarde ending in "Foto", across all orders. For a specific order the
// Waarde must equal "Foto" exactly.
if ((_ordernummer).equals("*")) { 
_query = "SELECT * FROM Eigenschappen WHERE Waarde  LIKE  '%Foto' AND Soort='Uploaden'";
 }else {
_query = "SELECT * FROM Eigenschappen WHERE Waarde = 'Foto' AND Ordernummer = '"+sqlEscape(_ordernummer)+"'AND Soort='Uploaden'";
 }
_r.setObject((android.database.Cursor)(_appsql.ExecQuery(_query)));
try {
while (_r.NextRow()) {
_item = new hh.bouw.malg._eigenschaptype();
_item.Initialize();
_item.Naam = _r.GetString("Eigenschap");
_item.Waarde = _r.GetString("Waarde");
_item.Soort = _r.GetString("Soort");
_item.Waarde1 = _r.GetString("Waarde1");
_item.Waarde2 = _r.GetString("Waarde2");
_item.Waarde3 = _r.GetString("Waarde3");
_item.Waarde4 = _r.GetString("Waarde4");
_item.Waarde5 = _r.GetString("Waarde5");
_item.Waarde6 = _r.GetString("Waarde6");
_item.Waarde7 = _r.GetString("Waarde7");
_item.Ordernummer = _r.GetString("Ordernummer");
_item.url = _r.GetString("Url");
_l.Add(_item);
 }
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("333292320",BA.ObjectToString(Common.LastException(getActivityBA())),0);
 }
return _l;
}
/**
 * Rebuilds verslag records for reports still marked 'Uploaden'. This method does not call
 * _opendatabase, so it relies on _appsql having been opened already, as _initialize does.
 */
public List  _geefnogteuploadenverslagen(String _ordernummer,String _omschrijving) throws Exception{
List _l = null;
SQL.ResultSetWrapper _r = null;
String _query = "";
hh.bouw.malg._verslagtype _item = null;
String _bestandenstring = "";
String[] _bestandarray = null;
String _bestand = "";
hh.bouw.malg._eigenschaptype _eigbestand = null;
_l = new List();
_l.Initialize();
_r = new SQL.ResultSetWrapper();
_query = "";
// '*' returns pending reports of every order. Otherwise the order number and the description
// (stored in Waarde3) must both match.
if ((_ordernummer).equals("*")) { 
_query = "SELECT * FROM Eigenschappen WHERE Waarde = 'Verslag' AND Soort='Uploaden'";
 }else {
_query = "SELECT * FROM Eigenschappen WHERE Waarde = 'Verslag' AND Ordernummer = '"+sqlEscape(_ordernummer)+"'AND Soort='Uploaden' AND Waarde3 ='"+sqlEscape(_omschrijving)+"'";
 }
_r.setObject((android.database.Cursor)(_appsql.ExecQuery(_query)));
try {
while (_r.NextRow()) {
_item = new hh.bouw.malg._verslagtype();
_item.Initialize();
_item.Bestanden.Initialize();
_item.UploadStatus = _r.GetString("Soort");
_item.Ordernummer = _r.GetString("Ordernummer");
_item.ID = _r.GetString("Waarde1");
_item.GUID = _r.GetString("Waarde2");
_item.Omschrijving = _r.GetString("Waarde3");
_item.ContactSoort = _r.GetString("Waarde4");
_item.ContactType = _r.GetString("Waarde5");
_item.Betreft = _r.GetString("Waarde6");
_item.Opmerking = _r.GetString("Waarde7");
_item.Eigenaar = _r.GetString("Waarde8");
_item.EigenaarsID = _r.GetString("Waarde9");
_item.Monteur = _r.GetString("Waarde10");
_item.MonteurID = _r.GetString("Waarde11");
_item.Aanmaakdatum = _r.GetString("Waarde12");
_item.Afmelddatum = _r.GetString("Waarde13");
_item.Status = _r.GetString("Waarde14");
_bestandenstring = _r.GetString("Waarde15");
// Splits the '~'-joined file list back into names. Each non-empty name becomes a property record
// that carries the report's order number.
_bestandarray = Regex.Split("~",_bestandenstring);
{
final String[] bestanden = _bestandarray;
final int aantalBestanden = bestanden.length;
for (int index = 0; index < aantalBestanden;index++){
_bestand = bestanden[index];
if ((_bestand).equals("") == false) { 
_eigbestand = new hh.bouw.malg._eigenschaptype();
_eigbestand.Initialize();
_eigbestand.lijst.Initialize();
_eigbestand.Ordernummer = _item.Ordernummer;
_eigbestand.Naam = _bestand;
_item.Bestanden.Add(_eigbestand);
 }
 }
}
_item.Zichtbaarheid = _r.GetString("Waarde16");
_item.Erkend = _r.GetString("Waarde17");
_item.Aantaluploads = _r.GetString("Waarde18");
_item.DatumAfgehandeldMonteur = _r.GetString("Waarde19");
_l.Add(_item);
 }
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("333357875",BA.ObjectToString(Common.LastException(getActivityBA())),0);
 }
return _l;
}
/**
 * Same row-to-verslag mapping as _geefnogteuploadenverslagen. With '*' it returns every Verslag
 * row whatever its Soort. For a specific order it applies the same 'Uploaden', order and
 * description filter as the pending-report query. It also relies on _appsql already being open.
 */
public List  _geefopgelsagenverlagen(String _ordernummer,String _omschrijving) throws Exception{
List _l = null;
SQL.ResultSetWrapper _r = null;
String _query = "";
hh.bouw.malg._verslagtype _item = null;
String _bestandenstring = "";
String[] _bestandarray = null;
String _bestand = "";
hh.bouw.malg._eigenschaptype _eigbestand = null;
_l = new List();
_l.Initialize();
_r = new SQL.ResultSetWrapper();
_query = "";
if ((_ordernummer).equals("*")) { 
_query = "SELECT * FROM Eigenschappen WHERE Waarde = 'Verslag'";
 }else {
_query = "SELECT * FROM Eigenschappen WHERE Waarde = 'Verslag' AND Soort = 'Uploaden' AND Ordernummer = '"+sqlEscape(_ordernummer)+"'AND Waarde3 ='"+sqlEscape(_omschrijving)+"'";
 }
_r.setObject((android.database.Cursor)(_appsql.ExecQuery(_query)));
try {
while (_r.NextRow()) {
_item = new hh.bouw.malg._verslagtype();
_item.Initialize();
_item.Bestanden.Initialize();
_item.UploadStatus = _r.GetString("Soort");
_item.Ordernummer = _r.GetString("Ordernummer");
_item.ID = _r.GetString("Waarde1");
_item.GUID = _r.GetString("Waarde2");
_item.Omschrijving = _r.GetString("Waarde3");
_item.ContactSoort = _r.GetString("Waarde4");
_item.ContactType = _r.GetString("Waarde5");
_item.Betreft = _r.GetString("Waarde6");
_item.Opmerking = _r.GetString("Waarde7");
_item.Eigenaar = _r.GetString("Waarde8");
_item.EigenaarsID = _r.GetString("Waarde9");
_item.Monteur = _r.GetString("Waarde10");
_item.MonteurID = _r.GetString("Waarde11");
_item.Aanmaakdatum = _r.GetString("Waarde12");
_item.Afmelddatum = _r.GetString("Waarde13");
_item.Status = _r.GetString("Waarde14");
_bestandenstring = _r.GetString("Waarde15");
_bestandarray = Regex.Split("~",_bestandenstring);
{
final String[] bestanden = _bestandarray;
final int aantalBestanden = bestanden.length;
for (int index = 0; index < aantalBestanden;index++){
_bestand = bestanden[index];
if ((_bestand).equals("") == false) { 
_eigbestand = new hh.bouw.malg._eigenschaptype();
_eigbestand.Initialize();
_eigbestand.lijst.Initialize();
_eigbestand.Ordernummer = _item.Ordernummer;
_eigbestand.Naam = _bestand;
_item.Bestanden.Add(_eigbestand);
 }
 }
}
_item.Zichtbaarheid = _r.GetString("Waarde16");
_item.Erkend = _r.GetString("Waarde17");
_item.Aantaluploads = _r.GetString("Waarde18");
_item.DatumAfgehandeldMonteur = _r.GetString("Waarde19");
_l.Add(_item);
 }
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("333423411",BA.ObjectToString(Common.LastException(getActivityBA())),0);
 }
return _l;
}
/**
 * Returns every report item whose UploadStatus is 'TeUploaden'. Columns are copied one-to-one into
 * the record, except Fotobestanden, which is not read.
 */
public List  _geefteuploadenrapportitems() throws Exception{
List _l = null;
SQL.ResultSetWrapper _r = null;
String _query = "";
hh.bouw.malg._rapportitemtype _item = null;
_opendatabase();
_l = new List();
_l.Initialize();
_r = new SQL.ResultSetWrapper();
_query = "SELECT * FROM Rapporten WHERE UploadStatus = 'TeUploaden'";
_r.setObject((android.database.Cursor)(_appsql.ExecQuery(_query)));
try {
while (_r.NextRow()) {
_item = new hh.bouw.malg._rapportitemtype();
_item.Initialize();
_item.IDjan = _r.GetString("IDjan");
_item.EnqueteTypeId = _r.GetString("EnqueteTypeId");
_item.Omschrijving = _r.GetString("Omschrijving");
_item.AntwoordType = _r.GetString("AntwoordType");
_item.Volgorde = _r.GetString("Volgorde");
_item.Domein = _r.GetString("Domein");
_item.Status = _r.GetString("Status");
_item.Helptekst = _r.GetString("Helptekst");
_item.Verplicht = _r.GetString("Verplicht");
_item.ExtraOpmerking = _r.GetString("ExtraOpmerking");
_item.ExtraFotos = _r.GetString("ExtraFotos");
_item.Code = _r.GetString("Code");
_item.AntwoordAndre = _r.GetString("AntwoordAndre");
_item.FotosAntwoordAndre = _r.GetString("FotosAntwoordAndre");
_item.ExtraOpmerkingAntwoordAndre = _r.GetString("ExtraOpmerkingAntwoordAndre");
_item.UploadStatus = _r.GetString("UploadStatus");
_item.Zetdatum = _r.GetString("Zetdatum");
_item.Parentrapport = _r.GetString("Parentrapport");
_item.Ordernummer = _r.GetString("Ordernummer");
// ERPitem is stored as text and converted back to a boolean here.
_item.ERPitem = BA.ObjectToBoolean(_r.GetString("ERPitem"));
_item.Mutatiejandatum = _r.GetString("Mutatiejandatum");
_item.MutatiegebruikerID = _r.GetString("MutatiegebruikerID");
_item.AntwoordJanID = _r.GetString("AntwoordJanID");
_item.AntwoordJanTekst = _r.GetString("AntwoordJanTekst");
_item.AntwoordJanFotos = _r.GetString("AntwoordJanFotos");
_item.AntwoordJanFotosPlattegrond = _r.GetString("AntwoordJanFotosPlattegrond");
_item.UploadUrl = _r.GetString("Uploadurl");
_l.Add(_item);
 }
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("333226795",BA.ObjectToString(Common.LastException(getActivityBA())),0);
 }
return _l;
}
/**
 * innerInitialize must run before _opendatabase, because it creates _appsql through class_globals.
 * Only the main database is opened here; the history database is opened on demand.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_opendatabase();
return "";
}
/**
 * Returns the Datum saved with the URL's cached XML, or an empty string when the URL has no entry.
 * If several rows match, the last one read wins.
 */
public String  _laaddatum(String _url) throws Exception{
SQL.ResultSetWrapper _r = null;
String _datum = "";
String _query = "";
_openhistorietabel();
_r = new SQL.ResultSetWrapper();
_datum = "";
try {
_query = "SELECT * FROM Historie WHERE Url = '"+sqlEscape(_url)+"'";
_r.setObject((android.database.Cursor)(_histsql.ExecQuery(_query)));
while (_r.NextRow()) {
_datum = _r.GetString("Datum");
 }
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("332899084",BA.ObjectToString(Common.LastException(getActivityBA())),0);
 }
return _datum.replace("~","'");
}
/**
 * Loads a property by name. When no row matches, the freshly initialized record is returned and
 * Naam stays unset. When several rows share the name, the values of the last row read are kept.
 */
public hh.bouw.malg._eigenschaptype  _laadeigenschap(String _naam) throws Exception{
hh.bouw.malg._eigenschaptype _eigenschap = null;
String _query = "";
SQL.ResultSetWrapper _r = null;
_opendatabase();
_eigenschap = new hh.bouw.malg._eigenschaptype();
_eigenschap.Initialize();
_r = new SQL.ResultSetWrapper();
_query = "SELECT * FROM Eigenschappen WHERE Eigenschap = '"+sqlEscape(_naam)+"'";
_r.setObject((android.database.Cursor)(_appsql.ExecQuery(_query)));
try {
// Naam is taken from the argument rather than the column, so the returned name is exactly what the
// caller passed in.
while (_r.NextRow()) {
_eigenschap.Naam = _naam;
_eigenschap.Waarde = _r.GetString("Waarde");
_eigenschap.Soort = _r.GetString("Soort");
_eigenschap.Waarde1 = _r.GetString("Waarde1");
_eigenschap.Waarde2 = _r.GetString("Waarde2");
_eigenschap.Waarde3 = _r.GetString("Waarde3");
_eigenschap.Waarde4 = _r.GetString("Waarde4");
_eigenschap.Waarde5 = _r.GetString("Waarde5");
_eigenschap.Waarde6 = _r.GetString("Waarde6");
_eigenschap.Waarde7 = _r.GetString("Waarde7");
_eigenschap.Waarde8 = _r.GetString("Waarde8");
_eigenschap.Waarde9 = _r.GetString("Waarde9");
_eigenschap.Waarde10 = _r.GetString("Waarde10");
_eigenschap.Waarde11 = _r.GetString("Waarde11");
_eigenschap.Waarde12 = _r.GetString("Waarde12");
_eigenschap.Waarde13 = _r.GetString("Waarde13");
_eigenschap.Waarde14 = _r.GetString("Waarde14");
_eigenschap.Waarde15 = _r.GetString("Waarde15");
_eigenschap.Waarde16 = _r.GetString("Waarde16");
_eigenschap.Waarde17 = _r.GetString("Waarde17");
_eigenschap.Waarde18 = _r.GetString("Waarde18");
_eigenschap.Waarde19 = _r.GetString("Waarde19");
_eigenschap.Waarde20 = _r.GetString("Waarde20");
_eigenschap.Waarde21 = _r.GetString("Waarde21");
_eigenschap.Waarde22 = _r.GetString("Waarde22");
_eigenschap.Waarde23 = _r.GetString("Waarde23");
_eigenschap.Waarde24 = _r.GetString("Waarde24");
_eigenschap.Waarde25 = _r.GetString("Waarde25");
_eigenschap.Ordernummer = _r.GetString("Ordernummer");
_eigenschap.url = _r.GetString("Url");
 }
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("333030187",BA.ObjectToString(Common.LastException(getActivityBA())),0);
 }
return _eigenschap;
}
/**
 * Returns the cached XML for a URL with '~' turned back into apostrophes, or an empty string when
 * the URL has no entry or the query fails.
 */
public String  _laadhistorie(String _url) throws Exception{
SQL.ResultSetWrapper _r = null;
String _xml = "";
String _query = "";
_openhistorietabel();
_r = new SQL.ResultSetWrapper();
_xml = "";
try {
_query = "SELECT * FROM Historie WHERE Url = '"+sqlEscape(_url)+"'";
_r.setObject((android.database.Cursor)(_histsql.ExecQuery(_query)));
while (_r.NextRow()) {
_xml = _r.GetString("Xml");
 }
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("332833548",BA.ObjectToString(Common.LastException(getActivityBA())),0);
 }
return _xml.replace("~","'");
}
/**
 * The CREATE TABLE has no IF NOT EXISTS clause, so on an existing table it throws. The exception
 * is logged, and the index statement in the same try block is skipped.
 */
public String  _maakhistorietabel() throws Exception{
try {
_histsql.ExecNonQuery("CREATE TABLE Historie (id INTEGER PRIMARY KEY AUTOINCREMENT,Ordernummer TEXT,Url TEXT,Xml TEXT,Datum TEXT)");
_histsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS `HistorieIndex` ON `Historie` (`id`)");
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("332571401",BA.ObjectToString(Common.LastException(getActivityBA())),0);
 }
return "";
}
/**
 * Creates Eigenschappen with its 31 columns. The defaults are written even when table creation
 * fails, because that step comes after the catch.
 */
public String  _maakinstellingentabel() throws Exception{
try {
_appsql.ExecNonQuery("CREATE TABLE Eigenschappen (id INTEGER PRIMARY KEY AUTOINCREMENT,Eigenschap TEXT,Waarde TEXT,Soort TEXT,Waarde1 TEXT,Waarde2 TEXT,Waarde3 TEXT,Waarde4 TEXT,Waarde5 TEXT,Waarde6 TEXT,Waarde7 TEXT,Waarde8 TEXT,Waarde9 TEXT,Waarde10 TEXT,Waarde11 TEXT,Waarde12 TEXT,Waarde13 TEXT,Waarde14 TEXT,Waarde15 TEXT,Waarde16 TEXT,Waarde17 TEXT,Waarde18 TEXT,Waarde19 TEXT,Waarde20 TEXT,Waarde21 TEXT,Waarde22 TEXT,Waarde23 TEXT,Waarde24 TEXT,Waarde25 TEXT,Ordernummer TEXT,Url TEXT)");
_appsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS `InstellingenIndex` ON `Eigenschappen` (`id`)");
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("332702499",BA.ObjectToString(Common.LastException(getActivityBA())),0);
 }
_bewaarstandaardeigenschappen();
return "";
}
/**
 * Column order here fixes the value order expected by _bewaarrapportitem. A table that already
 * exists raises an exception that is only logged.
 */
public String  _maakrapporttabel() throws Exception{
try {
_appsql.ExecNonQuery("CREATE TABLE Rapporten (id INTEGER PRIMARY KEY AUTOINCREMENT,IDjan TEXT,EnqueteTypeId TEXT,Omschrijving TEXT,AntwoordType TEXT,Volgorde TEXT,Domein TEXT,Status TEXT,Helptekst TEXT,Verplicht TEXT,ExtraOpmerking TEXT,ExtraFotos TEXT,Code TEXT,AntwoordAndre TEXT,FotosAntwoordAndre TEXT,ExtraOpmerkingAntwoordAndre TEXT,UploadStatus TEXT,Zetdatum TEXT,Parentrapport TEXT,Ordernummer TEXT,ERPitem TEXT,Mutatiejandatum TEXT,MutatiegebruikerID TEXT,Fotobestanden TEXT,AntwoordJanID TEXT,AntwoordJanTekst TEXT,AntwoordJanFotos TEXT,AntwoordJanFotosPlattegrond TEXT,Uploadurl TEXT)");
_appsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS `RapportenIndex` ON `Rapporten` (`id`)");
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("332636961",BA.ObjectToString(Common.LastException(getActivityBA())),0);
 }
return "";
}
/**
 * Creates both tables of Instellingen.db. The history table lives in the other file and is created
 * by _openhistorietabel.
 */
public String  _maaktabellen() throws Exception{
_maakinstellingentabel();
_maakrapporttabel();
return "";
}
/**
 * Opens Instellingen.db once per instance; later calls return immediately because the connection
 * is already initialized. Every main-database method calls this first, except the two verslag
 * queries.
 */
public String  _opendatabase() throws Exception{
if (_appsql.IsInitialized()) { 
return "";
}
if (File.Exists(File.getDirInternal(),"Instellingen.db")) { 
_appsql.Initialize(File.getDirInternal(),"Instellingen.db",Common.False);
 }else {
// Initialize must come before _maaktabellen. The default-setting saves inside it call
// _opendatabase again, and that call returns early only because _appsql is already initialized at
// this point.
_appsql.Initialize(File.getDirInternal(),"Instellingen.db",Common.True);
_maaktabellen();
_bewaarstandaardeigenschappen();
Common.ToastMessageShow(BA.ObjectToCharSequence("Interne database nieuw aangemaakt"),Common.True);
 }
return "";
}
/**
 * Unlike _opendatabase, this checks nothing about the current state and runs Initialize on
 * _histsql at each call. The Historie table is created only when the file did not exist yet.
 */
public String  _openhistorietabel() throws Exception{
if (File.Exists(File.getDirInternal(),"AppSqlhis.db")) { 
_histsql.Initialize(File.getDirInternal(),"AppSqlhis.db",Common.False);
 }else {
_histsql.Initialize(File.getDirInternal(),"AppSqlhis.db",Common.True);
_maakhistorietabel();
Common.ToastMessageShow(BA.ObjectToCharSequence("Interne database nieuw aangeaakt"),Common.True);
 }
return "";
}
/**
 * Closes only the main connection. The history connection is not touched.
 */
public String  _sluitdatabase() throws Exception{
_appsql.Close();
return "";
}
/**
 * Deletes every Eigenschappen row and every Rapporten row for one order number. Both DELETE
 * statements go through ExecQuery and take effect when the cursor is stepped. Errors in either
 * step are logged, and the second delete still runs.
 */
public String  _verwijderallesvanorder(String _ordernummer) throws Exception{
SQL.ResultSetWrapper _r = null;
String _query = "";
String _xml = "";
_opendatabase();
_r = new SQL.ResultSetWrapper();
_query = "DELETE  FROM Eigenschappen WHERE Ordernummer = '"+sqlEscape(_ordernummer)+"'";
_r.setObject((android.database.Cursor)(_appsql.ExecQuery(_query)));
_xml = "";
try {
// stepping the cursor executes the DELETE
while (_r.NextRow()) {
_xml = _r.GetString("Xml");
 }
_xml = _xml.replace("~","'");
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("332440333",BA.ObjectToString(Common.LastException(getActivityBA())),0);
 }
// A new cursor wrapper is made for the Rapporten delete. The returned _xml keeps the empty value
// it started with unless a row provided one.
_query = "DELETE  FROM Rapporten WHERE Ordernummer = '"+sqlEscape(_ordernummer)+"'";
_r = new SQL.ResultSetWrapper();
_r.setObject((android.database.Cursor)(_appsql.ExecQuery(_query)));
try {
while (_r.NextRow()) {
_xml = _r.GetString("Xml");
 }
_xml = _xml.replace("~","'");
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("332440344",BA.ObjectToString(Common.LastException(getActivityBA())),0);
 }
return _xml;
}
/**
 * Deletes all property rows with this record's name. There is no try/catch here, so SQL errors
 * propagate to the caller.
 */
public String  _verwijderdeigenschap(hh.bouw.malg._eigenschaptype _eigenschap) throws Exception{
_opendatabase();
final String _qry = "DELETE FROM Eigenschappen WHERE Eigenschap = '"+Common.SmartStringFormatter("",_eigenschap.Naam).replace("'","''")+"'";
_appsql.ExecNonQuery(_qry);
return "";
}
/**
 * Same delete as _verwijderdeigenschap, but takes the name directly.
 */
public String  _verwijderdeigenschapopnaam(String _naam) throws Exception{
_opendatabase();
final String _qry = "DELETE FROM Eigenschappen WHERE Eigenschap = '"+Common.SmartStringFormatter("",_naam).replace("'","''")+"'";
_appsql.ExecNonQuery(_qry);
return "";
}
/**
 * Fills the record's Andre answer fields from the stored row with the same IDjan and
 * Parentrapport, then merges the photos from AntwoordJanFotos into FotosAntwoordAndre. The record
 * passed in is changed in place. If no stored row exists, the record keeps its own Andre values
 * before the merge.
 */
public String  _vulrapportitemantwoorden(hh.bouw.malg._rapportitemtype _rapportitem) throws Exception{
SQL.ResultSetWrapper _r = null;
String _query = "";
String[] _fotosjan = null;
String _foto = "";
boolean _gevonden = false;
String _bestaandefoto = "";
_opendatabase();
new hh.bouw.malg._eigenschaptype().Initialize();
_r = new SQL.ResultSetWrapper();
_query = "SELECT * FROM Rapporten WHERE IDjan = '"+sqlEscape(_rapportitem.IDjan)+"' AND  Parentrapport = '"+sqlEscape(_rapportitem.Parentrapport)+"'";
_r.setObject((android.database.Cursor)(_appsql.ExecQuery(_query)));
try {
while (_r.NextRow()) {
_rapportitem.AntwoordAndre = _r.GetString("AntwoordAndre");
_rapportitem.FotosAntwoordAndre = _r.GetString("FotosAntwoordAndre");
_rapportitem.ExtraOpmerkingAntwoordAndre = _r.GetString("ExtraOpmerkingAntwoordAndre");
 }
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("333161232",BA.ObjectToString(Common.LastException(getActivityBA())),0);
 }
// FotosAntwoordAndre is CRLF-separated, while AntwoordJanFotos is ';'-separated. The CRLF list is
// split once here, so the duplicate check below sees only the photos that were present before the
// merge.
_fotosjan = Regex.Split(Common.CRLF,_rapportitem.FotosAntwoordAndre);
// add every photo from AntwoordJanFotos that is not yet in FotosAntwoordAndre
{
// Example: existing "a.jpg\r\nb.jpg" and AntwoordJanFotos "b.jpg;c.jpg". b.jpg matches after
// trimming and is skipped, while c.jpg is appended, giving "a.jpg\r\nb.jpg\r\nc.jpg".
final String[] fotos = Regex.Split(";",_rapportitem.AntwoordJanFotos);
final int aantalFotos = fotos.length;
for (int index = 0; index < aantalFotos;index++){
_foto = fotos[index];
_gevonden = Common.False;
{
final String[] bestaandeFotos = _fotosjan;
final int aantalBestaande = bestaandeFotos.length;
for (int bestaandIndex = 0; bestaandIndex < aantalBestaande;bestaandIndex++){
_bestaandefoto = bestaandeFotos[bestaandIndex];
if ((_bestaandefoto.trim()).equals(_foto.trim())) { 
_gevonden = Common.True;}
 }
}
if (Common.Not(_gevonden)) { 
// When the existing text has two characters or fewer, it is replaced by the photo name instead of
// extended, so no leading CRLF is produced.
if (_rapportitem.FotosAntwoordAndre.length()>2) { 
_rapportitem.FotosAntwoordAndre = _rapportitem.FotosAntwoordAndre+Common.CRLF+_foto;
 }else {
_rapportitem.FotosAntwoordAndre = _foto;
 }
 }
 }
}
return "";
}
/**
 * Clears the history by dropping Historie and recreating it empty, along with its index.
 */
public String  _wishistory() throws Exception{
_openhistorietabel();
try {
_histsql.ExecNonQuery("DROP TABLE IF EXISTS Historie");
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("333554438",BA.ObjectToString(Common.LastException(getActivityBA())),0);
 }
_maakhistorietabel();
return "";
}
/**
 * Deletes the report item identified by the IDjan plus Parentrapport pair, the same key that
 * _bewaarrapportitem upserts on. Errors are not caught here.
 */
public String  _wisrapportitem(hh.bouw.malg._rapportitemtype _rapportitem) throws Exception{
_opendatabase();
final String _qry = "DELETE  FROM Rapporten WHERE IDjan = '"+sqlEscape(_rapportitem.IDjan)+"' AND  Parentrapport = '"+sqlEscape(_rapportitem.Parentrapport)+"'";
_appsql.ExecNonQuery(_qry);
return "";
}
// doubles single quotes so the value can be placed inside an SQL string literal
private static String sqlEscape(String value) {
    // String.valueOf turns a null argument into the text "null" rather than throwing. Example:
    // "O'Neil" becomes "O''Neil".
    return String.valueOf(value).replace("'", "''");
}
/**
 * Records the sender and reports every requested sub as not found, so no sub of this class is
 * dispatched through this method.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
}
}
