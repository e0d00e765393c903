/*
 * Declares the row operations that QuestListPresenter.bindViewHolder calls to fill one quest item;
 * QuestViewHolder implements them.
 */
package mobi.telvonia.demo.controllers.quests.list.view

import android.content.Context

interface QuestItemView {
    fun hideReached(position: Int)
    fun loadImage(url: String)
    fun setupDetailsClick(position: Int, context: Context)
    fun setDuration(value: String)
    fun setDistance(value: String)
    fun setTitle(value: String)
    fun setReachedProgress(reached: Int, all: Int)
}
