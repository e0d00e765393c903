/*
 * Shows one quest's details screen. It binds the header widgets and colours the buttons from the
 * app's colour roles, then renders time, route length and distance through the view-interface
 * methods. On attach it checks location permission, reads the last known fix, checks location
 * settings and subscribes to fused location updates. Each fix is passed to the presenter and
 * turned into the straight-line distance to the quest's first point. Updates are removed on
 * detach. One button opens the play screen with the presenter's loaded quest, and the other clears
 * stored progress and confirms this in a dismissable dialog.
 */
package mobi.telvonia.demo.controllers.quests.details

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.location.Location
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import mobi.telvonia.demo.activities.main.MainActivity
import mobi.telvonia.demo.api.ApiService
import mobi.telvonia.demo.api.RetrofitClient
import mobi.telvonia.demo.bus.ControllerParams
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController
import mobi.telvonia.demo.controllers.quests.details.model.Quest
import mobi.telvonia.demo.controllers.quests.details.model.QuestDetailsTypeHolder
import mobi.telvonia.demo.controllers.quests.play.QuestPlayController
import mobi.telvonia.demo.svg.SvgDrawable
import mobi.telvonia.demo.start_section.model.Icon
import mobi.telvonia.demo.start_section.model.config.AppConfig
import mobi.telvonia.demo.utils.ViewHelper
import mobi.telvonia.malawiosna.R

/**
 * Acts as both the controller and its own QuestDetailsView, so the presenter's view calls land on
 * the methods below.
 */
class QuestDetailsController : BaseDetailsController<QuestDetailsTypeHolder, QuestDetailsView, QuestDetailsPresenter, Quest>(), QuestDetailsView {
    @BindView(R.id.route_start_btn) lateinit var startBtn: AppCompatButton
    @BindView(R.id.quest_navigation_btn) lateinit var navigationBtn: AppCompatButton
    @BindView(R.id.time_text) lateinit var timeText: TextView
    @BindView(R.id.length_text) lateinit var lenghtText: TextView
    @BindView(R.id.time_image) lateinit var timeImage: ImageView
    @BindView(R.id.length_image) lateinit var lengthImage: ImageView
    @BindView(R.id.icons_container) lateinit var iconsContainer: ConstraintLayout
    @BindView(R.id.duration_image) lateinit var durationImage: ImageView
    @BindView(R.id.duration_text) lateinit var durationText: TextView

    /**
     * These three location fields are only assigned in onAttach and createLocationRequest, after
     * the permission check passes, so code that runs without permission must not touch them
     * unguarded.
     */
    lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var locationCallback: LocationCallback
    lateinit var locationRequest: LocationRequest

    override fun createPresenter(): QuestDetailsPresenter {
        // A new API service is built for each presenter, and pageIndex from the base controller
        // tells the presenter which page it serves.
        val service = RetrofitClient.createService(ApiService::class.java)
        return QuestDetailsPresenter(service, pageIndex)
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.quest_details, container, false)

        // Binding must happen before any @BindView field is used; touching one earlier throws
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this, view)

        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, startBtn, navigationBtn)
        startBtn.setTextColor(ViewHelper.getColorForRole(applicationContext, ViewHelper.ColorRole.primaryColor))
        startBtn.setBackgroundColor(ViewHelper.getColorForRole(applicationContext, ViewHelper.ColorRole.alternativeColor))

        navigationBtn.setTextColor(ViewHelper.getColorForRole(applicationContext, ViewHelper.ColorRole.primaryColor))
        navigationBtn.setBackgroundColor(ViewHelper.getColorForRole(applicationContext, ViewHelper.ColorRole.alternativeColor))

        return view
    }

    override
    fun createViewState(): QuestDetailsTypeHolder {
        // The view-state holder is typed with Quest's class, so the base details controller
        // handles Quest objects.
        return QuestDetailsTypeHolder(Quest::class.java)
    }

    public override
    fun setupListeners() {
        // The quest is read from the presenter when the button is clicked, so the play screen
        // receives whatever details have been loaded by then.
        startBtn.setOnClickListener {
            val mainActivity = activity as MainActivity
            val controller = QuestPlayController()
            controller.setQuest(presenter.details)
            val params = ControllerParams(controller, "QuestDetailsController", true, false)
            mainActivity.navigateTo(params)
        }

        // This button does not navigate: it clears the presenter's stored progress and then shows
        // a confirmation dialog.
        navigationBtn.setOnClickListener {
            val presenter = this.presenter
            presenter.clearProgress()
            showToast("Quest został zresetowany")
        }
    }

    override
    fun showToast(text: String) {
        // The layout is inflated without a parent because the AlertDialog adopts it later through
        // setView.
        val dialogView = LayoutInflater.from(activity).inflate(mobi.telvonia.malawiosna.R.layout.dialog_toast, null)
        val builder = AlertDialog.Builder(getContext(), mobi.telvonia.malawiosna.R.style.MyDialogTheme)
        val button = dialogView.findViewById<AppCompatButton>(mobi.telvonia.malawiosna.R.id.exit_no)!!
        val textElement = dialogView.findViewById<TextView>(mobi.telvonia.malawiosna.R.id.exit_text)!!

        button.setTextColor(ViewHelper.getColorForRole(applicationContext, ViewHelper.ColorRole.primaryColor))
        button.setBackgroundColor(ViewHelper.getColorForRole(applicationContext, ViewHelper.ColorRole.alternativeColor))

        val dialog = builder.create()

        // The button and a tap anywhere on the dialog's content both dismiss it.
        button.setOnClickListener(DismissDialogListener(dialog))

        dialogView.setOnClickListener(DismissDialogTouchListener(dialog))
        textElement.text = text
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, textElement, button)
        dialog.setView(dialogView)
        dialog.show()
    }

    override
    fun onAttach(view: View) {
        super.onAttach(view)
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.light, timeText, lenghtText, durationText)

        timeText.setTextColor(ContextCompat.getColor(context, R.color.karta_white))
        durationText.setTextColor(ContextCompat.getColor(context, R.color.karta_white))
        lenghtText.setTextColor(ContextCompat.getColor(context, R.color.karta_white))
        // A fresh client is obtained on every attach, replacing any from an earlier attach.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity!!)

        // Either fine or coarse permission is enough. With neither, the method returns early, so
        // locationRequest and locationCallback stay uninitialised and stopLocationUpdates must
        // guard for that.
        if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        // The cached fix can be null, for example when the device has no recent location, and is
        // then skipped.
        fusedLocationClient.lastLocation.addOnSuccessListener(activity!!, OnSuccessListener { location: Location? ->
            if (location != null) onLocationChanged(location)
        })

        // createLocationRequest must run before locationRequest is added to the settings builder
        // below.
        createLocationRequest()
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(locationRequest)

        val client: SettingsClient = LocationServices.getSettingsClient(activity!!)

        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())
        // The listener runs later and asynchronously, so permission is checked again in case it
        // changed meanwhile, and updates go to the current thread's looper.
        task.addOnSuccessListener(activity!!, OnSuccessListener<LocationSettingsResponse> {
            if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return@OnSuccessListener
            }

            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper())
        })

        // A result may carry several fixes; each one is forwarded in order, so the last one
        // processed sets the text shown.
        locationCallback = object : LocationCallback() {
            override
            fun onLocationResult(locationResult: LocationResult?) {
                if (locationResult == null) {
                    return
                }

                for (location in locationResult.locations) {
                    onLocationChanged(location)
                }
            }
        }

        // A second subscription is requested directly, with a null looper, independent of the
        // settings check above.
        requestLocationUpdates()
    }

    override
    fun onDetach(view: View) {
        super.onDetach(view)
        stopLocationUpdates()
    }

    protected
    fun requestLocationUpdates() {
        if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
    }

    private
    fun stopLocationUpdates() {
        // The callback is not created when location permission was missing on attach
        if (!::locationCallback.isInitialized) return
        // Removing by callback cancels the updates requested through both request paths, since
        // both use this same callback.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    // Shows the distance from the given location to the quest's first point
    fun onLocationChanged(location: Location) {
        // The presenter receives every fix, even before quest details or points exist.
        presenter.setLocation(location)

        if (presenter.details == null) return
        if (presenter.details.points == null) return
        if (presenter.details.points.size <= 0) return

        val newLocation = Location("gps")

        newLocation.longitude = presenter.details!!.points[0].location.longitude!!
        newLocation.latitude = presenter.details!!.points[0].location.latitude!!

        // distanceTo returns metres as a Float; dividing by 1000 gives kilometres. For example,
        // 1234.5 m becomes 1.2345 and is shown as 1.23 KM, using the default locale's decimal
        // separator.
        val distance = location.distanceTo(newLocation)

        // The live distance is written to the view bound to duration_text.
        durationText.text = String.format("%.02f", distance / 1000) + " KM"
    }

    override
    fun showDistance(distance: Double?) {
        // The icon is loaded from the configured icon file and tinted white; if the SVG yields no
        // drawable, the existing image is left unchanged.
        val drawable = SvgDrawable(AppConfig.getIconFile(Icon.i_planner_localization_arrow).absolutePath)
        val d = drawable.getDrawable(activity)
        if (d != null) {
            d.setColorFilter(ContextCompat.getColor(context, R.color.karta_white), PorterDuff.Mode.SRC_IN)
            durationImage.background = d
        }

        // The value is formatted to two decimals; a null distance is printed by the formatter as
        // "null KM".
        lenghtText.text = String.format("%.02f", distance) + " KM"
    }

    override
    fun showTime(time: Double?) {
        val drawable = SvgDrawable(AppConfig.getIconFile(Icon.i_route_time).absolutePath)
        val d = drawable.getDrawable(activity)
        if (d != null) {
            d.setColorFilter(ContextCompat.getColor(context, R.color.karta_white), PorterDuff.Mode.SRC_IN)
            timeImage.background = d
        }

        // time is read as a whole number of minutes and must be non-null, since !! throws
        // otherwise. For example, 135.7 becomes 135, giving 2 hours and 15 minutes.
        val hours = time!!.toInt() / 60 //since both are ints, you get an int
        val minutes: Int = time.toInt() % 60

        // The hours part is left out when it is zero, so 45 is shown as "45 MIN".
        if (hours != 0)
            timeText.text = "$hours H $minutes MIN"
        else
            timeText.text = "$minutes MIN"
    }


    override
    /**
     * The controller's activity is used as its Context, and the cast fails while no activity is
     * attached.
     */
    fun getContext(): Context {
        return activity as Context
    }
protected
    /**
     * Requests updates every 5 seconds, accepts them as often as every 2 seconds, and asks for
     * high accuracy.
     */
    fun createLocationRequest() {
        locationRequest = LocationRequest()
        locationRequest.setInterval(5000)
        locationRequest.setFastestInterval(2000)
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    }

    private
    /**
     * Closes the given dialog when the exit button is clicked.
     */
    class DismissDialogListener(private val dialog: AlertDialog) : View.OnClickListener {
        override
        fun onClick(view: View?) {
            dialog.dismiss()
        }
    }

    private
    /**
     * Closes the given dialog when any part of its content view is clicked.
     */
    class DismissDialogTouchListener(private val dialog: AlertDialog) : View.OnClickListener {
        override
        fun onClick(view: View?) {
            dialog.dismiss()
        }
    }

    override
    /**
     * Only tints and sets the route-length icon; the length text itself is filled by showDistance.
     */
    fun showRouteDistance(routeDistance: Double?) {
        val drawable = SvgDrawable(AppConfig.getIconFile(Icon.i_route_distance).absolutePath)
        val d = drawable.getDrawable(activity)
        if (d != null) {
            d.setColorFilter(ContextCompat.getColor(context, R.color.karta_white), PorterDuff.Mode.SRC_IN)
            lengthImage.background = d
        }
    }
}
