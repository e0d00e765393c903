/*
 * Shows the result screen that follows a quiz. It counts the fully correct questions, formats the
 * score and elapsed time, colours a score circle and label from the quiz's thresholds, and lists
 * each question with a QuizAnswersView below it. The three-argument constructor supplies the quiz,
 * its answered questions and the time. onCreateView inflates and binds the layout, and onAttach
 * then builds the list, styles the views and calls showScore. onDetach undoes what onAttach adds,
 * so each attach starts from an empty container, while the next-quiz button reads all quizzes from
 * Realm to navigate onward and the share button sends a text intent.
 */
package mobi.telvonia.demo.controllers.quiz.details;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.conductor.Controller;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.bus.TextScaleChangedEvent;
import mobi.telvonia.demo.controllers.quiz.list.QuizListController;
import mobi.telvonia.demo.controllers.quiz.list.model.Quiz;
import mobi.telvonia.demo.controllers.quiz.list.model.QuizQuestion;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.demo.views.QuizAnswersView;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ControllerQuizScore extends Controller {

    @BindView(R.id.correctAnswerContainer)
    protected LinearLayout correctAnswerContainer;
    @BindView(R.id.scoreTV)
    protected TextView scoreTV;
    @BindView(R.id.timeTV)
    protected TextView timeTV;
    @BindView(R.id.quiz_intro_image)
    protected ImageView photo;
    @BindView(R.id.quiz_image_apla)
    protected View apla;
    @BindView(R.id.yourScore)
    protected TextView yourScore;
    @BindView(R.id.yourTime)
    protected TextView yourTime;
    @BindView(R.id.quiz_text_points)
    protected TextView gainedPoints;
    @BindView(R.id.quiz_score_layout)
    protected LinearLayout scoreCircle;
    @BindView(R.id.share_fab)
    protected FloatingActionButton shareBtn;
    @BindView(R.id.quiz_text_title)
    protected TextView quizTitle;

    @BindView(R.id.quiz_next_quiz)
    protected AppCompatButton nextQuizButton;
    @BindView(R.id.header_container)
    protected ConstraintLayout header;


    /**
     * Set only by the three-argument constructor; onAttach and showScore read quiz and questions
     * without null checks, so a controller built with the no-argument constructor cannot attach.
     */
    private Quiz quiz;
    private List<QuizQuestion> questions;
    /**
     * Quiz duration in milliseconds, split into minutes and seconds in showScore.
     */
    private long elapsedTime;
    /**
     * One QuizAnswersView and one question label per question, created by onAttach in question
     * order and emptied in onDetach; refreshTextStyles walks both lists.
     */
    private List<QuizAnswersView> answerViews;
    private List<TextView> answerLabels;

    public ControllerQuizScore() {
    }

    public ControllerQuizScore(Quiz quiz, List<QuizQuestion> questions, long elapsedTime) {
        this.quiz = quiz;
        this.questions = questions;
        this.elapsedTime = elapsedTime;
    }

    /**
     * A question counts as correct only when every entry of its answer results equals the correct
     * answer at the same index; a null entry or any mismatch makes it wrong. For example, answers
     * [1, 2] against correct [1, 3] fail on the second slot, so the question adds nothing.
     */
    private void showScore() {
        int goodAnswers = 0;
        for (QuizQuestion question : questions) {
            // Counting stops at the first question with no answer results, so it and every later
            // question add nothing to goodAnswers, while the total shown still uses
            // questions.size().
            if (question.getAnswerResults() == null) {
                break;
            }
            boolean currentIsCorrect = true;
            for (int i = 0; i < question.getAnswerResults().size(); i++) {
                Integer answerIndex = question.getAnswerResult(i);
                Integer correctIndex = question.getCorrectAnswer(i);
                if (answerIndex == null || !answerIndex.equals(correctIndex)) {
                    currentIsCorrect = false;
                    break;
                }
            }
            if (currentIsCorrect)
                goodAnswers++;
        }
        scoreTV.setText(getApplicationContext().getString(R.string.quizScore, goodAnswers, questions.size()));
        // elapsedTime is in milliseconds. For example, 125000 ms gives 125 s, shown as 2 min
        // and 5 s.
        long time = elapsedTime / 1000;
        // Minutes come from float division truncated by the int cast, and seconds come from the
        // remainder.
        timeTV.setText(getApplicationContext().getString(R.string.quizTime, (int) (time / 60F), (time % 60)));

        // For example, 3 of 4 correct gives 75.0. With an empty question list this is 0/0, which
        // is NaN, so no threshold branch below can match.
        float scorePercent = (float) goodAnswers / (float) questions.size() * 100F;
        // Thresholds are strings parsed with Double.parseDouble, which throws on text that is not
        // a number. The first branch whose condition holds loads score_circle, casts it to
        // GradientDrawable, tints it with that threshold's colour and shows that threshold's text.
        // If no branch holds, the circle and label keep the look the layout gives them.
        Drawable scoreCircleDrawable;
        if (quiz.getThreshold1() != null && quiz.getThresholdText1() != null && scorePercent == Double.parseDouble(quiz.getThreshold1())) {
            scoreCircleDrawable = scoreCircleDrawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.score_circle);
            ((GradientDrawable) scoreCircleDrawable).setColor(ContextCompat.getColor(getApplicationContext(), R.color.quiz_1_threshold));
            scoreCircle.setBackground(scoreCircleDrawable);
            gainedPoints.setText(quiz.getThresholdText1());
        } else if (quiz.getThreshold2() != null && quiz.getThresholdText2() != null && scorePercent <= Double.parseDouble(quiz.getThreshold2())) {
            scoreCircleDrawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.score_circle);
            ((GradientDrawable) scoreCircleDrawable).setColor(ContextCompat.getColor(getApplicationContext(), R.color.quiz_2_threshold));
            scoreCircle.setBackground(scoreCircleDrawable);
            gainedPoints.setText(quiz.getThresholdText2());
        } else if (quiz.getThreshold3() != null && quiz.getThresholdText3() != null && scorePercent <= Double.parseDouble(quiz.getThreshold3())) {
            scoreCircleDrawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.score_circle);
            ((GradientDrawable) scoreCircleDrawable).setColor(ContextCompat.getColor(getApplicationContext(), R.color.quiz_3_threshold));
            scoreCircle.setBackground(scoreCircleDrawable);
            gainedPoints.setText(quiz.getThresholdText3());
        } else if (quiz.getThreshold4() != null && scorePercent == Double.parseDouble(quiz.getThreshold4())) {
            scoreCircleDrawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.score_circle);
            ((GradientDrawable) scoreCircleDrawable).setColor(ContextCompat.getColor(getApplicationContext(), R.color.quiz_4_threshold));
            scoreCircle.setBackground(scoreCircleDrawable);
            gainedPoints.setText(quiz.getThresholdText4());
        }
    }

    /**
     * Reads every Quiz inside a Realm transaction and copies the results into detached objects
     * with copyFromRealm, so the list stays usable after the Realm instance is closed. It then
     * finds the current quiz by id and navigates from there, in the order that findAll returns.
     */
    private void openNextQuiz(View v) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        List<Quiz> quizzesDB = realm.copyFromRealm(realm.where(Quiz.class).findAll());
        List<Quiz> quizzes = new ArrayList<>();
        quizzes.addAll(quizzesDB);
        realm.commitTransaction();
        realm.close();
        for (int position = 0; position < quizzes.size(); ++position) {
            final Quiz currentQuiz = quizzes.get(position);
            if (quiz.getQuizId().equals(currentQuiz.getQuizId())) {
                // the next quiz without a location, or the quiz list when none is left
                int i = position + 1;
                for (; i < quizzes.size(); ++i) {
                    if (quizzes.get(i).getLocation() == null) {
                        break;
                    }
                }

                // Example: with quizzes A, B (with a location) and C, and current quiz A, the
                // search skips B and opens C's intro; with current quiz C it reaches the end and
                // opens the quiz list.
                if (i < quizzes.size()) {
                    ControllerQuizIntro quizIntro = new ControllerQuizIntro();
                    quizIntro.setQuiz(quizzes.get(i));
                    ((MainActivity) getActivity()).navigateTo(new ControllerParams(
                            quizIntro, ControllerQuizIntro.class.getSimpleName(), true, true));
                } else {
                    ((MainActivity) getActivity()).navigateTo(new ControllerParams(
                            new QuizListController(), QuizListController.class.getSimpleName(), true, true));
                }
            }
        }
    }

    private void onShareClick(View view) {
        shareResult();
    }

    /**
     * Sets text scale factor 1.0 on the button and on each question label, and has each answer
     * view reset its answers; it depends on onAttach having filled answerViews and answerLabels
     * first.
     */
    private void refreshTextStyles() {
        ViewHelper.applyTextSizeScale(getApplicationContext(), 1.0F, nextQuizButton);
        for (QuizAnswersView answersView : answerViews) {
            answersView.resetAnswers();
        }
        for (TextView textView : answerLabels) {
            ViewHelper.applyTextSizeScale(getApplicationContext(), 1.0F, textView);
        }
    }


    /**
     * Glide loads the quiz image into the header photo, cropped to fill the view and cross-faded
     * in.
     */
    private void loadPhoto() {
        Glide
                .with(getApplicationContext())
                .load(quiz.getImage())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.centerCropTransform())
                .into(photo);
    }

    /**
     * Builds an ACTION_SEND plain-text intent with the quiz name and app name, and lets the user
     * pick the receiving app through a chooser.
     */
    private void shareResult() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                "Właśnie rozwiązałem Quiz " + quiz.getName() + " " + "\nz aplikacji " + getActivity().getString(R.string.app_name) + "\n https://play.google.com/store/apps/details?id=mobi.telvonia.malawiosna");
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share with:"));
    }


    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        // Pairs with the unregister in onDetach; EventBus throws if the same subscriber registers
        // twice without unregistering in between.
        EventBus.getDefault().register(this);
        answerViews = new ArrayList<>(questions.size());
        answerLabels = new ArrayList<>(questions.size());
        // 16 dp converted to pixels; for example, a density of 2.0 gives 32 px.
        final int padding = (int) (16F * getResources().getDisplayMetrics().density * 1.0F);
        nextQuizButton.setBackgroundColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.alternativeColor));
        nextQuizButton.setTextColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.primaryColor));
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, nextQuizButton, gainedPoints);
        // quizTitle and header are optional bindings and may be null. header is only used inside
        // this check, so any layout that has the title must also have the header.
        if (quizTitle != null) {
            quizTitle.setText(quiz.getName());
            ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, quizTitle);
            ViewHelper.applyPrimaryTextColor(getApplicationContext(), quizTitle);
            header.setBackgroundColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.kolor2));
        }
        nextQuizButton.setOnClickListener(view1 -> openNextQuiz(view1));
        // Each question adds a styled label with its text to the container, then a full-width
        // QuizAnswersView for the same question, so the container alternates label and answers in
        // question order.
        for (QuizQuestion question : questions) {
            TextView textView = new TextView(getApplicationContext());
            ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, textView);
            ViewHelper.applyPrimaryTextColor(getApplicationContext(), textView);
            textView.setText(question.getQuestion());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            textView.setBackgroundColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.kolor2));
            textView.setPadding(padding, padding, padding, padding);
            answerLabels.add(textView);
            correctAnswerContainer.addView(textView);
            QuizAnswersView quizAnswersView = new QuizAnswersView(getActivity());
            quizAnswersView.setQuizQuestionWithAnswers(question);
            answerViews.add(quizAnswersView);
            correctAnswerContainer.addView(quizAnswersView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        Drawable shareBtnDrawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_baseline_share_24px);
        // SRC_IN paints the icon's opaque pixels in the alternative colour, and the button's
        // background takes the primary colour.
        shareBtnDrawable.setColorFilter(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.alternativeColor), PorterDuff.Mode.SRC_IN);
        shareBtn.setImageDrawable(shareBtnDrawable);
        shareBtn.setBackgroundTintList(ColorStateList.valueOf(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.primaryColor)));
        shareBtn.setOnClickListener(this::onShareClick);

        // These calls come after the loop because refreshTextStyles iterates the lists filled
        // above and showScore writes into the bound score views.
        refreshTextStyles();
        loadPhoto();
        showScore();
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, nextQuizButton, scoreTV, timeTV, yourTime, yourScore);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_quiz_score, container, false);
        // Fills the @BindView fields from the inflated view; onAttach uses them without checks,
        // apart from quizTitle.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
    }

    @Override
    protected void onDetach(View view) {
        // Emptying the lists and the container here stops the next onAttach from adding a second
        // copy of every question row.
        answerViews.clear();
        answerLabels.clear();
        correctAnswerContainer.removeAllViews();
        EventBus.getDefault().unregister(this);
        super.onDetach(view);
    }

    @Subscribe
    public void onEvent(TextScaleChangedEvent e) {
        // On a text-scale change, resets the scale of the header and score texts first and then of
        // the per-question rows.
        ViewHelper.applyTextSizeScale(getApplicationContext(), 1.0F, timeTV, yourScore, yourTime, nextQuizButton, gainedPoints, quizTitle);
        refreshTextStyles();
    }
}
