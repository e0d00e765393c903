/*
 * Declares what a garbage-collection screen offers its MVP presenter: a context, display of
 * subscribed ids, regions and messages, and a hook for a removed subscription.
 */
package mobi.telvonia.demo.controllers.garbagecollection

import android.content.Context
import com.hannesdorfmann.mosby3.mvp.MvpView
import mobi.telvonia.demo.controllers.garbagecollection.model.GarbageSearchItem

interface GarbageCollectionView : MvpView {

    fun getContext(): Context

    fun showSubscriptions(subscriptions: List<Int>)

    fun showRegions(regions: List<GarbageSearchItem>)

    fun showMessage(text: String)

    fun onSubscriptionRemoved(interstId: Int)
}
