/*
 * Callbacks the quiz list presenter uses to drive its screen, implemented by QuizListController.
 */
package mobi.telvonia.demo.controllers.quiz.list;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface QuizListView extends MvpView {

    void showMessage(String message);

    Context getContext();

    void showList();

    void hideProgress();

    void stopRefreshing();

    void saveScrollPosition();
}
