/*
 * Binds the intro controller's view fields from its inflated layout and clears them again. The
 * constructor looks each view up by id: title, start button and photo are required and throw if
 * absent, while the scroll view, quizLL, background frame and container are optional and may stay
 * null. unbind nulls all seven fields and may run once per binding.
 */
package mobi.telvonia.demo.controllers.quiz.details;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class ControllerQuizIntro_ViewBinding implements Unbinder {

    /**
     * The controller whose fields this binding fills; null once unbind has run.
     */
    private ControllerQuizIntro target;

    public ControllerQuizIntro_ViewBinding(ControllerQuizIntro target, View view) {
        this.target = target;

        target.scrollView = Utils.findOptionalViewAsType(view, R.id.quiz_intro_scroll_view, "field 'scrollView'", ScrollView.class);
        target.title = Utils.findRequiredViewAsType(view, R.id.quiz_intro_title, "field 'title'", TextView.class);
        target.startQuizButton = Utils.findRequiredViewAsType(view, R.id.quiz_intro_start, "field 'startQuizButton'", AppCompatButton.class);
        target.photo = Utils.findRequiredViewAsType(view, R.id.quiz_intro_image, "field 'photo'", ImageView.class);
        target.quizBG = Utils.findOptionalViewAsType(view, R.id.quizLL, "field 'quizBG'", LinearLayout.class);
        target.backgroundColor = Utils.findOptionalViewAsType(view, R.id.background_color, "field 'backgroundColor'", FrameLayout.class);
        target.container = Utils.findOptionalViewAsType(view, R.id.container, "field 'container'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ControllerQuizIntro target = this.target;
        // A null target marks bindings already cleared, so a second unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so even a partly finished unbind counts as
        // done.
        this.target = null;

        target.scrollView = null;
        target.title = null;
        target.startQuizButton = null;
        target.photo = null;
        target.quizBG = null;
        target.backgroundColor = null;
        target.container = null;
    }
}
