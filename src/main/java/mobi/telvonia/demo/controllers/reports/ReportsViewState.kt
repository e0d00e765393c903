/*
 * Keeps no state for the reports screen: apply does nothing, saving writes nothing, and restoring
 * returns null.
 */
package mobi.telvonia.demo.controllers.reports

import android.os.Bundle
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState

class ReportsViewState : RestorableViewState<ReportsView> {

    override fun apply(view: ReportsView, retained: Boolean) {
    }

    override fun restoreInstanceState(bundle: Bundle?): RestorableViewState<ReportsView>? {
        return null
    }

    override fun saveInstanceState(out: Bundle) {
    }
}
