/*
 * Keeps no state: apply does nothing, saving writes nothing and restoring returns null, so no view
 * state is brought back after recreation.
 */
package mobi.telvonia.demo.controllers.garbagecollection.details

import android.os.Bundle
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState

class GarbageRegionDetailsViewState : RestorableViewState<GarbageRegionDetailsView> {
    override fun apply(view: GarbageRegionDetailsView?, retained: Boolean) {}
    override fun saveInstanceState(out: Bundle) {}
    override fun restoreInstanceState(inState: Bundle?): RestorableViewState<GarbageRegionDetailsView>? {
        return null
    }
}
