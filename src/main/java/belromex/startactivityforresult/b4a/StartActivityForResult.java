package belromex.startactivityforresult.b4a;

import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

/**
 *	Starts an activity for result and raises the EventName_OnActivityResult event
 *	(requestCode, resultCode, intent, extra params) when the result arrives.
 */
@BA.Author("Example Author")
@BA.ShortName("StartActivityForResult")
@BA.Version(1.0f)
public class StartActivityForResult implements BA.CheckForReinitialize {
	@SuppressWarnings("unused")
	public static final int RESULT_OK=-1; 
	public static final int RESULT_CANCELED=0;
	private String mEventName=null;
	private int mTadkId=0;
	
	private String getFullEventName(String name){
		// The sub name is lower-cased with BA.cul, so "Picker" gives "picker_onactivityresult".
		return (mEventName +"_" + name).toLowerCase(BA.cul);
	}
	
	/**
	 *  @param EventName The name of the event.
	 */
	public void Initialize(String EventName) {
		mEventName= EventName;
	}
	/**
	 * Return IsInitialized if StartActivityForResult class has been Initialize.
	 * 
	 * @return IsInitialized
	 */
	public boolean IsInitialized(){
		// A null name, the literal text "null" and an empty name all count as not initialized.
		return (mEventName !=null && !"null".equals(mEventName) && mEventName.length()> 0);
	}
	/**
	 * Start activity via StartActivityForResult
	 * Return result to App via the EventName_OnActivityResult event.
	 * @param ba
	 * @param intent
	 * @param requestCode
	 * @throws Exception 
	 */
	public void Start(anywheresoftware.b4a.BA ba, IntentWrapper intent,int requestCode) throws Exception
	{
		BA.Log(mEventName);
		if (!IsInitialized()){
			throw new Exception("The StartActivityForResult class must first be initialized");
		}
		 // Without extras the event's fourth argument is null.
		 mStartActivity(ba,intent.getObject(),null,requestCode);
	}
	/**
	 * Same as Start, but passes extra parameters back with the result event
	 * @param ba
	 * @param intent
	 * @param requestCode
	 * @param params
	 */
	public void Start2(anywheresoftware.b4a.BA ba,IntentWrapper intent,int requestCode,Object[] params) throws Exception {
		if (!IsInitialized()){
			throw new Exception("The StartActivityForResult class must first be initialized");
		}
		 mStartActivity(ba,intent.getObject(),params,requestCode);
	}
	/** 
	 * Start new activity and send result back
 	*/
	private void mStartActivity(anywheresoftware.b4a.BA ba, Intent intent,Object[] params,int requestCode) {
		// The start is handed to BA.submitRunnable rather than run here, and each call takes the
		// next task id.
		BA.submitRunnable(new MStartActivity(ba,getFullEventName("OnActivityResult"),intent,params,requestCode),null,mTadkId++);
	}

}
