/*
 * Builds and runs one on-screen report form for the current order. The form's items are fetched
 * through cerpcom and restored from the local database through csql. Each item is laid out as one
 * panel in a custom list view. Every answer change from a list, text field, comment field or photo
 * strip writes its item back through bewaarativeitem, which does nothing while _isaanhetvullen is
 * set during the fill. Photos come from the camera via StartActivityForResult or from a gallery
 * activity that is polled through starter fields; they are turned upright and recompressed, then
 * appended to a horizontal strip and recorded on the item. Sending posts the ERP-bound items,
 * renders the answers to HTML, mails it when addresses are known and uploads the file, and the
 * steps that wait on dialogs, downloads or sleeps run in the nested resumable classes.
 */
package hh.bouw;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.jpegutils.ExifUtils;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.bitmapcreator;
import b4a.example.dateutils;
import b4a.example3.customlistview;

import belromex.startactivityforresult.b4a.StartActivityForResult;
import belromex.startactivityforresult.b4a.StartActivityForResultStatic;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Each instance owns the BA built in innerInitialize, and that BA holds the name-to-method map
 * used to reach handlers such as FotoPanel_Click or DomeinComboKeuze_ItemClick; callSub itself
 * handles only the page-created event. Most fields are views that become usable when a layout load
 * binds them. class_globals resets all fields, so _initialize must run before any handler, or the
 * wrappers are still uninitialized.
 */
public class crapport extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so it is shared by every instance. It is filled from this class's methods on the
     * first innerInitialize and reused by later instances.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public customlistview _hoofdclview = null;
    public ButtonWrapper _kijkbutton = null;
    public ButtonWrapper _zendbutton = null;
    /**
     * Report items of the form now on screen, in fetch order. State 84 of
     * ResumableSub_Vulrapportscherm assigns this list, and geefhtmlrapport, zetitemsinerp and
     * ResumableSub_WisButton_Click walk it, so each of them works on whatever the last fill
     * loaded.
     */
    public List _actuelerapportitems = null;
    public clvswipe _swipe = null;
    public ProgressBarWrapper _progressbar1 = null;
    /**
     * Form number passed to _initialize. State 5 of the fill maps 20 to 49 to a title and file
     * name, and the value is also sent along when items are fetched. Any other number keeps the
     * generic title that state 4 sets.
     */
    public int _rapportnummer = 0;
    public IntentWrapper _fotocamera = null;
    /**
     * Name, inside starter._sharedfolder, of the photo being added. It must be set before maakfoto
     * or a gallery pick starts, because the camera writes to this name and afhandelingfoto later
     * loads, rotates and records the same file.
     */
    public String _toegevoegdefotonaam = "";
    /**
     * Photo strip that receives the next added photo. fotobutton_click takes it from the pressed
     * button's tag, and the strip's own tag is the report item the photo belongs to.
     */
    public HorizontalScrollViewWrapper _actuelehsview = null;
    public PanelWrapper _onderpanel = null;
    /**
     * Suffix joined to the order number to form the Parentrapport key; with the default "-actueel"
     * and order 1234 the key is "1234-actueel". bewaarativeitem, haalantwoorduitdb and the wipe
     * all build this same key, so they must stay in step.
     */
    public String _rapportnaam = "";
    public boolean _opdringen = false;
    /**
     * Filled from the help text of a #MAIL item during the fill. When it stays empty,
     * zendbutton_click sends no mail and only writes and uploads the file.
     */
    public String _mailadressen = "";
    /**
     * Settings read from the FUNCTIE=, PAD= and ARCHIEF= lines of a #RAPPORTBESTAND item. The
     * FUNCTIE and ARCHIEF values are handed to the upload in zendbutton_click.
     */
    public int _bestandsfunctie = 0;
    public String _bestandspad = "";
    public String _bestandsarfief = "";
    /**
     * Base name chosen by report number during the fill. Together with the order number it becomes
     * the mail subject, and with ".html" added it names the file that is written and uploaded on
     * send.
     */
    public String _huidigerapportnaam = "";
    /**
     * Set from _initialize. For report numbers 23 and 48, true picks the general variant, which
     * also overwrites the global order number with 77778; false picks the order-bound title.
     */
    public boolean _nietalsbestandopslaan = false;
    /**
     * True from the first state of the fill until its last one. Filling text fields raises
     * text-changed events, and bewaarativeitem checks this flag so those events do not write the
     * half-built form back to the database.
     */
    public boolean _isaanhetvullen = false;
    public Object _ion = null;
    public ButtonWrapper _cancelbutton = null;
    public ButtonWrapper _okebutton = null;
    public crapport _rapport = null;
    public CanvasWrapper _fotocanvas = null;
    /**
     * Touch position and mark radius are stored as fractions of the floor plan panel rather than
     * pixels, so plaatslokatieopplattegrond can scale them to the full-size plan bitmap, whose
     * size differs from the panel.
     */
    public double _fotox = 0.0;
    public double _fotoy = 0.0;
    public double _diameter = 0.0;
    public LabelWrapper _lokatielabel = null;
    /**
     * Character code of the location letter for the current floor plan mark. vullocatiescherm sets
     * it one past the highest letter already found in the item's photo names, and
     * plaatslokatieopplattegrond draws it.
     */
    public int _chrnumer = 0;
    public PanelWrapper _lokpanel = null;
    public PanelWrapper _locatiepaneel = null;
    /**
     * Set for report numbers 24 to 47 during the fill. It makes every saved item carry upload
     * status "TeUploaden", fetches items per order instead of per form, and hides the bottom panel
     * once they arrive.
     */
    public boolean _wkbrapport = false;
    public ButtonWrapper _wisbutton = null;
    public ButtonWrapper _gallerijbutton = null;
    public PanelWrapper _fotopanel = null;
    public ButtonWrapper _selcamerabutton = null;
    public ButtonWrapper _selgalerijbutton = null;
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
     * Creates the BA once per instance and loads the shared method map on first use, then runs
     * class_globals so every wrapper field exists. In shell mode the method is called through
     * reflection; otherwise it is raised as an event. A second call keeps the existing BA but
     * still resets every field.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "hh.bouw.crapport");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", crapport.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Turns the freshly taken or picked photo named in _toegevoegdefotonaam into a thumbnail in
     * _actuelehsview and records it on that strip's report item. draaifotoinjuistestand first
     * rewrites the file upright, so the load and the angle from malg._geeffotodraaihoek both work
     * on the corrected file. The item is then saved, and when it has an AntwoordJanID a pending
     * upload property is stored as well.
     */
    public String _afhandelingfoto() throws Exception {
        PanelWrapper _p = new PanelWrapper();
        _p.Initialize(ba, "FotoPanel");
        _p.setTag(_toegevoegdefotonaam);
        // The size set here only feeds the sample size of the bitmap load below; AddView later
        // places the panel as a square as tall as the strip.
        _p.setHeight(_actuelehsview.getHeight());
        _p.setWidth(_actuelehsview.getWidth());
        _draaifotoinjuistestand(_toegevoegdefotonaam);
        CanvasWrapper.BitmapWrapper _gb = Common.LoadBitmapSample(starter._sharedfolder, _toegevoegdefotonaam,
                _p.getHeight(), _p.getWidth());
        BitmapDrawable _bdw = new BitmapDrawable();
        _bdw.Initialize(_gb.Rotate(malg._geeffotodraaihoek(ba, _toegevoegdefotonaam)).getObject());
        _p.setBackground(_bdw.getObject());
        // place the new thumbnail after the ones already in the scroll view
        long _x = _actuelehsview.getPanel().getNumberOfViews() * (_actuelehsview.getHeight() + Common.DipToCurrent(5));
        _actuelehsview.getPanel()
                .AddView(_p.getObject(), (int) _x, 0, _actuelehsview.getHeight(), _actuelehsview.getHeight());
        // The strip's inner panel is widened to the new thumbnail's left edge plus two thumbnail
        // heights, so it can scroll to the end. With a 150-pixel strip and 5 dip equal to 10
        // pixels, a third photo lands at x = 2 * 160 = 320 and the panel becomes 620 wide.
        _actuelehsview.getPanel().setWidth((int) (_x + _actuelehsview.getHeight() * 2));
        // The strip's tag is the report item that ZetRapportItem attached when it built the row.
        malg._rapportitemtype _ri = (malg._rapportitemtype) _actuelehsview.getTag();
        // Photo names are kept with each one followed by a newline. ZetRapportItem and
        // geefhtmlrapport split this format, and the long-click delete edits it.
        _ri.FotosAntwoordAndre = _ri.FotosAntwoordAndre + _toegevoegdefotonaam + "\n";
        _bewaarativeitem(_ri);
        // Only items with an answer id get an "EnqueteFoto" property queued with status "Uploaden"
        // and target "/upload"; for other items the photo is recorded only in the item.
        if (!_ri.AntwoordJanID.equals("")) {
            malg._eigenschaptype _besteigenschap = malg._nieuweigenschap(ba, _toegevoegdefotonaam, "EnqueteFoto",
                    "Uploaden", BA.NumberToString(0), "", "", "", "", "", "", _ri.AntwoordJanID, "/upload");
            csql _sqlextra = new csql();
            _sqlextra._initialize(ba);
            _sqlextra._bewaareigenschap(_besteigenschap);
        }
        return "";
    }

    /**
     * Keeps the root view that the page framework passes in; callSub routes the B4XPAGE_CREATED
     * event here.
     */
    public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
        _root = _root1;
        return "";
    }

    /**
     * Writes one item's answers to the local database through csql after stamping its upload
     * status and keys. The status follows _wkbrapport, and Ordernummer and Parentrapport come from
     * the global order number, so for order 1234 the item is stored under "1234" and
     * "1234-actueel". Every handler that changes an answer ends here.
     */
    public String _bewaarativeitem(malg._rapportitemtype _ri) throws Exception {
        // nothing is stored while the screen is being filled
        if (_isaanhetvullen) {
            return "";
        }
        if (_wkbrapport) {
            _ri.UploadStatus = "TeUploaden";
        } else {
            _ri.UploadStatus = "NietUploaden";
        }
        _ri.Ordernummer = BA.NumberToString(main._huidigeordernummer);
        _ri.Parentrapport = BA.NumberToString(main._huidigeordernummer) + _rapportnaam;
        csql _sql1 = new csql();
        _sql1._initialize(ba);
        _sql1._bewaarrapportitem(_ri);
        return "";
    }

    /**
     * Closes the floor plan overlay that plaatslokatiescherm added, without placing a mark or
     * taking a photo.
     */
    public String _cancelbutton_click() throws Exception {
        _lokpanel.RemoveView();
        return "";
    }

    /**
     * Resets every field to a fresh, uninitialized wrapper or a default value; view wrappers only
     * become usable once a layout load binds them. _rapportnaam is the only string given a
     * non-empty default here.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _hoofdclview = new customlistview();
        _kijkbutton = new ButtonWrapper();
        _zendbutton = new ButtonWrapper();
        _actuelerapportitems = new List();
        _swipe = new clvswipe();
        _progressbar1 = new ProgressBarWrapper();
        _rapportnummer = 0;
        _fotocamera = new IntentWrapper();
        _toegevoegdefotonaam = "";
        _actuelehsview = new HorizontalScrollViewWrapper();
        _onderpanel = new PanelWrapper();
        _rapportnaam = "-actueel";
        _opdringen = false;
        _mailadressen = "";
        _bestandsfunctie = 0;
        _bestandspad = "";
        _bestandsarfief = "";
        _huidigerapportnaam = "";
        _nietalsbestandopslaan = false;
        _isaanhetvullen = false;
        _ion = new Object();
        _cancelbutton = new ButtonWrapper();
        _okebutton = new ButtonWrapper();
        _rapport = new crapport();
        _fotocanvas = new CanvasWrapper();
        _fotox = 0.0;
        _fotoy = 0.0;
        _diameter = 0.0;
        _lokatielabel = new LabelWrapper();
        _chrnumer = 0;
        _lokpanel = new PanelWrapper();
        _locatiepaneel = new PanelWrapper();
        _wkbrapport = false;
        _wisbutton = new ButtonWrapper();
        _gallerijbutton = new ButtonWrapper();
        _fotopanel = new PanelWrapper();
        _selcamerabutton = new ButtonWrapper();
        _selgalerijbutton = new ButtonWrapper();
        return "";
    }

    /**
     * Handles a tap in a multi-choice list. The list's tag is the item, and the value is the
     * options array that vullistviewcheck stored with each row. The answer holds one 0 or 1 flag
     * per option, each followed by ";", so flags 0,1,0 and a tap on row 0 save "1;1;0;" before the
     * row icons are redrawn.
     */
    public String _domeincheckkeuze_itemclick(int _index, Object _value) throws Exception {
        ListViewWrapper _lv = (ListViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ListViewWrapper(),
                (ListViewWrapper.SimpleListView) Common.Sender(ba));
        malg._rapportitemtype _ri = (malg._rapportitemtype) _lv.getTag();
        String[] _s = Regex.Split(";", _ri.AntwoordAndre);
        // toggle the clicked option between 0 and 1
        if (_s[_index].equals(BA.NumberToString(1))) {
            _s[_index] = BA.NumberToString(0);
        } else {
            _s[_index] = BA.NumberToString(1);
        }
        _ri.AntwoordAndre = "";
        for (int _i = 0; _i <= _s.length - 1; _i++) {
            _ri.AntwoordAndre = _ri.AntwoordAndre + _s[_i] + ";";
        }
        _bewaarativeitem(_ri);
        _vullistviewcheck(_lv, (String[]) _value);
        return "";
    }

    /**
     * Handles a tap in a single-choice list by saving the tapped row's index as text (the third
     * row saves "2"), then redraws the list so that row shows the selected icon.
     */
    public String _domeincombokeuze_itemclick(int _index, Object _value) throws Exception {
        ListViewWrapper _lv = (ListViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ListViewWrapper(),
                (ListViewWrapper.SimpleListView) Common.Sender(ba));
        malg._rapportitemtype _ri = (malg._rapportitemtype) _lv.getTag();
        _ri.AntwoordAndre = BA.NumberToString(_index);
        _bewaarativeitem(_ri);
        _vullistviewcombo(_lv, (String[]) _value);
        return "";
    }

    /**
     * Rewrites a photo in the shared folder upright, at most 5000 pixels on either side and as
     * JPEG quality 35, keeping its capture time and orientation tag. The tags are read before the
     * rewrite because the JPEG re-encoded from the bitmap carries none of them. They are written
     * back afterwards, with the model set to "Telefoon-" plus the user name.
     */
    public String _draaifotoinjuistestand(String _fotonaam) throws Exception {
        ExifUtils _eu = new ExifUtils();
        _xui = new B4XViewWrapper.XUI();
        B4XViewWrapper.B4XBitmapWrapper _bmp = B4XViewWrapper.XUI.LoadBitmap(starter._sharedfolder, _fotonaam);
        _eu.Initialize(starter._sharedfolder, _fotonaam);
        String _datumtijdfoto = _eu.getAttribute("DateTimeOriginal");
        String _oriori = _eu.getAttribute("Orientation");
        // orientation 6 means the camera stored the picture rotated
        if (BA.NumberToString(6).equals(_oriori)) {
            // The pixels are turned a quarter turn and the tag is changed to 1, so viewers do not
            // rotate the picture a second time; any other orientation value is written back
            // unchanged.
            _bmp = _bmp.Rotate(90);
            _oriori = BA.NumberToString(1);
        }
        // Resize keeps the aspect ratio and only shrinks large pictures to fit a 5000 by 5000 box;
        // the result overwrites the original file in place.
        B4XViewWrapper.B4XBitmapWrapper _bmpklein = _bmp.Resize(5000, 5000, true);
        File.OutputStreamWrapper _out = File.OpenOutput(starter._sharedfolder, _fotonaam, false);
        _bmpklein.WriteToStream(_out.getObject(), 35, BA.getEnumFromString(Bitmap.CompressFormat.class, "JPEG"));
        _out.Close();
        // Restoring the tags is best effort: a failure is logged, and the already rewritten
        // picture stays without them.
        try {
            ExifUtils _eu2 = new ExifUtils();
            _eu2.Initialize(starter._sharedfolder, _fotonaam);
            _eu2.setAttribute("DateTimeOriginal", _datumtijdfoto);
            _eu2.setAttribute("Model", "Telefoon-" + starter._gebruikersnaam);
            _eu2.setAttribute("Orientation", _oriori);
            _eu2.saveAttributes();
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("31638425", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * The pressed button's tag is the photo strip, and the strip's tag is the report item;
     * ZetRapportItem sets both. Items with a floor plan name longer than two characters open the
     * location screen first. Other items get a fresh photo name and toggle the panel holding the
     * camera and gallery choice buttons, which then use that name.
     */
    public String _fotobutton_click() throws Exception {
        ButtonWrapper _bt = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                (Button) Common.Sender(ba));
        _actuelehsview = (HorizontalScrollViewWrapper) AbsObjectWrapper.ConvertToWrapper(new HorizontalScrollViewWrapper(),
                (HorizontalScrollView) _bt.getTag());
        malg._rapportitemtype _ri = (malg._rapportitemtype) _actuelehsview.getTag();
        if (_ri.AntwoordJanFotosPlattegrond.length() > 2) {
            _plaatslokatiescherm(_ri);
        } else {
            _toegevoegdefotonaam = malg._geefnieuwefotonaam(ba);
            if (_fotopanel.getVisible()) {
                _fotopanel.setVisible(false);
            } else {
                _fotopanel.setVisible(true);
                _fotopanel.BringToFront();
            }
        }
        return "";
    }

    /**
     * Opens a tapped thumbnail. The panel's tag is the photo file name. When that file is present
     * locally, a descriptor is built with the order's photo path and a download url limited to
     * 1024-pixel images; otherwise null is passed on to cerpcom._downshowbestand.
     */
    public String _fotopanel_click() throws Exception {
        PanelWrapper _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) Common.Sender(ba));
        malg._eigenschaptype _ei;
        if (File.Exists(starter._sharedfolder, BA.ObjectToString(_p.getTag()))) {
            _ei = new malg._eigenschaptype();
            String _pad = malg._geeffotopath(ba, BA.NumberToString(main._huidigeordernummer))
                    + BA.ObjectToString(_p.getTag());
            _ei.Naam = BA.ObjectToString(_p.getTag());
            _ei.url = "/download/orderbestanden/" + malg._schrijfnaam(ba, _pad) + "?maximagesize=1024";
        } else {
            _ei = null;
        }
        cerpcom _erp = new cerpcom();
        _erp._initialize(ba);
        _erp._downshowbestand(_ei, false);
        return "";
    }

    public void _fotopanel_longclick() throws Exception {
        // Starts the delete-photo flow, which waits on a dialog and so runs in
        // ResumableSub_FotoPanel_LongClick.
        new ResumableSub_FotoPanel_LongClick(this).resume(ba, null);
    }

    public void _gallerijbutton_click() throws Exception {
        // Starts the gallery pick that also marks the floor plan; see
        // ResumableSub_gallerijButton_Click.
        new ResumableSub_gallerijButton_Click(this).resume(ba, null);
    }

    /**
     * Renders the current items to an HTML document through chtmldocument. Items whose description
     * is a # marker open, head or close tables. Other items add a row chosen by answer type, plus
     * any comment and embedded photos, and a footer names the submitter and the time. With _html
     * true the string is only returned; otherwise it is also saved under _bestandsnaam and, with
     * _toontix, opened when the file exists.
     */
    public String _geefhtmlrapport(boolean _html, String _bestandsnaam, boolean _toontix) throws Exception {
        chtmldocument _c = new chtmldocument();
        if (_toontix) {
            _c._initialize(ba, 550.0F);
        } else {
            _c._initialize(ba, 550.0F);
        }
        _c._htmlhoofd();
        BA.IterableList _items = _actuelerapportitems;
        int _aantalitems = _items.getSize();
        // Column count of the current table. It starts at 2, is set from each #TABELHOOFD and is 0
        // after #TABELEINDE. It is passed as the second argument to the answer, comment and photo
        // cells, and values below 3 choose the narrow single-choice layout.
        int _o = 2;
        for (int _n = 0; _n < _aantalitems; _n++) {
            malg._rapportitemtype _ri = (malg._rapportitemtype) _items.Get(_n);
            // A #RAPPORTNAAM marker becomes a one-cell banner table holding the item's help text
            // and the order number.
            if (_ri.Omschrijving.trim().equals("#RAPPORTNAAM")) {
                _c._tabelopen(true);
                _c._cel("-------------------" + _ri.Helptekst + "-order: "
                        + BA.NumberToString(main._huidigeordernummer) + "------------------", 1, true, false, "white",
                        "darkred", 100);
                _c._tabelsluiten();
            }
            // A header closes whatever table is open before starting a new one with its title row.
            if (_ri.Omschrijving.trim().equals("#TABELHOOFD")) {
                _c._tabelsluiten();
                _c._tabelopen(true);
                _c._regelopen();
                // the help text holds pairs of column title and column width
                String[] _bs = Regex.Split("#", _ri.Helptekst);
                // Help text "Naam#40#Waarde#60" splits into four parts, giving _o = 2 and two
                // header cells of width 40 and 60. The colour flips before each cell, so the first
                // cell is lightgray and the second gray.
                _o = (int) (_bs.length / 2.0);
                String _kleur1 = "gray";
                for (int _aantal = 0; _aantal <= _bs.length - 1; _aantal += 2) {
                    if (_kleur1.equals("gray")) {
                        _kleur1 = "lightgray";
                    } else {
                        _kleur1 = "gray";
                    }
                    _c._cel(_bs[_aantal], 1, true, false, "", _kleur1, (int) Double.parseDouble(_bs[_aantal + 1]));
                }
                _c._regelsluiten();
            }
            if (_ri.Omschrijving.trim().equals("#TABELEINDE")) {
                _c._tabelsluiten();
                _o = 0;
            }
            if (Common.Not(_ri.Omschrijving.startsWith("#"))) {
                // switchObjectToInt returns the position of the matching text, so type "0" runs
                // case 0 (free text), "3" runs case 1 (multi-choice), "5" runs case 2 (single
                // choice) and "9" runs case 3 (heading). Any other type adds no answer row but
                // still gets its comment and photos below.
                switch (BA.switchObjectToInt(_ri.AntwoordType, BA.NumberToString(0), BA.NumberToString(3),
                        BA.NumberToString(5), BA.NumberToString(9))) {
                    case 0: {
                        _c._tabelopen(true);
                        _c._regelopen();
                        _c._cel(_ri.Omschrijving, 0, true, false, "", "lightgrey", 60);
                        _c._cel(_ri.AntwoordAndre, 0, false, true, "", "lightyellow", 40);
                        _c._regelsluiten();
                        break;
                    }
                    case 1: {
                        _c._regelopen();
                        _c._tabelopen(true);
                        _c._cel(_ri.Omschrijving, 1, true, false, "", "lightgrey", 60);
                        // Lists the options whose flag is 1, each followed by a space, so Domein
                        // "A;B;C" with answer "1;0;1;" gives "A C ". The length check skips
                        // options beyond the stored flags.
                        String[] _s = Regex.Split(";", _ri.Domein);
                        String[] _bs2 = Regex.Split(";", _ri.AntwoordAndre);
                        String _txtopties = "";
                        for (int _aantal = 0; _aantal <= _s.length - 1; _aantal++) {
                            if (_bs2.length > _aantal && _bs2[_aantal].equals(BA.NumberToString(1))) {
                                _txtopties = _txtopties + _s[_aantal] + " ";
                            }
                        }
                        _c._cel(_txtopties, 1, false, false, "", "lightyellow", 40);
                        _c._regelsluiten();
                        break;
                    }
                    case 2: {
                        _c._regelopen();
                        // With fewer than three columns, the chosen option's text is shown next to
                        // the question. An answer of "-1", which ZetRapportItem stores for an
                        // unanswered single choice, shows no option.
                        if (_o < 3) {
                            _c._tabelopen(true);
                            _c._cel(_ri.Omschrijving, 1, true, false, "", "lightgrey", 60);
                            if (Double.parseDouble(_ri.AntwoordAndre) > -1.0) {
                                String[] _s = Regex.Split(";", _ri.Domein);
                                if (_s.length > Double.parseDouble(_ri.AntwoordAndre)) {
                                    _c._cel(_s[(int) Double.parseDouble(_ri.AntwoordAndre)], _o - 1, false, false, "",
                                            "lightyellow", 40);
                                    _c._regelsluiten();
                                }
                            }
                        } else {
                            // In wider tables each option becomes a narrow empty cell, and only
                            // the cell at the answer's index is coloured: answer 0 is darkgreen, 1
                            // red, 2 darkblue and any higher index Yellow. An answer of "-1"
                            // matches no cell, so the row stays blank.
                            _c._cel(_ri.Omschrijving, 1, true, false, "", "", 70);
                            int _laatste = Regex.Split(";", _ri.Domein).length - 1;
                            for (int _aantal = 0; _aantal <= _laatste; _aantal++) {
                                if (_aantal == Double.parseDouble(_ri.AntwoordAndre)) {
                                    // the chosen column is coloured by its answer
                                    int _keuze = BA.switchObjectToInt(_ri.AntwoordAndre, BA.NumberToString(0),
                                            BA.NumberToString(1), BA.NumberToString(2));
                                    _c._cel("", 1, false, false, "",
                                            _keuze != 0
                                            ? _keuze != 1
                                            ? _keuze != 2 ? "Yellow" : "darkblue" : "red" : "darkgreen",
                                            10);
                                } else {
                                    _c._cel("", 1, false, false, "", "", 10);
                                }
                            }
                            _c._regelsluiten();
                        }
                        break;
                    }
                    case 3: {
                        _c._regelopen();
                        // A heading item spans the current column count, in red on grey.
                        _c._cel(_ri.Omschrijving, _o, false, true, "red", "lightgrey", 100);
                        _c._regelsluiten();
                        break;
                    }
                }
                // A non-empty extra comment adds its own row across the columns, whatever the
                // answer type.
                if (!_ri.ExtraOpmerkingAntwoordAndre.equals("")) {
                    _c._regelopen();
                    _c._cel(_ri.ExtraOpmerkingAntwoordAndre, _o, false, true, "blue", "lightyellow", 95);
                    _c._regelsluiten();
                }
            }
            // Each listed photo whose file exists in the shared folder is loaded small, rotated by
            // the angle from malg, turned into base64 and embedded as an image cell. Names whose
            // file is missing are skipped and get no row.
            if (!_ri.FotosAntwoordAndre.equals("")) {
                String[] _s = Regex.Split("\n", _ri.FotosAntwoordAndre);
                for (int _aantal = 0; _aantal <= _s.length - 1; _aantal++) {
                    if (File.Exists(starter._sharedfolder, _s[_aantal])) {
                        _c._regelopen();
                        CanvasWrapper.BitmapWrapper _b = Common.LoadBitmapSample(starter._sharedfolder, _s[_aantal],
                                Common.DipToCurrent(300), Common.DipToCurrent(150))
                                .Rotate(malg._geeffotodraaihoek(ba, _s[_aantal]));
                        _c._cel(_c._plaatje(malg._geefbase64uitbitmap(ba, _b)), _o, false, false, "", "", 0);
                        _c._regelsluiten();
                    }
                }
            }
        }
        // The last open table is closed, and a separate footer table carries the submitter
        // description and the time text from geefhuidigetijdomschrijving.
        _c._tabelsluiten();
        _c._tabelopen(true);
        _c._regelopen();
        _c._cel("Dit rapport is ingediend door " + starter._gebruikersomschrijving + " op "
                + _geefhuidigetijdomschrijving(), 1, false, true, "White", "Darkblue", 0);
        _c._regelsluiten();
        _c._tabelsluiten();
        _c._htmlvoet();
        // Sending uses the returned string directly. Only the preview path writes the file through
        // _bewaardbestand and, when the file exists, opens it via cerpcom._downshowbestand.
        if (_html) {
            return _c._geefhtmlstring();
        }
        _c._bewaardbestand(_bestandsnaam);
        if (_toontix) {
            if (File.Exists(starter._sharedfolder, _bestandsnaam)) {
                malg._eigenschaptype _ei = new malg._eigenschaptype();
                _ei.Initialize();
                _ei.Naam = _bestandsnaam;
                cerpcom _erp = new cerpcom();
                _erp._initialize(ba);
                _erp._downshowbestand(_ei, false);
            }
        }
        return _c._geefhtmlstring();
    }

    /**
     * Builds the day-month-year and hour:minute text for the report footer. Only the minute is
     * zero-padded: minute 5 becomes "05" while hour 9 stays "9", so times read like 9:05. Day and
     * month are not padded either.
     */
    public String _geefhuidigetijdomschrijving() throws Exception {
        long _tijd = DateTime.getNow();
        String _m = BA.NumberToString(DateTime.GetMinute(_tijd));
        if (_m.length() == 1) {
            _m = "0" + _m;
        }
        return BA.NumberToString(DateTime.GetDayOfMonth(_tijd)) + "-" + BA.NumberToString(DateTime.GetMonth(_tijd))
                + "-" + BA.NumberToString(DateTime.GetYear(_tijd)) + " om "
                + BA.NumberToString(DateTime.GetHour(_tijd)) + ":" + _m;
    }

    /**
     * Reads stored answers into the item using the same Ordernummer and Parentrapport keys that
     * bewaarativeitem writes, so a reopened form shows earlier input. The fill calls this for each
     * item just before building that item's row.
     */
    public String _haalantwoorduitdb(malg._rapportitemtype _ri) throws Exception {
        _ri.Ordernummer = BA.NumberToString(main._huidigeordernummer);
        _ri.Parentrapport = BA.NumberToString(main._huidigeordernummer) + _rapportnaam;
        csql _sql1 = new csql();
        _sql1._initialize(ba);
        _sql1._vulrapportitemantwoorden(_ri);
        return "";
    }

    /**
     * Sets the flags the fill reads and starts the fill. Because the fill is resumable, this
     * returns the instance as soon as the fill reaches its wait for fetched items, before any row
     * exists. The fill gets false as its refresh argument, unlike the pull-to-refresh and wipe
     * paths, which pass true.
     */
    public Object _initialize(BA _ba, int _rpnmr, boolean _alsbestando) throws Exception {
        innerInitialize(_ba);
        _nietalsbestandopslaan = _alsbestando;
        _rapportnummer = _rpnmr;
        _vulrapportscherm(false);
        return this;
    }

    /**
     * A cancelled or failed capture is ignored and nothing is added. The photo name chosen earlier
     * stays in _toegevoegdefotonaam until the next photo button press.
     */
    public String _ion_onactivityresult(int _requestcode, int _resultcode, IntentWrapper _intent, Object[] _extra)
            throws Exception {
        // 100 is the request code used by maakfoto
        if (_resultcode == android.app.Activity.RESULT_OK && _requestcode == 100) {
            _afhandelingfoto();
        }
        return "";
    }

    /**
     * Preview: writes "rapport.html" and opens it. Any error, such as a non-numeric single-choice
     * answer reaching the renderer, is shown in a message box titled "Fout100" and logged, instead
     * of ending the event.
     */
    public String _kijkbutton_click() throws Exception {
        try {
            _geefhtmlrapport(false, "rapport.html", true);
        } catch (Exception e) {
            ba.setLastException(e);
            Common.MsgboxAsync(BA.ObjectToCharSequence(Common.LastException(ba).getObject()),
                    BA.ObjectToCharSequence("Fout100"), ba);
            Common.LogImpl("32228229", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Moves the round location mark on the floor plan while the finger is down or moving (action 0
     * or 2), and reveals the confirm button, gallery button and mark on the first touch. Touching
     * at x = 300 on a 600-wide panel stores 0.5; a 60-wide mark gives a radius of 60 / 600 / 2 =
     * 0.05, and the mark is centred on the touch point.
     */
    public String _locatiepaneel_touch(int _action, float _x, float _y) throws Exception {
        if (_action == 2 || _action == 0) {
            try {
                _okebutton.setVisible(true);
                _gallerijbutton.setVisible(true);
                _lokatielabel.setVisible(true);
                _fotox = _x;
                _fotoy = _y;
                // store the touched position relative to the floor plan size
                _fotox = _x / (double) _locatiepaneel.getWidth();
                _fotoy = _fotoy / (double) _locatiepaneel.getHeight();
                _diameter = _lokatielabel.getWidth() / (double) _locatiepaneel.getWidth() / 2.0;
                _lokatielabel.setLeft((int) (_x - _lokatielabel.getWidth() / 2.0));
                _lokatielabel.setTop((int) (_y - _lokatielabel.getHeight() / 2.0));
                return "";
            } catch (Exception e) {
                ba.setLastException(e);
                Common.LogImpl("32818064", BA.ObjectToString(Common.LastException(ba)), 0);
            }
        }
        return "";
    }

    /**
     * Starts the camera with its output set to the uri that starter._provider gives for
     * _toegevoegdefotonaam, so the picture is written under that name. Request code 100 and event
     * prefix "Ion" bring the result to ion_onactivityresult. If the camera cannot start, a toast
     * is shown and nothing is recorded.
     */
    public String _maakfoto() throws Exception {
        _fotocamera.Initialize("android.media.action.IMAGE_CAPTURE", "");
        Object _uri = starter._provider._getfileuri(_toegevoegdefotonaam);
        _fotocamera.PutExtra("output", _uri);
        try {
            StartActivityForResult _sar = new StartActivityForResult();
            _sar.Initialize("Ion");
            _sar.Start(ba, _fotocamera, 100);
        } catch (Exception e) {
            ba.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Kan camera niet openen."), true);
            Common.LogImpl("31441802", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Confirms the location. The mark is stamped on the plan first, then the photo is named
     * "<AntwoordJanID>-<letter>-<milliseconds>.jpg" (for example "512-C-<time>.jpg"), and only
     * then do the camera start and the overlay close. vullocatiescherm later searches for the
     * "-C-" part to pick the next letter, so the name format and that search must change together.
     */
    public String _okebutton_click() throws Exception {
        malg._rapportitemtype _ri = (malg._rapportitemtype) _okebutton.getTag();
        _plaatslokatieopplattegrond(_ri);
        _toegevoegdefotonaam = _ri.AntwoordJanID + "-" + _lokatielabel.getText() + "-"
                + BA.NumberToString(DateTime.getNow()) + ".jpg";
        _maakfoto();
        _lokpanel.RemoveView();
        return "";
    }

    /**
     * Saves the item's extra comment on each edit; the field's tag is the item that ZetRapportItem
     * set.
     */
    public String _opmerking_textchanged(String _old, String _new) throws Exception {
        EditTextWrapper _he = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                (EditText) Common.Sender(ba));
        malg._rapportitemtype _ri = (malg._rapportitemtype) _he.getTag();
        _ri.ExtraOpmerkingAntwoordAndre = _new;
        _bewaarativeitem(_ri);
        return "";
    }

    /**
     * Burns the current location mark into the item's floor plan file and queues that file for
     * upload. The full plan is copied into a bitmapcreator, and the stored fractions become
     * pixels: on a 2000-pixel-wide plan, fotox 0.5 and radius 0.05 put the mark in a square from
     * 900 to 1100 horizontally. The plan file is overwritten as PNG, so earlier marks stay and new
     * ones are added to them.
     */
    public String _plaatslokatieopplattegrond(malg._rapportitemtype _itm) throws Exception {
        B4XViewWrapper.B4XBitmapWrapper _b = B4XViewWrapper.XUI.LoadBitmap(starter._sharedfolder,
                _itm.AntwoordJanFotosPlattegrond);
        bitmapcreator _bc = new bitmapcreator();
        _bc._initialize(this.ba, (int) _b.getWidth(), (int) _b.getHeight());
        double _straal = _diameter * _b.getWidth();
        float _x1 = (float) (_fotox * _b.getWidth());
        float _y1 = (float) (_fotoy * _b.getHeight());
        B4XCanvas.B4XRect _r = new B4XCanvas.B4XRect();
        _r.Initialize(0.0F, 0.0F, (float) _b.getWidth(), (float) _b.getHeight());
        _bc._drawbitmap(_b, _r, true);
        // draw the location letter on the label and copy it onto the floor plan
        CanvasWrapper _cv = new CanvasWrapper();
        _cv.Initialize(_lokatielabel.getObject());
        // The letter is drawn onto the mark label's own bitmap, centred horizontally with its
        // baseline at 0.7 of the label width, so the label image copied next includes the letter.
        _cv.DrawText(this.ba, BA.ObjectToString(Common.Chr(_chrnumer)), (float) (_lokatielabel.getWidth() / 2.0),
                (float) (_lokatielabel.getWidth() * 0.7), TypefaceWrapper.DEFAULT_BOLD, 20.0F, Colors.Red,
                BA.getEnumFromString(Paint.Align.class, "CENTER"));
        B4XCanvas.B4XRect _re = new B4XCanvas.B4XRect();
        _re.Initialize((float) (_x1 - _straal), (float) (_y1 - _straal), (float) (_x1 + _straal),
                (float) (_y1 + _straal));
        _bc._drawbitmap((B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                (Bitmap) _cv.getBitmap().getObject()), _re, false);
        File.OutputStreamWrapper _out = File.OpenOutput(starter._sharedfolder, _itm.AntwoordJanFotosPlattegrond, false);
        _bc._getbitmap()
                .WriteToStream(_out.getObject(), 100, BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
        _out.Close();
        // The property names the plan file as a "PlattegrondFoto" for the item's answer id, with
        // status "Uploaden" and target "/upload", the same form used for report photos.
        malg._eigenschaptype _bo = malg._nieuweigenschap(this.ba, _itm.AntwoordJanFotosPlattegrond,
                "PlattegrondFoto", "Uploaden", BA.NumberToString(0), "", "", "", "", "", "", _itm.AntwoordJanID,
                "/upload");
        csql _sql1 = new csql();
        _sql1._initialize(this.ba);
        _sql1._bewaareigenschap(_bo);
        return "";
    }

    /**
     * Covers the main page's middle panel with a full-size overlay and loads the "schrmLokatie"
     * layout into it. That layout binds the floor plan panel, the mark label and the buttons used
     * by the touch and button handlers, which vullocatiescherm then fills for the item.
     */
    public String _plaatslokatiescherm(malg._rapportitemtype _itm) throws Exception {
        _lokpanel.Initialize(ba, "");
        b4xpages._mainpage(ba)._middenpannel
                .AddView(_lokpanel.getObject(), 0, 0, b4xpages._mainpage(ba)._middenpannel.getWidth(),
                b4xpages._mainpage(ba)._middenpannel.getHeight());
        _lokpanel.LoadLayout("schrmLokatie", ba);
        _vullocatiescherm(_itm);
        return "";
    }

    /**
     * Camera choice from the photo panel; the name set in fotobutton_click is reused as the
     * capture target.
     */
    public String _selcamerabutton_click() throws Exception {
        _fotopanel.setVisible(false);
        _maakfoto();
        return "";
    }

    /**
     * Gallery choice from the photo panel, which waits for the picker activity; see
     * ResumableSub_selGalerijbutton_Click.
     */
    public void _selgalerijbutton_click() throws Exception {
        new ResumableSub_selGalerijbutton_Click(this).resume(ba, null);
    }

    /**
     * Pull-to-refresh: sets starter's re-upload flag and refills with true as the refresh
     * argument. refreshcompleted is called at once, while the refill carries on after its first
     * wait.
     */
    public String _swipe_refreshrequested() throws Exception {
        starter._verslagenopnieuwuploaden = true;
        _vulrapportscherm(true);
        _swipe._refreshcompleted();
        return "";
    }

    /**
     * Quick answer for a free text field; see ResumableSub_VrijeInvoer_LongClick.
     */
    public void _vrijeinvoer_longclick() throws Exception {
        new ResumableSub_VrijeInvoer_LongClick(this).resume(ba, null);
    }

    /**
     * Saves each edit of a free text answer. This also runs while the fill sets a field's starting
     * text, but bewaarativeitem ignores it then because _isaanhetvullen is set.
     */
    public String _vrijeinvoer_textchanged(String _old, String _new) throws Exception {
        EditTextWrapper _he = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                (EditText) Common.Sender(ba));
        malg._rapportitemtype _ri = (malg._rapportitemtype) _he.getTag();
        _ri.AntwoordAndre = _new;
        _bewaarativeitem(_ri);
        return "";
    }

    /**
     * Redraws a multi-choice list from the item's flags, with an on or off icon per option, and
     * stores the options array as each row's value for the click handler. A list that was never
     * initialized is left alone.
     */
    public String _vullistviewcheck(ListViewWrapper _lv, String[] _opties) throws Exception {
        if (Common.Not(_lv.IsInitialized())) {
            return "";
        }
        malg._rapportitemtype _ri = (malg._rapportitemtype) _lv.getTag();
        _lv.Clear();
        String[] _s = Regex.Split(";", _ri.AntwoordAndre);
        // reset the answers when they no longer match the options
        if (_s.length != _opties.length) {
            _ri.AntwoordAndre = "";
            // For three options and a stored "1;0", the answer is replaced by "0;0;0;", so the
            // stored choices are cleared whenever the flag count and the option count differ.
            for (int _i = 0; _i <= _opties.length - 1; _i++) {
                _ri.AntwoordAndre = _ri.AntwoordAndre + "0;";
            }
            _s = Regex.Split(";", _ri.AntwoordAndre);
        }
        CanvasWrapper.BitmapWrapper _b1 = Common.LoadBitmap(File.getDirAssets(), "actiemeeraan.png");
        CanvasWrapper.BitmapWrapper _b2 = Common.LoadBitmap(File.getDirAssets(), "actiemeeruit.png");
        for (int _i = 0; _i <= _opties.length - 1; _i++) {
            if (_s[_i].equals(BA.NumberToString(1))) {
                _lv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_opties[_i]), BA.ObjectToCharSequence(""),
                        _b1.getObject(), _opties);
            } else {
                _lv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_opties[_i]), BA.ObjectToCharSequence(""),
                        _b2.getObject(), _opties);
            }
        }
        return "";
    }

    /**
     * Redraws a single-choice list, showing the selected icon only on the row whose index text
     * equals the answer; "-1" or an empty answer marks no row. As in the multi-choice list, each
     * row's value is the options array.
     */
    public String _vullistviewcombo(ListViewWrapper _lv, String[] _opties) throws Exception {
        if (Common.Not(_lv.IsInitialized())) {
            return "";
        }
        malg._rapportitemtype _ri = (malg._rapportitemtype) _lv.getTag();
        _lv.Clear();
        CanvasWrapper.BitmapWrapper _b1 = Common.LoadBitmap(File.getDirAssets(), "actieaan.png");
        CanvasWrapper.BitmapWrapper _b2 = Common.LoadBitmap(File.getDirAssets(), "actieuit.png");
        for (int _i = 0; _i <= _opties.length - 1; _i++) {
            if (_ri.AntwoordAndre.equals(BA.NumberToString(_i))) {
                _lv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_opties[_i]), BA.ObjectToCharSequence(""),
                        _b1.getObject(), _opties);
            } else {
                _lv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_opties[_i]), BA.ObjectToCharSequence(""),
                        _b2.getObject(), _opties);
            }
        }
        return "";
    }

    /**
     * Prepares the location overlay for one item. The item is kept as the confirm button's tag for
     * okebutton_click and the gallery flow. The plan is loaded to fit the panel with its aspect
     * ratio kept, and the panel is shrunk to the bitmap's size, so touch fractions measured on the
     * panel match the plan image.
     */
    public String _vullocatiescherm(malg._rapportitemtype _rii) throws Exception {
        malg._zetaccentkleur(ba, _cancelbutton.getObject(), true);
        malg._zetaccentkleur(ba, _okebutton.getObject(), true);
        malg._zetaccentkleur(ba, _gallerijbutton.getObject(), true);
        malg._zetaccentkleur(ba, _lokatielabel.getObject(), true);
        _okebutton.setTag(_rii);
        CanvasWrapper.BitmapWrapper _b = Common.LoadBitmapResize(starter._sharedfolder,
                _rii.AntwoordJanFotosPlattegrond, _locatiepaneel.getWidth(), _locatiepaneel.getHeight(), true);
        _locatiepaneel.setWidth(_b.getWidth());
        _locatiepaneel.setHeight(_b.getHeight());
        BitmapDrawable _bdw = new BitmapDrawable();
        _bdw.Initialize(_b.getObject());
        _locatiepaneel.setBackground(_bdw.getObject());
        ColorDrawable _cd = new ColorDrawable();
        // A transparent drawable with a corner radius of half the label height and a 3-dip red
        // border turns the square label into a red ring.
        _cd.Initialize2(Colors.Transparent, (int) (_lokatielabel.getHeight() / 2.0), Common.DipToCurrent(3), Colors.Red);
        _lokatielabel.setBackground(_cd.getObject());
        _lokatielabel.setTextColor(Colors.Red);
        // find the last letter (A..U) already used in the photo names; the next one marks this location
        int _i;
        for (_i = 85; _i >= 65; _i--) {
            if (_rii.FotosAntwoordAndre.contains("-" + BA.ObjectToString(Common.Chr(_i)) + "-")) {
                break;
            }
        }
        // If the names contain "-A-" and "-C-", the loop stops at 67, so the next letter is D
        // (68). With no letter found, the loop ends at 64 and the first mark is A (65). After U
        // the next code is 86, which is V.
        _chrnumer = _i + 1;
        _lokatielabel.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(_chrnumer))));
        return "";
    }

    /**
     * Starts the fill and returns its wrapper at the first wait, so callers can wait for
     * "complete"; the form is only finished when the resumable reaches its last state.
     */
    public Common.ResumableSubWrapper _vulrapportscherm(boolean _iopdringen) throws Exception {
        ResumableSub_Vulrapportscherm _rsub = new ResumableSub_Vulrapportscherm(this, _iopdringen);
        _rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), _rsub);
    }

    /**
     * Asks for confirmation before wiping all stored answers of the form; see
     * ResumableSub_WisButton_Click.
     */
    public void _wisbutton_click() throws Exception {
        new ResumableSub_WisButton_Click(this).resume(ba, null);
    }

    /**
     * Sends the form. The button stays hidden until the next fill's state 3 shows it again.
     * ERP-bound items are posted and the HTML is built in memory, then mailed when addresses are
     * known. The HTML is also written as <_huidigerapportnaam>.html in the shared folder and
     * uploaded with the order number, file function and archive taken from the #RAPPORTBESTAND
     * item.
     */
    public String _zendbutton_click() throws Exception {
        _zendbutton.setVisible(false);
        _zetitemsinerp();
        String _e = _geefhtmlrapport(true, _rapportnaam, false);
        if (!_mailadressen.equals("")) {
            cerpcom _erp = new cerpcom();
            _erp._initialize(ba);
            // The subject is the report name followed by the order number in brackets, such as
            // "WKB-Kozijnen-order [1234]".
            _erp._zendemail(starter._gebruikersomschrijving, starter._emailgebruiker, _mailadressen, "",
                    _huidigerapportnaam + " [" + BA.NumberToString(main._huidigeordernummer) + "]", _e, "");
        }
        String _bestand = _huidigerapportnaam + ".html";
        File.WriteString(starter._sharedfolder, _bestand, _e);
        cerpcom _b = new cerpcom();
        _b._initialize(ba);
        _b._uploadbestand(_bestand, BA.NumberToString(main._huidigeordernummer), _bestandsfunctie, _bestandsarfief,
                true);
        return "";
    }

    /**
     * Posts each ERP-bound item's answer to the ERP. A help line starting with UPURL gives the
     * path after the API base url. A line starting with UPXML gives a template whose #ORDERNUMMER#
     * and #WAARDE# are filled in, so "UPXML=<v>#WAARDE#</v>" with answer "12" posts "<v>12</v>".
     * When several lines match, the last one wins.
     */
    public String _zetitemsinerp() throws Exception {
        BA.IterableList _items = _actuelerapportitems;
        int _aantalitems = _items.getSize();
        for (int _n = 0; _n < _aantalitems; _n++) {
            malg._rapportitemtype _ri = (malg._rapportitemtype) _items.Get(_n);
            if (_ri.ERPitem) {
                // the help text holds the upload url and the xml template for this item
                String[] _g = Regex.Split("\n", _ri.Helptekst);
                cerpcom _erp = new cerpcom();
                _erp._initialize(ba);
                String _xml = "";
                String _url = "";
                for (int _i = 0; _i <= _g.length - 1; _i++) {
                    String _str = _g[_i];
                    if (_str.startsWith("UPURL")) {
                        _url = _erp._hardemanapiurl + _str.replace("UPURL=", "");
                    }
                    if (_str.startsWith("UPXML")) {
                        _xml = _str.replace("UPXML=", "")
                                .replace("#ORDERNUMMER#", BA.NumberToString(main._huidigeordernummer))
                                .replace("#WAARDE#", _ri.AntwoordAndre);
                    }
                }
                _erp._poststringtourl(_xml, _url);
            }
        }
        return "";
    }

    /**
     * Builds one item's row and returns a wrapper that the fill waits on with "complete", so rows
     * are added to the list in item order.
     */
    public Common.ResumableSubWrapper _zetrapportitem(malg._rapportitemtype _iitem) throws Exception {
        ResumableSub_ZetRapportItem _rsub = new ResumableSub_ZetRapportItem(this, _iitem);
        _rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), _rsub);
    }

    /**
     * Handles only the page-created event here and returns SubNotFound for every other name. The
     * sender is stored first so that Common.Sender works inside the called method.
     */
    @Override
    public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
        BA.senderHolder.set(_sender);
        if (BA.fastSubCompare(_sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) _args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    // event target for Wait For "complete"
    public void _complete(List _list) throws Exception {}

    // event target for Wait For "msgbox_result"
    public void _msgbox_result(int _result) throws Exception {}

    /**
     * Deletes one photo after confirmation. From the long-pressed thumbnail it climbs through the
     * parent panel to the strip and its item. The item's answer id decides whether the dialog
     * mentions that internet is needed and whether the server copy is removed too. Each wait saves
     * the next state and returns, and resume is called again with the dialog's result.
     */
    public static class ResumableSub_FotoPanel_LongClick extends BA.ResumableSub {
        PanelWrapper _pan = null;
        String _gekozenfoto = "";
        PanelWrapper _ppanel = null;
        HorizontalScrollViewWrapper _hsv = null;
        malg._rapportitemtype _rpi = null;
        String _antwoordnummer = "";
        String _messagetekst = "";
        String _wissentekst = "";
        int _result = 0;
        malg._rapportitemtype _iitem = null;
        String _fotostring = "";
        csql _wissql = null;
        cerpcom _werp = null;
        crapport parent;

        public ResumableSub_FotoPanel_LongClick(crapport parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            _pan = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                    (ViewGroup) Common.Sender(ba));
                            _gekozenfoto = BA.ObjectToString(_pan.getTag());
                            _ppanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                    (ViewGroup) _pan.getParent());
                            _hsv = (HorizontalScrollViewWrapper) AbsObjectWrapper.ConvertToWrapper(new HorizontalScrollViewWrapper(),
                                    (HorizontalScrollView) _ppanel.getParent());
                            _rpi = (malg._rapportitemtype) _hsv.getTag();
                            _antwoordnummer = _rpi.AntwoordJanID;
                            _messagetekst = "Foto " + _gekozenfoto + " uit antwoord " + _antwoordnummer + " wissen ?";
                            _wissentekst = "Wissen? (Internet nodig)";
                            break;
                        case 1:
                            state = 4;
                            // Without an answer id, the shorter question without the internet note
                            // is used.
                            if (_antwoordnummer.equals("")) {
                                state = 3;
                            }
                            break;
                        case 3:
                            state = 4;
                            _messagetekst = "Foto " + _gekozenfoto + " wissen ?";
                            _wissentekst = "Wissen?";
                            break;
                        case 4:
                            // The dialog is shown under a catch state: if showing it throws, state
                            // 8 logs the error and the flow still goes on to wait for the dialog
                            // result.
                            catchState = 8;
                            state = 6;
                            break;
                        case 6:
                            state = 9;
                            catchState = 8;
                            // The tapped photo itself is loaded as the dialog icon. "Nee" is the
                            // negative button and "Cancel" the middle one, and only "Ja" deletes.
                            Common.Msgbox2Async(BA.ObjectToCharSequence(_wissentekst),
                                    BA.ObjectToCharSequence(_messagetekst), "Ja", "Cancel", "Nee",
                                    Common.LoadBitmap(starter._sharedfolder, _gekozenfoto), ba, false);
                            break;
                        case 8:
                            state = 9;
                            catchState = 0;
                            Common.LogImpl("32162706", BA.ObjectToString(Common.LastException(ba)), 0);
                            break;
                        case 9:
                            state = 10;
                            catchState = 0;
                            Common.WaitFor("msgbox_result", ba, this, null);
                            state = 18;
                            return;
                        case 10:
                            state = 17;
                            if (_result == DialogResponse.POSITIVE) {
                                state = 12;
                            }
                            break;
                        case 12:
                            state = 13;
                            _iitem = (malg._rapportitemtype) _hsv.getTag();
                            _fotostring = _iitem.FotosAntwoordAndre;
                            // The name is removed once with its trailing newline and then once
                            // bare, which covers a last entry stored without a newline.
                            _fotostring = _fotostring.replace(_gekozenfoto + "\n", "");
                            _fotostring = _fotostring.replace(_gekozenfoto, "");
                            _iitem.FotosAntwoordAndre = _fotostring;
                            _iitem.UploadStatus = "TeUploaden";
                            // The item is saved, the thumbnail is removed from the strip, and the
                            // local pending property with this name is dropped, whether or not the
                            // server can be reached.
                            parent._bewaarativeitem(_iitem);
                            _pan.RemoveView();
                            _wissql = new csql();
                            _wissql._initialize(ba);
                            _wissql._verwijderdeigenschapopnaam(_gekozenfoto);
                            break;
                        case 13:
                            state = 16;
                            // Only items with an answer id also ask the ERP to delete its copy of
                            // the photo.
                            if (!_antwoordnummer.equals("")) {
                                state = 15;
                            }
                            break;
                        case 15:
                            state = 16;
                            _werp = new cerpcom();
                            _werp._initialize(ba);
                            _werp._wisrapportfoto(_gekozenfoto, _antwoordnummer);
                            break;
                        case 16:
                            state = 17;
                            break;
                        case 17:
                            state = -1;
                            break;
                        case 18:
                            state = 10;
                            // Entry point after the dialog: its response arrives as the first
                            // result element and is read before the positive check in state 10.
                            _result = (Integer) result[0];
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Gallery pick from the location overlay. It stamps the mark on the plan and names the photo
     * as okebutton_click does, passes the name and a "Rapport" target to the ccontent activity
     * through starter fields, and clears the loaded flag. It then sleeps 10 ms at a time until
     * that activity sets starter._fotoingeladen, and only then adds the photo to the strip and
     * closes the overlay.
     */
    public static class ResumableSub_gallerijButton_Click extends BA.ResumableSub {
        malg._rapportitemtype _ri = null;
        crapport parent;

        public ResumableSub_gallerijButton_Click(crapport parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _ri = (malg._rapportitemtype) parent._okebutton.getTag();
                        parent._plaatslokatieopplattegrond(_ri);
                        parent._toegevoegdefotonaam = _ri.AntwoordJanID + "-" + parent._lokatielabel.getText() + "-"
                                + BA.NumberToString(DateTime.getNow()) + ".jpg";
                        starter._rapportfotonaam = parent._toegevoegdefotonaam;
                        starter._fotoplaats = "Rapport";
                        starter._fotoingeladen = false;
                        Common.StartActivity(ba, ccontent.getObject());
                        break;
                    case 1:
                        state = 4;
                        // wait until the gallery activity has delivered the photo
                        if (!starter._fotoingeladen) {
                            state = 3;
                        }
                        break;
                    case 3:
                        // Sleep hands control back to the message loop; when resume is called
                        // again, state 5 loops back to the flag check.
                        Common.Sleep(ba, this, 10);
                        state = 5;
                        return;
                    case 4:
                        state = -1;
                        parent._afhandelingfoto();
                        parent._lokpanel.RemoveView();
                        break;
                    case 5:
                        state = 1;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Gallery pick from the photo choice panel, using the name chosen in fotobutton_click. It
     * hands the name to ccontent through starter fields and polls the same loaded flag every 10 ms
     * before adding the photo. No floor plan or overlay is involved.
     */
    public static class ResumableSub_selGalerijbutton_Click extends BA.ResumableSub {
        crapport parent;

        public ResumableSub_selGalerijbutton_Click(crapport parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        parent._fotopanel.setVisible(false);
                        starter._rapportfotonaam = parent._toegevoegdefotonaam;
                        starter._fotoplaats = "Rapport";
                        starter._fotoingeladen = false;
                        Common.StartActivity(ba, ccontent.getObject());
                        break;
                    case 1:
                        state = 4;
                        // wait until the gallery activity has delivered the photo
                        if (!starter._fotoingeladen) {
                            state = 3;
                        }
                        break;
                    case 3:
                        Common.Sleep(ba, this, 10);
                        state = 5;
                        return;
                    case 4:
                        state = -1;
                        parent._afhandelingfoto();
                        break;
                    case 5:
                        state = 1;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * A long-press on a free text field offers quick answers: the positive button writes "Ja", the
     * negative button (labelled "NVT") writes "NVT", and Cancel leaves the text as it is. Setting
     * the text raises the text-changed event, which saves the answer just like typed input.
     */
    public static class ResumableSub_VrijeInvoer_LongClick extends BA.ResumableSub {
        EditTextWrapper _s = null;
        int _result = 0;
        crapport parent;

        public ResumableSub_VrijeInvoer_LongClick(crapport parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _s = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                                (EditText) Common.Sender(ba));
                        // No icon is shown, because this bitmap wrapper holds null.
                        CanvasWrapper.BitmapWrapper _geenicoon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                (Bitmap) Common.Null);
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Kies onderstaande tekst"),
                                BA.ObjectToCharSequence("Snelinvullen"), "Ja", "Cancel", "NVT", _geenicoon, ba, false);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 8;
                        return;
                    case 1:
                        state = 4;
                        if (_result == DialogResponse.POSITIVE) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        _s.setText(BA.ObjectToCharSequence("Ja"));
                        break;
                    case 4:
                        state = 7;
                        if (_result == DialogResponse.NEGATIVE) {
                            state = 6;
                        }
                        break;
                    case 6:
                        state = 7;
                        _s.setText(BA.ObjectToCharSequence("NVT"));
                        break;
                    case 7:
                        state = -1;
                        break;
                    case 8:
                        state = 1;
                        _result = (Integer) result[0];
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Fills the whole report screen. It sets the fill flag, loads the "schrmrapport" layout, and
     * picks the title, file name and WKB mode from the report number. It then fetches the items,
     * and for each one restores stored answers and waits for its row, reading the #MAIL,
     * #GEBRUIKERS and #RAPPORTBESTAND markers on the way. It ends with a spacer, the
     * pull-to-refresh setup and clearing the fill flag. States 136 and 137 step through the items,
     * while 139/140 and 141/142 are counted loops.
     */
    public static class ResumableSub_Vulrapportscherm extends BA.ResumableSub {
        /**
         * Loop state for the item walk is kept in fields because the walk pauses at each row's
         * wait.
         */
        BA.IterableList group155;
        int groupLen155;
        int index155;
        int limit165;
        int limit179;
        int step165;
        int step179;
        cerpcom _erp = null;
        List _rapportitems = null;
        malg._rapportitemtype _ri = null;
        boolean _rb = false;
        boolean _magrapport = false;
        String[] _huidigegebruiker = null;
        String[] _gsgebruikers = null;
        int _i = 0;
        String[] _bestandeigenschappen = null;
        PanelWrapper _loospanel = null;
        B4XViewWrapper _pulltorefreshpanel = null;
        crapport parent;
        boolean _iopdringen;

        public ResumableSub_Vulrapportscherm(crapport parent, boolean _iopdringen) {
            this.parent = parent;
            this._iopdringen = _iopdringen;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        parent._isaanhetvullen = true;
                        parent._opdringen = _iopdringen;
                        break;
                    case 1:
                        state = 4;
                        // The send button only holds a view after a layout load has bound it. On
                        // the first fill of an instance it is therefore skipped; on later fills it
                        // is shown again after zendbutton_click hid it.
                        if (parent._zendbutton.IsInitialized()) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        parent._zendbutton.setVisible(true);
                        break;
                    case 4:
                        state = 5;
                        // The wait indicator is turned on and the middle panel is rebuilt from
                        // "schrmrapport", which binds this class's list, buttons and bottom panel.
                        // The header gets a default title that the number-specific states may
                        // replace.
                        malg._wachten(ba, true);
                        b4xpages._mainpage(ba)._middenpannel.RemoveAllViews();
                        b4xpages._mainpage(ba)._middenpannel.LoadLayout("schrmrapport", ba);
                        parent._hoofdclview._asview().setColor(Colors.RGB(100, 100, 100));
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("VGM rapport | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        break;
                    case 5:
                        // the report number selects title and file name
                        state = 78;
                        switch (parent._rapportnummer) {
                            case 20:
                                state = 7;
                                break;
                            case 21:
                                state = 9;
                                break;
                            case 22:
                                state = 11;
                                break;
                            case 23:
                                state = 13;
                                break;
                            case 24:
                                state = 21;
                                break;
                            case 25:
                                state = 23;
                                break;
                            case 26:
                                state = 25;
                                break;
                            case 27:
                                state = 27;
                                break;
                            case 28:
                                state = 29;
                                break;
                            case 29:
                                state = 31;
                                break;
                            case 30:
                                state = 33;
                                break;
                            case 31:
                                state = 35;
                                break;
                            case 32:
                                state = 37;
                                break;
                            case 33:
                                state = 39;
                                break;
                            case 34:
                                state = 41;
                                break;
                            case 35:
                                state = 43;
                                break;
                            case 36:
                                state = 45;
                                break;
                            case 37:
                                state = 47;
                                break;
                            case 38:
                                state = 49;
                                break;
                            case 39:
                                state = 51;
                                break;
                            case 40:
                                state = 53;
                                break;
                            case 41:
                                state = 55;
                                break;
                            case 42:
                                state = 57;
                                break;
                            case 43:
                                state = 59;
                                break;
                            case 44:
                                state = 61;
                                break;
                            case 45:
                                state = 63;
                                break;
                            case 46:
                                state = 65;
                                break;
                            case 47:
                                state = 67;
                                break;
                            case 48:
                                state = 69;
                                break;
                            case 49:
                                state = 77;
                                break;
                            // Unlisted numbers go straight to state 78, keeping the default title
                            // and whatever report name was set before.
                            default:
                                break;
                        }
                        break;
                    case 7:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("VGM rapport | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "vgmrapport-order";
                        break;
                    case 9:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("Inmeet rapport | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "inmeet-rapport-order";
                        break;
                    case 11:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("Checklist LMRA | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "Checklist LMRA-order";
                        break;
                    case 13:
                        state = 14;
                        break;
                    case 14:
                        state = 19;
                        // Report 23 has two variants. As a general notice it overwrites the global
                        // order number with 77778, and that number then also keys every stored
                        // answer and upload; otherwise the name includes the real order number.
                        if (parent._nietalsbestandopslaan) {
                            state = 16;
                            break;
                        }
                        state = 18;
                        break;
                    case 16:
                        state = 19;
                        parent._huidigerapportnaam = "Algemeen risico melding";
                        b4xpages._mainpage(ba)._hoofdinglabel
                                .setText(BA.ObjectToCharSequence("Algemene risicomelding"));
                        main._huidigeordernummer = (int) Double.parseDouble("77778");
                        break;
                    case 18:
                        state = 19;
                        parent._huidigerapportnaam = "Risico melding order "
                                + BA.NumberToString(main._huidigeordernummer);
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("Risico | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        break;
                    case 19:
                        state = 78;
                        break;
                    case 21:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("WKB-ontgraven | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "WKB-ontgraven-order";
                        parent._wkbrapport = true;
                        break;
                    case 23:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("WKB-Gondverbetering | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "WKB-grondverbetering-order";
                        parent._wkbrapport = true;
                        break;
                    case 25:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("WKB-Gronddruk | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "WKB-Gronddruk-order";
                        parent._wkbrapport = true;
                        break;
                    case 27:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("WKB-Prefab palen | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "WKB-Prefab palen-order";
                        parent._wkbrapport = true;
                        break;
                    case 29:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("WKB-Stroken fundering | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "WKB-stroken fundering-order";
                        parent._wkbrapport = true;
                        break;
                    case 31:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("WKB-Onderheide ringbalk | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "WKB-onderheide ringbalk-order";
                        parent._wkbrapport = true;
                        break;
                    case 33:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("WKB-Staalconstructie | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "WKB-Staalconstructie-order";
                        parent._wkbrapport = true;
                        break;
                    case 35:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("WKB-Prefab verdiepingsvloer | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "WKB-Prefab verdiepingsvloer-order";
                        parent._wkbrapport = true;
                        break;
                    case 37:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("WKB-Dakplaten platdak | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "WKB-Dakplaten platdak-order";
                        parent._wkbrapport = true;
                        break;
                    case 39:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("WKB-Dakpanelen schruindak | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "WKB-Dakpanelen schuindak-order";
                        parent._wkbrapport = true;
                        break;
                    case 41:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("WKB-Gevelpanelen | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "WKB-Gevelpanelen-order";
                        parent._wkbrapport = true;
                        break;
                    case 43:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("WKB-Kozijnen | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "WKB-Kozijnen-order";
                        parent._wkbrapport = true;
                        break;
                    case 45:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("WKB-Riolering | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "WKB-Riolereing-order";
                        parent._wkbrapport = true;
                        break;
                    case 47:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("WKB-Monolitisch vloer | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "WKB-Monolitisch -Trappenvloer-order";
                        parent._wkbrapport = true;
                        break;
                    case 49:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("WKB-Trappen | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "WKB-Monolitisch vloer-order";
                        parent._wkbrapport = true;
                        break;
                    case 51:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("WKB-Gevel overig | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "WKB-Gevel overig-order";
                        parent._wkbrapport = true;
                        break;
                    case 53:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("WKB-Meterkast | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "WKB-Meterkast-order";
                        parent._wkbrapport = true;
                        break;
                    case 55:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("WKB-Elektra | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "WKB-Elektra-order";
                        parent._wkbrapport = true;
                        break;
                    case 57:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("WKB-Waterleiding | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "WKB-Waterleiding-order";
                        parent._wkbrapport = true;
                        break;
                    case 59:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("WKB-Verwarming | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "WKB-Verwarming-order";
                        parent._wkbrapport = true;
                        break;
                    case 61:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("WKB-Ventilatie | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "WKB-Ventilatie-order";
                        parent._wkbrapport = true;
                        break;
                    case 63:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("WKB-Brand woningen | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "WKB-Brand woningen-order";
                        parent._wkbrapport = true;
                        break;
                    case 65:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("WKB-Brand utiliteit | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "WKB-Brand utiliteit-order";
                        parent._wkbrapport = true;
                        break;
                    case 67:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("WKB-Eindcontrole | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "WKB-Eindcontrole-order";
                        parent._wkbrapport = true;
                        break;
                    case 69:
                        state = 70;
                        break;
                    case 70:
                        state = 75;
                        // Report 48 follows the same two variants as report 23, with "Wensen" as
                        // its name.
                        if (parent._nietalsbestandopslaan) {
                            state = 72;
                            break;
                        }
                        state = 74;
                        break;
                    case 72:
                        state = 75;
                        parent._huidigerapportnaam = "Wensen";
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("Wensen"));
                        main._huidigeordernummer = (int) Double.parseDouble("77778");
                        break;
                    case 74:
                        state = 75;
                        parent._huidigerapportnaam = "Wensen voor order "
                                + BA.NumberToString(main._huidigeordernummer);
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("Wensen | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        break;
                    case 75:
                        state = 78;
                        break;
                    case 77:
                        state = 78;
                        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("Adreswijziging | "
                                + BA.NumberToString(main._huidigeordernummer)));
                        parent._huidigerapportnaam = "Adreswijziging-order ";
                        break;
                    case 78:
                        state = 79;
                        // Shared by all reports: the buttons and bottom panel get the accent
                        // colour of the current mode, and a fresh cerpcom and an empty item list
                        // are prepared for the fetch.
                        malg._zetaccentkleur(ba, parent._kijkbutton.getObject(), true);
                        malg._zetaccentkleur(ba, parent._zendbutton.getObject(), true);
                        malg._zetaccentkleur(ba, parent._wisbutton.getObject(), true);
                        malg._zetaccentkleur(ba, parent._selcamerabutton.getObject(), true);
                        malg._zetaccentkleur(ba, parent._selgalerijbutton.getObject(), true);
                        parent._onderpanel.setColor((int) BA.ObjectToNumber(main._accentkleur.Get(main._modus)));
                        _erp = new cerpcom();
                        _erp._initialize(ba);
                        _rapportitems = new List();
                        _rapportitems.Initialize();
                        break;
                    case 79:
                        state = 84;
                        // WKB reports fetch the items for this order and report number; others
                        // fetch by report number only. Both pass the refresh argument and resume
                        // at 134 or 135 with the list as the first result.
                        if (parent._wkbrapport) {
                            state = 81;
                            break;
                        }
                        state = 83;
                        break;
                    case 81:
                        state = 84;
                        Common.WaitFor("complete", ba, this,
                                _erp._geefrapportitemsvanorder(BA.NumberToString(main._huidigeordernummer),
                                parent._rapportnummer, _iopdringen));
                        state = 134;
                        return;
                    case 83:
                        state = 84;
                        Common.WaitFor("complete", ba, this,
                                _erp._geefrapportitems(parent._rapportnummer, _iopdringen));
                        state = 135;
                        return;
                    case 84:
                        state = 85;
                        // The list is published only after the fetch, so from here on the handlers
                        // that walk _actuelerapportitems see the new items.
                        parent._actuelerapportitems = _rapportitems;
                        break;
                    case 85:
                        group155 = parent._actuelerapportitems;
                        index155 = 0;
                        groupLen155 = group155.getSize();
                        state = 136;
                        break;
                    case 87:
                        state = 88;
                        // Stored answers are loaded into the item before its row is built, so
                        // fields and lists start with them, and waiting on each row keeps the rows
                        // in list order.
                        parent._haalantwoorduitdb(_ri);
                        Common.WaitFor("complete", ba, this, parent._zetrapportitem(_ri));
                        state = 138;
                        return;
                    case 88:
                        state = 91;
                        // For a #MAIL item, the help text is the address list that
                        // zendbutton_click mails to.
                        if (_ri.Omschrijving.trim().equals("#MAIL")) {
                            state = 90;
                        }
                        break;
                    case 90:
                        state = 91;
                        parent._mailadressen = _ri.Helptekst;
                        break;
                    case 91:
                        state = 107;
                        if (_ri.Omschrijving.trim().equals("#GEBRUIKERS")) {
                            state = 93;
                        }
                        break;
                    case 93:
                        state = 94;
                        // For #GEBRUIKERS, the user name is cut at the first "(" and compared,
                        // trimmed and lower-cased, with each ";" entry of the help text, so "User1
                        // (team)" matches an entry " user1". Without a match, the middle panel is
                        // emptied and a message is shown, although the walk continues.
                        _magrapport = false;
                        _huidigegebruiker = Regex.Split("#", starter._gebruikersnaam.replace("(", "#"));
                        _gsgebruikers = Regex.Split(";", _ri.Helptekst.trim());
                        break;
                    case 94:
                        step165 = 1;
                        limit165 = _gsgebruikers.length - 1;
                        _i = 0;
                        state = 139;
                        break;
                    case 96:
                        state = 97;
                        break;
                    case 97:
                        state = 102;
                        if (_gsgebruikers[_i].toLowerCase().trim().equals(_huidigegebruiker[0].toLowerCase().trim())) {
                            state = 99;
                            break;
                        }
                        state = 101;
                        break;
                    case 99:
                        state = 102;
                        _magrapport = true;
                        break;
                    case 101:
                        state = 102;
                        break;
                    case 102:
                        state = 140;
                        break;
                    case 103:
                        state = 106;
                        if (Common.Not(_magrapport)) {
                            state = 105;
                        }
                        break;
                    case 105:
                        state = 106;
                        b4xpages._mainpage(ba)._middenpannel.RemoveAllViews();
                        Common.MsgboxAsync(BA.ObjectToCharSequence("U heeft helaas geen recht op dit rapport"),
                                BA.ObjectToCharSequence("Informatie"), ba);
                        break;
                    case 106:
                        state = 107;
                        break;
                    case 107:
                        state = 132;
                        if (_ri.Omschrijving.trim().equals("#RAPPORTBESTAND")) {
                            state = 109;
                        }
                        break;
                    case 109:
                        state = 110;
                        // For #RAPPORTBESTAND, each help line is checked for PAD=, FUNCTIE= and
                        // ARCHIEF=. "PAD=/orders/#ORDERNUMMER#" on order 1234 gives
                        // "/orders/1234", and "FUNCTIE= 4" gives 4. A FUNCTIE value that is not a
                        // number throws out of the fill.
                        _bestandeigenschappen = Regex.Split("\n", _ri.Helptekst.trim());
                        break;
                    case 110:
                        step179 = 1;
                        limit179 = _bestandeigenschappen.length - 1;
                        _i = 0;
                        state = 141;
                        break;
                    case 112:
                        state = 113;
                        break;
                    case 113:
                        state = 118;
                        if (_bestandeigenschappen[_i].startsWith("PAD")) {
                            state = 115;
                        }
                        break;
                    case 115:
                        state = 118;
                        parent._bestandspad = _bestandeigenschappen[_i].replace("PAD=", "").trim()
                                .replace("#ORDERNUMMER#", BA.NumberToString(main._huidigeordernummer));
                        break;
                    case 118:
                        state = 119;
                        break;
                    case 119:
                        state = 124;
                        if (_bestandeigenschappen[_i].startsWith("FUNCTIE")) {
                            state = 121;
                        }
                        break;
                    case 121:
                        state = 124;
                        parent._bestandsfunctie = (int) Double.parseDouble(_bestandeigenschappen[_i]
                                .replace("FUNCTIE=", "").trim());
                        break;
                    case 124:
                        state = 125;
                        break;
                    case 125:
                        state = 130;
                        if (_bestandeigenschappen[_i].startsWith("ARCHIEF")) {
                            state = 127;
                        }
                        break;
                    case 127:
                        state = 130;
                        parent._bestandsarfief = _bestandeigenschappen[_i].replace("ARCHIEF=", "").trim();
                        break;
                    case 130:
                        state = 142;
                        break;
                    case 131:
                        state = 132;
                        break;
                    case 132:
                        state = 137;
                        break;
                    case 133:
                        state = -1;
                        // After the last item, a blank panel half the screen tall is appended so
                        // the last rows can scroll up. The wait indicator then goes off, swipe
                        // handling with a pull-to-refresh panel of main._swiphoogte height is
                        // attached, and the fill flag is cleared before true is returned.
                        _loospanel = new PanelWrapper();
                        _loospanel.Initialize(ba, "");
                        _loospanel.setHeight(Common.PerYToCurrent(50.0F, ba));
                        malg._zetpanelopclview(ba, parent._hoofdclview, _loospanel, parent._xui);
                        malg._wachten(ba, false);
                        parent._swipe._initialize(ba, parent._hoofdclview, parent, "Swipe");
                        _pulltorefreshpanel = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        _pulltorefreshpanel.SetLayoutAnimated(0, 0, 0, Common.PerXToCurrent(100.0F, ba),
                                (int) main._swiphoogte);
                        _pulltorefreshpanel.LoadLayout("PullToRefresh", ba);
                        parent._swipe._setpulltorefreshpanel(_pulltorefreshpanel);
                        parent._isaanhetvullen = false;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 134:
                        state = 84;
                        _rapportitems = (List) result[0];
                        // Only the WKB path hides the bottom panel after its fetch.
                        parent._onderpanel.setVisible(false);
                        break;
                    case 135:
                        state = 84;
                        _rapportitems = (List) result[0];
                        break;
                    case 136:
                        state = 133;
                        // Once the index reaches the item count, the walk goes to the closing
                        // state 133.
                        if (index155 < groupLen155) {
                            state = 87;
                            _ri = (malg._rapportitemtype) group155.Get(index155);
                        }
                        break;
                    case 137:
                        state = 136;
                        index155++;
                        break;
                    case 138:
                        state = 88;
                        // The row's result is read, but the walk goes on to the marker checks
                        // whatever its value.
                        _rb = (Boolean) result[0];
                        break;
                    case 139:
                        state = 103;
                        // Loop test for a step of 1: it runs while _i is at most the last index,
                        // then moves on to the permission check in state 103.
                        if (step165 > 0 && _i <= limit165 || step165 < 0 && _i >= limit165) {
                            state = 96;
                        }
                        break;
                    case 140:
                        state = 139;
                        _i += step165;
                        break;
                    case 141:
                        state = 131;
                        if (step179 > 0 && _i <= limit179 || step179 < 0 && _i >= limit179) {
                            state = 112;
                        }
                        break;
                    case 142:
                        state = 141;
                        _i += step179;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Wipes every stored answer of the form after a Ja/Nee dialog, using the same order number and
     * Parentrapport key as bewaarativeitem, then refills the screen with true as the refresh
     * argument. Any response other than Ja skips straight to the end.
     */
    public static class ResumableSub_WisButton_Click extends BA.ResumableSub {
        BA.IterableList group6;
        int groupLen6;
        int index6;
        int _result = 0;
        csql _s = null;
        malg._rapportitemtype _iitem = null;
        crapport parent;

        public ResumableSub_WisButton_Click(crapport parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Rappport wissen?"),
                                BA.ObjectToCharSequence("Wissen"), "Ja", "", "Nee",
                                Common.LoadBitmap(File.getDirAssets(), "wis.png"), ba, true);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 9;
                        return;
                    case 1:
                        state = 8;
                        if (_result == DialogResponse.POSITIVE) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        _s = new csql();
                        _s._initialize(ba);
                        break;
                    case 4:
                        group6 = parent._actuelerapportitems;
                        index6 = 0;
                        groupLen6 = group6.getSize();
                        state = 10;
                        break;
                    case 6:
                        state = 11;
                        _iitem.Ordernummer = BA.NumberToString(main._huidigeordernummer);
                        _iitem.Parentrapport = BA.NumberToString(main._huidigeordernummer) + parent._rapportnaam;
                        // The keys are stamped on each item before the delete so that csql matches
                        // the rows saved for this order and form.
                        _s._wisrapportitem(_iitem);
                        break;
                    case 7:
                        state = 8;
                        parent._vulrapportscherm(true);
                        break;
                    case 8:
                        state = -1;
                        break;
                    case 9:
                        state = 1;
                        _result = (Integer) result[0];
                        break;
                    case 10:
                        state = 7;
                        if (index6 < groupLen6) {
                            state = 6;
                            _iitem = (malg._rapportitemtype) group6.Get(index6);
                        }
                        break;
                    case 11:
                        state = 10;
                        index6++;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds one item's panel in the main list. _y is the running top offset: it starts at 10 dip,
     * grows with each added view, and the panel height follows it. Markers other than #NOTITIE
     * produce no panel. Other items get a description, an input view chosen by type, and an
     * optional photo strip and comment field; ERP items without an answer are first filled from an
     * XML download.
     */
    public static class ResumableSub_ZetRapportItem extends BA.ResumableSub {
        int limit159;
        int limit44;
        int limit97;
        int step159;
        int step44;
        int step97;
        long _y = 0L;
        PanelWrapper _p = null;
        ColorDrawable _ag = null;
        LabelWrapper _notitielabel = null;
        int _kleurnummer = 0;
        String _uitvul = "";
        double _xoms = 0.0;
        LabelWrapper _codelabel = null;
        ColorDrawable _agcl = null;
        LabelWrapper _omschrijvinglabel = null;
        String[] _gshelptekst = null;
        String _downurl = "";
        String _downnode = "";
        int _i = 0;
        String _str = "";
        cerpcom _e = null;
        cxmldocument _retxml = null;
        String[] _keuzes = null;
        ListViewWrapper _lv = null;
        int _teller = 0;
        EditTextWrapper _tf = null;
        String _th = "";
        ButtonWrapper _fotobutton = null;
        HorizontalScrollViewWrapper _hsv = null;
        String[] _fotos = null;
        PanelWrapper _fp = null;
        malg._eigenschaptype _besteigenschap = null;
        cerpcom _erp = null;
        boolean _r = false;
        CanvasWrapper.BitmapWrapper _nwbitmap = null;
        BitmapDrawable _pag = null;
        int _aantalfotos = 0;
        long _x = 0L;
        String[] _helpdomijn = null;
        String _hinttekst = "";
        crapport parent;
        malg._rapportitemtype _iitem;

        public ResumableSub_ZetRapportItem(crapport parent, malg._rapportitemtype _iitem) {
            this.parent = parent;
            this._iitem = _iitem;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _y = Common.DipToCurrent(10);
                        _p = new PanelWrapper();
                        _p.Initialize(ba, "");
                        _p.setTag(_iitem);
                        _ag = new ColorDrawable();
                        _ag.Initialize((int) BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus)),
                                Common.DipToCurrent(10));
                        _p.setBackground(_ag.getObject());
                        break;
                    case 1:
                        state = 4;
                        // #NOTITIE items show their help text as a note and are added to the list
                        // straight away; the check below then ends every # item with true.
                        if (_iitem.Omschrijving.contains("#NOTITIE")) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        _notitielabel = malg._gridlabel(ba, 24, _iitem.Helptekst, 1,
                                parent._hoofdclview._asview().getWidth(), "");
                        _p.AddView(_notitielabel.getObject(), Common.DipToCurrent(12), (int) _y,
                                parent._hoofdclview._asview().getWidth() - Common.DipToCurrent(24),
                                _notitielabel.getHeight());
                        _y += (long) _notitielabel.getHeight();
                        _p.setHeight((int) (_y + Common.DipToCurrent(12)));
                        malg._zetpanelopclview(ba, parent._hoofdclview, _p, parent._xui);
                        break;
                    case 4:
                        state = 9;
                        if (_iitem.Omschrijving.startsWith("#")) {
                            state = 6;
                        }
                        break;
                    case 6:
                        state = 9;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 9:
                        state = 10;
                        _kleurnummer = 1;
                        _uitvul = "";
                        break;
                    case 10:
                        state = 13;
                        // Type 9 items are headings: they use colour slot 3, a bullet before the
                        // text, and the accent colour of mode 0 as background.
                        if (_iitem.AntwoordType.equals(BA.NumberToString(9))) {
                            state = 12;
                        }
                        break;
                    case 12:
                        state = 13;
                        _kleurnummer = 3;
                        _uitvul = "\u25cf ";
                        _p.setColor((int) BA.ObjectToNumber(main._accentkleur.Get(0)));
                        break;
                    case 13:
                        state = 14;
                        _xoms = 0.0;
                        break;
                    case 14:
                        state = 17;
                        // A non-empty code puts a 40-dip badge at the top right and narrows the
                        // description by the same 40 dip so the two do not overlap.
                        if (!_iitem.Code.equals("")) {
                            state = 16;
                        }
                        break;
                    case 16:
                        state = 17;
                        _xoms = Common.DipToCurrent(40);
                        _y = _y + Common.DipToCurrent(5);
                        _codelabel = malg._gridlabel(ba, 20, _iitem.Code, 1, Common.DipToCurrent(40), "");
                        _agcl = new ColorDrawable();
                        _agcl.Initialize((int) BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus)),
                                Common.DipToCurrent(12));
                        _codelabel.setBackground(_agcl.getObject());
                        _p.AddView(_codelabel.getObject(),
                                parent._hoofdclview._asview().getWidth() - Common.DipToCurrent(40), 0,
                                Common.DipToCurrent(40), _codelabel.getHeight());
                        break;
                    case 17:
                        state = 18;
                        _omschrijvinglabel = malg._gridlabel(ba, 24, _uitvul + _iitem.Omschrijving, _kleurnummer,
                                (long) (parent._hoofdclview._asview().getWidth() - _xoms), "");
                        break;
                    case 18:
                        state = 21;
                        if (_iitem.AntwoordType.equals(BA.NumberToString(9))) {
                            state = 20;
                        }
                        break;
                    case 20:
                        state = 21;
                        malg._zdethoofdingkleur(ba, _omschrijvinglabel.getObject(), false);
                        break;
                    case 21:
                        state = 22;
                        _p.AddView(_omschrijvinglabel.getObject(), 0, (int) _y,
                                (int) (parent._hoofdclview._asview().getWidth() - _xoms),
                                _omschrijvinglabel.getHeight());
                        _y += (long) _omschrijvinglabel.getHeight();
                        _p.setHeight((int) _y);
                        break;
                    case 22:
                        // an unanswered ERP item is filled with the value from the ERP
                        state = 36;
                        if (_iitem.ERPitem && _iitem.AntwoordAndre.equals("")) {
                            state = 24;
                        }
                        break;
                    case 24:
                        state = 25;
                        // Help lines containing DOWNURL= and DOWNNODE= give the download path and
                        // the node to read; the last matching line wins.
                        _gshelptekst = Regex.Split("\n", _iitem.Helptekst);
                        _downurl = "";
                        _downnode = "";
                        break;
                    case 25:
                        step44 = 1;
                        limit44 = _gshelptekst.length - 1;
                        _i = 0;
                        state = 118;
                        break;
                    case 27:
                        state = 28;
                        _str = _gshelptekst[_i];
                        break;
                    case 28:
                        state = 31;
                        if (_str.contains("DOWNURL")) {
                            state = 30;
                        }
                        break;
                    case 30:
                        state = 31;
                        _downurl = _str.replace("DOWNURL=", "");
                        break;
                    case 31:
                        state = 34;
                        if (_str.contains("DOWNNODE")) {
                            state = 33;
                        }
                        break;
                    case 33:
                        state = 34;
                        _downnode = _str.replace("DOWNNODE=", "");
                        break;
                    case 34:
                        state = 119;
                        break;
                    case 35:
                        state = 36;
                        // The order number is put into the path, which is joined to the API base
                        // url and downloaded with the current refresh flag; state 120 reads the
                        // node's value as the answer.
                        _downurl = _downurl.replace("#ORDERNUMMER#", BA.NumberToString(main._huidigeordernummer));
                        _e = new cerpcom();
                        _e._initialize(ba);
                        Common.WaitFor("complete", ba, this,
                                _e._geefxmluiturl(_e._hardemanapiurl + _downurl, parent._opdringen));
                        state = 120;
                        return;
                    case 36:
                        state = 77;
                        // Input by type: "5" gives a single-choice list, "3" a multi-choice list,
                        // and "0" and "26" a text field; any other type gets no input view.
                        switch (BA.switchObjectToInt(_iitem.AntwoordType, BA.NumberToString(5),
                                BA.NumberToString(3), BA.NumberToString(0), BA.NumberToString(26))) {
                            case 0:
                                state = 38;
                                break;
                            case 1:
                                state = 44;
                                break;
                            case 2:
                            case 3:
                                state = 54;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 38:
                        state = 39;
                        _keuzes = Regex.Split(";", _iitem.Domein);
                        _lv = new ListViewWrapper();
                        _lv.Initialize(ba, "DomeinComboKeuze");
                        _lv.setTag(_iitem);
                        _lv.setWidth(parent._hoofdclview._asview().getWidth());
                        // The list is made as tall as all its 40-dip rows (four options give 160
                        // dip), so every option is visible inside the scrolling report without the
                        // list scrolling itself.
                        _lv.setHeight(_keuzes.length * Common.DipToCurrent(40));
                        _lv.getTwoLinesAndBitmap().Label.setHeight(Common.DipToCurrent(40));
                        _lv.getTwoLinesAndBitmap().Label.setGravity(Gravity.CENTER_VERTICAL);
                        _lv.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(40));
                        _lv.getTwoLinesAndBitmap().ImageView.setHeight(Common.DipToCurrent(35));
                        _lv.getTwoLinesAndBitmap().ImageView.setWidth(Common.DipToCurrent(40));
                        _lv.setColor((int) BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus)));
                        _lv.getTwoLinesAndBitmap().Label
                                .setTextColor((int) BA.ObjectToNumber(main._voorgrondkleur.Get(main._modus)));
                        _p.AddView(_lv.getObject(), 0, (int) _y, parent._hoofdclview._asview().getWidth(),
                                _lv.getHeight());
                        break;
                    case 39:
                        state = 42;
                        if (_iitem.AntwoordAndre.equals("")) {
                            state = 41;
                        }
                        break;
                    case 41:
                        state = 42;
                        // An empty single choice is set to "-1", so no row is marked and the HTML
                        // shows no option.
                        _iitem.AntwoordAndre = BA.NumberToString(-1);
                        break;
                    case 42:
                        state = 77;
                        parent._vullistviewcombo(_lv, _keuzes);
                        _y += (long) _lv.getHeight();
                        _p.setHeight((int) _y);
                        break;
                    case 44:
                        state = 45;
                        _keuzes = Regex.Split(";", _iitem.Domein);
                        _lv = new ListViewWrapper();
                        _lv.Initialize(ba, "DomeinCheckKeuze");
                        _lv.setTag(_iitem);
                        _lv.setWidth(parent._hoofdclview._asview().getWidth());
                        _lv.setHeight(_keuzes.length * Common.DipToCurrent(40));
                        _lv.getTwoLinesAndBitmap().Label.setHeight(Common.DipToCurrent(40));
                        _lv.getTwoLinesAndBitmap().Label.setGravity(Gravity.CENTER_VERTICAL);
                        _lv.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(40));
                        _lv.getTwoLinesAndBitmap().ImageView.setHeight(Common.DipToCurrent(35));
                        _lv.getTwoLinesAndBitmap().ImageView.setWidth(Common.DipToCurrent(40));
                        _lv.setColor((int) BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus)));
                        _lv.getTwoLinesAndBitmap().Label
                                .setTextColor((int) BA.ObjectToNumber(main._voorgrondkleur.Get(main._modus)));
                        _p.AddView(_lv.getObject(), 0, (int) _y, parent._hoofdclview._asview().getWidth(),
                                _lv.getHeight());
                        break;
                    case 45:
                        state = 52;
                        // An empty multi-choice answer is seeded with zero flags; vullistviewcheck
                        // then rebuilds the flags whenever their count differs from the option
                        // count.
                        if (_iitem.AntwoordAndre.equals("")) {
                            state = 47;
                        }
                        break;
                    case 47:
                        state = 48;
                        break;
                    case 48:
                        step97 = 1;
                        limit97 = _keuzes.length;
                        _teller = 0;
                        state = 121;
                        break;
                    case 50:
                        state = 122;
                        _iitem.AntwoordAndre = _iitem.AntwoordAndre + "0;";
                        break;
                    case 51:
                        state = 52;
                        break;
                    case 52:
                        state = 77;
                        parent._vullistviewcheck(_lv, _keuzes);
                        _y += (long) _lv.getHeight();
                        _p.setHeight((int) _y);
                        break;
                    case 54:
                        state = 55;
                        _tf = new EditTextWrapper();
                        _tf.Initialize(ba, "VrijeInvoer");
                        _tf.setTag(_iitem);
                        _tf.setWidth(Common.PerXToCurrent(90.0F, ba));
                        break;
                    case 55:
                        // a help text "H:<n>" sets the height of the input field
                        state = 66;
                        if (_iitem.Helptekst.startsWith("H:")) {
                            state = 57;
                            break;
                        }
                        state = 65;
                        break;
                    case 57:
                        state = 58;
                        _th = _iitem.Helptekst.replace("H:", "");
                        break;
                    case 58:
                        state = 63;
                        // A numeric value is taken in dip, so "H:80" gives 80 dip. "H:" followed
                        // by anything else falls back to 150 dip, as does a help text without
                        // "H:".
                        if (Common.IsNumber(_th)) {
                            state = 60;
                            break;
                        }
                        state = 62;
                        break;
                    case 60:
                        state = 63;
                        _tf.setHeight((int) (Double.parseDouble(_th) * Common.DipToCurrent(1)));
                        break;
                    case 62:
                        state = 63;
                        _tf.setHeight(Common.DipToCurrent(150));
                        break;
                    case 63:
                        state = 66;
                        break;
                    case 65:
                        state = 66;
                        _tf.setHeight(Common.DipToCurrent(150));
                        break;
                    case 66:
                        state = 67;
                        _tf.setGravity(Gravity.TOP);
                        _tf.setHint(_iitem.Omschrijving.toLowerCase() + "....");
                        break;
                    case 67:
                        state = 70;
                        // Type 26 overrides the height with 100 dip and uses the help text itself
                        // as the hint.
                        if (_iitem.AntwoordType.equals(BA.NumberToString(26))) {
                            state = 69;
                        }
                        break;
                    case 69:
                        state = 70;
                        _tf.setHeight(Common.DipToCurrent(100));
                        _tf.setHint(_iitem.Helptekst);
                        break;
                    case 70:
                        state = 71;
                        malg._zetkleur(ba, _tf.getObject(), true);
                        break;
                    case 71:
                        state = 76;
                        // An empty answer shows AntwoordJanTekst as the starting text. Because the
                        // fill flag is set, any text-changed event this raises does not save it.
                        if (_iitem.AntwoordAndre.equals("")) {
                            state = 73;
                            break;
                        }
                        state = 75;
                        break;
                    case 73:
                        state = 76;
                        _tf.setText(BA.ObjectToCharSequence(_iitem.AntwoordJanTekst));
                        break;
                    case 75:
                        state = 76;
                        _tf.setText(BA.ObjectToCharSequence(_iitem.AntwoordAndre));
                        break;
                    case 76:
                        state = 77;
                        _p.AddView(_tf.getObject(), Common.PerXToCurrent(5.0F, ba), (int) _y,
                                parent._hoofdclview._asview().getWidth() - Common.PerXToCurrent(10.0F, ba),
                                _tf.getHeight());
                        _y += (long) _tf.getHeight();
                        _p.setHeight((int) _y);
                        break;
                    case 77:
                        state = 107;
                        // A photo button and strip are added when ExtraFotos is "J" or the type is
                        // 26.
                        if (!_iitem.ExtraFotos.trim().equals("J") && !_iitem.AntwoordType.equals(BA.NumberToString(26))) {
                            break;
                        }
                        state = 79;
                        break;
                    case 79:
                        state = 80;
                        _y = _y + Common.DipToCurrent(5);
                        _fotobutton = new ButtonWrapper();
                        _fotobutton.Initialize(ba, "fotoButton");
                        _fotobutton.setWidth(Common.DipToCurrent(55));
                        _fotobutton.setHeight(Common.DipToCurrent(55));
                        _fotobutton.setTypeface(parent._zendbutton.getTypeface());
                        break;
                    case 80:
                        state = 85;
                        // Items with a floor plan show a different icon character, matching the
                        // branch in fotobutton_click that opens the location screen.
                        if (_iitem.AntwoordJanFotosPlattegrond.length() > 2) {
                            state = 82;
                            break;
                        }
                        state = 84;
                        break;
                    case 82:
                        state = 85;
                        _fotobutton.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61501))));
                        break;
                    case 84:
                        state = 85;
                        _fotobutton.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61571))));
                        break;
                    case 85:
                        state = 86;
                        _fotobutton.setTextSize(28.0F);
                        malg._zetaccentkleur(ba, _fotobutton.getObject(), true);
                        _p.AddView(_fotobutton.getObject(), Common.PerXToCurrent(2.0F, ba), (int) _y,
                                _fotobutton.getWidth(), _fotobutton.getHeight());
                        _hsv = new HorizontalScrollViewWrapper();
                        _hsv.Initialize(ba, Common.PerXToCurrent(98.0F, ba) - Common.DipToCurrent(60), "");
                        _hsv.setTag(_iitem);
                        _p.AddView(_hsv.getObject(), Common.PerXToCurrent(2.0F, ba) + Common.DipToCurrent(65),
                                (int) _y, Common.PerXToCurrent(95.0F, ba) - Common.DipToCurrent(60),
                                Common.DipToCurrent(60));
                        _y += (long) _hsv.getHeight();
                        _p.setHeight((int) _y);
                        // The button's tag is the strip and the strip's tag is the item.
                        // fotobutton_click, afhandelingfoto and the long-click delete all follow
                        // this chain, so both tags must be set.
                        _fotobutton.setTag(_hsv.getObject());
                        _fotos = Regex.Split("\n", _iitem.FotosAntwoordAndre);
                        break;
                    case 86:
                        state = 106;
                        // Blank entries among the names are skipped one by one in state 92.
                        if (_fotos.length > 0) {
                            state = 88;
                        }
                        break;
                    case 88:
                        state = 89;
                        break;
                    case 89:
                        step159 = 1;
                        limit159 = _fotos.length - 1;
                        _teller = 0;
                        state = 123;
                        break;
                    case 91:
                        state = 92;
                        break;
                    case 92:
                        state = 104;
                        if (!_fotos[_teller].trim().equals("")) {
                            state = 94;
                        }
                        break;
                    case 94:
                        state = 95;
                        _fp = new PanelWrapper();
                        _fp.Initialize(ba, "FotoPanel");
                        _fp.setTag(_fotos[_teller]);
                        _fp.setWidth(_hsv.getHeight());
                        _fp.setWidth(_hsv.getHeight());
                        break;
                    case 95:
                        // photos that are not on the device are downloaded first
                        state = 98;
                        if (Common.Not(File.Exists(starter._sharedfolder, _fotos[_teller].trim()))) {
                            state = 97;
                        }
                        break;
                    case 97:
                        state = 98;
                        // The download descriptor names the file and an archive path ending in
                        // that file name. The flow waits for the download and resumes at 125,
                        // after which state 98 checks again whether the file exists.
                        _besteigenschap = new malg._eigenschaptype();
                        _besteigenschap.Initialize();
                        _besteigenschap.Naam = _fotos[_teller].trim();
                        _besteigenschap.url = "/download/enquetebestanden/||fileserver.example|documenten|algemeen|archief|enquetes|"
                                + _fotos[_teller].trim();
                        _erp = new cerpcom();
                        _erp._initialize(ba);
                        Common.WaitFor("complete", ba, this, _erp._downloadbestand(_besteigenschap, true));
                        state = 125;
                        return;
                    case 98:
                        state = 103;
                        if (File.Exists(starter._sharedfolder, _fotos[_teller].trim())) {
                            state = 100;
                            break;
                        }
                        state = 102;
                        break;
                    case 100:
                        state = 103;
                        // Thumbnails are placed exactly as in afhandelingfoto: square and as tall
                        // as the strip, each one after the previous with 5 dip spacing, with the
                        // inner panel widened to two thumbnail heights past the newest.
                        _nwbitmap = Common.LoadBitmapSample(starter._sharedfolder, _fotos[_teller].trim(),
                                _hsv.getHeight(), _hsv.getHeight());
                        _pag = new BitmapDrawable();
                        _pag.Initialize(_nwbitmap.Rotate(malg._geeffotodraaihoek(ba, _fotos[_teller].trim()))
                                .getObject());
                        _fp.setBackground(_pag.getObject());
                        _aantalfotos = _hsv.getPanel().getNumberOfViews();
                        _x = _aantalfotos * (_hsv.getHeight() + Common.DipToCurrent(5));
                        _hsv.getPanel().AddView(_fp.getObject(), (int) _x, 0, _hsv.getHeight(), _hsv.getHeight());
                        _hsv.getPanel().setWidth((int) (_x + _hsv.getHeight() * 2));
                        break;
                    case 102:
                        state = 103;
                        // A name whose file is still missing after the download attempt is logged
                        // and gets no thumbnail.
                        Common.LogImpl("31048790", "bestand>" + _fotos[_teller].trim() + "<bestaat niet ", 0);
                        break;
                    case 103:
                        state = 104;
                        break;
                    case 104:
                        state = 124;
                        break;
                    case 105:
                        state = 106;
                        break;
                    case 106:
                        state = 107;
                        break;
                    case 107:
                        state = 117;
                        // Adds an optional comment field. Its hint comes from the first "#" part
                        // of the help text when that part starts with "OPM:", so "OPM:Note#..."
                        // shows "Note [optie]......" followed by "....". Otherwise the hint is
                        // "Eventuele opmerkingen....". The field starts with the stored comment.
                        if (_iitem.ExtraOpmerking.trim().equals("J")) {
                            state = 109;
                        }
                        break;
                    case 109:
                        state = 110;
                        _helpdomijn = Regex.Split("#", _iitem.Helptekst);
                        _hinttekst = "";
                        break;
                    case 110:
                        state = 113;
                        if (_helpdomijn[0].startsWith("OPM:")) {
                            state = 112;
                        }
                        break;
                    case 112:
                        state = 113;
                        _hinttekst = _helpdomijn[0].replace("OPM:", "") + " [optie]......";
                        break;
                    case 113:
                        state = 116;
                        if (_hinttekst.equals("")) {
                            state = 115;
                        }
                        break;
                    case 115:
                        state = 116;
                        _hinttekst = "Eventuele opmerkingen";
                        break;
                    case 116:
                        state = 117;
                        _tf = new EditTextWrapper();
                        _tf.Initialize(ba, "Opmerking");
                        _tf.setTag(_iitem);
                        _tf.setWidth(Common.PerXToCurrent(90.0F, ba));
                        _tf.setHeight(Common.DipToCurrent(50));
                        _tf.setGravity(Gravity.TOP);
                        _tf.setHint(_hinttekst + "....");
                        _tf.setText(BA.ObjectToCharSequence(_iitem.ExtraOpmerkingAntwoordAndre));
                        malg._zetkleur(ba, _tf.getObject(), true);
                        _p.AddView(_tf.getObject(), Common.PerXToCurrent(5.0F, ba), (int) _y,
                                parent._hoofdclview._asview().getWidth() - Common.PerXToCurrent(10.0F, ba),
                                _tf.getHeight());
                        _y += (long) _tf.getHeight();
                        break;
                    case 117:
                        state = -1;
                        // Adds 10 dip of bottom padding, then adds the finished panel to the list
                        // and returns true to the fill that waits on it.
                        _y = _y + Common.DipToCurrent(10);
                        _p.setHeight((int) _y);
                        malg._zetpanelopclview(ba, parent._hoofdclview, _p, parent._xui);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 118:
                        state = 35;
                        // Loop test over the help lines; after the last line it always goes on to
                        // the download in state 35.
                        if (step44 > 0 && _i <= limit44 || step44 < 0 && _i >= limit44) {
                            state = 27;
                        }
                        break;
                    case 119:
                        state = 118;
                        _i += step44;
                        break;
                    case 120:
                        state = 36;
                        // The downloaded document's value for the node becomes the answer; it is
                        // not saved here.
                        _retxml = (cxmldocument) result[0];
                        _iitem.AntwoordAndre = _retxml._geefwaardeuituniekenode(_downnode);
                        break;
                    case 121:
                        state = 51;
                        // Loop test for seeding the flags; when it ends, state 51 leads to state
                        // 52, which fills the list.
                        if (step97 > 0 && _teller <= limit97 || step97 < 0 && _teller >= limit97) {
                            state = 50;
                        }
                        break;
                    case 122:
                        state = 121;
                        _teller += step97;
                        break;
                    case 123:
                        state = 105;
                        // Loop test over the photo names; when it ends, states 105 and 106 lead on
                        // to the comment field check.
                        if (step159 > 0 && _teller <= limit159 || step159 < 0 && _teller >= limit159) {
                            state = 91;
                        }
                        break;
                    case 124:
                        state = 123;
                        _teller += step159;
                        break;
                    case 125:
                        state = 98;
                        // The download result is kept, but the file check in state 98 decides
                        // whether a thumbnail is made.
                        _r = (Boolean) result[0];
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
