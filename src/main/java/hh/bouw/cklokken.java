/*
 * Shows one month of clock records as a calendar grid on the main page and lets the user step from
 * month to month. _initialize loads the schrmklokken layout, sets the month and year to now and
 * starts _vulklokgrid. The three button handlers change _activemaand and _activejaar, then call
 * _vulklokgrid. That coroutine fetches the month's days from _erp by waiting on complete, counts
 * the week rows, then lays out a header row from _dagbutton and one _klokdagbutton cell per day.
 * Tapping a cell reaches _klokdag_click, which finds the day again in _lijstklokdagen through the
 * cell's tag.
 */
package hh.bouw;

import android.graphics.Paint;
import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.dateutils;

import belromex.startactivityforresult.b4a.StartActivityForResultStatic;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator so the runtime can ask the instance to run subs by name; callSub below
 * hands every such call back to the runtime.
 */
public class cklokken extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Method table shared by every instance: the first instance to initialize fills it, and later
     * instances pass it straight into their BA.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public LabelWrapper _lbtop = null;
    public ButtonWrapper _btklok = null;
    public ButtonWrapper _btweekeerder = null;
    public ButtonWrapper _btweeklater = null;
    /**
     * Data source for all clock data; each month request goes through it and is awaited on its
     * complete event.
     */
    public cerpcom _erp = null;
    /**
     * Days of the shown month as malg._typeklokdag records; each month request replaces the whole
     * list rather than adding to it.
     */
    public List _lijstklokdagen = null;
    /**
     * Month on screen, kept in 1 to 12 by the month buttons; together with _activejaar it is sent
     * to _erp as text to request a month.
     */
    public int _activemaand = 0;
    public int _activejaar = 0;
    /**
     * Panel the grid is drawn into; its width and height at draw time set every cell size.
     */
    public PanelWrapper _klokpanel = null;
    /**
     * Number of grid rows, set by the grid builder before any day cell is made; _klokdagbutton
     * divides by it, so it has to be at least 1 by then.
     */
    public int _aantalwekenindemaand = 0;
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
     * Builds the BA once per instance, then runs _class_globals: in shell mode it is invoked by
     * reflection, otherwise it is raised as the class_globals event, so the fields are reset
     * either way.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "hh.bouw.cklokken");
            // Only the first instance scans the class for methods; the static cache spares later
            // instances that reflection pass.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", cklokken.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Gives each view and list field a fresh wrapper and zeroes the counters; month and year stay
     * 0 until _initialize sets them.
     */
    public String _class_globals() throws Exception {
        _lbtop = new LabelWrapper();
        _btklok = new ButtonWrapper();
        _btweekeerder = new ButtonWrapper();
        _btweeklater = new ButtonWrapper();
        _erp = new cerpcom();
        _lijstklokdagen = new List();
        _activemaand = 0;
        _activejaar = 0;
        _klokpanel = new PanelWrapper();
        _aantalwekenindemaand = 0;
        return "";
    }

    /**
     * Coroutine for the clock button: state holds the step to continue at, each WaitFor parks this
     * object until the awaited call raises complete, and the awaited value arrives in result on
     * the next resume.
     */
    public static class ResumableSub_btKlok_Click extends BA.ResumableSub {

        public ResumableSub_btKlok_Click(cklokken parent) {
            this.parent = parent;
        }

        cklokken parent;
        boolean _res = false;
        List _l = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1: {
                        return;
                    }

                    case 0: {
                        this.state = -1;
                        // resume returns right after this, and the runtime calls it again in state
                        // 1 once _erp._klokken completes.
                        Common.WaitFor("complete", ba, this, parent._erp._klokken());
                        this.state = 1;
                        return;
                    }

                    case 1: {
                        this.state = -1;
                        // The first result value is the Boolean outcome of the clock call.
                        this._res = (Boolean) result[0];
                        // The list is reset and the grid wiped before the month request, so the
                        // old cells are gone while the request is pending.
                        parent._lijstklokdagen.Initialize();
                        parent._lijstklokdagen.Clear();
                        parent._klokpanel.RemoveAllViews();
                        // Jumps back to the current month and year, whichever month was on screen.
                        parent._activemaand = DateTime.GetMonth(DateTime.getNow());
                        parent._activejaar = DateTime.GetYear(DateTime.getNow());
                        Common.WaitFor(
                                "complete",
                                ba,
                                this,
                                parent._erp._opvragenurenvandemaand(
                                        BA.NumberToString(parent._activemaand),
                                        BA.NumberToString(parent._activejaar)));
                        this.state = 2;
                        return;
                    }

                    case 2: {
                        this.state = -1;
                        // Stores the month's days, then hands off to _vulklokgrid, which requests
                        // the same month again and replaces the list with its own result before
                        // drawing.
                        this._l = (List) result[0];
                        parent._lijstklokdagen = this._l;
                        parent._vulklokgrid();
                        // break leaves the inner switch with state -1, so the next pass of the
                        // loop returns.
                        break;
                    }

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Starts the coroutine at state 0; it returns at the first WaitFor, so the click handler does
     * not block on _erp.
     */
    public void _btklok_click() throws Exception {
        new ResumableSub_btKlok_Click(this).resume(ba, null);
    }

    /**
     * Moves _activemaand back by one month, wrapping the year when needed, then requests that
     * month and redraws.
     */
    public static class ResumableSub_btWeekEerder_Click extends BA.ResumableSub {

        public ResumableSub_btWeekEerder_Click(cklokken parent) {
            this.parent = parent;
        }

        cklokken parent;
        List _l = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1: {
                        return;
                    }

                    case 0: {
                        this.state = 1;
                        // Clears the grid at once, before the month changes and before any data
                        // arrives.
                        parent._klokpanel.RemoveAllViews();
                        break;
                    }

                    case 1: {
                        this.state = 6;
                        // Months above 1 are decremented; month 1 takes the wrap branch. Example:
                        // month 4 becomes 3, while month 1 of year Y becomes month 12 of year Y-1.
                        if (parent._activemaand > 1) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;
                    }

                    case 3: {
                        this.state = 6;
                        parent._activemaand = parent._activemaand - 1;
                        break;
                    }

                    case 5: {
                        // januari: terug naar december van het vorige jaar
                        this.state = 6;
                        parent._activemaand = 12;
                        parent._activejaar = parent._activejaar - 1;
                        break;
                    }

                    case 6: {
                        this.state = -1;
                        parent._lijstklokdagen.Clear();
                        // The new month and year are sent as their number strings; the list was
                        // emptied just before.
                        Common.WaitFor(
                                "complete",
                                ba,
                                this,
                                parent._erp._opvragenurenvandemaand(
                                        BA.NumberToString(parent._activemaand),
                                        BA.NumberToString(parent._activejaar)));
                        this.state = 7;
                        return;
                    }

                    case 7: {
                        this.state = -1;
                        // As with the clock button, _vulklokgrid fetches this month once more
                        // before it draws.
                        this._l = (List) result[0];
                        parent._lijstklokdagen = this._l;
                        parent._vulklokgrid();
                        break;
                    }

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Returns at the first WaitFor; the rest runs when _erp completes.
     */
    public void _btweekeerder_click() throws Exception {
        new ResumableSub_btWeekEerder_Click(this).resume(ba, null);
    }

    /**
     * Counterpart of the previous coroutine: moves one month forward, with month 12 of year Y
     * becoming month 1 of year Y+1.
     */
    public static class ResumableSub_btWeekLater_Click extends BA.ResumableSub {

        public ResumableSub_btWeekLater_Click(cklokken parent) {
            this.parent = parent;
        }

        cklokken parent;
        List _l = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1: {
                        return;
                    }

                    case 0: {
                        this.state = 1;
                        parent._klokpanel.RemoveAllViews();
                        break;
                    }

                    case 1: {
                        this.state = 6;
                        // Months 1 to 11 are incremented, e.g. month 7 becomes 8; month 12 takes
                        // the wrap branch.
                        if (parent._activemaand < 12) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;
                    }

                    case 3: {
                        this.state = 6;
                        parent._activemaand = parent._activemaand + 1;
                        break;
                    }

                    case 5: {
                        // december: door naar januari van het volgende jaar
                        this.state = 6;
                        parent._activemaand = 1;
                        parent._activejaar = parent._activejaar + 1;
                        break;
                    }

                    case 6: {
                        this.state = -1;
                        parent._lijstklokdagen.Clear();
                        Common.WaitFor(
                                "complete",
                                ba,
                                this,
                                parent._erp._opvragenurenvandemaand(
                                        BA.NumberToString(parent._activemaand),
                                        BA.NumberToString(parent._activejaar)));
                        this.state = 7;
                        return;
                    }

                    case 7: {
                        this.state = -1;
                        // The result list replaces the days before the grid is redrawn.
                        this._l = (List) result[0];
                        parent._lijstklokdagen = this._l;
                        parent._vulklokgrid();
                        break;
                    }

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Returns at the first WaitFor; the month change itself is done before that point.
     */
    public void _btweeklater_click() throws Exception {
        new ResumableSub_btWeekLater_Click(this).resume(ba, null);
    }

    /**
     * Reads the display density through reflection (context, then getResources, getDisplayMetrics
     * and the density field) and returns the integer part of i / density + 1, times 0.7, truncated
     * again. Example: i 100 at density 2 gives 51, then 35.7, returned as 35. Both callers use it
     * to scale text.
     */
    public int _inttodip(int _i) throws Exception {
        Reflection _r = new Reflection();
        double _dsch = 0;
        float _density = 0f;
        _r.Target = _r.GetContext((this.ba));
        _r.Target = _r.RunMethod("getResources");
        _r.Target = _r.RunMethod("getDisplayMetrics");
        _density = (float) (BA.ObjectToNumber(_r.GetField("density")));
        // The int cast truncates before the 0.7 factor is applied, so the +1 adds at most 0.7 to
        // the result.
        _dsch = (((int) ((_i / (double) _density + 1)))) * 0.7;
        return (int) (_dsch);
    }

    // kopknop met de dagnaam boven een kolom van het rooster
    public ButtonWrapper _dagbutton(String _tekst) throws Exception {
        // The header cell is a plain button with text painted on it, one seventh of the panel wide
        // and one twentieth high, matching the grid's columns and the row where day cells start.
        ButtonWrapper _b = new ButtonWrapper();
        CanvasWrapper _c = new CanvasWrapper();

        int _ydelta = 0;

        // Text scale comes from _inttodip of the cell height. Example: a 1000 px panel at density
        // 2 gives a 50 px cell, 50 / 2 + 1 = 26, times 0.7 gives 18, and text size 18 times 0.7 =
        // 12.6.
        _ydelta = (_inttodip(
                (int) (Common.Round(_klokpanel.getHeight() / (double) 20))));
        // Initialized with an empty event name, unlike the Klokdag prefix used for day cells.
        _b.Initialize(this.ba, "");

        _b.setWidth(
                (int) (_klokpanel.getWidth() / (double) 7));
        _b.setHeight(
                (int) (_klokpanel.getHeight() / (double) 20));
        // Colours come from the main module's maps keyed by main._modus, so the header follows the
        // active colour mode.
        _b.setColor(
                (int)
                        (BA.ObjectToNumber(
                                main._achtergrondkleur.Get(main._modus))));

        _b.setTextColor((int)
                (BA.ObjectToNumber(
                        main._voorgrondkleur.Get(main._modus))));

        TypefaceWrapper _tf = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
                TypefaceWrapper.DEFAULT);
        _c.Initialize(_b.getObject());
        // The label is centred at half the width with its baseline at 80% of the height.
        _c.DrawText(
                this.ba,
                _tekst,
                (float) ((_b.getWidth()) / (double) 2),
                (float) (_b.getHeight() * 0.8),
                _tf.getObject(),
                (float) (_ydelta * 0.7),
                (int) (BA.ObjectToNumber(
                        main._voorgrondkleur.Get(main._modus))),
                BA.getEnumFromString(
                        Paint.Align.class,
                        "CENTER"));

        return _b;
    }

    /**
     * Entry point for the screen: sets up the runtime, swaps the main page's middle panel to the
     * schrmklokken layout, then shows the current month.
     */
    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);

        // The previous views are removed first, so only this screen's layout is left in the middle
        // panel.
        b4xpages._mainpage(this.ba)._middenpannel.RemoveAllViews();
        b4xpages._mainpage(this.ba)._middenpannel.LoadLayout("schrmklokken", this.ba);

        this._lbtop.setText(BA.ObjectToCharSequence(starter._gebruikersomschrijving));
        // _erp is initialized before _vulklokgrid, whose first step sends it the month request.
        _erp._initialize(this.ba);

        this._activemaand = DateTime.GetMonth(DateTime.getNow());
        this._activejaar = DateTime.GetYear(DateTime.getNow());

        malg._zetaccentkleur(this.ba, this._btklok.getObject(), true);
        malg._zetaccentkleur(this.ba, this._btweekeerder.getObject(), true);
        malg._zetaccentkleur(this.ba, this._btweeklater.getObject(), true);

        // _vulklokgrid returns at its first WaitFor, so the panel colour and heading below are set
        // before the grid is filled.
        _vulklokgrid();

        _klokpanel.setColor((int) (BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus))));
        b4xpages._mainpage(this.ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("Klokken : " + starter._gebruikersomschrijving));
        return "";
    }

    /**
     * Handles a tap on a day cell: the sender's tag holds the datum set in _klokdagbutton, and
     * each list entry with that datum gets a message box with presence, lunch and between-hours
     * corrections and time taken off. An empty urensnipperoms shows as Nee; with no match nothing
     * is shown.
     */
    public String _klokdag_click() throws Exception {
        ButtonWrapper _b = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                (Button) Common.Sender(ba));
        BA.IterableList group = _lijstklokdagen;
        int groupLen = group.getSize();
        for (int index = 0; index < groupLen; index++) {
            malg._typeklokdag _kd = (malg._typeklokdag) group.Get(index);
            // Compared as strings; two records with the same datum would queue two boxes.
            if (_kd.datum.equals(BA.ObjectToString(_b.getTag()))) {
                String _gesnipperd = _kd.urensnipperoms;
                if (_gesnipperd.equals("")) {
                    _gesnipperd = "Nee";
                }
                Common.MsgboxAsync(BA.ObjectToCharSequence("Aanwezig= " + _kd.aanwezigoms
                                + "\nLunch=" + _kd.urencorrlunchmin + "\n"
                                + "Tusenuren=" + _kd.urencorrtussentijdsinuitklokkenmin
                                + "\nGesnipperd=" + _gesnipperd),
                        BA.ObjectToCharSequence(_kd.datum), ba);
            }
        }
        return "";
    }

    /**
     * Coroutine that fetches the active month and then draws the calendar, a header row plus one
     * cell per day placed by weekday column and week row. Its For Each loops are flattened into
     * states: 69 and 70 count the weeks, 71 and 72 place the cells.
     */
    public static class ResumableSub_VulKlokGrid extends BA.ResumableSub {

        public ResumableSub_VulKlokGrid(cklokken parent) {
            this.parent = parent;
        }

        cklokken parent;
        List _l = null;
        String _maand = "";
        malg._typeklokdag _eerstedag = null;
        malg._typeklokdag _kd = null;
        /**
         * Left edges of the seven columns, Sunday first.
         */
        double _x1 = 0;
        double _x2 = 0;
        double _x3 = 0;
        double _x4 = 0;
        double _x5 = 0;
        double _x6 = 0;
        double _x7 = 0;
        ButtonWrapper _zob = null;
        ButtonWrapper _mob = null;
        ButtonWrapper _dob = null;
        ButtonWrapper _wob = null;
        ButtonWrapper _tob = null;
        ButtonWrapper _vob = null;
        ButtonWrapper _bob = null;
        /**
         * _y is the top of the current row and _dy the height of one week row.
         */
        float _y = 0f;
        float _dy = 0f;
        float _x = 0f;
        ButtonWrapper _kb = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1: {
                        return;
                    }

                    case 0: {
                        this.state = 1;
                        // Initialize and Clear only prepare the list; the request result replaces
                        // it in state 68.
                        parent._lijstklokdagen.Initialize();
                        parent._lijstklokdagen.Clear();
                        parent._lijstklokdagen.Clear();
                        Common.WaitFor(
                                "complete",
                                ba,
                                this,
                                parent._erp._opvragenurenvandemaand(
                                        BA.NumberToString(parent._activemaand),
                                        BA.NumberToString(parent._activejaar)));
                        // Resumes at state 68, which stores the result and then continues at state
                        // 1.
                        this.state = 68;
                        return;
                    }

                    case 1: {
                        this.state = 6;
                        // With no days the coroutine goes to state 3 and returns without another
                        // WaitFor, so nothing resumes it and the panel stays as the caller left
                        // it.
                        if (parent._lijstklokdagen.getSize() == 0) {
                            this.state = 3;
                        }
                        break;
                    }

                    case 3: {
                        this.state = 6;
                        return;
                    }

                    case 6: {
                        this.state = 7;
                        _maand = "";
                        break;
                    }

                    case 7: {
                        this.state = 32;
                        // Maps 1 to 12 to a Dutch month name; any other value goes straight to
                        // state 32 with the name left empty.
                        switch (parent._activemaand) {
                            case 1: {
                                this.state = 9;
                                break;
                            }

                            case 2: {
                                this.state = 11;
                                break;
                            }

                            case 3: {
                                this.state = 13;
                                break;
                            }

                            case 4: {
                                this.state = 15;
                                break;
                            }

                            case 5: {
                                this.state = 17;
                                break;
                            }

                            case 6: {
                                this.state = 19;
                                break;
                            }

                            case 7: {
                                this.state = 21;
                                break;
                            }

                            case 8: {
                                this.state = 23;
                                break;
                            }

                            case 9: {
                                this.state = 25;
                                break;
                            }

                            case 10: {
                                this.state = 27;
                                break;
                            }

                            case 11: {
                                this.state = 29;
                                break;
                            }

                            case 12: {
                                this.state = 31;
                                break;
                            }

                            default:
                                break;
                        }
                        break;
                    }

                    case 9: {
                        this.state = 32;
                        _maand = "januari";
                        break;
                    }

                    case 11: {
                        this.state = 32;
                        _maand = "februari";
                        break;
                    }

                    case 13: {
                        this.state = 32;
                        _maand = "maart";
                        break;
                    }

                    case 15: {
                        this.state = 32;
                        _maand = "april";
                        break;
                    }

                    case 17: {
                        this.state = 32;
                        _maand = "mei";
                        break;
                    }

                    case 19: {
                        this.state = 32;
                        _maand = "juni";
                        break;
                    }

                    case 21: {
                        this.state = 32;
                        _maand = "juli";
                        break;
                    }

                    case 23: {
                        this.state = 32;
                        _maand = "augustus";
                        break;
                    }

                    case 25: {
                        this.state = 32;
                        _maand = "september";
                        break;
                    }

                    case 27: {
                        this.state = 32;
                        _maand = "oktober";
                        break;
                    }

                    case 29: {
                        this.state = 32;
                        _maand = "november";
                        break;
                    }

                    case 31: {
                        this.state = 32;
                        _maand = "december";
                        break;
                    }

                    case 32: {
                        this.state = 33;
                        // The top label shows the month name, the year and main._totaaloverwerk.
                        parent._lbtop.setText(BA.ObjectToCharSequence("Klokuren "
                                + _maand
                                + "  "
                                + BA.NumberToString(parent._activejaar)
                                + "  Overw:"
                                + main._totaaloverwerk));
                        parent._aantalwekenindemaand = 0;
                        // Sorting by datum ascending puts the first day at index 0 and keeps the
                        // cells in order while they are placed; index 0 exists here because an
                        // empty list already ended the coroutine.
                        parent._lijstklokdagen.SortType("datum", true);
                        _eerstedag = ((malg._typeklokdag) (parent._lijstklokdagen.Get(0)));
                        break;
                    }

                    case 33: {
                        this.state = 36;
                        // A month not starting on a Sunday has a partial first week, so the count
                        // starts at 1; otherwise that first Sunday is counted by the loop below.
                        if (!_eerstedag.datumdag.equals("Zondag")) {
                            this.state = 35;
                        }
                        break;
                    }

                    case 35: {
                        this.state = 36;
                        parent._aantalwekenindemaand = 1;
                        break;
                    }

                    case 36: {
                        // aantal weken tellen: elke zondag begint een nieuwe week
                        this.state = 43;
                        // Example: 31 days starting on a Wednesday give 1 plus Sundays on days 5,
                        // 12, 19 and 26, so 5 rows; 30 days starting on a Sunday give 0 plus 5
                        // Sundays, also 5. Either way the count is at least 1.
                        group41 = parent._lijstklokdagen;
                        index41 = 0;
                        groupLen41 = group41.getSize();
                        this.state = 69;
                        break;
                    }

                    case 38: {
                        this.state = 39;
                        break;
                    }

                    case 39: {
                        this.state = 42;
                        if (_kd.datumdag.equals("Zondag")) {
                            this.state = 41;
                        }
                        break;
                    }

                    case 41: {
                        this.state = 42;
                        parent._aantalwekenindemaand = (int) (parent._aantalwekenindemaand + 1);
                        break;
                    }

                    case 42: {
                        this.state = 70;
                        break;
                    }

                    case 43: {
                        this.state = 44;
                        _x1 = 0;
                        // Columns are equal sevenths of the panel width; a 700 px panel gives
                        // edges 0, 100, 200 and so on up to 600.
                        _x2 = (double) (parent._klokpanel.getWidth() / (double) 7);
                        _x3 = (double) (_x2 + _x2);
                        _x4 = (double) (_x3 + _x2);
                        _x5 = (double) (_x4 + _x2);
                        _x6 = (double) (_x5 + _x2);
                        _x7 = (double) (_x6 + _x2);
                        // Seven header cells, Sunday first, in the same column order the day cells
                        // use.
                        _zob = new ButtonWrapper();
                        _zob = parent._dagbutton("ZO");
                        _mob = new ButtonWrapper();
                        _mob = parent._dagbutton("MA");
                        _dob = new ButtonWrapper();
                        _dob = parent._dagbutton("DI");
                        _wob = new ButtonWrapper();
                        _wob = parent._dagbutton("WO");
                        _tob = new ButtonWrapper();
                        _tob = parent._dagbutton("DO");
                        _vob = new ButtonWrapper();
                        _vob = parent._dagbutton("VR");
                        _bob = new ButtonWrapper();
                        _bob = parent._dagbutton("ZA");
                        parent._klokpanel.AddView((_zob.getObject()), (int) (_x1), (int) (0), (int) (_zob.getWidth()), (int) (_zob.getHeight()));
                        parent._klokpanel.AddView((_mob.getObject()), (int) (_x2), (int) (0), (int) (_mob.getWidth()), (int) (_mob.getHeight()));
                        parent._klokpanel.AddView((_dob.getObject()), (int) (_x3), (int) (0), (int) (_dob.getWidth()), (int) (_dob.getHeight()));
                        parent._klokpanel.AddView((_wob.getObject()), (int) (_x4), (int) (0), (int) (_wob.getWidth()), (int) (_wob.getHeight()));
                        parent._klokpanel.AddView((_tob.getObject()), (int) (_x5), (int) (0), (int) (_tob.getWidth()), (int) (_tob.getHeight()));
                        parent._klokpanel.AddView((_vob.getObject()), (int) (_x6), (int) (0), (int) (_vob.getWidth()), (int) (_vob.getHeight()));
                        parent._klokpanel.AddView((_bob.getObject()), (int) (_x7), (int) (0), (int) (_bob.getWidth()), (int) (_bob.getHeight()));
                        this._y = _zob.getHeight();
                        // The space under the header, less 2 dip, is shared among the week rows.
                        // Example: panel 1000 px, header 50, 2 dip as 4 px and 5 rows give 946 / 5
                        // = 189.2 px per row.
                        this._dy = (float) (((parent._klokpanel.getHeight() - _y) - Common.DipToCurrent(2)) / (double) (parent._aantalwekenindemaand));
                        break;
                    }

                    case 44: {
                        this.state = 67;
                        group69 = parent._lijstklokdagen;
                        index69 = 0;
                        groupLen69 = group69.getSize();
                        this.state = 71;
                        break;
                    }

                    case 46: {
                        this.state = 47;
                        _x = 0f;
                        break;
                    }

                    case 47: {
                        this.state = 62;
                        // Picks the column by weekday name; a name outside the seven leaves _x at
                        // 0, the Sunday column.
                        switch (BA.switchObjectToInt(
                                _kd.datumdag,
                                "Zondag",
                                "Maandag",
                                "Dinsdag",
                                "Woensdag",
                                "Donderdag",
                                "Vrijdag",
                                "Zaterdag")) {
                            case 0: {
                                this.state = 49;
                                break;
                            }

                            case 1: {
                                this.state = 51;
                                break;
                            }

                            case 2: {
                                this.state = 53;
                                break;
                            }

                            case 3: {
                                this.state = 55;
                                break;
                            }

                            case 4: {
                                this.state = 57;
                                break;
                            }

                            case 5: {
                                this.state = 59;
                                break;
                            }

                            case 6: {
                                this.state = 61;
                                break;
                            }

                            default:
                                break;
                        }
                        break;
                    }

                    case 49: {
                        this.state = 62;
                        _x = (float) (_x1);
                        break;
                    }

                    case 51: {
                        this.state = 62;
                        _x = (float) (_x2);
                        break;
                    }

                    case 53: {
                        this.state = 62;
                        _x = (float) (_x3);
                        break;
                    }

                    case 55: {
                        this.state = 62;
                        _x = (float) (_x4);
                        break;
                    }

                    case 57: {
                        this.state = 62;
                        _x = (float) (_x5);
                        break;
                    }

                    case 59: {
                        this.state = 62;
                        _x = (float) (_x6);
                        break;
                    }

                    case 61: {
                        this.state = 62;
                        _x = (float) (_x7);
                        break;
                    }

                    case 62: {
                        this.state = 63;
                        _kb = new ButtonWrapper();
                        // Each cell is sized by _klokdagbutton and placed at the current column
                        // and row top.
                        _kb = parent._klokdagbutton(_kd);
                        parent._klokpanel.AddView((_kb.getObject()), (int) (_x), (int) (_y), (int) (_kb.getWidth()), (int) (_kb.getHeight()));
                        break;
                    }

                    case 63: {
                        // na zaterdag naar de volgende rij
                        this.state = 66;
                        if (_kd.datumdag.equals("Zaterdag")) {
                            this.state = 65;
                        }
                        break;
                    }

                    case 65: {
                        this.state = 66;
                        // The row moves down only after a Saturday, since Sunday is the first
                        // column.
                        _y = (float) (_y + _dy);
                        break;
                    }

                    case 66: {
                        this.state = 72;
                        break;
                    }

                    case 67: {
                        // End state; the next pass of the loop returns.
                        this.state = -1;
                        break;
                    }

                    case 68: {
                        this.state = 1;
                        this._l = (List) result[0];
                        parent._lijstklokdagen = this._l;
                        break;
                    }

                    case 69: {
                        this.state = 43;
                        // Loop test for the week count: while days remain, the next one is loaded
                        // into _kd and handled from state 38; after the last it continues at the
                        // layout step in state 43.
                        if (index41 < groupLen41) {
                            this.state = 38;
                            _kd = (malg._typeklokdag) group41.Get(index41);
                        }
                        break;
                    }

                    case 70: {
                        this.state = 69;
                        index41++;
                        break;
                    }

                    case 71: {
                        this.state = 67;
                        // Loop test for placing cells: each day goes through state 46, and after
                        // the last one state 67 ends the coroutine.
                        if (index69 < groupLen69) {
                            this.state = 46;
                            _kd = (malg._typeklokdag) group69.Get(index69);
                        }
                        break;
                    }

                    case 72: {
                        this.state = 71;
                        index69++;
                        break;
                    }

                    default:
                        break;
                }
            }
        }
        /**
         * Loop variables are fields rather than locals so they survive between resume calls.
         */
        BA.IterableList group41;
        int index41;
        int groupLen41;
        BA.IterableList group69;
        int index69;
        int groupLen69;
    }

    /**
     * Starts the redraw; it returns to the caller at the first WaitFor, so callers carry on before
     * the grid is drawn.
     */
    public void _vulklokgrid() throws Exception {
        new ResumableSub_VulKlokGrid(this).resume(ba, null);
    }

    /**
     * Builds one day cell: a button tagged with the datum, sized from the panel and
     * _aantalwekenindemaand, with day number, clock times, worked hours and overtime painted on
     * its canvas. It divides by _aantalwekenindemaand, so it must run after the grid builder has
     * counted the rows.
     */
    public ButtonWrapper _klokdagbutton(malg._typeklokdag _r) throws Exception {
        // Both - and ; separate times. Example: 07:30-12:00;12:30-16:30 becomes four entries,
        // 07:30, 12:00, 12:30 and 16:30.
        String[] _s = Regex.Split(";", _r.allekloktijden.replace("-", ";"));
        ButtonWrapper _btn = new ButtonWrapper();
        // The Klokdag prefix routes taps to _klokdag_click, which looks the day up by the tag set
        // next.
        _btn.Initialize(this.ba, "Klokdag");

        _btn.setTag(_r.datum);
        // Height is the panel minus a twentieth for the header and 2 dip, shared among the rows;
        // fontsize is _inttodip of the same figure.
        _btn.setHeight((int) ((_klokpanel.getHeight() - _klokpanel.getHeight() / (double) 20 -
                Common.DipToCurrent(2)) / (double) _aantalwekenindemaand));
        int _fontsize = _inttodip((int) ((_klokpanel.getHeight() - _klokpanel.getHeight() / (double) 20
                - Common.DipToCurrent(2)) / (double) _aantalwekenindemaand));
        _btn.setWidth((int) (_klokpanel.getWidth() / (double) 7));
        // weekenddagen (Zaterdag, Zondag) krijgen een grijze achtergrond
        if (_r.datumdag.startsWith("Z")) {
            // Only the other branch sets a text colour.
            _btn.setColor((int) (BA.ObjectToNumber(main._achtergrondkleurgrijs.Get(main._modus))));
        } else {
            _btn.setColor((int) (BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus))));
            _btn.setTextColor((int) (BA.ObjectToNumber(main._voorgrondkleur.Get(main._modus))));
        }
        CanvasWrapper _c = new CanvasWrapper();
        _c.Initialize(_btn.getObject());
        // The last two characters of datum are taken as the day number, so datum needs at least
        // two characters.
        String _dagnr = _r.datum.substring(_r.datum.length() - 2, _r.datum.length());
        TypefaceWrapper _tf = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
                TypefaceWrapper.DEFAULT);
        // Baseline of the day number, a sixth of the height from the top.
        int _ytop = (int) (_btn.getHeight() / (double) 6);

        CanvasWrapper.RectWrapper _rand = new CanvasWrapper.RectWrapper();
        _rand.Initialize(0, 0, _btn.getWidth(), _btn.getHeight());
        // Present days get a translucent red frame 20 dip wide, drawn first so the 3 dip border is
        // painted over it.
        if (_r.aanwezigoms.contains("Ja")) {
            _c.DrawRect(_rand.getObject(), Colors.ARGB(50, 255, 0, 0), false, Common.DipToCurrent(20));
        }
        _c.DrawRect(_rand.getObject(), -3355444, false, Common.DipToCurrent(3));

        // vlak achter het dagnummer
        CanvasWrapper.RectWrapper _kop = new CanvasWrapper.RectWrapper();
        // Block w/2.5 wide and h/5 high, filled with the foreground colour; the day number is then
        // drawn over it in the background colour.
        _kop.Initialize(0, 0, (int) (_btn.getWidth() / 2.5), (int) (_btn.getHeight() / (double) 5));
        _c.DrawRect(_kop.getObject(), (int) (BA.ObjectToNumber(main._voorgrondkleur.Get(main._modus))), true,
                Common.DipToCurrent(3));

        // gesnipperde uren: deel van de dag (op basis van 8 uur) opvullen
        if (!_r.urensnipperoms.equals("")) {
            // Only the part before the first colon counts. Example: 4:00 gives 4 / 8 = 0.5,
            // filling half the width; a non-numeric first part fills the whole cell in a second
            // colour.
            String[] _snipper = Regex.Split(":", _r.urensnipperoms);
            if (Common.IsNumber(_snipper[0])) {
                double _deel = Double.parseDouble(_snipper[0]) / 8.0;
                CanvasWrapper.RectWrapper _vul = new CanvasWrapper.RectWrapper();
                _vul.Initialize(0, 0, (int) (_btn.getWidth() * _deel), _btn.getHeight());
                _c.DrawRect(_vul.getObject(), Colors.ARGB(125, 100, 100, 100), true, Common.DipToCurrent(3));
            } else {
                CanvasWrapper.RectWrapper _vul = new CanvasWrapper.RectWrapper();
                _vul.Initialize(0, 0, _btn.getWidth(), _btn.getHeight());
                _c.DrawRect(_vul.getObject(), Colors.ARGB(125, 96, 30, 30), true, Common.DipToCurrent(3));
            }
        }

        // Example: fontsize 35 gives text size 5.
        float _tekstgrootte = (float) (_fontsize / (double) 7);
        _c.DrawText(
                this.ba,
                _dagnr,
                Common.DipToCurrent(1),
                _ytop,
                _tf.getObject(),
                _tekstgrootte,
                (int) (BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus))),
                BA.getEnumFromString(Paint.Align.class, "LEFT"));

        // kloktijden onder elkaar, wisselend links en rechts uitgelijnd
        int _y = (int) (_ytop + (_btn.getHeight() / (double) 5));
        // Times start h/5 below the day number's baseline and step down by h/8; the first one uses
        // this colour, and the check at the end of each pass compares against it to choose the
        // next side.
        int _textcol = Colors.RGB(70, 125, 50);
        float _x = Common.DipToCurrent(1);
        String _uitlijning = "LEFT";
        for (int _i = 0; _i <= _s.length - 1; _i++) {
            _c.DrawText(
                    this.ba,
                    _s[_i],
                    _x,
                    _y,
                    _tf.getObject(),
                    _tekstgrootte,
                    _textcol,
                    BA.getEnumFromString(Paint.Align.class, _uitlijning));
            _y = (int) (_y + (_btn.getHeight() / (double) 8));
            // After a line in RGB(70,125,50) the next one is right-aligned at the right edge in
            // the foreground colour; after any other colour the next one goes back to the left
            // edge in a fixed colour.
            if (_textcol == Colors.RGB(70, 125, 50)) {
                _textcol = (int) (BA.ObjectToNumber(main._voorgrondkleur.Get(main._modus)));
                _x = _btn.getWidth() - Common.DipToCurrent(1);
                _uitlijning = "RIGHT";
            } else {
                _x = Common.DipToCurrent(1);
                _textcol = -16711936;
                _uitlijning = "LEFT";
            }
        }

        TypefaceWrapper _tfdef = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
                TypefaceWrapper.DEFAULT);
        // Worked hours, urengewerktoms, appear bottom right only when urengekloktoms is neither
        // 0:00 nor empty.
        if (!_r.urengekloktoms.equals("0:00") && !_r.urengekloktoms.equals("")) {
            _c.DrawText(
                    this.ba,
                    _r.urengewerktoms,
                    _btn.getWidth() - Common.DipToCurrent(1),
                    _btn.getHeight() - Common.DipToCurrent(2),
                    _tfdef.getObject(),
                    (float) (_fontsize / (double) 8),
                    -7829368,
                    BA.getEnumFromString(Paint.Align.class, "RIGHT"));
        }
        // negatief overwerk in rood
        int _overwerkcol;
        if (_r.urenoverwerkmin.startsWith("-")) {
            _overwerkcol = -65536;
        } else {
            _overwerkcol = -7829368;
        }
        // Overtime is drawn top right at h/6.5 plus 1 dip in size fontsize/8, unless it reads
        // exactly 0:00.
        if (!_r.urenoverwerkmin.equals("0:00")) {
            _c.DrawText(
                    this.ba,
                    _r.urenoverwerkmin,
                    _btn.getWidth() - Common.DipToCurrent(1),
                    (float) (_btn.getHeight() / 6.5 + Common.DipToCurrent(1)),
                    _tfdef.getObject(),
                    (float) (_fontsize / (double) 8),
                    _overwerkcol,
                    BA.getEnumFromString(Paint.Align.class, "RIGHT"));
        }

        return _btn;
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Stores the sender so Common.Sender can read it, then returns SubNotFound, which leaves
        // the call to the method table built in innerInitialize.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * The body is empty, so the success flag passed in has no effect.
     */
    public void _complete(boolean success) throws Exception {

    }
}
