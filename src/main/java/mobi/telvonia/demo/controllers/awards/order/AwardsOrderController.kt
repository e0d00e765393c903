/*
 * Shows one award order on the reused coupon detail layout: its image, title and description, plus
 * its code as text and as an EAN-13 barcode. newInstance returns a controller that holds the order
 * and code in plain fields. onCreateView inflates the layout and binds the views, then onAttach
 * fills them and styles them with colors from the app settings.
 */
package mobi.telvonia.demo.controllers.awards.order

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController

import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat

import mobi.telvonia.demo.application.ThisApplication
import mobi.telvonia.demo.controllers.awards.models.AwardsOrder
import mobi.telvonia.demo.controllers.category_coupons.details.qrcode.QrCodeEncoder
import mobi.telvonia.demo.utils.ViewHelper
import mobi.telvonia.demo.utils.ViewHelper.ColorRole
import mobi.telvonia.demo.utils.ViewHelper.FontWeight
import mobi.telvonia.malawiosna.R

class AwardsOrderController : MvpViewStateController<AwardsOrderView, AwardsOrderPresenter, AwardsOrderViewState>(), AwardsOrderView {

    @BindView(R.id.coupon_text_title)
    lateinit var orderTitle: TextView
    @BindView(R.id.coupon_text_description)
    lateinit var orderDesc: TextView
    @BindView(R.id.coupon_image_view)
    lateinit var orderImage: ImageView
    @BindView(R.id.coupon_discover_ean)
    lateinit var barcodeImage: ImageView
    @BindView(R.id.coupon_discover_color_container)
    lateinit var barcodeContainer: LinearLayout
    @BindView(R.id.coupon_color_container)
    lateinit var couponContainer: LinearLayout
    @BindView(R.id.coupon_color_container_text)
    lateinit var descContainer: LinearLayout
    @BindView(R.id.coupon_discover_ean_text)
    lateinit var barcodeText: TextView
    @BindView(R.id.top_panel_title)
    lateinit var topPanelTitle: TextView
    @BindView(R.id.coupon_text_discount)
    lateinit var couponTextDiscount: LinearLayout
    @BindView(R.id.coupon_text_expired)
    lateinit var dateTextView: TextView
    /**
     * Printed under the barcode and encoded into it; it stays empty unless set through
     * newInstance.
     */
    private var couponCode = ""
    /**
     * When null, onAttach skips the image, title, description and barcode but still applies colors
     * and visibility.
     */
    private var order: AwardsOrder? = null

    override fun createPresenter(): AwardsOrderPresenter {
        return AwardsOrderPresenter()
    }

    override fun createViewState(): AwardsOrderViewState {
        return AwardsOrderViewState()
    }

    /**
     * Called on an existing controller, it returns a new one with order and code set; the
     * receiver's own fields stay unchanged.
     */
    fun newInstance(order: AwardsOrder, code: String): AwardsOrderController {
        val fragment = AwardsOrderController()
        fragment.order = order
        fragment.couponCode = code
        return fragment
    }

    /**
     * Only called from onAttach, while the activity is set; the cast to a non-null Context would
     * throw if activity were null.
     */
    fun getContext(): Context {
        return (activity as Context)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        order?.let {
            Glide.with(view).load(it.img).into(orderImage)
            orderTitle.text = it.title
            orderDesc.text = it.description
            barcodeText.text = couponCode
            // EAN-13 carries only digits, 12 or 13 of them, so couponCode must take that form; the
            // bitmap is 800 by 120 pixels, drawn with the alternative and primary role colors.
            barcodeImage.setImageBitmap(QrCodeEncoder.encode(couponCode, BarcodeFormat.EAN_13, 800, 120, ViewHelper.getColorForRole(getContext(), ColorRole.alternativeColor), ViewHelper.getColorForRole(getContext(), ColorRole.primaryColor)))
        }
        // Colors come from the app config rather than the order, so this styling runs even when
        // order is null.
        val userPreferences = ThisApplication.getSettings()
        val appConfig = userPreferences.appInfo
        // Украшалки
        ViewHelper.applyFontWeight(FontWeight.bold, orderTitle, barcodeText)
        ViewHelper.applyFontWeight(FontWeight.regular)
        ViewHelper.applyFontWeight(FontWeight.light, orderDesc)
        orderTitle.setTextColor(appConfig.getBasicColorInt())
        orderDesc.setTextColor(appConfig.getBasicColorInt())
        barcodeText.setTextColor(appConfig.getBasicColorInt())
        barcodeContainer.setBackgroundColor(appConfig.getAlternativeColorInt())
        descContainer.setBackgroundColor(appConfig.getColor2Int())
        couponContainer.setBackgroundColor(appConfig.getColor2Int())
        // The coupon detail layout is reused here, so its top title, discount block and date are
        // hidden for an order, while the barcode, its text and their container are forced visible.
        topPanelTitle.setVisibility(View.GONE)
        barcodeContainer.setVisibility(View.VISIBLE)
        barcodeImage.setVisibility(View.VISIBLE)
        barcodeText.setVisibility(View.VISIBLE)
        couponTextDiscount.setVisibility(View.GONE)
        dateTextView.setVisibility(View.GONE)
        // Enlarges the title by a factor of 1.4 here, and the code text by 1.7 on the next line.
        ViewHelper.applyTextSizeScale(getContext(), 1.4f, orderTitle)
        ViewHelper.applyTextSizeScale(getContext(), 1.7f, barcodeText)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // attachToRoot is false because Conductor adds the returned view itself; ButterKnife then
        // fills the lateinit fields that onAttach reads.
        val view = inflater.inflate(R.layout.fragment_coupon_detail, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    /**
     * Both hooks are empty because rendering happens in onAttach from the fields, not from the
     * view state.
     */
    override fun onNewViewStateInstance() {

    }

    override fun onViewStateInstanceRestored(restored: Boolean) {

    }
}
