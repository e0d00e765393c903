/*
 * Connects ControllerQuiz's view fields to the views in an inflated layout and clears them again
 * on unbind. Of the thirteen fields, four are required lookups that throw when their id is missing
 * or the view has the wrong type. The other nine are optional and stay null when absent. unbind
 * nulls every field and may run only once.
 */
package mobi.telvonia.demo.controllers.quiz.details;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import mobi.telvonia.demo.views.CustomViewPager;
import mobi.telvonia.demo.views.QuizAnswersView;
import mobi.telvonia.malawiosna.R;

public class ControllerQuiz_ViewBinding implements Unbinder {
    private ControllerQuiz target;

    /**
     * Optional lookups such as customViewPager, quizAnswersView and tabLayout leave their fields
     * null when the layout lacks those ids, so the layout may omit any of them and ControllerQuiz
     * has to test them for null before use.
     */
    public ControllerQuiz_ViewBinding(ControllerQuiz target, View source) {
        this.target = target;

        target.exhibitionNumber = Utils.findRequiredViewAsType(source, R.id.exhibition_number, "field 'exhibitionNumber'", TextView.class);
        // divider is bound as a plain View without a type check.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.quiz_next, "field 'nextButton'", AppCompatButton.class);
        target.collapsingToolbarLayout = Utils.findOptionalViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.appBarLayout = Utils.findOptionalViewAsType(source, R.id.main_appbar_quiz, "field 'appBarLayout'", AppBarLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.customViewPager = Utils.findOptionalViewAsType(source, R.id.custom_viewpager, "field 'customViewPager'", CustomViewPager.class);
        target.quizAnswersView = Utils.findOptionalViewAsType(source, R.id.quizAnswersView, "field 'quizAnswersView'", QuizAnswersView.class);
        target.header = Utils.findOptionalViewAsType(source, R.id.header_container, "field 'header'", ConstraintLayout.class);
        target.container = Utils.findOptionalViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.scrollView = Utils.findOptionalViewAsType(source, R.id.content_scroll, "field 'scrollView'", ScrollView.class);
        target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        ControllerQuiz target = this.target;
        // Guards against a second unbind: the first call clears target, so a repeat throws instead
        // of touching the controller again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is dropped before the fields are nulled, so this binding no longer holds a
        // reference to the controller.
        this.target = null;

        target.exhibitionNumber = null;
        target.divider = null;
        target.nextButton = null;
        target.collapsingToolbarLayout = null;
        target.appBarLayout = null;
        target.progressBar = null;
        target.customViewPager = null;
        target.quizAnswersView = null;
        target.header = null;
        target.container = null;
        target.scrollView = null;
        target.tabLayout = null;
        target.title = null;
    }
}
