// Stand-in for the B4A runtime's DialogResponse constants: the button a message box closed with.
package anywheresoftware.b4a.keywords.constants;

import android.content.DialogInterface;

public class DialogResponse {
	public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE; // -1
	public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE; // -2
	public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL; // -3
}
