/*
 * QuizzesHolder_ViewBinding connects QuizzesHolder's annotated fields to the views in a row layout
 * by id, and later clears them. The constructor looks up each required view in the source view and
 * assigns it to the holder. unbind sets all those fields to null and drops the holder reference,
 * so the binding can be released only once.
 */
package mobi.telvonia.demo.controllers.quiz.list.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class QuizzesHolder_ViewBinding implements Unbinder {
    private QuizzesHolder target;

    public QuizzesHolder_ViewBinding(QuizzesHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing from the
        // layout or the view has another type, so a layout change must keep these ids and types.
        target.photo = Utils.findRequiredViewAsType(source, R.id.quiz_image, "field 'photo'", ImageView.class);
        target.nearBtn = Utils.findRequiredViewAsType(source, R.id.quiz_near_button, "field 'nearBtn'", ImageView.class);

        target.locationBtn = Utils.findRequiredViewAsType(source, R.id.quiz_location_button, "field 'locationBtn'", ImageView.class);
        target.titleQuiz = Utils.findRequiredViewAsType(source, R.id.quiz_title, "field 'titleQuiz'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.quiz_container, "field 'container'", ConstraintLayout.class);
        target.nearDistance = Utils.findRequiredViewAsType(source, R.id.quiz_text_near, "field 'nearDistance'", TextView.class);
        // shadow is declared as a plain View, so it needs no type cast.
        target.shadow = Utils.findRequiredView(source, R.id.quiz_shadow, "field 'shadow'");
        target.goTo = Utils.findRequiredViewAsType(source, R.id.quiz_go_to, "field 'goTo'", ImageView.class);
    }

    @Override
    public void unbind() {
        QuizzesHolder target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these fields null, QuizzesHolder's image load skips its work because it checks
        // photo for null.
        target.photo = null;
        target.nearBtn = null;
        target.locationBtn = null;
        target.titleQuiz = null;
        target.container = null;
        target.nearDistance = null;
        target.shadow = null;
        target.goTo = null;

    }
}
