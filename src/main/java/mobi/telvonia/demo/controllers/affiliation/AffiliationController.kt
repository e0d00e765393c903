/*
 * Runs a screen where the user types a code, sends it to the presenter, and then reveals the
 * coupon that comes back: title, HTML description, image, discount and a barcode of the code.
 * onCreateView inflates the layout and binds the fields. onAttach then styles them with role
 * colors, text scales and font weights, and wires the submit button and the back title. The
 * presenter is built around a Retrofit ApiService and calls back through the AffiliationView
 * methods. showMessage, showDirection, showCode and setTitle post their work with runOnUiThread,
 * while showImage, showDiscount and showContent touch views directly, so callers must already be
 * on the main thread for those three. showContent swaps the input group for the coupon panels, and
 * showCode chains a fade-out and a fade-in that replace the reveal button with the code text and
 * barcode.
 */
package mobi.telvonia.demo.controllers.affiliation

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController
import io.supercharge.shimmerlayout.ShimmerLayout
import mobi.telvonia.demo.activities.main.MainActivity
import mobi.telvonia.demo.api.ApiService
import mobi.telvonia.demo.api.RetrofitClient
import mobi.telvonia.demo.application.ThisApplication
import mobi.telvonia.demo.controllers.affiliation.model.AffiliationViewState
import mobi.telvonia.demo.controllers.category_coupons.details.qrcode.QrCodeEncoder
import mobi.telvonia.demo.svg.SvgDrawable
import mobi.telvonia.demo.qblib.views.SVGImageView
import mobi.telvonia.demo.start_section.model.Icon
import mobi.telvonia.demo.start_section.model.config.AppConfig
import mobi.telvonia.demo.utils.ViewHelper
import mobi.telvonia.demo.utils.ViewHelper.ColorRole
import mobi.telvonia.demo.utils.ViewHelper.FontWeight
import mobi.telvonia.malawiosna.R

/**
 * The controller is its own AffiliationView, so presenter callbacks land on the overrides below.
 * Both view-state hooks are empty, so this controller replays nothing itself when Mosby restores
 * the state.
 */
class AffiliationController : MvpViewStateController<AffiliationView, AffiliationPresenter, AffiliationViewState>(), AffiliationView {


    /**
     * Every field is lateinit and filled by ButterKnife.bind in onCreateView, so reading one
     * before the view is created throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.constraintLayout) lateinit var containerText: ConstraintLayout
    @BindView(R.id.back_arrow) lateinit var backArrow: SVGImageView
    @BindView(R.id.coupon_image_view) lateinit var image: ImageView
    @BindView(R.id.coupon_text_description) lateinit var description: TextView
    @BindView(R.id.coupon_text_title) lateinit var title: TextView
    @BindView(R.id.coupon_text_discover_code) lateinit var discoverCode: AppCompatButton
    @BindView(R.id.coupon_text_discover) lateinit var discover: AppCompatButton
    @BindView(R.id.coupon_text_discount) lateinit var discountContainer: LinearLayout
    @BindView(R.id.coupon_text_discount_text) lateinit var discount: TextView
    @BindView(R.id.edit_input) lateinit var edit: EditText
    @BindView(R.id.input_btn) lateinit var btn: AppCompatButton
    @BindView(R.id.coupon_discover_views) lateinit var viewsSwitchContainer: LinearLayout
    @BindView(R.id.coupon_discover_ean_text) lateinit var eanText: TextView
    @BindView(R.id.coupon_discover_ean) lateinit var eanImage: ImageView
    @BindView(R.id.top_panel_title) lateinit var topPanelTitle: TextView
    @BindView(org.altbeacon.beacon.R.id.topPanel) lateinit var topPanel: LinearLayout
    @BindView(R.id.coupon_discover_color_container) lateinit var containerColorDiscover: LinearLayout
    @BindView(R.id.coupon_color_container) lateinit var containerColor: LinearLayout
    @BindView(R.id.coupon_color_container_text) lateinit var containerColorText: LinearLayout
    @BindView(R.id.view) lateinit var divider: View
    @BindView(R.id.text_affiliation) lateinit var textAffiliation: TextView
    @BindView(R.id.text_bottom) lateinit var bottomtext: TextView
    /**
     * This is the block that showContent hides once the coupon panels are shown.
     */
    @BindView(R.id.group) lateinit var group: Group
    @BindView(R.id.shimmer_main) lateinit var shimmerMain: ShimmerLayout
    @BindView(R.id.shimmer_text) lateinit var shimmerText: ShimmerLayout
    @BindView(R.id.scroll_view_f) lateinit var scrollView: ScrollView
    @BindView(R.id.text_affiliation_title) lateinit var affiliationTitle: TextView
    @BindView(R.id.affiliation_image) lateinit var imageAffiliation: ImageView

    /**
     * Mosby asks for the presenter here; its network calls go through a Retrofit service created
     * for the ApiService interface.
     */
    override fun createPresenter(): AffiliationPresenter {
        val apiService = RetrofitClient.createService(ApiService::class.java)
        return AffiliationPresenter(apiService)
    }

    override fun onNewViewStateInstance() {
    }

    override fun onViewStateInstanceRestored(instanceStateRetained: Boolean) {
    }

    override fun createViewState(): AffiliationViewState {
        return AffiliationViewState()
    }

    /**
     * The toast is posted to the UI thread, so the presenter may call this from a worker thread.
     * The !! throws if the controller is no longer attached to an activity.
     */
    override fun showMessage(text: String) {
        getActivity()!!.runOnUiThread(Runnable {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * Passing the activity as the Glide context ties the request to that activity's lifecycle. The
     * image cross-fades in and is center-cropped to fill the view.
     */
    override fun showImage(url: String?) {
        Glide.with(activity as Context).load(url).transition(DrawableTransitionOptions.withCrossFade()).apply(RequestOptions.centerCropTransform()).into(image)
    }

    /**
     * The text shimmer is stopped before the description arrives, and the description is then
     * parsed as HTML rather than shown as plain text.
     */
    override fun showDirection(text: String?) {
        getActivity()!!.runOnUiThread(Runnable {
            shimmerText.stopShimmerAnimation()
            description.text = Html.fromHtml(text)
        })
    }

    /**
     * This returns the hosting activity. It throws if there is none, because a null activity
     * cannot be cast to the non-null Context.
     */
    override fun getContext(): Context {
        return activity as Context
    }



    @SuppressLint("SetTextI18n")
    override fun showDiscount(type: String?, value: String?) {
        // A value of "0" shows only the type, at scale 1.9. Any other value keeps the text before
        // the first dot, so value "15.50" with type "%" splits into ["15", "50"] and shows "15 %",
        // while "20" shows "20 %".
        if(value == "0"){
            ViewHelper.applyTextSizeScale(getContext(),1.9f,discount)
            discount.text = type
        }else{

            discount.text = "${value?.split(Regex("\\."), 2)?.get(0)} $type"

        }

        // These colors match the ones onAttach gives discount, so they stay the same whichever
        // branch ran above.
        discount.setTextColor(ViewHelper.getColorForRole(getContext(), ColorRole.primaryColor))
        discount.setBackgroundColor(ViewHelper.getColorForRole(getContext(), ColorRole.alternativeColor))
    }

    /**
     * The casts assume the host is MainActivity and fail in any other activity. The drawers are
     * locked and the toolbar is hidden while the coupon is on screen.
     */
    override fun showContent() {
        viewsSwitchContainer.visibility = View.VISIBLE
        scrollView.visibility = View.VISIBLE
        topPanel.visibility = View.VISIBLE
        (activity as MainActivity).setDrawersLocked(true)
        (activity as MainActivity).setToolbarVisibility(false)
        group.visibility = View.GONE
    }

    override fun showCode(code: String?) {
        activity!!.runOnUiThread {
            // discover gets an empty listener here, so tapping it during or after the fade does
            // nothing.
            discover?.setOnClickListener { }

            discoverCode.setTextColor(ViewHelper.getColorForRole(getContext(), ColorRole.alternativeColor))
            discoverCode.setBackgroundColor(ViewHelper.getColorForRole(getContext(), ColorRole.primaryColor))
            viewsSwitchContainer.setBackgroundColor(ViewHelper.getColorForRole(getContext(), ColorRole.alternativeColor))
            // The fade-out on discover (200 ms) comes first; its end handler swaps the views and
            // only then starts the 300 ms fade-in, so the two never overlap.
            val fadeOut = AlphaAnimation(1.0f, 0.0f)
            fadeOut.duration = 200

            val fade = AlphaAnimation(0.0f, 1.0f)
            fade.duration = 300
            fade.setAnimationListener(object:Animation.AnimationListener{
                override fun onAnimationStart(animation: Animation) {
                    // containerColorDiscover becomes visible when the fade-in starts, so it
                    // appears from alpha 0 instead of popping in.
                    containerColorDiscover.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {

                }

                override fun onAnimationRepeat(animation: Animation) {
                }

            })
            fadeOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    discover.visibility = View.GONE
                    eanText.visibility = View.VISIBLE
                    eanImage.visibility = View.VISIBLE
                    containerColorDiscover.startAnimation(fade)
                    discoverCode.text = code
                    try {
                        // Only the code length picks the format. 8 characters give EAN_8 and 13
                        // give EAN_13, both drawn at 800x120 px. A null code or any other length
                        // leaves eanImage without a new bitmap, though the code text is still
                        // shown.
                        if(code?.length == 8)
                            eanImage.setImageBitmap(
                                    QrCodeEncoder.encode(
                                            code, BarcodeFormat.EAN_8, 800, 120,
                                            ViewHelper.getColorForRole(getContext(), ColorRole.alternativeColor),
                                            ViewHelper.getColorForRole(getContext(), ColorRole.primaryColor)
                                    ))
                        if(code?.length == 13)
                            eanImage.setImageBitmap(
                                    QrCodeEncoder.encode(
                                            code, BarcodeFormat.EAN_13, 800, 120,
                                            ViewHelper.getColorForRole(getContext(), ColorRole.alternativeColor),
                                            ViewHelper.getColorForRole(getContext(), ColorRole.primaryColor)
                                    ))

                    } catch (e: WriterException) {
                    }

                    eanText.setTextColor(ViewHelper.getColorForRole(getContext(), ColorRole.primaryColor))

                    eanText.text = code
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationStart(animation: Animation) {
                }
            })
            // Starting the fade-out drives the whole sequence; every view change in this method
            // happens in the animation callbacks.
            discover.startAnimation(fadeOut)
        }
    }

    /**
     * This runs on every attach, so the styling, the icon tint and both click listeners are
     * applied again each time the view is shown.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)

        ViewHelper.applyPrimaryTextColor(applicationContext,edit,btn)
        ViewHelper.applyTextSizeScale(applicationContext,1.1f,btn)
        ViewHelper.applyTextSizeScale(applicationContext,1.3f,edit)

        ViewHelper.applyFontWeight(FontWeight.light,
                textAffiliation,
                bottomtext
        )


        // appInfo supplies the module list and the basic color used to tint the module icon below.
        val appInfo = ThisApplication.getSettings().appInfo


        ViewHelper.applyTextSizeScale(getContext(), 1.4f, title)
        ViewHelper.applyTextSizeScale(getContext(), 2.6f, discount)
        ViewHelper.applyTextSizeScale(getContext(), 1f, textAffiliation)
        ViewHelper.applyTextSizeScale(getContext(), 2.2f, affiliationTitle)
        ViewHelper.applyTextSizeScale(getContext(), 0.9f, bottomtext)
        ViewHelper.applyTextSizeScale(getContext(), 1.7f, discoverCode, eanText)
        // Bold is applied to the code, discount and input views together, before the regular and
        // light weights that follow.
        ViewHelper.applyFontWeight(FontWeight.bold, discount, title, eanText, discoverCode, eanText, discover,affiliationTitle,edit,btn)
        ViewHelper.applyPrimaryTextColor(getContext(), title, description, discount, topPanelTitle,btn,textAffiliation,affiliationTitle)
        ViewHelper.applyFontWeight(FontWeight.regular, topPanelTitle)
        ViewHelper.applyFontWeight(FontWeight.light, description)
        discover.setTextColor(ViewHelper.getColorForRole(getContext(), ColorRole.primaryColor))
        discover.setBackgroundColor(ViewHelper.getColorForRole(getContext(), ColorRole.alternativeColor))
        containerColor.setBackgroundColor(ViewHelper.getColorForRole(getContext(), ColorRole.kolor2))
        containerColorText.setBackgroundColor(ViewHelper.getColorForRole(getContext(), ColorRole.kolor2))
        discount.setTextColor(ViewHelper.getColorForRole(getContext(), ColorRole.primaryColor))
        discount.setBackgroundColor(ViewHelper.getColorForRole(getContext(), ColorRole.alternativeColor))
        discountContainer.setBackgroundColor(ViewHelper.getColorForRole(getContext(), ColorRole.alternativeColor))
        containerText.setBackgroundColor(ViewHelper.getColorForRole(getContext(), ColorRole.alternativeColor))
        edit.setTextColor(ViewHelper.getColorForRole(getContext(), ColorRole.alternativeColor))
        edit.setHintTextColor(ViewHelper.getColorForRole(getContext(), ColorRole.alternativeColor))
        bottomtext.setTextColor(ViewHelper.getColorForRole(getContext(), ColorRole.alternativeColor))
        btn.setTextColor(ViewHelper.getColorForRole(getContext(), ColorRole.primaryColor))
        topPanelTitle.setTextColor(ViewHelper.getColorForRole(getContext(), ColorRole.primaryColor))
        btn.setBackgroundColor(ViewHelper.getColorForRole(getContext(), ColorRole.alternativeColor))
        // The note is fixed text, parsed as HTML so that its line break and bold span are
        // rendered.
        bottomtext.text = Html.fromHtml("Pami\u0119taj, kod mo\u017Cesz wykorzysta\u0107 tylko raz!<br>Rabat jest aktywny <b>7 dni</b> " +
                "od wpisania kodu polecaj\u0105cego")


        divider.setBackgroundColor(ViewHelper.getColorForRole(getContext(), ColorRole.primaryColor))

        // Only the module with the id below changes this screen; every other module is skipped. If
        // its SVG file is missing, imageAffiliation keeps its layout image.
        for (module in appInfo.modules) {
            when (module.idModule) {

                // affiliation module: tint its icon with the app's basic color
                16 -> {
                    val f = AppConfig.getSvgFile(module.name)
                    if (f != null) {

                        val svgDrawable = SvgDrawable(f.absolutePath)
                        // The !! throws if the SVG cannot be turned into a drawable.
                        val drawable = svgDrawable.getDrawable(getContext())!!
                        // SRC_IN keeps the icon's shape and alpha but replaces its colors with the
                        // app's basic color.
                        drawable.setColorFilter(appInfo.basicColorInt, PorterDuff.Mode.SRC_IN)

                        imageAffiliation.setImageDrawable(drawable)

                    }


                }
            }
        }



        ViewHelper.applyImageBackground(applicationContext,backArrow, AppConfig.getIconFile(Icon.i_arrow_left))
        // Tapping the top panel title acts as a back press on the hosting activity.
        topPanelTitle.setOnClickListener (object: View.OnClickListener{
            override fun onClick(p0: View?) {
                activity!!.onBackPressed()
            }

        })

        btn.setOnClickListener (object: View.OnClickListener{
            override fun onClick(p0: View?) {
                // The only check is for empty text, with no trimming, so input of "  " is still
                // sent to fetchAffiliation. An empty field shows a toast instead.
                if(edit.text != null && edit.text.toString() != "")
                    presenter.fetchAffiliation(edit.text.toString())
                else
                    showMessage("Uzupe\u0142nij pole!")
            }
        })
    }

    /**
     * attachToRoot is false because Conductor adds the returned view itself. Binding happens here,
     * before onAttach reads any field.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        var view = inflater.inflate(R.layout.fragment_affiliation, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    /**
     * The title is posted to the UI thread, like the other presenter callbacks that wrap their
     * work in runOnUiThread.
     */
    @SuppressLint("SetTextI18n")
    override fun setTitle(text: String?) {
        getActivity()!!.runOnUiThread(Runnable {
            title.text = text
        })
    }
}
