/*
 * A vertical list of QuizCheckBox rows, one for each non-blank answer of a QuizQuestion. In quiz
 * mode, setQuizQuestion builds the rows and bindCheckListeners makes each check change recolour
 * its row and post an ActiveState on the default EventBus saying whether any row is checked.
 * submitAnswers then writes a result for each answer slot back to the question. In review mode,
 * setQuizQuestionWithAnswers builds rows already coloured by correctness with their checkboxes
 * locked. Listeners are removed on detach.
 */
package mobi.telvonia.demo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import mobi.telvonia.demo.bus.ActiveState;
import mobi.telvonia.demo.controllers.quiz.list.model.QuizQuestion;
import mobi.telvonia.demo.utils.ViewHelper;

public class QuizAnswersView extends LinearLayout {
    private QuizQuestion quizQuestion;

    /**
     * One box per non-blank answer, in answer order, so a box index can be lower than its answer
     * index.
     */
    private List<QuizCheckBox> answerBoxes = new ArrayList<>();

    public QuizAnswersView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    private void onAnswerCheckedChanged(QuizCheckBox quizCheckBox, int primaryColor, int alternativeColor,
                                        CompoundButton compoundButton, boolean checked) {
        // A checked row gets the primary background and alternative text colour; an unchecked row
        // gets the colour passed in, which bindCheckListeners makes transparent.
        quizCheckBox.setTextColor(checked);
        if (checked) {
            quizCheckBox.getContainer().setBackgroundColor(primaryColor);
        } else {
            quizCheckBox.getContainer().setBackgroundColor(alternativeColor);
        }
        // The changed box already reports its new state, so this posts true exactly when at least
        // one box is checked after the change.
        for (QuizCheckBox checkBox : answerBoxes) {
            if (checkBox.isAnswerChecked()) {
                EventBus.getDefault().post(new ActiveState(true));
                return;
            }
        }
        EventBus.getDefault().post(new ActiveState(false));
    }

    private void clearListeners() {
        for (QuizCheckBox answerBox : answerBoxes) {
            answerBox.getCheckBox().setOnCheckedChangeListener(null);
        }
    }

    public void resetAnswers() {
        for (QuizCheckBox checkBox : answerBoxes) {
            // resetCheckBox only resets the text size scale; check states and colours stay as they
            // are.
            checkBox.resetCheckBox();
        }
    }

    public void bindCheckListeners() {
        // Clearing first keeps each box at a single listener when this runs again; only boxes
        // present now get a listener, so call this after setQuizQuestion.
        clearListeners();
        int primaryColor = ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.primaryColor);
        int alternativeColor = ContextCompat.getColor(getContext(), android.R.color.transparent);
        for (QuizCheckBox quizCheckBox : answerBoxes) {
            quizCheckBox.getCheckBox().setOnCheckedChangeListener(
                    (compoundButton, checked) -> {
                        onAnswerCheckedChanged(quizCheckBox, primaryColor, alternativeColor, compoundButton, checked);
                    });
        }
    }

    /**
     * Adds one result per answer slot up to the last shown box, a blank slot as unchecked, so the
     * results keep the answers' indexes. Calling this twice adds the results twice.
     */
    public void submitAnswers() {
        // Example: answers "a", "", "c" with two boxes: i=0 adds box 0's state, i=1 adds false
        // without moving box, i=2 adds box 1's state, and box reaches 2 so the loop stops. With no
        // boxes, nothing is added.
        int box = 0;
        for (int i = 0; box < answerBoxes.size(); i++) {
            String answer = quizQuestion.getAnswer(i);
            quizQuestion.addAnswerResult(answer != null && !answer.equals("") && answerBoxes.get(box++).isAnswerChecked());
        }
    }

    public List<QuizCheckBox> getAnswers() {
        return answerBoxes;
    }

    @Override
    protected void onDetachedFromWindow() {
        // After a detach, bindCheckListeners must run again if this view is reused.
        clearListeners();
        super.onDetachedFromWindow();
    }

    public void setQuizQuestion(QuizQuestion question) {
        quizQuestion = question;
        answerBoxes.clear();
        removeAllViews();
        // Null or empty answers get no row, so answers "a", "", "c" show two rows.
        for (int i = 0; i < question.getAnswerCount(); i++) {
            String answer = question.getAnswer(i);
            if (answer != null && !answer.equals("")) {
                QuizCheckBox quizCheckBox = new QuizCheckBox(getContext());
                quizCheckBox.setText(answer);
                ViewHelper.applyFontWeight(mobi.telvonia.demo.utils.ViewHelper.FontWeight.regular, quizCheckBox.getCheckBox());
                answerBoxes.add(quizCheckBox);
                addView(quizCheckBox);
            }
        }
    }

    public void setQuizQuestionWithAnswers(QuizQuestion question) {
        quizQuestion = question;
        answerBoxes.clear();
        removeAllViews();
        for (int i = 0; i < question.getAnswerCount(); i++) {
            String answer = question.getAnswer(i);
            if (answer != null && !answer.equals("")) {
                QuizCheckBox quizCheckBox = new QuizCheckBox(getContext());
                ViewHelper.applyFontWeight(mobi.telvonia.demo.utils.ViewHelper.FontWeight.regular, quizCheckBox.getCheckBox());
                quizCheckBox.setText(answer);
                Integer answerResult = question.getAnswerResult(i);
                Integer correctAnswer = question.getCorrectAnswer(i);
                // A missing correct answer stops the build at this slot; rows for earlier answers
                // stay and later answers get none.
                if (correctAnswer == null) {
                    return;
                }
                // Only a stored result of 1 counts as checked. Example: result 1 with correct 0
                // gives INCORRECT (red); correct 1 gives CORRECT (green) whether checked or not;
                // an unchecked answer with correct 0 is NEUTRAL.
                boolean checked = answerResult != null && answerResult.equals(1);
                if (checked && correctAnswer.equals(0)) {
                    quizCheckBox.setState(QuizCheckBox.AnswerState.INCORRECT, checked);
                } else if (correctAnswer.equals(1)) {
                    quizCheckBox.setState(QuizCheckBox.AnswerState.CORRECT, checked);
                } else {
                    quizCheckBox.setState(QuizCheckBox.AnswerState.NEUTRAL, checked);
                }
                answerBoxes.add(quizCheckBox);
                addView(quizCheckBox);
            }
        }
    }

    public QuizAnswersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
