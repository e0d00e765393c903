// Stand-in for Mosby's mvp-queuing-presenter (MvpQueuingBasePresenter, not served by any registry
// here): a presenter that runs a view action at once when a view is attached, and that can also
// queue actions until the next view attaches.
package com.hannesdorfmann.mosby3.mvp;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;

public class MvpQueuingBasePresenter<V extends MvpView> implements MvpPresenter<V> {

    /** Work that needs the view. */
    public interface ViewAction<V> {
        void run(V view);
    }

    private WeakReference<V> viewRef;
    private final Queue<ViewAction<V>> viewActionQueue = new LinkedList<>();

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
        runQueuedActions();
    }

    @Override
    public void detachView(boolean retainInstance) {
        detachView();
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @Override
    public void destroy() {
        viewActionQueue.clear();
        detachView();
    }

    /** Runs the action now if a view is attached; otherwise the action is dropped. */
    protected final void ifViewAttached(ViewAction<V> action) {
        V view = viewRef == null ? null : viewRef.get();
        if (view != null) {
            action.run(view);
        }
    }

    /** Runs the action once a view is attached: now if one is, else when the next one attaches. */
    protected final void onceViewAttached(ViewAction<V> action) {
        viewActionQueue.add(action);
        runQueuedActions();
    }

    private void runQueuedActions() {
        V view = viewRef == null ? null : viewRef.get();
        if (view == null) {
            return;
        }
        while (!viewActionQueue.isEmpty()) {
            viewActionQueue.poll().run(view);
        }
    }
}
