/*
 * Shows a quiz's name and image as the screen before the quiz itself. Tapping the start button or
 * the image opens a new ControllerQuiz for the same quiz through MainActivity. setQuiz must be
 * called before attach for the name and image to load. Attach registers on the EventBus, styles
 * the title and button and colors a background by orientation; detach unregisters, and text scale
 * events rescale the title and button.
 */
package mobi.telvonia.demo.controllers.quiz.details;

import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.conductor.Controller;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.bus.TextScaleChangedEvent;
import mobi.telvonia.demo.controllers.quiz.list.model.Quiz;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ControllerQuizIntro extends Controller {

    @BindView(R.id.quiz_intro_scroll_view)
    protected ScrollView scrollView;
    @BindView(R.id.quiz_intro_title)
    protected TextView title;
    @BindView(R.id.quiz_intro_image)
    protected ImageView photo;
    @BindView(R.id.quiz_intro_start)
    protected AppCompatButton startQuizButton;
    @BindView(R.id.quizLL)
    protected LinearLayout quizBG;
    @BindView(R.id.background_color)
    protected FrameLayout backgroundColor;
    @BindView(R.id.container)
    protected ConstraintLayout container;

    /**
     * Set through setQuiz and read on attach and on either click.
     */
    private Quiz quiz;

    private void onStartClick(View view) {
        openQuiz(quiz);
    }

    private void onPhotoClick(View view) {
        openQuiz(quiz);
    }

    /**
     * Builds a new ControllerQuiz on each call, so every tap starts at the first question with a
     * fresh fetch; the two false flags go to navigateTo unchanged.
     */
    private void openQuiz(Quiz quiz) {
        MainActivity mainActivity = (MainActivity) getActivity();
        ControllerQuiz controllerQuiz = new ControllerQuiz();
        mainActivity.navigateTo(new ControllerParams(
                controllerQuiz.
                        setQuiz(quiz),
                "ControllerQuiz", false, false));
    }

    public ControllerQuizIntro setQuiz(Quiz quiz) {
        this.quiz = quiz;
        return this;
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        EventBus.getDefault().register(this);

        // The title and the image load are both guarded against a missing quiz.
        if(quiz!=null) {
            title.setText(quiz.getName());

            Glide.with(getApplicationContext()).load(quiz.getImage()).apply(RequestOptions.centerCropTransform()).into(photo);
        }

        // Both the button and the image go through openQuiz, so they act the same.
        startQuizButton.setOnClickListener(_view -> onStartClick(_view));
        photo.setOnClickListener(_view -> onPhotoClick(_view));

        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, title);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, startQuizButton);

        // The title takes the primary text color whether or not a quiz is set.
        ViewHelper.applyPrimaryTextColor(getApplicationContext(), title);


        startQuizButton.setBackgroundColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.alternativeColor));
        startQuizButton.setTextColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.primaryColor));

        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, startQuizButton);

        Display dis = getActivity().getWindowManager().getDefaultDisplay();
        // Portrait, including a square display, colors the background frame, while landscape
        // colors the container; both are optional bindings, so each layout must provide the view
        // its branch uses.
        if (dis.getWidth() <= dis.getHeight()) {
            backgroundColor.setBackgroundColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.kolor2));

        } else {
            container.setBackgroundColor(ViewHelper.getColorForRole(getApplicationContext(), ViewHelper.ColorRole.kolor2));
        }

    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(mobi.telvonia.malawiosna.R.layout.fragment_quiz_intro, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
        EventBus.getDefault().unregister(this);

    }


    @Subscribe
    public void onEvent(TextScaleChangedEvent event) {

        // The title and start button are rescaled at a factor of 1.0 whenever the text scale
        // changes.
        ViewHelper.applyTextSizeScale(getApplicationContext(), 1.0F, title,startQuizButton);


    }

}
