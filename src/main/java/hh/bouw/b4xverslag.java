/*
 * Drives a page that shows and edits the report held in starter._showverslag: two text tabs, a
 * files tab and a data tab, buttons that add photos from the camera, the ccontent activity or
 * starter._linkfotolijst, a signature area, and save, delete and close actions. BA sends view
 * events to the methods named after their event prefixes. Handlers that must wait for a dialog, a
 * download or an activity result build a ResumableSub state machine, which returns at each WaitFor
 * or Sleep and later resumes at its stored state. The expected order is _initialize, then
 * _b4xpage_created to store the root, then _b4xpage_appear, which rebuilds the layout and fills it
 * through _vulverslag and _vulgegevensgrid. State shared across steps lives in the report, in
 * starter._fotoplaats (which makes the next appearance open the files tab), in _nieuwefotonaam
 * (from camera click to camera result) and in _typeverslag (set while filling, read when saving
 * and deleting).
 */
package hh.bouw;

import android.graphics.Bitmap;
import android.graphics.Rect;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.jpegutils.ExifUtils;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.TabHostWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import belromex.startactivityforresult.b4a.StartActivityForResult;
import belromex.startactivityforresult.b4a.StartActivityForResultStatic;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements BA.SubDelegator so BA can call subs by name; callSub answers B4XPAGE_CREATED itself
 * and leaves every other name to BA's own lookup.
 */
public class b4xverslag extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Name-to-method map shared by all instances; the first instance through innerInitialize fills
     * it, and later instances hand the filled map to their own BA.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public TabHostWrapper _tabhost = null;
    public EditTextWrapper _betreftet = null;
    public EditTextWrapper _opmerkinget = null;
    public ListViewWrapper _bestandenlv = null;
    public ListViewWrapper _gegevenslv = null;
    public ButtonWrapper _gereedbutton = null;
    public IME _ime = null;
    public ButtonWrapper _plusbutton = null;
    public ButtonWrapper _camerabutton = null;
    public ButtonWrapper _galerijbutton = null;
    public LabelWrapper _guidlabel = null;
    public ButtonWrapper _sluitbutton = null;
    public ButtonWrapper _wisbutton = null;
    /**
     * File name picked by the camera click and read back when the camera result arrives; a second
     * camera click before that result replaces it, so the result handler then looks for the newer
     * name.
     */
    public String _nieuwefotonaam = "";
    public IntentWrapper _camera = null;
    /**
     * Created unbound in _class_globals and initialized again on each selection from the Monteur
     * row, with the tab host as its parent.
     */
    public b4xdialog _dialog = null;
    public ButtonWrapper _handtekeningbutton = null;
    /**
     * Drawing area for the signature; _handtekeningbutton_click switches its input on and off, and
     * the save step reads its image.
     */
    public asdraw _asdraw = null;
    public EditTextWrapper _handtekeningedittekst = null;
    /**
     * Report kind chosen in _vulverslag from ContactType; the data grid, the save step and the
     * delete step compare or pass on this value.
     */
    public String _typeverslag = "";
    public PanelWrapper _bodempaneel = null;
    /**
     * Capture intent rebuilt on every camera click; its output extra tells the camera app where to
     * write the full-size image.
     */
    public IntentWrapper _fotocamera = null;
    public ButtonWrapper _linkbutton = null;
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
     * Creates this object's BA once, reusing the shared sub map when an earlier instance built it,
     * then runs class_globals, by reflection in shell mode and as a raised event otherwise. Either
     * path replaces the view fields with fresh, unbound wrappers, so it must run before any view
     * is touched.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "hh.bouw.b4xverslag");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", b4xverslag.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * No work on pause; edits are already copied into the shared report by the text-changed
     * handlers.
     */
    public String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    /**
     * Rebuilds the whole page on each run: fresh wrappers for the four tab contents, eight sampled
     * icons, a cleared root and a reloaded layout. The camera-result and link handlers also call
     * it directly to redraw after adding files, so it has to stay correct when run repeatedly.
     */
    public String _b4xpage_appear() throws Exception {
        // These four views are created in code and handed to the tab host below as its tab
        // contents; new wrappers here mean views from an earlier appearance are not reused.
        _betreftet.Initialize(ba, "BetreftET");
        _betreftet.setGravity(Gravity.TOP);
        _opmerkinget.Initialize(ba, "OpmerkingET");
        _opmerkinget.setGravity(Gravity.TOP);
        _bestandenlv.Initialize(ba, "BestandenLV");
        _gegevenslv.Initialize(ba, "gegevensLV");

        // Tab icons: "aan" for the selected state, "uit" for the default state
        B4XViewWrapper.B4XBitmapWrapper _betreftaan = new B4XViewWrapper.B4XBitmapWrapper();
        // Each icon is decoded with sampling aimed at 50 by 50 dip, which keeps large asset images
        // from being decoded at full size.
        _betreftaan = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                new B4XViewWrapper.B4XBitmapWrapper(),
                (Bitmap) Common.LoadBitmapSample(File.getDirAssets(), "betreftaan.png", Common.DipToCurrent(50),
                        Common.DipToCurrent(50)).getObject());
        B4XViewWrapper.B4XBitmapWrapper _opmbm = new B4XViewWrapper.B4XBitmapWrapper();
        _opmbm = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                new B4XViewWrapper.B4XBitmapWrapper(),
                (Bitmap) Common.LoadBitmapSample(File.getDirAssets(), "opmaan.png", Common.DipToCurrent(50),
                        Common.DipToCurrent(50)).getObject());
        B4XViewWrapper.B4XBitmapWrapper _fotobmi = new B4XViewWrapper.B4XBitmapWrapper();
        _fotobmi = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                new B4XViewWrapper.B4XBitmapWrapper(),
                (Bitmap) Common.LoadBitmapSample(File.getDirAssets(), "fotoaan.png", Common.DipToCurrent(50),
                        Common.DipToCurrent(50)).getObject());
        B4XViewWrapper.B4XBitmapWrapper _instabmi = new B4XViewWrapper.B4XBitmapWrapper();
        _instabmi = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                new B4XViewWrapper.B4XBitmapWrapper(),
                (Bitmap) Common.LoadBitmapSample(File.getDirAssets(), "instaan.png", Common.DipToCurrent(50),
                        Common.DipToCurrent(50)).getObject());
        B4XViewWrapper.B4XBitmapWrapper _bmpbetreftuit = new B4XViewWrapper.B4XBitmapWrapper();
        _bmpbetreftuit = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                new B4XViewWrapper.B4XBitmapWrapper(),
                (Bitmap) Common.LoadBitmapSample(File.getDirAssets(), "betreftuit.png", Common.DipToCurrent(50),
                        Common.DipToCurrent(50)).getObject());
        B4XViewWrapper.B4XBitmapWrapper _bmpopmerkinguit = new B4XViewWrapper.B4XBitmapWrapper();
        _bmpopmerkinguit = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                new B4XViewWrapper.B4XBitmapWrapper(),
                (Bitmap) Common.LoadBitmapSample(File.getDirAssets(), "opmuit.png", Common.DipToCurrent(50),
                        Common.DipToCurrent(50)).getObject());
        B4XViewWrapper.B4XBitmapWrapper _fotobmp = new B4XViewWrapper.B4XBitmapWrapper();
        _fotobmp = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                new B4XViewWrapper.B4XBitmapWrapper(),
                (Bitmap) Common.LoadBitmapSample(File.getDirAssets(), "fotouit.png", Common.DipToCurrent(50),
                        Common.DipToCurrent(50)).getObject());
        B4XViewWrapper.B4XBitmapWrapper _instabmp = new B4XViewWrapper.B4XBitmapWrapper();
        _instabmp = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                new B4XViewWrapper.B4XBitmapWrapper(),
                (Bitmap) Common.LoadBitmapSample(File.getDirAssets(), "insuit.png", Common.DipToCurrent(50),
                        Common.DipToCurrent(50)).getObject());

        // Clearing first keeps repeated appearances from stacking a second copy of the layout;
        // LoadLayout then binds the layout's views, such as _tabhost and the buttons, to the
        // matching fields.
        _root.RemoveAllViews();
        _root.LoadLayout("schrmVerslag", ba);
        // Tabs get an empty title, so only icons show; the first bitmap is the normal icon and the
        // second the selected one. The order fixes the indexes used elsewhere: 2 is the files list
        // and 3 the data list, as the tab-changed handler and the setCurrentTab(2) calls expect.
        _tabhost.AddTabWithIcon2("", _bmpbetreftuit.getObject(), _betreftaan.getObject(), _betreftet.getObject());
        _tabhost.AddTabWithIcon2("", _bmpopmerkinguit.getObject(), _opmbm.getObject(), _opmerkinget.getObject());
        _tabhost.AddTabWithIcon2("", _fotobmp.getObject(), _fotobmi.getObject(), _bestandenlv.getObject());
        _tabhost.AddTabWithIcon2("", _instabmp.getObject(), _instabmi.getObject(), _gegevenslv.getObject());
        _betreftet.setHint("Type hier u verslag");
        _opmerkinget.setHint("Type hier eventuele interne opmerkingen");
        malg._zetaccentkleur(ba, _camerabutton.getObject(), true);
        malg._zetaccentkleur(ba, _linkbutton.getObject(), true);
        malg._zetaccentkleur(ba, _galerijbutton.getObject(), true);
        malg._zetaccentkleur(ba, _plusbutton.getObject(), true);
        malg._zetaccentkleur(ba, _gereedbutton.getObject(), true);
        malg._zdethoofdingkleur(ba, _guidlabel.getObject(), true);
        malg._zetaccentkleur(ba, _sluitbutton.getObject(), true);
        malg._zetaccentkleur(ba, _wisbutton.getObject(), true);
        malg._zetkleur(ba, _handtekeningedittekst.getObject(), true);
        // Filling has to come after LoadLayout, because _vulverslag writes to views the layout has
        // just bound.
        _vulverslag(starter._showverslag);
        // Coming back from taking or picking a photo: show the files tab
        if (starter._fotoplaats.equals("Verslag")) {
            // This check runs after _vulverslag, which selects tab 0, so the files tab wins;
            // clearing the marker means the switch happens only on the first appearance after a
            // photo action.
            _tabhost.setCurrentTab(2);
            starter._fotoplaats = "";
        }
        return "";
    }

    /**
     * Stores the root panel only; loading the layout is left to _b4xpage_appear, which depends on
     * this root.
     */
    public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
        _root = _root1;
        return "";
    }

    /**
     * Starts the resumable sub and returns at its first wait; the rest of the click runs when the
     * download reports completion.
     */
    public void _bestandenlv_itemclick(int _position, Object _value) throws Exception {
        new ResumableSub_BestandenLV_ItemClick(this, _position, _value).resume(ba, null);
    }

    /**
     * Returns as soon as the confirmation box is shown; the removal runs when the answer arrives.
     */
    public void _bestandenlv_itemlongclick(int _position, Object _value) throws Exception {
        new ResumableSub_BestandenLV_ItemLongClick(this, _position, _value).resume(ba, null);
    }

    public String _betreftet_focuschanged(boolean _hasfocus) throws Exception {
        return "";
    }

    /**
     * Each change is written straight into the shared report, so leaving through
     * _sluitbutton_click keeps the edited text even without saving.
     */
    public String _betreftet_textchanged(String _old, String _new) throws Exception {
        starter._showverslag.Betreft = _new;
        return "";
    }

    /**
     * Hides the three add buttons, marks the return in _fotoplaats and launches the camera with
     * request code 100 through a helper whose events use the Ion prefix, so the result lands in
     * _ion_onactivityresult.
     */
    public String _camerabutton_click() throws Exception {
        _camerabutton.setVisible(false);
        _galerijbutton.setVisible(false);
        _linkbutton.setVisible(false);
        starter._fotoplaats = "Verslag";
        _nieuwefotonaam = malg._geefnieuwefotonaam(ba);
        // The empty second argument leaves the intent without a data URI; the action and the
        // output extra alone describe the request.
        _fotocamera.Initialize("android.media.action.IMAGE_CAPTURE", "");
        // The URI from starter._provider points the camera at the file named in _nieuwefotonaam,
        // which the result handler later checks for.
        Object _ou = starter._provider._getfileuri(_nieuwefotonaam);
        _fotocamera.PutExtra("output", _ou);
        try {
            StartActivityForResult _st = new StartActivityForResult();
            _st.Initialize("Ion");
            _st.Start(ba, _fotocamera, 100);
        } catch (Exception e) {
            // When starting fails, a toast is shown and the error logged; the add buttons stay
            // hidden and _fotoplaats keeps Verslag, so the next appearance still opens the files
            // tab.
            ba.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Kan camera niet openen."), true);
            Common.LogImpl("34128785", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Creates unbound wrappers only; the views get Android objects later through LoadLayout or
     * Initialize in _b4xpage_appear, and _dialog and _asdraw still need their own initialization.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _tabhost = new TabHostWrapper();
        _betreftet = new EditTextWrapper();
        _opmerkinget = new EditTextWrapper();
        _bestandenlv = new ListViewWrapper();
        _gegevenslv = new ListViewWrapper();
        _gereedbutton = new ButtonWrapper();
        _ime = new IME();
        _plusbutton = new ButtonWrapper();
        _camerabutton = new ButtonWrapper();
        _galerijbutton = new ButtonWrapper();
        _guidlabel = new LabelWrapper();
        _sluitbutton = new ButtonWrapper();
        _wisbutton = new ButtonWrapper();
        _nieuwefotonaam = "";
        _camera = new IntentWrapper();
        _dialog = new b4xdialog();
        _handtekeningbutton = new ButtonWrapper();
        _asdraw = new asdraw();
        _handtekeningedittekst = new EditTextWrapper();
        _typeverslag = "";
        _bodempaneel = new PanelWrapper();
        _fotocamera = new IntentWrapper();
        _linkbutton = new ButtonWrapper();
        return "";
    }

    /**
     * Normalises a captured photo in place: it turns it by its EXIF orientation, bounds its size,
     * recompresses it as JPEG over the same file, then writes back the capture time, a Model value
     * built from the user name, and the orientation.
     */
    public String _draaifotoinjuistestand(String _fn) throws Exception {
        ExifUtils _u = new ExifUtils();
        _xui = new B4XViewWrapper.XUI();
        B4XViewWrapper.B4XBitmapWrapper _b = new B4XViewWrapper.B4XBitmapWrapper();
        _b = B4XViewWrapper.XUI.LoadBitmap(starter._sharedfolder, _fn);
        _u.Initialize(starter._sharedfolder, _fn);
        // Date and orientation are read here, before the file is rewritten, because the restore
        // step below needs them.
        String _datumfoto = _u.getAttribute("DateTimeOriginal");
        String _orientatie = _u.getAttribute("Orientation");
        // Orientation 6 means the photo has to be turned a quarter to the right
        if (_orientatie.equals(BA.NumberToString(6))) {
            // After the quarter turn the stored orientation becomes 1, so a viewer that honours
            // EXIF does not turn the picture again. Any other orientation value is kept and the
            // pixels are left as they are.
            _b = _b.Rotate(90);
            _orientatie = BA.NumberToString(1);
        }
        // Resize with keepRatio true asks for a bitmap bounded by 5000 by 5000 that keeps the
        // width-to-height ratio; it is then written as JPEG quality 35 over the original name,
        // since append is false.
        B4XViewWrapper.B4XBitmapWrapper _b2 = _b.Resize(5000, 5000, true);
        File.OutputStreamWrapper _out = new File.OutputStreamWrapper();
        _out = File.OpenOutput(starter._sharedfolder, _fn, false);
        _b2.WriteToStream(_out.getObject(), 35, BA.getEnumFromString(Bitmap.CompressFormat.class, "JPEG"));
        _out.Close();
        // Rewriting the file drops the EXIF data, so put the needed attributes back
        try {
            ExifUtils _util = new ExifUtils();
            _util.Initialize(starter._sharedfolder, _fn);
            _util.setAttribute("DateTimeOriginal", _datumfoto);
            _util.setAttribute("Model", "Telefoon-" + starter._gebruikersnaam);
            _util.setAttribute("Orientation", _orientatie);
            _util.saveAttributes();
        } catch (Exception e) {
            // Only the attribute restore is guarded: a failure here is logged and the recompressed
            // photo stays, without those attributes.
            ba.setLastException(e);
            Common.LogImpl("34325401", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Hides the add buttons and opens the ccontent activity; _fotoplaats makes the next appearance
     * switch to the files tab. Unlike the camera path it sets no _nieuwefotonaam.
     */
    public String _galerijbutton_click() throws Exception {
        _camerabutton.setVisible(false);
        _galerijbutton.setVisible(false);
        _linkbutton.setVisible(false);
        starter._fotoplaats = "Verslag";
        Common.StartActivity(ba, ccontent.getObject());
        return "";
    }

    public void _gegevenslv_itemclick(int _position, Object _value) throws Exception {
        new ResumableSub_gegevensLV_ItemClick(this, _position, _value).resume(ba, null);
    }

    /**
     * Starts the save sequence; the page closes only at the end of its steps, after any wait for a
     * direct upload.
     */
    public void _gereedbutton_click() throws Exception {
        new ResumableSub_GereedButton_Click(this).resume(ba, null);
    }

    public String _handtekeningbutton_click() throws Exception {
        // Switches between the tabs and the signature drawing area
        if (_tabhost.getVisible()) {
            _asdraw._setenable(true);
            _tabhost.setVisible(false);
            BitmapDrawable _bd = new BitmapDrawable();
            _bd.Initialize(Common.LoadBitmap(File.getDirAssets(), "htta.png").getObject());
            _bd.setGravity(Gravity.FILL);
            _handtekeningbutton.setBackground(_bd.getObject());
        } else {
            _asdraw._setenable(false);
            _tabhost.setVisible(true);
            BitmapDrawable _bd = new BitmapDrawable();
            _bd.Initialize(Common.LoadBitmap(File.getDirAssets(), "htt.png").getObject());
            _bd.setGravity(Gravity.FILL);
            _handtekeningbutton.setBackground(_bd.getObject());
        }
        return "";
    }

    public String _ime_heightchanged(int _newheight, int _oldheight) throws Exception {
        // Keeps the tabs and the bottom panel above the keyboard. With _newheight 1200, tab top
        // 100 and Gereed height 80, the tabs get height 1020; a bottom panel 150 high moves to top
        // 1050.
        _tabhost.setHeight(_newheight - _tabhost.getTop() - _gereedbutton.getHeight());
        _bodempaneel.setTop(_newheight - _bodempaneel.getHeight());
        return "";
    }

    public Object _initialize(BA ba) throws Exception {
        // innerInitialize must come first because it creates this.ba; the height event is then
        // registered on that BA so IME_HeightChanged reaches _ime_heightchanged here.
        innerInitialize(ba);
        _ime.Initialize("IME");
        _ime.AddHeightChangedEvent(this.ba);
        return this;
    }

    public void _ion_onactivityresult(int _requestcode, int _resultcode, IntentWrapper _data, Object[] _extra)
            throws Exception {
        // All four values are kept on the sub, but its steps test only the file named in
        // _nieuwefotonaam, so every result delivered through the Ion helper, a cancelled capture
        // included, goes through the same file check.
        new ResumableSub_Ion_OnActivityResult(this, _requestcode, _resultcode, _data, _extra).resume(ba, null);
    }

    public void _linkbutton_click() throws Exception {
        new ResumableSub_LinkButton_Click(this).resume(ba, null);
    }

    public String _opmerkinget_textchanged(String _old, String _new) throws Exception {
        starter._showverslag.Opmerking = _new;
        return "";
    }

    public String _plusbutton_click() throws Exception {
        // The gallery button's visibility stands for all three; they are shown or hidden together.
        if (_galerijbutton.getVisible()) {
            _galerijbutton.setVisible(false);
            _camerabutton.setVisible(false);
            _linkbutton.setVisible(false);
        } else {
            _galerijbutton.setVisible(true);
            _camerabutton.setVisible(true);
            _linkbutton.setVisible(true);
        }
        return "";
    }

    public String _sluitbutton_click() throws Exception {
        // Closes without saving the report through csql; edited texts are already in the shared
        // report through the text-changed handlers.
        b4xpages._closepage(ba, this);
        return "";
    }

    public String _tabhost_tabchanged() throws Exception {
        // Tabs 2 and 3 hold lists, so the keyboard is hidden there; the plus button shows on the
        // files tab only. The IsInitialized check skips the button while its wrapper is not bound
        // to a view.
        if (_tabhost.getCurrentTab() > 1) {
            _ime.HideKeyboard(ba);
        }
        if (_plusbutton.IsInitialized()) {
            if (_tabhost.getCurrentTab() == 2) {
                _plusbutton.setVisible(true);
            } else {
                _plusbutton.setVisible(false);
            }
        }
        return "";
    }

    /**
     * Rebuilds the data list from the shared report. Each row's value is a tag that
     * _gegevenslv_itemclick tests with startsWith: Monteur=, Klaar=, Afmelden=, Erkend= and
     * Plaatsdatum start an action, while ID and MID start none. ContactType 20 adds Monteur, done,
     * sign-off and Monteur ID rows; 5 adds Erkend and sign-off; 6 adds sign-off; the ID, GUID,
     * Type, Soort and entry rows follow in every case.
     */
    public String _vulgegevensgrid() throws Exception {
        _gegevenslv.Clear();
        CanvasWrapper.BitmapWrapper _info = new CanvasWrapper.BitmapWrapper();
        _info.Initialize(File.getDirAssets(), "info.png");
        CanvasWrapper.BitmapWrapper _actieaan = new CanvasWrapper.BitmapWrapper();
        _actieaan.Initialize(File.getDirAssets(), "actieaan.png");
        CanvasWrapper.BitmapWrapper _actieuit = new CanvasWrapper.BitmapWrapper();
        _actieuit.Initialize(File.getDirAssets(), "actieuit.png");
        CanvasWrapper.BitmapWrapper _actiepersoon = new CanvasWrapper.BitmapWrapper();
        _actiepersoon.Initialize(File.getDirAssets(), "actiepersoon.png");
        CanvasWrapper.BitmapWrapper _bewerk = new CanvasWrapper.BitmapWrapper();
        _bewerk.Initialize(File.getDirAssets(), "bewerk.png");
        if (starter._showverslag.ContactType.equals(BA.NumberToString(20))) {
            // A name of two characters or fewer is replaced by a prompt text, which is written
            // into the report itself and then shown as the value.
            if (starter._showverslag.Monteur.length() <= 2) {
                starter._showverslag.Monteur = "Kies een werknemer........";
            }
            _gegevenslv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Uit te voeren door"),
                    BA.ObjectToCharSequence(starter._showverslag.Monteur), _actiepersoon.getObject(),
                    "Monteur=" + starter._showverslag.Monteur);
            // Dates are kept as tick strings, and a length over 5 tells a real value from an empty
            // one. The string is parsed as a double and cast to long, so a value with a fractional
            // part is accepted too; an unset date shows a fixed text with the off icon while the
            // tag still carries the empty value.
            if (starter._showverslag.DatumAfgehandeldMonteur.length() > 5) {
                _gegevenslv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Uitgevoerd"),
                        BA.ObjectToCharSequence(malg._geefdatumtijd(ba,
                                (long) Double.parseDouble(starter._showverslag.DatumAfgehandeldMonteur), true, false)),
                        _actieaan.getObject(), "Klaar=" + starter._showverslag.DatumAfgehandeldMonteur);
            } else {
                _gegevenslv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Uitgevoerd"),
                        BA.ObjectToCharSequence("Niet uitgevoerd"), _actieuit.getObject(),
                        "Klaar=" + starter._showverslag.DatumAfgehandeldMonteur);
            }
            if (starter._showverslag.Afmelddatum.length() > 5) {
                _gegevenslv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Afmelden"),
                        BA.ObjectToCharSequence(malg._geefdatumtijd(ba,
                                (long) Double.parseDouble(starter._showverslag.Afmelddatum), true, false)),
                        _actieaan.getObject(), "Afmelden=" + starter._showverslag.Afmelddatum);
            } else {
                _gegevenslv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Afmelden"),
                        BA.ObjectToCharSequence("Niet afgemeld"), _actieuit.getObject(),
                        "Afmelden=" + starter._showverslag.Afmelddatum);
            }
            _gegevenslv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Monteur ID"),
                    BA.ObjectToCharSequence(starter._showverslag.MonteurID), _info.getObject(), "MID");
        }
        if (starter._showverslag.ContactType.equals(BA.NumberToString(5))) {
            // Only the exact value Ja gets the on icon; any other value, empty included, shows the
            // off icon.
            if (starter._showverslag.Erkend.equals("Ja")) {
                _gegevenslv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Erkend"),
                        BA.ObjectToCharSequence(starter._showverslag.Erkend), _actieaan.getObject(),
                        "Erkend=" + starter._showverslag.Erkend);
            } else {
                _gegevenslv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Erkend"),
                        BA.ObjectToCharSequence(starter._showverslag.Erkend), _actieuit.getObject(),
                        "Erkend=" + starter._showverslag.Erkend);
            }
            if (starter._showverslag.Afmelddatum.length() > 5) {
                _gegevenslv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Afmelden"),
                        BA.ObjectToCharSequence(malg._geefdatumtijd(ba,
                                (long) Double.parseDouble(starter._showverslag.Afmelddatum), true, false)),
                        _actieaan.getObject(), "Afmelden=" + starter._showverslag.Afmelddatum);
            } else {
                _gegevenslv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Afmelden"),
                        BA.ObjectToCharSequence("Niet afgemeld"), _actieuit.getObject(),
                        "Afmelden=" + starter._showverslag.Afmelddatum);
            }
        }
        if (starter._showverslag.ContactType.equals(BA.NumberToString(6))) {
            if (starter._showverslag.Afmelddatum.length() > 5) {
                _gegevenslv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Afmelden"),
                        BA.ObjectToCharSequence(malg._geefdatumtijd(ba,
                                (long) Double.parseDouble(starter._showverslag.Afmelddatum), true, false)),
                        _actieaan.getObject(), "Afmelden=" + starter._showverslag.Afmelddatum);
            } else {
                _gegevenslv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Afmelden"),
                        BA.ObjectToCharSequence("Niet afgemeld"), _actieuit.getObject(),
                        "Afmelden=" + starter._showverslag.Afmelddatum);
            }
        }
        _gegevenslv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("ID"),
                BA.ObjectToCharSequence(starter._showverslag.ID), _info.getObject(), "ID");
        _gegevenslv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("GUID"),
                BA.ObjectToCharSequence(starter._showverslag.GUID), _info.getObject(), "ID");
        _gegevenslv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Type"),
                BA.ObjectToCharSequence(starter._showverslag.ContactType), _info.getObject(), "ID");
        _gegevenslv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Soort"),
                BA.ObjectToCharSequence(starter._showverslag.ContactSoort), _info.getObject(), "ID");
        _gegevenslv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Ingevoerd door"),
                BA.ObjectToCharSequence(starter._showverslag.Eigenaar), _info.getObject(), "ID");
        // The entry-date row uses the edit icon and the Plaatsdatum tag, which opens a date picker
        // when clicked.
        _gegevenslv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Ingevoerd op"),
                BA.ObjectToCharSequence(malg._geefdatumtijd(ba,
                        (long) Double.parseDouble(starter._showverslag.Aanmaakdatum), true, false)),
                _bewerk.getObject(), "Plaatsdatum");
        // A signature can only be added to a new delivery report
        if (_guidlabel.getText().equals("NIEUW") && _typeverslag.equals("Oplever")) {
            // The label reads NIEUW only when _vulverslag left its text alone, which it does when
            // the report GUID is empty.
            _handtekeningbutton.setVisible(true);
        } else {
            _handtekeningbutton.setVisible(false);
        }
        return "";
    }

    /**
     * Picks the report kind and the button set from ContactType, styles the views, and loads the
     * texts and files of _v. BA.switchObjectToInt returns the index of the first matching value or
     * -1, so 17, 6, 20 and 5 give cases 0 to 3; for example 20 gives index 2 and TakenVoorMonteur,
     * while any other value falls to the read-only default with Gereed and Wis hidden.
     */
    public String _vulverslag(malg._verslagtype _v) throws Exception {
        switch (BA.switchObjectToInt(starter._showverslag.ContactType, new Object[]{BA.NumberToString(17),
                BA.NumberToString(6), BA.NumberToString(20), BA.NumberToString(5)})) {
            case 0:
                _typeverslag = "Bezoek";
                _gereedbutton.setVisible(true);
                _wisbutton.setVisible(true);
                break;
            case 1:
                _typeverslag = "ActieUitvoerder";
                _gereedbutton.setVisible(true);
                _wisbutton.setVisible(true);
                break;
            case 2:
                _typeverslag = "TakenVoorMonteur";
                _gereedbutton.setVisible(true);
                _wisbutton.setVisible(true);
                break;
            case 3:
                _typeverslag = "Oplever";
                _gereedbutton.setVisible(true);
                _wisbutton.setVisible(true);
                break;
            default:
                _typeverslag = "AlleenLezen";
                _gereedbutton.setVisible(false);
                _wisbutton.setVisible(false);
                break;
        }
        // In the MijnTaken view the Gereed button is relabelled with a Klaar text, which the save
        // step recognises to stamp the completion date; it is hidden when a completion date longer
        // than two characters exists. Wis and all editing are switched off.
        if (starter._showverslag.Omschrijving.equals("MijnTaken")) {
            if (starter._showverslag.DatumAfgehandeldMonteur.length() > 2) {
                _gereedbutton.setVisible(false);
            }
            _gereedbutton.setText(BA.ObjectToCharSequence("Klaar melden"));
            _gereedbutton.setWidth(_gereedbutton.getWidth() * 2);
            _gereedbutton.setLeft(_sluitbutton.getLeft() + _sluitbutton.getWidth() + Common.DipToCurrent(20));
            ColorDrawable _bmp = new ColorDrawable();
            // The second argument of ColorDrawable.Initialize is the corner radius, here 50
            // pixels.
            _bmp.Initialize(Colors.RGB(40, 140, 40), 50);
            _gereedbutton.setBackground(_bmp.getObject());
            _wisbutton.setVisible(false);
            _betreftet.setEnabled(false);
            _opmerkinget.setEnabled(false);
            _plusbutton.setEnabled(false);
            _gegevenslv.setEnabled(false);
        }
        // One drawable, coloured from main._achtergrondkleur for the current main._modus with 10
        // dip corners, becomes the background of both editors and both lists; text colours come
        // from the matching maps for the same mode.
        ColorDrawable _bmp = new ColorDrawable();
        _bmp.Initialize((int) BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus)), Common.DipToCurrent(10));
        _opmerkinget.setBackground(_bmp.getObject());
        _opmerkinget.setTextColor((int) BA.ObjectToNumber(main._voorgrondkleur.Get(main._modus)));
        _opmerkinget.setHintColor((int) BA.ObjectToNumber(main._hintkleur.Get(main._modus)));
        _betreftet.setBackground(_bmp.getObject());
        _betreftet.setTextColor((int) BA.ObjectToNumber(main._voorgrondkleur.Get(main._modus)));
        _betreftet.setHintColor((int) BA.ObjectToNumber(main._hintkleur.Get(main._modus)));
        _bestandenlv.setBackground(_bmp.getObject());
        _bestandenlv.getTwoLinesAndBitmap().Label
                .setTextColor((int) BA.ObjectToNumber(main._voorgrondkleur.Get(main._modus)));
        _bestandenlv.getTwoLinesAndBitmap().SecondLabel
                .setTextColor((int) BA.ObjectToNumber(main._accentkleur.Get(main._modus)));
        _gegevenslv.setBackground(_bmp.getObject());
        _gegevenslv.getTwoLinesAndBitmap().Label
                .setTextColor((int) BA.ObjectToNumber(main._voorgrondkleur.Get(main._modus)));
        _gegevenslv.getTwoLinesAndBitmap().SecondLabel
                .setTextColor((int) BA.ObjectToNumber(main._accentkleur.Get(main._modus)));
        // Files rows are 150 dip high with a 150 dip square image; the first label starts to its
        // right, may wrap, and is set to ellipsize at the start.
        _bestandenlv.getTwoLinesAndBitmap().ImageView.setHeight(Common.DipToCurrent(150));
        _bestandenlv.getTwoLinesAndBitmap().ImageView.setWidth(Common.DipToCurrent(150));
        _bestandenlv.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(150));
        _bestandenlv.getTwoLinesAndBitmap().Label.setLeft(Common.DipToCurrent(150));
        _bestandenlv.getTwoLinesAndBitmap().Label.setWidth(_bestandenlv.getWidth() - Common.DipToCurrent(150));
        _bestandenlv.getTwoLinesAndBitmap().Label.setEllipsize("START");
        _bestandenlv.getTwoLinesAndBitmap().Label.setGravity(Gravity.CENTER_VERTICAL);
        _bestandenlv.getTwoLinesAndBitmap().Label.setSingleLine(false);
        _bestandenlv.getTwoLinesAndBitmap().Label.setHeight(Common.DipToCurrent(150));
        _root.setColor((int) BA.ObjectToNumber(main._accentkleur.Get(main._modus)));
        _tabhost.setColor((int) BA.ObjectToNumber(main._accentkleur.Get(main._modus)));
        // Tab 0 is selected on every fill; _b4xpage_appear overrides this afterwards when
        // returning from adding a photo.
        _tabhost.setCurrentTab(0);
        _betreftet.setText(BA.ObjectToCharSequence(_v.Betreft));
        _opmerkinget.setText(BA.ObjectToCharSequence(_v.Opmerking));
        _guidlabel.setGravity(Gravity.CENTER_HORIZONTAL);
        // An empty GUID leaves the label's current text, which is what lets the NIEUW check in
        // _vulgegevensgrid pick out new reports.
        if (!_v.GUID.equals("")) {
            _guidlabel.setText(BA.ObjectToCharSequence(_v.GUID));
        }
        // Each file entry becomes a row whose value is the entry object itself, so the click
        // handlers work on the very entries held in the report. Extension checks are lower-cased,
        // so a name ending in .JPG counts as jpg.
        _bestandenlv.Clear();
        BA.IterableList bestandGroup = _v.Bestanden;
        int bestandGroupLen = bestandGroup.getSize();
        for (int bestandIndex = 0; bestandIndex < bestandGroupLen; bestandIndex++) {
            malg._eigenschaptype _bestand = (malg._eigenschaptype) bestandGroup.Get(bestandIndex);
            // Local jpg without a thumbnail yet: build one from the file
            if (_bestand.Waarde2.equals("")
                    && malg._geefextensie(ba, _bestand.Naam).toLowerCase().equals("jpg")) {
                if (File.Exists(starter._sharedfolder, _bestand.Naam)) {
                    CanvasWrapper.BitmapWrapper _b = new CanvasWrapper.BitmapWrapper();
                    _b = Common.LoadBitmap(starter._sharedfolder, _bestand.Naam);
                    // The base64 thumbnail is stored on the entry, so later fills reuse it instead
                    // of loading the file again.
                    _bestand.Waarde2 = malg._geefbase64uitbitmap(ba, _b);
                }
            }
            // A thumbnail longer than 5 characters is decoded and shown; anything else, including
            // a jpg whose file is absent, gets a generic icon chosen by extension.
            if (malg._geefextensie(ba, _bestand.Naam).toLowerCase().equals("jpg")
                    && _bestand.Waarde2.length() > 5) {
                CanvasWrapper.BitmapWrapper _b = new CanvasWrapper.BitmapWrapper();
                _b = malg._geefbitmapuitbase64(ba, _bestand.Waarde2);
                _bestandenlv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(malg._geefkortefilenaam(ba,
                        _bestand.Naam)), BA.ObjectToCharSequence(_bestand.Waarde), _b.getObject(), _bestand);
            } else {
                CanvasWrapper.BitmapWrapper _b = new CanvasWrapper.BitmapWrapper();
                _b = malg._geefbestandsbitmap(ba, malg._geefextensie(ba, _bestand.Naam));
                _bestandenlv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(malg._geefkortefilenaam(ba,
                        _bestand.Naam)), BA.ObjectToCharSequence(_bestand.Waarde), _b.getObject(), _bestand);
            }
        }
        // Runs last, so the data tab is rebuilt after the styling and the file list.
        _vulgegevensgrid();
        return "";
    }

    /**
     * Starts the delete confirmation; nothing changes unless the answer is Ja.
     */
    public void _wisbutton_click() throws Exception {
        new ResumableSub_WisButton_Click(this).resume(ba, null);
    }

    @Override
    public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
        BA.senderHolder.set(_sender);
        if (BA.fastSubCompare(_sub, "B4XPAGE_CREATED")) {
            // The first argument is the root panel passed in by the page framework; any other sub
            // name returns SubNotFound.
            return _b4xpage_created((B4XViewWrapper) _args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Empty targets named after the events the resumable subs wait for: complete, dialog_result
     * and msgbox_result; their results are handled inside those subs.
     */
    public void _complete(boolean _result) throws Exception {}

    public void _dialog_result(int _result) throws Exception {}

    /**
     * Returns true without other work.
     */
    public boolean _ime_handleaction() throws Exception {
        return true;
    }

    public void _msgbox_result(int _result) throws Exception {}

    /**
     * Opens a file from the files tab. The item value is the report's own entry in
     * starter._showverslag.Bestanden, so a change made here to _fot.url, or to a document's
     * _fot.Naam, stays on that entry after the click. A photo is shown through a copy whose Naam
     * has the photo path in front, so the entry keeps its own name.
     */
    public static class ResumableSub_BestandenLV_ItemClick extends BA.ResumableSub {
        /**
         * _fot starts as the clicked entry and may be swapped for a copy; _sn is the name used to
         * look for a local file, and _btm holds the loaded local bitmap.
         */
        malg._eigenschaptype _fot = null;
        String _sn = "";
        CanvasWrapper.BitmapWrapper _btm = null;
        cerpcom _e = null;
        boolean _r = false;
        b4xverslag parent;
        int _position;
        Object _value;

        public ResumableSub_BestandenLV_ItemClick(b4xverslag parent, int _position, Object _value) {
            this.parent = parent;
            this._position = _position;
            this._value = _value;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                // Resets the shared viewer entry and its list, and re-initializes
                                // the clicked entry's lijst, so it starts empty before the
                                // download.
                                state = 1;
                                starter._fotoplaats = "Verslag";
                                starter._showfotobestand.Initialize();
                                starter._showfotobestand.lijst.Initialize();
                                _fot = (malg._eigenschaptype) _value;
                                _fot.lijst.Initialize();
                                _sn = malg._schrijfnaam(ba, _fot.Naam);
                                break;
                            case 1:
                                // A local file whose name ends in lower-case jpg takes the bitmap
                                // path at state 3; every other case, PNG files and jpg names
                                // missing locally included, goes to state 17.
                                state = 28;
                                if (File.Exists(starter._sharedfolder, _sn) && _sn.endsWith("jpg")) {
                                    state = 3;
                                } else {
                                    state = 17;
                                }
                                break;
                            case 3:
                                state = 4;
                                break;
                            case 4:
                                // From here until state 15, exceptions go to state 14, which logs
                                // them and ends the sub; this also covers resuming after a
                                // download, since catchState is cleared only in states 14 and 15.
                                state = 15;
                                catchState = 14;
                                state = 6;
                                break;
                            case 6:
                                state = 7;
                                catchState = 14;
                                _btm = new CanvasWrapper.BitmapWrapper();
                                _btm = Common.LoadBitmap(starter._sharedfolder, _sn);
                                break;
                            case 7:
                                // Small local bitmaps are only thumbnails: fetch the full file
                                state = 12;
                                // A width of 100 pixels or less counts as a thumbnail: a 100 wide
                                // bitmap goes to state 9 and downloads the entry itself with the
                                // true flag, while a 101 wide one goes to state 11.
                                if (_btm.getWidth() < 101) {
                                    state = 9;
                                } else {
                                    state = 11;
                                }
                                break;
                            case 9:
                                state = 12;
                                _e = new cerpcom();
                                _e._initialize(ba);
                                Common.WaitFor("complete", ba, this, _e._downshowbestand(_fot, true));
                                state = 29;
                                return;
                            case 11:
                                state = 12;
                                _e = new cerpcom();
                                _e._initialize(ba);
                                // The copy has the photo path for the current order in front of
                                // its Naam and is downloaded with the false flag.
                                _fot = malg._nieuweigenschap(ba,
                                        malg._geeffotopath(ba, BA.NumberToString(main._huidigeordernummer)) + _fot.Naam,
                                        _fot.Waarde, _fot.Soort, _fot.Waarde1, _fot.Waarde2, _fot.Waarde3, _fot.Waarde4,
                                        _fot.Waarde5, _fot.Waarde6, _fot.Waarde7, _fot.Ordernummer, _fot.url);
                                Common.WaitFor("complete", ba, this, _e._downshowbestand(_fot, false));
                                state = 30;
                                return;
                            case 12:
                                state = 15;
                                break;
                            case 14:
                                state = 15;
                                catchState = 0;
                                Common.LogImpl("34587546", BA.ObjectToString(Common.LastException(ba)), 0);
                                break;
                            case 15:
                                state = 28;
                                catchState = 0;
                                break;
                            case 17:
                                state = 18;
                                break;
                            case 18:
                                state = 27;
                                // Without a usable local jpg, jpg and png names take the
                                // photo-path copy of state 20, and every other name is handled as
                                // an order document in states 23 to 26.
                                if (!_fot.Naam.toLowerCase().endsWith("jpg")
                                        && !_fot.Naam.toLowerCase().endsWith("png")) {
                                    state = 22;
                                } else {
                                    state = 20;
                                }
                                break;
                            case 20:
                                state = 27;
                                _fot = malg._nieuweigenschap(ba,
                                        malg._geeffotopath(ba, BA.NumberToString(main._huidigeordernummer)) + _fot.Naam,
                                        _fot.Waarde, _fot.Soort, _fot.Waarde1, _fot.Waarde2, _fot.Waarde3, _fot.Waarde4,
                                        _fot.Waarde5, _fot.Waarde6, _fot.Waarde7, _fot.Ordernummer, _fot.url);
                                break;
                            case 22:
                                state = 23;
                                break;
                            case 23:
                                state = 26;
                                // The prefix is added only when missing, so a second click keeps a
                                // single prefix. With order 1234 and Naam plan.pdf, Naam becomes
                                // the fixed prefix, 1234, a bar and plan.pdf, and url becomes
                                // /download/orderbestanden/ followed by that whole name.
                                if (Common.Not(_fot.Naam.startsWith("||hard-fs|"))) {
                                    state = 25;
                                }
                                break;
                            case 25:
                                state = 26;
                                _fot.Naam = "||hard-fs|documenten|planning|everyone_read|archief|"
                                        + BA.NumberToString(main._huidigeordernummer) + "|" + _fot.Naam;
                                break;
                            case 26:
                                state = 27;
                                _fot.url = "/download/orderbestanden/" + _fot.Naam;
                                break;
                            case 27:
                                state = 28;
                                // Both non-local paths end with one download that resumes at state
                                // 31; exceptions in this branch are not caught, since catchState
                                // is 0 here.
                                _e = new cerpcom();
                                _e._initialize(ba);
                                Common.WaitFor("complete", ba, this, _e._downshowbestand(_fot, false));
                                state = 31;
                                return;
                            case 28:
                                state = -1;
                                break;
                            // Resume points after each download; each reads the Boolean result and
                            // carries on to the end of the sub.
                            case 29:
                                state = 12;
                                _r = (Boolean) result[0];
                                break;
                            case 30:
                                state = 12;
                                _r = (Boolean) result[0];
                                break;
                            case 31:
                                state = 28;
                                _r = (Boolean) result[0];
                                break;
                            default:
                                break;
                        }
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
     * Asks whether to take the pressed file out of the report; on yes it removes the first entry
     * in starter._showverslag.Bestanden whose Naam equals the pressed entry's Naam, refills the
     * page and shows the files tab. Only the report's list is changed here.
     */
    public static class ResumableSub_BestandenLV_ItemLongClick extends BA.ResumableSub {
        BA.IterableList bestandGroup;
        int bestandGroupLen;
        int bestandIndex;
        malg._eigenschaptype _fot = null;
        int _result = 0;
        malg._eigenschaptype _bestand = null;
        int _ix = 0;
        b4xverslag parent;
        int _position;
        Object _value;

        public ResumableSub_BestandenLV_ItemLongClick(b4xverslag parent, int _position, Object _value) {
            this.parent = parent;
            this._position = _position;
            this._value = _value;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _fot = (malg._eigenschaptype) _value;
                        // JA is the positive button and Nee the negative, with an empty cancel and
                        // no icon; the box cannot be dismissed by tapping outside, and the answer
                        // resumes at state 13.
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Bestand uit dit verslag halen?"),
                                BA.ObjectToCharSequence(_fot.Naam), "JA", "", "Nee",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                        new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                ba, false);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 13;
                        return;
                    case 1:
                        state = 12;
                        if (_result == DialogResponse.POSITIVE) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        break;
                    case 4:
                        state = 11;
                        bestandGroup = starter._showverslag.Bestanden;
                        bestandIndex = 0;
                        bestandGroupLen = bestandGroup.getSize();
                        state = 14;
                        break;
                    case 6:
                        state = 7;
                        break;
                    case 7:
                        state = 10;
                        // Matching is by name, so when two entries share a Naam the earlier one is
                        // removed, even if the other was pressed.
                        if (_bestand.Naam.equals(_fot.Naam)) {
                            state = 9;
                        }
                        break;
                    case 9:
                        state = 10;
                        // Leaving the loop right after RemoveAt matters: the cached
                        // bestandGroupLen would otherwise run past the shortened list.
                        _ix = starter._showverslag.Bestanden.IndexOf(_bestand);
                        starter._showverslag.Bestanden.RemoveAt(_ix);
                        // _vulverslag selects tab 0, so the files tab is selected again right
                        // after.
                        parent._vulverslag(starter._showverslag);
                        parent._tabhost.setCurrentTab(2);
                        // Stop after the first match
                        state = 11;
                        break;
                    case 10:
                        state = 15;
                        break;
                    case 11:
                        state = 12;
                        break;
                    case 12:
                        state = -1;
                        break;
                    case 13:
                        state = 1;
                        _result = (Integer) result[0];
                        break;
                    case 14:
                        state = 11;
                        if (bestandIndex < bestandGroupLen) {
                            state = 6;
                            _bestand = (malg._eigenschaptype) bestandGroup.Get(bestandIndex);
                        }
                        break;
                    case 15:
                        state = 14;
                        bestandIndex++;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Handles a click on a data row by the prefix of its tag string; the prefix tests run one
     * after another and each tag starts with at most one of them. Erkend, Afmelden and Klaar
     * toggle report fields, Monteur opens a search dialog, and Plaatsdatum opens a date picker.
     * Every path ends by rebuilding the data list.
     */
    public static class ResumableSub_gegevensLV_ItemClick extends BA.ResumableSub {
        /**
         * Two separate loop cursors walk the same _monteurs list: monteurList to build the offered
         * names, selectList for the ID lookup after a choice.
         */
        BA.IterableList monteurList;
        BA.IterableList selectList;
        int monteurListLen;
        int selectListLen;
        int monteurIndex;
        int selectIndex;
        String _waarde = "";
        cerpcom _erp = null;
        List _monteurs = null;
        b4xsearchtemplate _options = null;
        List _l = null;
        malg._eigenschaptype _mont = null;
        int _result = 0;
        InputDialog.DateDialog _dd = null;
        Object _sf = null;
        b4xverslag parent;
        int _position;
        Object _value;

        public ResumableSub_gegevensLV_ItemClick(b4xverslag parent, int _position, Object _value) {
            this.parent = parent;
            this._position = _position;
            this._value = _value;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _waarde = BA.ObjectToString(_value);
                        break;
                    case 1:
                        state = 10;
                        if (_waarde.startsWith("Erkend")) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        break;
                    case 4:
                        state = 9;
                        // Erkend flips between Ja and Nee; any value other than Ja, empty
                        // included, becomes Ja.
                        if (starter._showverslag.Erkend.equals("Ja")) {
                            state = 6;
                        } else {
                            state = 8;
                        }
                        break;
                    case 6:
                        state = 9;
                        starter._showverslag.Erkend = "Nee";
                        break;
                    case 8:
                        state = 9;
                        starter._showverslag.Erkend = "Ja";
                        break;
                    case 9:
                        state = 10;
                        break;
                    case 10:
                        state = 19;
                        if (_waarde.startsWith("Afmelden")) {
                            state = 12;
                        }
                        break;
                    case 12:
                        state = 13;
                        break;
                    case 13:
                        state = 18;
                        // The sign-off date toggles: empty becomes the current time in ticks, and
                        // any non-empty value is cleared. The Klaar branch below does the same
                        // with DatumAfgehandeldMonteur.
                        if (starter._showverslag.Afmelddatum.equals("")) {
                            state = 15;
                        } else {
                            state = 17;
                        }
                        break;
                    case 15:
                        state = 18;
                        starter._showverslag.Afmelddatum = BA.NumberToString(DateTime.getNow());
                        break;
                    case 17:
                        state = 18;
                        starter._showverslag.Afmelddatum = "";
                        break;
                    case 18:
                        state = 19;
                        break;
                    case 19:
                        state = 28;
                        if (_waarde.startsWith("Klaar")) {
                            state = 21;
                        }
                        break;
                    case 21:
                        state = 22;
                        break;
                    case 22:
                        state = 27;
                        if (starter._showverslag.DatumAfgehandeldMonteur.equals("")) {
                            state = 24;
                        } else {
                            state = 26;
                        }
                        break;
                    case 24:
                        state = 27;
                        starter._showverslag.DatumAfgehandeldMonteur = BA.NumberToString(DateTime.getNow());
                        break;
                    case 26:
                        state = 27;
                        starter._showverslag.DatumAfgehandeldMonteur = "";
                        break;
                    case 27:
                        state = 28;
                        break;
                    case 28:
                        state = 53;
                        if (_waarde.startsWith("Monteur")) {
                            state = 30;
                        }
                        break;
                    case 30:
                        state = 31;
                        // Fetches the candidate list from cerpcom and resumes at state 61 with it.
                        _erp = new cerpcom();
                        _erp._initialize(ba);
                        Common.WaitFor("complete", ba, this, _erp._geefmonteurs(true));
                        state = 61;
                        return;
                    case 31:
                        state = 38;
                        monteurList = _monteurs;
                        monteurIndex = 0;
                        monteurListLen = monteurList.getSize();
                        state = 62;
                        break;
                    case 33:
                        state = 34;
                        break;
                    case 34:
                        state = 37;
                        // Only entries whose Waarde3 contains BOUW- are offered by Naam; the
                        // others are skipped here but still take part in the ID lookup after a
                        // choice.
                        if (_mont.Waarde3.contains("BOUW-")) {
                            state = 36;
                        }
                        break;
                    case 36:
                        state = 37;
                        _l.Add(_mont.Naam);
                        break;
                    case 37:
                        state = 63;
                        break;
                    case 38:
                        state = 39;
                        // The dialog is initialized each time with the tab host as parent, titled
                        // and coloured from the accent colour for the current mode, and shown with
                        // only a CANCEL button; the result resumes at state 64.
                        _options._setitems(_l);
                        parent._dialog._initialize(ba,
                                (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                        parent._tabhost.getObject()));
                        parent._dialog._title = "Selekteer een monteur";
                        parent._dialog._titlebarcolor = (int) BA.ObjectToNumber(main._accentkleur.Get(main._modus));
                        parent._dialog._buttonstextcolor =
                                (int) BA.ObjectToNumber(main._accentkleur.Get(main._modus));
                        Common.WaitFor("complete", ba, this,
                                parent._dialog._showtemplate(_options, "", "", "CANCEL"));
                        state = 64;
                        return;
                    case 39:
                        state = 52;
                        if (_result == B4XViewWrapper.XUI.DialogResponse_Positive) {
                            state = 41;
                        }
                        break;
                    case 41:
                        state = 42;
                        // The chosen name is stored first; the ID loop then checks every
                        // candidate, so if several share that Naam the last one's Waarde becomes
                        // MonteurID, while the [MAAK ACTIEPUNT VAN] entry matches none and leaves
                        // MonteurID as it was.
                        starter._showverslag.Monteur = _options._selecteditem;
                        break;
                    case 42:
                        state = 51;
                        selectList = _monteurs;
                        selectIndex = 0;
                        selectListLen = selectList.getSize();
                        state = 65;
                        break;
                    case 44:
                        state = 45;
                        break;
                    case 45:
                        state = 50;
                        if (_mont.Naam.equals(_options._selecteditem)) {
                            state = 47;
                        }
                        break;
                    case 47:
                        state = 50;
                        starter._showverslag.MonteurID = _mont.Waarde;
                        break;
                    case 50:
                        state = 66;
                        break;
                    case 51:
                        state = 52;
                        break;
                    case 52:
                        state = 53;
                        break;
                    case 53:
                        state = 60;
                        if (_waarde.startsWith("Plaatsdatum")) {
                            state = 55;
                        }
                        break;
                    case 55:
                        state = 56;
                        // The picker opens on today; on Ja the picked date's ticks replace
                        // Aanmaakdatum and are logged, and any other answer changes nothing.
                        _dd = new InputDialog.DateDialog();
                        _dd.setDateTicks(DateTime.getNow());
                        _sf = _dd.ShowAsync("", "Kies dag", "Ja", "", "Cancel", ba, (Bitmap) Common.Null, false);
                        Common.WaitFor("dialog_result", ba, this, _sf);
                        state = 67;
                        return;
                    case 56:
                        state = 59;
                        if (_result == DialogResponse.POSITIVE) {
                            state = 58;
                        }
                        break;
                    case 58:
                        state = 59;
                        starter._showverslag.Aanmaakdatum = BA.NumberToString(_dd.getDateTicks());
                        Common.LogImpl("34456519", BA.NumberToString(_dd.getDateTicks()), 0);
                        break;
                    case 59:
                        state = 60;
                        break;
                    case 60:
                        state = -1;
                        // Every path ends here, so the data list is rebuilt even when nothing
                        // changed or a dialog was cancelled.
                        parent._vulgegevensgrid();
                        break;
                    case 61:
                        state = 31;
                        _monteurs = (List) result[0];
                        _options = new b4xsearchtemplate();
                        _options._initialize(ba);
                        _options._resize(Common.PerXToCurrent(80.0F, ba), Common.PerYToCurrent(70.0F, ba));
                        _l = new List();
                        _l.Initialize();
                        // The list starts with [MAAK ACTIEPUNT VAN], which the save step
                        // recognises and uses to turn the report into ContactType 6.
                        _l.Add("[MAAK ACTIEPUNT VAN]");
                        break;
                    case 62:
                        state = 38;
                        if (monteurIndex < monteurListLen) {
                            state = 33;
                            _mont = (malg._eigenschaptype) monteurList.Get(monteurIndex);
                        }
                        break;
                    case 63:
                        state = 62;
                        monteurIndex++;
                        break;
                    case 64:
                        state = 39;
                        _result = (Integer) result[0];
                        break;
                    case 65:
                        state = 51;
                        if (selectIndex < selectListLen) {
                            state = 44;
                            _mont = (malg._eigenschaptype) selectList.Get(selectIndex);
                        }
                        break;
                    case 66:
                        state = 65;
                        selectIndex++;
                        break;
                    case 67:
                        state = 56;
                        _result = (Integer) result[0];
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Saves the report and closes the page: defaults are filled in, the editor texts copied, a
     * drawn signature stored as a new file when in signature mode, the report saved through csql,
     * then a message may be posted and an upload run before the page closes and cverslagen is
     * created. Saving comes after the signature step so the saved report already holds the
     * signature entry.
     */
    public static class ResumableSub_GereedButton_Click extends BA.ResumableSub {
        csql _s = null;
        String _handtekeningnaam = "";
        CanvasWrapper _cvs = null;
        CanvasWrapper.RectWrapper _destrect = null;
        File.OutputStreamWrapper _out = null;
        malg._eigenschaptype _nweigenschap = null;
        csql _db = null;
        String _monteurid = "";
        cerpcom _erp = null;
        cuploaden _u = null;
        boolean _r = false;
        cverslagen _c = null;
        b4xverslag parent;

        public ResumableSub_GereedButton_Click(b4xverslag parent) {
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
                        break;
                    case 1:
                        state = 4;
                        // Choosing the [MAAK ACTIEPUNT VAN] entry rewrites the report as
                        // ContactType 6, ContactSoort 4 and Omschrijving ActieUitvoerder;
                        // _typeverslag keeps the value set when the page was filled.
                        if (starter._showverslag.Monteur.equals("[MAAK ACTIEPUNT VAN]")) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        starter._showverslag.ContactType = BA.NumberToString(6);
                        starter._showverslag.ContactSoort = BA.NumberToString(4);
                        starter._showverslag.Omschrijving = "ActieUitvoerder";
                        break;
                    case 4:
                        state = 7;
                        // A report without an entry date gets the current time, so the data grid
                        // has ticks to parse on its next fill.
                        if (starter._showverslag.Aanmaakdatum.equals("")) {
                            state = 6;
                        }
                        break;
                    case 6:
                        state = 7;
                        starter._showverslag.Aanmaakdatum = BA.NumberToString(DateTime.getNow());
                        break;
                    case 7:
                        state = 10;
                        // The button text is the signal: _vulverslag relabels it for the MijnTaken
                        // view, and only then is the completion date stamped.
                        if (parent._gereedbutton.getText().startsWith("Klaar")) {
                            state = 9;
                        }
                        break;
                    case 9:
                        state = 10;
                        starter._showverslag.DatumAfgehandeldMonteur = BA.NumberToString(DateTime.getNow());
                        break;
                    case 10:
                        state = 11;
                        // Editor texts are copied before the signature step, which may overwrite
                        // Betreft.
                        starter._showverslag.Betreft = parent._betreftet.getText();
                        starter._showverslag.Opmerking = parent._opmerkinget.getText();
                        break;
                    case 11:
                        state = 14;
                        if (starter._showverslag.GUID.equals("")) {
                            state = 13;
                        }
                        break;
                    case 13:
                        state = 14;
                        starter._showverslag.GUID = malg._geefguid(ba);
                        break;
                    case 14:
                        state = 19;
                        // An empty ID gives status Nieuw and any other ID Gewijzigd; UploadStatus
                        // is set to Uploaden in both cases.
                        if (starter._showverslag.ID.equals("")) {
                            state = 16;
                        } else {
                            state = 18;
                        }
                        break;
                    case 16:
                        state = 19;
                        starter._showverslag.Status = "Nieuw";
                        break;
                    case 18:
                        state = 19;
                        starter._showverslag.Status = "Gewijzigd";
                        break;
                    case 19:
                        state = 20;
                        starter._showverslag.UploadStatus = "Uploaden";
                        _s = new csql();
                        _s._initialize(ba);
                        break;
                    case 20:
                        // The signature area is shown while the tabs are hidden
                        state = 23;
                        if (parent._typeverslag.equals("Oplever") && !parent._tabhost.getVisible()) {
                            state = 22;
                        }
                        break;
                    case 22:
                        state = 23;
                        // The signature is drawn onto a canvas over the tab host, cleared to
                        // white, with the asdraw image scaled to the tab host's full size, then
                        // written as PNG at quality 100 under a name built from the current ticks.
                        _handtekeningnaam = "HT-" + BA.NumberToString(DateTime.getNow()) + ".jpg";
                        // Betreft is replaced by a fixed text plus the signature edit field,
                        // overwriting the editor text copied at state 10.
                        starter._showverslag.Betreft = "Eindoplevering met "
                                + parent._handtekeningedittekst.getText();
                        _cvs = new CanvasWrapper();
                        _cvs.Initialize(parent._tabhost.getObject());
                        _cvs.DrawColor(Colors.White);
                        _destrect = new CanvasWrapper.RectWrapper();
                        _destrect.Initialize(0, 0, parent._tabhost.getWidth(), parent._tabhost.getHeight());
                        _cvs.DrawBitmap(parent._asdraw._getimage().getObject(), (Rect) Common.Null,
                                _destrect.getObject());
                        _out = new File.OutputStreamWrapper();
                        _out = File.OpenOutput(starter._sharedfolder, _handtekeningnaam, false);
                        _cvs.getBitmap().WriteToStream(_out.getObject(), 100,
                                BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
                        _out.Close();
                        // The entry is built with the same arguments as a camera photo in
                        // _ion_onactivityresult, apart from its name; it is stored through csql,
                        // given a base64 thumbnail and appended to the report's files, so state 23
                        // saves it with the report.
                        _nweigenschap = malg._nieuweigenschap(ba, _handtekeningnaam, "Foto", "Uploaden",
                                BA.NumberToString(0), "", "", "", "", "", "",
                                BA.NumberToString(main._huidigeordernummer), "/upload");
                        _db = new csql();
                        _db._initialize(ba);
                        _db._bewaareigenschap(_nweigenschap);
                        _nweigenschap.Waarde2 = malg._geefbase64uitbitmap(ba, _cvs.getBitmap());
                        starter._showverslag.Bestanden.Add(_nweigenschap);
                        break;
                    case 23:
                        state = 24;
                        // The report is saved here, after any signature entry has been added.
                        _s._bewaarverslag(starter._showverslag);
                        break;
                    case 24:
                        state = 27;
                        // A new task for the assigned Monteur posts a message to MonteurID naming
                        // the order number; the Klaar check keeps a completion save from sending
                        // it.
                        if (parent._typeverslag.equals("TakenVoorMonteur")
                                && Common.Not(parent._gereedbutton.getText().startsWith("Klaar"))) {
                            state = 26;
                        }
                        break;
                    case 26:
                        // Notify the assigned fitter of the new task
                        state = 27;
                        _monteurid = starter._showverslag.MonteurID;
                        _erp = new cerpcom();
                        _erp._initialize(ba);
                        _erp._postbericht(_monteurid, starter._gebruikersid,
                                "#Taak voor order:\n" + BA.NumberToString(main._huidigeordernummer),
                                malg._geefguid(ba), BA.NumberToString(0), "N");
                        break;
                    case 27:
                        state = 30;
                        if (starter._showverslag.Monteur.equals("[MAAK ACTIEPUNT VAN]")) {
                            state = 29;
                        }
                        break;
                    case 29:
                        // Upload directly while the background service is stopped
                        state = 30;
                        // The service is stopped before the direct upload and started again only
                        // after the upload reports completion at state 31.
                        Common.StopService(ba, sservices.getObject());
                        _u = new cuploaden();
                        _u._initialize(ba);
                        Common.WaitFor("complete", ba, this, _u._fotosenverslagenuploaden());
                        state = 31;
                        return;
                    case 30:
                        state = -1;
                        // Closing comes after everything above; cverslagen receives Omschrijving,
                        // which state 3 may have changed to ActieUitvoerder.
                        b4xpages._closepage(ba, parent);
                        _c = new cverslagen();
                        _c._initialize(ba, starter._showverslag.Omschrijving, false);
                        break;
                    case 31:
                        state = 30;
                        _r = (Boolean) result[0];
                        Common.StartService(ba, sservices.getObject());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Adds a captured photo: when the camera wrote the file named in _nieuwefotonaam, the photo is
     * turned and recompressed, recorded as a new entry, stored through csql and appended to the
     * report, and the page is rebuilt with the files tab selected. When the file does not exist,
     * as after a cancelled capture, the sub ends without change.
     */
    public static class ResumableSub_Ion_OnActivityResult extends BA.ResumableSub {
        malg._eigenschaptype _nweigenschap = null;
        csql _db = null;
        b4xverslag parent;
        int _requestcode;
        int _resultcode;
        IntentWrapper _data;
        Object[] _extra;

        public ResumableSub_Ion_OnActivityResult(b4xverslag parent, int _requestcode, int _resultcode,
                IntentWrapper _data, Object[] _extra) {
            this.parent = parent;
            this._requestcode = _requestcode;
            this._resultcode = _resultcode;
            this._data = _data;
            this._extra = _extra;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        break;
                    case 1:
                        state = 4;
                        if (File.Exists(starter._sharedfolder, parent._nieuwefotonaam)) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        parent._draaifotoinjuistestand(parent._nieuwefotonaam);
                        _nweigenschap = malg._nieuweigenschap(ba, parent._nieuwefotonaam, "Foto", "Uploaden",
                                BA.NumberToString(0), "", "", "", "", "", "",
                                BA.NumberToString(main._huidigeordernummer), "/upload");
                        _db = new csql();
                        _db._initialize(ba);
                        _db._bewaareigenschap(_nweigenschap);
                        starter._showverslag.Bestanden.Add(_nweigenschap);
                        parent._b4xpage_appear();
                        // Sleep(0) yields once, so work queued by the rebuild runs before tab 2 is
                        // selected.
                        Common.Sleep(ba, this, 0);
                        state = 5;
                        return;
                    case 4:
                        state = -1;
                        break;
                    case 5:
                        state = 4;
                        parent._tabhost.setCurrentTab(2);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Adds each entry of starter._linkfotolijst, when that list is initialized, to the report's
     * files after shortening its Naam with _geefkortefilenaam. The entries themselves are added,
     * so the shortened names also show in starter._linkfotolijst. The page is then rebuilt and the
     * files tab selected after one yield.
     */
    public static class ResumableSub_LinkButton_Click extends BA.ResumableSub {
        BA.IterableList fotoGroup;
        int fotoGroupLen;
        int fotoIndex;
        malg._eigenschaptype _foto = null;
        b4xverslag parent;

        public ResumableSub_LinkButton_Click(b4xverslag parent) {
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
                        parent._camerabutton.setVisible(false);
                        parent._galerijbutton.setVisible(false);
                        parent._linkbutton.setVisible(false);
                        starter._fotoplaats = "Verslag";
                        break;
                    case 1:
                        state = 8;
                        if (starter._linkfotolijst.IsInitialized()) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        break;
                    case 4:
                        state = 7;
                        fotoGroup = starter._linkfotolijst;
                        fotoIndex = 0;
                        fotoGroupLen = fotoGroup.getSize();
                        state = 9;
                        break;
                    case 6:
                        state = 10;
                        _foto.Naam = malg._geefkortefilenaam(ba, _foto.Naam);
                        starter._showverslag.Bestanden.Add(_foto);
                        break;
                    case 7:
                        state = 8;
                        break;
                    case 8:
                        // Reached both after the loop and when the list is uninitialized, so the
                        // page is rebuilt either way; the -1 written first is replaced by 11
                        // before returning.
                        state = -1;
                        parent._b4xpage_appear();
                        Common.Sleep(ba, this, 0);
                        state = 11;
                        return;
                    case 9:
                        state = 7;
                        if (fotoIndex < fotoGroupLen) {
                            state = 6;
                            _foto = (malg._eigenschaptype) fotoGroup.Get(fotoIndex);
                        }
                        break;
                    case 10:
                        state = 9;
                        fotoIndex++;
                        break;
                    case 11:
                        state = -1;
                        parent._tabhost.setCurrentTab(2);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Asks for confirmation in a box with a 100 dip icon that can be dismissed; on Ja it marks the
     * report deleted, saves it locally, passes it to cerpcom's upload, closes the page and, after
     * one yield, creates cverslagen with _typeverslag. Any other answer ends the sub.
     */
    public static class ResumableSub_WisButton_Click extends BA.ResumableSub {
        CanvasWrapper.BitmapWrapper _wbbitmap = null;
        int _result = 0;
        csql _s = null;
        cerpcom _e = null;
        cverslagen _c = null;
        b4xverslag parent;

        public ResumableSub_WisButton_Click(b4xverslag parent) {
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
                        _wbbitmap = new CanvasWrapper.BitmapWrapper();
                        _wbbitmap = Common.LoadBitmapSample(File.getDirAssets(), "wis.png", Common.DipToCurrent(100),
                                Common.DipToCurrent(100));
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Dit verslag echt  wissen?"),
                                BA.ObjectToCharSequence("Wissen verslag"), "Ja", "", "Nee", _wbbitmap, ba, true);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 5;
                        return;
                    case 1:
                        state = 4;
                        if (_result == DialogResponse.POSITIVE) {
                            state = 3;
                        }
                        break;
                    case 3:
                        // Mark as deleted locally and pass the deletion on to the server
                        state = 4;
                        // Both statuses are set before saving and uploading, so the local copy and
                        // the upload both carry Gewist.
                        starter._showverslag.Status = "Gewist";
                        starter._showverslag.UploadStatus = "Gewist";
                        _s = new csql();
                        _s._initialize(ba);
                        _s._bewaarverslag(starter._showverslag);
                        _e = new cerpcom();
                        _e._initialize(ba);
                        _e._uploadverslag(starter._showverslag);
                        b4xpages._closepage(ba, parent);
                        // Yielding once lets the page framework process the close before
                        // cverslagen is created.
                        Common.Sleep(ba, this, 0);
                        state = 6;
                        return;
                    case 4:
                        state = -1;
                        break;
                    case 5:
                        state = 1;
                        _result = (Integer) result[0];
                        break;
                    case 6:
                        state = 4;
                        _c = new cverslagen();
                        _c._initialize(ba, parent._typeverslag, true);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
