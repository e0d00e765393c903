/*
 * Callbacks the planner list presenter uses to update its view.
 */
package mobi.telvonia.demo.controllers.planner.list;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface PlannerListView extends MvpView {
    void showMessage(String message);

    void showList();

    void onItemRemoved(int position);
}
