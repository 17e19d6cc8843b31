/*
 * Builds the screen that lists drawing files for the current order, grouped by subsystem, inside
 * the main page's middle panel. `_vulpagina` loads the layout and calls `_vuldeelsystemenscherm`.
 * That call starts a resumable sub which fetches the file list, fills the subsystem buttons and
 * the file panels, then re-arms pull-to-refresh. Taps on a file panel open the file. A long press
 * opens a context dialog built by `_startcontentmenu`, whose row number picks among opening,
 * printing via an uploaded batch file, opening the matching `.obj` file, or filtering by main
 * workpieces. Shared fields carry the chosen subsystem, the search text and the one-shot workpiece
 * filter between these calls.
 */
package hh.bouw;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import belromex.startactivityforresult.b4a.StartActivityForResultStatic;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cdeelsystemen extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Sub lookup table loaded once by the first instance and reused by every later instance.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public customlistview _hoofdclview = null;
	public LabelWrapper _eigenschaplabel = null;
	public LabelWrapper _icoonlabel = null;
	public LabelWrapper _waardelabel = null;
	public EditTextWrapper _zoektekstet = null;
	public List _deelsystemenlijst = null;
	public customlistview _deelcl = null;
	public ButtonWrapper _wisbutton = null;
	/**
	 * Subsystem number of the last pressed button; an empty string means no subsystem is chosen.
	 */
	public String _actiedeelsysteem = "";
	/**
	 * Current search-box text, used as a substring filter on short file names.
	 */
	public String _activeposnummer = "";
	/**
	 * Every drawing that passed the last filter, including `.obj` and `.db` files that get no
	 * panel of their own; the long-press handler searches it for a matching `.obj`.
	 */
	public List _lijsttekeningen = null;
	public clvswipe _swipe = null;
	public ProgressBarWrapper _progressbar1 = null;
	/**
	 * Context dialog whose rows `lc11`..`lc42` close it with their row number (1 to 4) as the
	 * result.
	 */
	public InputDialog.CustomLayoutDialog _detailsdialog = null;
	public LabelWrapper _lc11 = null;
	public LabelWrapper _lc12 = null;
	public LabelWrapper _lc21 = null;
	public LabelWrapper _lc22 = null;
	public LabelWrapper _lc31 = null;
	public LabelWrapper _lc32 = null;
	public LabelWrapper _lc41 = null;
	public LabelWrapper _lc42 = null;
	/**
	 * Workpiece numbers set by the long-press filter choice; only read while `_filterlijstactief`
	 * is true.
	 */
	public List _filterhwslijst = null;
	/**
	 * One-shot flag: the fill sub resets it to false when it finishes, so the workpiece filter
	 * applies to one fill only.
	 */
	public boolean _filterlijstactief = false;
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
	 * Creates the `BA` only once per instance and fills the static `htSubs` only on the first
	 * instance. Then runs `class_globals`, by reflection when in shell mode and otherwise as a
	 * raised event, so all fields get fresh objects before use.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "hh.bouw.cdeelsystemen");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", cdeelsystemen.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	public String _b4xpage_created(B4XViewWrapper _mroot) throws Exception {
		_root = _mroot;
		return "";
	}

	/**
	 * Matches on "-" + number + ".pdf" rather than the bare number, so list entry 0123 accepts
	 * "X-0123.pdf" but not "X-10123.pdf" or "X-0123.obj". An empty list returns false.
	 */
	public boolean _bestandsnaamzitinhwslijst(String _bestand) throws Exception {
		BA.IterableList lijst = _filterhwslijst;
		int aantal = lijst.getSize();
		for (int _i = 0; _i < aantal; _i++) {
			if (_bestand.contains("-" + BA.ObjectToString(lijst.Get(_i)) + ".pdf")) {
				return true;
			}
		}
		return false;
	}

	public String _btpicture_click() throws Exception {
		return "";
	}

	public String _btprint_click() throws Exception {
		return "";
	}

	public String _class_globals() throws Exception {
		_root = new B4XViewWrapper();
		_xui = new B4XViewWrapper.XUI();
		_hoofdclview = new customlistview();
		_eigenschaplabel = new LabelWrapper();
		_icoonlabel = new LabelWrapper();
		_waardelabel = new LabelWrapper();
		_zoektekstet = new EditTextWrapper();
		_deelsystemenlijst = new List();
		_deelcl = new customlistview();
		_wisbutton = new ButtonWrapper();
		_actiedeelsysteem = "";
		_activeposnummer = "";
		_lijsttekeningen = new List();
		_swipe = new clvswipe();
		_progressbar1 = new ProgressBarWrapper();
		_detailsdialog = new InputDialog.CustomLayoutDialog();
		_lc11 = new LabelWrapper();
		_lc12 = new LabelWrapper();
		_lc21 = new LabelWrapper();
		_lc22 = new LabelWrapper();
		_lc31 = new LabelWrapper();
		_lc32 = new LabelWrapper();
		_lc41 = new LabelWrapper();
		_lc42 = new LabelWrapper();
		_filterhwslijst = new List();
		_filterlijstactief = false;
		return "";
	}

	/**
	 * Rejects names holding control characters below 0x20, the double quote or DEL, because the
	 * name is pasted between double quotes into a batch command line.
	 */
	private static boolean _batchbestandsnaamgeldig(String _naam) {
		for (int _i = 0; _i < _naam.length(); _i++) {
			char _c = _naam.charAt(_i);
			if (_c < 0x20 || _c == '"' || _c == 0x7F) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Linear search used to keep `_deelsystemenlijst` free of duplicates; the stored objects are
	 * compared as ints.
	 */
	public boolean _deelsystalinlijst(int _nummer) throws Exception {
		BA.IterableList lijst = _deelsystemenlijst;
		int aantal = lijst.getSize();
		for (int _j = 0; _j < aantal; _j++) {
			if ((int) BA.ObjectToNumber(lijst.Get(_j)) == _nummer) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Besides setting up the instance, this builds and fills the page at once, using the empty
	 * subsystem and search text from `class_globals`, so the first fill is the full scan.
	 */
	public Object _initialize(BA ba) throws Exception {
		innerInitialize(ba);
		_vulpagina(false);
		return this;
	}

	/**
	 * Both labels of a row close the dialog with that row's number, which `_startcontentmenu`
	 * returns and the long-press handler reads as its choice.
	 */
	public String _lc11_click() throws Exception {
		_detailsdialog.CloseDialog(ba, 1);
		return "";
	}

	public String _lc12_click() throws Exception {
		_detailsdialog.CloseDialog(ba, 1);
		return "";
	}

	public String _lc21_click() throws Exception {
		_detailsdialog.CloseDialog(ba, 2);
		return "";
	}

	public String _lc22_click() throws Exception {
		_detailsdialog.CloseDialog(ba, 2);
		return "";
	}

	public String _lc31_click() throws Exception {
		_detailsdialog.CloseDialog(ba, 3);
		return "";
	}

	public String _lc32_click() throws Exception {
		_detailsdialog.CloseDialog(ba, 3);
		return "";
	}

	public String _lc41_click() throws Exception {
		_detailsdialog.CloseDialog(ba, 4);
		return "";
	}

	public String _lc42_click() throws Exception {
		_detailsdialog.CloseDialog(ba, 4);
		return "";
	}

	public String _lpkeuze_itemclick(int _position, Object _value) throws Exception {
		Common.LogImpl("313893633", BA.NumberToString(_position), 0);
		return "";
	}

	/**
	 * Starts the dialog sub at once and hands its wrapper back, so callers can wait for "complete"
	 * to get the chosen row number.
	 */
	public Common.ResumableSubWrapper _startcontentmenu(String _aanhef, boolean _ookobj) throws Exception {
		ResumableSub_startcontentMenu menu = new ResumableSub_startcontentMenu(this, _aanhef, _ookobj);
		menu.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), menu);
	}

	/**
	 * Re-fills with the current subsystem and `true` as the third argument, then tells the swipe
	 * helper the refresh is done. The fill runs as a resumable sub, so `_refreshcompleted` may run
	 * before that fill has finished.
	 */
	public String _swipe_refreshrequested() throws Exception {
		_vuldeelsystemenscherm(_actiedeelsysteem, _activeposnummer, true);
		_swipe._refreshcompleted();
		return "";
	}

	public void _tekeningknop_click() throws Exception {
		new ResumableSub_Tekeningknop_Click(this).resume(ba, null);
	}

	public void _tekeningknop_longclick() throws Exception {
		new ResumableSub_Tekeningknop_LongClick(this).resume(ba, null);
	}

	/**
	 * The button's tag holds the bare subsystem number set in `_zetdeelsysteemknop`. Passing "" as
	 * the position has no effect on the file filter, which reads `_activeposnummer` instead.
	 */
	public String _tsknop_click() throws Exception {
		ButtonWrapper _knop = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
				(Button) Common.Sender(ba));
		_actiedeelsysteem = BA.ObjectToString(_knop.getTag());
		_vuldeelsystemenscherm(BA.ObjectToString(_knop.getTag()), "", false);
		return "";
	}

	public void _vuldeelsystemenscherm(String _ideelsysteem, String _iposnummer, boolean _iopdringen) throws Exception {
		new ResumableSub_VuldeelsystemenScherm(this, _ideelsysteem, _iposnummer, _iopdringen).resume(ba, null);
	}

	/**
	 * Registers this page as the main page's refresh object, replaces the middle panel's content
	 * with the subsystem layout, then colours the lists for the current colour mode. The views
	 * coloured here are the ones that layout just loaded, so the order of these steps matters.
	 */
	public String _vulpagina(boolean _opdringen) throws Exception {
		b4xpages._mainpage(ba)._refreshobject = this;
		b4xpages._mainpage(ba)._middenpannel.RemoveAllViews();
		b4xpages._mainpage(ba)._middenpannel.LoadLayout("schrmdeelsystemen", ba);
		_hoofdclview._asview().setColor((int) BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus)));
		_deelcl._asview().setColor((int) BA.ObjectToNumber(main._achtergrondkleurgrijs.Get(main._modus)));
		malg._zetgrijskleur(ba, _zoektekstet.getObject(), true);
		malg._zetgrijskleur(ba, _wisbutton.getObject(), true);
		_vuldeelsystemenscherm(_actiedeelsysteem, _activeposnummer, _opdringen);
		return "";
	}

	public String _wisbutton_click() throws Exception {
		_zoektekstet.setText(BA.ObjectToCharSequence(""));
		return "";
	}

	/**
	 * Button height is 0.8 times the list width; for a 300-pixel-wide list the button is 300 by
	 * 240. The active subsystem's button is recoloured with the grey background and foreground
	 * colours to mark it.
	 */
	public String _zetdeelsysteemknop(String _deelsysteem) throws Exception {
		ButtonWrapper _kn = new ButtonWrapper();
		_kn.Initialize(ba, "Tsknop");
		_kn.setWidth(_deelcl._asview().getWidth());
		double breedte = _kn.getWidth();
		_kn.setHeight((int) (breedte * 0.8));
		_kn.setText(BA.ObjectToCharSequence("DS " + _deelsysteem));
		_kn.setTag(_deelsysteem);
		_kn.setTextSize(20.0F);
		malg._zetkleur(ba, _kn.getObject(), true);
		if (_actiedeelsysteem.equals(_deelsysteem)) {
			_kn.setColor((int) BA.ObjectToNumber(main._achtergrondkleurgrijs.Get(main._modus)));
			_kn.setTextColor((int) BA.ObjectToNumber(main._voorgrondkleur.Get(main._modus)));
		}
		malg._zetbuttonopclview(ba, _deelcl, _kn);
		return "";
	}

	/**
	 * Each call loads a fresh copy of the `knEigenschap` layout into a new panel before the label
	 * fields are set. The label setup below therefore applies to this panel's row. The panel's tag
	 * is the file record that the click handlers read back.
	 */
	public String _zetnieuweknop(malg._eigenschaptype _eigenschap) throws Exception {
		// Only files whose path contains "samenstellingen_DS" or "\werkplaats\" get a panel. The
		// "samenstellingen_DS" check ignores case, like the ".db" exclusion below.
		if (Common.Not(_eigenschap.Naam.toLowerCase().contains("samenstellingen_ds"))
				&& Common.Not(_eigenschap.Naam.contains("\\werkplaats\\"))) {
			return "";
		}
		// `.db` files are still kept in `_lijsttekeningen` by the caller; they only get no panel.
		if (_eigenschap.Naam.toLowerCase().endsWith(".db")) {
			return "";
		}
		PanelWrapper _pnl = new PanelWrapper();
		_pnl.Initialize(ba, "Tekeningknop");
		// The 100dip height is only a starting size for loading the layout; it is replaced once
		// the label heights are known.
		_pnl.setHeight(Common.DipToCurrent(100));
		_pnl.setWidth(_hoofdclview._asview().getWidth());
		_pnl.LoadLayout("knEigenschap", ba);
		_pnl.setTag(_eigenschap);
		_pnl.setColor((int) BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus)));
		// The download URL is derived here and stored on the record, so later open actions depend
		// on this method having run for that record.
		_eigenschap.url = "/download/orderbestanden/" + malg._schrijfnaam(ba, _eigenschap.Naam);
		_eigenschaplabel.setText(BA.ObjectToCharSequence(malg._geefkortefilenaam(ba, _eigenschap.Naam)));
		_waardelabel.setText(BA.ObjectToCharSequence(malg._geefweergavedatumtijduitjanstring(ba,
				_eigenschap.Waarde)));
		_waardelabel.setTextSize(10.0F);
		_eigenschaplabel.setLeft(_waardelabel.getLeft());
		malg._zetkleur(ba, _eigenschaplabel.getObject(), true);
		malg._zetkleur(ba, _waardelabel.getObject(), true);
		malg._zetaccentkleur(ba, _icoonlabel.getObject(), true);
		malg._zetlabelhoogte(ba, _eigenschaplabel);
		malg._zetlabelhoogte(ba, _waardelabel);
		// Panel height is the two label heights plus 2dip, with the value label stacked directly
		// under the name label.
		_pnl.setHeight(_eigenschaplabel.getHeight() + _waardelabel.getHeight() + Common.DipToCurrent(2));
		_eigenschaplabel.setTop(0);
		_waardelabel.setTop(_eigenschaplabel.getHeight());
		_icoonlabel.setTop(Common.DipToCurrent(5));
		_icoonlabel.setLeft(Common.DipToCurrent(13));
		_icoonlabel.setHeight(Common.DipToCurrent(35));
		_icoonlabel.setWidth(Common.DipToCurrent(35));
		// The icon is chosen from the file extension.
		String _extensie = malg._geefextensie(ba, _eigenschap.Naam);
		_icoonlabel.setBackground(malg._geefbetsandsicoon(ba, _extensie).getObject());
		// .obj files are only reachable through the context menu, not as their own entry
		if (Common.Not(_eigenschap.Naam.endsWith(".obj"))) {
			malg._zetpanelopclview(ba, _hoofdclview, _pnl, _xui);
		}
		return "";
	}

	/**
	 * Search text is stored on every change but only applied when Enter is pressed.
	 */
	public String _zoektekstet_enterpressed() throws Exception {
		_vuldeelsystemenscherm(_actiedeelsysteem, _activeposnummer, false);
		return "";
	}

	public String _zoektekstet_textchanged(String _oude, String _nieuwe) throws Exception {
		_activeposnummer = _nieuwe;
		return "";
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
			return _b4xpage_created((B4XViewWrapper) args[0]);
		}
		return BA.SubDelegator.SubNotFound;
	}

	public void _complete(boolean _result) throws Exception {}

	public void _dialog_ready(PanelWrapper _pnl) throws Exception {}

	public void _dialog_result(int _res) throws Exception {}

	/**
	 * State machine for the context dialog: show it, wait for "dialog_ready" to get its panel,
	 * hide rows as needed, wait for "dialog_result", then return that result.
	 */
	public static class ResumableSub_startcontentMenu extends BA.ResumableSub {
		Object _sf = null;
		JavaObject _jo = null;
		ColorDrawable _cd = null;
		PanelWrapper _pnl = null;
		int _res = 0;
		cdeelsystemen parent;
		String _iaanhef;
		boolean _iookobj;

		public ResumableSub_startcontentMenu(cdeelsystemen parent, String _aanhef, boolean _ookobj) {
			this.parent = parent;
			this._iaanhef = _aanhef;
			this._iookobj = _ookobj;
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
						// Shows the dialog with the file name as title and only a Cancel button.
						_sf = parent._detailsdialog.ShowAsync(_iaanhef, "Cancel", "", "", ba, (Bitmap) Common.Null, true);
						_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _sf);
						_cd = new ColorDrawable();
						// White background with a 4dip corner radius and a 4dip grey border,
						// applied to the dialog's window through `JavaObject`.
						_cd.Initialize2(Colors.White, Common.DipToCurrent(4), Common.DipToCurrent(4), Colors.Gray);
						_jo.RunMethodJO("getWindow", (Object[]) Common.Null)
								.RunMethod("setBackgroundDrawable", new Object[]{_cd.getObject()});
						parent._detailsdialog.SetSize(Common.PerXToCurrent(90.0F, ba), Common.DipToCurrent(330));
						// Until "dialog_ready" arrives the dialog's panel has no layout; the row
						// labels only exist after `contextTekening` is loaded in the next state.
						Common.WaitFor("dialog_ready", ba, this, _sf);
						state = 10;
						return;
					case 10:
						state = 1;
						_pnl = (PanelWrapper) result[0];
						_pnl.LoadLayout("contextTekening", ba);
						continue;
					case 1:
						state = 4;
						// Row 3 (the `.obj` choice) is hidden when no matching `.obj` file was
						// found.
						if (Common.Not(_iookobj)) {
							state = 3;
						}
						continue;
					case 3:
						state = 4;
						parent._lc31.setVisible(false);
						parent._lc32.setVisible(false);
						continue;
					case 4:
						state = 9;
						// Row 4 (the workpiece filter) is shown only when the title starts with a
						// lowercase "s"; otherwise it is hidden.
						if (Common.Not(_iaanhef.startsWith("s"))) {
							state = 6;
							continue;
						}
						state = 8;
						continue;
					case 6:
						state = 9;
						parent._lc41.setVisible(false);
						parent._lc42.setVisible(false);
						continue;
					case 8:
						state = 9;
						// Puts row 4 at the vertical position of row 3 when row 3 is hidden.
						if (Common.Not(_iookobj)) {
							parent._lc41.setTop(parent._lc31.getTop());
							parent._lc42.setTop(parent._lc32.getTop());
						}
						continue;
					case 9:
						state = -1;
						Common.WaitFor("dialog_result", ba, this, _sf);
						state = 11;
						return;
					case 11:
						state = -1;
						// The dialog result is returned as-is; the caller treats 1 to 4 as rows
						// and ignores any other value.
						_res = (Integer) result[0];
						Common.ReturnFromResumableSub(this, _res);
						return;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Handles a plain tap: reads the file record from the tapped panel's tag and waits for the
	 * download-and-show call to complete.
	 */
	public static class ResumableSub_Tekeningknop_Click extends BA.ResumableSub {
		PanelWrapper _p = null;
		malg._eigenschaptype _bestand = null;
		cerpcom _e = null;
		boolean _r = false;
		cdeelsystemen parent;

		public ResumableSub_Tekeningknop_Click(cdeelsystemen parent) {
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
						_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
								(ViewGroup) Common.Sender(ba));
						// the tag carries the file that belongs to the tapped panel
						_bestand = (malg._eigenschaptype) _p.getTag();
						_e = new cerpcom();
						_e._initialize(ba);
						// `false` is passed here, while the long-press choice 1 passes `true` for
						// the same file.
						Common.WaitFor("complete", ba, this, _e._downshowbestand(_bestand, false));
						state = 1;
						return;
					case 1:
						state = -1;
						_r = (Boolean) result[0];
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Handles a long press: finds a matching `.obj` file, shows the context dialog, then acts on
	 * the chosen row. Loop counters are kept as fields because each wait leaves `resume` and
	 * re-enters it.
	 */
	public static class ResumableSub_Tekeningknop_LongClick extends BA.ResumableSub {
		BA.IterableList lijstGroep;
		int lijstAantal;
		int lijstIndex;
		PanelWrapper _p = null;
		malg._eigenschaptype _bestand = null;
		malg._eigenschaptype _ddbestand = null;
		String _bnaam = "";
		String[] _gespnaam = null;
		String _posnummer = "";
		boolean _metobj = false;
		malg._eigenschaptype _lijstbestand = null;
		int _keuze = 0;
		cerpcom _e = null;
		String _bs = "";
		boolean _result1 = false;
		String _kortebestand = "";
		String _swsnummer = "";
		String _dsmap = "";
		String[] _gsdsmap = null;
		String _deelsysteem = "";
		cerpcom _per = null;
		List _hwslijst = null;
		cdeelsystemen parent;

		public ResumableSub_Tekeningknop_LongClick(cdeelsystemen parent) {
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
						_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
								(ViewGroup) Common.Sender(ba));
						_bestand = (malg._eigenschaptype) _p.getTag();
						_ddbestand = new malg._eigenschaptype();
						_ddbestand.Initialize();
						_bnaam = _bestand.Naam;
						// The position is the last dash-separated part without ".pdf":
						// "A-B-1234.pdf" gives "1234".
						_gespnaam = Regex.Split("-", _bestand.Naam);
						_posnummer = _gespnaam[_gespnaam.length - 1].replace(".pdf", "");
						// becomes true when a matching .obj file is present
						_metobj = false;
						continue;
					case 1:
						state = 8;
						// Scans every listed drawing for a short name equal to position + ".obj",
						// such as "1234.obj". If several match, the last one wins.
						lijstGroep = parent._lijsttekeningen;
						lijstIndex = 0;
						lijstAantal = lijstGroep.getSize();
						state = 31;
						continue;
					case 3:
						state = 4;
						continue;
					case 4:
						state = 7;
						if (malg._geefkortefilenaam(ba, _lijstbestand.Naam).equals(_posnummer + ".obj")) {
							state = 6;
						}
						continue;
					case 6:
						state = 7;
						_ddbestand = _lijstbestand;
						_metobj = true;
						continue;
					case 7:
						state = 32;
						continue;
					case 8:
						state = 9;
						Common.WaitFor("complete", ba, this,
								parent._startcontentmenu(malg._geefkortefilenaam(ba, _bestand.Naam), _metobj));
						state = 33;
						return;
					case 9:
						state = 30;
						// Row 1 opens the file, row 2 prints it, row 3 opens the `.obj` file, and
						// row 4 filters by workpieces; any other result ends the sub.
						switch (_keuze) {
							case 1:
								state = 11;
								break;
							case 2:
								state = 13;
								break;
							case 3:
								state = 21;
								break;
							case 4:
								state = 23;
								break;
						}
						continue;
					case 11:
						state = 30;
						_e = new cerpcom();
						_e._initialize(ba);
						_e._downshowbestand(_bestand, true);
						continue;
					case 13:
						state = 14;
						continue;
					case 14:
						state = 19;
						// A name that is not a PDF, or that fails the batch-name check, ends the
						// sub here without writing or uploading anything.
						if (Common.Not(_bestand.Naam.toLowerCase().endsWith("pdf"))
								|| Common.Not(_batchbestandsnaamgeldig(_bestand.Naam))) {
							state = 16;
						}
						continue;
					case 16:
						state = 19;
						return;
					case 19:
						state = 30;
						// The current time in milliseconds gives the batch file its name, such as
						// "1700000000000.bat".
						_bnaam = BA.NumberToString(DateTime.getNow()) + ".bat";
						// batch file that prints the drawing on the plotter and then deletes itself
						_bs = ("RUNDLL32 PRINTUI.DLL,PrintUIEntry /y /n \"\\\\printserver.example\\Oce650\"\n"
								+ "\"C:\\Program Files\\Tracker Software\\PDF Viewer\\PDFXCview.exe\" /importp c:\\bocad\\client_22\\bin\\plgroot.dat\n"
								+ "call \"C:\\Program Files\\Tracker Software\\PDF Viewer\\PDFXCview.exe\"/print \"#TEKNAAM\"\n"
								+ "del \\\\fileserver.example\\documenten\\tekenkamer\\everyone_write\\scanmap\\#BATCHNAAM\t\t\t\n"
								+ "\t\t");
						// The batch name is filled in so the file can delete itself by that name.
						_bs = _bs.replace("#BATCHNAAM", _bnaam);
						// In the file name, `|` becomes a backslash and `%` is doubled so that
						// batch variable expansion leaves it unchanged.
						_bs = _bs.replace("#TEKNAAM", _bestand.Naam.replace("|", "\\").replace("%", "%%"));
						// The script is written to the internal cache and then uploaded from
						// there; the toast in state 34 shows once the upload reports completion.
						File.WriteString(File.getDirInternalCache(), _bnaam, _bs);
						_e = new cerpcom();
						_e._initialize(ba);
						Common.WaitFor("complete", ba, this,
								_e._uploadplotbestand(File.getDirInternalCache(), _bnaam));
						state = 34;
						return;
					case 21:
						state = 30;
						_e = new cerpcom();
						_e._initialize(ba);
						// Opens the `.obj` record found in the scan; with no match it is the empty
						// record initialised above, but row 3 is hidden in that case.
						_e._downshowbestand(_ddbestand, false);
						continue;
					case 23:
						state = 24;
						_kortebestand = malg._geefkortefilenaam(ba, _bestand.Naam);
						// Takes the four characters before the last four: for "AB1234.pdf" (length
						// 10) this gives `substring(2, 6)`, which is "1234". The short name must
						// be at least eight characters long.
						_swsnummer = _kortebestand.substring(_kortebestand.length() - 8, _kortebestand.length() - 4);
						_dsmap = malg._geetweebovenliggendemapnaam(ba, _bestand.Naam);
						// The folder two levels up is split on "V", and the part before it is the
						// subsystem: "3V2" gives "3".
						_gsdsmap = Regex.Split("V", _dsmap);
						_deelsysteem = _gsdsmap[0];
						_per = new cerpcom();
						_per._initialize(ba);
						Common.WaitFor("complete", ba, this, _per._geefhoofdwerkstukken(_swsnummer, _deelsysteem, true));
						state = 35;
						return;
					case 24:
						state = 29;
						if (_hwslijst.getSize() > 0) {
							state = 26;
							continue;
						}
						state = 28;
						continue;
					case 26:
						state = 29;
						// Empties the search box, sets the one-shot workpiece filter, and re-fills
						// the screen for the derived subsystem.
						parent._zoektekstet.setText(BA.ObjectToCharSequence(""));
						parent._filterlijstactief = true;
						parent._filterhwslijst = _hwslijst;
						parent._filterlijstactief = true;
						parent._vuldeelsystemenscherm(_deelsysteem, "", false);
						continue;
					case 28:
						state = 29;
						Common.ToastMessageShow(BA.ObjectToCharSequence("Geen aanlasdelen gevonden"), false);
						continue;
					case 29:
						state = 30;
						continue;
					case 30:
						state = -1;
						continue;
					case 31:
						state = 8;
						if (lijstIndex < lijstAantal) {
							state = 3;
							_lijstbestand = (malg._eigenschaptype) lijstGroep.Get(lijstIndex);
						}
						continue;
					case 32:
						state = 31;
						lijstIndex++;
						continue;
					case 33:
						state = 9;
						_keuze = (Integer) result[0];
						continue;
					case 34:
						state = 30;
						_result1 = (Boolean) result[0];
						Common.ToastMessageShow(BA.ObjectToCharSequence("Tekening op te halen in de plotterruimte"), true);
						continue;
					case 35:
						state = 24;
						_hwslijst = (List) result[0];
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Fills the screen. It clears both lists, sets the header, fetches the order's drawing files,
	 * then either scans them or filters them, and finally adds one button per subsystem and
	 * re-arms pull-to-refresh.
	 */
	public static class ResumableSub_VuldeelsystemenScherm extends BA.ResumableSub {
		BA.IterableList scanTekeningen;
		BA.IterableList filterTekeningen;
		BA.IterableList knopNummers;
		int scanAantal;
		int filterAantal;
		int knopAantal;
		int scanIndex;
		int filterIndex;
		int knopIndex;
		cerpcom _e = null;
		List _tekeningen = null;
		malg._eigenschaptype _tek = null;
		String _bsnaam = "";
		String _mapnaam = "";
		String _deelsysteemnummer = "";
		int _inte = 0;
		String _kortenaam = "";
		String _bovenligendemapnaam = "";
		int _nummer = 0;
		B4XViewWrapper _pulltorefreshpanel = null;
		cdeelsystemen parent;
		String _ideelsysteem;
		String _iposnummer;
		boolean _iopdringen;

		public ResumableSub_VuldeelsystemenScherm(cdeelsystemen parent, String _ideelsysteem, String _iposnummer, boolean _iopdringen) {
			this.parent = parent;
			this._ideelsysteem = _ideelsysteem;
			this._iposnummer = _iposnummer;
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
						parent._hoofdclview._clear();
						parent._deelcl._clear();
						// Turns the wait indicator on; state 54 turns it off again after the lists
						// are filled.
						malg._wachten(ba, true);
						continue;
					case 1:
						state = 6;
						if (!_ideelsysteem.equals("")) {
							state = 3;
							continue;
						}
						state = 5;
						continue;
					case 3:
						state = 6;
						b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("Werkplaats: "
								+ BA.NumberToString(main._huidigeordernummer) + "  DS " + _ideelsysteem));
						continue;
					case 5:
						state = 6;
						b4xpages._mainpage(ba)._hoofdinglabel.setText(BA.ObjectToCharSequence("Werkplaats: "
								+ BA.NumberToString(main._huidigeordernummer)));
						continue;
					case 6:
						state = 7;
						_e = new cerpcom();
						_e._initialize(ba);
						Common.WaitFor("complete", ba, this,
								_e._geeftekeningbestanden(BA.NumberToString(main._huidigeordernummer), _iopdringen));
						state = 55;
						return;
					case 7:
						state = 50;
						// With no subsystem and no position, the files are only scanned to collect
						// subsystem numbers and no file panels are built. Otherwise the file
						// filter runs and the subsystem list built by an earlier scan is kept.
						if (_ideelsysteem.equals("") && _iposnummer.equals("")) {
							state = 9;
							continue;
						}
						state = 27;
						continue;
					case 9:
						state = 10;
						// The list is reset only in scan mode, so buttons shown after a filtered
						// fill come from the last scan.
						parent._deelsystemenlijst.Initialize();
						parent._deelsystemenlijst.Clear();
						continue;
					case 10:
						state = 25;
						scanTekeningen = _tekeningen;
						scanIndex = 0;
						scanAantal = scanTekeningen.getSize();
						state = 56;
						continue;
					case 12:
						state = 13;
						_bsnaam = _tek.Naam;
						_mapnaam = malg._geefbovenliggendemapnaam(ba, _tek.Naam);
						continue;
					case 13:
						state = 24;
						if (_mapnaam.toLowerCase().startsWith("samenstellingen_ds_")) {
							state = 15;
						}
						continue;
					case 15:
						state = 16;
						// A folder "samenstellingen_ds_12" gives "12", which becomes the number 12
						// if it is numeric; any non-numeric rest is skipped.
						_deelsysteemnummer = _mapnaam.toLowerCase().replace("samenstellingen_ds_", "");
						continue;
					case 16:
						state = 23;
						if (Common.IsNumber(_deelsysteemnummer)) {
							state = 18;
						}
						continue;
					case 18:
						state = 19;
						_inte = (int) Double.parseDouble(_deelsysteemnummer);
						continue;
					case 19:
						state = 22;
						if (Common.Not(parent._deelsystalinlijst(_inte))) {
							state = 21;
						}
						continue;
					case 21:
						state = 22;
						parent._deelsystemenlijst.Add(_inte);
						continue;
					case 22:
						state = 23;
						continue;
					case 23:
						state = 24;
						continue;
					case 24:
						state = 57;
						continue;
					case 25:
						state = 50;
						continue;
					case 27:
						state = 28;
						continue;
					case 28:
						state = 49;
						filterTekeningen = _tekeningen;
						filterIndex = 0;
						filterAantal = filterTekeningen.getSize();
						state = 58;
						continue;
					case 30:
						state = 31;
						_bsnaam = _tek.Naam;
						_kortenaam = malg._geefkortefilenaam(ba, _bsnaam);
						_mapnaam = malg._geefbovenliggendemapnaam(ba, _tek.Naam).toLowerCase();
						_bovenligendemapnaam = malg._geetweebovenliggendemapnaam(ba, _tek.Naam).toLowerCase();
						continue;
					case 31:
						state = 48;
						// An exact folder match for a chosen subsystem, so "1" does not accept
						// folders for 12. With no subsystem every subsystem folder matches. The
						// lowercase "v" matches because the folder name was lowercased.
						if (!(_ideelsysteem.equals("") ? _mapnaam.toLowerCase().startsWith("samenstellingen_ds_")
								: _mapnaam.toLowerCase().equals("samenstellingen_ds_" + _ideelsysteem))
								&& !_bovenligendemapnaam.startsWith(_ideelsysteem + "v")) {
							continue;
						}
						state = 33;
						continue;
					case 33:
						state = 34;
						continue;
					case 34:
						state = 47;
						// `_activeposnummer` is read from the page, not the position argument. An
						// empty search text is contained in every name, so it accepts all files.
						if (_kortenaam.contains(parent._activeposnummer)) {
							state = 36;
						}
						continue;
					case 36:
						state = 37;
						continue;
					case 37:
						state = 46;
						// With the workpiece filter active, only files whose name holds
						// "-<number>.pdf" for a listed number are kept.
						if (parent._filterlijstactief) {
							state = 39;
							continue;
						}
						state = 45;
						continue;
					case 39:
						state = 40;
						continue;
					case 40:
						state = 43;
						if (parent._bestandsnaamzitinhwslijst(_tek.Naam)) {
							state = 42;
						}
						continue;
					case 42:
						state = 43;
						parent._lijsttekeningen.Add(_tek);
						// Each record points back to the shared list, and it is added before
						// `_zetnieuweknop`, so files that get no panel are still in the list.
						_tek.lijst = parent._lijsttekeningen;
						parent._zetnieuweknop(_tek);
						continue;
					case 43:
						state = 46;
						continue;
					case 45:
						state = 46;
						parent._lijsttekeningen.Add(_tek);
						_tek.lijst = parent._lijsttekeningen;
						parent._zetnieuweknop(_tek);
						continue;
					case 46:
						state = 47;
						continue;
					case 47:
						state = 48;
						continue;
					case 48:
						state = 59;
						continue;
					case 49:
						state = 50;
						continue;
					case 50:
						state = 51;
						// Ascending sort, so buttons appear in numeric order, such as 1, 2, 12.
						parent._deelsystemenlijst.Sort(true);
						continue;
					case 51:
						state = 54;
						knopNummers = parent._deelsystemenlijst;
						knopIndex = 0;
						knopAantal = knopNummers.getSize();
						state = 60;
						continue;
					case 53:
						state = 61;
						parent._zetdeelsysteemknop(BA.NumberToString(_nummer));
						continue;
					case 54:
						state = -1;
						// Resetting the flag here makes the workpiece filter last for exactly one
						// fill.
						parent._filterlijstactief = false;
						malg._wachten(ba, false);
						// The swipe helper is set up again after every fill, with a
						// pull-to-refresh panel that is as wide as the screen and
						// `main._swiphoogte` high.
						parent._swipe._initialize(ba, parent._hoofdclview, parent, "Swipe");
						_pulltorefreshpanel = B4XViewWrapper.XUI.CreatePanel(ba, "");
						_pulltorefreshpanel.SetLayoutAnimated(0, 0, 0, Common.PerXToCurrent(100.0F, ba), (int) main._swiphoogte);
						_pulltorefreshpanel.LoadLayout("PullToRefresh", ba);
						parent._swipe._setpulltorefreshpanel(_pulltorefreshpanel);
						continue;
					case 55:
						state = 7;
						_tekeningen = (List) result[0];
						// The drawings list is reset only after the fetch returns, so the previous
						// list remains readable while the fetch is pending.
						parent._lijsttekeningen.Initialize();
						parent._lijsttekeningen.Clear();
						continue;
					case 56:
						state = 25;
						if (scanIndex < scanAantal) {
							state = 12;
							_tek = (malg._eigenschaptype) scanTekeningen.Get(scanIndex);
						}
						continue;
					case 57:
						state = 56;
						scanIndex++;
						continue;
					case 58:
						state = 49;
						if (filterIndex < filterAantal) {
							state = 30;
							_tek = (malg._eigenschaptype) filterTekeningen.Get(filterIndex);
						}
						continue;
					case 59:
						state = 58;
						filterIndex++;
						continue;
					case 60:
						state = 54;
						if (knopIndex < knopAantal) {
							state = 53;
							_nummer = (int) BA.ObjectToNumber(knopNummers.Get(knopIndex));
						}
						continue;
					case 61:
						state = 60;
						knopIndex++;
						continue;
					default:
						continue;
				}
			}
		}
	}
}
