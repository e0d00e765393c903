/*
 * Adapts the quest play presenter to a RecyclerView. The item count comes from the presenter's
 * stepCount, and each row inflates quest_point_item into a QuestPointViewHolder that shares the
 * presenter and context. Binding hands the holder and position to the presenter's bindStepHolder.
 */
package mobi.telvonia.demo.controllers.quests.play.points

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import mobi.telvonia.demo.controllers.quests.play.QuestPlayPresenter
import mobi.telvonia.malawiosna.R

/** The RecyclerView adapter for managing quest progress */
class QuestPointAdapter(private var presenter: QuestPlayPresenter, private val context: Context) : RecyclerView.Adapter<QuestPointViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestPointViewHolder {
    // attachToRoot is false because the RecyclerView adds the row itself.
    val view = LayoutInflater.from(parent.context).inflate(R.layout.quest_point_item, parent, false)

    return QuestPointViewHolder(view, context, presenter)
  }

  override fun onBindViewHolder(holder: QuestPointViewHolder, position: Int) {
    presenter.bindStepHolder(holder, position, context)
  }

  override fun getItemCount(): Int {
    return presenter.stepCount
  }
}
