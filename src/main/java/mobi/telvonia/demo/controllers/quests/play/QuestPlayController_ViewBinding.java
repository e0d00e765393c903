/*
 * Connects QuestPlayController's views from the source layout: the recycler list, title and
 * direction texts, the quest word, the question card and its answer container, a map view, the
 * floating action buttons and their center container, the question button, and the word container.
 * Each lookup is required, so a missing id or wrong type stops binding with an exception. Calling
 * unbind nulls every field it set; a second call throws IllegalStateException.
 */
package mobi.telvonia.demo.controllers.quests.play;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import mobi.telvonia.malawiosna.R;

public final class QuestPlayController_ViewBinding implements Unbinder {
  private QuestPlayController target;

  public QuestPlayController_ViewBinding(QuestPlayController target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    // The direction field is filled from the view with id description.
    target.direction = Utils.findRequiredViewAsType(source, R.id.description, "field 'direction'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.word = Utils.findRequiredViewAsType(source, R.id.quest_word, "field 'word'", AppCompatTextView.class);
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'questionTitle'", TextView.class);
    // Here map_container resolves to a Google Maps MapView, not a FrameLayout as in the planner
    // bindings, because each id is looked up only in this controller's own source view.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapView'", MapView.class);
    // questionContainer is the CardView with id question_container_view, while
    // questionContainerAnswers below is the LinearLayout with id question_container, so the two
    // ids are easy to swap by mistake.
    target.questionContainer = Utils.findRequiredViewAsType(source, R.id.question_container_view, "field 'questionContainer'", CardView.class);
    // This lookup uses findRequiredView with no type check, so the field gets a plain View and any
    // view type with this id will bind.
    target.scanningApla = Utils.findRequiredView(source, R.id.scanningApla, "field 'scanningApla'");
    target.questionContainerAnswers = Utils.findRequiredViewAsType(source, R.id.question_container, "field 'questionContainerAnswers'", LinearLayout.class);
    target.helpFab = Utils.findRequiredViewAsType(source, R.id.mini_fab_help, "field 'helpFab'", FloatingActionButton.class);
    // The centering button and its LinearLayout container, centerContainer, are bound separately,
    // so code can work on either one.
    target.centerBtn = Utils.findRequiredViewAsType(source, R.id.mini_fab_center, "field 'centerBtn'", FloatingActionButton.class);
    target.maxFab = Utils.findRequiredViewAsType(source, R.id.mini_fab_max, "field 'maxFab'", FloatingActionButton.class);
    target.shareFab = Utils.findRequiredViewAsType(source, R.id.fab_share, "field 'shareFab'", FloatingActionButton.class);
    target.centerContainer = Utils.findRequiredViewAsType(source, R.id.mini_fab_container_center, "field 'centerContainer'", LinearLayout.class);
    target.questionBtn = Utils.findRequiredViewAsType(source, R.id.question_btn, "field 'questionBtn'", AppCompatButton.class);
    target.wordContainer = Utils.findRequiredViewAsType(source, R.id.word_container, "field 'wordContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    QuestPlayController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so repeated unbind calls fail on the null check above.
    this.target = null;

    target.recyclerView = null;
    target.container = null;
    target.direction = null;
    target.title = null;
    target.word = null;
    target.questionTitle = null;
    target.mapView = null;
    target.questionContainer = null;
    target.scanningApla = null;
    target.questionContainerAnswers = null;
    target.helpFab = null;
    target.centerBtn = null;
    target.maxFab = null;
    target.shareFab = null;
    target.centerContainer = null;
    target.questionBtn = null;
    // Each field set in the constructor is nulled here; a field added there needs a matching line
    // here too.
    target.wordContainer = null;
  }
}
