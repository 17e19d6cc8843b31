/*
 * Forwards the Android lifecycle to b4xpages. onCreate sets up the Starter globals, starts that
 * service and creates processBA. Once per application object it resets this class's and malg's
 * globals, then hands the activity to the pages. Resume, pause, back and activity results pass
 * straight on. The static fields are process-wide settings the pages read, so the
 * processGlobalsRun check keeps a later onCreate in the same process from wiping the current order
 * and mode.
 */
package hh.bouw;

import anywheresoftware.b4a.BA;

/**
 * The app's start and only host activity: every B4XPages page (b4xmainpage and the pages it
 * opens) lives in it. It also holds the process globals every screen reads: the mode and the
 * colour lists indexed by it (0 = day, 1 = night), the current order and the screen state.
 */
public class main extends android.app.Activity{
public static main mostCurrent;
public static BA processBA;
/** The application the process globals were set for: a new one is a new process. */
private static Object processGlobalsRun = null;
public static Object getObject() {
    return main.class;
}
@Override
protected void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set before anything else, because _activity_create passes mostCurrent to b4xpages.onCreate.
    mostCurrent = this;
    // As at every start of the app, the Starter's globals and Service_Create come first.
    starter._initializeprocess(this);
    startService(new android.content.Intent(this, starter.class));
    processBA = new BA(this, main.class, "hh.bouw.main");
    // Compared by identity: the same Application object means this process already set the
    // globals, so a recreated activity (e.g. after rotation) keeps them.
    boolean firstTime = processGlobalsRun != getApplication();
    try {
        if (firstTime) {
            processGlobalsRun = getApplication();
            _process_globals();
            malg._process_globals();
        }
        _activity_create(firstTime);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
@Override
protected void onResume() {
    super.onResume();
    mostCurrent = this;
    // Refreshed on every resume, because the instance shown may have been recreated since the last
    // onCreate.
    BA.activity = this;
    b4xpages.onResume();
}
@Override
protected void onPause() {
    super.onPause();
    b4xpages.onPause();
}
@Override
public void onBackPressed() {
    // super.onBackPressed is never called, so back does not finish the activity here; closing is
    // left to the pages.
    _activity_keypress(anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK);
}
@Override
protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    BA.onActivityResult(requestCode, resultCode, data);
}
/**
 * _modus indexes every colour list below, each of which has exactly two entries, so only 0 and 1
 * are valid.
 */
public static int _modus = 0;
public static int _huidigeordernummer = 0;
public static anywheresoftware.b4a.objects.collections.List _achtergrondkleur = null;
public static anywheresoftware.b4a.objects.collections.List _achtergrondkleurgrijs = null;
public static anywheresoftware.b4a.objects.collections.List _voorgrondkleur = null;
public static anywheresoftware.b4a.objects.collections.List _accentkleur = null;
public static anywheresoftware.b4a.objects.collections.List _hintkleur = null;
public static anywheresoftware.b4a.objects.collections.List _transparantkleur = null;
public static anywheresoftware.b4a.objects.collections.List _tekstkleurkleurgrijs = null;
public static int _swiphoogte = 0;
public static String _geopendscherm = "";
public static String _vorigegeopendscherm = "";
public static boolean _stopschermtimers = false;
public static boolean _teleningenlijstactief = false;
public static boolean _appicatieachtergrond = false;
public static boolean _applicatievoorgrond = false;
public static boolean _pdfextern = false;
public static String _totaaloverwerk = "";
public static String  _process_globals() throws Exception{
// Mode 0 is day, 1 is night (malg._zetmodus); every colour list has one entry per mode.
_modus = (int) (0);
_huidigeordernummer = (int) (0);
// Colours are ARGB ints, e.g. the background is white (0xFFFFFFFF) in mode 0 and near-black
// 0xFF121212 in mode 1.
_achtergrondkleur = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(0xFFFFFFFF),(Object)(0xFF121212)});
_achtergrondkleurgrijs = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(0xFFE8E8E8),(Object)(0xFF2A2A2A)});
// Entry 1 is also the text colour of every button, on the accent colour of either mode.
_voorgrondkleur = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(0xFF212121),(Object)(0xFFF2F2F2)});
_accentkleur = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(0xFF601E1E),(Object)(0xFFC0504A)});
_hintkleur = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(0xFF8A8A8A),(Object)(0xFF9A9A9A)});
// The same hues as _accentkleur, with alpha 0xCC (204 of 255, about 80% opaque).
_transparantkleur = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(0xCC601E1E),(Object)(0xCCC0504A)});
_tekstkleurkleurgrijs = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(0xFF5F5F5F),(Object)(0xFFB0B0B0)});
_swiphoogte = 0;
_geopendscherm = "";
_vorigegeopendscherm = "";
_stopschermtimers = false;
_teleningenlijstactief = false;
_appicatieachtergrond = false;
_applicatievoorgrond = false;
_pdfextern = false;
_totaaloverwerk = "";
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Height of the pull-to-refresh panel above every list.
_swiphoogte = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
// The pages get the activity's content view; b4xmainpage is created and shown.
b4xpages.onCreate(mostCurrent,processBA);
return "";
}
public static boolean  _activity_keypress(int _keycode) {
// Back asks the visible page (B4XPage_CloseRequest) whether it may close.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
b4xpages.onBackPressed();
 };
// Always true, so every key counts as handled, not only back.
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _exitclean() {
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
}
