/*
 * Contract the presenter uses to reach the controller: a context for the session lookup, delivery
 * of the loaded items, and error text.
 */
package mobi.telvonia.demo.controllers.garbagecollection.details

import android.content.Context
import com.hannesdorfmann.mosby3.mvp.MvpView
import mobi.telvonia.demo.controllers.garbagecollection.model.GarbageCallendarItem as GarbageCalendarItem

interface GarbageRegionDetailsView:MvpView {

    fun getContext(): Context?

    fun showDetails(details: List<GarbageCalendarItem>)

    fun showError(text: String)
}
