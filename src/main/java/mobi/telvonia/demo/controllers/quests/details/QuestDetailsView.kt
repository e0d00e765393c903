/*
 * Lists the display callbacks for quest details (distance, time, route length) and the hook that
 * sets up the listeners.
 */
package mobi.telvonia.demo.controllers.quests.details

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsView

public interface QuestDetailsView : BaseDetailsView {
    fun showDistance(distance: Double?)
    fun showTime(time: Double?)
    fun setupListeners()
    fun showRouteDistance(routeDistance: Double?)
}
