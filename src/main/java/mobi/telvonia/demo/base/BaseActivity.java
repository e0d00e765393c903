/*
 * Base screen that builds itself from the ScreenConfig on its concrete class. onCreate sets the
 * layout, installs the toolbar as the action bar when one is given, and binds ButterKnife views.
 * The event bus flag decides whether onResume registers the activity and onPause unregisters it.
 * Both launch helpers pass true, so an existing instance of the target has the activities above it
 * cleared.
 */
package mobi.telvonia.demo.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

import mobi.telvonia.demo.annotation.ScreenConfig;
import mobi.telvonia.demo.inject.ContentViewResolver;

public abstract class BaseActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private boolean eventBusEnabled = false;
    public static void logDebug(String str){
        Log.d("OpenGLDebugTag", str);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }


    public void launchActivity(Class<?> activityCls) {
        launchIntent(activityCls, null, true);
    }

    public void launchActivityWithExtras(Class<?> activityCls, Bundle bundle) {
        launchIntent(activityCls, bundle, true);
    }




    public void launchIntent(Class<?> activityCls, Bundle bundle, boolean clearBackStack) {
        Intent intent = new Intent(this, activityCls);
        if (bundle != null) intent.putExtras(bundle);
        // setFlags replaces any flags already on the intent. With CLEAR_TOP, if the target already
        // runs in the task, the activities above it are finished.
        if (clearBackStack) intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    // ==========================================================
    // ===================== LIFE CYCLE =========================
    // ==========================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenConfig screen = ContentViewResolver.getScreenConfig(this);

        // getScreenConfig throws before this point if the annotation is missing or its layout id
        // is -1, so value() is a real layout id here.
        setContentView(screen.value());

        if (screen.toolbar() != -1) {
            toolbar = (Toolbar) findViewById(screen.toolbar());
            toolbar.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            setSupportActionBar(toolbar);
        }

        eventBusEnabled = screen.withEventBus();

        ButterKnife.setDebug(true);
        // Binding runs after setContentView because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
    }

    @Override
    public void onPause() {
        if (eventBusEnabled) EventBus.getDefault().unregister(this);

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (eventBusEnabled) EventBus.getDefault().register(this);
    }


}
