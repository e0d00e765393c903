/*
 * initApp stores the application and a UserPreferences in static fields, which getInstance,
 * getSettings and setLocale then read, so these return null until it has run. It then prepares
 * Joda-Time, the app's file manager and Realm's default configuration, starts Firebase, subscribes
 * to the "all" messaging topic and asks for the instance ID, whose completion feeds
 * sendFirebaseToken. That method posts the token, together with the user's token, to the backend
 * through Retrofit and only logs the outcome. getTracker lazily builds one Google Analytics
 * tracker from the stored app config, and setConnectionListener writes a static listener that
 * ConnectionBroadcast holds.
 */
package mobi.telvonia.demo.application;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.activities.main.connection.ConnectionBroadcast;
import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.uploads.responses.BasicResponse;
import mobi.telvonia.demo.lifecycle.LifecycleApplication;
import mobi.telvonia.demo.storage.AppFileManager;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.SessionManager;
import mobi.telvonia.demo.utils.UserPreferences;
import mobi.telvonia.malawiosna.R;

import net.danlew.android.joda.JodaTimeAndroid;

public class ThisApplication extends LifecycleApplication {
    /**
     * Both static fields are assigned only in initApp, so getInstance and getSettings return null
     * before it runs.
     */
    private static ThisApplication instance;
    private static UserPreferences settings;

    /**
     * Created lazily by getTracker and reused for every later call.
     */
    private Tracker tracker;

    public static ThisApplication getInstance() { return instance; }
    public static UserPreferences getSettings() { return settings; }

    private void sendFirebaseToken(Task<InstanceIdResult> task) {
        // When the instance-ID task failed, the error is logged and nothing is sent to the
        // backend.
        if (!task.isSuccessful()) {
            Log.w("ThisApplication", "getInstanceId failed", task.getException());
            return;
        }

        ApiService service = RetrofitClient.createService(ApiService.class);

        // The request body has three fields: uuid from the session's user token, firebase_token
        // from the task result, and type fixed at 1, each turned into a JSON element by Gson.
        JsonObject jsonObject = new JsonObject();

        jsonObject.add("uuid", new Gson().toJsonTree(SessionManager.getInstance(getApplicationContext()).getUserToken(getApplicationContext())));
        jsonObject.add("firebase_token", new Gson().toJsonTree(task.getResult().getToken()));
        jsonObject.add("type", new Gson().toJsonTree(1));

        Call<BasicResponse> call = service.registerNotificationFirebase(jsonObject);

        // enqueue sends the call asynchronously, so initApp does not wait for the registration,
        // and the outcome arrives in the callbacks below.
        call.enqueue(new Callback<BasicResponse>() {
            @Override
            public void onFailure(Call<BasicResponse> call, Throwable t) {
                // A network or conversion failure is only logged, and the token is not sent again.
                Log.e("Error", "failure");
            }
            @Override
            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                BasicResponse baseResponse = response.body();

                // OK is logged only when the status is 200, handleResponseCode returns true for that
                // code, and the error field equals the string "true"; anything else logs the
                // teapot string.
                if ((response.code() == 200) && SessionManager.handleResponseCode(response.code(), getApplicationContext())
                        && baseResponse.getError().equals("true")) {
                    Log.e("FirebaseToken", "OK");
                } else {
                    Log.e("FirebaseToken", getApplicationContext().getString(R.string.api_teapot_response));
                }

            }
        });
    }

    public static void setLocale(Context context) {
        // Requires initApp to have set settings. The locale is built from the current app
        // language's name and also becomes the JVM default, which changes default-locale
        // formatting elsewhere in the process.
        Locale locale = new Locale(ThisApplication.getSettings().getCurrentAppLanguage().getName());
        Locale.setDefault(locale);

        // A fresh Configuration carrying only the locale is passed to updateConfiguration.
        Configuration config = new Configuration();
        config.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On N and later the configuration is applied to the given context's resources and to
            // the application's.
            context.getResources().updateConfiguration(config, null);
            context.getApplicationContext().getResources().updateConfiguration(config, null);
        } else {
            context.getApplicationContext().getResources().updateConfiguration(config, null);
        }

    }

    @Override
    public void initApp() {
        // Assigned before anything else so that later steps and asynchronous callbacks can reach
        // the application through getInstance.
        instance = this;

        JodaTimeAndroid.init(this);

        settings = new UserPreferences(getApplicationContext());


        AppFileManager fileManager = AppFileManager.initialize(getApplicationContext());
        if (!fileManager.isFirstLaunch()) {
            fileManager.markFirstInitialized();
        }

        // realm config
        Realm.init(this);
        RealmConfiguration.Builder config = new RealmConfiguration.Builder();
        config.name("DATA_mobi.telvonia.malawiosna");
        config.schemaVersion(1L);
        // With schema version 1 and deleteRealmIfMigrationNeeded, a schema change deletes the
        // stored Realm file instead of migrating it, so the locally stored data is lost on such an
        // upgrade.
        config.deleteRealmIfMigrationNeeded();
        Realm.setDefaultConfiguration(config.build());

        // Firebase is initialized before the messaging and instance-ID calls below, and the
        // instance-ID result is handed asynchronously to sendFirebaseToken.
        FirebaseApp.initializeApp(getApplicationContext());
        FirebaseMessaging.getInstance().subscribeToTopic("all");
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(this::sendFirebaseToken);
    }

    /**
     * synchronized so that concurrent callers cannot build two trackers. A tracker is created only
     * when the config has an analytics key, and without one this returns null. Once built, the
     * tracker is kept even if the config later changes.
     */
    public synchronized Tracker getTracker() {
        AppConfig config = getSettings().getAppInfo();
        if (tracker == null && config.getGoogleAnalyticsKey() != null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            // settup of google analytics component
            tracker = analytics.newTracker(config.getGoogleAnalyticsKey());
            tracker.setAppId(config.getMobileSdkAppId());
        }
        return tracker;
    }

    public void setConnectionListener(ConnectionBroadcast.ConnectionListener listener){
        // Writes a static field, so the listener replaces any earlier one for every
        // ConnectionBroadcast use.
        ConnectionBroadcast.connectionListener=listener;
    }


    @Override
    public void onBackgrounded() {

    }
}
