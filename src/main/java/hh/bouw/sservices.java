/*
 * Schedules the periodic upload. Each start reads the interval setting, disables any running timer
 * and starts a new one. Every tick builds a fresh cuploaden to send the queued items. Stopping the
 * service only disables the timer.
 */
package hh.bouw;

import anywheresoftware.b4a.BA;

/**
 * Background sync: while the service runs, its timer uploads the queued photos, reports and
 * report answers (cuploaden) every starter._timertijd minutes. A manual sync stops it first and
 * starts it again afterwards.
 */
public class sservices extends android.app.Service{
public static BA processBA;
public static Object getObject() {
    return sservices.class;
}
@Override
public void onCreate() {
    super.onCreate();
    starter._initializeprocess(this);
    if (processBA == null)
        processBA = new BA(this, sservices.class, "hh.bouw.sservices");
}
@Override
public int onStartCommand(android.content.Intent intent, int flags, int startId) {
    try {
        _service_start();
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
    // START_NOT_STICKY: after the process is killed Android does not restart the service by
    // itself, so the timer runs again only on the next start.
    return android.app.Service.START_NOT_STICKY;
}
@Override
public void onDestroy() {
    super.onDestroy();
    _service_destroy();
}
@Override
public android.os.IBinder onBind(android.content.Intent intent) {
    return null;
}
public static anywheresoftware.b4a.objects.Timer _uploadtimer = null;
public static String  _service_start() throws Exception{
hh.bouw.csql _db = null;
String _minuten = "";
_db = new hh.bouw.csql();
_db._initialize(processBA);
// A stored "Upload timer tijd" sets the interval in minutes; without it the default stays.
_minuten = _db._laadeigenschap("Upload timer tijd").Waarde.trim();
// Only a positive whole number is taken, e.g. "30" gives 30 minutes; "0", "-5", "abc" or an empty
// value keep the current interval.
if (_minuten.matches("[0-9]+") && Integer.parseInt(_minuten)>0) { 
starter._timertijd = Integer.parseInt(_minuten);
 };
// A restart replaces the running timer.
_service_destroy();
_uploadtimer = new anywheresoftware.b4a.objects.Timer();
// The interval is in milliseconds: the default 15 minutes gives 15 * 60000 = 900000 ms.
_uploadtimer.Initialize(processBA,"UploadTimer",(long) (starter._timertijd*60000L));
_uploadtimer.setEnabled(true);
return "";
}
public static void  _uploadtimer_tick() throws Exception{
hh.bouw.cuploaden _u = null;
_u = new hh.bouw.cuploaden();
_u._initialize(processBA);
_u._fotosenverslagenuploaden();
}
public static String  _service_destroy() {
if (_uploadtimer != null) { 
_uploadtimer.setEnabled(false);
 };
return "";
}
}
