/*
 * Declares the screen operations that QuestPlayPresenter and QuestFinishAction call during play,
 * always through ifViewAttached.
 */
package mobi.telvonia.demo.controllers.quests.play

import android.content.Context
import com.hannesdorfmann.mosby3.mvp.MvpView
import mobi.telvonia.demo.controllers.quests.details.model.Answer
import mobi.telvonia.demo.controllers.quests.details.model.QuestPoint

interface QuestPlayView : MvpView {
    /**
     * Used by the presenter only to resolve string resources for step-click messages.
     */
    val context: Context

    fun showStepInfo()

    fun showDistanceWarning()

    fun setTitle(title: String)

    fun showStepDescription(description: String)

    fun hideStepButton()

    fun showChallenge(question: String)

    fun addHint(answer: Answer)

    fun showMessage(message: String)

    fun showCurrentStep(point: QuestPoint)

    fun showProgress(progress: String)

    fun showAllStepsDone()

    fun showLoading()

    fun showStepOnMap(point: QuestPoint)

    fun showQuestCompleted()

    fun hideActions()
}
