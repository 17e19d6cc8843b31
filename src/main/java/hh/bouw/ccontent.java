/*
 * Lets the user pick an image in another app and copies it into the shared folder.
 * _activity_create first tries a GET_CONTENT intent for images, then the MediaStore PICK intent,
 * and shows a toast and finishes when neither has a handler. onActivityResult copies the chosen
 * uri through _fotogekozen and always finishes, whether the pick succeeded, was cancelled or
 * failed.
 */
package hh.bouw;

import anywheresoftware.b4a.BA;

/**
 * Gallery picker. It lets the user pick an image, copies it into starter._sharedfolder and hands
 * it back through the starter globals, then closes. starter._fotoplaats tells who asked:
 * "Rapport" wants the file under starter._rapportfotonaam and waits for starter._fotoingeladen;
 * "Foto" and "Verslag" get a new photo name and an upload record for the current order, and
 * "Verslag" also adds it to the files of starter._showverslag.
 */
public class ccontent extends android.app.Activity{
public static ccontent mostCurrent;
public static BA processBA;
public static Object getObject() {
    return ccontent.class;
}
@Override
protected void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    starter._initializeprocess(this);
    processBA = new BA(getApplicationContext(), ccontent.class, "hh.bouw.ccontent");
    _activity_create(savedInstanceState == null);
}
public static String  _activity_create(boolean _firsttime) {
// A recreated activity is already waiting for the picker's result, so it opens no second picker.
if (!_firsttime) { 
return "";
 };
android.content.Intent _kies = new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT);
_kies.setType("image/*");
_kies.addCategory(android.content.Intent.CATEGORY_OPENABLE);
try {
mostCurrent.startActivityForResult(_kies, 1);
} catch (android.content.ActivityNotFoundException e) {
try {
mostCurrent.startActivityForResult(new android.content.Intent(android.content.Intent.ACTION_PICK,
        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
} catch (android.content.ActivityNotFoundException e2) {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Geen galerij gevonden"),true);
mostCurrent.finish();
}
}
return "";
}
@Override
protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    try {
        // A cancelled pick, or a result without a uri, skips the copy, but finish() still runs and
        // starter._fotoingeladen keeps its old value.
        if (resultCode == RESULT_OK && data != null && data.getData() != null)
            _fotogekozen(data.getData());
    } catch (Exception e) {
        // A failed copy or save is recorded on processBA and shown as a toast; the activity still
        // closes below.
        processBA.setLastException(e);
        anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Foto kan niet worden ingeladen"),true);
    }
    finish();
}
public static String  _fotogekozen(android.net.Uri _uri) throws Exception{
String _naam = "";
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
hh.bouw.malg._eigenschaptype _nweigenschap = null;
hh.bouw.csql _db = null;
if (starter._fotoplaats.equals("Rapport")) { 
_naam = starter._rapportfotonaam;
 }else {
_naam = malg._geefnieuwefotonaam(processBA);
 };
// Append is false, so a file of the same name, e.g. the fixed report photo name used again, is
// overwritten.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(starter._sharedfolder,_naam,false);
anywheresoftware.b4a.keywords.Common.File.Copy2(mostCurrent.getContentResolver().openInputStream(_uri),_out.getObject());
_out.Close();
if (starter._fotoplaats.equals("Foto") || starter._fotoplaats.equals("Verslag")) { 
// Queued for upload like a photo from the camera.
_nweigenschap = malg._nieuweigenschap(processBA,_naam,"Foto","Uploaden",BA.NumberToString(0),"","","","","","",BA.NumberToString(main._huidigeordernummer),"/upload");
_db = new hh.bouw.csql();
_db._initialize(processBA);
_db._bewaareigenschap(_nweigenschap);
if (starter._fotoplaats.equals("Verslag")) { 
starter._showverslag.Bestanden.Add((Object)(_nweigenschap));
 };
 };
// Set only after the copy succeeded, for any starter._fotoplaats value, including ones other than
// the three handled above.
starter._fotoingeladen = true;
return "";
}
}
