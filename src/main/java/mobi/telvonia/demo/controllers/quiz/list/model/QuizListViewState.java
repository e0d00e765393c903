/*
 * QuizListViewState saves and restores the quiz list screen across Android instance-state changes.
 * saveInstanceState writes the list and scroll position into the Bundle as Gson JSON strings under
 * two fixed keys. restoreInstanceState reads them back under the same keys.
 */
package mobi.telvonia.demo.controllers.quiz.list.model;

import android.os.Bundle;

import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mobi.telvonia.demo.controllers.quiz.list.QuizListView;

public class QuizListViewState implements RestorableViewState<QuizListView> {
    private List<Quiz> quizzes;
    private Integer rvPosition;

    /**
     * A missing or unrestored position reads as 0, the top of the list.
     */
    public Integer getRvPosition() {  return rvPosition ==null? 0:rvPosition;  }

    public List<Quiz> getQuizzes() {  return quizzes;  }

    public void setRvPosition(Integer rv) { this.rvPosition=rv; }

    public void setQuizzes(List<Quiz> quizzes) { this.quizzes = quizzes; }

    @Override
    public RestorableViewState<QuizListView> restoreInstanceState(Bundle in) {
        // The TypeToken subclass keeps the generic element type, which is otherwise erased, so
        // that Gson builds Quiz objects and not maps.
        final Type collectionType = new TypeToken<Collection<Quiz>>() {
        }.getType();
        Collection<Quiz> arrayObject = new Gson().fromJson(in.getString("QUIZ_LIST"),collectionType);
        // Gson yields null for an absent key, so the list stays null then; otherwise the result is
        // copied into a mutable ArrayList.
        this.quizzes =  arrayObject == null ? null : new ArrayList<>(arrayObject);
        this.rvPosition = new Gson().fromJson(in.getString("RV_POSITION_QUIZ"), Integer.class);
        // Returns this restored state.
        return this;
    }

    @Override
    public void saveInstanceState(Bundle out) {
        // These keys must match the ones read in restoreInstanceState.
        String json = new Gson().toJson(this.quizzes);
        out.putString("QUIZ_LIST", json);
        out.putString("RV_POSITION_QUIZ", new Gson().toJson(this.rvPosition));
    }

    @Override
    public void apply(QuizListView view, boolean retained) {

    }
}
