// Stand-in for Mosby's Conductor module (MvpController), which no registry here serves: a Conductor
// Controller that creates its presenter once and attaches it to the controller's view while that
// view exists.
package com.hannesdorfmann.mosby3.mvp.conductor;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.bluelinelabs.conductor.Controller;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * A null result of createPresenter is not checked here, so attachView fails with a bare
 * NullPointerException; Mosby's lifecycle listener checks it and throws a NullPointerException
 * that names createPresenter.
 */
public abstract class MvpController<V extends MvpView, P extends MvpPresenter<V>> extends Controller implements MvpView {

    protected P presenter;

    public MvpController() {
        this(null);
    }

    public MvpController(Bundle args) {
        super(args);
        addLifecycleListener(new LifecycleListener() {
            @Override
            public void postCreateView(@NonNull Controller controller, @NonNull View view) {
                if (presenter == null) {
                    presenter = createPresenter();
                }
                presenter.attachView(getMvpView());
                onPresenterAttached();
            }

            @Override
            public void preDestroyView(@NonNull Controller controller, @NonNull View view) {
                presenter.detachView();
            }

            @Override
            public void postDestroy(@NonNull Controller controller) {
                if (presenter != null) {
                    presenter.destroy();
                }
            }
        });
    }

    /** Hook for subclasses that keep a view state; called right after the presenter is attached. */
    protected void onPresenterAttached() {
    }

    @NonNull
    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    public V getMvpView() {
        return (V) this;
    }
}
