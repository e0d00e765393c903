/*
 * A lazily created singleton with no state of its own; setUpdateTime hands the time to
 * SessionManager.saveUniqueId with the caller's context.
 */
package mobi.telvonia.demo.utils;

import android.content.Context;

/**
 * Keeps the update time of the last stored app config. It is written where SessionManager's
 * getStoredUniqueId reads it, so the next start can tell whether the server config is newer.
 */
public class UpdateManager {
    private static UpdateManager instance;

    public static UpdateManager getInstance(Context context) {
        if (null == instance) {
            instance = new UpdateManager();
        }

        return instance;
    }

    public void setUpdateTime(String updateTime, Context context) {
        // The time string is stored as given, without parsing.
        SessionManager.getInstance(context).saveUniqueId(updateTime, context);
    }
}
