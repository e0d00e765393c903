/*
 * Mosby restorable view state for the quest play screen that keeps nothing: apply and save do
 * nothing, and restore returns null.
 */
package mobi.telvonia.demo.controllers.quests.play.box

import android.os.Bundle

import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState

import mobi.telvonia.demo.controllers.quests.play.QuestPlayView

class QuestPlayViewState : RestorableViewState<QuestPlayView> {

  override fun apply(view: QuestPlayView?, retained: Boolean) {
  }

  override fun restoreInstanceState(bundle: Bundle?): RestorableViewState<QuestPlayView>? {
    return null
  }

  override fun saveInstanceState(out: Bundle) {
  }
}
