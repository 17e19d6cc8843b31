/*
 * Sets up process-wide state once per process. Every activity's onCreate calls _initializeprocess,
 * and so does this service's own onCreate. Whichever call comes first resets the globals and runs
 * _service_create; later calls return at once. _service_create sets the shared folder from the
 * file provider and starts the background upload service, so screens can read _sharedfolder from
 * their own first line of code.
 */
package hh.bouw;

import anywheresoftware.b4a.BA;

/**
 * The Starter service: it holds the process globals that every page reads and writes, and its
 * Service_Create runs once per process before the first page (main calls _initializeprocess).
 */
public class starter extends android.app.Service{
public static BA processBA;
/** The application the process globals were set for: a new one is a new process. */
private static Object processGlobalsRun = null;
@Override
public void onCreate() {
    super.onCreate();
    _initializeprocess(this);
}
@Override
public int onStartCommand(android.content.Intent intent, int flags, int startId) {
    // No work is done on start; all setup happens in onCreate through _initializeprocess.
    return android.app.Service.START_NOT_STICKY;
}
@Override
public android.os.IBinder onBind(android.content.Intent intent) {
    return null;
}
/** Runs the process globals and Service_Create once, whether main or Android starts first. */
public static void _initializeprocess(android.content.Context context) {
    // Identity check on the application context. Equal means this process already ran the setup,
    // and running it again would reset the user, lists and flags.
    if (processGlobalsRun == context.getApplicationContext())
        return;
    processGlobalsRun = context.getApplicationContext();
    processBA = new BA(context.getApplicationContext(), starter.class, "hh.bouw.starter");
    try {
        _process_globals();
        _service_create();
    } catch (Exception e) {
        // A failure escapes as an unchecked exception from whichever onCreate made the call.
        // processGlobalsRun is already set, so a later call does not run the setup again.
        throw new RuntimeException(e);
    }
}
public static hh.bouw.malg._verslagtype _showverslag = null;
public static String _sharedfolder = "";
public static hh.bouw.fileprovider _provider = null;
public static hh.bouw.malg._eigenschaptype _showfotobestand = null;
public static hh.bouw.malg._eigenschaptype _showpdfbestand = null;
public static String _gebruikersnaam = "";
public static String _wachtwoord = "";
public static String _gebruikersomschrijving = "";
public static String _emailgebruiker = "";
public static String _gebruikersid = "";
public static String _androidid = "";
public static String _werknemerid = "";
public static String _ploegid = "";
public static boolean _geauthenticeerdegebruiker = false;
public static boolean _geregisteerdegebruiker = false;
public static anywheresoftware.b4a.objects.collections.List _linkfotolijst = null;
public static anywheresoftware.b4a.objects.collections.List _lijstwkbverslagen = null;
public static anywheresoftware.b4a.objects.collections.List _tedownloadenbestanden = null;
/**
 * ccontent reads _fotoplaats to decide where a picked picture goes: "Rapport", "Foto" or
 * "Verslag". _rapportfotonaam is the file name it uses only for "Rapport".
 */
public static String _fotoplaats = "";
public static String _rapportfotonaam = "";
/**
 * ccontent sets _fotoingeladen to true once a picked picture has been copied.
 */
public static boolean _fotoingeladen = false;
public static boolean _fotosopnieuwuploaden = false;
public static boolean _verslagenopnieuwuploaden = false;
public static boolean _iswkbordernummer = false;
public static String _vrijgegevenbouwapp = "";
public static String _nogtegebruikenbouwapp = "";
public static String _laatstetimertijd = "";
public static int _timertijd = 0;
public static String  _process_globals() throws Exception{
_showverslag = new hh.bouw.malg._verslagtype();
_sharedfolder = "";
_provider = new hh.bouw.fileprovider();
_showfotobestand = new hh.bouw.malg._eigenschaptype();
_showpdfbestand = new hh.bouw.malg._eigenschaptype();
// The user block is filled by cerpcom._laadgebruikerenwachtwoord from the stored "Gebruiker".
_gebruikersnaam = "";
_wachtwoord = "";
_gebruikersomschrijving = "";
_emailgebruiker = "";
_gebruikersid = "";
_androidid = "";
_werknemerid = "";
_ploegid = "";
_geauthenticeerdegebruiker = false;
_geregisteerdegebruiker = false;
// These lists start uninitialized; their users check IsInitialized or initialize them.
_linkfotolijst = new anywheresoftware.b4a.objects.collections.List();
_lijstwkbverslagen = new anywheresoftware.b4a.objects.collections.List();
_tedownloadenbestanden = new anywheresoftware.b4a.objects.collections.List();
_fotoplaats = "";
_rapportfotonaam = "";
_fotoingeladen = false;
_fotosopnieuwuploaden = false;
_verslagenopnieuwuploaden = false;
_iswkbordernummer = false;
// Version codes are parsed as numbers; "0" until the version check has read the server's.
_vrijgegevenbouwapp = "0";
_nogtegebruikenbouwapp = "0";
_laatstetimertijd = "";
// Minutes between background uploads (sservices); setting "Upload timer tijd" overrides it.
_timertijd = 15;
return "";
}
public static String  _service_create() throws Exception{
// Every photo, PDF and the update apk live in the provider's shared folder, so other apps get
// content uris for them.
_provider._initialize(processBA);
_sharedfolder = _provider._sharedfolder;
// The background upload runs from the start; a manual sync stops and restarts it.
anywheresoftware.b4a.keywords.Common.StartService(processBA,sservices.getObject());
return "";
}
}
