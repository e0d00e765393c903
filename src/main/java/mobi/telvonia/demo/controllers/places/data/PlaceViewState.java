/*
 * Mosby view state for PlanView that keeps nothing: saving writes no keys, apply leaves the view
 * unchanged, and restoreInstanceState returns null instead of a restored state.
 */
package mobi.telvonia.demo.controllers.places.data;

import android.os.Bundle;

import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

import mobi.telvonia.demo.controllers.map.plan.PlanView;

public class PlaceViewState implements RestorableViewState<PlanView> {

    @Override
    public RestorableViewState<PlanView> restoreInstanceState(Bundle in) {
        return null;
    }

    @Override
    public void saveInstanceState(Bundle out) {
    }

    @Override
    public void apply(PlanView view, boolean retained) {

    }
}
