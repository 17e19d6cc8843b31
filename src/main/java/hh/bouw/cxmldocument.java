/*
 * Turns XML text, read from a file or passed in as a string, into a tree of _xmlnode objects and
 * then pulls domain records out of that tree. _initialize or _vulxmluitstring fill _xmlregels with
 * one tag per line, and _zetxmlinnodes walks those lines to build _topnode and _linearenodelijst,
 * a flat list in document order of every node below the top. Most geef methods scan that flat list
 * for nodes of one name and copy the texts of their direct children into malg record types, often
 * through the generic _geefeigenschappen. _geefxmlstring writes the tree back into _xmlstring, and
 * _slaxmlstringop saves that text to the folder and file given to _initialize. _initialize must
 * run first, and only it empties the flat lists, so each later parse appends to them.
 */
package hh.bouw;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import belromex.startactivityforresult.b4a.StartActivityForResultStatic;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One instance holds one parsed document. The fields below are its shared state, and every geef
 * method reads the tree that the last run of _zetxmlinnodes left behind.
 */
public class cxmldocument extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * The sub table is static. The first instance loads it from this class, and every later
     * instance's BA reuses it.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Creates this instance's BA only on the first call, so later calls keep the same BA object.
     * Each call then runs the class globals, which replace the document fields with new objects.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "hh.bouw.cxmldocument");
            // ba.htSubs is filled by loadHtSubs and then kept in the static field, so the
            // reflection scan of this class happens once per process.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Shell mode calls the globals method by reflection; the normal path raises class_globals
        // as an event through this BA.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", hh.bouw.cxmldocument.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public Common __c = null;
    /**
     * Raw lines of the document. Each entry should hold at most one tag, because _zetxmlinnodes
     * decides per line whether it opens or closes a node.
     */
    public List _xmlregels = null;

    /**
     * Tree node. nodeNaam is the tag name and nodeTekst the decoded text on the opening line.
     * nodeEigenschappen holds the attributes, nodeSubnodes the children in document order, and
     * parrentNode points back up.
     */
    public static class _xmlnode {
        public boolean IsInitialized;
        public List nodeEigenschappen;
        public String nodeNaam;
        public List nodeSubnodes;
        public String nodeTekst;
        public _xmlnode parrentNode;

        /**
         * Initialize leaves parrentNode pointing at a new, uninitialized placeholder instead of
         * null. _zetxmlinnodes overwrites it with the real parent, and sets it to null only for
         * the top node, which is what ends the upward climb on closing tags.
         */
        public void Initialize() {
            IsInitialized = true;
            nodeNaam = "";
            nodeTekst = "";
            nodeEigenschappen = new List();
            nodeSubnodes = new List();
            parrentNode = new _xmlnode();
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * One attribute of a node, as a name and a raw value. The value keeps any quotes, because
     * _geefnodeeigenschappen only splits on "=".
     */
    public static class _xmlnodeeigenschap {
        public boolean IsInitialized;
        public String eigenschap;
        public String waarde;

        public void Initialize() {
            IsInitialized = true;
            eigenschap = "";
            waarde = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Root of the parsed tree. It is not in _linearenodelijst, so scans of the flat list never see
     * it.
     */
    public _xmlnode _topnode = null;
    /**
     * Folder and file name given to _initialize; _slaxmlstringop writes _xmlstring back to this
     * same location.
     */
    public String _xmldocumentmapnaam = "";
    public String _xmldocumentbestandnaam = "";
    /**
     * Every node except the top one, in the order their opening lines appear. The geef methods
     * scan this list, so a node name matches at any depth of the tree.
     */
    public List _linearenodelijst = null;
    /**
     * Nodes named exactly "artikel", added in the same pass that fills the flat list.
     */
    public List _artikelnodelijst = null;
    /**
     * Holds the text given to _vulxmluitstring, or the last result of _geefxmlstring.
     */
    public String _xmlstring = "";
    /**
     * CR followed by LF. _geefxmlstring writes it after an opening tag that has children and after
     * every closing tag.
     */
    public String _re = "";
    public dateutils _dateutils = null;
    public StartActivityForResultStatic _startactivityforresult = null;
    public main _main = null;
    public ccontent _ccontent = null;
    public starter _starter = null;
    public actdownload _actdownload = null;
    public malg _malg = null;
    public rxmlreceiver _rxmlreceiver = null;
    public sservices _sservices = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public xuiviewsutils _xuiviewsutils = null;
    public httputils2service _httputils2service = null;

    /**
     * Runs from innerInitialize and gives every document field a new object, so any tree or list
     * from an earlier _initialize is dropped. The new lists still need Initialize, which
     * _initialize does for the two node lists.
     */
    public String _class_globals() throws Exception {
        _xmlregels = new List();
        _topnode = new _xmlnode();
        _xmldocumentmapnaam = "";
        _xmldocumentbestandnaam = "";
        _linearenodelijst = new List();
        _artikelnodelijst = new List();
        _xmlstring = "";
        _re = BA.ObjectToString(Common.Chr(13)) + BA.ObjectToString(Common.Chr(10));
        return "";
    }

    /**
     * Reads each node with the given name as a file record. The text of subnode "bestandsnaam"
     * lands in Naam, "username" in Waarde1, "omschrijving" in Waarde2, and so on up to
     * "mutatiedatum" in Waarde25. _geefeigenschappen does the mapping.
     */
    public List _geefbestanden(String _node) throws Exception {
        malg._eigenschaptype _hulp = new malg._eigenschaptype();
        _hulp.Initialize();
        _hulp.Naam = "bestandsnaam";
        _hulp.Waarde1 = "username";
        _hulp.Waarde2 = "omschrijving";
        _hulp.Waarde3 = "password";
        _hulp.Waarde4 = "bestandsmap";
        _hulp.Waarde5 = "bestandsstatus";
        _hulp.Waarde24 = "bestandsdatum";
        _hulp.Waarde25 = "mutatiedatum";
        return _geefeigenschappen(_node, _hulp);
    }

    // The fields of inmaalgewenst hold the subnode names; each matching subnode text lands in the same field of the result.
    public List _geefeigenschappen(String _node, malg._eigenschaptype _inmaalgewenst) throws Exception {
        List _lijst = new List();
        _lijst.Initialize();
        // Adds one result per node in the flat list whose trimmed name equals _node, ignoring
        // case. _node is lowercased but not trimmed, so leading or trailing spaces in it make
        // nothing match.
        BA.IterableList group2 = _linearenodelijst;
        int groupLen2 = group2.getSize();
        for (int index2 = 0; index2 < groupLen2; index2++) {
            _xmlnode _nn = (_xmlnode) group2.Get(index2);
            if (_nn.nodeNaam.trim().toLowerCase().equals(_node.toLowerCase())) {
                // A record is added for each matching node even when none of its subnodes is named
                // in inmaalgewenst. Such a record keeps only what Initialize put in it.
                malg._eigenschaptype _hulp = new malg._eigenschaptype();
                _hulp.Initialize();
                BA.IterableList group4 = _nn.nodeSubnodes;
                int groupLen4 = group4.getSize();
                for (int index4 = 0; index4 < groupLen4; index4++) {
                    _xmlnode _hulpnode = (_xmlnode) group4.Get(index4);
                    // Waarde3 is also set here, before the switch. switchObjectToInt returns the
                    // first field whose value equals the name. If an earlier field held the same
                    // name as Waarde3, the switch alone would fill only that earlier field, while
                    // this line still fills Waarde3.
                    if (_inmaalgewenst.Waarde3.equals(_hulpnode.nodeNaam.trim())) {
                        _hulp.Waarde3 = _hulpnode.nodeTekst.trim();
                    }
                    // The subnode name is trimmed but compared with case, unlike the parent name.
                    // The returned index is the position of the first equal field, so each case
                    // writes the text into the field that named it. For example, Waarde24 =
                    // "bestandsdatum" gives case 26, which puts the trimmed text of subnode
                    // bestandsdatum into Waarde24. A subnode whose name is in no field falls to
                    // default and is ignored.
                    switch (BA.switchObjectToInt(_hulpnode.nodeNaam.trim(), _inmaalgewenst.Naam,
                            _inmaalgewenst.Soort, _inmaalgewenst.Waarde, _inmaalgewenst.Waarde1,
                            _inmaalgewenst.Waarde2, _inmaalgewenst.Waarde3, _inmaalgewenst.Waarde4,
                            _inmaalgewenst.Waarde5, _inmaalgewenst.Waarde6, _inmaalgewenst.Waarde7,
                            _inmaalgewenst.Waarde8, _inmaalgewenst.Waarde9, _inmaalgewenst.Waarde10,
                            _inmaalgewenst.Waarde11, _inmaalgewenst.Waarde12, _inmaalgewenst.Waarde13,
                            _inmaalgewenst.Waarde14, _inmaalgewenst.Waarde15, _inmaalgewenst.Waarde16,
                            _inmaalgewenst.Waarde17, _inmaalgewenst.Waarde18, _inmaalgewenst.Waarde19,
                            _inmaalgewenst.Waarde20, _inmaalgewenst.Waarde21, _inmaalgewenst.Waarde22,
                            _inmaalgewenst.Waarde23, _inmaalgewenst.Waarde24, _inmaalgewenst.Waarde25,
                            _inmaalgewenst.Ordernummer, _inmaalgewenst.url)) {
                        case 0:
                            _hulp.Naam = _hulpnode.nodeTekst.trim();
                            break;
                        case 1:
                            _hulp.Soort = _hulpnode.nodeTekst.trim();
                            break;
                        case 2:
                            _hulp.Waarde = _hulpnode.nodeTekst.trim();
                            break;
                        case 3:
                            _hulp.Waarde1 = _hulpnode.nodeTekst.trim();
                            break;
                        case 4:
                            _hulp.Waarde2 = _hulpnode.nodeTekst.trim();
                            break;
                        case 5:
                            _hulp.Waarde3 = _hulpnode.nodeTekst.trim();
                            break;
                        case 6:
                            _hulp.Waarde4 = _hulpnode.nodeTekst.trim();
                            break;
                        case 7:
                            _hulp.Waarde5 = _hulpnode.nodeTekst.trim();
                            break;
                        case 8:
                            _hulp.Waarde6 = _hulpnode.nodeTekst.trim();
                            break;
                        case 9:
                            _hulp.Waarde7 = _hulpnode.nodeTekst.trim();
                            break;
                        case 10:
                            _hulp.Waarde8 = _hulpnode.nodeTekst.trim();
                            break;
                        case 11:
                            _hulp.Waarde9 = _hulpnode.nodeTekst.trim();
                            break;
                        case 12:
                            _hulp.Waarde10 = _hulpnode.nodeTekst.trim();
                            break;
                        case 13:
                            _hulp.Waarde11 = _hulpnode.nodeTekst.trim();
                            break;
                        case 14:
                            _hulp.Waarde12 = _hulpnode.nodeTekst.trim();
                            break;
                        case 15:
                            _hulp.Waarde13 = _hulpnode.nodeTekst.trim();
                            break;
                        case 16:
                            _hulp.Waarde14 = _hulpnode.nodeTekst.trim();
                            break;
                        case 17:
                            _hulp.Waarde15 = _hulpnode.nodeTekst.trim();
                            break;
                        case 18:
                            _hulp.Waarde16 = _hulpnode.nodeTekst.trim();
                            break;
                        case 19:
                            _hulp.Waarde17 = _hulpnode.nodeTekst.trim();
                            break;
                        case 20:
                            _hulp.Waarde18 = _hulpnode.nodeTekst.trim();
                            break;
                        case 21:
                            _hulp.Waarde19 = _hulpnode.nodeTekst.trim();
                            break;
                        case 22:
                            _hulp.Waarde20 = _hulpnode.nodeTekst.trim();
                            break;
                        case 23:
                            _hulp.Waarde21 = _hulpnode.nodeTekst.trim();
                            break;
                        case 24:
                            _hulp.Waarde22 = _hulpnode.nodeTekst.trim();
                            break;
                        case 25:
                            _hulp.Waarde23 = _hulpnode.nodeTekst.trim();
                            break;
                        case 26:
                            _hulp.Waarde24 = _hulpnode.nodeTekst.trim();
                            break;
                        case 27:
                            _hulp.Waarde25 = _hulpnode.nodeTekst.trim();
                            break;
                        case 28:
                            _hulp.Ordernummer = _hulpnode.nodeTekst.trim();
                            break;
                        case 29:
                            _hulp.url = _hulpnode.nodeTekst.trim();
                            break;
                        default:
                            break;
                    }
                }
                // Only direct children are read; deeper descendants of the matching node are not
                // looked at.
                _lijst.Add(_hulp);
            }
        }
        return _lijst;
    }

    /**
     * Builds one worker record per node named exactly "cgebruiker", matching child names exactly
     * and copying child texts untrimmed. Child "mobiel" fills werknemertelefoon.
     */
    public List _geefgebruikersuitcgebruiker() throws Exception {
        List _lijst = new List();
        _lijst.Initialize();
        BA.IterableList group2 = _linearenodelijst;
        int groupLen2 = group2.getSize();
        for (int index2 = 0; index2 < groupLen2; index2++) {
            _xmlnode _node = (_xmlnode) group2.Get(index2);
            if (_node.nodeNaam.equals("cgebruiker")) {
                malg._werknemertype _w = new malg._werknemertype();
                _w.Initialize();
                BA.IterableList group3 = _node.nodeSubnodes;
                int groupLen3 = group3.getSize();
                for (int index3 = 0; index3 < groupLen3; index3++) {
                    _xmlnode _hulpnode = (_xmlnode) group3.Get(index3);
                    switch (BA.switchObjectToInt(_hulpnode.nodeNaam, "id", "omschrijving", "mobiel", "servicenaam",
                            "wachtwoord", "servicedeviceid", "key", "werknemerid")) {
                        case 0:
                            _w.ID = _hulpnode.nodeTekst;
                            break;
                        case 1:
                            _w.Omschrijving = _hulpnode.nodeTekst;
                            break;
                        case 2:
                            _w.werknemertelefoon = _hulpnode.nodeTekst;
                            break;
                        case 3:
                            _w.servicenaam = _hulpnode.nodeTekst;
                            break;
                        case 4:
                            _w.wachtwoord = _hulpnode.nodeTekst;
                            break;
                        case 5:
                            _w.servicedeviceid = _hulpnode.nodeTekst;
                            break;
                        case 6:
                            _w.key = _hulpnode.nodeTekst;
                            break;
                        case 7:
                            _w.werknemerid = _hulpnode.nodeTekst;
                            break;
                        default:
                            break;
                    }
                }
                // Filter joins the description and the device id for text search; Omschrijving
                // "Team A" with servicedeviceid "42" gives "Team A42".
                _w.Filter = _w.Omschrijving + _w.servicedeviceid;
                _lijst.Add(_w);
            }
        }
        return _lijst;
    }

    /**
     * Reads "cordermachineinzet" nodes as machine deployments, with Waarde1 as start, Waarde2 as
     * end and Waarde4 as machine description. When there are more than two, it merges runs of
     * consecutive days of one machine into single entries.
     */
    public List _geefgereedschappen() throws Exception {
        malg._eigenschaptype _hulp = new malg._eigenschaptype();
        _hulp.Initialize();
        _hulp.Waarde1 = "datumvanaf";
        _hulp.Waarde2 = "datumtotmet";
        _hulp.Waarde3 = "machineid";
        _hulp.Waarde4 = "machineoms";
        _hulp.Waarde5 = "opmerking";
        List _lijst = new List();
        _lijst = _geefeigenschappen("cordermachineinzet", _hulp);
        int groupLen1 = _lijst.getSize();
        for (int _teller = 0; _teller < groupLen1; _teller++) {
            _hulp = (malg._eigenschaptype) _lijst.Get(_teller);
            // Waarde6 becomes the sort key, machine description plus start text. Waarde7 becomes
            // the end date as a number from malg, stored as text, which the merge loop parses
            // back.
            _hulp.Waarde6 = _hulp.Waarde4 + _hulp.Waarde1;
            _hulp.Waarde7 = BA.NumberToString(malg._geeflongdatumuitjanstring(getActivityBA(), _hulp.Waarde2));
        }
        // The ascending text sort on that key puts entries of the same machine next to each other,
        // ordered by start text. The merge only compares neighbours, so it depends on this order.
        _lijst.SortType("Waarde6", true);
        // With two entries or fewer nothing is merged. The list is returned in ascending machine
        // order, with Waarde6 still holding machine plus start.
        if (_lijst.getSize() > 2) {
            try {
                // Merge consecutive days of the same machine into one entry
                int limit13 = _lijst.getSize() - 1;
                // Each pass compares an entry with the one before it. When their end dates lie one
                // day apart and the machine is the same, the later entry takes over the earlier
                // start and the earlier one is marked "Vervallen" in Waarde10. Because the later
                // entry keeps the widened start, a run chains: for one machine with entries ending
                // on days 3, 4 and 5, the day-5 entry ends up with the start of the day-3 entry,
                // and the other two are marked.
                for (int _teller = 1; _teller <= limit13; _teller++) {
                    malg._eigenschaptype _vorige = (malg._eigenschaptype) _lijst.Get(_teller - 1);
                    malg._eigenschaptype _huidige = (malg._eigenschaptype) _lijst.Get(_teller);
                    long _datumvan = (long) Double.parseDouble(_vorige.Waarde7);
                    long _datumtot = (long) Double.parseDouble(_huidige.Waarde7);
                    if (dateutils._periodbetween(getActivityBA(), _datumvan, _datumtot).Days == 1
                            && _vorige.Waarde4.equals(_huidige.Waarde4)) {
                        _huidige.Waarde1 = _vorige.Waarde1;
                        _vorige.Waarde10 = "Vervallen";
                    }
                }
            } catch (Exception e30) {
                // A failure, such as an end date that does not parse, stops the merge but keeps
                // the marks made so far. It is logged, and the filtering below still runs.
                ba.setLastException(e30);
                Common.LogImpl("335848223", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
            }
            // Builds the result without the marked entries. Waarde6 is reused as start text plus
            // end text, and the descending text sort on it puts the highest start text first.
            List _lijst2 = new List();
            _lijst2.Initialize();
            int groupLen34 = _lijst.getSize();
            for (int _teller = 0; _teller < groupLen34; _teller++) {
                malg._eigenschaptype _item = (malg._eigenschaptype) _lijst.Get(_teller);
                _item.Waarde6 = _item.Waarde1 + _item.Waarde2;
                if (Common.Not(_item.Waarde10.equals("Vervallen"))) {
                    _lijst2.Add(_item);
                }
            }
            _lijst2.SortType("Waarde6", false);
            return _lijst2;
        }
        return _lijst;
    }

    /**
     * Finds nodes named "aangelasteposnummers" whose text lists "x" plus nodewaarde, and returns
     * the "posnr" texts of their siblings.
     */
    public List _geefhoofdwerkstukken(String _nodewaarde) throws Exception {
        List _lijst = new List();
        _lijst.Initialize();
        BA.IterableList group2 = _linearenodelijst;
        int groupLen2 = group2.getSize();
        for (int index2 = 0; index2 < groupLen2; index2++) {
            _xmlnode _node = (_xmlnode) group2.Get(index2);
            // The appended ";" lets the last entry match too, and the leading "x" stops a number
            // from matching inside a longer one. For text "x12;x7" the test string is "x12;x7;",
            // so nodewaarde "7" matches but "2" does not, because "x2;" is not in it.
            if (_node.nodeNaam.equals("aangelasteposnummers")
                    && (_node.nodeTekst + ";").contains("x" + _nodewaarde + ";")) {
                // The siblings are the parent's children, so every "posnr" child of that parent is
                // added. Two matching nodes under one parent add its numbers twice.
                BA.IterableList group3 = _node.parrentNode.nodeSubnodes;
                int groupLen3 = group3.getSize();
                for (int index3 = 0; index3 < groupLen3; index3++) {
                    _xmlnode _hulpnode = (_xmlnode) group3.Get(index3);
                    if (_hulpnode.nodeNaam.equals("posnr")) {
                        _lijst.Add(_hulpnode.nodeTekst);
                    }
                }
            }
        }
        return _lijst;
    }

    /**
     * Fills the answer fields of the given report items in place and returns the same list. For
     * each item it scans the whole flat list for "enquetevraagid" nodes whose text equals the
     * item's IDjan, then copies from that node's siblings. A later match overwrites an earlier
     * one.
     */
    public List _geefingevulderapportitems(List _lijst) throws Exception {
        int limit2 = _lijst.getSize();
        for (int _i = 0; _i < limit2; _i++) {
            malg._rapportitemtype _hulp = (malg._rapportitemtype) _lijst.Get(_i);
            BA.IterableList group3 = _linearenodelijst;
            int groupLen3 = group3.getSize();
            for (int index3 = 0; index3 < groupLen3; index3++) {
                _xmlnode _node = (_xmlnode) group3.Get(index3);
                if (_node.nodeNaam.equals("enquetevraagid") && _node.nodeTekst.equals(_hulp.IDjan)) {
                    BA.IterableList group4 = _node.parrentNode.nodeSubnodes;
                    int groupLen4 = group4.getSize();
                    for (int index4 = 0; index4 < groupLen4; index4++) {
                        _xmlnode _nodehulp = (_xmlnode) group4.Get(index4);
                        // Texts are copied unchanged except for "fotosplattegrond", where only the
                        // part before the first ";" is kept: "p1.jpg;p2.jpg" gives "p1.jpg".
                        switch (BA.switchObjectToInt(_nodehulp.nodeNaam, "antwoordid", "vraagantwoord",
                                "fotosdownload", "fotosplattegrond", "fotosdownload")) {
                            case 0:
                                _hulp.AntwoordJanID = _nodehulp.nodeTekst;
                                break;
                            case 1:
                                _hulp.AntwoordJanTekst = _nodehulp.nodeTekst;
                                break;
                            case 2:
                                _hulp.AntwoordJanFotos = _nodehulp.nodeTekst;
                                break;
                            case 3:
                                _hulp.AntwoordJanFotosPlattegrond = _nodehulp.nodeTekst;
                                _hulp.AntwoordJanFotosPlattegrond = Regex.Split(";", _hulp.AntwoordJanFotosPlattegrond)[0];
                                break;
                            case 4:
                                _hulp.AntwoordJanFotos = _nodehulp.nodeTekst;
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
        return _lijst;
    }

    /**
     * Builds one purchase record per "cbestelling" node from its direct children, plus the file
     * names found three levels down under "bestandenxml".
     */
    public List _geefinkopen() throws Exception {
        List _lijst = new List();
        _lijst.Initialize();
        BA.IterableList group2 = _linearenodelijst;
        int groupLen2 = group2.getSize();
        for (int index2 = 0; index2 < groupLen2; index2++) {
            _xmlnode _node = (_xmlnode) group2.Get(index2);
            if (_node.nodeNaam.equals("cbestelling")) {
                malg._inkooptype _inkoop = new malg._inkooptype();
                _inkoop.Initialize();
                BA.IterableList group4 = _node.nodeSubnodes;
                int groupLen4 = group4.getSize();
                for (int index4 = 0; index4 < groupLen4; index4++) {
                    _xmlnode _nodehulp = (_xmlnode) group4.Get(index4);
                    switch (BA.switchObjectToInt(_nodehulp.nodeNaam, "opmerking", "leverdatumstart", "totaalprijs",
                            "bestelstatusoms", "leveranciernaam", "besteldatum", "algemeneoms", "mutatiegebruikeroms",
                            "bestandenxml")) {
                        case 0:
                            _inkoop.opmerking = _nodehulp.nodeTekst;
                            break;
                        case 1:
                            _inkoop.leverdatumstart = _nodehulp.nodeTekst;
                            break;
                        case 2:
                            _inkoop.totaalprijs = _nodehulp.nodeTekst;
                            break;
                        case 3:
                            _inkoop.bestelstatusoms = _nodehulp.nodeTekst;
                            break;
                        case 4:
                            _inkoop.leveranciernaam = _nodehulp.nodeTekst;
                            break;
                        case 5:
                            _inkoop.besteldatum = _nodehulp.nodeTekst;
                            break;
                        case 6:
                            _inkoop.algemeneoms = _nodehulp.nodeTekst;
                            break;
                        case 7:
                            _inkoop.mutatiegebruikeroms = _nodehulp.nodeTekst;
                            break;
                        // The path runs from bestandenxml through "cbestelbestanden" and
                        // "cbestelbestand" to "bestandsnaam". Every name found is appended to
                        // bestanden with a trailing "~", so files a.pdf and b.pdf append
                        // "a.pdf~b.pdf~".
                        case 8: {
                            // Collect the file names, separated by "~"
                            BA.IterableList group10 = _nodehulp.nodeSubnodes;
                            int groupLen10 = group10.getSize();
                            for (int index10 = 0; index10 < groupLen10; index10++) {
                                _xmlnode _hulp = (_xmlnode) group10.Get(index10);
                                if (_hulp.nodeNaam.equals("cbestelbestanden")) {
                                    BA.IterableList group12 = _hulp.nodeSubnodes;
                                    int groupLen12 = group12.getSize();
                                    for (int index12 = 0; index12 < groupLen12; index12++) {
                                        _xmlnode _bestelbestand = (_xmlnode) group12.Get(index12);
                                        if (_bestelbestand.nodeNaam.equals("cbestelbestand")) {
                                            BA.IterableList group15 = _bestelbestand.nodeSubnodes;
                                            int groupLen15 = group15.getSize();
                                            for (int index15 = 0; index15 < groupLen15; index15++) {
                                                _xmlnode _bestandnode = (_xmlnode) group15.Get(index15);
                                                if (_bestandnode.nodeNaam.equals("bestandsnaam")) {
                                                    _inkoop.bestanden = _inkoop.bestanden + _bestandnode.nodeTekst + "~";
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                // The sort key is the supplier name followed by the order date text.
                _inkoop.Sorteerstring = _inkoop.leveranciernaam + _inkoop.besteldatum;
                // The record is already in the list when Filterstring is built below. The list
                // holds a reference, so the later assignments still show in the returned record.
                _lijst.Add(_inkoop);
                // Filterstring collects the supplier, the remark and both dates in the display
                // form malg gives them, so a text search can hit any of them.
                _inkoop.Filterstring = _inkoop.leveranciernaam;
                _inkoop.Filterstring = _inkoop.Filterstring + _inkoop.opmerking;
                _inkoop.Filterstring = _inkoop.Filterstring
                        + malg._geefweergavedatumtijduitjanstring(getActivityBA(), _inkoop.besteldatum);
                _inkoop.Filterstring = _inkoop.Filterstring
                        + malg._geefweergavedatumtijduitjanstring(getActivityBA(), _inkoop.leverdatumstart);
            }
        }
        return _lijst;
    }

    /**
     * Lists each material deployment found under "corderfase" nodes and tags it with the phase
     * number read from the children of a phase.
     */
    public List _geefmateriaalinzetten() throws Exception {
        List _lijst = new List();
        _lijst.Initialize();
        // The phase number is kept across the whole scan and is only replaced by a later "fasenr"
        // child. A deployment therefore gets the last "fasenr" seen before it, which belongs to an
        // earlier phase if its own phase has no "fasenr" before it.
        String _fasenr = "";
        BA.IterableList group8 = _linearenodelijst;
        int groupLen8 = group8.getSize();
        for (int index8 = 0; index8 < groupLen8; index8++) {
            _xmlnode _n = (_xmlnode) group8.Get(index8);
            if (_n.nodeNaam.equals("corderfase")) {
                BA.IterableList group9 = _n.nodeSubnodes;
                int groupLen9 = group9.getSize();
                for (int index9 = 0; index9 < groupLen9; index9++) {
                    _xmlnode _m = (_xmlnode) group9.Get(index9);
                    if (_m.nodeNaam.equals("fasenr")) {
                        _fasenr = _m.nodeTekst;
                    }
                    // This tests with contains rather than equals, so any child whose name
                    // includes "cordermateriaalinzet" counts as a deployment.
                    if (_m.nodeNaam.contains("cordermateriaalinzet")) {
                        malg._plantype _plan = new malg._plantype();
                        _plan.Initialize();
                        _plan.Fase = _fasenr;
                        BA.IterableList group18 = _m.nodeSubnodes;
                        int groupLen18 = group18.getSize();
                        for (int index18 = 0; index18 < groupLen18; index18++) {
                            _xmlnode _p = (_xmlnode) group18.Get(index18);
                            // FilterString gathers, in the order the children appear, the texts of
                            // inzetsoortoms, materiaaloms, leverancieroms, opmerking, machineoms
                            // and the property fields.
                            switch (BA.switchObjectToInt(_p.nodeNaam, "weekoms", "week", "omsvanaf",
                                    "datumvanaf", "omstotmet", "datumtotmet", "datumlevering", "omsagendering",
                                    "datumagendering", "omsdatumextra1", "datumextra1", "inzetsoort", "inzetsoortoms",
                                    "materiaaloms", "leverancieroms", "opmerking", "machineoms", "cproperty")) {
                                case 0:
                                    _plan.weekoms = _p.nodeTekst;
                                    break;
                                case 1:
                                    _plan.week = _p.nodeTekst;
                                    break;
                                case 2:
                                    _plan.omsvanaf = _p.nodeTekst;
                                    break;
                                case 3:
                                    _plan.datumvanaf = _p.nodeTekst;
                                    break;
                                case 4:
                                    _plan.omstotmet = _p.nodeTekst;
                                    break;
                                case 5:
                                    _plan.datumtotmet = _p.nodeTekst;
                                    break;
                                case 6:
                                    _plan.datumlevering = _p.nodeTekst;
                                    break;
                                case 7:
                                    _plan.omsagendering = _p.nodeTekst;
                                    break;
                                case 8:
                                    _plan.datumagendering = _p.nodeTekst;
                                    break;
                                case 9:
                                    _plan.omsdatumextra1 = _p.nodeTekst;
                                    break;
                                case 10:
                                    _plan.datumextra1 = _p.nodeTekst;
                                    break;
                                case 11:
                                    _plan.inzetsoort = _p.nodeTekst;
                                    break;
                                case 12:
                                    _plan.inzetsoortoms = _p.nodeTekst;
                                    _plan.FilterString = _plan.FilterString + _p.nodeTekst;
                                    break;
                                case 13:
                                    _plan.materiaaloms = _p.nodeTekst;
                                    _plan.FilterString = _plan.FilterString + _p.nodeTekst;
                                    break;
                                case 14:
                                    _plan.leverancieroms = _p.nodeTekst;
                                    _plan.FilterString = _plan.FilterString + _p.nodeTekst;
                                    break;
                                case 15:
                                    _plan.opmerking = _p.nodeTekst;
                                    _plan.FilterString = _plan.FilterString + _p.nodeTekst;
                                    break;
                                case 16:
                                    _plan.machineoms = _p.nodeTekst;
                                    _plan.FilterString = _plan.FilterString + _p.nodeTekst;
                                    break;
                                // Each "cproperty" child adds its own line to opmerking. With
                                // opmerking "x" and a property with omschrijving "Kleur" and
                                // waarde "rood", opmerking becomes "x\nKleur:rood". If "opmerking"
                                // comes after the property in the document, case 15 replaces
                                // opmerking and the property lines are gone from it, though they
                                // stay in FilterString.
                                case 17: {
                                    // Properties are appended to the remark as "description:value"
                                    BA.IterableList group22 = _p.nodeSubnodes;
                                    int groupLen22 = group22.getSize();
                                    for (int index22 = 0; index22 < groupLen22; index22++) {
                                        _xmlnode _k = (_xmlnode) group22.Get(index22);
                                        switch (BA.switchObjectToInt(_k.nodeNaam, "omschrijving", "waarde")) {
                                            case 0:
                                                _plan.opmerking = _plan.opmerking + "\n" + _k.nodeTekst + ":";
                                                _plan.FilterString = _plan.FilterString + _k.nodeTekst;
                                                break;
                                            case 1:
                                                _plan.opmerking = _plan.opmerking + _k.nodeTekst;
                                                _plan.FilterString = _plan.FilterString + _k.nodeTekst;
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                        _lijst.Add(_plan);
                    }
                }
            }
        }
        return _lijst;
    }

    /**
     * Delegates to _geefeigenschappen for "ccalcvkbmmw" nodes, with the listed child names landing
     * in Waarde1 to Waarde10.
     */
    public List _geefmeerminderwerken() throws Exception {
        malg._eigenschaptype _hulp = new malg._eigenschaptype();
        _hulp.Initialize();
        _hulp.Waarde1 = "offid";
        _hulp.Waarde2 = "mutatiegebruikerid";
        _hulp.Waarde3 = "mutatiedatum";
        _hulp.Waarde4 = "gebruikeroms";
        _hulp.Waarde5 = "plantermijnenoms";
        _hulp.Waarde6 = "omschrijving";
        _hulp.Waarde7 = "datum";
        _hulp.Waarde8 = "prijs";
        _hulp.Waarde9 = "nummer";
        _hulp.Waarde10 = "nacalc";
        return _geefeigenschappen("ccalcvkbmmw", _hulp);
    }

    /**
     * Builds one crew record per node whose trimmed name is "cploeg". Child names are matched
     * exactly and child texts copied untrimmed.
     */
    public List _geefmontageploegen() throws Exception {
        List _lijst = new List();
        _lijst.Initialize();
        BA.IterableList group2 = _linearenodelijst;
        int groupLen2 = group2.getSize();
        for (int index2 = 0; index2 < groupLen2; index2++) {
            _xmlnode _node = (_xmlnode) group2.Get(index2);
            if (_node.nodeNaam.trim().equals("cploeg")) {
                malg._typemontageploeg _mp = new malg._typemontageploeg();
                _mp.Initialize();
                BA.IterableList group4 = _node.nodeSubnodes;
                int groupLen4 = group4.getSize();
                for (int index4 = 0; index4 < groupLen4; index4++) {
                    _xmlnode _hulpnode = (_xmlnode) group4.Get(index4);
                    switch (BA.switchObjectToInt(_hulpnode.nodeNaam, "ploegstatus", "ploegtypeid", "hardemanploeg",
                            "status", "id", "nummer", "omschrijvingmetnr", "omschrijving", "naam", "opmerking",
                            "isextern", "mutatiegebruikerid", "mutatiedatum", "nacalculatieparameternaam")) {
                        case 0:
                            _mp.ploegstatus = _hulpnode.nodeTekst;
                            break;
                        case 1:
                            _mp.ploegtypeid = _hulpnode.nodeTekst;
                            break;
                        case 2:
                            _mp.hardemanploeg = _hulpnode.nodeTekst;
                            break;
                        case 3:
                            _mp.status = _hulpnode.nodeTekst;
                            break;
                        case 4:
                            _mp.id = _hulpnode.nodeTekst;
                            break;
                        case 5:
                            _mp.nummer = _hulpnode.nodeTekst;
                            break;
                        case 6:
                            _mp.omschrijvingmetnr = _hulpnode.nodeTekst;
                            break;
                        case 7:
                            _mp.omschrijving = _hulpnode.nodeTekst;
                            break;
                        case 8:
                            _mp.naam = _hulpnode.nodeTekst;
                            break;
                        case 9:
                            _mp.opmerking = _hulpnode.nodeTekst;
                            break;
                        case 10:
                            _mp.isextern = _hulpnode.nodeTekst;
                            break;
                        case 11:
                            _mp.mutatiegebruikerid = _hulpnode.nodeTekst;
                            break;
                        case 12:
                            _mp.mutatiedatum = _hulpnode.nodeTekst;
                            break;
                        case 13:
                            _mp.nacalculatieparameternaam = _hulpnode.nodeTekst;
                            break;
                        default:
                            break;
                    }
                }
                _lijst.Add(_mp);
            }
        }
        return _lijst;
    }

    /**
     * Parses the attributes from an opening tag line. All "/" characters are dropped first, then
     * only the part before the first ">" is kept and split on single spaces. The first piece is
     * the tag name, and each later piece becomes one attribute split at "=". For example, '<a
     * id="1" x="2">t</a>' gives attributes id and x, whose values keep their quote marks.
     */
    public List _geefnodeeigenschappen(String _sregel) throws Exception {
        List _lijst = new List();
        _lijst.Initialize();
        _sregel = _sregel.replace("/", "");
        _sregel = Regex.Split(">", _sregel)[0].replace(" /", "");
        // Splitting on single spaces cuts a value that contains a space into separate pieces. A
        // double space gives an empty piece, which still becomes an attribute with an empty name.
        String[] _lijsteigen = Regex.Split(" ", _sregel);
        if (_lijsteigen.length > 1) {
            if (_lijsteigen.length > 1) {
                int limit8 = _lijsteigen.length - 1;
                _xmlnodeeigenschap _x = null;
                for (int _i = 1; _i <= limit8; _i++) {
                    try {
                        _x = new _xmlnodeeigenschap();
                        _x.Initialize();
                        // Only the text between the first and the second "=" is kept as the value.
                        // A piece without "=" becomes an attribute whose value stays empty, as
                        // Initialize set it.
                        String[] _hulp = Regex.Split("=", _lijsteigen[_i]);
                        _x.eigenschap = _hulp[0];
                        if (_hulp.length > 1) {
                            _x.waarde = _hulp[1];
                        }
                    } catch (Exception e19) {
                        // A failure in one piece is recorded, and that piece's object is still
                        // added, so the list keeps one entry per piece after the tag name.
                        ba.setLastException(e19);
                    }
                    _lijst.Add(_x);
                }
            }
        }
        return _lijst;
    }

    /**
     * Gets the tag name of a line: it takes the text before the first ">", then its first
     * space-separated word, with "<" and "/" removed. '<item a="1">x</item>' gives "item", and
     * "<leeg/>" gives "leeg".
     */
    public String _geefnodenaam(String _sregel) throws Exception {
        _sregel = Regex.Split(">", _sregel)[0].replace(" /", "");
        return Regex.Split(" ", _sregel)[0].replace("<", "").replace("/", "");
    }

    /**
     * Returns the text between the first ">" and the first "</" of a one-line element, decoded by
     * geefstringuitnodetext. Example: "<n>A &amp;amp; B</n>" gives "A & B".
     */
    public String _geefnodetekst(String _sregel) throws Exception {
        try {
            // Only lines that hold a closing tag after some opening text have text. An
            // opening-only line such as "<parent>", or a self-closing "<a/>", returns a single
            // space, so container nodes carry " " as their text.
            if (_sregel.contains("</") && !_sregel.startsWith("</")) {
                String _sr = Regex.Split("</", _sregel)[0];
                _sr = Regex.Split(">", _sr)[1];
                return _geefstringuitnodetext(_sr);
            }
            return " ";
        } catch (Exception e10) {
            ba.setLastException(e10);
            Common.LogImpl("335192846", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
            return "";
        }
    }

    /**
     * Builds one staff deployment record per node whose trimmed name is "corderpersoneelinzet",
     * copying each known child text into the field of the same name.
     */
    public List _geeforderpersoneelinzetten() throws Exception {
        List _lijst = new List();
        _lijst.Initialize();
        BA.IterableList group2 = _linearenodelijst;
        int groupLen2 = group2.getSize();
        for (int index2 = 0; index2 < groupLen2; index2++) {
            _xmlnode _node = (_xmlnode) group2.Get(index2);
            if (_node.nodeNaam.trim().equals("corderpersoneelinzet")) {
                malg._typeorderpersoneelinzet _oi = new malg._typeorderpersoneelinzet();
                _oi.Initialize();
                BA.IterableList group5 = _node.nodeSubnodes;
                int groupLen5 = group5.getSize();
                for (int index5 = 0; index5 < groupLen5; index5++) {
                    _xmlnode _hulpnode = (_xmlnode) group5.Get(index5);
                    switch (BA.switchObjectToInt(_hulpnode.nodeNaam, "loginfo", "marked", "ordersoort",
                            "ordernrdisplay", "ploeggesplitst", "mutatiedatum", "mutatiegebruikerid", "sorteernr",
                            "werknemerid", "werknemeroms", "ploegid", "aantaluren", "inzetstatus", "inzetsoort",
                            "inzetobjectdetailid", "inzetobjectid", "inzetgroep", "inzettype", "status", "omschrijving",
                            "id", "ordernr", "opmerkingweek", "datumvanaf", "datumtotmet", "weeknr", "ploegnummer",
                            "ploegnaam", "vertrektijd")) {
                        case 0:
                            _oi.loginfo = _hulpnode.nodeTekst;
                            break;
                        case 1:
                            _oi.marked = _hulpnode.nodeTekst;
                            break;
                        case 2:
                            _oi.ordersoort = _hulpnode.nodeTekst;
                            break;
                        case 3:
                            _oi.ordernrdisplay = _hulpnode.nodeTekst;
                            break;
                        case 4:
                            _oi.ploeggesplitst = _hulpnode.nodeTekst;
                            break;
                        case 5:
                            _oi.mutatiedatum = _hulpnode.nodeTekst;
                            break;
                        case 6:
                            _oi.mutatiegebruikerid = _hulpnode.nodeTekst;
                            break;
                        case 7:
                            _oi.sorteernr = _hulpnode.nodeTekst;
                            break;
                        case 8:
                            _oi.werknemerid = _hulpnode.nodeTekst;
                            break;
                        case 9:
                            _oi.werknemeroms = _hulpnode.nodeTekst;
                            break;
                        case 10:
                            _oi.ploegid = _hulpnode.nodeTekst;
                            break;
                        case 11:
                            _oi.aantaluren = _hulpnode.nodeTekst;
                            break;
                        case 12:
                            _oi.inzetstatus = _hulpnode.nodeTekst;
                            break;
                        case 13:
                            _oi.inzetsoort = _hulpnode.nodeTekst;
                            break;
                        case 14:
                            _oi.inzetobjectdetailid = _hulpnode.nodeTekst;
                            break;
                        case 15:
                            _oi.inzetobjectid = _hulpnode.nodeTekst;
                            break;
                        case 16:
                            _oi.inzetgroep = _hulpnode.nodeTekst;
                            break;
                        case 17:
                            _oi.inzettype = _hulpnode.nodeTekst;
                            break;
                        case 18:
                            _oi.status = _hulpnode.nodeTekst;
                            break;
                        case 19:
                            _oi.omschrijving = _hulpnode.nodeTekst;
                            break;
                        case 20:
                            _oi.id = _hulpnode.nodeTekst;
                            break;
                        case 21:
                            _oi.ordernr = _hulpnode.nodeTekst;
                            break;
                        case 22:
                            _oi.opmerkingweek = _hulpnode.nodeTekst;
                            break;
                        case 23:
                            _oi.datumvanaf = _hulpnode.nodeTekst;
                            break;
                        case 24:
                            _oi.datumtotmet = _hulpnode.nodeTekst;
                            break;
                        case 25:
                            _oi.weeknr = _hulpnode.nodeTekst;
                            break;
                        case 26:
                            _oi.ploegnummer = _hulpnode.nodeTekst;
                            break;
                        case 27:
                            _oi.ploegnaam = _hulpnode.nodeTekst;
                            break;
                        case 28:
                            _oi.vertrektijd = _hulpnode.nodeTekst;
                            break;
                        default:
                            break;
                    }
                }
                _lijst.Add(_oi);
            }
        }
        return _lijst;
    }

    /**
     * Builds crew entries from "corderpersoneelinzet" nodes, reading dates, crew name and type,
     * and getting a member or the departure time from each "cproperty" child. With more than two
     * entries it then merges consecutive days of the same crew.
     */
    public List _geefploegen() throws Exception {
        List _lijst = new List();
        _lijst.Initialize();
        BA.IterableList group2 = _linearenodelijst;
        int groupLen2 = group2.getSize();
        for (int index2 = 0; index2 < groupLen2; index2++) {
            _xmlnode _node = (_xmlnode) group2.Get(index2);
            if (_node.nodeNaam.equals("corderpersoneelinzet")) {
                malg._ploegtype _p = new malg._ploegtype();
                _p.Initialize();
                BA.IterableList group5 = _node.nodeSubnodes;
                int groupLen5 = group5.getSize();
                for (int index5 = 0; index5 < groupLen5; index5++) {
                    _xmlnode _hulpnode = (_xmlnode) group5.Get(index5);
                    if (_hulpnode.nodeNaam.equals("datumvanaf")) {
                        _p.datumvanaf = _hulpnode.nodeTekst;
                    }
                    if (_hulpnode.nodeNaam.equals("datumtotmet")) {
                        _p.datumtotmet = _hulpnode.nodeTekst;
                    }
                    if (_hulpnode.nodeNaam.equals("ploegnaam")) {
                        _p.ploegnaam = _hulpnode.nodeTekst;
                    }
                    if (_hulpnode.nodeNaam.equals("ploegtype")) {
                        _p.ploegtype = _hulpnode.nodeTekst;
                    }
                    // Each property is read on its own. One with a non-empty werknemerid appends
                    // "#" + omschrijving + "~" + telefoon to ploegleden, so two members add
                    // "#A~1#B~2". One whose omschrijving is exactly "Vertrektijd" sets vertrektijd
                    // from its waarde.
                    if (_hulpnode.nodeNaam.equals("cproperty")) {
                        String _waarde = "";
                        String _telefoon = "";
                        String _werknemerid = "";
                        String _omschrijving = "";
                        BA.IterableList group10 = _hulpnode.nodeSubnodes;
                        int groupLen10 = group10.getSize();
                        for (int index10 = 0; index10 < groupLen10; index10++) {
                            _xmlnode _nodehulp = (_xmlnode) group10.Get(index10);
                            if (_nodehulp.nodeNaam.equals("werknemertelefoon")) {
                                _telefoon = _nodehulp.nodeTekst;
                            }
                            if (_nodehulp.nodeNaam.equals("werknemerid")) {
                                _werknemerid = _nodehulp.nodeTekst;
                            }
                            if (_nodehulp.nodeNaam.equals("omschrijving")) {
                                _omschrijving = _nodehulp.nodeTekst;
                            }
                            if (_nodehulp.nodeNaam.equals("waarde")) {
                                _waarde = _nodehulp.nodeTekst;
                            }
                        }
                        if (!_werknemerid.equals("")) {
                            _p.ploegleden = _p.ploegleden + "#" + _omschrijving + "~" + _telefoon;
                        }
                        if (_omschrijving.equals("Vertrektijd")) {
                            _p.vertrektijd = _waarde;
                        }
                    }
                }
                // The sort key is crew name plus start text, so after the ascending sort the
                // entries of one crew sit together.
                _p.Sorteersleutel = _p.ploegnaam + _p.datumvanaf;
                _lijst.Add(_p);
            }
        }
        _lijst.SortType("Sorteersleutel", true);
        // This is the same merge as in _geefgereedschappen, with three differences. The end dates
        // are compared directly as longs from malg, the member strings must also be equal, and the
        // earlier entry is hidden with NietLatenZien instead of a text mark.
        if (_lijst.getSize() > 2) {
            try {
                // Merge consecutive days of the same crew with the same members
                int limit48 = _lijst.getSize() - 1;
                for (int _i = 1; _i <= limit48; _i++) {
                    malg._ploegtype _vorige = (malg._ploegtype) _lijst.Get(_i - 1);
                    malg._ploegtype _volgende = (malg._ploegtype) _lijst.Get(_i);
                    // Example: crew "P" with the same members has entries ending on two successive
                    // days. The second entry takes the first one's datumvanaf and the first is
                    // hidden. A third successive day chains on in the same way.
                    long _datum1 = malg._geeflongdatumuitjanstring(getActivityBA(), _vorige.datumtotmet);
                    long _datum2 = malg._geeflongdatumuitjanstring(getActivityBA(), _volgende.datumtotmet);
                    if (dateutils._periodbetween(getActivityBA(), _datum1, _datum2).Days == 1
                            && _vorige.ploegnaam.equals(_volgende.ploegnaam)
                            && _vorige.ploegleden.equals(_volgende.ploegleden)) {
                        _volgende.datumvanaf = _vorige.datumvanaf;
                        _vorige.NietLatenZien = true;
                    }
                }
            } catch (Exception e69) {
                ba.setLastException(e69);
                Common.LogImpl("335782711", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
            }
            // Only visible entries are kept. The key becomes end text plus crew name, and the list
            // is sorted descending on it. Filtertekst joins the end date text, the displayed start
            // date and the member list for searching.
            List _lijst2 = new List();
            _lijst2.Initialize();
            int limit74 = _lijst.getSize();
            for (int _i = 0; _i < limit74; _i++) {
                malg._ploegtype _p = (malg._ploegtype) _lijst.Get(_i);
                if (Common.Not(_p.NietLatenZien)) {
                    _p.Sorteersleutel = _p.datumtotmet + _p.ploegnaam;
                    _p.Filtertekst = _p.datumtotmet
                            + malg._geefweergavedatumtijduitjanstring(getActivityBA(), _p.datumvanaf)
                            + _p.ploegleden;
                    _lijst2.Add(_p);
                }
            }
            _lijst2.SortType("Sorteersleutel", false);
            return _lijst2;
        }
        // With two entries or fewer the list is returned unmerged, sorted ascending on crew name
        // plus start text.
        return _lijst;
    }

    /**
     * Works like _geeforderpersoneelinzetten, but compares the node name without trimming, and its
     * field set differs: it reads opmerkingdag and leaves out werknemerid, werknemeroms and
     * inzetobjectdetailid.
     */
    public List _geefploegeninzet() throws Exception {
        List _lijst = new List();
        _lijst.Initialize();
        BA.IterableList group2 = _linearenodelijst;
        int groupLen2 = group2.getSize();
        for (int index2 = 0; index2 < groupLen2; index2++) {
            _xmlnode _node = (_xmlnode) group2.Get(index2);
            if (_node.nodeNaam.equals("corderpersoneelinzet")) {
                malg._typeorderpersoneelinzet _pi = new malg._typeorderpersoneelinzet();
                _pi.Initialize();
                BA.IterableList group5 = _node.nodeSubnodes;
                int groupLen5 = group5.getSize();
                for (int index5 = 0; index5 < groupLen5; index5++) {
                    _xmlnode _hulpnode = (_xmlnode) group5.Get(index5);
                    switch (BA.switchObjectToInt(_hulpnode.nodeNaam, "loginfo", "marked", "ordersoort",
                            "ordernrdisplay", "ploeggesplitst", "mutatiedatum", "mutatiegebruikerid", "sorteernr",
                            "ploegid", "aantaluren", "inzetstatus", "inzetsoort", "inzetobjectid", "inzetgroep",
                            "inzettype", "status", "omschrijving", "id", "ordernr", "opmerkingweek", "opmerkingdag",
                            "datumvanaf", "datumtotmet", "weeknr", "ploegnummer", "ploegnaam", "vertrektijd")) {
                        case 0:
                            _pi.loginfo = _hulpnode.nodeTekst;
                            break;
                        case 1:
                            _pi.marked = _hulpnode.nodeTekst;
                            break;
                        case 2:
                            _pi.ordersoort = _hulpnode.nodeTekst;
                            break;
                        case 3:
                            _pi.ordernrdisplay = _hulpnode.nodeTekst;
                            break;
                        case 4:
                            _pi.ploeggesplitst = _hulpnode.nodeTekst;
                            break;
                        case 5:
                            _pi.mutatiedatum = _hulpnode.nodeTekst;
                            break;
                        case 6:
                            _pi.mutatiegebruikerid = _hulpnode.nodeTekst;
                            break;
                        case 7:
                            _pi.sorteernr = _hulpnode.nodeTekst;
                            break;
                        case 8:
                            _pi.ploegid = _hulpnode.nodeTekst;
                            break;
                        case 9:
                            _pi.aantaluren = _hulpnode.nodeTekst;
                            break;
                        case 10:
                            _pi.inzetstatus = _hulpnode.nodeTekst;
                            break;
                        case 11:
                            _pi.inzetsoort = _hulpnode.nodeTekst;
                            break;
                        case 12:
                            _pi.inzetobjectid = _hulpnode.nodeTekst;
                            break;
                        case 13:
                            _pi.inzetgroep = _hulpnode.nodeTekst;
                            break;
                        case 14:
                            _pi.inzettype = _hulpnode.nodeTekst;
                            break;
                        case 15:
                            _pi.status = _hulpnode.nodeTekst;
                            break;
                        case 16:
                            _pi.omschrijving = _hulpnode.nodeTekst;
                            break;
                        case 17:
                            _pi.id = _hulpnode.nodeTekst;
                            break;
                        case 18:
                            _pi.ordernr = _hulpnode.nodeTekst;
                            break;
                        case 19:
                            _pi.opmerkingweek = _hulpnode.nodeTekst;
                            break;
                        case 20:
                            _pi.opmerkingdag = _hulpnode.nodeTekst;
                            break;
                        case 21:
                            _pi.datumvanaf = _hulpnode.nodeTekst;
                            break;
                        case 22:
                            _pi.datumtotmet = _hulpnode.nodeTekst;
                            break;
                        case 23:
                            _pi.weeknr = _hulpnode.nodeTekst;
                            break;
                        case 24:
                            _pi.ploegnummer = _hulpnode.nodeTekst;
                            break;
                        case 25:
                            _pi.ploegnaam = _hulpnode.nodeTekst;
                            break;
                        case 26:
                            _pi.vertrektijd = _hulpnode.nodeTekst;
                            break;
                        default:
                            break;
                    }
                }
                _lijst.Add(_pi);
            }
        }
        return _lijst;
    }

    /**
     * Builds report question items in two passes over the flat list. The first pass finds the
     * survey id; the second turns each "cenquetevraag" node into an item.
     */
    public List _geefrapportitems() throws Exception {
        List _lijst = new List();
        _lijst.Initialize();
        String _vulid = "";
        BA.IterableList group2 = _linearenodelijst;
        int groupLen2 = group2.getSize();
        for (int index2 = 0; index2 < groupLen2; index2++) {
            _xmlnode _node = (_xmlnode) group2.Get(index2);
            // If several "cenquete" nodes or "id" children exist, the last one in document order
            // wins.
            if (_node.nodeNaam.equals("cenquete")) {
                BA.IterableList group6 = _node.nodeSubnodes;
                int groupLen6 = group6.getSize();
                for (int index6 = 0; index6 < groupLen6; index6++) {
                    _xmlnode _hulpnode = (_xmlnode) group6.Get(index6);
                    if (_hulpnode.nodeNaam.equals("id")) {
                        _vulid = _hulpnode.nodeTekst;
                    }
                }
            }
        }
        BA.IterableList group7 = _linearenodelijst;
        int groupLen7 = group7.getSize();
        for (int index7 = 0; index7 < groupLen7; index7++) {
            _xmlnode _node = (_xmlnode) group7.Get(index7);
            if (_node.nodeNaam.equals("cenquetevraag")) {
                malg._rapportitemtype _ex = new malg._rapportitemtype();
                _ex.Initialize();
                // Every item is stamped with the current order number from main, converted to
                // text.
                _ex.Ordernummer = BA.NumberToString(main._huidigeordernummer);
                BA.IterableList group9 = _node.nodeSubnodes;
                int groupLen9 = group9.getSize();
                for (int index9 = 0; index9 < groupLen9; index9++) {
                    _xmlnode _hulpnode = (_xmlnode) group9.Get(index9);
                    switch (BA.switchObjectToInt(_hulpnode.nodeNaam, "id", "vraagid", "rnquetetypeid", "omschrijving",
                            "antwoordtype", "volgorde", "domein", "status", "helptekst", "verplicht", "extraopmerking",
                            "extrafotos", "code")) {
                        // Both "id" and "vraagid" write IDjan, so whichever of the two comes later
                        // among the children decides the value.
                        case 0:
                            _ex.IDjan = _hulpnode.nodeTekst;
                            break;
                        case 1:
                            _ex.IDjan = _hulpnode.nodeTekst;
                            break;
                        case 2:
                            _ex.EnqueteTypeId = _hulpnode.nodeTekst;
                            break;
                        case 3:
                            _ex.Omschrijving = _hulpnode.nodeTekst;
                            break;
                        case 4:
                            _ex.AntwoordType = _hulpnode.nodeTekst;
                            break;
                        case 5:
                            _ex.Volgorde = _hulpnode.nodeTekst;
                            break;
                        case 6:
                            _ex.Domein = _hulpnode.nodeTekst;
                            break;
                        case 7:
                            _ex.Status = _hulpnode.nodeTekst;
                            break;
                        case 8:
                            _ex.Helptekst = _hulpnode.nodeTekst;
                            break;
                        case 9:
                            _ex.Verplicht = _hulpnode.nodeTekst;
                            break;
                        case 10:
                            _ex.ExtraOpmerking = _hulpnode.nodeTekst;
                            break;
                        case 11:
                            _ex.ExtraFotos = _hulpnode.nodeTekst;
                            break;
                        case 12:
                            _ex.Code = _hulpnode.nodeTekst;
                            break;
                        default:
                            break;
                    }
                }
                // ERPitem is true only when the help text contains "DOWNURL", compared with case.
                if (_ex.Helptekst.contains("DOWNURL")) {
                    _ex.ERPitem = true;
                } else {
                    _ex.ERPitem = false;
                }
                // Any EnqueteTypeId read from the children is always replaced by the survey id
                // from the first pass. That id is empty when no "cenquete" node has an "id" child.
                _ex.EnqueteTypeId = _vulid;
                _lijst.Add(_ex);
            }
        }
        return _lijst;
    }

    /**
     * Walks the flat list once, in document order, and builds specification articles. "fase",
     * "map" and "deel" nodes set the current context names. Each "artikel" starts a new article
     * carrying that context, and the "specificatie" and "bestand" nodes that follow are attached
     * to the latest article.
     */
    public List _geefspecificatieartikelen() throws Exception {
        List _lijst = new List();
        _lijst.Initialize();
        malg._specartikeltype _art = new malg._specartikeltype();
        String _fasenaam = "";
        String _mapnaam = "";
        String _deelnaam = "";
        String _artikelstring = "";
        BA.IterableList group2 = _linearenodelijst;
        int groupLen2 = group2.getSize();
        for (int index2 = 0; index2 < groupLen2; index2++) {
            _xmlnode _node = (_xmlnode) group2.Get(index2);
            // Context names are not reset when a new article starts, so they carry over until a
            // node of the same kind replaces them.
            if (_node.nodeNaam.equals("fase")) {
                _fasenaam = _subnodewaarde(_node, "omschrijving");
            }
            if (_node.nodeNaam.equals("map")) {
                _mapnaam = _subnodewaarde(_node, "omschrijving");
            }
            if (_node.nodeNaam.equals("deel")) {
                _deelnaam = _subnodewaarde(_node, "omschrijving");
            }
            if (_node.nodeNaam.equals("artikel")) {
                _art = new malg._specartikeltype();
                _art.Initialize();
                _art.SpecificatieVelden.Initialize();
                _art.SpecificatieBestanden.Initialize();
                _art.FilterTekst = "";
                _art.OmschrijvingArtikel = _subnodewaarde(_node, "omschrijving");
                // _artikelstring collects the searchable text of the current article. It restarts
                // at each "artikel" and grows with every specification value after it.
                _artikelstring = "" + _art.OmschrijvingArtikel;
                _art.OpmerkingArtikel = _subnodewaarde(_node, "opmerking");
                _artikelstring = _artikelstring + _art.OpmerkingArtikel;
                _art.FaseOmschrijving = _fasenaam;
                _artikelstring = _artikelstring + _art.FaseOmschrijving;
                _art.MapOmschrijving = _mapnaam;
                _artikelstring = _artikelstring + _art.MapOmschrijving;
                _art.DeelOmschrijving = _deelnaam;
                _artikelstring = _artikelstring + _art.DeelOmschrijving;
                // A list letter at the end of the description is moved into LijstArtikel. replace
                // removes every occurrence of the marker, not only the last one, and keeps any
                // space before it: "Deur (B)" becomes "Deur " with LijstArtikel "B". Without one
                // of these suffixes, LijstArtikel keeps the value Initialize gave it.
                if (_art.OmschrijvingArtikel.endsWith("(A)")) {
                    _art.OmschrijvingArtikel = _art.OmschrijvingArtikel.replace("(A)", "");
                    _art.LijstArtikel = "A";
                }
                if (_art.OmschrijvingArtikel.endsWith("(B)")) {
                    _art.OmschrijvingArtikel = _art.OmschrijvingArtikel.replace("(B)", "");
                    _art.LijstArtikel = "B";
                }
                if (_art.OmschrijvingArtikel.endsWith("(C)")) {
                    _art.OmschrijvingArtikel = _art.OmschrijvingArtikel.replace("(C)", "");
                    _art.LijstArtikel = "C";
                }
                if (_art.OmschrijvingArtikel.endsWith("(D)")) {
                    _art.OmschrijvingArtikel = _art.OmschrijvingArtikel.replace("(D)", "");
                    _art.LijstArtikel = "D";
                }
                if (_art.OmschrijvingArtikel.endsWith("(E)")) {
                    _art.OmschrijvingArtikel = _art.OmschrijvingArtikel.replace("(E)", "");
                    _art.LijstArtikel = "E";
                }
                if (_art.OmschrijvingArtikel.endsWith("(F)")) {
                    _art.OmschrijvingArtikel = _art.OmschrijvingArtikel.replace("(F)", "");
                    _art.LijstArtikel = "F";
                }
                if (_art.OmschrijvingArtikel.endsWith("(K)")) {
                    _art.OmschrijvingArtikel = _art.OmschrijvingArtikel.replace("(K)", "");
                    _art.LijstArtikel = "K";
                }
                // The filter text adds "Lijst " followed by the letter.
                _artikelstring = _artikelstring + "Lijst " + _art.LijstArtikel;
                _lijst.Add(_art);
            }
            if (_node.nodeNaam.equals("specificatie")) {
                malg._eigenschaptype _eigen = new malg._eigenschaptype();
                _eigen.Initialize();
                _eigen.Naam = _subnodewaarde(_node, "omschrijving");
                _eigen.Waarde = _subnodewaarde(_node, "waarde");
                // Numeric values are cut to whole numbers, so "12.7" becomes "12".
                if (Common.IsNumber(_eigen.Waarde)) {
                    _eigen.Waarde = BA.NumberToString((int) Double.parseDouble(_eigen.Waarde));
                }
                _eigen.Soort = "TEKST";
                // A specification that names an article code is rewritten as "amount x
                // code:description". The zero suffixes are removed longest first: removing ",00"
                // first would turn "3,00000" into "3000", while in this order it becomes "3". So
                // amount "3,00000", code "K1" and description "plank" give "3 x K1:plank".
                if (!_subnodewaarde(_node, "artikelhardemancode").equals("")) {
                    _eigen.Waarde = _subnodewaarde(_node, "artikelhardemanaantal").replace(",00000", "")
                            .replace(",0000", "").replace(",000", "").replace(",00", "") + " x "
                            + _subnodewaarde(_node, "artikelhardemancode") + ":"
                            + _subnodewaarde(_node, "artikelhardemanomschrijving");
                    _eigen.Soort = "ARTIKEL";
                }
                // A saw length appends " gezaagd op " plus the length, and Soort LENGTEARTIKEL
                // overrides ARTIKEL.
                if (!_subnodewaarde(_node, "artikelhardemanlengte").equals("")) {
                    _eigen.Waarde = _eigen.Waarde + " gezaagd op " + _subnodewaarde(_node, "artikelhardemanlengte");
                    _eigen.Soort = "LENGTEARTIKEL";
                }
                _artikelstring = _artikelstring + _eigen.Waarde;
                _art.SpecificatieVelden.Add(_eigen);
            }
            // This runs after every node, so the latest article's FilterTekst always holds the
            // running text, including the specification values added since that article started.
            _art.FilterTekst = _artikelstring;
            // A file entry keeps the archive name in Naam and the mutation date in Waarde, and its
            // url is a download path built from the name by malg._schrijfnaam.
            if (_node.nodeNaam.equals("bestand")) {
                malg._eigenschaptype _eigen = new malg._eigenschaptype();
                _eigen.Initialize();
                _eigen.Naam = _subnodewaarde(_node, "archiefbestandsnaam");
                _eigen.Waarde = _subnodewaarde(_node, "mutatiedatum");
                _eigen.url = "/download/projectbestanden/" + malg._schrijfnaam(getActivityBA(), _eigen.Naam);
                _art.SpecificatieBestanden.Add(_eigen);
            }
        }
        return _lijst;
    }

    /**
     * The double-escaped forms are handled before "&amp;amp;" and the plain "&amp;". If "&amp;"
     * were replaced first, "&amp;quot;" would turn into "&quot;", and that form is not decoded
     * here. Single "&quot;", "&lt;" and "&gt;" pass through unchanged.
     */
    public String _geefstringuitnodetext(String _sregel) throws Exception {
        _sregel = _sregel.replace("&amp;quot;", "\"");
        _sregel = _sregel.replace("&amp;gt;", ">");
        _sregel = _sregel.replace("&amp;lt;", "<");
        _sregel = _sregel.replace("&amp;apos;", "'");
        _sregel = _sregel.replace("&apos;", "'");
        _sregel = _sregel.replace("&amp;amp;", "&");
        // "~" marks a line break, because _vulxmluitstring stores newlines inside text as "~" so
        // that each tag stays on one line. A literal "~" in the text also becomes a newline. CR LF
        // pairs are reduced to a single LF.
        _sregel = _sregel.replace("~", "\n");
        _sregel = _sregel.replace(BA.ObjectToString(Common.Chr(13)) + BA.ObjectToString(Common.Chr(10)), "\n");
        _sregel = _sregel.replace("&amp;", "&");
        return _sregel;
    }

    /**
     * Returns the first direct child whose name equals the given name exactly, with case; deeper
     * nodes are not searched.
     */
    public _xmlnode _geefsubnode(_xmlnode _n, String _subnodenaam) throws Exception {
        BA.IterableList group1 = _n.nodeSubnodes;
        int groupLen1 = group1.getSize();
        for (int index1 = 0; index1 < groupLen1; index1++) {
            _xmlnode _x = (_xmlnode) group1.Get(index1);
            if (_x.nodeNaam.equals(_subnodenaam)) {
                return _x;
            }
        }
        // Not found: return an empty placeholder node
        _xmlnode _x = new _xmlnode();
        _x.Initialize();
        _x.nodeSubnodes.Initialize();
        // The placeholder is named "Leeg", with an initialized empty child list and empty text.
        // Callers can read nodeTekst or loop over nodeSubnodes without a null check, so a missing
        // "corderbestanden" simply yields no files in _geefverslagpunten.
        _x.nodeNaam = "Leeg";
        return _x;
    }

    /**
     * Delegates to _geefeigenschappen for "ctransport" nodes, mapping eleven child names to
     * Waarde1 through Waarde11.
     */
    public List _geeftransporten() throws Exception {
        malg._eigenschaptype _h = new malg._eigenschaptype();
        _h.Initialize();
        _h.Waarde1 = "opmerkingplanning";
        _h.Waarde2 = "tijdstipgewenst";
        _h.Waarde3 = "ordervolgnr";
        _h.Waarde4 = "ritnr";
        _h.Waarde5 = "fasenr";
        _h.Waarde6 = "omschrijvinglang";
        _h.Waarde7 = "transportdatumgewenst";
        _h.Waarde8 = "typeleveringoms";
        _h.Waarde9 = "losseneisen";
        _h.Waarde10 = "chauffeurnaam";
        _h.Waarde11 = "chauffeurtelefoon";
        return _geefeigenschappen("ctransport", _h);
    }

    /**
     * Builds one report entry per "cordercontact" node, stamped with the current order number from
     * main. It copies the known children, and turns the photo child into a list of file records.
     */
    public List _geefverslagpunten() throws Exception {
        List _lijst = new List();
        _lijst.Initialize();
        BA.IterableList group2 = _linearenodelijst;
        int groupLen2 = group2.getSize();
        for (int index2 = 0; index2 < groupLen2; index2++) {
            _xmlnode _node = (_xmlnode) group2.Get(index2);
            if (_node.nodeNaam.equals("cordercontact")) {
                malg._verslagtype _v = new malg._verslagtype();
                _v.Initialize();
                _v.Bestanden.Initialize();
                _v.Ordernummer = BA.NumberToString(main._huidigeordernummer);
                // The entry goes into the list before its fields are filled. The list holds the
                // reference, so callers see the filled values.
                _lijst.Add(_v);
                BA.IterableList group5 = _node.nodeSubnodes;
                int groupLen5 = group5.getSize();
                for (int index5 = 0; index5 < groupLen5; index5++) {
                    _xmlnode _hulpnode = (_xmlnode) group5.Get(index5);
                    switch (BA.switchObjectToInt(_hulpnode.nodeNaam, "id", "idguid", "contacttype", "oplevertype",
                            "contactsoort", "opmerkingen", "behandeldopmerkingen", "creatiegebruikerid",
                            "creatiegebruikeroms", "datumcontact", "datumafgehandeld", "datumafgehandeldmonteur",
                            "behandeldgebruikeroms", "behandeldgebruikerid", "bestandenlargefotoxml")) {
                        case 0:
                            _v.ID = _hulpnode.nodeTekst;
                            break;
                        case 1:
                            _v.GUID = _hulpnode.nodeTekst;
                            break;
                        case 2:
                            _v.ContactType = _hulpnode.nodeTekst;
                            break;
                        case 3:
                            // oplevertype becomes a yes/no text. Exactly "1" gives "Ja"; anything
                            // else, including "1.0" or " 1", gives "Nee".
                            if (_hulpnode.nodeTekst.equals(BA.NumberToString(1))) {
                                _v.Erkend = "Ja";
                            } else {
                                _v.Erkend = "Nee";
                            }
                            break;
                        case 4:
                            _v.ContactSoort = _hulpnode.nodeTekst;
                            break;
                        case 5:
                            _v.Betreft = _hulpnode.nodeTekst;
                            break;
                        case 6:
                            _v.Opmerking = _hulpnode.nodeTekst;
                            break;
                        case 7:
                            _v.EigenaarsID = _hulpnode.nodeTekst;
                            break;
                        case 8:
                            _v.Eigenaar = _hulpnode.nodeTekst;
                            break;
                        case 9:
                            // Date texts are converted to numbers by malg and stored as the text
                            // of that number.
                            _v.Aanmaakdatum = BA.NumberToString(
                                    malg._geeflongdatumtijduitjanstring(getActivityBA(), _hulpnode.nodeTekst));
                            break;
                        case 10:
                            _v.Afmelddatum = BA.NumberToString(
                                    malg._geeflongdatumtijduitjanstring(getActivityBA(), _hulpnode.nodeTekst));
                            break;
                        case 11:
                            _v.DatumAfgehandeldMonteur = BA.NumberToString(
                                    malg._geeflongdatumtijduitjanstring(getActivityBA(), _hulpnode.nodeTekst));
                            break;
                        case 12:
                            _v.Monteur = _hulpnode.nodeTekst;
                            break;
                        case 13:
                            _v.MonteurID = _hulpnode.nodeTekst;
                            break;
                        // Each child of "corderbestanden" becomes one file record. Its name,
                        // "foto" text and file id come from its own children through _geefsubnode,
                        // so a missing one gives empty text instead of an error.
                        case 14: {
                            _xmlnode _x = _geefsubnode(_hulpnode, "corderbestanden");
                            BA.IterableList group17 = _x.nodeSubnodes;
                            int groupLen17 = group17.getSize();
                            for (int index17 = 0; index17 < groupLen17; index17++) {
                                _xmlnode _nodehulp = (_xmlnode) group17.Get(index17);
                                malg._eigenschaptype _e = new malg._eigenschaptype();
                                _e.Initialize();
                                _e.Naam = _geefsubnode(_nodehulp, "bestandsnaam").nodeTekst;
                                _e.Waarde2 = _geefsubnode(_nodehulp, "foto").nodeTekst;
                                _e.Waarde3 = _geefsubnode(_nodehulp, "bestandsid").nodeTekst;
                                String _path = malg._geeffotopath(getActivityBA(),
                                        BA.NumberToString(main._huidigeordernummer)) + _e.Naam;
                                // The download path is the folder malg gives for the current order
                                // plus the file name, with maximagesize=1024 appended as a query.
                                _e.url = "/download/orderbestanden/" + _path + "?maximagesize=1024";
                                _v.Bestanden.Add(_e);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }
        return _lijst;
    }

    /**
     * Returns the text of the first node in the flat list whose name equals the given one,
     * ignoring case but not trimming, or "" when none matches. The top node is never matched,
     * because it is not in that list.
     */
    public String _geefwaardeuituniekenode(String _nodenaam) throws Exception {
        BA.IterableList group1 = _linearenodelijst;
        int groupLen1 = group1.getSize();
        for (int index1 = 0; index1 < groupLen1; index1++) {
            _xmlnode _node = (_xmlnode) group1.Get(index1);
            if (_node.nodeNaam.toLowerCase().equals(_nodenaam.toLowerCase())) {
                return _node.nodeTekst;
            }
        }
        return "";
    }

    /**
     * Delegates to _geefeigenschappen for "corderpersoneelinzet" nodes, using the child names set
     * in Waarde1 to Waarde10.
     */
    public List _geefwerknemerplanning() throws Exception {
        malg._eigenschaptype _hulp = new malg._eigenschaptype();
        _hulp.Initialize();
        _hulp.Waarde1 = "ploeggesplitst";
        _hulp.Waarde2 = "mutatiedatum";
        _hulp.Waarde3 = "opmerkingweek";
        _hulp.Waarde4 = "werknemerid";
        _hulp.Waarde5 = "werknemeroms";
        _hulp.Waarde6 = "ordernr";
        _hulp.Waarde7 = "opmerkingweek";
        _hulp.Waarde8 = "datumvanaf";
        _hulp.Waarde9 = "datumtotmet";
        _hulp.Waarde10 = "id";
        return _geefeigenschappen("corderpersoneelinzet", _hulp);
    }

    /**
     * Turns every "cproperty" node, at any depth, into a worker record with id, phone, description
     * and value. Properties without a werknemerid are included too.
     */
    public List _geefwerknemersuitccolprop() throws Exception {
        List _lijst = new List();
        _lijst.Initialize();
        BA.IterableList group2 = _linearenodelijst;
        int groupLen2 = group2.getSize();
        for (int index2 = 0; index2 < groupLen2; index2++) {
            _xmlnode _node = (_xmlnode) group2.Get(index2);
            if (_node.nodeNaam.equals("cproperty")) {
                malg._werknemertype _w = new malg._werknemertype();
                _w.Initialize();
                BA.IterableList group4 = _node.nodeSubnodes;
                int groupLen4 = group4.getSize();
                for (int index4 = 0; index4 < groupLen4; index4++) {
                    _xmlnode _hulpnode = (_xmlnode) group4.Get(index4);
                    switch (BA.switchObjectToInt(_hulpnode.nodeNaam, "werknemerid", "werknemertelefoon",
                            "omschrijving", "waarde")) {
                        case 0:
                            _w.ID = _hulpnode.nodeTekst;
                            break;
                        case 1:
                            _w.werknemertelefoon = _hulpnode.nodeTekst;
                            break;
                        case 2:
                            _w.Omschrijving = _hulpnode.nodeTekst;
                            break;
                        case 3:
                            _w.Waarde = _hulpnode.nodeTekst;
                            break;
                        default:
                            break;
                    }
                }
                _lijst.Add(_w);
            }
        }
        return _lijst;
    }

    /**
     * Builds one survey type per node whose name contains "cenquetetype". "id" and "enquetestatus"
     * are parsed as numbers and cut to int, so "3.0" gives 3. A text that does not parse,
     * including an empty one, throws out of the method, because there is no catch here.
     */
    public List _geefwkbverslagtypes() throws Exception {
        List _lijst = new List();
        _lijst.Initialize();
        BA.IterableList group2 = _linearenodelijst;
        int groupLen2 = group2.getSize();
        for (int index2 = 0; index2 < groupLen2; index2++) {
            _xmlnode _n = (_xmlnode) group2.Get(index2);
            if (_n.nodeNaam.contains("cenquetetype")) {
                malg._typewkbveslag _h = new malg._typewkbveslag();
                _h.Initialize();
                BA.IterableList group5 = _n.nodeSubnodes;
                int groupLen5 = group5.getSize();
                for (int index5 = 0; index5 < groupLen5; index5++) {
                    _xmlnode _n2 = (_xmlnode) group5.Get(index5);
                    switch (BA.switchObjectToInt(_n2.nodeNaam, "id", "omschrijvingkort", "enquetestatus")) {
                        case 0:
                            _h.Nummer = (int) Double.parseDouble(_n2.nodeTekst.trim());
                            break;
                        case 1:
                            _h.OmschrijvingKort = _n2.nodeTekst.trim();
                            break;
                        case 2:
                            _h.Enquetestatus = (int) Double.parseDouble(_n2.nodeTekst.trim());
                            break;
                        default:
                            break;
                    }
                }
                _lijst.Add(_h);
            }
        }
        return _lijst;
    }

    // Serializes the tree (top node plus seven levels of subnodes) to xmlstring.
    public String _geefxmlstring() throws Exception {
        String _s = "";
        String _s4 = "";
        String _s5 = "";
        BA.IterableList group2 = _topnode.nodeEigenschappen;
        int groupLen2 = group2.getSize();
        for (int index2 = 0; index2 < groupLen2; index2++) {
            _xmlnodeeigenschap _k = (_xmlnodeeigenschap) group2.Get(index2);
            // Attributes are written as name=value separated by spaces. The trim and the added
            // leading space give " a=1 b=2", or nothing when there are no attributes.
            _s4 = _s4 + _k.eigenschap + "=" + _k.waarde + " ";
        }
        _s4 = _s4.trim();
        _s4 = _s4.length() > 0 ? " " + _s4 : _s4;
        // Text is written exactly as stored in nodeTekst, without encoding. A top node "r" read
        // from "<r>" has text " ", so a tree with one child "a" of text "x" becomes "<r> ", CRLF,
        // "<a>x</a>", CRLF, "</r>", CRLF.
        _s = "<" + _topnode.nodeNaam + _s4 + ">" + _topnode.nodeTekst;
        // The line break after an opening tag is only written when the node has children. Leaf
        // nodes therefore stay on one line as "<a>x</a>", the form that _zetxmlinnodes reads back
        // as one node.
        if (_topnode.nodeSubnodes.getSize() > 0) {
            _s = _s + _re;
        }
        BA.IterableList group8 = _topnode.nodeSubnodes;
        int groupLen8 = group8.getSize();
        for (int index8 = 0; index8 < groupLen8; index8++) {
            _xmlnode _t5 = (_xmlnode) group8.Get(index8);
            _s5 = "";
            BA.IterableList group10 = _t5.nodeEigenschappen;
            int groupLen10 = group10.getSize();
            for (int index10 = 0; index10 < groupLen10; index10++) {
                _xmlnodeeigenschap _k = (_xmlnodeeigenschap) group10.Get(index10);
                _s5 = _s5 + _k.eigenschap + "=" + _k.waarde + " ";
            }
            _s5 = _s5.trim();
            _s5 = _s5.length() > 0 ? " " + _s5 : _s5;
            _s = _s + "<" + _t5.nodeNaam + _s5 + ">" + _t5.nodeTekst;
            if (_t5.nodeSubnodes.getSize() > 0) {
                _s = _s + _re;
            }
            BA.IterableList group12 = _t5.nodeSubnodes;
            int groupLen12 = group12.getSize();
            for (int index12 = 0; index12 < groupLen12; index12++) {
                _xmlnode _n6 = (_xmlnode) group12.Get(index12);
                _s5 = "";
                BA.IterableList group14 = _n6.nodeEigenschappen;
                int groupLen14 = group14.getSize();
                for (int index14 = 0; index14 < groupLen14; index14++) {
                    _xmlnodeeigenschap _k = (_xmlnodeeigenschap) group14.Get(index14);
                    _s5 = _s5 + _k.eigenschap + "=" + _k.waarde + " ";
                }
                _s5 = _s5.trim();
                _s5 = _s5.length() > 0 ? " " + _s5 : _s5;
                _s = _s + "<" + _n6.nodeNaam + _s5 + ">" + _n6.nodeTekst;
                if (_n6.nodeSubnodes.getSize() > 0) {
                    _s = _s + _re;
                }
                BA.IterableList group16 = _n6.nodeSubnodes;
                int groupLen16 = group16.getSize();
                for (int index16 = 0; index16 < groupLen16; index16++) {
                    _xmlnode _k7 = (_xmlnode) group16.Get(index16);
                    _s5 = "";
                    BA.IterableList group18 = _k7.nodeEigenschappen;
                    int groupLen18 = group18.getSize();
                    for (int index18 = 0; index18 < groupLen18; index18++) {
                        _xmlnodeeigenschap _k = (_xmlnodeeigenschap) group18.Get(index18);
                        _s5 = _s5 + _k.eigenschap + "=" + _k.waarde + " ";
                    }
                    _s5 = _s5.trim();
                    _s5 = _s5.length() > 0 ? " " + _s5 : _s5;
                    _s = _s + "<" + _k7.nodeNaam + _s5 + ">" + _k7.nodeTekst;
                    if (_k7.nodeSubnodes.getSize() > 0) {
                        _s = _s + _re;
                    }
                    BA.IterableList group22 = _k7.nodeSubnodes;
                    int groupLen22 = group22.getSize();
                    for (int index22 = 0; index22 < groupLen22; index22++) {
                        _xmlnode _kl8 = (_xmlnode) group22.Get(index22);
                        _s5 = "";
                        BA.IterableList group24 = _kl8.nodeEigenschappen;
                        int groupLen24 = group24.getSize();
                        for (int index24 = 0; index24 < groupLen24; index24++) {
                            _xmlnodeeigenschap _k = (_xmlnodeeigenschap) group24.Get(index24);
                            _s5 = _s5 + _k.eigenschap + "=" + _k.waarde + " ";
                        }
                        _s5 = _s5.trim();
                        _s5 = _s5.length() > 0 ? " " + _s5 : _s5;
                        _s = _s + "<" + _kl8.nodeNaam + _s5 + ">" + _kl8.nodeTekst;
                        if (_kl8.nodeSubnodes.getSize() > 0) {
                            _s = _s + _re;
                        }
                        BA.IterableList group28 = _kl8.nodeSubnodes;
                        int groupLen28 = group28.getSize();
                        for (int index28 = 0; index28 < groupLen28; index28++) {
                            _xmlnode _kl9 = (_xmlnode) group28.Get(index28);
                            _s5 = "";
                            BA.IterableList group30 = _kl9.nodeEigenschappen;
                            int groupLen30 = group30.getSize();
                            for (int index30 = 0; index30 < groupLen30; index30++) {
                                _xmlnodeeigenschap _k = (_xmlnodeeigenschap) group30.Get(index30);
                                _s5 = _s5 + _k.eigenschap + "=" + _k.waarde + " ";
                            }
                            _s5 = _s5.trim();
                            _s5 = _s5.length() > 0 ? " " + _s5 : _s5;
                            _s = _s + "<" + _kl9.nodeNaam + _s5 + ">" + _kl9.nodeTekst;
                            if (_kl9.nodeSubnodes.getSize() > 0) {
                                _s = _s + _re;
                            }
                            BA.IterableList group32 = _kl9.nodeSubnodes;
                            int groupLen32 = group32.getSize();
                            for (int index32 = 0; index32 < groupLen32; index32++) {
                                _xmlnode _kl10 = (_xmlnode) group32.Get(index32);
                                _s5 = "";
                                BA.IterableList group34 = _kl10.nodeEigenschappen;
                                int groupLen34 = group34.getSize();
                                for (int index34 = 0; index34 < groupLen34; index34++) {
                                    _xmlnodeeigenschap _k = (_xmlnodeeigenschap) group34.Get(index34);
                                    _s5 = _s5 + _k.eigenschap + "=" + _k.waarde + " ";
                                }
                                _s5 = _s5.trim();
                                _s5 = _s5.length() > 0 ? " " + _s5 : _s5;
                                _s = _s + "<" + _kl10.nodeNaam + _s5 + ">" + _kl10.nodeTekst;
                                if (_kl10.nodeSubnodes.getSize() > 0) {
                                    _s = _s + _re;
                                }
                                BA.IterableList group36 = _kl10.nodeSubnodes;
                                int groupLen36 = group36.getSize();
                                for (int index36 = 0; index36 < groupLen36; index36++) {
                                    _xmlnode _kl11 = (_xmlnode) group36.Get(index36);
                                    _s5 = "";
                                    BA.IterableList group38 = _kl11.nodeEigenschappen;
                                    int groupLen38 = group38.getSize();
                                    for (int index38 = 0; index38 < groupLen38; index38++) {
                                        _xmlnodeeigenschap _k = (_xmlnodeeigenschap) group38.Get(index38);
                                        _s5 = _s5 + _k.eigenschap + "=" + _k.waarde + " ";
                                    }
                                    _s5 = _s5.trim();
                                    _s5 = _s5.length() > 0 ? " " + _s5 : _s5;
                                    _s = _s + "<" + _kl11.nodeNaam + _s5 + ">" + _kl11.nodeTekst;
                                    // At the deepest written level the line break is still added
                                    // when the node has children, but those children are not
                                    // written.
                                    if (_kl11.nodeSubnodes.getSize() > 0) {
                                        _s = _s + _re;
                                    }
                                    _s = _s + "</" + _kl11.nodeNaam + ">" + _re;
                                }
                                _s = _s + "</" + _kl10.nodeNaam + ">" + _re;
                            }
                            _s = _s + "</" + _kl9.nodeNaam + ">" + _re;
                        }
                        _s = _s + "</" + _kl8.nodeNaam + ">" + _re;
                    }
                    _s = _s + "</" + _k7.nodeNaam + ">" + _re;
                }
                _s = _s + "</" + _n6.nodeNaam + ">" + _re;
            }
            _s = _s + "</" + _t5.nodeNaam + ">" + _re;
        }
        _s = _s + "</" + _topnode.nodeNaam + ">" + _re;
        // The result is also kept in _xmlstring, which is the text _slaxmlstringop saves.
        _xmlstring = _s;
        return _xmlstring;
    }

    /**
     * Must run before any other method, because it creates the BA and the node lists. It loads the
     * file only when folder and file name are not both empty and the file exists; otherwise no
     * lines are read and the tree stays as the globals left it.
     */
    public String _initialize(BA _ba, String _mapnaam, String _bestandsnaam) throws Exception {
        innerInitialize(_ba);
        _linearenodelijst.Initialize();
        _artikelnodelijst.Initialize();
        _xmldocumentbestandnaam = _bestandsnaam;
        _xmldocumentmapnaam = _mapnaam;
        if (Common.Not(_mapnaam.equals("") && _bestandsnaam.equals("")) && File.Exists(_mapnaam, _bestandsnaam)) {
            // File.ReadList gives one list entry per line of the file, so the file must already
            // hold one tag per line. _vulxmluitstring, by contrast, splits the tags itself.
            _xmlregels = File.ReadList(_mapnaam, _bestandsnaam);
            _zetxmlinnodes();
        }
        return "";
    }

    /**
     * A line counts as closing when it holds an end tag or a self-closing end. "<a>x</a>" is both
     * opening and closing, so it adds a node without changing the current parent.
     */
    public boolean _isafsluitingnode(String _s) throws Exception {
        return _s.contains("</") || _s.contains("/>");
    }

    /**
     * Removing "</" first means a pure end tag such as "</a>" has no "<" left and is not an
     * opening line, while "<a/>" and "<a>x</a>" are.
     */
    public boolean _isopeningsnode(String _s) throws Exception {
        _s = _s.replace("</", "");
        return _s.contains("<") && _s.contains(">");
    }

    /**
     * Writes whatever _xmlstring holds, so _geefxmlstring has to run first for the file to reflect
     * changes in the tree. A write failure is logged, and the method still returns "".
     */
    public String _slaxmlstringop() throws Exception {
        try {
            File.WriteString(_xmldocumentmapnaam, _xmldocumentbestandnaam, _xmlstring);
        } catch (Exception e4) {
            ba.setLastException(e4);
            Common.LogImpl("334865156", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
        }
        return "";
    }

    /**
     * Returns the text of the first direct child whose name matches after trimming both names and
     * ignoring case, or "" when there is none.
     */
    public String _subnodewaarde(_xmlnode _n, String _subnodenaam) throws Exception {
        BA.IterableList group1 = _n.nodeSubnodes;
        int groupLen1 = group1.getSize();
        for (int index1 = 0; index1 < groupLen1; index1++) {
            _xmlnode _x = (_xmlnode) group1.Get(index1);
            if (_x.nodeNaam.trim().toLowerCase().equals(_subnodenaam.trim().toLowerCase())) {
                return _x.nodeTekst;
            }
        }
        return "";
    }

    /**
     * Needs _initialize first, for the BA and the node lists. Replaces the current lines with ones
     * split from the string, then builds the tree from them.
     */
    public String _vulxmluitstring(String _sxml) throws Exception {
        _xmlstring = _sxml;
        // Example: '<a><b>x\ny</b> <c/></a>' becomes '<a><b>x~y</b><c/></a>', and then the lines
        // "<a>", "<b>x~y</b>", "<c/>" and "</a>". _geefstringuitnodetext later turns the "~" back
        // into a newline. Tags must follow each other directly or with one space to land on
        // separate lines, since a newline between tags becomes "~" on the same line.
        _xmlregels.Initialize();
        // One tag per line; newlines inside the text are kept as "~"
        String[] _lijstxml = Regex.Split("\n", _sxml.replace("> <", "><").replace("\n", "~").replace("><", ">\n<"));
        int limit3 = _lijstxml.length - 1;
        for (int _i = 0; _i <= limit3; _i++) {
            _xmlregels.Add(_lijstxml[_i]);
        }
        _zetxmlinnodes();
        return "";
    }

    /**
     * Builds the tree from _xmlregels, using parrentNode instead of a stack to find the way back
     * up. _x is the current parent: each opening line adds a child under _x and makes it current,
     * and each closing line moves _x one level up.
     */
    public String _zetxmlinnodes() throws Exception {
        // The top node gets new lists, so a new parse starts an empty tree. _linearenodelijst and
        // _artikelnodelijst are not emptied here, so a second parse after one _initialize adds its
        // nodes after the old ones.
        _topnode.Initialize();
        _topnode.nodeEigenschappen.Initialize();
        _topnode.nodeSubnodes.Initialize();
        _topnode.nodeEigenschappen.Initialize();
        // A null parent on the top node stops the upward climb at the root, so surplus closing
        // lines leave _x on the top node.
        _topnode.parrentNode = (_xmlnode) Common.Null;
        // Stays true until the first opening line has been used for the top node.
        boolean _istopnodegevonden = true;
        _xmlnode _x = new _xmlnode();
        BA.IterableList group2 = _xmlregels;
        int groupLen2 = group2.getSize();
        for (int index2 = 0; index2 < groupLen2; index2++) {
            String _s3 = BA.ObjectToString(group2.Get(index2)).trim();
            // Skip comments, doctype and processing instructions
            if (Common.Not(_s3.startsWith("<!")) && Common.Not(_s3.startsWith("<?"))
                    && Common.Not(_s3.contains("?>")) && Common.Not(_s3.contains("<!"))) {
                // Any line that merely contains "<!" or "?>" is skipped too, even a data line.
                // Lines that are neither opening nor closing, such as bare text lines, add
                // nothing.
                if (_isopeningsnode(_s3)) {
                    // The first opening line becomes the top node itself and does not go into the
                    // flat lists.
                    if (_istopnodegevonden) {
                        _topnode.nodeNaam = _geefnodenaam(_s3);
                        _topnode.nodeTekst = _geefnodetekst(_s3);
                        _topnode.nodeEigenschappen = _geefnodeeigenschappen(_s3);
                        _x = _topnode;
                        _istopnodegevonden = false;
                    } else {
                        // A child is linked both ways: it is added to the current node's children
                        // and to the flat list, and it becomes the current node until its closing
                        // line.
                        _xmlnode _n3 = new _xmlnode();
                        _n3.Initialize();
                        _n3.nodeEigenschappen.Initialize();
                        _n3.nodeSubnodes.Initialize();
                        _n3.nodeEigenschappen.Initialize();
                        _n3.parrentNode = _x;
                        _n3.nodeNaam = _geefnodenaam(_s3);
                        _n3.nodeTekst = _geefnodetekst(_s3);
                        _n3.nodeEigenschappen = _geefnodeeigenschappen(_s3);
                        _n3.parrentNode = _x;
                        _x.nodeSubnodes.Add(_n3);
                        _linearenodelijst.Add(_n3);
                        // A node named exactly "artikel" is also added to _artikelnodelijst.
                        if (_n3.nodeNaam.equals("artikel")) {
                            _artikelnodelijst.Add(_n3);
                        }
                        _x = _n3;
                    }
                }
                // A one-line element such as "<b>x</b>" opens and closes on the same line, so _x
                // moves to b and straight back. For the lines "<r>", "<a>", "<b>x</b>", "</a>",
                // "</r>": r becomes the top, a is added under r, b under a, and "</a>" moves _x
                // back to r.
                if (_isafsluitingnode(_s3) && _x.parrentNode != null) {
                    _x = _x.parrentNode;
                }
            }
        }
        String _b = "";
        BA.IterableList group8 = _topnode.nodeSubnodes;
        int groupLen8 = group8.getSize();
        for (int index8 = 0; index8 < groupLen8; index8++) {
            _xmlnode _c = (_xmlnode) group8.Get(index8);
            _b = _b + _c.nodeNaam + " : " + _c.nodeTekst + "\n";
        }
        return "";
    }

    /**
     * Reports every sub name as not found after storing the sender, so this method handles no call
     * by name.
     */
    @Override
    public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
        BA.senderHolder.set(_sender);
        return BA.SubDelegator.SubNotFound;
    }
}
