/*
 * Runs a quiz as a Conductor screen, one question at a time. On first attach it posts the quiz id
 * and the session token to fetch the questions. On a successful, non-empty reply it records
 * startTime, wires the next button, starts the countdown for a limited quiz and shows the first
 * question. Each next click submits the answers in QuizAnswersView and moves questionIndex on,
 * binding the next question or, after the last, recording the elapsed time and opening
 * ControllerQuizScore. Detach and view destruction cancel the countdown, a later attach resumes it
 * from startTime, and onDestroy posts ListRefreshEvent.
 */
package mobi.telvonia.demo.controllers.quiz.details;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.conductor.Controller;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.api.RetrofitClient;
import mobi.telvonia.demo.bus.ActiveState;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.bus.TextScaleChangedEvent;
import mobi.telvonia.demo.controllers.news.details.model.MediaItem;
import mobi.telvonia.demo.controllers.quiz.list.events.ListRefreshEvent;
import mobi.telvonia.demo.controllers.quiz.list.model.Quiz;
import mobi.telvonia.demo.controllers.quiz.list.model.QuizQuestion;
import mobi.telvonia.demo.utils.PageTransformers;
import mobi.telvonia.demo.utils.SessionManager;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.demo.views.CustomViewPager;
import mobi.telvonia.demo.views.QuizAnswersView;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ControllerQuiz extends Controller {

    @BindView(R.id.content_scroll)
    protected ScrollView scrollView;
    @BindView(R.id.quiz_next)
    protected AppCompatButton nextButton;
    @BindView(R.id.custom_viewpager)
    protected CustomViewPager customViewPager;
    @BindView(R.id.exhibition_number)
    protected TextView exhibitionNumber;
    @BindView(R.id.header_container)
    protected ConstraintLayout header;
    @BindView(R.id.container)
    protected ConstraintLayout container;
    @BindView(R.id.title)
    protected TextView title;
    @BindView(mobi.telvonia.malawiosna.R.id.quizAnswersView)
    protected QuizAnswersView quizAnswersView;
    @BindView(mobi.telvonia.malawiosna.R.id.progress)
    protected ProgressBar progressBar;
    @BindView(mobi.telvonia.malawiosna.R.id.main_appbar_quiz)
    protected AppBarLayout appBarLayout;
    @BindView(mobi.telvonia.malawiosna.R.id.collapsing_toolbar)
    protected CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(mobi.telvonia.malawiosna.R.id.tab_layout)
    protected TabLayout tabLayout;
    @BindView(mobi.telvonia.malawiosna.R.id.divider)
    protected View divider;

    /**
     * Zero-based position in questions of the question on screen; it only grows, and reaches
     * questions.size() once the last question is submitted.
     */
    private int questionIndex = 0;

    /**
     * Set by loadQuestion and read by bindQuestion, so it always matches questionIndex while a
     * question is shown.
     */
    private QuizQuestion currentQuestion;


    private Quiz quiz;

    // Walks the given answers of each question; the outcome is not stored.
    private void checkAnswers() {

        for (QuizQuestion question : questions) {
            // A question with no answer results ends the walk over every later question too, not
            // just this one.
            if (question.getAnswerResults() == null) {
                break;
            }

            for (int i = 0; i < question.getAnswerResults().size(); i++) {
                Integer result = question.getAnswerResult(i);

                Integer correctAnswer = question.getCorrectAnswer(i);

                boolean correct = result != null && result.equals(correctAnswer);
                if (!correct) {
                    break;
                }
            }
        }


    }

    /**
     * Hands the score screen the quiz, the full question list and elapsedTime, which onNextClick
     * or the countdown's onFinish set just before this call.
     */
    private void openScore() {
        ((MainActivity) getActivity()).navigateTo(new ControllerParams(
                new ControllerQuizScore(quiz, questions, elapsedTime), "ControllerQuizScore", false, false));
    }

    private void onNextClick(View view) {

        questionIndex++;
        quizAnswersView.submitAnswers();

        // The index moves before this check, so with 3 questions the third click makes it 3 and
        // opens the score instead of loading a fourth question.
        if (questionIndex == questions.size()) {
            // Elapsed milliseconds since the questions arrived, kept apart from the configured limit
            // that startTimer reads as seconds.
            elapsedTime = System.currentTimeMillis() - startTime;
            openScore();
        } else {

            loadQuestion();
        }

    }

    /**
     * Reached only from the time-up dialog's positive button; the dialog and button index are not
     * used.
     */
    private void onQuizEndConfirmed(DialogInterface dialog, int which) {
        openScore();
    }

    /**
     * Fills the views for currentQuestion; getMedia must not return null, since its size is read
     * at once.
     */
    private void bindQuestion() {

        List<MediaItem> quests = currentQuestion.getMedia();

        if (quests.size() > 0) {
            // With media, the guideline moves to half the container so the pager and the question
            // share the space; with none, the pager and tabs are GONE and take no room.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(container);
            constraintSet.setGuidelinePercent(mobi.telvonia.malawiosna.R.id.guideline, 0.5F);
            constraintSet.applyTo(container);
            customViewPager.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            customViewPager.setNewsDetails(this, quests);
            // The tabs are tied to the pager only for two or more media items.
            if (quests.size() > 1) {
                tabLayout.setupWithViewPager(customViewPager);
            }
        } else {
            customViewPager.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
        }

        customViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        customViewPager.setPageTransformer(true, PageTransformers.create());

        customViewPager.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), mobi.telvonia.malawiosna.R.color.karta_dark_sticky_background));

        header.setBackgroundColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.kolor2));
        title.setText(currentQuestion.getQuestion());

        header.setBackgroundColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.kolor2));

        ViewHelper.applyPrimaryTextColor(getApplicationContext(), exhibitionNumber, title);

        ViewHelper.applyTextSizeScale(getApplicationContext(), 1.0F, exhibitionNumber);

        ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, title);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.light, exhibitionNumber);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, exhibitionNumber, nextButton);


        // The counter is one-based, e.g. index 0 of 5 questions shows "1/5".
        exhibitionNumber.setText((questionIndex + 1) + "/" + questions.size());
        quizAnswersView.setQuizQuestion(currentQuestion);
        quizAnswersView.bindCheckListeners();

        // On the last question the button shows the end-quiz label, since the next click opens the
        // score; earlier questions keep the layout's label.
        if ((questionIndex + 1) == questions.size())
            nextButton.setText(getResources().getString(R.string.endQuiz));

    }

    private void showTimeUpDialog() {


        // The dialog cannot be cancelled, so its positive button, which opens the score, is the
        // only way out.
        AlertDialog.Builder aboutDialog = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialog);


        aboutDialog.setTitle(getResources().getString(R.string.quizEndTimeTitle));
        aboutDialog.setMessage(getResources().getString(R.string.quizEndTimeContent));


        aboutDialog.setPositiveButton(getResources().getString(R.string.quizEndTimePositive), (dialog, which) -> onQuizEndConfirmed(dialog, which));
        aboutDialog.setCancelable(false);
        aboutDialog.show();
    }

    /**
     * Null until the first attach, an empty list while the request is pending, then the response
     * body.
     */
    List<QuizQuestion> questions;

    public void loadQuestion() {

        // Calls past the last question do nothing, so an empty or pending list shows nothing.
        if (questionIndex < questions.size()) {
            currentQuestion = questions.get(questionIndex);
            // The next button is hidden for each new question; onEvent(ActiveState) is what makes
            // it visible again.
            nextButton.setVisibility(View.GONE);
            showCurrentQuestion();
            appBarLayout.setExpanded(true);
        }

    }

    private CountDownTimer timer;

    /**
     * Takes a percentage and multiplies it by 10 before animating, e.g. 45 animates the bar from
     * its current value to 450 over 400 ms; with finish true, the time-up dialog opens when the
     * animation ends.
     */
    public void animateProgress(int progress, boolean finish) {
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), progress * 10);
        progressAnimator.setDuration(400);
        progressAnimator.setInterpolator(new LinearInterpolator());
        if (finish) {
            progressAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    showTimeUpDialog();
                }
            });
        }
        progressAnimator.start();
    }

    public void showCurrentQuestion() {
        Display dis = getActivity().getWindowManager().getDefaultDisplay();
        // In landscape, where width exceeds height, the scroll view returns to the top for each
        // new question.
        if (dis.getWidth() > dis.getHeight()) {
            scrollView.scrollTo(0, 0);
        }

        bindQuestion();
        // The answers view is reset after bindQuestion has given it the new question.
        quizAnswersView.resetAnswers();
    }

    /**
     * Must be called before the controller attaches, since onAttach reads the quiz id and
     * startTimer reads its limit and time.
     */
    public ControllerQuiz setQuiz(Quiz quiz) {
        this.quiz = quiz;
        return this;
    }

    public void startTimer() {
        // A limit of 1 turns the countdown on; any other value hides the progress bar and no timer
        // is made.
        if (quiz.getLimit().equals(1)) {
            progressBar.setVisibility(View.VISIBLE);
            // getTime is in seconds here, e.g. 60 gives 60000 ms of countdown, less the time
            // already spent since startTime.
            long time = quiz.getTime() * 1000;
            // The tick interval matches the 400 ms progress animation, so each animation ends as
            // the next tick arrives.
            long inter = 400;

            Log.e("ControllerNewsDetail", "startTimer: " + quiz.getTime() + " seconds.");
            timer = new CountDownTimer(time - (System.currentTimeMillis() - startTime), inter) {

                @Override
                public void onFinish() {
                    // Elapsed time is recorded before the final animation, so the score screen
                    // gets it once the dialog is confirmed.
                    elapsedTime = System.currentTimeMillis() - startTime;
                    animateProgress(0, true);
                }


                @Override
                public void onTick(long millisUntilFinished) {
                    // Remaining time less one tick as a share of the full limit, e.g. time 60000
                    // with 30400 ms left gives (30000 / 60000) * 100 = 50.
                    int progress = (int) (100 * ((float) (millisUntilFinished - inter) / (float) time));
                    animateProgress(progress, false);
                }
            }.start();
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The timer exists only once startTimer has run for a limited quiz, so it may still be null
     * here.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * startTime stays 0 until the questions arrive and elapsedTime stays 0 until the quiz ends;
     * onAttach reads the pair to decide whether to resume the countdown.
     */
    private long startTime;
    private long elapsedTime;

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);

        // Paired with the unregister in onDetach, so the controller receives bus events only while
        // attached.
        EventBus.getDefault().register(this);

        collapsingToolbarLayout.setContentScrimColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.alternativeColor));
        collapsingToolbarLayout.setStatusBarScrimColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.alternativeColor));
        collapsingToolbarLayout.setBackgroundColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.alternativeColor));

        tabLayout.setBackgroundColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.alternativeColor));
        tabLayout.setSelectedTabIndicatorColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.primaryColor));

        nextButton.setBackgroundColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.alternativeColor));
        nextButton.setTextColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.primaryColor));

        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, nextButton);

        progressBar.getProgressDrawable().setColorFilter(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.primaryColor), PorterDuff.Mode.SRC_IN);

        // The empty list is set before the request, so an attach before the reply takes the else
        // branch, where startTime is still 0 and loadQuestion finds nothing to show.
        if (questions == null) {
            questions = new ArrayList<>();
            ApiService apiService = RetrofitClient.createService(ApiService.class);
            JsonObject params = new JsonObject();
            // The quiz id is sent as the decimal string of its int value, e.g. 42 as "42".
            params.add("id_quiz", new Gson().toJsonTree(Long.toString(quiz.getQuizId().intValue())));
            params.add("token", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getUserToken(view.getContext())));
            apiService.fetchQuizzesQuestions(params).enqueue(new Callback<List<QuizQuestion>>() {
                @Override
                public void onFailure(Call<List<QuizQuestion>> call, Throwable t) {
                    // A failed request is only logged; the screen stays without questions and no
                    // timer starts.
                    Log.e("Quiz", "Błąd pobierania quizow");
                }

                @Override
                public void onResponse(Call<List<QuizQuestion>> call, Response<List<QuizQuestion>> response) {
                    if (response.isSuccessful()) {
                        questions = response.body();
                        // An empty quiz leaves the screen at once through the activity's back
                        // handling.
                        if (questions.size() == 0) {
                            getActivity().onBackPressed();
                        } else {
                            startTime = System.currentTimeMillis();
                            nextButton.setOnClickListener(_view -> onNextClick(_view));
                            startTime = System.currentTimeMillis();
                            // A screen left before the reply starts the countdown on its next attach.
                            if (isAttached()) {
                                startTimer();
                            }
                            loadQuestion();
                        }
                    }
                }
            });


        } else {
            // The listener is set again on each attach, because onCreateView may have bound a new
            // button since the last one.
            nextButton.setOnClickListener(_view -> onNextClick(_view));
            // onDetach cancelled the countdown: a quiz that has started and not ended goes on with
            // the time that is left.
            if (startTime > 0 && elapsedTime == 0) {
                startTimer();
            }
            loadQuestion();

        }
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(mobi.telvonia.malawiosna.R.layout.fragment_quiz, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Runs once, when the controller is destroyed, not on each detach.
        checkAnswers();
        EventBus.getDefault().post(new ListRefreshEvent());

        super.onDestroy();

    }
    @Override
    protected void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        // The countdown is cancelled here as well as in onDetach, whichever comes first.
        cancelTimer();

    }


    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);

        EventBus.getDefault().unregister(this);
        cancelTimer();

    }

    @Subscribe
    public void onEvent(TextScaleChangedEvent event) {
        Log.d("ControllerNewsDetail", "onEvent: ");
        ViewHelper.applyTextSizeScale(getApplicationContext(), 1.0F, title, exhibitionNumber, nextButton);

        // Resetting the answers lets QuizAnswersView lay them out again at the new text scale.
        quizAnswersView.resetAnswers();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActiveState activeState) {
        // The next button follows the posted state: shown when active, hidden otherwise, and left
        // alone if it already matches.
        if (activeState.isActive()) {
            if (nextButton.getVisibility() == View.GONE)
                nextButton.setVisibility(View.VISIBLE);
        } else {
            if (nextButton.getVisibility() == View.VISIBLE)
                nextButton.setVisibility(View.GONE);

        }
    }


}
