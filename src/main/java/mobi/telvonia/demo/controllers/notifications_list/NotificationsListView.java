/*
 * Callbacks the notifications presenter needs from its screen: the view state it saves pages into,
 * messages, a context, list refresh and the adapter for row removals.
 */
package mobi.telvonia.demo.controllers.notifications_list;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import mobi.telvonia.demo.controllers.notifications_list.adapter.NotificationsAdapter;
import mobi.telvonia.demo.controllers.notifications_list.model.NotificationsViewState;

public interface NotificationsListView extends MvpView {
    NotificationsViewState getNotificationsViewState();

    void showMessage(String message);

    Context getContext();

    void refreshList();

    NotificationsAdapter getAdapter();
}
