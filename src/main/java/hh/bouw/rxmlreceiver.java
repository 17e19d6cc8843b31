/*
 * An empty broadcast receiver: onReceive ignores every intent it is given.
 */
package hh.bouw;

/**
 * Receiver module of the app. No code sends to it; it only has to exist as a module.
 */
public class rxmlreceiver extends android.content.BroadcastReceiver{
@Override
public void onReceive(android.content.Context context, android.content.Intent intent) {
}
}
