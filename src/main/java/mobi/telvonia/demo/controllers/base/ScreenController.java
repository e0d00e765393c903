/*
 * Builds each screen's view from its ScreenConfig and ties the view's lifetime to view binding,
 * analytics and the EventBus. onCreateView inflates the configured layout, or calls
 * createContentView when the layout id is 0, then binds views, sends a screen-view hit and calls
 * onContentViewCreated. The withEventBus flag read there decides whether onAttach registers and
 * onDetach unregisters the controller. onCreateView must therefore run before attach, and
 * onDestroyView undoes its binding.
 */
package mobi.telvonia.demo.controllers.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bluelinelabs.conductor.rxlifecycle.RxController;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;

import org.greenrobot.eventbus.EventBus;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.annotation.ScreenConfig;
import mobi.telvonia.demo.inject.ContentViewResolver;

public abstract class ScreenController extends RxController {

    /**
     * Set only in onCreateView; attach and detach both read it, so a registration and its matching
     * unregister see the same value.
     */
    private boolean eventBusEnabled = false;
    private Unbinder unbinder;

    protected ScreenController() {
    }

    protected ScreenController(Bundle args) {
        super(args);
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    /**
     * Called after the content view is created.
     *
     * @param contentView The created content view.
     */
    protected void onContentViewCreated(View contentView) {
        // Do nothing.
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        // Conductor creates the view before attaching it, so the flag already holds the config's
        // value here.
        if (eventBusEnabled) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        final ScreenConfig config = ContentViewResolver.getScreenConfig(this);
        final View contentView;
        // A layout id of 0 means the subclass builds the view itself through createContentView.
        if (config.value() != 0) contentView = inflater.inflate(config.value(), container, false);
        else contentView = createContentView(inflater, container);
        eventBusEnabled = config.withEventBus();
        // The returned unbinder is kept so onDestroyView can clear every bound field.
        unbinder = ButterKnife.bind(this, contentView);
        // The application object is cast to ThisApplication; when it has no tracker, no screen
        // view is reported.
        Tracker t = ((ThisApplication) getActivity().getApplication()).getTracker();
        if (t != null) {
            t.setScreenName(config.screenName());
            t.send(new HitBuilders.ScreenViewBuilder().build());
        }
        // Called last, so subclass hooks see bound fields and a finished analytics call.
        onContentViewCreated(contentView);
        return contentView;
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        unbinder.unbind();
    }

    @Override
    protected void onDetach(View view) {
        // Unregisters before the superclass detach, using the same flag that decided registration
        // in onAttach.
        if (eventBusEnabled) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetach(view);
    }
}
