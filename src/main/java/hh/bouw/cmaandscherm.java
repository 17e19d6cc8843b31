/*
 * Runs a week planning screen in one of two modes set by the string given to _initialize:
 * "Uitvoerder" shows one person's planned items per weekday, and "Monteurs" shows team assignments
 * with their members. _vulscherm rebuilds everything on each change. It reloads the layout into
 * the main page's middle panel and starts a resumable routine that fetches data through cerpcom
 * and fills six day columns, Monday to Saturday. The mode, the active week and the active person
 * or team are the shared state; buttons, choosers and save routines change it and then call
 * _vulscherm again. _initialize must run first, because it creates the BA context and every field.
 */
package hh.bouw;

import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import belromex.startactivityforresult.b4a.StartActivityForResultStatic;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Event names passed to malg._gridbutton and malg._gridlabel match handler methods here:
 * "KiesUitvoerder" pairs with _kiesuitvoerder_click, "Navigeer" with _navigeer_click and
 * "DrukopInzet" with _drukopinzet_click. callSub handles only B4XPAGE_CREATED itself.
 */
public class cmaandscherm extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so one map of handler methods serves every instance. The first innerInitialize fills
     * it, and later instances pass it to their BA unchanged.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public clvswipe _swipe = null;
    public ProgressBarWrapper _progressbar1 = null;
    /**
     * Holds "Uitvoerder" or "Monteurs". Every switch below compares against these exact strings,
     * so any other value makes the click handlers do nothing and leaves _vulscherm loading only
     * the frame, with no week fill.
     */
    public String _planschermtype = "";
    /**
     * _vulscherm writes this into the main page heading label on every call. _initialize sets it
     * for person mode and _kiesploeg_click sets it for team mode.
     */
    public String _hoofdingstekst = "";
    public PanelWrapper _bodempaneel = null;
    public ButtonWrapper _verderbutton = null;
    public ButtonWrapper _vorigebutton = null;
    /**
     * Opens the chooser through _actiebutton_click. _vulscherm and _kiesuitvoerder_click write the
     * chosen name or team on it.
     */
    public ButtonWrapper _actiebutton = null;
    /**
     * One popup list reused for three kinds of content: the person chooser, the team chooser and
     * the day detail tiles. Each filler clears it first, and the handlers for the week area, the
     * transparent backdrop and the tile buttons hide it again.
     */
    public customlistview _subclview = null;
    public malg._werknemertype _activewerknemer = null;
    public malg._typemontageploeg _activeploeg = null;
    /**
     * The week on screen. The next and previous buttons replace it by moving its Maandag value
     * seven days, and every long-click reads its day keys (the JanWeergave fields) and display
     * texts.
     */
    public malg._weektype _actieveweek = null;
    public PanelWrapper _weekpanel = null;
    /**
     * Six day columns. Each fill routine replaces every column view's tag with a fresh List; in
     * person mode that list collects the day's planning items, which the item-click handlers read
     * back.
     */
    public customlistview _maandagcl = null;
    public customlistview _dinsdagcl = null;
    public customlistview _woensdagcl = null;
    public customlistview _donderdagcl = null;
    public customlistview _vrijdagcl = null;
    public customlistview _zaterdagcl = null;
    /**
     * Fixed list of persons built by _maaklijstuitvoerders. It feeds both the start-up match
     * against starter._gebruikersomschrijving and the person chooser.
     */
    public List _lijstuitvoerders = null;
    public PanelWrapper _hoofdpannel = null;
    /**
     * Shown behind the day detail popup. A tap on it hides both, which is how the popup closes
     * when touched outside.
     */
    public PanelWrapper _transpanel = null;
    /**
     * Add and edit panel for person mode. Its label's tag carries the day key that the save
     * routines send as the item's date.
     */
    public PanelWrapper _toevoeguitvoerderpenel = null;
    public EditTextWrapper _tuivorder = null;
    public ButtonWrapper _tuivcancel = null;
    public EditTextWrapper _tuivopmerking = null;
    public ButtonWrapper _tuivbewaar = null;
    public LabelWrapper _tuivlabel = null;
    /**
     * The visibility of this delete button is the only thing that tells an edit from a new item.
     * Long-clicks hide it, _editorder_click shows it, and the save routine picks its status from
     * it.
     */
    public ButtonWrapper _tuiwis = null;
    /**
     * The tag of this label holds the team assignment open in the dialog. Every dialog change
     * handler casts it from here, so ResumableSub_VulmonteursSchem must set it before any of them
     * fire.
     */
    public LabelWrapper _inzethoofdlabel = null;
    /**
     * The float text fields and check boxes from here on belong to the team dialog. Their change
     * handlers write straight into the record held in _inzethoofdlabel's tag.
     */
    public b4xfloattextfield _ordernummertekstveld = null;
    public b4xfloattextfield _opmerkingweektekstveld = null;
    public b4xfloattextfield _opmerkingdagtekstveld = null;
    public CompoundButtonWrapper.CheckBoxWrapper _gesplitsteploegcheck = null;
    public customlistview _ploegledenclv = null;
    /**
     * The spinner entries and the list in _monteurtoevoegenbutton's tag are rebuilt together by
     * ResumableSub_VulmonteursSchem and must stay in the same order.
     */
    public SpinnerWrapper _monteursspinner = null;
    public ButtonWrapper _monteurtoevoegenbutton = null;
    public CompoundButtonWrapper.CheckBoxWrapper _inbehandelingcheck = null;
    public b4xfloattextfield _vertrektekstveld = null;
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
     * Creates the BA context once per instance and loads the handler map only once per class. The
     * globals are then set up by calling _class_globals directly through reflection in shell mode,
     * or through the event system otherwise. Either way every field wrapper is recreated before
     * _initialize continues.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "hh.bouw.cmaandscherm");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", cmaandscherm.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Opens the popup chooser for the current mode: the fixed person list, or the team list
     * fetched from the server.
     */
    public String _actiebutton_click() throws Exception {
        switch (BA.switchObjectToInt(_planschermtype, "Uitvoerder", "Monteurs")) {
            case 0:
                _zetuitvoerdersoppaneel();
                break;
            case 1:
                _zetproegenopploegenpaneel();
                break;
        }
        return "";
    }

    /**
     * Reached through callSub; it only keeps the root view.
     */
    public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
        _root = _root1;
        return "";
    }

    /**
     * Replaces every field with a new empty wrapper or record, so a second _initialize on the same
     * instance drops all earlier state, including the active week, person and team.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _swipe = new clvswipe();
        _progressbar1 = new ProgressBarWrapper();
        _planschermtype = "";
        _hoofdingstekst = "";
        _bodempaneel = new PanelWrapper();
        _verderbutton = new ButtonWrapper();
        _vorigebutton = new ButtonWrapper();
        _actiebutton = new ButtonWrapper();
        _subclview = new customlistview();
        _activewerknemer = new malg._werknemertype();
        _activeploeg = new malg._typemontageploeg();
        _actieveweek = new malg._weektype();
        _weekpanel = new PanelWrapper();
        _maandagcl = new customlistview();
        _dinsdagcl = new customlistview();
        _woensdagcl = new customlistview();
        _donderdagcl = new customlistview();
        _vrijdagcl = new customlistview();
        _zaterdagcl = new customlistview();
        _lijstuitvoerders = new List();
        _hoofdpannel = new PanelWrapper();
        _transpanel = new PanelWrapper();
        _toevoeguitvoerderpenel = new PanelWrapper();
        _tuivorder = new EditTextWrapper();
        _tuivcancel = new ButtonWrapper();
        _tuivopmerking = new EditTextWrapper();
        _tuivbewaar = new ButtonWrapper();
        _tuivlabel = new LabelWrapper();
        _tuiwis = new ButtonWrapper();
        _inzethoofdlabel = new LabelWrapper();
        _ordernummertekstveld = new b4xfloattextfield();
        _opmerkingweektekstveld = new b4xfloattextfield();
        _opmerkingdagtekstveld = new b4xfloattextfield();
        _gesplitsteploegcheck = new CompoundButtonWrapper.CheckBoxWrapper();
        _ploegledenclv = new customlistview();
        _monteursspinner = new SpinnerWrapper();
        _monteurtoevoegenbutton = new ButtonWrapper();
        _inbehandelingcheck = new CompoundButtonWrapper.CheckBoxWrapper();
        _vertrektekstveld = new b4xfloattextfield();
        return "";
    }

    /**
     * Only person mode reacts. The row index and value are ignored: any tap in the Tuesday column
     * shows all of that day's items, taken from the List that ResumableSub_VulUitvoerdersPlanning
     * stored in the column view's tag.
     */
    public String _dinsdagcl_itemclick(int _index, Object _value) throws Exception {
        switch (BA.switchObjectToInt(_planschermtype, "Uitvoerder")) {
            case 0:
                _vuldagplanninginsubclview((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                        (java.util.List) _dinsdagcl._asview().getTag()));
                break;
        }
        return "";
    }

    /**
     * Person mode opens the add panel for Tuesday with empty order and remark fields and the
     * delete button hidden, so a save counts as a new item. The label tag receives the day key
     * that will be uploaded. Team mode instead creates a new single-day assignment.
     */
    public String _dinsdagcl_itemlongclick(int _index, Object _value) throws Exception {
        switch (BA.switchObjectToInt(_planschermtype, "Uitvoerder", "Monteurs")) {
            case 0:
                _toevoeguitvoerderpenel.setVisible(true);
                _tuiwis.setVisible(false);
                _tuivlabel.setText(BA.ObjectToCharSequence("Dinsdag " + _actieveweek.WeergaveDinsdag));
                _tuivlabel.setTag(_actieveweek.JanWeergaveDinsdag);
                _tuivorder.setText(BA.ObjectToCharSequence(""));
                _tuivopmerking.setText(BA.ObjectToCharSequence(""));
                break;
            case 1:
                _nieuwemonteur(_actieveweek.JanWeergaveDinsdag);
                break;
        }
        return "";
    }

    /**
     * Thursday variant of the column tap, reading the Thursday column's tag.
     */
    public String _donderdagcl_itemclick(int _index, Object _value) throws Exception {
        switch (BA.switchObjectToInt(_planschermtype, "Uitvoerder")) {
            case 0:
                _vuldagplanninginsubclview((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                        (java.util.List) _donderdagcl._asview().getTag()));
                break;
        }
        return "";
    }

    /**
     * Thursday variant of the long-click: the add panel in person mode, a new assignment in team
     * mode.
     */
    public String _donderdagcl_itemlongclick(int _index, Object _value) throws Exception {
        switch (BA.switchObjectToInt(_planschermtype, "Uitvoerder", "Monteurs")) {
            case 0:
                _toevoeguitvoerderpenel.setVisible(true);
                _tuiwis.setVisible(false);
                _tuivlabel.setText(BA.ObjectToCharSequence("Donderdag " + _actieveweek.WeergaveDonderdag));
                _tuivlabel.setTag(_actieveweek.JanWeergaveDonderdag);
                _tuivorder.setText(BA.ObjectToCharSequence(""));
                _tuivopmerking.setText(BA.ObjectToCharSequence(""));
                break;
            case 1:
                _nieuwemonteur(_actieveweek.JanWeergaveDonderdag);
                break;
        }
        return "";
    }

    /**
     * The sender is one of the three labels that ResumableSub_VulPloegenPlanning adds for each
     * assignment. All three carry the same assignment in their tag, so tapping any of them opens
     * the dialog on that existing object, which is then edited in place.
     */
    public String _drukopinzet_click() throws Exception {
        LabelWrapper _tl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(ba));
        _openmonteurseditscherm((malg._typeorderpersoneelinzet) _tl.getTag());
        return "";
    }

    /**
     * Loads an existing item into the edit panel from the tile's Edit label, whose tag is the
     * whole planning record. Waarde8 becomes the day key, Waarde10 the label text, Waarde6 the
     * order number and Waarde3 the remark. Showing the delete button marks the save as an edit,
     * and the popup and backdrop are hidden so the panel stands alone in front.
     */
    public String _editorder_click() throws Exception {
        LabelWrapper _tl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(ba));
        malg._eigenschaptype _planning = (malg._eigenschaptype) _tl.getTag();
        _tuivlabel.setTag(_planning.Waarde8);
        _tuivlabel.setText(BA.ObjectToCharSequence(_planning.Waarde10));
        _tuivorder.setText(BA.ObjectToCharSequence(_planning.Waarde6));
        _tuivopmerking.setText(BA.ObjectToCharSequence(_planning.Waarde3));
        _tuiwis.setVisible(true);
        _toevoeguitvoerderpenel.setVisible(true);
        _toevoeguitvoerderpenel.BringToFront();
        _subclview._asview().setVisible(false);
        _transpanel.setVisible(false);
        return "";
    }

    /**
     * Builds a person record. Initialize comes first and marks the record initialized, which
     * ResumableSub_VulUitvoerdersPlanning checks before drawing.
     */
    public malg._werknemertype _geefuitvoerder(String _naam, String _id, String _omschrijving) throws Exception {
        malg._werknemertype _uitvoerder = new malg._werknemertype();
        _uitvoerder.Initialize();
        _uitvoerder.ID = _id;
        _uitvoerder.Naam = _naam;
        _uitvoerder.Omschrijving = _omschrijving;
        return _uitvoerder;
    }

    /**
     * Writes "J" or "N" into the open assignment. ResumableSub_VulmonteursSchem sets this box from
     * the record after storing the record in the tag, so an event raised by that call writes back
     * the value the box was set from.
     */
    public String _gesplitsteploegcheck_checkedchange(boolean _checked) throws Exception {
        malg._typeorderpersoneelinzet _inzet = (malg._typeorderpersoneelinzet) _inzethoofdlabel.getTag();
        if (_checked) {
            _inzet.ploeggesplitst = "J";
        } else {
            _inzet.ploeggesplitst = "N";
        }
        return "";
    }

    /**
     * Compares calendar year, month and day rather than timestamps, so any moment of today gives 4
     * and every other day gives 5. The result is used as the colour number of a day heading.
     * Example: a Wednesday column gets heading colour 4 only when the device date is that
     * Wednesday.
     */
    public int _hoofdingkleur(long _dt) throws Exception {
        int _jr = DateTime.GetYear(_dt);
        int _mn = DateTime.GetMonth(_dt);
        int _dag = DateTime.GetDayOfMonth(_dt);
        int _nowjr = DateTime.GetYear(DateTime.getNow());
        int _nowmn = DateTime.GetMonth(DateTime.getNow());
        int _nowdag = DateTime.GetDayOfMonth(DateTime.getNow());
        if (_nowdag == _dag && _nowmn == _mn && _nowjr == _jr) {
            return 4;
        }
        return 5;
    }

    /**
     * Maps the box to the assignment's inzetstatus: checked gives "0" and unchecked gives "3".
     * ResumableSub_VulmonteursSchem does the reverse and checks the box only for "0", so a stored
     * value such as "1" shows as unchecked.
     */
    public String _inbehandelingcheck_checkedchange(boolean _checked) throws Exception {
        malg._typeorderpersoneelinzet _inzet = (malg._typeorderpersoneelinzet) _inzethoofdlabel.getTag();
        if (_checked) {
            _inzet.inzetstatus = BA.NumberToString(0);
        } else {
            _inzet.inzetstatus = BA.NumberToString(3);
        }
        return "";
    }

    /**
     * The order of steps matters. innerInitialize must create the context and globals before the
     * mode is stored. The mode branch then sets the person or team and the current week, and
     * _vulscherm draws last. The method returns this instance.
     */
    public Object _initialize(BA _ba, String _pt) throws Exception {
        innerInitialize(_ba);
        _planschermtype = _pt;
        switch (BA.switchObjectToInt(_pt, "Uitvoerder", "Monteurs")) {
            case 0: {
                _maaklijstuitvoerders();
                _hoofdingstekst = "Planning uitvoerders";
                // Person mode starts with an empty initialized person. When no list entry matches,
                // the action button reads "Kies een uitvoerder" and the week fill runs with an
                // empty ID.
                _activewerknemer.Initialize();
                _actieveweek = malg._geefweektypeuitlong(ba, DateTime.getNow());
                final BA.IterableList group11 = _lijstuitvoerders;
                final int groupLen11 = group11.getSize();
                for (int index11 = 0; index11 < groupLen11; index11++) {
                    malg._werknemertype _uitvinvul = (malg._werknemertype) group11.Get(index11);
                    // Matches each entry's Naam exactly. The loop never breaks, so when two
                    // entries have the same name the last match wins.
                    if (_uitvinvul.Naam.equals(starter._gebruikersomschrijving)) {
                        _activewerknemer = _uitvinvul;
                    }
                }
                break;
            }
            case 1:
                // Team mode starts with an initialized team whose id is empty, so the first fill
                // draws only the day headings and skips the fetch.
                _activeploeg.Initialize();
                _actieveweek = malg._geefweektypeuitlong(ba, DateTime.getNow());
                // Starts the team chooser, which returns at its first wait. _vulscherm below then
                // builds the screen, and the chooser fills the popup only once the team list
                // arrives.
                _zetproegenopploegenpaneel();
                break;
        }
        _vulscherm(true);
        return this;
    }

    /**
     * The sender's tag is a team record set in ResumableSub_ZetProegenOpPloegenPaneel. It becomes
     * the active team, and then the heading changes and the screen is fully redrawn.
     */
    public String _kiesploeg_click() throws Exception {
        ButtonWrapper _kp = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                (Button) Common.Sender(ba));
        _activeploeg = (malg._typemontageploeg) _kp.getTag();
        _hoofdingstekst = "Planning " + _activeploeg.omschrijving;
        _vulscherm(true);
        return "";
    }

    /**
     * The sender's tag is a person record set in _zetuitvoerdersoppaneel. The popup is hidden
     * before the redraw loads that person's week.
     */
    public String _kiesuitvoerder_click() throws Exception {
        ButtonWrapper _kp = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                (Button) Common.Sender(ba));
        _activewerknemer = (malg._werknemertype) _kp.getTag();
        _actiebutton.setText(BA.ObjectToCharSequence(_activewerknemer.Naam));
        _subclview._asview().setVisible(false);
        _vulscherm(true);
        return "";
    }

    /**
     * Initialize empties the list first, so repeated calls do not stack entries. Each record gets
     * a name, an ID string and an empty description; the ID is what
     * ResumableSub_VulUitvoerdersPlanning sends to the server.
     */
    public String _maaklijstuitvoerders() throws Exception {
        _lijstuitvoerders.Initialize();
        _lijstuitvoerders.Add(_geefuitvoerder("Sander Visser", "352", ""));
        _lijstuitvoerders.Add(_geefuitvoerder("Ruben Smit", "457", ""));
        _lijstuitvoerders.Add(_geefuitvoerder("Daan Mulder", "383", ""));
        _lijstuitvoerders.Add(_geefuitvoerder("Bram Peters", "219", ""));
        _lijstuitvoerders.Add(_geefuitvoerder("Niels Hendriks", "118", ""));
        _lijstuitvoerders.Add(_geefuitvoerder("Joris Dekker", "363", ""));
        _lijstuitvoerders.Add(_geefuitvoerder("Thijs Kok", "693", ""));
        _lijstuitvoerders.Add(_geefuitvoerder("Wout Brouwer", "692", ""));
        return "";
    }

    /**
     * Monday variant of the column tap: person mode only, and it shows all of Monday's items.
     */
    public String _maandagcl_itemclick(int _index, Object _value) throws Exception {
        switch (BA.switchObjectToInt(_planschermtype, "Uitvoerder")) {
            case 0:
                _vuldagplanninginsubclview((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                        (java.util.List) _maandagcl._asview().getTag()));
                break;
        }
        return "";
    }

    /**
     * Monday variant of the long-click: the add panel in person mode, a new assignment in team
     * mode.
     */
    public String _maandagcl_itemlongclick(int _index, Object _value) throws Exception {
        switch (BA.switchObjectToInt(_planschermtype, "Uitvoerder", "Monteurs")) {
            case 0:
                _toevoeguitvoerderpenel.setVisible(true);
                _tuiwis.setVisible(false);
                _tuivlabel.setText(BA.ObjectToCharSequence("Maandag " + _actieveweek.WeergaveMaandag));
                _tuivlabel.setTag(_actieveweek.JanWeergaveMaandag);
                _tuivorder.setText(BA.ObjectToCharSequence(""));
                _tuivopmerking.setText(BA.ObjectToCharSequence(""));
                break;
            case 1:
                _nieuwemonteur(_actieveweek.JanWeergaveMaandag);
                break;
        }
        return "";
    }

    /**
     * The button's tag is the java.util.List that ResumableSub_VulmonteursSchem built in the same
     * order as the spinner entries, so the selected index picks the matching record. The record is
     * appended to the open assignment's members with no check for duplicates, and the dialog list
     * is rebuilt.
     */
    public String _monteurtoevoegenbutton_click() throws Exception {
        ButtonWrapper _b = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                (Button) Common.Sender(ba));
        List _ml = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _b.getTag());
        malg._werknemertype _mnwtoevoegen = (malg._werknemertype) _ml.Get(_monteursspinner.getSelectedIndex());
        malg._typeorderpersoneelinzet _inzet = (malg._typeorderpersoneelinzet) _inzethoofdlabel.getTag();
        _inzet.monteurs.Add(_mnwtoevoegen);
        _vulmonteursschem(_inzet);
        return "";
    }

    /**
     * The tag was built by the day tile: either "adres,pc,plaats" or "breedte,lengte" with decimal
     * commas turned into dots. Example: the tag "52.1,5.3" gives the URI "geo:0,0?q=52.1,5.3". A
     * tile whose order had no lookup carries only "," as its query.
     */
    public String _navigeer_click() throws Exception {
        _subclview._asview().setVisible(false);
        LabelWrapper _tl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(ba));
        IntentWrapper _in = new IntentWrapper();
        _in.Initialize("android.intent.action.VIEW", "geo:0,0?q=" + BA.ObjectToString(_tl.getTag()));
        _in.SetComponent("googlemaps");
        Common.StartActivity(ba, _in.getObject());
        return "";
    }

    /**
     * A new assignment covers a single day: its start and end keys are both the clicked day, and
     * it belongs to the active team. The spinner and add button are hidden after
     * _openmonteurseditscherm returns at its first wait; by then the dialog layout has been
     * loaded.
     */
    public String _nieuwemonteur(String datumvanaf) throws Exception {
        malg._typeorderpersoneelinzet _nwmnteurinzet = new malg._typeorderpersoneelinzet();
        _nwmnteurinzet.Initialize();
        _nwmnteurinzet.monteurs.Initialize();
        _nwmnteurinzet.datumvanaf = datumvanaf;
        _nwmnteurinzet.datumtotmet = datumvanaf;
        _nwmnteurinzet.ploegid = _activeploeg.id;
        _openmonteurseditscherm(_nwmnteurinzet);
        _monteursspinner.setVisible(false);
        _monteurtoevoegenbutton.setVisible(false);
        return "";
    }

    /**
     * Returns as soon as the dialog is shown. Saving and the redraw happen later, when the dialog
     * result arrives.
     */
    public void _openmonteurseditscherm(malg._typeorderpersoneelinzet _inzet) throws Exception {
        new ResumableSub_OpenMonteursEditScherm(this, _inzet).resume(ba, null);
    }

    /**
     * The tag is the tile's order number. A non-numeric value does nothing beyond hiding the
     * popup. Example: "12345" sets main._huidigeordernummer to 12345, clears the middle panel and
     * opens the cinformatie screen there.
     */
    public String _openorder_click() throws Exception {
        _subclview._asview().setVisible(false);
        LabelWrapper _tl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(ba));
        if (!Common.IsNumber(BA.ObjectToString(_tl.getTag()))) {
            return "";
        }
        main._huidigeordernummer = (int) BA.ObjectToNumber(_tl.getTag());
        b4xpages._mainpage(ba)._middenpannel.RemoveAllViews();
        new cinformatie()._initialize(ba);
        main._geopendscherm = "101Informatie";
        return "";
    }

    /**
     * Stores the new text straight into the open assignment. Nothing is sent until the dialog is
     * saved.
     */
    public String _opmerkingdagtekstveld_textchanged(String _old, String _new) throws Exception {
        malg._typeorderpersoneelinzet _inzet = (malg._typeorderpersoneelinzet) _inzethoofdlabel.getTag();
        _inzet.opmerkingdag = _new;
        return "";
    }

    /**
     * Same as the day remark handler, for the week remark.
     */
    public String _opmerkingweektekstveld_textchanged(String _old, String _new) throws Exception {
        malg._typeorderpersoneelinzet _inzet = (malg._typeorderpersoneelinzet) _inzethoofdlabel.getTag();
        _inzet.opmerkingweek = _new;
        return "";
    }

    /**
     * Sets status, not inzetstatus. Clearing the field stores status "3" and the fixed order
     * number "77777" in the record, while the field itself stays empty. Any other text, numeric or
     * not, stores status "0".
     */
    public String _ordernummertekstveld_textchanged(String _old, String _new) throws Exception {
        malg._typeorderpersoneelinzet _inzet = (malg._typeorderpersoneelinzet) _inzethoofdlabel.getTag();
        _inzet.ordernr = _new;
        if (_inzet.ordernr.equals("")) {
            _inzet.status = BA.NumberToString(3);
            _inzet.ordernr = "77777";
        } else {
            _inzet.status = BA.NumberToString(0);
        }
        return "";
    }

    /**
     * Toggles the member's Waarde between "N" and "J"; any other value stays as it is. An empty
     * value instead removes that member, found by reference, from the assignment. The rebuild that
     * follows colours "N" members red.
     */
    public String _ploegliddag_click() throws Exception {
        LabelWrapper _ml = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(ba));
        malg._werknemertype _mnt = (malg._werknemertype) _ml.getTag();
        if (_mnt.Waarde.equals("N")) {
            _mnt.Waarde = "J";
        } else if (_mnt.Waarde.equals("J")) {
            _mnt.Waarde = "N";
        }
        if (_mnt.Waarde.equals("")) {
            malg._typeorderpersoneelinzet _inzet = (malg._typeorderpersoneelinzet) _inzethoofdlabel.getTag();
            _inzet.monteurs.RemoveAt(_inzet.monteurs.IndexOf(_mnt));
        }
        _vulmonteursschem((malg._typeorderpersoneelinzet) _inzethoofdlabel.getTag());
        return "";
    }

    /**
     * Closes the day popup and its backdrop together.
     */
    public String _transpanel_click() throws Exception {
        _subclview._asview().setVisible(false);
        _transpanel.setVisible(false);
        return "";
    }

    /**
     * Returns at the upload wait. The panel closes only after the upload answers.
     */
    public void _tuivbewaar_click() throws Exception {
        new ResumableSub_tuivBewaar_Click(this).resume(ba, null);
    }

    /**
     * Hides the panel without saving anything. The typed values stay in the fields until the next
     * open resets or overwrites them.
     */
    public String _tuivcancel_click() throws Exception {
        _toevoeguitvoerderpenel.setVisible(false);
        _tuivbewaar.setVisible(true);
        return "";
    }

    /**
     * Returns at the upload wait; the panel closes after the server answers.
     */
    public void _tuiwis_click() throws Exception {
        new ResumableSub_tuiWis_Click(this).resume(ba, null);
    }

    /**
     * Moves one week forward: it adds seven days to the current Monday, rebuilds the week record
     * from that moment and redraws.
     */
    public String _verderbutton_click() throws Exception {
        _actieveweek = malg._geefweektypeuitlong(ba, DateTime.Add(_actieveweek.Maandag, 0, 0, 7));
        _vulscherm(true);
        return "";
    }

    /**
     * Stored as raw text. ResumableSub_VulPloegenPlanning shows the Vertrek line whenever this is
     * non-empty.
     */
    public String _vertrektekstveld_textchanged(String _old, String _new) throws Exception {
        malg._typeorderpersoneelinzet _inzet = (malg._typeorderpersoneelinzet) _inzethoofdlabel.getTag();
        _inzet.vertrektijd = _new;
        return "";
    }

    /**
     * Moves seven days back from the current Monday, then redraws.
     */
    public String _vorigebutton_click() throws Exception {
        _actieveweek = malg._geefweektypeuitlong(ba, DateTime.Add(_actieveweek.Maandag, 0, 0, -7));
        _vulscherm(true);
        return "";
    }

    /**
     * Friday variant of the column tap.
     */
    public String _vrijdagcl_itemclick(int _index, Object _value) throws Exception {
        switch (BA.switchObjectToInt(_planschermtype, "Uitvoerder")) {
            case 0:
                _vuldagplanninginsubclview((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                        (java.util.List) _vrijdagcl._asview().getTag()));
                break;
        }
        return "";
    }

    /**
     * Friday variant of the long-click.
     */
    public String _vrijdagcl_itemlongclick(int _index, Object _value) throws Exception {
        switch (BA.switchObjectToInt(_planschermtype, "Uitvoerder", "Monteurs")) {
            case 0:
                _toevoeguitvoerderpenel.setVisible(true);
                _tuiwis.setVisible(false);
                _tuivlabel.setText(BA.ObjectToCharSequence("Vrijdag " + _actieveweek.WeergaveVrijdag));
                _tuivlabel.setTag(_actieveweek.JanWeergaveVrijdag);
                _tuivorder.setText(BA.ObjectToCharSequence(""));
                _tuivopmerking.setText(BA.ObjectToCharSequence(""));
                break;
            case 1:
                _nieuwemonteur(_actieveweek.JanWeergaveVrijdag);
                break;
        }
        return "";
    }

    /**
     * Runs until the first server lookup and then returns. Tiles appear one by one as each lookup
     * answers.
     */
    public void _vuldagplanninginsubclview(List _ilijst) throws Exception {
        new ResumableSub_VulDagplanningInSubCLview(this, _ilijst).resume(ba, null);
    }

    /**
     * Returns at the fetch of monteur types. The field values and member list are set before that
     * point; the spinner is filled after it.
     */
    public void _vulmonteursschem(malg._typeorderpersoneelinzet _inzet) throws Exception {
        new ResumableSub_VulmonteursSchem(this, _inzet).resume(ba, null);
    }

    /**
     * Fire-and-forget: _vulscherm hides the wait indicator as soon as this returns at its first
     * wait, before the assignments arrive.
     */
    public void _vulploegenplanning(malg._weektype _iweektype, boolean _iopdringen) throws Exception {
        new ResumableSub_VulPloegenPlanning(this, _iweektype, _iopdringen).resume(ba, null);
    }

    /**
     * Every call rebuilds the whole screen. The middle panel is emptied and schrmMaand loaded
     * again, so any open popup, panel or dialog content is discarded. Background and accent
     * colours come from main's colour lists indexed by main._modus, and _opdringen is passed on to
     * the fill routine.
     */
    public String _vulscherm(boolean _opdringen) throws Exception {
        // Stores this instance in the main page's _refreshobject field before anything is drawn.
        b4xpages._mainpage(ba)._refreshobject = this;
        malg._wachten(ba, true);
        // Emptying the panel first keeps the layout from being stacked over the previous screen's
        // views.
        b4xpages._mainpage(ba)._middenpannel.RemoveAllViews();
        // The view fields used below, such as _hoofdpannel and the buttons, are read only after
        // this layout load.
        b4xpages._mainpage(ba)._middenpannel.LoadLayout("schrmMaand", ba);
        _hoofdpannel.setColor((int) BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus)));
        _subclview._asview().setColor(Colors.Transparent);
        b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence(_hoofdingstekst));
        // Each call applies the accent colour through malg._zetaccentkleur to one button,
        // including the three buttons of the person panel.
        malg._zetaccentkleur(ba, _verderbutton.getObject(), true);
        malg._zetaccentkleur(ba, _vorigebutton.getObject(), true);
        malg._zetaccentkleur(ba, _actiebutton.getObject(), true);
        malg._zetaccentkleur(ba, _tuivbewaar.getObject(), true);
        malg._zetaccentkleur(ba, _tuivcancel.getObject(), true);
        malg._zetaccentkleur(ba, _tuiwis.getObject(), true);
        switch (BA.switchObjectToInt(_planschermtype, "Uitvoerder", "Monteurs")) {
            case 0:
                // The action button shows the chosen person's name, or a prompt while the name is
                // empty.
                if (_actiebutton.IsInitialized()) {
                    if (_activewerknemer.Naam.equals("")) {
                        _actiebutton.setText(BA.ObjectToCharSequence("Kies een uitvoerder"));
                    } else {
                        _actiebutton.setText(BA.ObjectToCharSequence(_activewerknemer.Naam));
                    }
                }
                // The week layout goes inside _hoofdpannel, so hiding that panel, as both choosers
                // do, hides all six columns.
                _hoofdpannel.LoadLayout("WeekPaneel", ba);
                // Returns at the first server wait, so the next line runs before the planning is
                // drawn.
                _vuluitvoerdersplanning(_actieveweek, _opdringen);
                malg._wachten(ba, false);
                break;
            case 1:
                if (_actiebutton.IsInitialized()) {
                    // Team mode shows omschrijvingmetnr, or a prompt while it is empty, as it is
                    // for the blank team set up by _initialize.
                    if (_activeploeg.omschrijvingmetnr.equals("")) {
                        _actiebutton.setText(BA.ObjectToCharSequence("Kies een Ploeg"));
                    } else {
                        _actiebutton.setText(BA.ObjectToCharSequence(_activeploeg.omschrijvingmetnr));
                    }
                }
                _hoofdpannel.LoadLayout("WeekPaneel", ba);
                _vulploegenplanning(_actieveweek, _opdringen);
                malg._wachten(ba, false);
                break;
        }
        return "";
    }

    /**
     * Returns a wrapper around the running sub so that a caller can wait for it; _vulscherm
     * ignores the wrapper.
     */
    public Common.ResumableSubWrapper _vuluitvoerdersplanning(malg._weektype _iweektype, boolean _iopdringen) throws Exception {
        ResumableSub_VulUitvoerdersPlanning rsub = new ResumableSub_VulUitvoerdersPlanning(this, _iweektype, _iopdringen);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * A tap on the week area closes the popup but leaves _transpanel as it is.
     */
    public String _weekpanel_click() throws Exception {
        _subclview._asview().setVisible(false);
        return "";
    }

    /**
     * Wednesday variant of the column tap.
     */
    public String _woensdagcl_itemclick(int _index, Object _value) throws Exception {
        switch (BA.switchObjectToInt(_planschermtype, "Uitvoerder")) {
            case 0:
                _vuldagplanninginsubclview((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                        (java.util.List) _woensdagcl._asview().getTag()));
                break;
        }
        return "";
    }

    /**
     * Wednesday variant of the long-click.
     */
    public String _woensdagcl_itemlongclick(int _index, Object _value) throws Exception {
        switch (BA.switchObjectToInt(_planschermtype, "Uitvoerder", "Monteurs")) {
            case 0:
                _toevoeguitvoerderpenel.setVisible(true);
                _tuiwis.setVisible(false);
                _tuivlabel.setText(BA.ObjectToCharSequence("Woensdag " + _actieveweek.WeergaveWoensdag));
                _tuivlabel.setTag(_actieveweek.JanWeergaveWoensdag);
                _tuivorder.setText(BA.ObjectToCharSequence(""));
                _tuivopmerking.setText(BA.ObjectToCharSequence(""));
                break;
            case 1:
                _nieuwemonteur(_actieveweek.JanWeergaveWoensdag);
                break;
        }
        return "";
    }

    /**
     * Saturday variant of the column tap.
     */
    public String _zaterdagcl_itemclick(int _index, Object _value) throws Exception {
        switch (BA.switchObjectToInt(_planschermtype, "Uitvoerder")) {
            case 0:
                _vuldagplanninginsubclview((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                        (java.util.List) _zaterdagcl._asview().getTag()));
                break;
        }
        return "";
    }

    /**
     * Saturday variant of the long-click: the add panel in person mode, a new assignment in team
     * mode.
     */
    public String _zaterdagcl_itemlongclick(int _index, Object _value) throws Exception {
        switch (BA.switchObjectToInt(_planschermtype, "Uitvoerder", "Monteurs")) {
            case 0:
                _toevoeguitvoerderpenel.setVisible(true);
                _tuiwis.setVisible(false);
                _tuivlabel.setText(BA.ObjectToCharSequence("Zaterdag " + _actieveweek.WeergaveZeterdag));
                _tuivlabel.setTag(_actieveweek.JanWeergaveZaterdag);
                _tuivorder.setText(BA.ObjectToCharSequence(""));
                _tuivopmerking.setText(BA.ObjectToCharSequence(""));
                break;
            case 1:
                _nieuwemonteur(_actieveweek.JanWeergaveZaterdag);
                break;
        }
        return "";
    }

    /**
     * Same returned-wrapper form as _vuluitvoerdersplanning; the callers here ignore the result.
     */
    public Common.ResumableSubWrapper _zetproegenopploegenpaneel() throws Exception {
        ResumableSub_ZetProegenOpPloegenPaneel rsub = new ResumableSub_ZetProegenOpPloegenPaneel(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Hides the week, then sizes the popup to half the screen width and height, centres it
     * horizontally and puts its bottom edge on the top of _bodempaneel. Example: on a screen 1080
     * pixels wide the popup is 540 wide with its left edge at 270.
     */
    public String _zetuitvoerdersoppaneel() throws Exception {
        _hoofdpannel.setVisible(false);
        _subclview._asview().setWidth(Common.PerXToCurrent(50.0F, ba));
        _subclview._asview().setHeight(Common.PerYToCurrent(50.0F, ba));
        _subclview._asview().setTop(_bodempaneel.getTop() - Common.PerYToCurrent(50.0F, ba));
        _subclview._asview().setLeft(Common.PerXToCurrent(25.0F, ba));
        // Cleared first so that reopening the chooser does not repeat persons.
        _subclview._clear();
        _subclview._asview().setVisible(true);
        final BA.IterableList group18 = _lijstuitvoerders;
        final int groupLen18 = group18.getSize();
        for (int index18 = 0; index18 < groupLen18; index18++) {
            malg._werknemertype _uitvoerder = (malg._werknemertype) group18.Get(index18);
            // Font size 14, colour number 3, the full popup width and the event KiesUitvoerder.
            // The tag set next is the record that _kiesuitvoerder_click reads back.
            ButtonWrapper _l = malg._gridbutton(ba, 14, _uitvoerder.Naam, 3, _subclview._asview().getWidth(),
                    "KiesUitvoerder");
            _l.setTag(_uitvoerder);
            malg._zetbuttonopclview(ba, _subclview, _l);
        }
        // Brought to the front after filling so it covers the rest of the middle panel.
        _subclview._asview().BringToFront();
        return "";
    }

    @Override
    public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
        // Stored in BA.senderHolder so that Common.Sender(ba) inside a handler returns this
        // sender. Any other sub name is reported as not found.
        BA.senderHolder.set(_sender);
        if (BA.fastSubCompare(_sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) _args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    public void _complete(int _result) throws Exception {}

    public void _msgbox_result(int _result) throws Exception {}

    /**
     * Shows the assignment dialog and acts on its result. State 0 builds a b4xdialog over the
     * middle panel with a panel of 90 % by 75 % of the screen, fills it and waits for OPSLAAN,
     * WISSEN or CANCEL; state 12 stores the answer. OPSLAAN saves through _slaploeginzetop, and
     * WISSEN asks for confirmation and then saves with status "3". Every path, CANCEL included,
     * ends in state 11 with a full redraw.
     */
    public static class ResumableSub_OpenMonteursEditScherm extends BA.ResumableSub {
        b4xdialog _zd = null;
        PanelWrapper _p = null;
        int _result = 0;
        cerpcom _cerp = null;
        boolean _r = false;
        cmaandscherm parent;
        /**
         * The record edited in place. The dialog handlers reach this same object through
         * _inzethoofdlabel's tag, so the save sends whatever was typed or toggled.
         */
        malg._typeorderpersoneelinzet _inzet;

        public ResumableSub_OpenMonteursEditScherm(cmaandscherm parent, malg._typeorderpersoneelinzet _inzet) {
            this.parent = parent;
            this._inzet = _inzet;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _zd = new b4xdialog();
                        // The dialog is attached to the main page's middle panel, the same panel
                        // that _vulscherm empties.
                        _zd._initialize(ba, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                b4xpages._mainpage(ba)._middenpannel.getObject()));
                        _zd._backgroundcolor = Colors.White;
                        _p = new PanelWrapper();
                        _p.Initialize(ba, "");
                        _p.setHeight(Common.PerYToCurrent(75.0F, ba));
                        _p.setWidth(Common.PerXToCurrent(90.0F, ba));
                        // The layout must be loaded before _vulmonteursschem, which writes into
                        // the dialog's views. That fill returns at its own server wait, so the
                        // dialog opens before the spinner is filled.
                        _p.LoadLayout("dialogPlanItem", ba);
                        parent._vulmonteursschem(_inzet);
                        _zd._borderwidth = Common.DipToCurrent(10);
                        _zd._bordercolor = Colors.RGB(96, 30, 30);
                        _zd._bordercornersradius = Common.DipToCurrent(12);
                        malg._zetaccentkleur(ba, parent._monteurtoevoegenbutton.getObject(), true);
                        _zd._buttonscolor = Colors.RGB(96, 30, 30);
                        _zd._buttonstextcolor = Colors.White;
                        // _showcustom returns a resumable result that carries the pressed button
                        // as an int, which state 12 reads.
                        Common.WaitFor("complete", ba, this,
                                _zd._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                        _p.getObject()), "OPSLAAN", "WISSEN", "CANCEL"));
                        state = 12;
                        return;
                    case 1:
                        // After a save the flow still reaches state 4. _result is still POSITIVE
                        // there, so it passes straight on to the refresh.
                        state = 4;
                        if (_result == DialogResponse.POSITIVE) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        // Each save creates its own cerpcom, then waits in state 13 before going
                        // on to state 4.
                        state = 4;
                        _cerp = new cerpcom();
                        _cerp._initialize(ba);
                        Common.WaitFor("complete", ba, this, _cerp._slaploeginzetop(_inzet));
                        state = 13;
                        return;
                    case 4:
                        state = 11;
                        // WISSEN, the negative button
                        if (_result == DialogResponse.NEGATIVE) {
                            state = 6;
                        }
                        continue;
                    // Delete path. It asks for confirmation first; JA returns POSITIVE. A confirmed
                    // deletion does not remove the inzet: it saves it with status "3" through the
                    // same _slaploeginzetop call.
                    case 6:
                        state = 7;
                        // The confirmation has JA as the positive button and NEE as the negative
                        // one, an empty middle button and no icon. It cannot be dismissed by
                        // tapping outside, because the last argument is false.
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Inzet werkelijk wissen?"),
                                BA.ObjectToCharSequence("Wissen"), "JA", "", "NEE",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                        new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                ba, false);
                        // Waits for msgbox_result with no specific sender; state 14 stores the
                        // answer.
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 14;
                        return;
                    case 7:
                        state = 10;
                        // NEE leads straight to the redraw without saving.
                        if (_result == DialogResponse.POSITIVE) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        // Sets status, the same field that _ordernummertekstveld_textchanged
                        // writes, and leaves inzetstatus untouched.
                        _inzet.status = BA.NumberToString(3);
                        _cerp = new cerpcom();
                        _cerp._initialize(ba);
                        Common.WaitFor("complete", ba, this, _cerp._slaploeginzetop(_inzet));
                        state = 15;
                        return;
                    case 10:
                        state = 11;
                        continue;
                    case 11:
                        state = -1;
                        // Rebuilds the whole screen on every exit from the dialog.
                        parent._vulscherm(true);
                        continue;
                    case 12:
                        state = 1;
                        // result[0] holds the pressed button of the dialog.
                        _result = (Integer) result[0];
                        continue;
                    case 13:
                        state = 4;
                        _r = (Boolean) result[0];
                        continue;
                    case 14:
                        state = 7;
                        _result = (Integer) result[0];
                        continue;
                    case 15:
                        state = 10;
                        _r = (Boolean) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Saves the person panel. State 1 picks the upload by the delete button's visibility: an edit
     * sends status "1" with the label text, and a new item sends status "0" with empty label text.
     * Both send the person ID, the order and remark text and the day key from the label's tag.
     * After the answer, state 6 closes the panel and redraws.
     */
    public static class ResumableSub_tuivBewaar_Click extends BA.ResumableSub {
        cerpcom _e = null;
        boolean _r = false;
        cmaandscherm parent;

        public ResumableSub_tuivBewaar_Click(cmaandscherm parent) {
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
                        // One cerpcom serves whichever upload state 1 picks.
                        _e = new cerpcom();
                        _e._initialize(ba);
                        continue;
                    case 1:
                        state = 6;
                        // _tuiwis is visible only after _editorder_click, because every long-click
                        // hides it.
                        if (parent._tuiwis.getVisible()) {
                            state = 3;
                        } else {
                            state = 5;
                        }
                        continue;
                    case 3:
                        state = 6;
                        // Edit upload: status "1" and the panel label text as the last argument.
                        Common.WaitFor("complete", ba, this,
                                _e._uploaduitvoerdersplanitem(parent._activewerknemer.ID,
                                        parent._tuivorder.getText(), parent._tuivopmerking.getText(),
                                        BA.ObjectToString(parent._tuivlabel.getTag()), BA.NumberToString(1),
                                        parent._tuivlabel.getText()));
                        state = 7;
                        return;
                    case 5:
                        state = 6;
                        // New-item upload: status "0" and an empty last argument.
                        Common.WaitFor("complete", ba, this,
                                _e._uploaduitvoerdersplanitem(parent._activewerknemer.ID,
                                        parent._tuivorder.getText(), parent._tuivopmerking.getText(),
                                        BA.ObjectToString(parent._tuivlabel.getTag()), BA.NumberToString(0), ""));
                        state = 8;
                        return;
                    case 6:
                        state = -1;
                        // Runs after either upload's answer, whatever Boolean came back.
                        parent._toevoeguitvoerderpenel.setVisible(false);
                        parent._tuivbewaar.setVisible(true);
                        parent._vulscherm(true);
                        continue;
                    case 7:
                        state = 6;
                        _r = (Boolean) result[0];
                        continue;
                    case 8:
                        state = 6;
                        _r = (Boolean) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Removes an item by uploading it with status "3". The order number sent is the text in
     * _tuivorder, which _editorder_click fills from the item.
     */
    public static class ResumableSub_tuiWis_Click extends BA.ResumableSub {
        cerpcom _e = null;
        boolean _r = false;
        cmaandscherm parent;

        public ResumableSub_tuiWis_Click(cmaandscherm parent) {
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
                        _e = new cerpcom();
                        _e._initialize(ba);
                        // Same arguments as an edit save apart from the status.
                        Common.WaitFor("complete", ba, this,
                                _e._uploaduitvoerdersplanitem(parent._activewerknemer.ID,
                                        parent._tuivorder.getText(), parent._tuivopmerking.getText(),
                                        BA.ObjectToString(parent._tuivlabel.getTag()), BA.NumberToString(3),
                                        parent._tuivlabel.getText()));
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        _r = (Boolean) result[0];
                        // Closes the panel and redraws only after the server answers; the returned
                        // Boolean does not change this.
                        parent._toevoeguitvoerderpenel.setVisible(false);
                        parent._vulscherm(true);
                        parent._tuivbewaar.setVisible(true);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Fills the day popup with one tile per planning item in the given list; a tap while the popup
     * is open only closes it. Each tile shows the order number, a remark longer than two
     * characters, and a client and address block that is looked up for five-character order
     * numbers. It also shows navigate, OPEN and Edit buttons. Items are handled one after another,
     * each waiting for its own lookup.
     */
    public static class ResumableSub_VulDagplanningInSubCLview extends BA.ResumableSub {
        BA.IterableList group11;
        BA.IterableList group34;
        int groupLen11;
        int groupLen34;
        int index11;
        int index34;
        cerpcom _plerp = null;
        malg._eigenschaptype _plannnig = null;
        ColorDrawable _ag = null;
        int _y = 0;
        PanelWrapper _p = null;
        LabelWrapper _orderlabel = null;
        LabelWrapper _opmerkinglabel = null;
        List _waardes = null;
        String _opdrachtgevernaam = "";
        String _montageadres = "";
        String _montagepc = "";
        String _montageplaats = "";
        String _lengtegraad = "";
        String _breedtegraad = "";
        String _lengtebreedtegraadbepaling = "";
        malg._eigenschaptype _waarde = null;
        String _tegeltekst = "";
        LabelWrapper _adreslabel = null;
        String _autolabeltekst = "";
        String _labeltag = "";
        LabelWrapper _autolabel = null;
        LabelWrapper _openlabel = null;
        LabelWrapper _editlabel = null;
        cmaandscherm parent;
        List _ilijst;

        public ResumableSub_VulDagplanningInSubCLview(cmaandscherm parent, List _ilijst) {
            this.parent = parent;
            this._ilijst = _ilijst;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 4;
                        // Acts as a toggle. When the popup is visible, state 3 hides it and
                        // returns without a wait, so nothing resumes this sub and no tiles are
                        // drawn.
                        if (parent._subclview._asview().getVisible()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        parent._subclview._asview().setVisible(false);
                        return;
                    case 4:
                        state = 5;
                        // The transparent backdrop comes up first and the popup is brought in
                        // front of it, so a tap outside the popup lands on the backdrop and closes
                        // both.
                        parent._transpanel.setVisible(true);
                        parent._subclview._clear();
                        parent._subclview._asview().setVisible(true);
                        parent._subclview._asview().BringToFront();
                        _plerp = new cerpcom();
                        _plerp._initialize(ba);
                        continue;
                    case 5:
                        state = 41;
                        // The item list is the java.util.List from the column's tag, which the
                        // caller wrapped as a B4A List.
                        group11 = _ilijst;
                        index11 = 0;
                        groupLen11 = group11.getSize();
                        state = 42;
                        continue;
                    case 7:
                        state = 8;
                        _ag = new ColorDrawable();
                        // Rounded tile background: the fill comes from the background colour list,
                        // with a 10 dip corner radius and a 3 dip border in the accent colour.
                        _ag.Initialize2((int) BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus)),
                                Common.DipToCurrent(10), Common.DipToCurrent(3),
                                (int) BA.ObjectToNumber(main._accentkleur.Get(main._modus)));
                        // _y is the running top of the next label. Each _zetlabeloppanel call
                        // returns the y value used for what follows.
                        _y = Common.DipToCurrent(10);
                        _p = new PanelWrapper();
                        _p.Initialize(ba, "");
                        _p.setBackground(_ag.getObject());
                        // Tiles are as wide as the popup. Their height is set at state 40, once
                        // all labels are placed.
                        _p.setWidth(parent._subclview._asview().getWidth());
                        _orderlabel = new LabelWrapper();
                        _orderlabel = malg._gridlabel(ba, 20, _plannnig.Waarde6, 3,
                                parent._subclview._asview().getWidth(), "");
                        _y = (int) malg._zetlabeloppanel(ba, _p, _orderlabel, Common.DipToCurrent(3),
                                parent._subclview._asview().getWidth() - Common.DipToCurrent(3), _y);
                        continue;
                    case 8:
                        state = 11;
                        // The remark must be longer than two characters: "ok" is skipped and "abc"
                        // is shown. The week view in ResumableSub_VulUitvoerdersPlanning shows any
                        // non-empty remark.
                        if (_plannnig.Waarde3.length() > 2) {
                            state = 10;
                        }
                        continue;
                    case 10:
                        state = 11;
                        _opmerkinglabel = new LabelWrapper();
                        _opmerkinglabel = malg._gridlabel(ba, 18, _plannnig.Waarde3, 3,
                                parent._subclview._asview().getWidth(), "");
                        _y = (int) malg._zetlabeloppanel(ba, _p, _opmerkinglabel, Common.DipToCurrent(3),
                                parent._subclview._asview().getWidth() - Common.DipToCurrent(3), _y);
                        continue;
                    case 11:
                        state = 34;
                        _opdrachtgevernaam = "";
                        _montageadres = "";
                        _montagepc = "";
                        _montageplaats = "";
                        _lengtegraad = "";
                        _breedtegraad = "";
                        _lengtebreedtegraadbepaling = "";
                        // an order number has 5 characters
                        if (_plannnig.Waarde6.length() == 5) {
                            state = 13;
                        }
                        continue;
                    case 13:
                        state = 14;
                        // Only a five-character order number is looked up. The address fields were
                        // reset at state 11, so an item without a lookup shows none of them.
                        Common.WaitFor("complete", ba, this,
                                _plerp._geeflijstordereigenschappenindb(_plannnig.Waarde6, false));
                        state = 44;
                        return;
                    case 14:
                        state = 33;
                        // Walks the property list returned by the lookup. Names are compared
                        // exactly, unmatched names are skipped, and a repeated name overwrites the
                        // earlier value.
                        group34 = _waardes;
                        index34 = 0;
                        groupLen34 = group34.getSize();
                        state = 45;
                        continue;
                    case 16:
                        state = 17;
                        continue;
                    case 17:
                        state = 32;
                        switch (BA.switchObjectToInt(_waarde.Naam, "OpdrachtgeverNaam", "MontageAdres", "MontagePC",
                                "MontagePlaats", "Lengtegraad", "Breedtegraad", "lengtebreedtegraadbepaling")) {
                            case 0:
                                state = 19;
                                break;
                            case 1:
                                state = 21;
                                break;
                            case 2:
                                state = 23;
                                break;
                            case 3:
                                state = 25;
                                break;
                            case 4:
                                state = 27;
                                break;
                            case 5:
                                state = 29;
                                break;
                            case 6:
                                state = 31;
                                break;
                        }
                        continue;
                    case 19:
                        state = 32;
                        _opdrachtgevernaam = _waarde.Waarde1;
                        continue;
                    case 21:
                        state = 32;
                        _montageadres = _waarde.Waarde1;
                        continue;
                    case 23:
                        state = 32;
                        _montagepc = _waarde.Waarde1;
                        continue;
                    case 25:
                        state = 32;
                        _montageplaats = _waarde.Waarde1;
                        continue;
                    case 27:
                        state = 32;
                        _lengtegraad = _waarde.Waarde1;
                        continue;
                    case 29:
                        state = 32;
                        _breedtegraad = _waarde.Waarde1;
                        continue;
                    case 31:
                        state = 32;
                        _lengtebreedtegraadbepaling = _waarde.Waarde1;
                        continue;
                    case 32:
                        state = 46;
                        continue;
                    case 33:
                        state = 34;
                        continue;
                    case 34:
                        state = 35;
                        // Example with no lookup: the block still shows both headings, followed by
                        // empty lines indented with spaces.
                        _tegeltekst = "Opdrachtgever:\n    " + _opdrachtgevernaam + "\nMontage adres:\n    "
                                + _montageadres + "\n    " + _montagepc + "    " + _montageplaats;
                        _adreslabel = new LabelWrapper();
                        _adreslabel = malg._gridlabel(ba, 14, _tegeltekst, 1,
                                parent._subclview._asview().getWidth(), "");
                        _y = (int) malg._zetlabeloppanel(ba, _p, _adreslabel, Common.DipToCurrent(3),
                                parent._subclview._asview().getWidth() - Common.DipToCurrent(3), _y);
                        // Default button text and tag for coordinate navigation; state 37 replaces
                        // both for address navigation.
                        _autolabeltekst = "Navigeer naar co\u00f6rdinaat uit planning";
                        _labeltag = "";
                        continue;
                    case 35:
                        state = 40;
                        // Only the exact text "Locatie uit adres" selects the address. Any other
                        // value, the empty one included, selects the coordinates.
                        if (_lengtebreedtegraadbepaling.equals("Locatie uit adres")) {
                            state = 37;
                        } else {
                            state = 39;
                        }
                        continue;
                    case 37:
                        state = 40;
                        _labeltag = _montageadres + "," + _montagepc + "," + _montageplaats;
                        _autolabeltekst = "Navigeer naar adres";
                        continue;
                    case 39:
                        state = 40;
                        // Decimal commas become dots, and the breedtegraad value comes first.
                        // Example: "52,1" and "5,3" give "52.1,5.3"; with both values empty the
                        // tag is ",".
                        _labeltag = _breedtegraad.replace(",", ".") + "," + _lengtegraad.replace(",", ".");
                        continue;
                    case 40: {
                        state = 43;
                        _ag = new ColorDrawable();
                        _ag.Initialize((int) BA.ObjectToNumber(main._accentkleur.Get(main._modus)),
                                Common.DipToCurrent(10));
                        double _breedte = parent._subclview._asview().getWidth();
                        _autolabel = new LabelWrapper();
                        // The navigate button takes half the popup width and is moved to start at
                        // the middle.
                        _autolabel = malg._gridlabel(ba, 16, _autolabeltekst, 2, (long) (_breedte / 2.0), "Navigeer");
                        _y = (int) malg._zetlabeloppanel(ba, _p, _autolabel, Common.DipToCurrent(3),
                                (long) (_breedte / 2.0 - Common.DipToCurrent(3)), _y);
                        // Centred white text on the accent background. The tag is the navigation
                        // query that _navigeer_click reads.
                        _autolabel.setGravity(Gravity.CENTER);
                        _autolabel.setLeft((int) (parent._subclview._asview().getWidth() / 2.0));
                        _autolabel.setTextColor(Colors.White);
                        _autolabel.setBackground(_ag.getObject());
                        _autolabel.setTag(_labeltag);
                        _openlabel = new LabelWrapper();
                        _openlabel = malg._gridlabel(ba, 16, "OPEN", 2,
                                (long) (parent._subclview._asview().getWidth() / 4.0), "OpenOrder");
                        // The start y is moved back by the label's own height instead of
                        // continuing below the navigate button. The label spans a quarter of the
                        // width, and setLeft then puts it at 15 dip.
                        _y = (int) malg._zetlabeloppanel(ba, _p, _openlabel, Common.DipToCurrent(3),
                                (long) (parent._subclview._asview().getWidth() / 4.0 - Common.DipToCurrent(3)),
                                _y - _openlabel.getHeight());
                        _openlabel.setGravity(Gravity.CENTER);
                        _openlabel.setLeft(Common.DipToCurrent(15));
                        _openlabel.setTextColor(Colors.White);
                        _openlabel.setBackground(_ag.getObject());
                        // _openorder_click reads this tag and ignores it unless it is numeric.
                        _openlabel.setTag(_plannnig.Waarde6);
                        _editlabel = new LabelWrapper();
                        _editlabel = malg._gridlabel(ba, 16, "Edit", 2,
                                (long) (parent._subclview._asview().getWidth() / 6.0), "EditOrder");
                        // Edit starts 6 dip to the right of OPEN, spans a sixth of the popup width
                        // and is also moved back by one label height.
                        long _editlinks = _openlabel.getLeft() + _openlabel.getWidth() + Common.DipToCurrent(6);
                        double _openrechts = _openlabel.getLeft() + _openlabel.getWidth();
                        _y = (int) malg._zetlabeloppanel(ba, _p, _editlabel, _editlinks,
                                (long) (_openrechts + parent._subclview._asview().getWidth() / 6.0),
                                _y - _editlabel.getHeight());
                        _editlabel.setGravity(Gravity.CENTER);
                        _editlabel.setTextColor(Colors.White);
                        _editlabel.setBackground(_ag.getObject());
                        // The whole record goes into the tag, and _editorder_click unpacks it into
                        // the edit panel.
                        _editlabel.setTag(_plannnig);
                        // The panel height is the last _y plus a 10 dip margin.
                        _p.setHeight(_y + Common.DipToCurrent(10));
                        // Adds the finished tile as one item of the popup list.
                        malg._zetpanelopclview(ba, parent._subclview, _p, parent._xui);
                        continue;
                    }
                    case 41:
                        state = -1;
                        continue;
                    case 42:
                        state = 41;
                        if (index11 < groupLen11) {
                            state = 7;
                            _plannnig = (malg._eigenschaptype) group11.Get(index11);
                        }
                        continue;
                    case 43:
                        state = 42;
                        index11++;
                        continue;
                    case 44:
                        state = 14;
                        // result[0] is the property list returned by
                        // _geeflijstordereigenschappenindb.
                        _waardes = (List) result[0];
                        continue;
                    case 45:
                        state = 33;
                        if (index34 < groupLen34) {
                            state = 16;
                            _waarde = (malg._eigenschaptype) group34.Get(index34);
                        }
                        continue;
                    case 46:
                        state = 45;
                        index34++;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Loads an assignment into the dialog. It stores the record in _inzethoofdlabel's tag, copies
     * its text fields and flags into the views, and lists each member as a label, red for "N". It
     * then fetches the available monteurs and rebuilds both the spinner and a list in the same
     * order, which is stored in the add button's tag. Because it runs again after every add or
     * toggle, the monteur list is fetched anew each time.
     */
    public static class ResumableSub_VulmonteursSchem extends BA.ResumableSub {
        BA.IterableList group18;
        BA.IterableList group30;
        int groupLen18;
        int groupLen30;
        int index18;
        int index30;
        malg._werknemertype _pl = null;
        LabelWrapper _l = null;
        cerpcom _e = null;
        List _eigenchappen = null;
        List _monteurtypes = null;
        malg._eigenschaptype _eigenschap = null;
        malg._werknemertype _nwwerknemer = null;
        cmaandscherm parent;
        malg._typeorderpersoneelinzet _inzet;

        public ResumableSub_VulmonteursSchem(cmaandscherm parent, malg._typeorderpersoneelinzet _inzet) {
            this.parent = parent;
            this._inzet = _inzet;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // The tag is set first, so change events raised by the setters below
                        // already find this record.
                        parent._inzethoofdlabel.setTag(_inzet);
                        parent._inzethoofdlabel.setText(BA.ObjectToCharSequence(_inzet.id));
                        parent._ordernummertekstveld._settext(_inzet.ordernr);
                        parent._opmerkingweektekstveld._settext(_inzet.opmerkingweek);
                        parent._opmerkingdagtekstveld._settext(_inzet.opmerkingdag);
                        parent._vertrektekstveld._settext(_inzet.vertrektijd);
                        continue;
                    case 1:
                        state = 6;
                        // Only "0" checks the box.
                        if (_inzet.inzetstatus.equals(BA.NumberToString(0))) {
                            state = 3;
                        } else {
                            state = 5;
                        }
                        continue;
                    case 3:
                        state = 6;
                        parent._inbehandelingcheck.setChecked(true);
                        continue;
                    case 5:
                        state = 6;
                        parent._inbehandelingcheck.setChecked(false);
                        continue;
                    case 6:
                        state = 11;
                        // Only "J" checks the box.
                        if (_inzet.ploeggesplitst.equals("J")) {
                            state = 8;
                        } else {
                            state = 10;
                        }
                        continue;
                    case 8:
                        state = 11;
                        parent._gesplitsteploegcheck.setChecked(true);
                        continue;
                    case 10:
                        state = 11;
                        parent._gesplitsteploegcheck.setChecked(false);
                        continue;
                    case 11:
                        state = 12;
                        // Cleared before refilling so that a rebuild after an add or toggle does
                        // not repeat members.
                        parent._ploegledenclv._clear();
                        continue;
                    case 12:
                        state = 21;
                        // Walks the record's members in order, one label each.
                        group18 = _inzet.monteurs;
                        index18 = 0;
                        groupLen18 = group18.getSize();
                        state = 26;
                        continue;
                    case 14:
                        state = 15;
                        _l = new LabelWrapper();
                        // Tapping a member label runs _ploegliddag_click with the member record
                        // from the tag.
                        _l = malg._gridlabel(ba, 20, _pl.Omschrijving, 1,
                                parent._ploegledenclv._asview().getWidth(), "PloeglidDag");
                        _l.setTag(_pl);
                        continue;
                    case 15:
                        state = 20;
                        // Only "N" turns the label red; other values keep the colour given by
                        // colour number 1.
                        if (_pl.Waarde.equals("N")) {
                            state = 17;
                        }
                        continue;
                    case 17:
                        state = 20;
                        // red
                        _l.setColor(-65536);
                        continue;
                    case 20:
                        state = 27;
                        // Adds the label to the dialog's member list.
                        malg._zetlabelopclview(ba, parent._ploegledenclv, _l, parent._xui);
                        continue;
                    case 21:
                        state = 22;
                        _e = new cerpcom();
                        _e._initialize(ba);
                        // Fetches monteur records with the argument true; the list arrives in
                        // state 28.
                        Common.WaitFor("complete", ba, this, _e._geefmonteurs(true));
                        state = 28;
                        return;
                    case 22:
                        state = 25;
                        group30 = _eigenchappen;
                        index30 = 0;
                        groupLen30 = group30.getSize();
                        state = 29;
                        continue;
                    case 24:
                        state = 30;
                        _nwwerknemer = new malg._werknemertype();
                        _nwwerknemer.Initialize();
                        // The property's Naam becomes the description and its Waarde2 the ID. The
                        // spinner shows the same Naam, which keeps index i of the spinner and of
                        // _monteurtypes on the same person.
                        _nwwerknemer.Omschrijving = _eigenschap.Naam;
                        _nwwerknemer.ID = _eigenschap.Waarde2;
                        _monteurtypes.Add(_nwwerknemer);
                        parent._monteursspinner.Add(_eigenschap.Naam);
                        continue;
                    case 25:
                        state = -1;
                        // The raw java.util.List goes into the tag, and
                        // _monteurtoevoegenbutton_click wraps it back into a List.
                        parent._monteurtoevoegenbutton.setTag(_monteurtypes.getObject());
                        continue;
                    case 26:
                        state = 21;
                        if (index18 < groupLen18) {
                            state = 14;
                            _pl = (malg._werknemertype) group18.Get(index18);
                        }
                        continue;
                    case 27:
                        state = 26;
                        index18++;
                        continue;
                    case 28:
                        state = 22;
                        _eigenchappen = (List) result[0];
                        _monteurtypes = new List();
                        _monteurtypes.Initialize();
                        _monteurtypes.Clear();
                        // keep the spinner entries aligned with monteurtypes
                        parent._monteursspinner.Clear();
                        continue;
                    case 29:
                        state = 25;
                        if (index30 < groupLen30) {
                            state = 24;
                            _eigenschap = (malg._eigenschaptype) group30.Get(index30);
                        }
                        continue;
                    case 30:
                        state = 29;
                        index30++;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Draws a team's week. Without an initialized team it stops at once; otherwise it draws six
     * headings and clears the columns' tags. With a non-empty team id it fetches the week's
     * assignments. For each one it waits for the place of its order and for its members, builds an
     * order label and two member labels, and adds all three to the column whose day key equals
     * datumvanaf. An assignment matching no day is not drawn.
     */
    public static class ResumableSub_VulPloegenPlanning extends BA.ResumableSub {
        BA.IterableList group46;
        BA.IterableList group65;
        int groupLen46;
        int groupLen65;
        int index46;
        int index65;
        LabelWrapper _koplabel1 = null;
        LabelWrapper _koplabel2 = null;
        LabelWrapper _koplabel3 = null;
        LabelWrapper _koplabel4 = null;
        LabelWrapper _koplabel5 = null;
        LabelWrapper _koplabel6 = null;
        List _maandaglist = null;
        List _dinsdaglist = null;
        List _woensdaglist = null;
        List _donderdaglist = null;
        List _vrijdaglist = null;
        List _zaterdaglist = null;
        cerpcom _e = null;
        List _inzetten = null;
        malg._typeorderpersoneelinzet _inzet = null;
        String _orderplaats = "";
        String _planstr = "";
        String _orderlabeltekst = "";
        LabelWrapper _orderlabel = null;
        List _monteurs = null;
        String _monteurslabeltekst = "";
        String _monteursnietlabeltekst = "";
        malg._werknemertype _mont = null;
        LabelWrapper _montlabel = null;
        LabelWrapper _montnietlabel = null;
        cmaandscherm parent;
        malg._weektype _iweektype;
        boolean _iopdringen;

        public ResumableSub_VulPloegenPlanning(cmaandscherm parent, malg._weektype _iweektype, boolean _iopdringen) {
            this.parent = parent;
            this._iweektype = _iweektype;
            this._iopdringen = _iopdringen;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 6;
                        // Stops when no team record is initialized; nothing is drawn, not even the
                        // headings.
                        if (!parent._activeploeg.IsInitialized) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        // Returns with no result; nothing waits for this sub.
                        return;
                    case 6:
                        state = 7;
                        parent._maandagcl._asview().setColor((int) BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus)));
                        parent._dinsdagcl._asview().setColor((int) BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus)));
                        parent._woensdagcl._asview().setColor((int) BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus)));
                        parent._donderdagcl._asview().setColor((int) BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus)));
                        parent._vrijdagcl._asview().setColor((int) BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus)));
                        parent._zaterdagcl._asview().setColor((int) BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus)));
                        _koplabel1 = new LabelWrapper();
                        // The heading shows the first five characters of the day's display text,
                        // and substring throws when that text is shorter. Its colour number comes
                        // from _hoofdingkleur: 4 for today, 5 otherwise.
                        _koplabel1 = malg._gridlabel(ba, 18, "Maandag " + _iweektype.WeergaveMaandag.substring(0, 5),
                                parent._hoofdingkleur(_iweektype.Maandag),
                                parent._maandagcl._asview().getWidth() - Common.DipToCurrent(4), "");
                        malg._zetlabelopclview(ba, parent._maandagcl, _koplabel1, parent._xui);
                        _koplabel2 = new LabelWrapper();
                        _koplabel2 = malg._gridlabel(ba, 18, "Dinsdag " + _iweektype.WeergaveDinsdag.substring(0, 5),
                                parent._hoofdingkleur(_iweektype.Dinsdag),
                                parent._dinsdagcl._asview().getWidth() - Common.DipToCurrent(4), "");
                        malg._zetlabelopclview(ba, parent._dinsdagcl, _koplabel2, parent._xui);
                        _koplabel3 = new LabelWrapper();
                        _koplabel3 = malg._gridlabel(ba, 18, "Woensdag " + _iweektype.WeergaveWoensdag.substring(0, 5),
                                parent._hoofdingkleur(_iweektype.Woendag),
                                parent._woensdagcl._asview().getWidth() - Common.DipToCurrent(4), "");
                        malg._zetlabelopclview(ba, parent._woensdagcl, _koplabel3, parent._xui);
                        _koplabel4 = new LabelWrapper();
                        _koplabel4 = malg._gridlabel(ba, 18, "Donderdag " + _iweektype.WeergaveDonderdag.substring(0, 5),
                                parent._hoofdingkleur(_iweektype.Donderdag),
                                parent._donderdagcl._asview().getWidth() - Common.DipToCurrent(4), "");
                        malg._zetlabelopclview(ba, parent._donderdagcl, _koplabel4, parent._xui);
                        _koplabel5 = new LabelWrapper();
                        _koplabel5 = malg._gridlabel(ba, 18, "Vrijdag " + _iweektype.WeergaveVrijdag.substring(0, 5),
                                parent._hoofdingkleur(_iweektype.vrijdag),
                                parent._vrijdagcl._asview().getWidth() - Common.DipToCurrent(4), "");
                        malg._zetlabelopclview(ba, parent._vrijdagcl, _koplabel5, parent._xui);
                        _koplabel6 = new LabelWrapper();
                        _koplabel6 = malg._gridlabel(ba, 18, "Zaterdag " + _iweektype.WeergaveZeterdag.substring(0, 5),
                                parent._hoofdingkleur(_iweektype.Zaterdag),
                                parent._zaterdagcl._asview().getWidth() - Common.DipToCurrent(4), "");
                        malg._zetlabelopclview(ba, parent._zaterdagcl, _koplabel6, parent._xui);
                        _maandaglist = new List();
                        _dinsdaglist = new List();
                        _woensdaglist = new List();
                        _donderdaglist = new List();
                        _vrijdaglist = new List();
                        _zaterdaglist = new List();
                        _maandaglist.Initialize();
                        _dinsdaglist.Initialize();
                        _woensdaglist.Initialize();
                        _donderdaglist.Initialize();
                        _vrijdaglist.Initialize();
                        _zaterdaglist.Initialize();
                        // The columns get fresh empty lists as tags. Team mode never adds to them,
                        // and its column taps do nothing.
                        parent._maandagcl._asview().setTag(_maandaglist.getObject());
                        parent._dinsdagcl._asview().setTag(_dinsdaglist.getObject());
                        parent._woensdagcl._asview().setTag(_woensdaglist.getObject());
                        parent._donderdagcl._asview().setTag(_donderdaglist.getObject());
                        parent._vrijdagcl._asview().setTag(_vrijdaglist.getObject());
                        parent._zaterdagcl._asview().setTag(_zaterdaglist.getObject());
                        _e = new cerpcom();
                        _e._initialize(ba);
                        _inzetten = new List();
                        _inzetten.Initialize();
                        continue;
                    case 7:
                        state = 10;
                        // An empty id, as for the blank team set up by _initialize, skips the
                        // fetch. The list then stays empty and state 12 stops after the headings.
                        if (!parent._activeploeg.id.equals("")) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        // The week's Monday and Saturday values go as number strings, together
                        // with the team record and true.
                        Common.WaitFor("complete", ba, this,
                                _e._geefploegenplanning(BA.NumberToString(_iweektype.Maandag),
                                        BA.NumberToString(_iweektype.Zaterdag), parent._activeploeg, true));
                        state = 81;
                        return;
                    case 10:
                        state = 15;
                        if (_inzetten.getSize() == 0) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 15;
                        // Ends with only the headings drawn.
                        return;
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = 80;
                        group46 = _inzetten;
                        index46 = 0;
                        groupLen46 = group46.getSize();
                        state = 82;
                        continue;
                    case 18:
                        state = 19;
                        // The first wait for each assignment: the place for its order number, with
                        // the string form of false as the second argument.
                        Common.WaitFor("complete", ba, this,
                                _e._geefmontageplaats(_inzet.ordernr, BA.ObjectToString(false)));
                        state = 84;
                        return;
                    case 19:
                        state = 22;
                        // Only inzetstatus "3" adds the " [Gepl]" marker; state 84 resets it to
                        // empty for each assignment.
                        if (_inzet.inzetstatus.equals(BA.NumberToString(3))) {
                            state = 21;
                        }
                        continue;
                    case 21:
                        state = 22;
                        _planstr = " [Gepl]";
                        continue;
                    case 22:
                        state = 23;
                        // Example: order "12345", place "P" and the marker set give "12345  P
                        // [Gepl]". Without the marker the text ends in a space.
                        _orderlabeltekst = _inzet.ordernr + "  " + _orderplaats + " " + _planstr;
                        continue;
                    case 23:
                        state = 28;
                        // The day remark is shown only together with a departure time, on the same
                        // added line.
                        if (!_inzet.vertrektijd.equals("")) {
                            state = 25;
                        }
                        continue;
                    case 25:
                        state = 28;
                        // Example: departure "07:00" and day remark "R" add "\n Vertrek:07:00
                        // R".
                        _orderlabeltekst = _orderlabeltekst + "\n Vertrek:" + _inzet.vertrektijd + "     " + _inzet.opmerkingdag;
                        continue;
                    case 28:
                        state = 29;
                        continue;
                    case 29:
                        state = 34;
                        if (!_inzet.opmerkingweek.equals("")) {
                            state = 31;
                        }
                        continue;
                    case 31:
                        state = 34;
                        // The week remark goes on its own line after any departure line.
                        _orderlabeltekst = _orderlabeltekst + "\n" + _inzet.opmerkingweek;
                        continue;
                    case 34:
                        state = 35;
                        _orderlabel = new LabelWrapper();
                        _orderlabel = malg._gridlabel(ba, 14, _orderlabeltekst, 2,
                                parent._maandagcl._asview().getWidth(), "DrukopInzet");
                        // All three labels of an assignment carry it as their tag and use the
                        // event DrukopInzet, so tapping any of them opens the dialog.
                        _orderlabel.setTag(_inzet);
                        _monteurs = new List();
                        _monteurs.Initialize();
                        // Fetches the members by assignment id; state 85 makes the record's member
                        // field refer to the fetched list.
                        Common.WaitFor("complete", ba, this, _e._geefwerknemersuiplanningsid(_inzet.id));
                        state = 85;
                        return;
                    case 35:
                        state = 60;
                        if (_monteurs.getSize() > 0) {
                            state = 37;
                        }
                        continue;
                    case 37:
                        state = 38;
                        _monteurslabeltekst = "";
                        _monteursnietlabeltekst = "";
                        continue;
                    case 38:
                        state = 59;
                        group65 = _monteurs;
                        index65 = 0;
                        groupLen65 = group65.getSize();
                        state = 86;
                        continue;
                    case 40:
                        state = 41;
                        continue;
                    case 41:
                        state = 58;
                        // "J" members go to the first text, one per line, and every other value
                        // goes to the second with a "      -" prefix. Example: A "J", B "N" and C
                        // "J" give "A\nC" and "      -B".
                        if (_mont.Waarde.equals("J")) {
                            state = 43;
                        } else {
                            state = 51;
                        }
                        continue;
                    case 43:
                        state = 44;
                        continue;
                    case 44:
                        state = 49;
                        if (!_monteurslabeltekst.equals("")) {
                            state = 46;
                        }
                        continue;
                    case 46:
                        state = 49;
                        _monteurslabeltekst = _monteurslabeltekst + "\n";
                        continue;
                    case 49:
                        state = 58;
                        _monteurslabeltekst = _monteurslabeltekst + _mont.Omschrijving;
                        continue;
                    case 51:
                        state = 52;
                        continue;
                    case 52:
                        state = 57;
                        if (!_monteursnietlabeltekst.equals("")) {
                            state = 54;
                        }
                        continue;
                    case 54:
                        state = 57;
                        _monteursnietlabeltekst = _monteursnietlabeltekst + "\n";
                        continue;
                    case 57:
                        state = 58;
                        _monteursnietlabeltekst = _monteursnietlabeltekst + "      -" + _mont.Omschrijving;
                        continue;
                    case 58:
                        state = 87;
                        continue;
                    case 59:
                        state = 60;
                        continue;
                    case 60:
                        state = 61;
                        _montlabel = new LabelWrapper();
                        // Present members use colour number 1 and the others colour number 3. Each
                        // label is as wide as the Monday column.
                        _montlabel = malg._gridlabel(ba, 12, _monteurslabeltekst, 1,
                                parent._maandagcl._asview().getWidth(), "DrukopInzet");
                        _montlabel.setTag(_inzet);
                        _montnietlabel = new LabelWrapper();
                        _montnietlabel = malg._gridlabel(ba, 12, _monteursnietlabeltekst, 3,
                                parent._maandagcl._asview().getWidth(), "DrukopInzet");
                        _montnietlabel.setTag(_inzet);
                        continue;
                    case 61:
                        state = 64;
                        // The lower and upper bounds are the same day key, so this holds only when
                        // datumvanaf equals it numerically. Double.parseDouble throws
                        // NumberFormatException for a non-numeric string on either side. The same
                        // test repeats for each later day.
                        if (Double.parseDouble(_inzet.datumvanaf) >= Double.parseDouble(_iweektype.JanWeergaveMaandag)
                                && Double.parseDouble(_inzet.datumvanaf) <= Double.parseDouble(_iweektype.JanWeergaveMaandag)) {
                            state = 63;
                        }
                        continue;
                    case 63:
                        state = 64;
                        // The order label goes first, then the present and the absent members, all
                        // under the matching day.
                        malg._zetlabelopclview(ba, parent._maandagcl, _orderlabel, parent._xui);
                        malg._zetlabelopclview(ba, parent._maandagcl, _montlabel, parent._xui);
                        malg._zetlabelopclview(ba, parent._maandagcl, _montnietlabel, parent._xui);
                        continue;
                    case 64:
                        state = 67;
                        if (Double.parseDouble(_inzet.datumvanaf) >= Double.parseDouble(_iweektype.JanWeergaveDinsdag)
                                && Double.parseDouble(_inzet.datumvanaf) <= Double.parseDouble(_iweektype.JanWeergaveDinsdag)) {
                            state = 66;
                        }
                        continue;
                    case 66:
                        state = 67;
                        malg._zetlabelopclview(ba, parent._dinsdagcl, _orderlabel, parent._xui);
                        malg._zetlabelopclview(ba, parent._dinsdagcl, _montlabel, parent._xui);
                        malg._zetlabelopclview(ba, parent._dinsdagcl, _montnietlabel, parent._xui);
                        continue;
                    case 67:
                        state = 70;
                        if (Double.parseDouble(_inzet.datumvanaf) >= Double.parseDouble(_iweektype.JanWeergaveWoensdag)
                                && Double.parseDouble(_inzet.datumvanaf) <= Double.parseDouble(_iweektype.JanWeergaveWoensdag)) {
                            state = 69;
                        }
                        continue;
                    case 69:
                        state = 70;
                        malg._zetlabelopclview(ba, parent._woensdagcl, _orderlabel, parent._xui);
                        malg._zetlabelopclview(ba, parent._woensdagcl, _montlabel, parent._xui);
                        malg._zetlabelopclview(ba, parent._woensdagcl, _montnietlabel, parent._xui);
                        continue;
                    case 70:
                        state = 73;
                        if (Double.parseDouble(_inzet.datumvanaf) >= Double.parseDouble(_iweektype.JanWeergaveDonderdag)
                                && Double.parseDouble(_inzet.datumvanaf) <= Double.parseDouble(_iweektype.JanWeergaveDonderdag)) {
                            state = 72;
                        }
                        continue;
                    case 72:
                        state = 73;
                        malg._zetlabelopclview(ba, parent._donderdagcl, _orderlabel, parent._xui);
                        malg._zetlabelopclview(ba, parent._donderdagcl, _montlabel, parent._xui);
                        malg._zetlabelopclview(ba, parent._donderdagcl, _montnietlabel, parent._xui);
                        continue;
                    case 73:
                        state = 76;
                        if (Double.parseDouble(_inzet.datumvanaf) >= Double.parseDouble(_iweektype.JanWeergaveVrijdag)
                                && Double.parseDouble(_inzet.datumvanaf) <= Double.parseDouble(_iweektype.JanWeergaveVrijdag)) {
                            state = 75;
                        }
                        continue;
                    case 75:
                        state = 76;
                        malg._zetlabelopclview(ba, parent._vrijdagcl, _orderlabel, parent._xui);
                        malg._zetlabelopclview(ba, parent._vrijdagcl, _montlabel, parent._xui);
                        malg._zetlabelopclview(ba, parent._vrijdagcl, _montnietlabel, parent._xui);
                        continue;
                    case 76:
                        state = 79;
                        if (Double.parseDouble(_inzet.datumvanaf) >= Double.parseDouble(_iweektype.JanWeergaveZaterdag)
                                && Double.parseDouble(_inzet.datumvanaf) <= Double.parseDouble(_iweektype.JanWeergaveZaterdag)) {
                            state = 78;
                        }
                        continue;
                    case 78:
                        state = 79;
                        malg._zetlabelopclview(ba, parent._zaterdagcl, _orderlabel, parent._xui);
                        malg._zetlabelopclview(ba, parent._zaterdagcl, _montlabel, parent._xui);
                        malg._zetlabelopclview(ba, parent._zaterdagcl, _montnietlabel, parent._xui);
                        continue;
                    case 79:
                        state = 83;
                        continue;
                    case 80:
                        state = -1;
                        continue;
                    case 81:
                        state = 10;
                        // result[0] is the assignment list for the week.
                        _inzetten = (List) result[0];
                        continue;
                    case 82:
                        state = 80;
                        if (index46 < groupLen46) {
                            state = 18;
                            _inzet = (malg._typeorderpersoneelinzet) group46.Get(index46);
                        }
                        continue;
                    case 83:
                        state = 82;
                        index46++;
                        continue;
                    case 84:
                        state = 19;
                        // result[0] is the place string; _planstr is reset here before the status
                        // test.
                        _orderplaats = (String) result[0];
                        _planstr = "";
                        continue;
                    case 85:
                        state = 35;
                        _monteurs = (List) result[0];
                        // Initialize and then assignment: the record's field ends up referring to
                        // the fetched List wrapper itself.
                        _inzet.monteurs.Initialize();
                        _inzet.monteurs = _monteurs;
                        continue;
                    case 86:
                        state = 59;
                        if (index65 < groupLen65) {
                            state = 40;
                            _mont = (malg._werknemertype) group65.Get(index65);
                        }
                        continue;
                    case 87:
                        state = 86;
                        index65++;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Draws one person's week and reports completion through ReturnFromResumableSub. After the
     * headings and fresh day lists, it fetches the person's planning for Monday to Saturday and
     * handles each item in turn. A five-character order number waits for its place and gets an
     * order label, and a non-empty remark gets a remark label. The labels go to the column whose
     * day key equals Waarde8 as a string, and the record joins that column's list. Items matching
     * no day get neither.
     */
    public static class ResumableSub_VulUitvoerdersPlanning extends BA.ResumableSub {
        BA.IterableList group41;
        BA.IterableList group62;
        BA.IterableList group67;
        BA.IterableList group72;
        BA.IterableList group77;
        BA.IterableList group82;
        BA.IterableList group87;
        int groupLen41;
        int groupLen62;
        int groupLen67;
        int groupLen72;
        int groupLen77;
        int groupLen82;
        int groupLen87;
        int index41;
        int index62;
        int index67;
        int index72;
        int index77;
        int index82;
        int index87;
        LabelWrapper _koplabel1 = null;
        LabelWrapper _koplabel2 = null;
        LabelWrapper _koplabel3 = null;
        LabelWrapper _koplabel4 = null;
        LabelWrapper _koplabel5 = null;
        LabelWrapper _koplabel6 = null;
        List _maandaglist = null;
        List _dinsdaglist = null;
        List _woensdaglist = null;
        List _donderdaglist = null;
        List _vrijdaglist = null;
        List _zaterdaglist = null;
        cerpcom _e = null;
        List _items = null;
        malg._eigenschaptype _planning = null;
        List _labels = null;
        int _labelkleurnummer = 0;
        String _plaats = "";
        LabelWrapper _ordernummerlabel = null;
        LabelWrapper _opmerkinglabel = null;
        LabelWrapper _l = null;
        cmaandscherm parent;
        malg._weektype _iweektype;
        boolean _iopdringen;

        public ResumableSub_VulUitvoerdersPlanning(cmaandscherm parent, malg._weektype _iweektype, boolean _iopdringen) {
            this.parent = parent;
            this._iweektype = _iweektype;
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
                        continue;
                    case 1:
                        state = 6;
                        // Returns true without drawing anything when the person record is not
                        // initialized; _initialize in person mode initializes it.
                        if (!parent._activewerknemer.IsInitialized) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 6:
                        state = 7;
                        parent._maandagcl._asview().setColor((int) BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus)));
                        parent._dinsdagcl._asview().setColor((int) BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus)));
                        parent._woensdagcl._asview().setColor((int) BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus)));
                        parent._donderdagcl._asview().setColor((int) BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus)));
                        parent._vrijdagcl._asview().setColor((int) BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus)));
                        parent._zaterdagcl._asview().setColor((int) BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus)));
                        _koplabel1 = new LabelWrapper();
                        _koplabel1 = malg._gridlabel(ba, 18, "Maandag " + _iweektype.WeergaveMaandag.substring(0, 5),
                                parent._hoofdingkleur(_iweektype.Maandag),
                                parent._maandagcl._asview().getWidth() - Common.DipToCurrent(4), "");
                        malg._zetlabelopclview(ba, parent._maandagcl, _koplabel1, parent._xui);
                        _koplabel2 = new LabelWrapper();
                        _koplabel2 = malg._gridlabel(ba, 18, "Dinsdag " + _iweektype.WeergaveDinsdag.substring(0, 5),
                                parent._hoofdingkleur(_iweektype.Dinsdag),
                                parent._dinsdagcl._asview().getWidth() - Common.DipToCurrent(4), "");
                        malg._zetlabelopclview(ba, parent._dinsdagcl, _koplabel2, parent._xui);
                        _koplabel3 = new LabelWrapper();
                        _koplabel3 = malg._gridlabel(ba, 18, "Woensdag " + _iweektype.WeergaveWoensdag.substring(0, 5),
                                parent._hoofdingkleur(_iweektype.Woendag),
                                parent._woensdagcl._asview().getWidth() - Common.DipToCurrent(4), "");
                        malg._zetlabelopclview(ba, parent._woensdagcl, _koplabel3, parent._xui);
                        _koplabel4 = new LabelWrapper();
                        _koplabel4 = malg._gridlabel(ba, 18, "Donderdag " + _iweektype.WeergaveDonderdag.substring(0, 5),
                                parent._hoofdingkleur(_iweektype.Donderdag),
                                parent._donderdagcl._asview().getWidth() - Common.DipToCurrent(4), "");
                        malg._zetlabelopclview(ba, parent._donderdagcl, _koplabel4, parent._xui);
                        _koplabel5 = new LabelWrapper();
                        _koplabel5 = malg._gridlabel(ba, 18, "Vrijdag " + _iweektype.WeergaveVrijdag.substring(0, 5),
                                parent._hoofdingkleur(_iweektype.vrijdag),
                                parent._vrijdagcl._asview().getWidth() - Common.DipToCurrent(4), "");
                        malg._zetlabelopclview(ba, parent._vrijdagcl, _koplabel5, parent._xui);
                        _koplabel6 = new LabelWrapper();
                        _koplabel6 = malg._gridlabel(ba, 18, "Zaterdag " + _iweektype.WeergaveZeterdag.substring(0, 5),
                                parent._hoofdingkleur(_iweektype.Zaterdag),
                                parent._zaterdagcl._asview().getWidth() - Common.DipToCurrent(4), "");
                        malg._zetlabelopclview(ba, parent._zaterdagcl, _koplabel6, parent._xui);
                        _maandaglist = new List();
                        _dinsdaglist = new List();
                        _woensdaglist = new List();
                        _donderdaglist = new List();
                        _vrijdaglist = new List();
                        _zaterdaglist = new List();
                        _maandaglist.Initialize();
                        _dinsdaglist.Initialize();
                        _woensdaglist.Initialize();
                        _donderdaglist.Initialize();
                        _vrijdaglist.Initialize();
                        _zaterdaglist.Initialize();
                        parent._maandagcl._asview().setTag(_maandaglist.getObject());
                        parent._dinsdagcl._asview().setTag(_dinsdaglist.getObject());
                        parent._woensdagcl._asview().setTag(_woensdaglist.getObject());
                        parent._donderdagcl._asview().setTag(_donderdaglist.getObject());
                        parent._vrijdagcl._asview().setTag(_vrijdaglist.getObject());
                        parent._zaterdagcl._asview().setTag(_zaterdaglist.getObject());
                        _e = new cerpcom();
                        _e._initialize(ba);
                        Common.WaitFor("complete", ba, this,
                                _e._geefwerknemersplanning(BA.NumberToString(_iweektype.Maandag),
                                        BA.NumberToString(_iweektype.Zaterdag), parent._activewerknemer.ID, _iopdringen));
                        state = 61;
                        return;
                    case 7:
                        state = 60;
                        // Loops over the items returned in state 61.
                        group41 = _items;
                        index41 = 0;
                        groupLen41 = group41.getSize();
                        state = 62;
                        continue;
                    case 9:
                        state = 10;
                        _labels = new List();
                        _labels.Initialize();
                        // Colour number 3 is the remark colour for items with a five-character
                        // order number; state 12 changes it to 2 for all others.
                        _labelkleurnummer = 3;
                        continue;
                    case 10:
                        state = 15;
                        // A length other than five skips both the lookup and the order label, so
                        // such an item shows only its remark. With an empty remark it adds no
                        // label at all, but it still joins the day list.
                        if (_planning.Waarde6.length() != 5) {
                            state = 12;
                        } else {
                            state = 14;
                        }
                        continue;
                    case 12:
                        state = 15;
                        _labelkleurnummer = 2;
                        continue;
                    case 14:
                        state = 15;
                        // Waits for the place of the order number; state 64 builds the order label
                        // from it.
                        Common.WaitFor("complete", ba, this,
                                _e._geefmontageplaats(_planning.Waarde6, BA.ObjectToString(false)));
                        state = 64;
                        return;
                    case 15:
                        state = 22;
                        // Any non-empty remark gets a label in the colour number chosen above.
                        if (!_planning.Waarde3.equals("")) {
                            state = 17;
                        }
                        continue;
                    case 17:
                        state = 18;
                        _opmerkinglabel = new LabelWrapper();
                        _opmerkinglabel = malg._gridlabel(ba, 12, _planning.Waarde3, _labelkleurnummer,
                                parent._zaterdagcl._asview().getWidth(), "");
                        continue;
                    case 18:
                        state = 21;
                        // Items with colour number 2 also get the accent background and white
                        // text.
                        if (_labelkleurnummer == 2) {
                            state = 20;
                        }
                        continue;
                    case 20:
                        state = 21;
                        _opmerkinglabel.setColor((int) BA.ObjectToNumber(main._accentkleur.Get(main._modus)));
                        // white
                        _opmerkinglabel.setTextColor(Colors.White);
                        continue;
                    case 21:
                        state = 22;
                        _labels.Add(_opmerkinglabel.getObject());
                        continue;
                    case 22:
                        state = 59;
                        // Exact string equality against the six day keys. No match gives -1 and
                        // falls through to state 59, the next item.
                        switch (BA.switchObjectToInt(_planning.Waarde8,
                                _iweektype.JanWeergaveMaandag, _iweektype.JanWeergaveDinsdag,
                                _iweektype.JanWeergaveWoensdag, _iweektype.JanWeergaveDonderdag,
                                _iweektype.JanWeergaveVrijdag, _iweektype.JanWeergaveZaterdag)) {
                            case 0:
                                state = 24;
                                break;
                            case 1:
                                state = 30;
                                break;
                            case 2:
                                state = 36;
                                break;
                            case 3:
                                state = 42;
                                break;
                            case 4:
                                state = 48;
                                break;
                            case 5:
                                state = 54;
                                break;
                        }
                        continue;
                    case 24:
                        state = 25;
                        continue;
                    case 25:
                        state = 28;
                        _l = new LabelWrapper();
                        // Walks the label list built for this item and adds each label to the
                        // Monday column in order: the order label first, then the remark.
                        group62 = _labels;
                        index62 = 0;
                        groupLen62 = group62.getSize();
                        state = 65;
                        continue;
                    case 27:
                        state = 66;
                        malg._zetlabelopclview(ba, parent._maandagcl, _l, parent._xui);
                        continue;
                    case 28:
                        state = 59;
                        // The record joins Monday's list after its labels. That list is the
                        // column's tag, which _maandagcl_itemclick reads.
                        _maandaglist.Add(_planning);
                        continue;
                    case 30:
                        state = 31;
                        continue;
                    case 31:
                        state = 34;
                        _l = new LabelWrapper();
                        group67 = _labels;
                        index67 = 0;
                        groupLen67 = group67.getSize();
                        state = 67;
                        continue;
                    case 33:
                        state = 68;
                        // Same placement for Tuesday; the record then joins Tuesday's list in
                        // state 34.
                        malg._zetlabelopclview(ba, parent._dinsdagcl, _l, parent._xui);
                        continue;
                    case 34:
                        state = 59;
                        _dinsdaglist.Add(_planning);
                        continue;
                    case 36:
                        state = 37;
                        continue;
                    case 37:
                        state = 40;
                        _l = new LabelWrapper();
                        group72 = _labels;
                        index72 = 0;
                        groupLen72 = group72.getSize();
                        state = 69;
                        continue;
                    case 39:
                        state = 70;
                        // Same placement for Wednesday.
                        malg._zetlabelopclview(ba, parent._woensdagcl, _l, parent._xui);
                        continue;
                    case 40:
                        state = 59;
                        _woensdaglist.Add(_planning);
                        continue;
                    case 42:
                        state = 43;
                        continue;
                    case 43:
                        state = 46;
                        _l = new LabelWrapper();
                        group77 = _labels;
                        index77 = 0;
                        groupLen77 = group77.getSize();
                        state = 71;
                        continue;
                    case 45:
                        state = 72;
                        // Same placement for Thursday.
                        malg._zetlabelopclview(ba, parent._donderdagcl, _l, parent._xui);
                        continue;
                    case 46:
                        state = 59;
                        _donderdaglist.Add(_planning);
                        continue;
                    case 48:
                        state = 49;
                        continue;
                    case 49:
                        state = 52;
                        _l = new LabelWrapper();
                        group82 = _labels;
                        index82 = 0;
                        groupLen82 = group82.getSize();
                        state = 73;
                        continue;
                    case 51:
                        state = 74;
                        // Same placement for Friday.
                        malg._zetlabelopclview(ba, parent._vrijdagcl, _l, parent._xui);
                        continue;
                    case 52:
                        state = 59;
                        _vrijdaglist.Add(_planning);
                        continue;
                    case 54:
                        state = 55;
                        continue;
                    case 55:
                        state = 58;
                        _l = new LabelWrapper();
                        group87 = _labels;
                        index87 = 0;
                        groupLen87 = group87.getSize();
                        state = 75;
                        continue;
                    case 57:
                        state = 76;
                        // Same placement for Saturday.
                        malg._zetlabelopclview(ba, parent._zaterdagcl, _l, parent._xui);
                        continue;
                    case 58:
                        state = 59;
                        _zaterdaglist.Add(_planning);
                        continue;
                    case 59:
                        state = 63;
                        continue;
                    case 60:
                        state = -1;
                        // Normal end of the item loop; it returns true to any waiting caller.
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 61:
                        state = 7;
                        // result[0] is the planning list for the person and week.
                        _items = (List) result[0];
                        continue;
                    case 62:
                        state = 60;
                        if (index41 < groupLen41) {
                            state = 9;
                            _planning = (malg._eigenschaptype) group41.Get(index41);
                        }
                        continue;
                    case 63:
                        state = 62;
                        index41++;
                        continue;
                    case 64:
                        state = 15;
                        _plaats = (String) result[0];
                        // Example: order "12345" and place "P" give "12345   P" in colour number
                        // 1.
                        _ordernummerlabel = new LabelWrapper();
                        _ordernummerlabel = malg._gridlabel(ba, 13, _planning.Waarde6 + "   " + _plaats, 1,
                                parent._zaterdagcl._asview().getWidth(), "");
                        _labels.Add(_ordernummerlabel.getObject());
                        continue;
                    case 65:
                        state = 28;
                        if (index62 < groupLen62) {
                            state = 27;
                            // The list holds raw TextView objects from getObject, so each one is
                            // wrapped again before placing.
                            _l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                    (TextView) group62.Get(index62));
                        }
                        continue;
                    case 66:
                        state = 65;
                        index62++;
                        continue;
                    case 67:
                        state = 34;
                        if (index67 < groupLen67) {
                            state = 33;
                            _l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                    (TextView) group67.Get(index67));
                        }
                        continue;
                    case 68:
                        state = 67;
                        index67++;
                        continue;
                    case 69:
                        state = 40;
                        if (index72 < groupLen72) {
                            state = 39;
                            _l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                    (TextView) group72.Get(index72));
                        }
                        continue;
                    case 70:
                        state = 69;
                        index72++;
                        continue;
                    case 71:
                        state = 46;
                        if (index77 < groupLen77) {
                            state = 45;
                            _l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                    (TextView) group77.Get(index77));
                        }
                        continue;
                    case 72:
                        state = 71;
                        index77++;
                        continue;
                    case 73:
                        state = 52;
                        if (index82 < groupLen82) {
                            state = 51;
                            _l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                    (TextView) group82.Get(index82));
                        }
                        continue;
                    case 74:
                        state = 73;
                        index82++;
                        continue;
                    case 75:
                        state = 58;
                        if (index87 < groupLen87) {
                            state = 57;
                            _l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                    (TextView) group87.Get(index87));
                        }
                        continue;
                    case 76:
                        state = 75;
                        index87++;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Fetches all teams and fills the popup with one button per team, showing omschrijvingmetnr
     * and the remark in brackets. The week panel is hidden only once the list has arrived, and the
     * popup keeps whatever size and position it already has. The wait indicator is switched on at
     * the start and off when the buttons are done. The sub reports true through
     * ReturnFromResumableSub.
     */
    public static class ResumableSub_ZetProegenOpPloegenPaneel extends BA.ResumableSub {
        BA.IterableList group8;
        int groupLen8;
        int index8;
        cerpcom _erp = null;
        List _hardemanploegen = null;
        malg._typemontageploeg _ploeg = null;
        ButtonWrapper _l = null;
        cmaandscherm parent;

        public ResumableSub_ZetProegenOpPloegenPaneel(cmaandscherm parent) {
            this.parent = parent;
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
                        // The wait indicator goes on before the fetch.
                        malg._wachten(ba, true);
                        _erp = new cerpcom();
                        _erp._initialize(ba);
                        Common.WaitFor("complete", ba, this, _erp._geefallemontageploegen());
                        state = 5;
                        return;
                    case 1:
                        state = 4;
                        group8 = _hardemanploegen;
                        index8 = 0;
                        groupLen8 = group8.getSize();
                        state = 6;
                        continue;
                    case 3:
                        state = 7;
                        _l = new ButtonWrapper();
                        // The text is omschrijvingmetnr, three spaces and the remark in brackets,
                        // with font size 14, colour number 3 and the event KiesPloeg.
                        _l = malg._gridbutton(ba, 14, _ploeg.omschrijvingmetnr + "   [" + _ploeg.opmerking + "]", 3,
                                parent._subclview._asview().getWidth(), "KiesPloeg");
                        _l.setTag(_ploeg);
                        // An empty remark leaves "[]" in the text, which this line removes.
                        // Example: "12 Ploeg" with no remark becomes "12 Ploeg" followed by three
                        // spaces. The replace drops every "[]" in the text, including one inside
                        // the description.
                        _l.setText(BA.ObjectToCharSequence(_l.getText().replace("[]", "")));
                        malg._zetbuttonopclview(ba, parent._subclview, _l);
                        continue;
                    case 4:
                        state = -1;
                        // The filled popup is brought to the front, and then the wait indicator
                        // goes off.
                        parent._subclview._asview().BringToFront();
                        malg._wachten(ba, false);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 5:
                        state = 1;
                        _hardemanploegen = (List) result[0];
                        // Done after the fetch, so the week stays visible while the team list
                        // loads.
                        parent._hoofdpannel.setVisible(false);
                        parent._subclview._clear();
                        parent._subclview._asview().setVisible(true);
                        continue;
                    case 6:
                        state = 4;
                        if (index8 < groupLen8) {
                            state = 3;
                            _ploeg = (malg._typemontageploeg) group8.Get(index8);
                        }
                        continue;
                    case 7:
                        state = 6;
                        index8++;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
