package hh.bouw;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Holds the uploads to the API at _hardemanapiurl. Each nested class keeps its arguments and
 * working values as fields so they survive the waits between calls to resume.
 */
public class cerpcom extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public Common __c = null;
    /**
     * The base address for every endpoint. Each sub appends its own path, for example "/upload" or
     * "/hardeman/ordercontact/saveorder".
     */
    public String _hardemanapiurl = "";
    public starter _starter = null;
    public malg _malg = null;

    // Upload alleen het planbestand, archief=plotbestand
    public static class ResumableSub_UploadPlotbestand extends BA.ResumableSub {
        httpjob _j = null;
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
                        _spoststring = _spoststring.replace("<ordersoort>-</ordersoort>","<ordersoort>V</ordersoort>");
                         if (true) break;
                    case 13:
                        this.state = -1;
                        // Placeholders missing from the chosen template are skipped by replace, so
                        // status 3 ignores the order number, remark and date. #iJanDatum fills
                        // both datumvanaf and datumtotmet, so both ends get the same value.
                        _spoststring = _spoststring.replace("#iOrdernummer",_iordernummer).replace("#iWerknemersID",_iwerknemersid).replace("#iStatus",_istatus).replace("#iOpmerking",parent._malg._geefxmlstringuittekst(ba,_iopmerking)).replace("#iJanDatum",_ijandatum).replace("#iID",_iid);
                        parent.__c.LogImpl("318022449",_spoststring,0);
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
                        _startartikel = "<cordercontact>\n  <ordernr>#ORDER</ordernr>\n  <ordersoort>-</ordersoort>\n  <datumcontact>#DATUM</datumcontact>\n  <contactstatus>0</contactstatus>\n  <contacttype>#CONTACTTYPE</contacttype>\n  <creatiegebruikerid>#GEBRUIKER</creatiegebruikerid>\n  <behandeldgebruikerid>#MONTEURID</behandeldgebruikerid>\n  <Zichtbaartype>#ZB</Zichtbaartype>\n  <opmerkingen>#BETREFT</opmerkingen>\n  <behandeldopmerkingen>#OPMERKING</behandeldopmerkingen>\n  <idguid>#GUID</idguid>\n  <oplevertype>#ERKEND</oplevertype>\n  <id>#IDPUNT</id>\n  <datumafgehandeld>#DATJEAFGEHANDELD</datumafgehandeld>\n  <DatumAfgehandeldMonteur>#KLAARMONT</DatumAfgehandeldMonteur>\n  <contactstatus>0</contactstatus>\n  <status>#STATUS</status>\n";
                        _sluitartikel = "</cordercontact>";
                        // The file list is wrapped in CDATA, so its tags travel as text inside
                        // bestandenlargefotoxml and are not parsed as children of cordercontact.
                        _startbestanden = "<bestandenlargefotoxml><![CDATA[<corderbestanden>";
                        _sluitbestanden = "</corderbestanden>]]></bestandenlargefotoxml> ";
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
                        _poststring = _poststring + _sluitbestanden;
                        _poststring = _poststring + _sluitartikel;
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
                        _sq._bewaarverslag(_iverslag);
                        if (true) break;

                    case 57:
                        this.state = 60;
                        if (true) break;

                    case 59:
                        this.state = 60;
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

}
