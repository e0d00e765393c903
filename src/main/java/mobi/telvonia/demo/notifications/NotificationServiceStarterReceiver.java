/*
 * Broadcast receiver whose onReceive has an empty body, so any broadcast delivered to it is
 * handled without effect.
 */
package mobi.telvonia.demo.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NotificationServiceStarterReceiver extends BroadcastReceiver {

    // ==========================================================
    // =================== TRANSLATE EVENT ======================
    // ==========================================================

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
