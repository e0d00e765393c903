/*
 * Application base that registers itself for activity lifecycle callbacks before calling initApp,
 * and counts activities created minus activities destroyed. When that count falls to zero on a
 * destroy that is not a configuration change, onBackgrounded runs and the finish-on-resume flag is
 * cleared.
 */
package mobi.telvonia.demo.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

public abstract class LifecycleApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {


    private boolean finishOnResume = false;

    protected int activeActivityCount = 0;


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activeActivityCount++;
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (finishOnResume)
            activity.finish();
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activeActivityCount--;
        // A rotation destroys and recreates the activity, so the count can briefly reach zero.
        // isChangingConfigurations keeps that from being treated as leaving the app.
        if (activeActivityCount == 0 && !activity.isChangingConfigurations()) {
            onBackgrounded();
            finishOnResume = false;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        initApp();
    }


    public abstract void initApp();


    public abstract void onBackgrounded();
}
