/*
 * Restorable view state for the affiliation screen that saves nothing, restores to null and
 * applies nothing, so no screen state survives recreation through it.
 */
package mobi.telvonia.demo.controllers.affiliation.model

import android.os.Bundle
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState
import mobi.telvonia.demo.controllers.affiliation.AffiliationView

class AffiliationViewState : RestorableViewState<AffiliationView?> {
    override fun saveInstanceState(out: Bundle) {

    }

    override fun restoreInstanceState(`in`: Bundle?): RestorableViewState<AffiliationView?>? {
        return null
    }

    override fun apply(view: AffiliationView?, retained: Boolean) {

    }
}
