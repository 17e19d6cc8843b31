/*
 * Shows an account screen and lets an unregistered device send a request to be registered.
 * _initialize runs innerInitialize, opens the database, loads the layout, colours it and fills it.
 * It then starts the registration check. That check is a resumable sub that waits twice on cerpcom
 * through the "complete" event. It then either shows the request panel or refills the screen from
 * the static user fields in starter. The request button builds an HTML mail from the form fields
 * and the device data, and passes it to cerpcom._zendemail.
 */
package hh.bouw;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;

import belromex.startactivityforresult.b4a.StartActivityForResultStatic;

import java.lang.reflect.Method;
import java.util.HashMap;

public class caccount extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Static map of sub names to reflective methods. The first instance fills it and later
	 * instances reuse it.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public csql _sql = null;
	public PanelWrapper _backpanel = null;
	public LabelWrapper _label1 = null;
	public LabelWrapper _label2 = null;
	public LabelWrapper _label3 = null;
	public EditTextWrapper _codeet = null;
	public ButtonWrapper _regbutton = null;
	public PanelWrapper _aanvraagpanel = null;
	public EditTextWrapper _voornaamtext = null;
	public EditTextWrapper _achternaamtext = null;
	public EditTextWrapper _telefoonnummertext = null;
	public ButtonWrapper _aanvraagbutton = null;
	public EditTextWrapper _emailtext = null;
	public ButtonWrapper _cancelbutton = null;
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
	 * Creates the BA only once per instance. It then runs class_globals by reflection in shell
	 * mode and through raiseEvent2 otherwise. Every other method relies on this, because
	 * class_globals creates all the view wrappers and _sql.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "hh.bouw.caccount");
			if (htSubs == null) {
				ba.loadHtSubs(getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba)) {
			getClass().getMethod("_class_globals", caccount.class).invoke(this, new Object[] {null});
		} else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	/**
	 * Keeps the page root; this is the one sub that callSub dispatches by name.
	 */
	public String _b4xpage_created(B4XViewWrapper Root1) throws Exception {
		_root = Root1;
		return "";
	}

	public String _class_globals() throws Exception {
		_root = new B4XViewWrapper();
		_xui = new B4XViewWrapper.XUI();
		_sql = new csql();
		_backpanel = new PanelWrapper();
		_label1 = new LabelWrapper();
		_label2 = new LabelWrapper();
		_label3 = new LabelWrapper();
		_codeet = new EditTextWrapper();
		_regbutton = new ButtonWrapper();
		_aanvraagpanel = new PanelWrapper();
		_voornaamtext = new EditTextWrapper();
		_achternaamtext = new EditTextWrapper();
		_telefoonnummertext = new EditTextWrapper();
		_aanvraagbutton = new ButtonWrapper();
		_emailtext = new EditTextWrapper();
		_cancelbutton = new ButtonWrapper();
		return "";
	}

	public Object _initialize(BA _ba) throws Exception {
		innerInitialize(_ba);

		// Must follow innerInitialize, because _sql is null until class_globals has created it.
		_sql._initialize(ba);
		_sql._opendatabase();

		// The layout is loaded into the main page's middle panel before any colouring or text is
		// set, so the view fields refer to the layout's views when _vulscherm uses them.
		b4xpages._mainpage(ba)._middenpannel.LoadLayout("schrmAccount", ba);

		// The colour is looked up in main._achtergrondkleur with main._modus as the key, then
		// converted to an int colour.
		_backpanel.setColor((int) BA.ObjectToNumber(main._achtergrondkleur.Get(main._modus)));

		_vulscherm();

		// Starts the registration check at once. Its first Wait For returns control, so
		// _initialize returns before the check finishes.
		_regbutton_click();

		return this;
	}

	/**
	 * Clears the field when it gains focus, so the user types a code over the device ID that
	 * _vulscherm placed there.
	 */
	public String _codeet_focuschanged(boolean HasFocus) throws Exception {
		if (HasFocus) {
			_codeet.setText(BA.ObjectToCharSequence(""));
		}
		return "";
	}

	/**
	 * Each click creates a fresh resumable sub starting in state 0. Two quick clicks therefore run
	 * two independent checks.
	 */
	public void _regbutton_click() throws Exception {
		new ResumableSub_RegButton_Click(this).resume(ba, null);
	}

	// Target of the Complete event awaited by Wait For
	public void _complete(boolean result) throws Exception {
	}

	/**
	 * Colours the form views and writes a status text built from the starter user fields and the
	 * phone model. It then overwrites the code field with the device ID. A successful check ends
	 * here, so afterwards the code field shows the device ID again.
	 */
	public String _vulscherm() throws Exception {

		Phone phon = new Phone();

		malg._zetkleur(ba, _voornaamtext.getObject(), true);
		malg._zetkleur(ba, _achternaamtext.getObject(), true);
		malg._zetkleur(ba, _telefoonnummertext.getObject(), true);
		malg._zetkleur(ba, _emailtext.getObject(), true);
		malg._zetaccentkleur(ba, _aanvraagbutton.getObject(), true);
		malg._zetaccentkleur(ba, _cancelbutton.getObject(), true);
		malg._zetkleur(ba, _label1.getObject(), true);
		malg._zetkleur(ba, _label2.getObject(), true);
		malg._zetkleur(ba, _label3.getObject(), true);
		malg._zetkleur(ba, _codeet.getObject(), true);
		malg._zetkleur(ba, _regbutton.getObject(), true);

		_label2.setText(BA.ObjectToCharSequence(
				"\n" +
				"Gebuikersnaam = " + Common.SmartStringFormatter("", starter._gebruikersnaam) +
				" \n" +
				"Wachtwoord = " + Common.SmartStringFormatter("", starter._wachtwoord) +
				" \n" +
				"Omschrijving = " + Common.SmartStringFormatter("", starter._gebruikersomschrijving) +
				" \n" +
				"Email = " + Common.SmartStringFormatter("", starter._emailgebruiker) +
				" \n" +
				"ID = " + Common.SmartStringFormatter("", starter._gebruikersid) +
				" \n" +
				"Geauthenticeerd = " + Common.SmartStringFormatter("", Boolean.valueOf(starter._geauthenticeerdegebruiker)) +
				" \n" +
				"Geregisteerd = " + Common.SmartStringFormatter("", Boolean.valueOf(starter._geregisteerdegebruiker)) +
				" \n" +
				"WernemerID = " + Common.SmartStringFormatter("", starter._werknemerid) +
				"\n" +
				"PloegID = " + Common.SmartStringFormatter("", starter._ploegid) +
				"\n" +
				"AndoidID= " + Common.SmartStringFormatter("", starter._androidid) +
				"\n" +
				"Device = " + Common.SmartStringFormatter("", phon.getModel()) +
				"\n" +
				""));

		// This value is what the next registration check sends to
		// cerpcom._laadgebruikerenwachtwoord, unless the user replaces it.
		_codeet.setText(BA.ObjectToCharSequence(phon.GetSettings("android_id")));

		return "";
	}

	// Escapes user input before it is placed in the HTML mail body
	private static String htmlEscape(String text) {
		// Null passes through unchanged instead of becoming an empty string.
		if (text == null) {
			return text;
		}
		// The ampersand is replaced first; otherwise the entities added later would be escaped
		// again, so "<" would become "&amp;lt;" instead of "&lt;".
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * Builds the request mail as an HTML table. The four typed fields pass through htmlEscape. The
	 * phone model and the "BOUW-" prefixed device ID are inserted as read, and the device ID
	 * appears twice.
	 */
	public String _aanvraagbutton_click() throws Exception {
		Phone phon = new Phone();

		String HTMLString;

		HTMLString = "<html>\n"
				+ "<head>\n"
				+ "<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\"/>\n"
				+ "</head>\n"
				+ "<body lang=\"nl-NL\" link=\"#000080\" vlink=\"#800000\" dir=\"ltr\">\n"
				+ "\t<p>Graag wil ik me aanmelden voor de bouw app,</p>\n"
				+ "<table style=\"border-collapse: collapse; width: 73.1164%; height: 108px;\" border=\"1\">\n"
				+ "<tbody>\n"
				+ "<tr style=\"height: 18px;\">\n"
				+ "<td style=\"width: 50%; height: 18px;\"><strong>Voornaam</strong></td>\n"
				+ "<td style=\"width: 23.1164%; height: 18px;\">" + Common.SmartStringFormatter("", htmlEscape(_voornaamtext.getText())) + "</td>\n"
				+ "</tr>\n"
				+ "<tr style=\"height: 18px;\">\n"
				+ "<td style=\"width: 50%; height: 18px;\"><strong>Achternaam</strong></td>\n"
				+ "<td style=\"width: 23.1164%; height: 18px;\">" + Common.SmartStringFormatter("", htmlEscape(_achternaamtext.getText())) + "</td>\n"
				+ "</tr>\n"
				+ "<tr style=\"height: 18px;\">\n"
				+ "<td style=\"width: 50%; height: 18px;\"><strong>Telefoonnummer</strong></td>\n"
				+ "<td style=\"width: 23.1164%; height: 18px;\">" + Common.SmartStringFormatter("", htmlEscape(_telefoonnummertext.getText())) + "</td>\n"
				+ "</tr>\n"
				+ "<tr style=\"height: 18px;\">\n"
				+ "<td style=\"width: 50%; height: 18px;\"><strong>Email adres</strong></td>\n"
				+ "<td style=\"width: 23.1164%; height: 18px;\">" + Common.SmartStringFormatter("", htmlEscape(_emailtext.getText())) + "</td>\n"
				+ "</tr>\n"
				+ "<tr style=\"height: 18px;\">\n"
				+ "<td style=\"width: 50%; height: 18px;\"><strong>Telefoon model</strong></td>\n"
				+ "<td style=\"width: 23.1164%; height: 18px;\">" + Common.SmartStringFormatter("", phon.getModel()) + "</td>\n"
				+ "</tr>\n"
				+ "<tr style=\"height: 18px;\">\n"
				+ "<td style=\"width: 50%; height: 18px;\"><strong>Android ID</strong></td>\n"
				+ "<td style=\"width: 23.1164%; height: 18px;\">BOUW-" + Common.SmartStringFormatter("", phon.GetSettings("android_id")) + "</td>\n"
				+ "</tr>\n"
				+ "</tbody>\n"
				+ "</table>\n"
				+ "<p>&nbsp;</p>\n"
				+ "<p>BOUW-" + Common.SmartStringFormatter("", phon.GetSettings("android_id")) + "</p>\n"
				+ "<p>&nbsp;</p>\n"
				+ "<p>Met vriendelijke groet,<br />" + Common.SmartStringFormatter("", htmlEscape(_voornaamtext.getText())) + " " + Common.SmartStringFormatter("", htmlEscape(_achternaamtext.getText())) + "</p>\n"
				+ "</p>\n"
				+ "</body>\n"
				+ "</html>";

		String EMail = "";
		if (_emailtext.getText().contains("@")) {
			EMail = _emailtext.getText();
		} else {
			EMail = "aanmelding@bedrijf.example";
		}
		// With both name fields empty this is a single space.
		String NAAM = _voornaamtext.getText() + " " + _achternaamtext.getText();

		cerpcom c = new cerpcom();
		c._initialize(ba);
		// The same fixed address used as the fallback is passed as the third argument.
		c._zendemail(NAAM, EMail, "aanmelding@bedrijf.example", "", "Aanvraag voor aanmelding voor bouw app", HTMLString, "");

		// The panel is hidden and the message is shown straight after the call, without waiting
		// for any result from it.
		_aanvraagpanel.setVisible(false);

		Common.MsgboxAsync(BA.ObjectToCharSequence("Wacht op reactie vanuit kantoor"), BA.ObjectToCharSequence("Aanvraag ingestuurd"), ba);

		return "";
	}

	public String _cancelbutton_click() throws Exception {
		_aanvraagpanel.setVisible(false);
		return "";
	}

	/**
	 * Any name other than B4XPAGE_CREATED returns SubNotFound.
	 */
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
			return _b4xpage_created((B4XViewWrapper) args[0]);
		}
		return BA.SubDelegator.SubNotFound;
	}

	/**
	 * Turns the RegButton_Click coroutine into a state machine. _c and _r live in fields so that
	 * they survive between resumes.
	 */
	public static class ResumableSub_RegButton_Click extends BA.ResumableSub {
		cerpcom _c = null;
		boolean _r = false;
		caccount parent;

		public ResumableSub_RegButton_Click(caccount parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					// State 1 is set first but is overwritten by 7 before returning, so the first
					// resume lands in case 7 with the awaited result in result[0].
					case 0:
						// load user name and password for the code in the code field
						this.state = 1;
						_c = new cerpcom();
						_c._initialize(ba);
						Common.WaitFor("complete", ba, this, _c._laadgebruikerenwachtwoord(parent._codeet.getText()));
						this.state = 7;
						return;
					case 7:
						this.state = 1;
						// The awaited result must be a Boolean. A null or other type makes this
						// cast throw.
						_r = (Boolean) result[0];
						//gegevens opgeslagen uit de ID terugvinden
						Common.WaitFor("complete", ba, this, _c._getids());
						this.state = 8;
						return;
					// After the second wait, the break lets the loop continue into case 1 with
					// state 1.
					case 8:
						this.state = 1;
						_r = (Boolean) result[0];
						break;
					case 1:
						this.state = 6;
						// Only a description of exactly four characters leads to the request
						// panel. For example, length 4 goes to case 3, while length 0 or 5 goes to
						// case 5. A null description would throw here.
						if (starter._gebruikersomschrijving.length() == 4) {
							this.state = 3;
						} else {
							this.state = 5;
						}
						break;
					// Shows the notice and opens the request panel. MsgboxAsync does not block, so
					// the panel appears at once.
					case 3:
						this.state = 6;
						Common.MsgboxAsync(BA.ObjectToCharSequence("App is nog niet aangemeld "), BA.ObjectToCharSequence("Vraag aanmeldingscode aan"), ba);
						parent._aanvraagpanel.setVisible(true);
						break;
					// Refills the screen, which also resets the code field to the device ID.
					case 5:
						this.state = 6;
						parent._vulscherm();
						break;
					// Setting -1 makes the next loop pass return, ending this coroutine.
					case 6:
						this.state = -1;
						break;
				}
			}
		}
	}
}
