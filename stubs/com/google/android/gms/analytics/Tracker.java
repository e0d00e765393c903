// Stand-in for com.google.android.gms.analytics.Tracker (play-services-analytics-impl is not
// served here): keeps the tracker's fields and logs each hit instead of sending it to a server.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();

    Tracker(String trackingId) {
        fields.put("&tid", trackingId);
    }

    public void setAppId(String appId) {
        fields.put("&aid", appId);
    }

    public void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        hit.putAll(params);
        Log.d("Tracker", "hit " + hit);
    }
}
