/*
 * Shows one PDF entry at a time in a page view. It offers first/previous/next/last navigation over
 * the list attached to starter._showpdfbestand, and it can share the file, print it, or draw over
 * it and save a png snapshot. When the page appears, the layout is loaded and the code waits on
 * _laatbestandzien. That resumable sub downloads the file if needed, configures the pdf view, and
 * renders page 0 to decide whether the view must be rotated. The navigation clicks pick an entry
 * and await the same sub, with _ix tracking the position. _gedraaid and _zoomverhouding are set
 * while loading and later read by the tap handler, the appear sub and the print attributes.
 */
package hh.bouw;

import android.graphics.Bitmap;
import android.print.PrintAttributes;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.PdfDocumentWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import de.donmanfred.Configuratorwrapper;
import de.donmanfred.PDFRendererwrapper;
import de.donmanfred.PDFViewwrapper;
import de.donmanfred.PdfiumCorewrapper;

import belromex.startactivityforresult.b4a.StartActivityForResultStatic;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The runtime dispatches events by name. callSub answers only B4XPAGE_CREATED and reports
 * SubNotFound for every other name.
 */
public class b4xpdf extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so it is shared by every instance; the first instance that initializes fills it from
     * its own class and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public PdfiumCorewrapper _pdf = null;
    public PDFViewwrapper _pdfview1 = null;
    public ButtonWrapper _btnfirst = null;
    public ButtonWrapper _btnprev = null;
    public LabelWrapper _lblpages = null;
    public ButtonWrapper _btnnext = null;
    public ButtonWrapper _btnlast = null;
    /**
     * Position of the shown entry in starter._showpdfbestand.lijst. Next and Prev read it to pick
     * a neighbour, and it must stay in step with the entry actually displayed.
     */
    public int _ix = 0;
    public ProgressBarWrapper _wachtenpb = null;
    public PanelWrapper _viewpanel = null;
    public ButtonWrapper _btdelen = null;
    public ButtonWrapper _btprint = null;
    /**
     * The entry most recently passed to _laatbestandzien. Printing and the drawing snapshot take
     * their file names from it.
     */
    public malg._eigenschaptype _getoondepdf = null;
    public PdfDocumentWrapper.Printer _printer = null;
    /**
     * True while the pdf view is turned by _draaiblad. It decides the print media size, whether a
     * tap re-applies _zoomverhouding, and whether a later portrait file must undo the rotation.
     */
    public boolean _gedraaid = false;
    /**
     * Zoom computed for a rotated page in _laatbestandzien. A value of 1 means no extra zoom.
     */
    public float _zoomverhouding = 0.0F;
    public asdraw _asdraw = null;
    public ButtonWrapper _tekenbutton = null;
    public PanelWrapper _aspannel = null;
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
     * The BA is created only once per instance. The method map is built only when no earlier
     * instance has built it.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "hh.bouw.b4xpdf");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode _class_globals is called through reflection; otherwise it is raised as the
        // class_globals event. Either way, all fields are reset to fresh wrappers before use.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", b4xpdf.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public String _activity_resume() throws Exception {
        return "";
    }

    public void _b4xpage_appear() throws Exception {
        // Each resumable sub object starts at state 0 and runs until its first WaitFor. It then
        // returns control here, and resume is called again with the awaited result.
        new ResumableSub_B4XPage_Appear(this).resume(ba, null);
    }

    public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
        _root = _root1;
        return "";
    }

    /**
     * Sends the current file through a SEND chooser. The stream extra is a file-provider URI for
     * the name in the shared folder, built with malg._schrijfnaam, the same form _laatbestandzien
     * uses to open the view.
     */
    public String _btdelen_click() throws Exception {
        IntentWrapper zender = new IntentWrapper();
        zender.Initialize("android.intent.action.SEND", "");
        zender.SetType("application/pdf");
        zender.PutExtra("android.intent.extra.STREAM",
                starter._provider._createfileprovideruri(starter._sharedfolder,
                malg._schrijfnaam(ba, starter._showpdfbestand.Naam)));
        // The intent is wrapped in a chooser so the user picks the target app each time.
        zender.WrapAsIntentChooser("Choose");
        Common.StartActivity(ba, zender.getObject());
        return "";
    }

    public void _btnfirst_click() throws Exception {
        new ResumableSub_btnFirst_Click(this).resume(ba, null);
    }

    public void _btnlast_click() throws Exception {
        new ResumableSub_btnLast_Click(this).resume(ba, null);
    }

    public void _btnnext_click() throws Exception {
        new ResumableSub_btnNext_Click(this).resume(ba, null);
    }

    public void _btnprev_click() throws Exception {
        new ResumableSub_btnPrev_Click(this).resume(ba, null);
    }

    public String _btprint_click() throws Exception {
        // The printer is re-initialized on every click with the event name printpdf. Backslashes
        // in the name become "|", the same substitution used when the renderer opens the file in
        // _laatbestandzien.
        _printer.Initialize(ba, "printpdf");
        _printer.PrintPdf2("printpdf", starter._sharedfolder, _getoondepdf.Naam.replace("\\", "|"),
                (PrintAttributes) _createprinterattributes().getObject());
        return "";
    }

    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _pdf = new PdfiumCorewrapper();
        _pdfview1 = new PDFViewwrapper();
        _btnfirst = new ButtonWrapper();
        _btnprev = new ButtonWrapper();
        _lblpages = new LabelWrapper();
        _btnnext = new ButtonWrapper();
        _btnlast = new ButtonWrapper();
        _ix = 0;
        _wachtenpb = new ProgressBarWrapper();
        _viewpanel = new PanelWrapper();
        _btdelen = new ButtonWrapper();
        _btprint = new ButtonWrapper();
        _getoondepdf = new malg._eigenschaptype();
        _printer = new PdfDocumentWrapper.Printer();
        _gedraaid = false;
        // Starts at 1 so an unrotated view is never scaled by it.
        _zoomverhouding = 1.0F;
        _asdraw = new asdraw();
        _tekenbutton = new ButtonWrapper();
        _aspannel = new PanelWrapper();
        return "";
    }

    // Landscape media size for a rotated page, A4 otherwise.
    public JavaObject _createprinterattributes() throws Exception {
        // The builder is created with no arguments and only its media size is set; every other
        // print attribute keeps the builder's default.
        JavaObject builder = new JavaObject();
        builder.InitializeNewInstance("android.print.PrintAttributes.Builder", (Object[]) Common.Null);
        JavaObject jo = new JavaObject();
        // Both MediaSize constants are read as static fields through jo. The ternary only chooses
        // which field is passed to setMediaSize.
        builder.RunMethod("setMediaSize",
                new Object[]{(_gedraaid
                ? (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                jo.InitializeStatic("android.print.PrintAttributes.MediaSize").GetField("UNKNOWN_LANDSCAPE"))
                : (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                jo.InitializeStatic("android.print.PrintAttributes.MediaSize").GetField("ISO_A4"))).getObject()});
        // build returns the PrintAttributes object wrapped in a JavaObject. _btprint_click unwraps
        // it with getObject and casts it.
        return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                builder.RunMethod("build", (Object[]) Common.Null));
    }

    // Rotates the pdf view by 90 degrees and centres it in the view panel.
    public String _draaiblad() throws Exception {
        // Width and height are swapped so the view covers the panel once it is turned 90 degrees
        // around its centre.
        _pdfview1.setWidth(_viewpanel.getHeight());
        _pdfview1.setHeight(_viewpanel.getWidth());
        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pdfview1.getObject()))
                .setRotation(90.0F);
        // Example: with a 1080 by 1920 panel, the view becomes 1920 wide and 1080 high, so the
        // offset is 840, left is -420 and top is 420. The view centre then lands at (540, 960),
        // the panel centre.
        double leftOffset = _pdfview1.getWidth() - _pdfview1.getHeight();
        _pdfview1.setLeft((int) (0.0 - leftOffset / 2.0));
        // Same value as leftOffset, since the view size did not change in between. The top moves
        // down by the same half-difference that the left moves out.
        double topOffset = _pdfview1.getWidth() - _pdfview1.getHeight();
        _pdfview1.setTop((int) (topOffset / 2.0 + 0.0));
        return "";
    }

    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    /**
     * Toggles the six navigation, share and print buttons together. The page label and the drawing
     * button are not touched.
     */
    public String _knoppenzichtbaar(boolean _waarde) throws Exception {
        _btnfirst.setVisible(_waarde);
        _btnprev.setVisible(_waarde);
        _btdelen.setVisible(_waarde);
        _btprint.setVisible(_waarde);
        _btnnext.setVisible(_waarde);
        _btnlast.setVisible(_waarde);
        return "";
    }

    /**
     * Starts the load right away and returns a wrapper that callers await with WaitFor "complete".
     * The awaited value is true once the view is set up and false when a needed download fails.
     */
    public Common.ResumableSubWrapper _laatbestandzien(malg._eigenschaptype _ibestand) throws Exception {
        ResumableSub_LaatBestandZien resumableSub = new ResumableSub_LaatBestandZien(this, _ibestand);
        resumableSub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), resumableSub);
    }

    /**
     * Empty handlers for the events raised under the "PDFium" event name set in _laatbestandzien;
     * only the tap handler acts.
     */
    public String _pdfium_loadcomplete(int _intdocsize) throws Exception {
        return "";
    }

    public String _pdfium_oninitiallyrendered(int _intpage) throws Exception {
        return "";
    }

    public String _pdfium_onpagechanged(int _intpage, int _intdocsize) throws Exception {
        return "";
    }

    public String _pdfium_ontap(Object _tapevent) throws Exception {
        // Fitting to width first resets any pinch zoom. A rotated view then gets its computed
        // ratio back, so a tap restores the starting view.
        _pdfview1.fitToWidth(0);
        if (_gedraaid) {
            _pdfview1.zoomTo(_zoomverhouding);
        }
        return "";
    }

    public String _pdfium_pagenum(int _intpage) throws Exception {
        return "";
    }

    public String _pdfium_show() throws Exception {
        return "";
    }

    // Toggles drawing mode; leaving it saves a snapshot of the view panel as png and opens it.
    public String _tekenbutton_click() throws Exception {
        // Entering drawing mode shows the overlay above the viewer, swaps the button image and
        // sets a red stroke. It also clears earlier strokes and hides the other buttons so they
        // cannot be used while drawing.
        if (!_aspannel.getVisible()) {
            _aspannel.setVisible(true);
            _aspannel.BringToFront();
            CanvasWrapper.BitmapWrapper bb = new CanvasWrapper.BitmapWrapper();
            bb.Initialize(File.getDirAssets(), "htta.png");
            _tekenbutton.SetBackgroundImageNew(bb.getObject());
            _asdraw._setstrokecolor(Colors.Red);
            _asdraw._clear();
            _knoppenzichtbaar(false);
        } else {
            // Leaving drawing mode takes a bitmap of the whole view panel as it is shown at that
            // moment.
            B4XViewWrapper.B4XBitmapWrapper bitmapx = ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    _viewpanel.getObject())).Snapshot();
            // Lower-casing before the replace lets an upper-case extension be removed as well.
            // Example: "Plan.PDF" gives "plan", and the current tick count plus ".png" is appended
            // so repeated snapshots get distinct names.
            String ss = malg._geefkortefilenaam(ba, _getoondepdf.Naam.toLowerCase()).replace(".pdf", "");
            String fileName = ss + BA.NumberToString(DateTime.getNow()) + ".png";
            // Opened with append false, so an existing file of that name is overwritten.
            File.OutputStreamWrapper o = File.OpenOutput(starter._sharedfolder, fileName, false);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmapx.WriteToStream(o.getObject(), 100, BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
            o.Close();
            // A new entry is built for the snapshot, with url set to "Snapshot", and handed to
            // cerpcom._openbestand.
            malg._eigenschaptype u = new malg._eigenschaptype();
            u.Naam = fileName;
            u.url = "Snapshot";
            cerpcom e = new cerpcom();
            e._initialize(ba);
            e._openbestand(u);
            // Drawing mode is left: the overlay is hidden, the button image is restored and the
            // buttons are shown again.
            _aspannel.setVisible(false);
            CanvasWrapper.BitmapWrapper bb = new CanvasWrapper.BitmapWrapper();
            bb.Initialize(File.getDirAssets(), "HTT.png");
            _tekenbutton.SetBackgroundImageNew(bb.getObject());
            _knoppenzichtbaar(true);
        }
        return "";
    }

    @Override
    public Object callSub(String name, Object sender, Object[] args) throws Exception {
        // The sender is stored first so that the called sub can read it.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(name, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    public void _complete(boolean _r) throws Exception {}

    /**
     * State machine for the page appearing. State 0 loads the layout and waits on the load; state
     * 7 takes the result and makes the drawing background transparent. Then state 1 picks the
     * zoom, and state 6 ends it.
     */
    public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
        boolean _r = false;
        b4xpdf parent;

        public ResumableSub_B4XPage_Appear(b4xpdf parent) {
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
                        // Removing the views first keeps a repeated appear from stacking a second
                        // copy of the layout.
                        parent._root.RemoveAllViews();
                        parent._root.LoadLayout("schrmPdfviewer", ba);
                        // Zoom is limited to the range 0.7 to 150.
                        parent._pdfview1.setMaxZoom(150.0F);
                        parent._pdfview1.setMinZoom(0.7F);
                        parent._pdfview1.doRenderDuringScale();
                        malg._zetaccentkleur(ba, parent._btnfirst.getObject(), true);
                        malg._zetaccentkleur(ba, parent._btnprev.getObject(), true);
                        malg._zetaccentkleur(ba, parent._btdelen.getObject(), true);
                        malg._zetaccentkleur(ba, parent._btprint.getObject(), true);
                        malg._zetaccentkleur(ba, parent._btnnext.getObject(), true);
                        malg._zetaccentkleur(ba, parent._btnlast.getObject(), true);
                        malg._zdethoofdingkleur(ba, parent._lblpages.getObject(), true);
                        parent._lblpages.setGravity(Gravity.CENTER);
                        // The next state is assigned after WaitFor returns here, so the result
                        // resumes in state 7.
                        Common.WaitFor("complete", ba, this, parent._laatbestandzien(starter._showpdfbestand));
                        state = 7;
                        return;
                    case 1:
                        state = 6;
                        // The zoom runs whatever the load returned. A rotated view gets the
                        // computed ratio, and any other view is reset to 1.
                        if (parent._gedraaid) {
                            state = 3;
                        } else {
                            state = 5;
                        }
                        break;
                    case 3:
                        state = 6;
                        parent._pdfview1.zoomTo(parent._zoomverhouding);
                        break;
                    case 5:
                        state = 6;
                        parent._pdfview1.zoomTo(1.0F);
                        break;
                    case 6:
                        state = -1;
                        break;
                    case 7:
                        state = 1;
                        // result[0] is the Boolean passed to ReturnFromResumableSub by the load.
                        _r = (Boolean) result[0];
                        parent._asdraw._setbackgroundcolor(Colors.ARGB(0, 0, 0, 0));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Loads the first entry of the current list. Get(0) needs a non-empty list, and the navigation
     * buttons are only shown when the list is initialized.
     */
    public static class ResumableSub_btnFirst_Click extends BA.ResumableSub {
        malg._eigenschaptype _best = null;
        boolean _r = false;
        b4xpdf parent;

        public ResumableSub_btnFirst_Click(b4xpdf parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        // The entry is read before starter._showpdfbestand changes; the load
                        // itself then makes it the current entry.
                        _best = (malg._eigenschaptype) starter._showpdfbestand.lijst.Get(0);
                        Common.WaitFor("complete", ba, this, parent._laatbestandzien(_best));
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        _r = (Boolean) result[0];
                        // _ix is set only after the load. The IndexOf inside the load ran while
                        // the old entry was still current, so its value is overwritten here.
                        parent._ix = 0;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public static class ResumableSub_btnLast_Click extends BA.ResumableSub {
        malg._eigenschaptype _best = null;
        boolean _r = false;
        b4xpdf parent;

        public ResumableSub_btnLast_Click(b4xpdf parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        List lijst = starter._showpdfbestand.lijst;
                        // The last index is size - 1; for a list of 5 entries, that is index 4.
                        _best = (malg._eigenschaptype) lijst.Get(starter._showpdfbestand.lijst.getSize() - 1);
                        Common.WaitFor("complete", ba, this, parent._laatbestandzien(_best));
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        _r = (Boolean) result[0];
                        // The size is read again after the load, now through the entry that has
                        // become current.
                        parent._ix = starter._showpdfbestand.lijst.getSize() - 1;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Moves one entry forward. The check and the load are separate states so that no wait happens
     * when there is nothing to load.
     */
    public static class ResumableSub_btnNext_Click extends BA.ResumableSub {
        boolean _r = false;
        b4xpdf parent;

        public ResumableSub_btnNext_Click(b4xpdf parent) {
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
                        // Loads only when a later entry exists. With _ix 2 and 5 entries it loads
                        // index 3; with _ix 4 it ends without any change.
                        if (parent._ix < starter._showpdfbestand.lijst.getSize() - 1) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        // The current entry is replaced before the load, so IndexOf inside
                        // _laatbestandzien finds the new position and updates _ix.
                        starter._showpdfbestand = (malg._eigenschaptype) starter._showpdfbestand.lijst.Get(parent._ix
                                + 1);
                        Common.WaitFor("complete", ba, this, parent._laatbestandzien(starter._showpdfbestand));
                        state = 5;
                        return;
                    case 4:
                        state = -1;
                        break;
                    case 5:
                        state = 4;
                        _r = (Boolean) result[0];
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public static class ResumableSub_btnPrev_Click extends BA.ResumableSub {
        boolean _r = false;
        b4xpdf parent;

        public ResumableSub_btnPrev_Click(b4xpdf parent) {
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
                        // Moves back only when the current entry is not the first.
                        if (parent._ix > 0) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        // As in Next, the new entry becomes current before the load, so _ix is
                        // recomputed from it.
                        starter._showpdfbestand = (malg._eigenschaptype) starter._showpdfbestand.lijst.Get(parent._ix
                                - 1);
                        Common.WaitFor("complete", ba, this, parent._laatbestandzien(starter._showpdfbestand));
                        state = 5;
                        return;
                    case 4:
                        state = -1;
                        break;
                    case 5:
                        state = 4;
                        _r = (Boolean) result[0];
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * State machine that loads one file. It sets the navigation, label and current entry, and
     * downloads the file when needed. It then configures and loads the pdf view and renders page 0
     * to choose rotation. It returns true, or false after a failed download.
     */
    public static class ResumableSub_LaatBestandZien extends BA.ResumableSub {
        cerpcom _e = null;
        boolean _r = false;
        Configuratorwrapper _cfg = null;
        PDFRendererwrapper _ppdf = null;
        B4XViewWrapper.B4XBitmapWrapper _btm = null;
        float _xver = 0.0F;
        float _yver = 0.0F;
        b4xpdf parent;
        malg._eigenschaptype _ibestand;

        public ResumableSub_LaatBestandZien(b4xpdf parent, malg._eigenschaptype _ibestand) {
            this.parent = parent;
            this._ibestand = _ibestand;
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
                        // Stored first so that print and snapshot use this entry even if later
                        // steps stop early.
                        parent._getoondepdf = _ibestand;
                        parent._pdf.Initialize(ba, "PDFium");
                        break;
                    case 1:
                        state = 6;
                        // Uses the list of whichever entry is current before state 6 replaces it.
                        // An uninitialized list hides the four navigation buttons.
                        if (starter._showpdfbestand.lijst.IsInitialized()) {
                            state = 3;
                        } else {
                            state = 5;
                        }
                        break;
                    case 3:
                        {
                            state = 6;
                            List lijst = starter._showpdfbestand.lijst;
                            // The position is that of the current entry, so it is only right when
                            // the caller made _ibestand current beforehand, as Next and Prev do.
                            parent._ix = lijst.IndexOf(starter._showpdfbestand);
                            parent._btnfirst.setVisible(true);
                            parent._btnlast.setVisible(true);
                            parent._btnprev.setVisible(true);
                            parent._btnnext.setVisible(true);
                            break;
                        }
                    case 5:
                        state = 6;
                        parent._btnfirst.setVisible(false);
                        parent._btnlast.setVisible(false);
                        parent._btnprev.setVisible(false);
                        parent._btnnext.setVisible(false);
                        break;
                    case 6:
                        state = 7;
                        // The label shows the short name of the file, not a page number.
                        parent._lblpages.setText(BA.ObjectToCharSequence(malg._geefkortefilenaam(ba, _ibestand.Naam)));
                        // From here on, sharing and navigation work on this entry.
                        starter._showpdfbestand = _ibestand;
                        break;
                    case 7:
                        state = 10;
                        // Download the file first when it is not present locally
                        if (Common.Not(malg._bestandbestaat(ba, _ibestand))) {
                            state = 9;
                        }
                        break;
                    case 9:
                        state = 10;
                        // The progress bar stays visible until state 23 resumes with the download
                        // result.
                        parent._wachtenpb.setVisible(true);
                        (_e = new cerpcom())._initialize(ba);
                        // The second argument to _downloadbestand is true.
                        Common.WaitFor("complete", ba, this, _e._downloadbestand(_ibestand, true));
                        state = 23;
                        return;
                    case 10:
                        state = 11;
                        parent._pdf.Initialize(ba, "PDFium");
                        _cfg = new Configuratorwrapper();
                        // The view is opened from the shared folder using the name form from
                        // malg._schrijfnaam, and its events are raised under "PDFium".
                        _cfg = (Configuratorwrapper) AbsObjectWrapper.ConvertToWrapper(new Configuratorwrapper(),
                                parent._pdfview1.fromUri(starter._sharedfolder, malg._schrijfnaam(ba, _ibestand.Naam)));
                        _cfg.SetEventname(ba, "PDFium");
                        break;
                    case 11:
                        state = 16;
                        // Night mode is on only when main._modus is 1; any other value turns it
                        // off.
                        if (main._modus == 1) {
                            state = 13;
                        } else {
                            state = 15;
                        }
                        break;
                    case 13:
                        state = 16;
                        _cfg.nightMode(true);
                        break;
                    case 15:
                        state = 16;
                        _cfg.nightMode(false);
                        break;
                    case 16:
                        state = 17;
                        // Vertical scrolling with page snapping is used, and the error, load,
                        // page-change and tap listeners are attached before load.
                        _cfg.autoSpacing(true).enableAntialiasing(true).enableSwipe(true).pageSnap(true)
                                .swipeHorizontal(false).addOnErrorListener().addOnLoadCompleteListener()
                                .addOnPageChangeListener().addOnPageErrorListener().addOnTapListener().load();
                        _cfg.enableAnnotationRendering(true);
                        _ppdf = new PDFRendererwrapper();
                        // A separate renderer opens the same file, with backslashes in the name
                        // replaced by "|". It is used only to measure the first page.
                        _ppdf.Initialize(ba, "", starter._sharedfolder, _ibestand.Naam.replace("\\", "|"));
                        _btm = new B4XViewWrapper.B4XBitmapWrapper();
                        _btm = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                                _ppdf.renderPageforDisplay(0));
                        break;
                    case 17:
                        state = 22;
                        // A landscape page on a portrait screen gets rotated
                        if (_btm.getWidth() > _btm.getHeight()
                                && Common.PerXToCurrent(100.0F, ba) < Common.PerYToCurrent(100.0F, ba)) {
                            state = 19;
                        } else {
                            state = 21;
                        }
                        break;
                    case 19:
                        state = 22;
                        parent._gedraaid = true;
                        // Example: a 2000 by 1400 page and a 1080 by 1920 view give xver 1.296 and
                        // yver 1.042, so the zoom is about 0.804. The ratio uses the view size
                        // before the call below swaps it.
                        _xver = (float) ((double) _btm.getHeight() / (double) parent._pdfview1.getWidth());
                        _yver = (float) ((double) _btm.getWidth() / (double) parent._pdfview1.getHeight());
                        parent._zoomverhouding = (float) ((double) _yver / (double) _xver);
                        // _draaiblad sizes the view from the panel, so calling it for a second
                        // landscape file gives the same placement again.
                        parent._draaiblad();
                        break;
                    case 21:
                        state = 22;
                        // A view turned by _draaiblad for an earlier file is turned back and given
                        // the panel's size again.
                        if (parent._gedraaid) {
                            ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    parent._pdfview1.getObject())).setRotation(0.0F);
                            parent._pdfview1.setWidth(parent._viewpanel.getWidth());
                            parent._pdfview1.setHeight(parent._viewpanel.getHeight());
                            parent._pdfview1.setLeft(0);
                            parent._pdfview1.setTop(0);
                        }
                        // Cleared in every portrait case, so taps and printing treat the view as
                        // unrotated.
                        parent._gedraaid = false;
                        break;
                    case 22:
                        state = -1;
                        // Reached on every path that got past the download, so callers waiting on
                        // "complete" get true.
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 23:
                        state = 10;
                        // Holds the result of _downloadbestand.
                        _r = (Boolean) result[0];
                        parent._wachtenpb.setVisible(false);
                        // A failed download returns false at once, and the view keeps whatever it
                        // showed before.
                        if (!_r) {
                            state = -1;
                            Common.ReturnFromResumableSub(this, false);
                            return;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
