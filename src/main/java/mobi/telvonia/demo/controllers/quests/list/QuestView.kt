/*
 * Declares the calls a quest list presenter can make on its screen, covering the list, progress
 * and refresh.
 */
package mobi.telvonia.demo.controllers.quests.list

import android.content.Context
import com.hannesdorfmann.mosby3.mvp.MvpView

interface QuestView : MvpView {

    fun showMessage(text: String)
    fun showQuests()
    fun showEmptyState()
    fun hideProgress()
    fun showProgress()
    fun hideRefresh()
    fun getContext(): Context?
}
