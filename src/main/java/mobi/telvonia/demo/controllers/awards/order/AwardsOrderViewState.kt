/*
 * Restorable view state that writes nothing to the Bundle and returns null on restore, so no
 * screen state is carried through it.
 */
package mobi.telvonia.demo.controllers.awards.order

import android.os.Bundle

import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState

class AwardsOrderViewState : RestorableViewState<AwardsOrderView> {
    override fun saveInstanceState(out: Bundle) {

    }

    override fun restoreInstanceState(inState: Bundle?): RestorableViewState<AwardsOrderView>? {
        return null
    }

    override fun apply(view: AwardsOrderView, retained: Boolean) {

    }
}
