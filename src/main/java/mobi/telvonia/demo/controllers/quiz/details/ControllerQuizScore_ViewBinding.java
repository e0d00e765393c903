/*
 * Connects ControllerQuizScore's view fields to the views found in an inflated layout and later
 * clears them. The constructor looks up each id in the source view and assigns the result to the
 * matching field, checking its type. unbind sets every field back to null and drops the target, so
 * it can run only once per binding.
 */
package mobi.telvonia.demo.controllers.quiz.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import mobi.telvonia.malawiosna.R;

public class ControllerQuizScore_ViewBinding implements Unbinder {
    private ControllerQuizScore target;

    /**
     * Required lookups throw an exception naming the field when the id is absent or the view has
     * another type. quizTitle and header use optional lookups and stay null when their ids are
     * missing, which is why ControllerQuizScore checks quizTitle before using it.
     */
    public ControllerQuizScore_ViewBinding(ControllerQuizScore target, View source) {
        this.target = target;

        target.correctAnswerContainer = Utils.findRequiredViewAsType(source, R.id.correctAnswerContainer, "field 'correctAnswerContainer'", LinearLayout.class);
        target.scoreTV = Utils.findRequiredViewAsType(source, R.id.scoreTV, "field 'scoreTV'", TextView.class);
        target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
        target.photo = Utils.findRequiredViewAsType(source, R.id.quiz_intro_image, "field 'photo'", ImageView.class);
        // apla is bound as a plain View, so no type check is made.
        target.apla = Utils.findRequiredView(source, R.id.quiz_image_apla, "field 'apla'");
        target.yourScore = Utils.findRequiredViewAsType(source, R.id.yourScore, "field 'yourScore'", TextView.class);
        target.yourTime = Utils.findRequiredViewAsType(source, R.id.yourTime, "field 'yourTime'", TextView.class);
        target.gainedPoints = Utils.findRequiredViewAsType(source, R.id.quiz_text_points, "field 'gainedPoints'", TextView.class);
        target.scoreCircle = Utils.findRequiredViewAsType(source, R.id.quiz_score_layout, "field 'scoreCircle'", LinearLayout.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_fab, "field 'shareBtn'", FloatingActionButton.class);
        target.quizTitle = Utils.findOptionalViewAsType(source, R.id.quiz_text_title, "field 'quizTitle'", TextView.class);
        target.header = Utils.findOptionalViewAsType(source, R.id.header_container, "field 'header'", ConstraintLayout.class);
        target.nextQuizButton = Utils.findRequiredViewAsType(source, R.id.quiz_next_quiz, "field 'nextQuizButton'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        ControllerQuizScore target = this.target;
        // The first unbind clears target, so a repeated call throws here instead of nulling the
        // controller's fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.correctAnswerContainer = null;
        target.scoreTV = null;
        target.timeTV = null;
        target.photo = null;
        target.apla = null;
        target.yourScore = null;
        target.yourTime = null;
        target.gainedPoints = null;
        target.scoreCircle = null;
        target.shareBtn = null;
        target.quizTitle = null;
        target.header = null;
        target.nextQuizButton = null;
    }
}
