/*
 * Runs a quest on a Google map, combining a Conductor MVP controller with map, clustering and
 * location APIs. onCreateView binds the views, waits for the map, frames the user and the first
 * quest point, builds the cluster manager and asks the presenter to load progress. onAttach styles
 * the views, wires the buttons and, after permission and settings checks, streams fused location
 * fixes to the presenter. The presenter drives the screen back through the view methods, adding
 * step markers, questions and answer checkboxes. setQuest must run before the presenter is
 * created, and the map must be ready before any method that uses map or mClusterManager.
 */
package mobi.telvonia.demo.controllers.quests.play

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BaseTarget
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.gms.tasks.OnSuccessListener
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController

import mobi.telvonia.malawiosna.R.id as ViewIds
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController
import mobi.telvonia.demo.controllers.questmap.data.QuestClusterItem
import mobi.telvonia.demo.controllers.questmap.data.QuestClusterRenderer
import mobi.telvonia.demo.controllers.nested.details.ItemController
import mobi.telvonia.demo.controllers.quests.details.model.Answer
import mobi.telvonia.demo.controllers.quests.details.model.Quest
import mobi.telvonia.demo.controllers.quests.details.model.QuestPoint
import mobi.telvonia.demo.controllers.quests.play.points.QuestPointAdapter
import mobi.telvonia.demo.controllers.quests.play.box.QuestPlayViewState
import mobi.telvonia.demo.utils.DisplayUtils
import mobi.telvonia.demo.utils.ViewHelper
import mobi.telvonia.malawiosna.R

/**
 * Kontroler MVP do obsługi gry fabularnej
 * Jest to mix kontrolera implementującego MVP oraz GoogleMap API
 *
 */
class QuestPlayController : MvpViewStateController<QuestPlayView, QuestPlayPresenter, QuestPlayViewState>(),
		QuestPlayView, GoogleMap.InfoWindowAdapter,
		ClusterManager.OnClusterItemClickListener<QuestClusterItem>,
		ClusterManager.OnClusterClickListener<QuestClusterItem>,
		ClusterManager.OnClusterItemInfoWindowClickListener<QuestClusterItem>, LocationListener {

	/**
	 * Mapa google
	 */
	lateinit var map: GoogleMap

	/**
	 * Kontener na zawartość mapy
	 */
	@BindView(R.id.map_container)
	lateinit var mapView: MapView

	/**
	 * Przycisk pomocy
	 */
	@BindView(R.id.mini_fab_help)
	lateinit var helpFab: FloatingActionButton

	/**
	 * Przycisk rozszerzający mapę na cały ekran
	 */
	@BindView(R.id.mini_fab_max)
	lateinit var maxFab: FloatingActionButton

	/**
	 * Przycisk udostępniania questa po zakończeniu
	 */
	@BindView(R.id.fab_share)
	lateinit var shareFab: FloatingActionButton

	/**
	 * Główny kontener widoku
	 */
	@BindView(R.id.container)
	lateinit var container: ConstraintLayout

	/**
	 * Przycisk centrowania mapy
	 */
	@BindView(R.id.mini_fab_center)
	lateinit var centerBtn: FloatingActionButton

	/**
	 * Kontener przycisku centrowania mapy
	 */
	@BindView(R.id.mini_fab_container_center)
	lateinit var centerContainer: LinearLayout

	/**
	 * Uruchomiony quest
	 */
	lateinit var quest: Quest

	/**
	 * Ustawiamy quest
	 *
	 * @param quest quest
	 * @return this
	 */
	fun setQuest(quest: Quest): QuestPlayController {
		// Must be called before createPresenter and before the first attach, because both read
		// this lateinit quest; returning this lets the call be chained right after construction.
		this.quest = quest
		return this
	}

	/**
	 * Callbacki lokalizacji
	 */
	private lateinit var locationCallback: LocationCallback

	/**
	 * klient lokalizacji od google
	 */
	private var fusedLocationClient: FusedLocationProviderClient? = null

	/**
	 * żądanie lokalizacji
	 */
	private var locationRequest: LocationRequest? = null

	/**
	 * Lista punktów questa
	 */
	@BindView(R.id.recyclerView2)
	lateinit var recyclerView: RecyclerView

	/**
	 * Pole z opisem kroku
	 */
	@BindView(R.id.description)
	lateinit var direction: TextView

	/**
	 * Treść pytania
	 */
	@BindView(R.id.question_title)
	lateinit var questionTitle: TextView

	/**
	 * Kontener pytania
	 */
	@BindView(R.id.question_container_view)
	lateinit var questionContainer: CardView

	/**
	 * Odpowiedzi na pytanie
	 */
	@BindView(R.id.question_container)
	lateinit var questionContainerAnswers: LinearLayout

	/**
	 * Przycisk zatwierdzenia odpowiedzi
	 */
	@BindView(R.id.question_btn)
	lateinit var questionBtn: AppCompatButton

	/**
	 * Shown and hidden together with the question card by showChallenge, hideChallenge and a
	 * correct answer.
	 */
	@BindView(R.id.scanningApla)
	lateinit var scanningApla: View

	/**
	 * Lista wszystkich checkboxów z odpowiedziami, żeby nie szukać ich w layoucie
	 */
	val answerCheckBoxes: MutableList<AppCompatCheckBox> = mutableListOf()

	/**
	 * Czy mapa jest rozszerzona
	 */
	private var panelExpanded = false

	/**
	 * Receives the quest word from showProgress; its container is hidden in onAttach when the
	 * quest's hours is zero.
	 */
	@BindView(R.id.quest_word)
	lateinit var word: AppCompatTextView

	/**
	 * Tytuł
	 */
	@BindView(R.id.title)
	lateinit var title: TextView

	/**
	 * Kontener słowa questa
	 */
	@BindView(R.id.word_container)
	lateinit var wordContainer: ConstraintLayout

	/**
	 * Domyślny kontroler clastra
	 */
	lateinit var mClusterManager: ClusterManager<QuestClusterItem>

	/**
	 * Renderowanie klastra na mapie oraz ustawianie nasłuchiwania
	 */
	private fun setupClusterManager() {
		// Called from the map callback after map is assigned. Camera-idle, marker-click and
		// info-window-click events go to the cluster manager, which passes them on to this
		// controller's cluster listeners. Both the map and the marker collection use this
		// controller as the info window adapter, so getInfoWindow builds every popup.
		mClusterManager = ClusterManager(applicationContext!!, map)
		mClusterManager.setRenderer(QuestClusterRenderer(applicationContext, map, mClusterManager))
		map.setOnCameraIdleListener(mClusterManager)
		map.setInfoWindowAdapter(this)
		map.setOnMarkerClickListener(mClusterManager)
		map.setOnInfoWindowClickListener(mClusterManager)
		mClusterManager.setOnClusterItemClickListener(this)
		mClusterManager.setOnClusterClickListener(this)
		mClusterManager.setOnClusterItemInfoWindowClickListener(this)
		mClusterManager.markerCollection.setOnInfoWindowAdapter(this)
		mClusterManager.cluster()
	}

	private var followLocation = true

	/**
	 * Uruchamia aktualizacje lokalizacji
	 */
	@SuppressLint("MissingPermission")
	private fun requestLocationUpdates2() {
		// Uses the request and callback prepared in onAttach; with a null looper the callbacks
		// arrive on the calling thread's looper.
		fusedLocationClient!!.requestLocationUpdates(locationRequest, locationCallback, null)
	}

	/**
	 * Ukrywa przycisk pomocy
	 */
	override fun hideActions() {
		// Hides only the help button; hideStepButton shows it again.
		helpFab.hide()
	}

	/**
	 * Pokazuje jeden z kroków na mapie
	 * @param value krok
	 */
	override fun showStepOnMap(value: QuestPoint) {
		// Uses the same fixed zoom of 19 as the follow-location camera and the center button.
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(value.location.latitude, value.location.longitude),
				19f))
	}

	/**
	 * Ustawia słowo questa
	 * @param text tekst słowa
	 */
	override fun showProgress(text: String) {
		// Writes the quest word into the word view.
		word.text = text
	}

	/**
	 * Pokazuje obecny krok
	 * @param value obecny krok
	 */
	override fun showCurrentStep(value: QuestPoint) {
		// Wraps the point as a cluster item and re-clusters at once, so the marker appears without
		// waiting for a camera-idle event. Nothing in this controller removes items, so markers of
		// earlier steps stay on the map.
		val q = QuestClusterItem(value)
		mClusterManager.addItem(q)
		mClusterManager.cluster()
		showStepOnMap(value)
	}

	/**
	 * Pokazuje przycisk pomocy
	 */
	override fun hideStepButton() {
		// Shows the help button, the reverse of hideActions.
		helpFab.show()
	}

	/**
	 * Pokazuje pytanie do kroku
	 * @param text treść pytania
	 */
	override fun showChallenge(text: String) {
		// Fills in the question text and shows the card; the answers themselves arrive separately
		// through addHint.
		questionTitle.text = text
		questionContainer.visibility = View.VISIBLE
		scanningApla.visibility = View.VISIBLE
		// Setting the listener again replaces the one from a previous challenge, so only the
		// current step is checked.
		questionBtn.setOnClickListener {
			var i = 0
			// Answers come from the presenter's current step. Index i pairs the n-th answer with
			// the n-th checkbox, so addHint must have added exactly one checkbox per answer, in
			// the same order.
			val permittedAnswer = presenter.quest.points[presenter.stepIndex].answers
			for (myAnswer in permittedAnswer) {
				// An answer passes when its box is checked and correct is 1, or unchecked and
				// correct is 0; && binds tighter than ||. Example: correct values 1,0 with both
				// boxes checked pass the first answer and fail the second, so a toast is shown and
				// nothing is cleared, letting the user retry.
				if (answerCheckBoxes[i].isChecked && myAnswer.correct == 1 || !answerCheckBoxes[i].isChecked && myAnswer.correct == 0) {
					i++
				} else {
					Toast.makeText(context, "Zła odpowiedź!", Toast.LENGTH_LONG).show()
					return@setOnClickListener
				}
			}
			// Runs only when every answer passed. The step is marked reached and the card is
			// hidden. The checkbox views and the list are cleared so the next challenge's addHint
			// starts again at index 0.
			presenter.markStepReached()
			questionContainer.visibility = View.GONE
			scanningApla.visibility = View.GONE
			questionContainerAnswers.removeAllViews()
			answerCheckBoxes.clear()
		}
	}

	/**
	 * Ukrywa pytanie
	 */
	fun hideChallenge() {
		// Hides the card but keeps the checkbox views and answerCheckBoxes, unlike the
		// correct-answer path in showChallenge.
		questionContainer.visibility = View.GONE
		scanningApla.visibility = View.GONE
	}

	/**
	 * Informuje o zakończeniu gry - udostępnia przycisk udostępnienia questa
	 */
	override fun showQuestCompleted() {
		// The share button gets its listener only here. The text joins two string resources and
		// the quest title with newlines and goes out as a plain-text chooser.
		shareFab.setOnClickListener {
			val sendIntent = Intent()
			sendIntent.action = Intent.ACTION_SEND
			sendIntent.putExtra(Intent.EXTRA_TEXT, "" + activity!!.getString(R.string.share_app_text_quest) + "\n" + presenter.quest.title + "\n" + activity!!.getString(R.string.share_app_link))
			sendIntent.type = "text/plain"
			startActivity(Intent.createChooser(sendIntent, "Share with:"))
		}
		shareFab.show()
	}

	/**
	 * Konfiguracja requesta o lokalizację
	 */
	protected fun createLocationRequest() {
		// Asks for high-accuracy fixes about every 5000 ms and accepts them no faster than every
		// 2000 ms. Must run before any code that dereferences locationRequest with !!.
		locationRequest = LocationRequest()

		locationRequest!!.interval = 5000
		locationRequest!!.fastestInterval = 2000
		locationRequest!!.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
	}

	/**
	 * Pokazuje przycisk centrowania i wyłącza śledzenie lokalizacji
	 */
	override fun showStepInfo() {
		// Has the same effect as a user drag of the map: the center button appears and the camera
		// stops following fixes.
		centerContainer.visibility = View.VISIBLE
		followLocation = false
	}

	/**
	 * Kontroler nie ma osobnego widoku ostrzeżenia o odległości od celu
	 */
	override fun showDistanceWarning() {
	}

	/**
	 * Kontruujemy prezenter
	 * @return prezenter
	 */
	override fun createPresenter(): QuestPlayPresenter {
		// Builds the presenter from the quest given to setQuest.
		return QuestPlayPresenter(quest)
	}

	/**
	 * Show dialog with text (instead of toast)
	 * @param text message to display
	 */
	override fun showMessage(text: String) {
		// The layout is inflated with no parent because it becomes the dialog's content through
		// setView.
		val inflater = LayoutInflater.from(activity)
		val view = inflater.inflate(R.layout.dialog_toast, null)
		val builder = AlertDialog.Builder(this.context, R.style.MyDialogTheme)
		val dialog = builder.create()
		val exitBtn = view.findViewById<AppCompatButton>(R.id.exit_no)
		val exitText = view.findViewById<TextView>(R.id.exit_text)!!
		exitBtn!!.setTextColor(ViewHelper.getColorForRole(applicationContext, ViewHelper.ColorRole.primaryColor))
		exitBtn.setBackgroundColor(ViewHelper.getColorForRole(applicationContext, ViewHelper.ColorRole.alternativeColor))
		// Both the exit button and a tap anywhere on the dialog content dismiss the dialog.
		exitBtn.setOnClickListener(DismissButtonListener(dialog))
		view.setOnClickListener(DismissViewListener(dialog))
		exitText.text = text
		ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, exitText, exitBtn)
		dialog.setView(view)
		dialog.show()
	}

	/**
	 * Tworzymy nowy stan widoku
	 *
	 * @return nowy stan obiektu
	 */
	override fun createViewState(): QuestPlayViewState {
		// Creates an empty view state for the MVP framework.
		return QuestPlayViewState()
	}

	/**
	 * Intentionally does nothing when a fresh view state is created.
	 */
	override fun onNewViewStateInstance() {

	}

	/**
	 * Kontekst kontrolera - aktywność
	 */
	override val context: Context
		get() = activity as Context

	/**
	 * Buduje okno informacyjne markera
	 */
	override fun getInfoWindow(marker: Marker): View? {

		// The popup view is inflated once and reused for every marker. Returning a non-null view
		// makes the map use it as the whole info window.
		if (!this::popup.isInitialized) {
			val inflater = LayoutInflater.from(activity)
			popup = inflater.inflate(R.layout.planner_info_window, null)
		}
		// Content is rebuilt only for the first marker or for a marker with a different id; for
		// the same marker the popup is returned unchanged. This matters because the image target
		// calls showInfoWindow again when the bitmap arrives, which calls back into this method.
		// Without the id check, each redraw would start another image load.
		if (!this::lastMarker.isInitialized) {
			lastMarker = marker
			(popup.findViewById<View>(R.id.planner_info_title) as TextView).apply {
				text = marker.title
				ViewHelper.applyTextSizeScale(applicationContext, 0.9f, this)
				ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, this)
				ViewHelper.applyPrimaryTextColor(applicationContext, this)
			}

			popup.findViewById<ConstraintLayout>(R.id.planner_info_container)!!.apply {
				this.setBackgroundColor(ViewHelper.getColorForRole(activity, ViewHelper.ColorRole.kolor2))
			}

			// The image URL comes from clickedCLuster. onClusterItemClick sets it and returns
			// false, so the map's default click handling opens this info window afterwards.
			val logo = InfoWindowIconTarget(popup.findViewById<View>(R.id.planner_info_image) as ImageView, marker)
			Glide.with(applicationContext!!)
					.asBitmap()
					.load(clickedCLuster.imageUrl)
					.apply(RequestOptions().circleCrop())
					.into(logo)
		} else if (lastMarker.id != marker.id) {
			// A different marker was tapped: remember it and refill the shared popup.
			lastMarker = marker
			(popup.findViewById<View>(R.id.planner_info_title) as TextView).apply {
				text = marker.title
				ViewHelper.applyTextSizeScale(applicationContext, 0.9f, this)
				ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, this)
				ViewHelper.applyPrimaryTextColor(applicationContext, this)
			}

			popup.findViewById<ConstraintLayout>(R.id.planner_info_container)!!.apply {
				this.setBackgroundColor(ViewHelper.getColorForRole(activity, ViewHelper.ColorRole.kolor2))
			}

			// Loads the image for the newly tapped marker through InfoWindowImageTarget, which
			// behaves the same as InfoWindowIconTarget.
			val image = InfoWindowImageTarget(popup.findViewById<View>(R.id.planner_info_image) as ImageView, marker)
			Glide.with(applicationContext!!)
					.asBitmap()
					.load(clickedCLuster.imageUrl)
					.apply(RequestOptions().circleCrop())
					.into(image)
		}

		return popup
	}

	/**
	 * Target Glide ustawiający pobrany obraz w oknie informacyjnym
	 */
	private class InfoWindowIconTarget(private val imageView: ImageView, private val marker: Marker) : BaseTarget<Bitmap>() {
		/**
		 * The map draws the info window as a snapshot, so showInfoWindow is called again after the
		 * bitmap is set to redraw it with the image.
		 */
		override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
			imageView.setImageBitmap(bitmap)
			marker.showInfoWindow()
		}

		/**
		 * Reports a fixed 250 by 250 pixel size, so Glide decodes and circle-crops at that size
		 * whatever the ImageView's size is.
		 */
		override fun getSize(cb: SizeReadyCallback) {
			cb.onSizeReady(250, 250)
		}

		/**
		 * Nothing to remove, because getSize answers at once and never keeps the callback.
		 */
		override fun removeCallback(cb: SizeReadyCallback) {}
	}

	/**
	 * Target Glide ustawiający pobrany obraz w oknie informacyjnym
	 */
	private class InfoWindowImageTarget(private val imageView: ImageView, private val marker: Marker) : BaseTarget<Bitmap>() {
		/**
		 * Sets the bitmap and re-shows the info window so the map redraws its snapshot with the
		 * image.
		 */
		override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
			imageView.setImageBitmap(bitmap)
			marker.showInfoWindow()
		}

		/**
		 * Same fixed 250 by 250 pixel request size as InfoWindowIconTarget.
		 */
		override fun getSize(cb: SizeReadyCallback) {
			cb.onSizeReady(250, 250)
		}

		/**
		 * Nothing to remove, because getSize answers at once and never keeps the callback.
		 */
		override fun removeCallback(cb: SizeReadyCallback) {}
	}

	/**
	 * Marker whose content the popup currently holds; getInfoWindow compares its id with the
	 * tapped marker's.
	 */
	lateinit var lastMarker: Marker

	/**
	 * Widok okna informacyjnego
	 */
	lateinit var popup: View

	/**
	 * Never consulted here, because getInfoWindow always returns a view.
	 */
	override fun getInfoContents(p0: Marker?): View? {
		return null
	}

	/**
	 * Last tapped cluster item; its imageUrl feeds the info window image.
	 */
	lateinit var clickedCLuster: QuestClusterItem


	/**
	 * Kiedy klikniemy na marker zapamiętujemy kliknięty element
	 */
	override fun onClusterItemClick(p0: QuestClusterItem): Boolean {
		// Returning false lets the default marker handling continue, which opens the info window.
		clickedCLuster = p0
		return false
	}

	/**
	 * Closes the dialog from showMessage when its exit button is pressed.
	 */
	private class DismissButtonListener internal constructor(private val dialog: AlertDialog) : View.OnClickListener {

		override fun onClick(view: View) {
			dialog.dismiss()
		}
	}

	override fun showAllStepsDone() {
		// Replaces the step description and the title with fixed end-of-quest text.
		direction.text = Html.fromHtml("Udało Ci się zakończyć przygodę! Spróbuj znaleźć w aplikacji kolejnego questa!")
		title.text = "Koniec questu"
	}


	override fun onClusterItemInfoWindowClick(p0: QuestClusterItem) {
		// Only items with an id greater than zero open a details screen. The id, converted to Int,
		// becomes the page index of a new ItemController pushed onto the activity's router.
		if (p0.id != null && p0.id!! > 0) {
			val router = activity
			val clusterController: BaseDetailsController<*, *, *, *> = ItemController()
			clusterController.setPageIndex(p0.id!!.toInt())
			ViewHelper.pushController(router, clusterController, "ControllerExhibitionDetail", true, false)
		}
	}

	/**
	 * Closes the dialog from showMessage when its content view is tapped.
	 */
	private class DismissViewListener internal constructor(private val dialog: AlertDialog) : View.OnClickListener {

		override fun onClick(view: View) {
			dialog.dismiss()
		}
	}

	/**
	 * Konfiguracja widoku oraz nasłuchiwania lokalizacji po podpięciu kontrolera
	 */
	override fun onAttach(view: View) {
		// Forwards the resume to the MapView, which needs its lifecycle calls. The keep-screen-on
		// flag set below is cleared in onDetach.
		super.onAttach(view)
		mapView.onResume()

		activity!!.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

		title.setBackgroundColor(ViewHelper.getColorForRole(applicationContext, ViewHelper.ColorRole.kolor2))


		// The three floating buttons use the alternative color role as background tint; their
		// icons below use the primary color.
		helpFab.backgroundTintList = ColorStateList.valueOf(ViewHelper.getColorForRole(applicationContext, ViewHelper.ColorRole.alternativeColor))
		maxFab.backgroundTintList = ColorStateList.valueOf(ViewHelper.getColorForRole(applicationContext, ViewHelper.ColorRole.alternativeColor))
		centerBtn.backgroundTintList = ColorStateList.valueOf(ViewHelper.getColorForRole(applicationContext, ViewHelper.ColorRole.alternativeColor))

		// The drawable is copied from its constant state and then mutated, so the color filter
		// does not tint other users of the same resource.
		var helpFabIcon = applicationContext!!.getDrawable(R.drawable.ic_help_outline_black_24dp)
		helpFabIcon = helpFabIcon?.constantState?.newDrawable()
		helpFabIcon!!.mutate().setColorFilter(ViewHelper.getColorForRole(applicationContext, ViewHelper.ColorRole.primaryColor), PorterDuff.Mode.SRC_IN)
		helpFab.setImageDrawable(helpFabIcon)

		var maxFabIcon = applicationContext!!.getDrawable(R.drawable.ic_zoom_out_map_black_vector_24dp)
		maxFabIcon = maxFabIcon?.constantState?.newDrawable()
		maxFabIcon!!.mutate().setColorFilter(ViewHelper.getColorForRole(applicationContext, ViewHelper.ColorRole.primaryColor), PorterDuff.Mode.SRC_IN)
		maxFab.setImageDrawable(maxFabIcon)

		var centerBtnIcon = applicationContext!!.getDrawable(R.drawable.ic_my_location_black_24dp)
		centerBtnIcon = centerBtnIcon?.constantState?.newDrawable()
		centerBtnIcon!!.mutate().setColorFilter(ViewHelper.getColorForRole(applicationContext, ViewHelper.ColorRole.primaryColor), PorterDuff.Mode.SRC_IN)
		centerBtn.setImageDrawable(centerBtnIcon)

		var shareFabIcon = applicationContext!!.getDrawable(R.drawable.ic_baseline_share_24px)
		shareFabIcon = shareFabIcon?.constantState?.newDrawable()
		shareFabIcon!!.mutate().setColorFilter(ViewHelper.getColorForRole(applicationContext, ViewHelper.ColorRole.primaryColor), PorterDuff.Mode.SRC_IN)
		shareFab.setImageDrawable(shareFabIcon)

		ViewHelper.applyPrimaryTextColor(applicationContext, direction, title, word)

		ViewHelper.applyTextSizeScale(applicationContext, 1.1f, direction)
		ViewHelper.applyTextSizeScale(applicationContext, 1.2f, questionTitle)
		ViewHelper.applyTextSizeScale(applicationContext, 1.4f, word)

		ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, title, questionTitle, word)
		ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, direction)
		ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, questionTitle, questionBtn)


		questionBtn.setTextColor(ViewHelper.getColorForRole(applicationContext, ViewHelper.ColorRole.primaryColor))
		questionBtn.setBackgroundColor(ViewHelper.getColorForRole(applicationContext, ViewHelper.ColorRole.alternativeColor))
		centerBtn.setBackgroundColor(ViewHelper.getColorForRole(applicationContext, ViewHelper.ColorRole.alternativeColor))
		wordContainer.setBackgroundColor(ViewHelper.getColorForRole(activity, ViewHelper.ColorRole.alternativeColor))

		// The help button asks the presenter to start navigation.
		helpFab.setOnClickListener {
			presenter.startNavigation()
		}
		maxFab.setOnClickListener {
			// Toggles guideline5 between 0.5 and 1 of the container with an animated transition.
			// Cloning the current constraints keeps every other constraint. Example: collapsed, a
			// tap sets 1f and marks the panel as expanded.
			var constraintSet = ConstraintSet()
			if (panelExpanded) {
				constraintSet.clone(container)
				constraintSet.setGuidelinePercent(R.id.guideline5, 0.5f)
				TransitionManager.beginDelayedTransition(container)
				constraintSet.applyTo(container)
				panelExpanded = false
			} else {
				panelExpanded = true
				constraintSet.clone(container)
				constraintSet.setGuidelinePercent(R.id.guideline5, 1f)
				TransitionManager.beginDelayedTransition(container)
				constraintSet.applyTo(container)
			}
		}

		// Resumes following and hides the center button. The camera jumps to the last fused fix
		// only if one has arrived.
		centerBtn.setOnClickListener {
			followLocation = true
			centerContainer.visibility = View.GONE
			if (lastLocation != null) {
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lastLocation!!.latitude,
						lastLocation!!.longitude), 19f))
			}
		}


		// A quest whose hours is zero has no word panel.
		if (quest.hours == 0) {
			wordContainer.visibility = View.GONE
		}

		// Created before the permission check, so onDetach's removeLocationUpdates finds a client
		// even when the check below returns early.
		fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity!!)

		// Either fine or coarse permission is enough to continue.
		if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// Without permission, no request, callback or GPS listener is set up on this attach.
			return
		}
		// deklarujemy listenery lokalizacji oraz żądanie
		createLocationRequest()
		// Fused updates start only after the device's location settings satisfy this request.
		val builder = LocationSettingsRequest.Builder()
		builder.addLocationRequest(locationRequest!!)

		val client = LocationServices.getSettingsClient(activity!!)
		val task = client.checkLocationSettings(builder.build())

		// The listener is bound to the activity, so the Task API drops it when the activity stops.
		// It fires later, after locationCallback has been assigned below, and checks permission
		// again because that may have changed meanwhile.
		task.addOnSuccessListener(activity!!, OnSuccessListener<LocationSettingsResponse> {

			if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				return@OnSuccessListener
			}
			fusedLocationClient!!.requestLocationUpdates(locationRequest,
					locationCallback,
					Looper.myLooper())
		})

		// przekazujemy lokalizację do prezentera i ewentualnie centrujemy mapę
		locationCallback = object : LocationCallback() {
			override fun onLocationResult(locationResult: LocationResult?) {
				if (locationResult != null) {
					// Every fused fix is stored for the center button and passed to the presenter;
					// the camera moves only while followLocation is true.
					lastLocation = locationResult!!.lastLocation
					presenter.onLocationChanged(locationResult.lastLocation)
					if (followLocation) {
						map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(locationResult.lastLocation!!.latitude, locationResult.lastLocation!!.longitude), 19f))
					}
				}
			}
		}

		// po wcześniejszej weryfikacji można to uruchomić
		val mLocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
		// Registers this controller for GPS provider updates, at most every 2000 ms or 10 m of
		// movement; onDetach unregisters it.
		mLocationManager.requestLocationUpdates(
				LocationManager.GPS_PROVIDER, 2000, 10f, this)
	}

	/**
	 * Uwalniamy zasoby
	 */
	override fun onDestroyView(view: View) {
		// Destroys the MapView before the controller's own view teardown.
		mapView.onDestroy()
		super.onDestroyView(view)
	}

	/**
	 * Zapisujemy postęp i pauzujemy mapę
	 */
	override fun onDetach(view: View) {
		// Progress is saved first. Fused updates are removed only if a callback was ever created,
		// and GPS updates are always removed. Then the map is paused and the keep-screen-on flag
		// from onAttach is cleared.
		presenter.saveProgress()
		if (this::locationCallback.isInitialized) {
			fusedLocationClient?.removeLocationUpdates(locationCallback)
		}
		(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(this)
		mapView.onPause()
		activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
		super.onDetach(view)
	}

	/**
	 * Most recent fused fix; stays null until the first one arrives.
	 */
	var lastLocation: Location? = null

	/**
	 * Shows the given text as the screen title.
	 */
	override fun setTitle(text: String) {

		title.text = text
	}

	/**
	 * Adds one checkbox row per answer to the question card. Call order must match the order of
	 * the step's answers, because showChallenge matches answers to checkboxes by index.
	 */
	override fun addHint(value: Answer) {
		val inflater = LayoutInflater.from(context)
		val item = inflater.inflate(R.layout.quiz_check_box, null, false)

		item.findViewById<TextView>(ViewIds.question)!!.text = value.answer
		ViewHelper.applyTextSizeScale(applicationContext, 1.1f, item.findViewById<TextView>(ViewIds.question))

		item.findViewById<TextView>(ViewIds.question)!!.setTextColor(ContextCompat.getColor(activity!!.applicationContext, R.color.black_compat))
		// Keeping the checkbox here lets the answer check read it without searching the layout.
		answerCheckBoxes.add(item.findViewById<AppCompatCheckBox>(ViewIds.checkbox)!!)
		item.findViewById<AppCompatCheckBox>(ViewIds.checkbox)!!.buttonTintList = ColorStateList.valueOf(ViewHelper.getColorForRole(applicationContext, ViewHelper.ColorRole.kolor2))
		questionContainerAnswers.addView(item)
		questionContainerAnswers.invalidate()
		questionContainerAnswers.requestLayout()
	}

	override fun showLoading() {
		// Shows the quest points in a horizontal list backed by the presenter, then starts fused
		// updates with the prepared request and callback.
		val adapter = QuestPointAdapter(presenter, context)
		recyclerView.adapter = adapter
		recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
		requestLocationUpdates2()

	}

	override fun showStepDescription(text: String) {
		// The step text is parsed as HTML before display.
		direction.text = Html.fromHtml(text)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
		// ButterKnife fills the @BindView fields from this inflated layout before any of them is
		// used.
		val view = inflater.inflate(R.layout.quest_play_view, container, false)
		ButterKnife.bind(this, view)
		// The controller's args bundle is passed to the MapView as its creation state.
		mapView.onCreate(args)
		mapView.getMapAsync { googleMap ->
			if (googleMap != null) {
				// Every map-dependent setup happens inside this callback, so map is assigned
				// before it is used here.
				this.map = googleMap
				// The my-location layer needs a location permission. The built-in button is turned
				// off because centerBtn takes its place.
				if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
						|| ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					map.isMyLocationEnabled = true
				}
				map.uiSettings.isMyLocationButtonEnabled = false

				// The single fix frames both the user and the first quest point with 50 dp
				// padding, so the quest must have at least one point. This callback is delivered
				// later, after setupClusterManager below has assigned mClusterManager, which
				// showCurrentStep needs.
				requestSingleLocation(context) {
					showCurrentStep(presenter.quest.points[0])
					val builder = LatLngBounds.Builder()
					builder.include(LatLng(it.latitude, it.longitude))
					builder.include(LatLng(presenter.quest.points[0].location.latitude, presenter.quest.points[0].location.longitude))
					val newCameraPosition = CameraUpdateFactory.newLatLngBounds(builder.build(), DisplayUtils.dpToPx(applicationContext, 50))
					map.moveCamera(newCameraPosition)
				}

				setupClusterManager()
				val renderer = QuestClusterRenderer(context, map, mClusterManager)
				mClusterManager.setRenderer(renderer)
				// Progress is loaded only once the map and the cluster manager exist, so view
				// methods that use them can run.
				presenter.loadProgress()

				// Gdy użytkownik przesunie mapę gestem, pokazujemy przycisk centrowania i przestajemy śledzić lokalizację
				map.setOnCameraMoveStartedListener { reason ->
					if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
						// Only user gestures stop following; camera moves made by code report
						// other reasons and leave followLocation unchanged.
						centerContainer.visibility = View.VISIBLE
						followLocation = false
					}
				}
			}
		}
		return view
	}

	/**
	 * Aktualizacje z LocationManager nie są tu obsługiwane
	 *
	 * @param location new location
	 */
	override fun onLocationChanged(location: Location) {
	}

	/**
	 * Provider status changes need no handling here.
	 */
	override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

	/**
	 * Enabling a provider needs no handling here.
	 */
	override fun onProviderEnabled(provider: String) {}

	/**
	 * Disabling a provider needs no handling here.
	 */
	override fun onProviderDisabled(provider: String) {

	}

	/**
	 * Restoring a view state needs no extra work here.
	 */
	override fun onViewStateInstanceRestored(viewStateIsPending: Boolean) {
	}

	override fun onClusterClick(p0: Cluster<QuestClusterItem>): Boolean {
		// Builds bounds over every item in the tapped cluster; for example, two items give a box
		// spanning both, shown with 50 dp padding.
		val builder = LatLngBounds.builder()
		for (p in p0.items) {
			builder.include(p.getPosition())
		}
		val newCameraPosition = CameraUpdateFactory.newLatLngBounds(builder.build(), DisplayUtils.dpToPx(applicationContext, 50))

		// błąd przesunięcia kamery tylko logujemy
		try {
			// moveCamera with bounds can throw if the map has no size yet; the error is only
			// printed.
			map.moveCamera(newCameraPosition)
		} catch (e: Exception) {
			e.printStackTrace()
		}
		// Returning true skips the cluster manager's default click handling.
		return true
	}

	/**
	 * Wymusza pojedyncze żądanie lokalizacji
	 */
	fun requestSingleLocation(context: Context, callback: (Location) -> Unit) {
		// numUpdates of 1 makes the client stop after one high-accuracy fix. Only fine permission
		// is checked here, so without it the callback never runs.
		val mLocationRequest = LocationRequest()
		mLocationRequest.numUpdates = 1
		mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
		val mLocationClient = LocationServices.getFusedLocationProviderClient(context)
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			mLocationClient.requestLocationUpdates(mLocationRequest, LocationResultListener(callback), null)
		}
	}

	/**
	 * Callback o lokalizacji
	 */
	private class LocationResultListener(private val callback: (Location) -> Unit) : LocationCallback() {

		/**
		 * Results with no result or no last location are ignored, so the callback receives only
		 * real fixes.
		 */
		override fun onLocationResult(locationResult: LocationResult?) {
			locationResult?.lastLocation?.let {
				callback(it)
			}
		}
	}


}
