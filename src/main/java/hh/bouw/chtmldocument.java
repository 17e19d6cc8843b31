/*
 * Builds an HTML document in memory by appending fragments to _htmlstring: a head, tables of rows
 * and cells, and a foot. The result is read with _geefhtmlstring or written to
 * starter._sharedfolder with _bewaardbestand. Callers must make the calls in valid order (head,
 * table open, row open, cells, row close, table close, foot), because nothing checks nesting. Each
 * method catches its own exceptions, stores them with setLastException, shows a message box with a
 * numbered title and logs them, so failures never reach the caller. _plaatje is the exception to
 * appending: it returns an image fragment for the caller to pass to _cel as cell text.
 */
package hh.bouw;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import belromex.startactivityforresult.b4a.StartActivityForResultStatic;

import java.lang.reflect.Method;
import java.util.HashMap;

public class chtmldocument extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static sub-name map, filled by the first instance and shared by all instances.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Creates the BA once per instance, then runs class_globals, which resets _htmlstring and
     * _htmlbreedte.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "hh.bouw.chtmldocument");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", chtmldocument.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
    /**
     * The document built so far. Only class_globals clears it, so further calls on the same
     * instance keep appending to the same document.
     */
    public String _htmlstring = "";
    /**
     * Table width in pixels, set by _initialize and read by _tabelopen.
     */
    public float _htmlbreedte = 0f;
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
     * Writes the whole current document under the given name in the shared folder, replacing a
     * file of that name. A write failure shows "Fout2" and is logged; the method still returns an
     * empty string.
     */
    public String _bewaardbestand(String _bestandsnaam) throws Exception {
        try {
            File.WriteString(starter._sharedfolder, _bestandsnaam, _htmlstring);
        } catch (Exception e) {
            ba.setLastException(e);
            Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(getActivityBA()).getObject()), BA.ObjectToCharSequence("Fout2"), ba);
            Common.LogImpl("318677765", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
        }
        return "";
    }

    // Appends a table cell; _lpcbreedte is the cell width in percent
    public String _cel(String _tekst, int _colspan, boolean _vet, boolean _schuin, String _forecolor, String _backcolor, int _lpcbreedte) throws Exception {
        try {
            // Example: _cel("A", 2, true, false, "", "#FFFF00", 50) appends <td WIDTH="50%"
            // colspan="2" bgcolor="#FFFF00"><strong>A</strong></td>.
            String _tekening = "<td WIDTH=\"" + Common.SmartStringFormatter("", _lpcbreedte) + "%\"";
            // Zero or negative colspan leaves the attribute out.
            if (_colspan > 0) {
                _tekening = _tekening + " colspan=\"" + Common.SmartStringFormatter("", _colspan) + "\"";
            }
            // An empty colour leaves the attribute out. A null colour throws here, which is
            // reported as "Fout10" and appends nothing.
            if (!_backcolor.equals("")) {
                _tekening = _tekening + " bgcolor=\"" + Common.SmartStringFormatter("", _backcolor) + "\"";
            }
            if (!_forecolor.equals("")) {
                _tekening = _tekening + " style=\"color: " + Common.SmartStringFormatter("", _forecolor) + ";\"";
            }
            _tekening = _tekening + ">";
            if (_vet) {
                _tekening = _tekening + "<strong>";
            }
            // Tags are opened strong-then-em and closed em-then-strong, so they nest correctly
            // whichever flags are set.
            if (_schuin) {
                _tekening = _tekening + "<em>";
            }
            // The text is inserted as is, so it may contain markup such as a _plaatje result.
            _tekening = _tekening + _tekst;
            if (_schuin) {
                _tekening = _tekening + "</em>";
            }
            if (_vet) {
                _tekening = _tekening + "</strong>";
            }
            _tekening = _tekening + "</td>";
            _htmlstring = _htmlstring + _tekening;
        } catch (Exception e) {
            ba.setLastException(e);
            Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(getActivityBA()).getObject()), BA.ObjectToCharSequence("Fout10"), ba);
            Common.LogImpl("319202082", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
        }
        return "";
    }

    public String _class_globals() throws Exception {
        _htmlstring = "";
        _htmlbreedte = 0f;
        return "";
    }

    /**
     * Returns the document without clearing it, so it can be read repeatedly.
     */
    public String _geefhtmlstring() throws Exception {
        try {
            return _htmlstring;
        } catch (Exception e) {
            ba.setLastException(e);
            Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(getActivityBA()).getObject()), BA.ObjectToCharSequence("Fout3"), ba);
            Common.LogImpl("318743301", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
            return "";
        }
    }

    /**
     * Appends rather than replaces, so this must be the first call on a fresh or reset instance to
     * put the head first.
     */
    public String _htmlhoofd() throws Exception {
        try {
            _htmlstring = _htmlstring + "<html>\n" + "<head>\n" + "<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\"/>\n" + "<style> body {font-family: sans-serif;} </style>\n" + "</head>\n" + "<body lang=\"nl-NL\" link=\"#000080\" vlink=\"#800000\" dir=\"ltr\">";
        } catch (Exception e) {
            ba.setLastException(e);
            Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(getActivityBA()).getObject()), BA.ObjectToCharSequence("Fout4"), ba);
            Common.LogImpl("318808842", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
        }
        return "";
    }

    /**
     * Closes body and html. Anything appended later lands after </html>.
     */
    public String _htmlvoet() throws Exception {
        try {
            _htmlstring = _htmlstring + "<p style=\"margin-bottom: 0cm; line-height: 100%\"><br/>\n" + "</p>\n" + "</body>\n" + "</html>";
        } catch (Exception e) {
            ba.setLastException(e);
            Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(getActivityBA()).getObject()), BA.ObjectToCharSequence("Fout5"), ba);
            Common.LogImpl("318874376", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
        }
        return "";
    }

    /**
     * innerInitialize runs first because its class_globals step sets _htmlbreedte to 0. Storing
     * the width afterwards keeps the value passed in.
     */
    public String _initialize(BA _ba, float _papierbreedte) throws Exception {
        innerInitialize(_ba);
        try {
            _htmlbreedte = _papierbreedte;
        } catch (Exception e) {
            ba.setLastException(e);
            Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(getActivityBA()).getObject()), BA.ObjectToCharSequence("Fout1"), ba);
            Common.LogImpl("318612229", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
        }
        return "";
    }

    /**
     * Returns a PNG data-URI image tag built from the given base64 text and leaves _htmlstring
     * untouched. The text is inserted unchanged, with two spaces before the closing quote.
     */
    public String _plaatje(String _imgstring) throws Exception {
        try {
            return "<img src=\"data:image/png;base64," + Common.SmartStringFormatter("", _imgstring) + "  \" /> ";
        } catch (Exception e) {
            ba.setLastException(e);
            Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(getActivityBA()).getObject()), BA.ObjectToCharSequence("Fout11"), ba);
            Common.LogImpl("319267589", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
            return "";
        }
    }

    /**
     * Starts a table row; each row needs a later _regelsluiten.
     */
    public String _regelopen() throws Exception {
        try {
            _htmlstring = _htmlstring + "<tr>";
        } catch (Exception e) {
            ba.setLastException(e);
            Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(getActivityBA()).getObject()), BA.ObjectToCharSequence("Fout8"), ba);
            Common.LogImpl("319070981", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
        }
        return "";
    }

    public String _regelsluiten() throws Exception {
        try {
            _htmlstring = _htmlstring + "</tr>";
        } catch (Exception e) {
            ba.setLastException(e);
            Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(getActivityBA()).getObject()), BA.ObjectToCharSequence("Fout9"), ba);
            Common.LogImpl("319136517", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
        }
        return "";
    }

    /**
     * Opens a table whose pixel width is _htmlbreedte. The flag only switches between a 1px black
     * border and a 0px white one.
     */
    public String _tabelopen(boolean _border) throws Exception {
        try {
            if (_border) {
                _htmlstring = _htmlstring + "<table cellspacing=\"0\" padding= \"0\" width=\"" + Common.SmartStringFormatter("", _htmlbreedte) + "px\"  border = \"1px solid black\"><tbody>";
            } else {
                _htmlstring = _htmlstring + "<table cellspacing=\"0\" padding= \"0\" width=\"" + Common.SmartStringFormatter("", _htmlbreedte) + "px\"  border = \"0px solid white\"><tbody>";
            }
        } catch (Exception e) {
            ba.setLastException(e);
            Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(getActivityBA()).getObject()), BA.ObjectToCharSequence("Fout6"), ba);
            Common.LogImpl("318939914", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
        }
        return "";
    }

    /**
     * Closes both tbody and table opened by _tabelopen.
     */
    public String _tabelsluiten() throws Exception {
        try {
            _htmlstring = _htmlstring + "</tbody></table>";
        } catch (Exception e) {
            ba.setLastException(e);
            Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(getActivityBA()).getObject()), BA.ObjectToCharSequence("Fout7"), ba);
            Common.LogImpl("319005445", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
        }
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
