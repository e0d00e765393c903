/*
 * Callbacks AwardsPresenter uses to show the sum, open an order screen for a code, show a message
 * and reach a context.
 */
package mobi.telvonia.demo.controllers.awards

import android.content.Context
import com.hannesdorfmann.mosby3.mvp.MvpView
import mobi.telvonia.demo.controllers.awards.models.AwardsOrder
import mobi.telvonia.demo.controllers.awards.models.AwardsSum

interface AwardsView : MvpView {
    fun showAwardsSum(awardsSum: AwardsSum)
    fun openOrder(awardsOrder: AwardsOrder, code: String)
    fun showMessage(text: String)
    fun getContext(): Context
}
