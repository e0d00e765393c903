/*
 * Holds no state: saving writes nothing to the Bundle, restoring returns null, and apply leaves
 * the view untouched.
 */
package mobi.telvonia.demo.controllers.garbagecollection.search

import android.os.Bundle
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState

class SearchViewState : RestorableViewState<SearchMvpView> {
    override fun saveInstanceState(out: Bundle) {
    }

    override fun restoreInstanceState(`in`: Bundle?): RestorableViewState<SearchMvpView>? {
        return null
    }

    override fun apply(view: SearchMvpView?, retained: Boolean) {
    }
}
