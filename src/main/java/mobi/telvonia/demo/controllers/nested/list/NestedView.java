/*
 * The calls NestedPresenter makes on its screen: content or empty state, messages, progress and
 * refresh indicators, scroll saving, and a Context.
 */
package mobi.telvonia.demo.controllers.nested.list;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface NestedView extends MvpView {
    void showMessage(String string);

    void showContent();

    void hideProgress();

    void stopRefreshing();

    void saveScrollPosition();

    Context getContext();

    void showEmpty();
}
