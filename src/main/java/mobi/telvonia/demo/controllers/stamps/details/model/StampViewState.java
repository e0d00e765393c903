/*
 * View state that keeps nothing: apply does nothing, saving writes nothing to the bundle, and
 * restoring returns null rather than a state object.
 */
package mobi.telvonia.demo.controllers.stamps.details.model;

import android.os.Bundle;

import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

import mobi.telvonia.demo.controllers.stamps.details.StampsDetailsView;

/**
 * View state for stamps view (Only to satisfy mvpViewState requirements)
 */
public class StampViewState implements RestorableViewState<StampsDetailsView> {
    @Override
    public void apply(StampsDetailsView v, boolean smth) {
        return;
    }

    @Override
    public void saveInstanceState(Bundle b) {
    }

    @Override
    public RestorableViewState<StampsDetailsView> restoreInstanceState(Bundle b) {
        return null;
    }
}
