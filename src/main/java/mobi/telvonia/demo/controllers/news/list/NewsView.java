/*
 * Callbacks that NewsPresenter drives on the news list screen, plus getContext, which the
 * presenter uses for session lookups and error strings.
 */
package mobi.telvonia.demo.controllers.news.list;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface NewsView extends MvpView {

    void showError(String message);

    void showList();

    void hideProgress();

    void stopRefreshing();

    void saveScrollPosition();

    Context getContext();

    void showEmpty();
}
