package mobi.telvonia.demo.controllers.category_coupons.list;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Lists the calls CategoriesPresenter makes on its view: list or empty state, loading and refresh
 * indicators, scroll saving and a context.
 */
public interface CategoriesView extends MvpView {
    void showList();

    void stopRefreshing();

    void saveScrollPosition();

    Context getContext();

    void showEmpty();

    void setLoading(boolean isLoading);
}
