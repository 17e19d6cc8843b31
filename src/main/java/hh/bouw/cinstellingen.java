/*
 * A settings page: on initialization it opens the property database, loads the settings layout
 * into the main page's middle panel and fills a scrolling panel with one label-and-spinner row per
 * stored property. Choosing a spinner value writes it back through _insdb and, for some
 * properties, reapplies the display mode or restarts the background service. Buttons reset the
 * current order, reset the whole app, clear cached URLs or share a download link. The timer and
 * update labels start an upload round or an update install as resumable subs that wait on
 * "complete" events. Closing the page closes the database that _initialize opened.
 */
package hh.bouw;

import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import belromex.startactivityforresult.b4a.StartActivityForResultStatic;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * B4A class that serves both as a page object and as its own sub dispatcher; the runtime reaches
 * its event subs through the htSubs table and callSub.
 */
public class cinstellingen extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Method table shared by all instances, filled by the first instance's innerInitialize and
	 * passed to every later BA.
	 */
	private static HashMap<String, Method> htSubs;

	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	
	public ScrollViewWrapper _backpanel = null;
	public LabelWrapper _eigenschaplabel = null;
	public SpinnerWrapper _waardespinner = null;
	/**
	 * Connection opened in _initialize and used by _vulscherm, the spinner handler and the close
	 * request; the button handlers build their own csql instances instead.
	 */
	public csql _insdb = null;
	public ButtonWrapper _resetorderbutton = null;
	public ButtonWrapper _resetappbutton = null;
	public ButtonWrapper _sharesqlbutton = null;
	public LabelWrapper _timerlabel = null;
	public LabelWrapper _updatelabel = null;
	public ProgressBarWrapper _installpb = null;
	public ButtonWrapper _schoonbutton = null;
	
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
	 * Creates this instance's BA only on the first call, then runs _class_globals so every view
	 * wrapper and _insdb exist before _initialize uses them.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "hh.bouw.cinstellingen");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		// In shell mode the globals sub is called by reflection; otherwise it goes through the
		// event system under the name "class_globals".
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", cinstellingen.class).invoke(this, new Object[] {null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	/**
	 * Starts the close-request resumable sub at once and hands its wrapper to the caller, which
	 * can wait for its result.
	 */
	public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
		ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		public ResumableSub_B4XPage_CloseRequest(hh.bouw.cinstellingen parent) {
			this.parent = parent;
		}
		hh.bouw.cinstellingen parent;

		/**
		 * Runs in one pass: state 0 closes the database and returns true; state -1 only returns
		 * null.
		 */
		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = -1;
						parent._insdb._sluitdatabase();
						Common.ReturnFromResumableSub(this, true);
						return;
				}
			}

		}
	}
	
	/**
	 * Returns "" without touching Root1; callSub routes B4XPAGE_CREATED here.
	 */
	public String _b4xpage_created(B4XViewWrapper Root1) throws Exception{
		
		return "";

	}
	/**
	 * Builds unbound wrappers for every view and a fresh csql; the views are attached when a
	 * layout with matching names is loaded.
	 */
	public String _class_globals() throws Exception{


		_root = new B4XViewWrapper();

		_xui = new B4XViewWrapper.XUI();

		_backpanel = new ScrollViewWrapper();

		_eigenschaplabel = new LabelWrapper();

		_waardespinner = new SpinnerWrapper();

		_insdb = new csql();

		_resetorderbutton = new ButtonWrapper();

		_resetappbutton = new ButtonWrapper();

		_sharesqlbutton = new ButtonWrapper();

		_timerlabel = new LabelWrapper();

		_updatelabel = new LabelWrapper();

		_installpb = new ProgressBarWrapper();

		_schoonbutton = new ButtonWrapper();

		return "";

	}

	/**
	 * Toggles the tapped image: one narrower than half the screen width is enlarged to fill the
	 * screen from the top-left corner and raised above the other views; a wider one makes the page
	 * reload its layout.
	 */
	public String _imageview1_click() throws Exception{


		ImageViewWrapper _imgv = new ImageViewWrapper();

		_imgv = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) __c.Sender(ba));

		// Example: on a 1080-pixel-wide screen the limit is 540, so a 300-pixel image grows to
		// 1080 wide, and a second tap on it, now 1080 wide, calls _openscherm.
		if (_imgv.getWidth()<__c.PerXToCurrent((float) (50),ba)) { 
			_imgv.setGravity(__c.Gravity.CENTER);
			_imgv.setTop((int) (0));
			_imgv.setLeft((int) (0));
			_imgv.setWidth(__c.PerXToCurrent((float) (100),ba));
			_imgv.setHeight(__c.PerYToCurrent((float) (100),ba));
			_imgv.BringToFront();
		}else {
			_openscherm();
		}


		return "";

	}
	/**
	 * Same toggle as _imageview1_click, for the second image view.
	 */
	public String _imageview2_click() throws Exception{


		ImageViewWrapper _imgv = new ImageViewWrapper();

		_imgv = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) __c.Sender(ba));

		if (_imgv.getWidth()<__c.PerXToCurrent((float) (50),ba)) { 
			_imgv.setGravity(__c.Gravity.CENTER);
			_imgv.setTop((int) (0));
			_imgv.setLeft((int) (0));
			_imgv.setWidth(__c.PerXToCurrent((float) (100),ba));
			_imgv.setHeight(__c.PerYToCurrent((float) (100),ba));
			_imgv.BringToFront();
		}else {
			_openscherm();
		}


		return "";

	}
	/**
	 * Order matters: innerInitialize creates the wrappers and _insdb, and the database must be
	 * open before _openscherm because _vulscherm reads and writes properties through it.
	 */
	public Object _initialize(BA ba) throws Exception{
		innerInitialize(ba);
	
		_insdb._initialize(this.ba);
		_insdb._opendatabase();

		_openscherm();


		return this;

	}
	/**
	 * Shows the progress bar while a cerpcom update install runs and returns a wrapper that
	 * completes with true once the install reports back.
	 */
	public Common.ResumableSubWrapper _installeerupdate() throws Exception{
		ResumableSub_installeerUpdate rsub = new ResumableSub_installeerUpdate(this);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);

	}
	public static class ResumableSub_installeerUpdate extends BA.ResumableSub {
		public ResumableSub_installeerUpdate(hh.bouw.cinstellingen parent) {
			this.parent = parent;
		}
		hh.bouw.cinstellingen parent;
		hh.bouw.cerpcom _e = null;
		boolean _re = false;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;

					// First pass: shows the bar, starts the install and suspends until its
					// "complete" event; resume is then called again in state 1.
					case 0:
						this.state = -1;
						parent._installpb.setVisible(true);

						_e = new cerpcom();
						_e._initialize(ba);
						Common.WaitFor("complete", ba, this, _e._installeerupdate());
						this.state = 1;
						return;
					// result[0] holds the install's boolean outcome; the bar is hidden and true is
					// returned whatever that outcome was.
					case 1:
						this.state = -1;
						_re = (Boolean) result[0];
						parent._installpb.setVisible(false);
						Common.ReturnFromResumableSub(this, true);
						return;
				}
			}

		}
	}
	/**
	 * Loads the settings layout into the main page's middle panel, which binds _backpanel, the
	 * buttons and the labels, then styles them and fills the property rows.
	 */
	public String _openscherm() throws Exception{


		b4xpages._mainpage(ba)._middenpannel.LoadLayout("schrmInstellingen", ba);


		// The background colour is looked up in main._achtergrondkleur by main._modus, so the
		// panel follows the current mode.
		_backpanel.setColor((int)(BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus))));
		malg._zetletterhoogte(ba, _resetorderbutton);
		malg._zetletterhoogte(ba, _resetorderbutton);
		malg._zetletterhoogte(ba, _resetappbutton);
		malg._zetletterhoogte(ba, _schoonbutton);
		malg._zetletterhoogte(ba, _sharesqlbutton);



		malg._zetkleur(ba, _timerlabel.getObject(), true);
		anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
		// Rounded fill for the timer label: colour RGB 96,30,30, corner radius 150 and a 3 dip
		// gray border, with yellow text on top.
		_cd.Initialize2(__c.Colors.RGB((int) (96),(int) (30),(int) (30)),(int) (150),__c.DipToCurrent((int) (3)),__c.Colors.Gray);
		_timerlabel.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
		_timerlabel.setTextColor(__c.Colors.Yellow);

		malg._zetkleur(ba, _updatelabel.getObject(), true);

		// Must follow the layout load, since the rows are added to the _backpanel it binds.
		_vulscherm();


		return "";

	}
	/**
	 * Deletes AppSql1.db from internal storage, opens a database through a local csql, then
	 * deletes every file in the shared folder, logging each name.
	 */
	public String _resetappbutton_click() throws Exception{


		__c.File.Delete(__c.File.getDirInternal(),"AppSql1.db");

		// This local csql shadows the field of the same name, so the _insdb field is left as it
		// was.
		csql _insdb = new csql();
		_insdb._initialize(ba);

		_insdb._opendatabase();

		List _sl= new List();
		String _s = "";

		// ListFiles returns names only, so each is deleted relative to the same folder; for an
		// empty folder the bound is -1 and the loop body never runs.
		_sl = __c.File.ListFiles(starter._sharedfolder);
		for (int __i0 = 0;__i0 <= _sl.getSize()-1;__i0++){

			_s = BA.ObjectToString(_sl.Get(__i0));
			__c.LogImpl("320512775",_s,0);
			__c.File.Delete(starter._sharedfolder,_s);

		}


		__c.ToastMessageShow(BA.ObjectToCharSequence("App is gereset"),false);


		return "";

	}
	/**
	 * Removes what is stored for the current order through a local csql, then deletes the
	 * shared-folder files whose names hold that order number.
	 */
	public String _resetorderbutton_click() throws Exception{


		List _sl = new List();
		String _s = "";

		csql _insdb = new csql();
		_insdb._initialize(ba);
		
		// A file is the order's when its name holds the order number as a whole number, so for
		// order 12 a name holding 123 is kept.
		_insdb._verwijderallesvanorder(BA.NumberToString(main._huidigeordernummer));
		_sl = __c.File.ListFiles(starter._sharedfolder);
		for (int __i2 = (int) (0);__i2 <= _sl.getSize()-1;__i2++){
			_s = BA.ObjectToString(_sl.Get(__i2));
			if (_s.matches(".*(?<![0-9])" + BA.NumberToString(main._huidigeordernummer) + "(?![0-9]).*")) {
				__c.File.Delete(starter._sharedfolder,_s);

			}
		}


		__c.ToastMessageShow(BA.ObjectToCharSequence("Order met niet geuploade data is ook uit cache verwijderd"),false);


		return "";

	}
	/**
	 * Clears the stored URL history through a new csql and reports it with a toast.
	 */
	public String _schoonbutton_click() throws Exception{
		csql _hisdb = new csql();

		_hisdb._initialize(ba);
		_hisdb._wishistory();
		
		__c.ToastMessageShow(BA.ObjectToCharSequence("Url's zijn uit de cache verwijderd"),false);


		return "";

	}
	/**
	 * Offers the download link as plain text through Android's share chooser, titled "Delen via".
	 */
	public String _sharesqlbutton_click() throws Exception{
		IntentWrapper _gi = new IntentWrapper();

		_gi.Initialize("android.intent.action.SEND","");

		_gi.SetType("text/plain");

		_gi.PutExtra("android.intent.extra.TEXT","https://downloads.example/api/open/apk/app.apk");

		_gi.WrapAsIntentChooser("Delen via");

		__c.StartActivity(ba, _gi.getObject());


		return "";

	}
	/**
	 * The resumable sub is started and nothing is returned to wait on.
	 */
	public void _timerlabel_click() throws Exception{
		ResumableSub_TimerLabel_Click rsub = new ResumableSub_TimerLabel_Click(this);
		rsub.resume(ba, null);

	}
	public static class ResumableSub_TimerLabel_Click extends BA.ResumableSub {
		public ResumableSub_TimerLabel_Click(hh.bouw.cinstellingen parent) {
			this.parent = parent;
		}
		hh.bouw.cinstellingen parent;
		hh.bouw.cuploaden _u = null;
		boolean _r = false;

		/**
		 * Upload round in four passes, each ending where Sleep or WaitFor suspends it.
		 */
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						// stop the service before uploading
						this.state = -1;
						Common.StopService(ba, sservices.getObject());
						// A one-second pause before the screen is refreshed and the upload begins;
						// resume returns in state 1.
						Common.Sleep(ba, this, 1000);
						this.state = 1;
						return;

					case 1:
						this.state = -1;
						parent._vulscherm();
						_u = new cuploaden();
						_u._initialize(ba);
						// Uploads photos and reports through a new cuploaden and suspends until
						// its "complete" event.
						Common.WaitFor("complete", ba, this, _u._fotosenverslagenuploaden());
						this.state = 2;
						return;
					case 2:
						this.state = -1;
						_r = (Boolean) result[0];
						// The service is started again whatever the upload returned, followed by
						// another one-second pause.
						Common.StartService(ba, sservices.getObject());
						Common.Sleep(ba, this, 1000);
						this.state = 3;
						return;
					case 3:
						this.state = -1;
						// Final refresh of the labels after the restart; break leaves state -1, so
						// the next loop pass returns.
						parent._vulscherm();
						break;
					}
				}


		}
	}
	/**
	 * Starts _installeerupdate and waits for it; like the timer label handler, it returns nothing
	 * to wait on.
	 */
	public void _updatelabel_click() throws Exception{
		ResumableSub_updateLabel_Click rsub = new ResumableSub_updateLabel_Click(this);
		rsub.resume(ba, null);

	}
	public static class ResumableSub_updateLabel_Click extends BA.ResumableSub {
		public ResumableSub_updateLabel_Click(hh.bouw.cinstellingen parent) {
			this.parent = parent;
		}
		hh.bouw.cinstellingen parent;
		boolean _r = false;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = -1;
						Common.WaitFor("complete", ba, this, parent._installeerupdate());
						this.state = 1;
						return;
					case 1:
						this.state = -1;
						_r = (Boolean) result[0];
						break;


					}
				}


		}
	}

	/**
	 * Rebuilds the rows: clears the scroll panel, then for each of four properties loads it from
	 * _insdb, saves a default when its value is empty and appends a spinner row; last it sets the
	 * update label.
	 */
	public String _vulscherm() throws Exception{

		// Replaces "Order" in the caption with the current order number, so a caption such as
		// "Reset Order" becomes "Reset 12" for order 12; once replaced the word is gone, and later
		// calls leave the caption alone until the layout is loaded again.
		_resetorderbutton.setText(BA.ObjectToCharSequence(_resetorderbutton.getText().replace("Order",BA.NumberToString(main._huidigeordernummer))));
		_backpanel.setColor((int)(BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus))));

		//Modus
		_backpanel.getPanel().RemoveAllViews();
		// The name is both the database key and the spinner's tag, which the item-click handler
		// uses to find the property again.
		malg._eigenschaptype _zc2 = _insdb._laadeigenschap("Modus");
		// An empty value means the property is not stored yet; the default is built and saved so
		// the next call finds it.
		if (_zc2.Waarde.equals("")) {
			_zc2 = malg._nieuweigenschap(ba, "Modus","Auto","Spinner","Auto","Dag","Nacht","","","","","","");
			_insdb._bewaareigenschap(_zc2);
		}
		// Shows the last sync time and the timer time from starter, separated by a slash.
		_timerlabel.setText(BA.ObjectToCharSequence("    Sync om "+starter._laatstetimertijd+"/"+starter._timertijd));
		_zeteenspinner(_zc2);

		//Tekening intern openen
		malg._eigenschaptype _zc4 = _insdb._laadeigenschap("Tekening intern openen");
		if (_zc4.Waarde.equals("")) {
			_zc4 = malg._nieuweigenschap(ba, "Tekening intern openen","Ja","Spinner","Ja","Nee","","","","","","","");
			_insdb._bewaareigenschap(_zc4);
		}
		_zeteenspinner(_zc4);

		//max aantal tegels
		malg._eigenschaptype _zc5 = _insdb._laadeigenschap("Max aantal tegels");
		if (_zc5.Waarde.equals("")) {
			// Nine choices, from 25 to 700 tiles.
			_zc5 = malg._nieuweigenschap(ba, "Max aantal tegels","100 ","Spinner","25","50","100","200","300","400","500","600","700");
			_insdb._bewaareigenschap(_zc5);
		}
		_zeteenspinner(_zc5);

		//toon oude Bestanden
		malg._eigenschaptype _zc6 = _insdb._laadeigenschap("Toon oude bestanden");
		if (_zc6.Waarde.equals("")) {
			_zc6 = malg._nieuweigenschap(ba, "Toon oude bestanden","Nee","Spinner","Ja","Nee","","","","","","","");
			_insdb._bewaareigenschap(_zc6);
		}
		_zeteenspinner(_zc6);

		//Update
		if (anywheresoftware.b4a.keywords.Common.Application.getVersionCode()<Double.parseDouble(starter._vrijgegevenbouwapp)) {
			// Reached when the installed version code is below the released version held as text
			// in starter, which Double.parseDouble must be able to read as a number; version code
			// 41 against "42" shows "Update naar versie 42" in red.
			_updatelabel.setText(BA.ObjectToCharSequence("Update naar versie "+starter._vrijgegevenbouwapp));
			_updatelabel.setTextColor(__c.Colors.Red);
		}
		else {
			_updatelabel.setText(BA.ObjectToCharSequence("App is up to date "));
		}
	
		return "";

	}
	/**
	 * Saves the chosen value under the property named by the spinner's tag, then reacts to which
	 * property changed.
	 */
	public String _waardespinner_itemclick(int _position,Object _value) throws Exception{

		SpinnerWrapper _spn = new SpinnerWrapper();

		// Sender tells which row's spinner fired, since every row shares the _waardespinner event
		// name.
		_spn = (SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(), (SpinnerWrapper.B4ASpinner) __c.Sender(ba));

		malg._eigenschaptype _zce = _insdb._laadeigenschap(BA.ObjectToString(_spn.getTag()));
		_zce.Waarde = BA.ObjectToString(_value);
		_insdb._bewaareigenschap(_zce);
		// switchObjectToInt gives 0 for "Modus", 1 for "Upload timer tijd" and -1 for any other
		// tag, which takes the default branch.
		switch (BA.switchObjectToInt(_spn.getTag(),(Object)("Modus"),(Object)("Upload timer tijd"))) {
		// "Modus": reapplies the mode, has the main page recolour its panels by sub name and
		// rebuilds the rows so their colours follow.
		case 0: {
			malg._zetmodus(ba, _insdb);
			__c.CallSubNew(ba,(Object)(b4xpages._mainpage(ba)) , "ZetPaneelKleuren");
			_vulscherm();
			break;
		}
		// A stop followed by a start restarts the service once the timer setting is saved.
		case 1: {
			__c.StopService(ba, sservices.getObject());
			__c.StartService(ba, sservices.getObject());
			break;
		}
		default: {
			malg._zetmodus(ba, _insdb);
			break;
		}
		}

		return "";

	}
	/**
	 * Appends one row for _zc below the rows already in the scroll panel; the spinner lists the
	 * property's non-empty choices in field order with the stored value preselected.
	 */
	public String _zeteenspinner(malg._eigenschaptype _zc) throws Exception{
		double _positie = 0;
		PanelWrapper _p2 = new PanelWrapper();
		BA.IterableList _views;
		int _index;
		int _count;


		// total height of the panels already placed
		_positie = 0;
		// Adds the height of every ViewGroup placed directly in the panel to get the top of the
		// new row.
		_views = _backpanel.getPanel().GetAllViewsRecursive();
		_index = 0;
		_count = _views.getSize();
		while (_index < _count){
			Object _l = _views.Get(_index);

			if (_l instanceof ViewGroup && ((ViewGroup) _l).getParent() == _backpanel.getPanel().getObject()) {
				_p2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _l);
				_positie = _positie+_p2.getHeight();
			}
			_index++;
		}

		// Example: with three 30 dip rows already present, _positie is 90 dip and the new row goes
		// there.
		_p2 = new PanelWrapper();
		_p2.Initialize(ba, "");
		_p2.setWidth(_backpanel.getWidth());
		_p2.setHeight(__c.DipToCurrent((int) (30)));
		// Loading the row layout rebinds _eigenschaplabel and _waardespinner to this row's views,
		// so after each call the fields refer to the last row added.
		_p2.LoadLayout("SpinnerEigenschapKnop",ba);
		_eigenschaplabel.setTag(_zc.Naam);
		_eigenschaplabel.setText(BA.ObjectToCharSequence(_zc.Naam));
		malg._zetkleur(ba, _eigenschaplabel.getObject(), true);
		malg._zetkleur(ba, _waardespinner.getObject(), true);
		_waardespinner.setTag(_zc.Naam);
		// Empty fields are skipped, so a property with three choices gives a three-item spinner.
		if (_zc.Waarde1.equals("")==false) {
			_waardespinner.Add(_zc.Waarde1);
		}
		if (_zc.Waarde2.equals("")==false) {
			_waardespinner.Add(_zc.Waarde2);
		}
		if (_zc.Waarde3.equals("")==false) {
			_waardespinner.Add(_zc.Waarde3);
		}
		if (_zc.Waarde4.equals("")==false) {
			_waardespinner.Add(_zc.Waarde4);
		}
		if (_zc.Waarde5.equals("")==false) {
			_waardespinner.Add(_zc.Waarde5);
		}
		if (_zc.Waarde6.equals("")==false) {
			_waardespinner.Add(_zc.Waarde6);
		}
		if (_zc.Waarde7.equals("")==false) {
			_waardespinner.Add(_zc.Waarde7);
		}
		if (_zc.Ordernummer.equals("")==false) {
			_waardespinner.Add(_zc.Ordernummer);
		}
		if (_zc.url.equals("")==false) {
			_waardespinner.Add(_zc.url);
		}

		{
			final int _step = 1;
			final int _limit = (int) (_waardespinner.getSize()-1);
			// Selects the item equal to the stored value; if several match the last one wins, and
			// if none matches the spinner keeps its default selection.
			for (int _i = (int) (0); (_step > 0 && _i <= _limit) || (_step < 0 && _i >= _limit); _i = ((int)(0 + _i + _step)) ) {
				if (_zc.Waarde.equals(_waardespinner.GetItem(_i))) {
					_waardespinner.setSelectedIndex(_i);
				}
			}
		}
		;
		// Placed at x 0 and y _positie across the scroll panel's width; the inner panel's height
		// then grows to cover every row so the list scrolls to its end.
		_backpanel.getPanel().AddView((android.view.View)(_p2.getObject()),(int) (0),(int) _positie,_backpanel.getWidth(),_p2.getHeight());
		_backpanel.getPanel().setHeight((int) (_positie+_p2.getHeight()));

		return "";

	}

	/**
	 * Dispatch for subs called by name: stores the sender for Sender(ba), answers only
	 * B4XPAGE_CREATED and returns SubNotFound for anything else.
	 */
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
			return _b4xpage_created((B4XViewWrapper) args[0]);
		}
		return BA.SubDelegator.SubNotFound;
	}

	public void _complete(boolean success)throws Exception {}


}
