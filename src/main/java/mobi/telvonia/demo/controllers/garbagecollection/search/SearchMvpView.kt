/*
 * Calls the presenter makes on the view: show a toast message, supply a Context, and render region
 * results.
 */
package mobi.telvonia.demo.controllers.garbagecollection.search

import android.content.Context
import com.hannesdorfmann.mosby3.mvp.MvpView
import mobi.telvonia.demo.controllers.garbagecollection.model.GarbageSearchItem

interface SearchMvpView : MvpView {
    fun showMessage(message: String)
    fun getContext(): Context
    fun showRegions(regions: List<GarbageSearchItem>)
}
