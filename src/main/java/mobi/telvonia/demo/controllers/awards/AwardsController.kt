/*
 * Conductor controller for the awards screen that themes itself, asks its presenter for the
 * current awards sum and lets the user submit a code. onCreateView binds the views. onAttach
 * applies colors, fonts and the module icon, wires the button and triggers fetchAwardsSum. The
 * presenter calls back into showAwardsSum, which either fills the code field or blocks the screen
 * with a dialog. It also calls openOrder, which navigates to AwardsOrderController with the order
 * and code.
 */
package mobi.telvonia.demo.controllers.awards

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController
import mobi.telvonia.demo.activities.main.MainActivity
import mobi.telvonia.demo.api.ApiService
import mobi.telvonia.demo.api.RetrofitClient
import mobi.telvonia.demo.application.ThisApplication
import mobi.telvonia.demo.bus.ControllerParams
import mobi.telvonia.demo.controllers.awards.models.AwardsOrder
import mobi.telvonia.demo.controllers.awards.models.AwardsSum
import mobi.telvonia.demo.controllers.awards.order.AwardsOrderController
import mobi.telvonia.demo.svg.SvgDrawable
import mobi.telvonia.demo.start_section.model.config.AppConfig
import mobi.telvonia.demo.utils.ViewHelper
import mobi.telvonia.malawiosna.R

class AwardsController :
    MvpViewStateController<AwardsView, AwardsPresenter, AwardsViewState?>(), AwardsView {
    @BindView(R.id.constraintLayout)
    lateinit var moduleContainer: ConstraintLayout

    @BindView(R.id.module_image)
    lateinit var moduleImage: ImageView

    @BindView(R.id.edit_input)
    lateinit var editText: EditText

    @BindView(R.id.view)
    lateinit var separator: View

    @BindView(R.id.text_bottom)
    lateinit var infoLabel: TextView

    @BindView(R.id.module_description_text)
    lateinit var moduleDescription: TextView

    @BindView(R.id.input_btn)
    lateinit var button: AppCompatButton
    /**
     * Keeps the dialog currently shown so a later showExitDialog call can dismiss it before
     * building a new one.
     */
    private var dialog: AlertDialog? = null

    override fun showAwardsSum(awardsSum: AwardsSum) {
        // Below 60 the screen is blocked: progress 59 opens the exit dialog, while 60 or more puts
        // awardsSum.code into the input field.
        if (awardsSum.progress < 60) {
            showExitDialog()
        } else editText.setText(awardsSum.code)
    }

    /**
     * The cast requires the hosting activity to be a MainActivity, as the exit button in
     * showExitDialog does too.
     */
    override fun openOrder(awardsOrder: AwardsOrder, code: String) {
        (activity as MainActivity).navigateTo(
            ControllerParams(
                AwardsOrderController().newInstance(awardsOrder, code),
                AwardsOrderController::class.java.simpleName,
                false
            )
        )
    }

    override fun createPresenter(): AwardsPresenter {
        return AwardsPresenter(api = RetrofitClient.createService(ApiService::class.java))
    }

    override fun createViewState(): AwardsViewState {
        return AwardsViewState()
    }

    override fun onNewViewStateInstance() {}

    fun showExitDialog() {
        // Dismisses any dialog from an earlier call so repeated low-progress results do not stack
        // dialogs.
        dialog?.dismiss()
        val promptView = LayoutInflater.from(getContext())
            .inflate(R.layout.awards_dialog, null)
        val dialog: AlertDialog = AlertDialog.Builder(getContext()).create()
        this.dialog = dialog
        // The !! assertions throw at once if awards_dialog lacks any of these three ids.
        val exitNo = promptView.findViewById<TextView>(R.id.exit_no)!!
        val exitText = promptView.findViewById<TextView>(R.id.exit_text)!!
        val alertTitle = promptView.findViewById<TextView>(R.id.alert_title)!!
        exitNo.setBackgroundColor(
            ViewHelper.getColorForRole(
                getContext(),
                ViewHelper.ColorRole.kolor2
            )
        )
        exitNo.setTextColor(
            ViewHelper.getColorForRole(
                getContext(),
                ViewHelper.ColorRole.alternativeColor
            )
        )
        exitText.setTextColor(
            ViewHelper.getColorForRole(
                getContext(),
                ViewHelper.ColorRole.primaryColor
            )
        )
        alertTitle.setTextColor(
            ViewHelper.getColorForRole(
                getContext(),
                ViewHelper.ColorRole.primaryColor
            )
        )
        // The only way out of the dialog: it pops the current controller off the router, so a user
        // below the threshold leaves the screen rather than using it.
        exitNo.setOnClickListener {
            (activity as MainActivity).router.popCurrentController()
            dialog.dismiss()
        }
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, exitNo, exitText)
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, alertTitle)
        promptView.setBackgroundColor(
            ViewHelper.getColorForRole(
                getContext(),
                ViewHelper.ColorRole.alternativeColor
            )
        )
        dialog.setView(promptView)
        // Not cancelable, so back or an outside tap cannot dismiss it; only exitNo closes it.
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun showMessage(text: String) {
        Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show()
    }

    override fun getContext(): Context {
        // Valid only while attached to an activity; every theme lookup, inflation and Toast here
        // depends on it.
        return activity as Context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): View {
        val view: View = inflater.inflate(
            R.layout.fragment_awards, container, false
        )
        // Binding here fills the @BindView fields before onAttach touches them.
        ButterKnife.bind(this, view)
        return view
    }

    /**
     * Runs on every attach, so styling, listener wiring and fetchAwardsSum repeat each time the
     * view is attached.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.kolor2)
        val alternativeColor =
            ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.alternativeColor)
        val primaryColor = ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.primaryColor)
        ViewHelper.applyFontWeight(
            ViewHelper.FontWeight.bold,
            button, editText
        )
        ViewHelper.applyFontWeight(
            ViewHelper.FontWeight.regular,
            moduleDescription, infoLabel
        )
        // Alternative color backs the page and colors the text sitting on primary areas, while
        // primary backs the header and button and colors infoLabel.
        moduleContainer.setBackgroundColor(primaryColor)
        moduleDescription.setTextColor(alternativeColor)
        infoLabel.setTextColor(primaryColor)
        view.setBackgroundColor(alternativeColor)
        button.setBackgroundColor(primaryColor)
        button.setTextColor(alternativeColor)
        val settings = ThisApplication.getSettings()
        val appInfo = settings.appInfo
        // Tint the icon of the awards module (module id 20)
        for (module in appInfo.modules) {
            // The loop does not stop at a match, so if several modules carry id 20, the last one
            // with an SVG file sets the icon; a missing file leaves the image unchanged.
            if (module.idModule != null && module.idModule == 20) {
                val file = AppConfig.getSvgFile(module.name)
                if (file != null) {
                    val drawable =
                        SvgDrawable(file.absolutePath).getDrawable(getContext())!!
                    // SRC_IN recolors every opaque pixel of the SVG to the app's alternative
                    // color, keeping only its shape.
                    drawable.setColorFilter(appInfo.alternativeColorInt, PorterDuff.Mode.SRC_IN)
                    moduleImage.setImageDrawable(drawable)
                }
            }
        }
        // Submits whatever is in the input field, which showAwardsSum may already have prefilled
        // with the code.
        button.setOnClickListener {
            presenter.fetchAwardsOrder(
                editText.text.toString()
            )
        }
        presenter.fetchAwardsSum()
    }

    override fun onViewStateInstanceRestored(restoredFromSavedState: Boolean) {}
}
