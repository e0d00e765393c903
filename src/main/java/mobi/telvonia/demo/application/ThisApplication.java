package mobi.telvonia.demo.application;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.analytics.f_2;
import com.google.firebase.iid.FirebaseInstanceId;

import e.c.a.c.k.h_2;
import e.c.b.e_2;
import e.c.b.m;

import io.realm.t;
import io.realm.w;

import java.util.Locale;

import k.r;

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
    private static ThisApplication instance;
    private static UserPreferences settings;

    private f_2 tracker;

    public static ThisApplication getInstance() { return instance; }
    public static UserPreferences getSettings() { return settings; }

    /**
     * Only a successful task goes on; a failed one is logged with its exception and no request is
     * sent.
     */
    private void sendFirebaseToken(h_2 task) {
        if (!task.q()) {
            Log.w("ThisApplication", "getInstanceId failed", task.l());
            return;
        }

        ApiService service = RetrofitClient.createService(ApiService.class);

        m jsonObject = new m();

        // The body carries three fields: the session user token as "uuid", the token from the task
        // result, and a fixed type of 1.
        jsonObject.l("uuid", new e_2().x(SessionManager.getInstance(getApplicationContext()).getUserToken(getApplicationContext())));
        jsonObject.l("firebase_token", new e_2().x(((com.google.firebase.iid.a) task.m()).a()));
        jsonObject.l("type", new e_2().x(1));

        k.b<BasicResponse> call = service.registerNotificationFirebase(jsonObject);

        call.a0(new k.d_2<BasicResponse>() {
            @Override
            public void a(k.b<BasicResponse> call, Throwable t) {
                Log.e("Error", "failure");
            }
            @Override
            public void b(k.b<BasicResponse> call, r<BasicResponse> response) {
                BasicResponse baseResponse = response.a();

                // OK is logged only when the status is 200, handleHttpError returns true for that
                // code, and the error field equals the string "true"; anything else logs the
                // teapot string.
                if ((response.b() == 200) && SessionManager.handleHttpError(response.b(), getApplicationContext())
                        && baseResponse.getError().equals("true")) {
                    Log.e("FirebaseToken", "OK");
                } else {
                    Log.e("FirebaseToken", getApplicationContext().getString(R.string.api_teapot_response));
                }

            }
        });
    }

    /**
     * Reads the language from the static settings, so it must not be called before initApp has
     * assigned them.
     */
    public static void setLocale(Context context) {
        Locale locale = new Locale(ThisApplication.getSettings().getCurrentAppLanguage().getLanguageCode());
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On N and later the returned context is discarded, so only Locale.setDefault has
            // effect on that path.
            context.createConfigurationContext(config);
        } else {
            context.getApplicationContext().getResources().updateConfiguration(config, null);
        }

    }

    @Override
    public void initApp() {
        // The static instance and settings are set first because later steps and static getters
        // depend on them.
        instance = this;

        JodaTimeAndroid.init(this);

        settings = new UserPreferences(getApplicationContext());


        AppFileManager fileManager = AppFileManager.initialize(getApplicationContext());
        // markFirstInitialized is called only when isFirstLaunch is false.
        if (!fileManager.isFirstLaunch()) {
            fileManager.markFirstInitialized();
        }

        // realm config
        t.f0(this);
        w.a config = new w.a();
        config.d("DATA_mobi.telvonia.malawiosna");
        config.e(1L);
        // The realm database is named by the string above and set to schema version 1 before it
        // becomes the default.
        config.b();
        t.i0(config.a());

        // Firebase is initialized before the topic subscription and the instance-id request, which
        // run against it.
        com.google.firebase.c_2.n(getApplicationContext());
        com.google.firebase.messaging.a.a().b("all");
        FirebaseInstanceId.b().c()
                .b(this::sendFirebaseToken);
    }

    /**
     * Synchronized so that concurrent callers get one tracker; it stays null while no analytics
     * key is configured, and callers must handle null.
     */
    public synchronized f_2 getTracker() {
        AppConfig config = getSettings().getAppInfo();
        if (tracker == null && config.getGoogleAnalyticsKey() != null) {
            com.google.android.gms.analytics.b analytics = com.google.android.gms.analytics.b.i(this);
            // settup of google analytics component
            tracker = analytics.l(config.getGoogleAnalyticsKey());
            tracker.m0(config.getMobileSdkAppId());
        }
        return tracker;
    }

    /**
     * Writes a static field, so the listener outlives this object until it is replaced.
     */
    public void setConnectionListener(ConnectionBroadcast.ConnectionListener listener){
        ConnectionBroadcast.connectionListener=listener;
    }


    @Override
    public void onBackgrounded() {

    }
}
