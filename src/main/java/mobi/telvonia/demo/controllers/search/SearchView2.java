/*
 * Callbacks the search presenter uses to update the screen and to reach an Android context.
 */
package mobi.telvonia.demo.controllers.search;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface SearchView2 extends MvpView {

    void onEmpty();

    void showResults();

    void showError(String string);

    Context getContext();
}
