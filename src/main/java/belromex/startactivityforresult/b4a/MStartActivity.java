/*
 * Carries one activity request to its result. The constructor stores the event name, intent,
 * extras and request code and builds a result listener, and run() starts the activity with that
 * listener. The event is raised only if a handler for it exists.
 */
package belromex.startactivityforresult.b4a;

import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;
import anywheresoftware.b4a.objects.IntentWrapper;

public class MStartActivity implements Runnable {
	final anywheresoftware.b4a.BA mBa;
	 String mEventName;
	 Object[] mExtraParams;
	 Intent mIntent;
	 int mRequestCode;
	public static IOnActivityResult ion;
	
	int mTask = 0;
	
	public MStartActivity(anywheresoftware.b4a.BA ba, String eventName, Intent intent,Object[] extraParams,int requestCode) {
		this.mBa = ba;
		this.mExtraParams = extraParams;
		this.mIntent = intent;
		this.mEventName = eventName;
		this.mRequestCode= requestCode;
		 
		// ion is static, so each new instance replaces the listener that any later run() call
		// passes.
		ion = new IOnActivityResult() {
			
			@Override
			public void ResultArrived(int resultCode, Intent data) {
				if(mBa.subExists(mEventName)){
					IntentWrapper iw = new IntentWrapper();
					iw.setObject(data);
					mBa.raiseEventFromDifferentThread(this, null, mTask++, mEventName, false, new Object[] {mRequestCode,resultCode,iw,mExtraParams});
				}
				// Extras are dropped after every result, whether or not an event was raised.
				mExtraParams= null;
			}
		};
	}

	public void run() {
		//start new activity
		mBa.startActivityForResult(ion, mIntent);
	}
}
