/*
 * Contract a list screen offers its presenter: a context plus switches for loading, content, empty
 * and error states.
 */
package mobi.telvonia.demo.controllers.base.base_list;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface BaseListView extends MvpView {
    Context getContext();
    void showLoading();
    void hideLoading();
    void hideContent();
    void showContent();
    void showEmpty();
    void showError(String msg);
}
