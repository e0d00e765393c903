/*
 * Binds the quest details view and the Quest type to the generic details view state.
 */
package mobi.telvonia.demo.controllers.quests.details.model

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsViewState
import mobi.telvonia.demo.controllers.quests.details.QuestDetailsView

class QuestDetailsTypeHolder(
    type: Class<Quest>
): BaseDetailsViewState<QuestDetailsView, Quest>(type)
