/*
 * Runs a Mosby view-state controller. Both a new and a restored view state ask the presenter for
 * categories, which arrive in showItems. submit checks the form and calls submitReport, and the
 * presenter answers through showSubmission and then through showImageSubmission once per photo,
 * with setLoading and showError around those calls. The photo list, the upload counter and the
 * submission id are shared by these callbacks and drive the upload chain.
 */
package mobi.telvonia.demo.controllers.reports

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.LocationServices
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController
import mobi.telvonia.demo.api.ApiService
import mobi.telvonia.demo.api.RetrofitClient
import mobi.telvonia.demo.api.UploadReportImage
import mobi.telvonia.demo.controllers.reports.models.ReportCategory
import mobi.telvonia.demo.controllers.reports.models.ReportSubmission
import mobi.telvonia.demo.utils.ViewHelper
import mobi.telvonia.demo.utils.ViewHelper.ColorRole
import mobi.telvonia.demo.utils.ViewHelper.FontWeight
import mobi.telvonia.malawiosna.R

/**
 * Report form (module 18): a category from the server, the reporter's details, a description,
 * the last known location and any number of photos. The report is created first; its photos are
 * then uploaded one after another against the id the server returned, and the screen closes once
 * all are sent.
 */
class ReportsFragment : MvpViewStateController<ReportsView, ReportsPresenter, ReportsViewState>(), ReportsView {

    /**
     * Decoded photos, in the order they were added. Uploads go out in this same order, and a
     * removal shifts later positions down.
     */
    private val images = ArrayList<Bitmap>()
    /**
     * Same order as the spinner entries, so a spinner position is also an index into this list.
     */
    private var categories: List<ReportCategory> = emptyList()
    /**
     * Null until the provider reports a position, and it stays null if the provider reports none.
     */
    private var lastLocation: Location? = null
    /** Photos of the current submission still waiting for their upload reply. */
    private var uploadsLeft = 0
    /**
     * Taken from the server's reply and passed with every photo upload.
     */
    private var submissionId = ""

    private lateinit var categorySpinner: Spinner
    private lateinit var nameEdit: EditText
    private lateinit var surnameEdit: EditText
    private lateinit var phoneEdit: EditText
    private lateinit var emailEdit: EditText
    private lateinit var descriptionEdit: EditText
    private lateinit var imagesAdapter: ReportImagesAdapter
    private lateinit var addImageButton: AppCompatButton
    private lateinit var submitButton: AppCompatButton
    private lateinit var progressBar: ProgressBar

    override fun createPresenter(): ReportsPresenter {
        // Each presenter gets its own API service from the Retrofit client.
        return ReportsPresenter(RetrofitClient.createService(ApiService::class.java))
    }

    override fun createViewState(): ReportsViewState {
        return ReportsViewState()
    }

    override fun onNewViewStateInstance() {
        presenter.loadReports()
    }

    /**
     * The view state keeps nothing, so a recreated view asks for the categories again.
     */
    override fun onViewStateInstanceRestored(instanceStateRetained: Boolean) {
        presenter.loadReports()
    }

    override fun getContext(): Context {
        // Valid only while attached, because a null activity makes the cast throw.
        return activity as Context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.fragment_reports, container, false)
        // Each !! throws at once if the layout lacks that id, instead of failing later inside a
        // listener.
        categorySpinner = view.findViewById<Spinner>(R.id.report_category)!!
        nameEdit = view.findViewById<EditText>(R.id.report_name)!!
        surnameEdit = view.findViewById<EditText>(R.id.report_surname)!!
        phoneEdit = view.findViewById<EditText>(R.id.report_phone)!!
        emailEdit = view.findViewById<EditText>(R.id.report_email)!!
        descriptionEdit = view.findViewById<EditText>(R.id.report_description)!!
        addImageButton = view.findViewById<AppCompatButton>(R.id.report_add_image)!!
        submitButton = view.findViewById<AppCompatButton>(R.id.report_submit)!!
        progressBar = view.findViewById<ProgressBar>(R.id.report_progress)!!

        // Every removal rebinds all cells, so each close button keeps the position of its own photo.
        imagesAdapter = ReportImagesAdapter(images) { position ->
            images.removeAt(position)
            imagesAdapter.notifyDataSetChanged()
        }
        view.findViewById<RecyclerView>(R.id.report_images)!!.apply {
            // Shows two photos per row.
            layoutManager = GridLayoutManager(activity, 2)
            adapter = imagesAdapter
        }
        styleViews(view)
        return view
    }

    private fun styleViews(view: View) {
        val primaryColor = ViewHelper.getColorForRole(getContext(), ColorRole.primaryColor)
        val alternativeColor = ViewHelper.getColorForRole(getContext(), ColorRole.alternativeColor)
        val title = view.findViewById<TextView>(R.id.report_title)!!
        title.setTextColor(primaryColor)
        ViewHelper.applyFontWeight(FontWeight.bold, title, addImageButton, submitButton)
        ViewHelper.applyFontWeight(FontWeight.regular, nameEdit, surnameEdit, phoneEdit, emailEdit, descriptionEdit)
        submitButton.setBackgroundColor(primaryColor)
        submitButton.setTextColor(alternativeColor)
        addImageButton.setBackgroundColor(alternativeColor)
        addImageButton.setTextColor(primaryColor)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // The listeners are set again on each attach, replacing the previous ones.
        addImageButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            // The chosen picture comes back in onActivityResult under this request code.
            startActivityForResult(intent, REQUEST_IMAGE)
        }
        submitButton.setOnClickListener { submit() }
        // The report carries the last known position when location may be read; otherwise the
        // coordinates are sent empty.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            // Asynchronous, so a submit made before the answer arrives sends no position.
            LocationServices.getFusedLocationProviderClient(activity as Activity).lastLocation
                .addOnSuccessListener { location -> lastLocation = location }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, other request codes and results without a URI are ignored.
        val uri = data?.data
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK && uri != null) {
            // use closes the stream even if decoding throws; content that is not an image decodes
            // to null and adds nothing.
            val bitmap = getContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            if (bitmap != null) {
                images.add(bitmap)
                // The new photo is the last item, so only that cell is inserted.
                imagesAdapter.notifyItemInserted(images.size - 1)
            }
        }
    }

    /**
     * Every field is required and the phone must be a number, because the presenter sends it as
     * one; a refused form sends nothing.
     */
    private fun submit() {
        // getOrNull turns "no selection" (position -1) or an empty category list into null, which
        // the check below refuses.
        val category = categories.getOrNull(categorySpinner.selectedItemPosition)
        val name = nameEdit.text.toString().trim()
        val surname = surnameEdit.text.toString().trim()
        val phone = phoneEdit.text.toString().trim()
        val email = emailEdit.text.toString().trim()
        val description = descriptionEdit.text.toString().trim()
        // Values are trimmed first, so a field holding only spaces counts as empty.
        if (category == null || listOf(name, surname, phone, email, description).any { it.isEmpty() }) {
            showError(getContext().getString(R.string.reports_fill_all))
            return
        }
        // toLongOrNull refuses spaces, inner dashes and numbers too long for a Long: "600-700-800"
        // fails, while "600700800" passes.
        if (phone.toLongOrNull() == null) {
            showError(getContext().getString(R.string.reports_bad_phone))
            return
        }
        // The text of the Double, for example 52.1; both values are empty strings when no location
        // is known.
        val lat = lastLocation?.latitude?.toString() ?: ""
        val lng = lastLocation?.longitude?.toString() ?: ""
        presenter.submitReport(category.id, name, surname, phone, description, lat, lng, email)
    }

    override fun showItems(items: List<ReportCategory>) {
        // Replaced together with the adapter, so submit reads the list that matches the new
        // entries.
        categories = items
        // A category with a null name shows as an empty entry.
        categorySpinner.adapter = ArrayAdapter(
            getContext(), android.R.layout.simple_spinner_dropdown_item, items.map { it.name.orEmpty() })
    }

    override fun setLoading(active: Boolean) {
        progressBar.visibility = if (active) View.VISIBLE else View.GONE
        // Submit is disabled while loading, so a second tap cannot start another report.
        submitButton.isEnabled = !active
    }

    override fun showError(message: String) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show()
    }

    /**
     * The report exists now; its photos follow, one upload each, against the returned id.
     */
    override fun showSubmission(submission: ReportSubmission) {
        submissionId = submission.idSub.toString()
        // With no photos the counter is 0, and the report counts as sent at once.
        uploadsLeft = images.size
        uploadNext()
    }

    override fun showImageSubmission(imageSubmission: UploadReportImage) {
        // One photo is stored, so the counter drops before the next one is chosen.
        uploadsLeft--
        uploadNext()
    }

    /**
     * The next photo goes once the last one is stored, as the presenter writes each to the same
     * cache file; a failed upload ends the chain with the presenter's error.
     */
    private fun uploadNext() {
        if (uploadsLeft <= 0) {
            onReportSent()
        } else {
            // The index counts up from 0. With 3 photos the counter goes 3, 2, 1 and picks indexes
            // 0, 1, 2; then 0 ends the chain.
            presenter.submitImage(submissionId, images[images.size - uploadsLeft])
        }
    }

    private fun onReportSent() {
        // On success, loading ends only here, after the last photo.
        setLoading(false)
        Toast.makeText(getContext(), R.string.reports_sent, Toast.LENGTH_LONG).show()
        router.popCurrentController()
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the photo pick.
         */
        private const val REQUEST_IMAGE = 1801
    }
}
