// Stand-in for Mosby's Conductor view-state module (MvpViewStateController), which no registry here
// serves: an MvpController that keeps a ViewState for as long as the controller lives and applies
// it again each time the view is recreated; it counts as retained only when the view went with an
// activity that was changing configurations (the presenter then still shows its data).
package com.hannesdorfmann.mosby3.conductor.viewstate;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.bluelinelabs.conductor.Controller;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.hannesdorfmann.mosby3.mvp.conductor.MvpController;
import com.hannesdorfmann.mosby3.mvp.viewstate.ViewState;

public abstract class MvpViewStateController<V extends MvpView, P extends MvpPresenter<V>, VS extends ViewState<V>>
        extends MvpController<V, P> {

    private VS viewState;
    private boolean changingConfigurations;

    public MvpViewStateController() {
        this(null);
    }

    public MvpViewStateController(Bundle args) {
        super(args);
        addLifecycleListener(new LifecycleListener() {
            @Override
            public void preDestroyView(@NonNull Controller controller, @NonNull View view) {
                changingConfigurations = getActivity() != null && getActivity().isChangingConfigurations();
            }
        });
    }

    @Override
    protected void onPresenterAttached() {
        if (viewState == null) {
            viewState = createViewState();
            onNewViewStateInstance();
        } else {
            viewState.apply(getMvpView(), changingConfigurations);
            onViewStateInstanceRestored(changingConfigurations);
        }
    }

    @NonNull
    public abstract VS createViewState();

    public VS getViewState() {
        return viewState;
    }

    public void onNewViewStateInstance() {
    }

    public void onViewStateInstanceRestored(boolean instanceStateRetained) {
    }
}
