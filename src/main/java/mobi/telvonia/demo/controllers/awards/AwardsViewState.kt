/*
 * Implements the restorable view state with no stored state: saving writes nothing, restoring
 * returns null, and apply leaves the view unchanged.
 */
package mobi.telvonia.demo.controllers.awards

import android.os.Bundle
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState

class AwardsViewState : RestorableViewState<AwardsView>
{
    override fun saveInstanceState(out: Bundle) {    }

    override fun restoreInstanceState(inState: Bundle?): RestorableViewState<AwardsView>? {    return null     }

    override fun apply(view: AwardsView?, retained: Boolean) {    }

}
