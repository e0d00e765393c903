/*
 * Connects the quest list to a RecyclerView by leaving the item count and the filling of each row
 * to QuestListPresenter, so the adapter holds no data of its own. Each new holder gets the same
 * presenter and context.
 */
package mobi.telvonia.demo.controllers.quests.list.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mobi.telvonia.demo.controllers.quests.list.QuestListPresenter
import mobi.telvonia.malawiosna.R

class QuestListAdapter constructor(private var articleListPresenter: QuestListPresenter, private val context: Context)
    : RecyclerView.Adapter<QuestViewHolder>() {

    override fun onBindViewHolder(holder: QuestViewHolder, position: Int) {
        articleListPresenter.bindViewHolder(holder,position,context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val view: View = LayoutInflater.from(parent.getContext()).inflate(R.layout.quest_item, parent, false)
        return QuestViewHolder(view, context, articleListPresenter)
    }

    override fun getItemCount(): Int {
        return articleListPresenter.getQuestCount()
    }
}
