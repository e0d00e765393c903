/*
 * Keeps a process-wide SessionManager that holds a device identifier and an in-memory coupon map
 * keyed by integer, plus static helpers for HTTP error codes, Realm loading and SharedPreferences
 * values. getInstance creates it on first use from the ANDROID_ID setting, falling back to a UUID
 * kept in preferences. The map is exposed through getCachedEntries and pruned by evictExpired,
 * which drops records five or more minutes old.
 */
package mobi.telvonia.demo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.Toast;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import mobi.telvonia.demo.controllers.category_coupons.list.i.CouponRecord;
import mobi.telvonia.malawiosna.R;

public class SessionManager {
    private static SessionManager instance;
    private String deviceId;
    private static final Integer cacheTimeoutMinutes = 5;
    private Map<Integer, CouponRecord> cachedEntries;

    public SessionManager(Context cont) {
        // ANDROID_ID is used when present; a null or empty value triggers the fallback below.
        deviceId = Settings.Secure.getString(cont.getContentResolver(), Settings.Secure.ANDROID_ID);

        if (deviceId == null || deviceId.equals("")) {
            SharedPreferences pref = cont.getSharedPreferences("PREF_UNIQUE_ID", Context.MODE_PRIVATE);
            deviceId = pref.getString("PREF_UNIQUE_ID", null);
            // A UUID is generated only once; commit writes it synchronously, so later instances
            // read the same value back.
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("PREF_UNIQUE_ID", deviceId);
                editor.commit();
            }
        }
        new ArrayList<>();
        cachedEntries = new HashMap<>();
    }

    /**
     * Handle BAD HTTP response from server
     * @param responseCode   response code
     * @return true unless the code was handled here
     */
    public static boolean handleResponseCode(int responseCode, Context context) {
        // A 401 shows an authorization toast and calls onAuthorizationFailed on the singleton, and
        // a 418 only shows a toast; both return false, while any other code, for example 500,
        // returns true with no feedback.
        switch (responseCode) {
            case 401:
                Toast.makeText(context, context.getString(R.string.api_authorization_error), Toast.LENGTH_LONG).show();
                SessionManager.getInstance(context).onAuthorizationFailed(context);
                return false;
            case 418:
                Toast.makeText(context, context.getString(R.string.api_teapot_response), Toast.LENGTH_LONG).show();
                return false;
            default:
        }
        return true;
    }

    public void onAuthorizationFailed(Context cont) {
    }

    public static SessionManager getInstance(Context context) {
        // Created on the first call with that call's context; later context arguments are ignored,
        // and the instance does not keep the context.
        if (null == instance) {
            instance = new SessionManager(context);
        }

        return instance;
    }

    public String getDeviceId() {
        return deviceId;
    }


    public synchronized String getUserToken(Context context) {
        // Falls back to the device identifier when no token has been saved in the user_token file.
        return context.getSharedPreferences("user_token", Context.MODE_PRIVATE).getString("user_token", getDeviceId());
    }

    public synchronized String getStoredUniqueId(Context context) {
        // Reads from the user_token file, not the PREF_UNIQUE_ID file the constructor uses, so the
        // two stored ids are independent.
        return context.getSharedPreferences("user_token", Context.MODE_PRIVATE).getString("PREF_UNIQUE_ID", "0");
    }

    public Map<Integer, CouponRecord> getCachedEntries() {
        // Returns the live map itself, so changes made by callers affect the same map that
        // evictExpired prunes.
        return cachedEntries;
    }

    public synchronized void saveUniqueId(String deviceId, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_token",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("PREF_UNIQUE_ID", deviceId);
        editor.apply();
        editor.commit();
    }

    public void evictExpired(){
        // Iterator.remove lets entries be dropped during the loop without a
        // ConcurrentModificationException.
        for (Iterator<Map.Entry<Integer, CouponRecord>> it = cachedEntries.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, CouponRecord> entry = it.next();
            Calendar dateAdd = Calendar.getInstance();
            dateAdd.setTime(entry.getValue().getDate());
            // The limit is 5 * 60 * 1000 = 300000 ms; an entry stamped 300000 ms ago or earlier is
            // removed, and one 299999 ms old stays.
            if (Calendar.getInstance().getTimeInMillis() - dateAdd.getTimeInMillis() >= cacheTimeoutMinutes * 60 * 1000) {
                it.remove();
            }
        }
    }

    /**
     * Load all objects of type Class in a new ArrayList
     * from Realm DB.
     *
     * @param clazz - class of Realm Model
     * @return arrayList filled with objects
     */
    public static <T extends RealmObject> List<T> loadAll(Class<T> clazz) {
        Realm r = Realm.getDefaultInstance();
        try {
            // copyFromRealm returns unmanaged copies, so the list stays usable after the Realm is
            // closed below.
            r.beginTransaction();
            RealmResults<T> allQuery = r.where(clazz).findAll();
            ArrayList<T> list = new ArrayList<>(r.copyFromRealm(allQuery));
            r.commitTransaction();
            return list;
        } finally {
            // If the query or the copy throws, the open transaction is cancelled before the Realm
            // is closed; on success it was already committed.
            if (r.isInTransaction()) {
                r.cancelTransaction();
            }
            r.close();
        }
    }

    public static void saveAdvertisingId(String id, Context context) {
        context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE).edit().putString("ADVERTISING_ID", id).apply();
    }

    public static void saveCampaignBeacon(Integer idCampaign, Long beacon, Context context) {
        // One key per campaign; for example campaign 7 is stored under CAMPAIGN_BEACON7.
        context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE).edit().putLong("CAMPAIGN_BEACON" + idCampaign, beacon).apply();
    }

    public String getAdvertisingId(Context context) {
        return context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE).getString("ADVERTISING_ID", "");
    }
}
