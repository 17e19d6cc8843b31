// Stand-in for the B4A Phone library's Phone object (anywheresoftware.b4a.phone.Phone).
package anywheresoftware.b4a.phone;

import android.os.Build;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class Phone {
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public String getModel() {
		return Build.MODEL;
	}

	/** A secure setting of the device, e.g. "android_id". */
	public String GetSettings(String name) {
		return Settings.Secure.getString(BA.context().getContentResolver(), name);
	}
}
