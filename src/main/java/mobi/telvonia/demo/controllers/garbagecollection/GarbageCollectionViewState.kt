/*
 * A restorable view state that keeps nothing: apply leaves the view unchanged, saving writes
 * nothing to the Bundle, and restoring returns null.
 */
package mobi.telvonia.demo.controllers.garbagecollection

import android.os.Bundle
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState

class GarbageCollectionViewState : RestorableViewState<GarbageCollectionView> {

    override fun apply(view: GarbageCollectionView?, retained: Boolean) {
    }

    override fun saveInstanceState(out: Bundle) {

    }

    override fun restoreInstanceState(`in`: Bundle?): RestorableViewState<GarbageCollectionView>? {
        return null
    }
}
