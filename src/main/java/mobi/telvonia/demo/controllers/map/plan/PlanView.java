/*
 * Callbacks the plan presenter calls on its screen. getContext supplies the Context used for
 * session and token lookups.
 */
package mobi.telvonia.demo.controllers.map.plan;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import mobi.telvonia.demo.controllers.places.data.PlaceGroup;

public interface PlanView extends MvpView {
    void setMapSpinnerVisible(boolean show);

    void updateEmptyState();

    void showError(String msg);
    void hideLoading();
    void setupPlanSpinner();
    Context getContext();

    void showPlanDetails(PlaceGroup plan);

    void setupMapSpinner();
}
