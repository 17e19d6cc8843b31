/*
 * Runs the download queue as a resumable state machine. onCreate builds a plain status label, and
 * on a first create it starts ResumableSub_Downloaden. That sub walks the queued list by index,
 * waits for each cerpcom download's "complete" event and counts successes in _gelukt. When the
 * list is done it shows a toast and closes the activity.
 */
package hh.bouw;

import anywheresoftware.b4a.BA;

/**
 * Downloads the files queued in starter._tedownloadenbestanden into the shared folder, one after
 * the other through cerpcom, shows how far it is, and closes when all are done.
 */
public class actdownload extends android.app.Activity{
public static actdownload mostCurrent;
public static BA processBA;
public static Object getObject() {
    return actdownload.class;
}
public android.widget.TextView _statuslabel = null;
@Override
protected void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    starter._initializeprocess(this);
    processBA = new BA(getApplicationContext(), actdownload.class, "hh.bouw.actdownload");
    _statuslabel = new android.widget.TextView(this);
    _statuslabel.setPadding(40, 40, 40, 40);
    setContentView(_statuslabel);
    try {
        // savedInstanceState is null only on a first create; a recreated activity passes false, so
        // no second download loop starts.
        _activity_create(savedInstanceState == null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
new ResumableSub_Downloaden(mostCurrent).resume(processBA, null);
 };
return "";
}
public static class ResumableSub_Downloaden extends BA.ResumableSub {
public ResumableSub_Downloaden(hh.bouw.actdownload parent) {
this.parent = parent;
}
hh.bouw.actdownload parent;
hh.bouw.cerpcom _e = null;
hh.bouw.malg._eigenschaptype _bestand = null;
int _gelukt = 0;
int index;
int count;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_e = new hh.bouw.cerpcom();
_e._initialize(ba);
_gelukt = 0;
index = 0;
// An uninitialized queue counts as empty: count 0 sends state 1 straight to state 4, so the toast
// reads "0 van 0" and the activity finishes at once.
count = starter._tedownloadenbestanden.IsInitialized() ? starter._tedownloadenbestanden.getSize() : 0;
if (true) break;

case 1:
this.state = 4;
if (index < count) { 
this.state = 2;
}if (true) break;

case 2:
_bestand = (hh.bouw.malg._eigenschaptype)(starter._tedownloadenbestanden.Get(index));
// The position is shown 1-based, e.g. index 0 of a queue of 3 reads "Downloaden 1 van 3", with the
// short file name on the next line.
mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("Downloaden "+BA.NumberToString(index+1)+" van "+BA.NumberToString(count)+anywheresoftware.b4a.keywords.Common.CRLF+malg._geefkortefilenaam(ba,malg._schrijfnaam(ba,_bestand.Naam))));
// WaitFor hooks this sub to cerpcom's "complete" event and returns at once; resume is called again
// in state 3, with result[0] holding the event's Boolean outcome.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _e._downloadbestand(_bestand,anywheresoftware.b4a.keywords.Common.True));
this.state = 3;
return;

case 3:
this.state = 1;
if ((Boolean) result[0]) { 
_gelukt = _gelukt+1;
 };
// The index advances whether or not the download worked, so a failed file is counted in count but
// not in _gelukt and is not retried.
index++;
if (true) break;

case 4:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(BA.NumberToString(_gelukt)+" van "+BA.NumberToString(count)+" bestanden gedownload"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent.finish();
if (true) break;
            }
        }
    }
}
}
