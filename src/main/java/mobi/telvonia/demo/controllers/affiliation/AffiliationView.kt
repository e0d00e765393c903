/*
 * Declares the callbacks AffiliationPresenter drives: a generic message, a context for resources
 * and the session, and one setter per Affiliation field.
 */
package mobi.telvonia.demo.controllers.affiliation

import android.content.Context
import com.hannesdorfmann.mosby3.mvp.MvpView

interface AffiliationView : MvpView {
    fun showMessage(message: String)
    fun showImage(image: String?)
    fun showDirection(direction: String?)
    fun getContext(): Context
    fun showDiscount(discountType: String?, discount: String?)
    fun showCode(code: String?)
    fun setTitle(title: String?)
    fun showContent()
}
