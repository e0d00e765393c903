/*
 * Pushes a fixed set of default states onto the global EventBus each time a screen's view is
 * built: a zero-sized placeholder, a disabled state and the primary theme colour. It extends the
 * transition and screen base classes, whose onCreateView calls the hook used here once the view is
 * inflated and bound.
 */
package mobi.telvonia.demo.controllers.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import mobi.telvonia.demo.bus.EnabledState;
import mobi.telvonia.demo.bus.ImageUploadResponse;
import mobi.telvonia.demo.bus.SizedPlaceholder;
import mobi.telvonia.demo.utils.ViewHelper;

public abstract class BaseController extends TransitionController {

    protected BaseController() {

    }

    protected BaseController(Bundle args) {
        super(args);
    }

    @Override
    protected void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        // Runs after the superclass hook, which ScreenController calls only after ButterKnife
        // binding, so subscribers get the defaults once the view fields are set.
        postDefaultEvents();
    }

    public void postDefaultEvents() {
        EventBus.getDefault().post(new SizedPlaceholder(0));
        EventBus.getDefault().post(new EnabledState(false));
        // The colour is resolved against the application context, not the activity's.
        EventBus.getDefault().post(new ImageUploadResponse(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.primaryColor)));
    }
    /**
     * Hands out the application context, so anything tied to the activity's theme or lifecycle
     * must use getActivity() instead.
     */
    public Context getContext(){
        return getApplicationContext();
    }
}
