package hh.bouw;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

/*
 * Resumable subroutines that post XML and files to the web API and upload documents.
 */
public class cerpcom extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public String _hardemanapiurl = "";
    public starter _starter = null;
    public malg _malg = null;

    /**
     * Sends one survey answer as XML and yields the boolean result of the post.
     */
    public static class ResumableSub_PostRapportAntwoorden extends BA.ResumableSub {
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
Common.WaitFor("complete", ba, this, parent._poststringtourl(_poststring,_url));
this.state = 19;
return;
case 19:
this.state = -1;
_r = (Boolean) result[0];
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
_omap.Put((Object)("archief"),(Object)(_ibestandsarchief));
_omap.Put((Object)("key"),(Object)(_iordernummer));
// Here the function is sent as an int; UploadFoto sends it as a string.
_omap.Put((Object)("functie"),(Object)(_ibestandsfunctie));
_omap.Put((Object)("opmerking"),(Object)(""));
_omap.Put((Object)("overschrijven"),(Object)("N"));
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
}
