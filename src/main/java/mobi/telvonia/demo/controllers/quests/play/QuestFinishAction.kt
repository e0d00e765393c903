/*
 * Ends quest play on the view: it posts a completion message, shows the completed state and hides
 * the step actions.
 */
package mobi.telvonia.demo.controllers.quests.play

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

object QuestFinishAction : MvpBasePresenter.ViewAction<QuestPlayView> {
    override fun run(view: QuestPlayView) {
        view.showMessage("Udało Ci się zakończyć przygodę! Spróbuj znaleźć w aplikacji kolejnego questa!")
        view.showQuestCompleted()
        view.hideActions()
    }
}
