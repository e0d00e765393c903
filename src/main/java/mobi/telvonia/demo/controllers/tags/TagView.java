/*
 * What TagPresenter needs from its screen: a context and a callback to build chips.
 */
package mobi.telvonia.demo.controllers.tags;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface TagView extends MvpView {

    Context getContext();

    void addChips();
}
