/*
 * On each broadcast, reads the active network and reports online only when one exists and is
 * connected. The single listener lives in a static field, so setting a new one replaces the old.
 */
package mobi.telvonia.demo.activities.main.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the registered listener whether the device is online after each connectivity change.
 */
public class ConnectionBroadcast extends BroadcastReceiver {

    public static ConnectionListener connectionListener;

    public interface ConnectionListener {
        void onConnectionChanged(boolean connected);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no listener set, the change is dropped.
        if (connectionListener != null) {
            connectionListener.onConnectionChanged(network != null && network.isConnected());
        }
    }
}
