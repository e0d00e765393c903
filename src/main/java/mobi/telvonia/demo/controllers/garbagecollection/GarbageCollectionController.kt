/*
 * Shows the garbage-collection regions the user is subscribed to as removable chips, plus a button
 * that opens a region search. Two BehaviorRelays hold the state: the subscribed ids and the region
 * list, both filled by the presenter through showSubscriptions and showRegions. onCreateView binds
 * and styles the layout and builds the chip adapter, which reads names from the region relay.
 * onAttach then starts a combineLatest over both relays that toggles the search button and
 * refreshes the chips, so it depends on rxDataSource already being assigned.
 */
package mobi.telvonia.demo.controllers.garbagecollection

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.material.button.MaterialButton
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController
import com.jakewharton.rxrelay2.BehaviorRelay
import com.brisatec.android.rxrecycleradapter.RxDataSource
import com.brisatec.android.rxrecycleradapter.SimpleViewHolder
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import mobi.telvonia.malawiosna.R.id as ViewIds
import mobi.telvonia.demo.activities.main.MainActivity
import mobi.telvonia.demo.api.ApiService
import mobi.telvonia.demo.api.RetrofitClient
import mobi.telvonia.demo.application.ThisApplication
import mobi.telvonia.demo.bus.ControllerParams
import mobi.telvonia.demo.controllers.garbagecollection.details.GarbageRegionDetailsController
import mobi.telvonia.demo.controllers.garbagecollection.model.GarbageSearchItem
import mobi.telvonia.demo.controllers.garbagecollection.search.SearchController2
import mobi.telvonia.demo.databinding.TagBinding
import mobi.telvonia.demo.start_section.model.config.AppConfig
import mobi.telvonia.demo.utils.ViewHelper
import mobi.telvonia.demo.utils.ViewHelper.ColorRole
import mobi.telvonia.demo.utils.ViewHelper.FontWeight
import mobi.telvonia.malawiosna.R

class GarbageCollectionController : MvpViewStateController<GarbageCollectionView, GarbageCollectionPresenter, GarbageCollectionViewState>(), GarbageCollectionView, SearchController2.Callback {

    /**
     * Holds the chip binding subscription made in onCreateView; cleared in onDestroyView.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Holds the combineLatest subscription from onAttach; cleared in onDetach, so each attach owns
     * exactly one fresh subscription.
     */
    private val attachDisposables: CompositeDisposable = CompositeDisposable()
    /**
     * Starts empty, and onAttach treats empty as not yet loaded, so a user with no subscriptions
     * triggers loadSubscriptions on every attach.
     */
    var subscribedIdsRelay = BehaviorRelay.createDefault<List<Int>>(emptyList())
        private set
    /**
     * Assigned only in setupSubscribedList during onCreateView; reading it before then throws.
     */
    lateinit var rxDataSource: RxDataSource<TagBinding, Int>

    @BindView(R.id.search_region_button)
    lateinit var searchButton: com.google.android.material.button.MaterialButton

    private fun styleViews(view: View) {
        view.findViewById<LinearLayout>(ViewIds.header_layout)!!
            .setBackgroundColor(ViewHelper.getColorForRole(getContext(), ColorRole.kolor2))

        ViewHelper.applyFontWeight(
            FontWeight.regular, view.findViewById(ViewIds.header_subtitle)
        )
        ViewHelper.applyFontWeight(
            FontWeight.bold, view.findViewById(ViewIds.header_title),
            view.findViewById(ViewIds.search_region_button)
        )

        view.findViewById<TextView>(ViewIds.header_subtitle)!!
            .setTextColor(ViewHelper.getColorForRole(getContext(), ColorRole.primaryColor))
        view.findViewById<TextView>(ViewIds.header_title)!!
            .setTextColor(ViewHelper.getColorForRole(getContext(), ColorRole.primaryColor))

        view.findViewById<View>(ViewIds.header_divider)!!.setBackgroundColor(
            ViewHelper.getColorForRole(getContext(), ColorRole.primaryColor)
        )

        // Header icon comes from the module with id 19
        var settings=ThisApplication.getSettings()
        // Takes the first matching module; with no match the header icon is left as laid out.
        var garbage=settings.appInfo.modules.filter { it.idModule==19 }.firstOrNull()
        if(garbage!=null) {
            ViewHelper.applyColoredFileBackground(
                view.findViewById(ViewIds.module_icon), AppConfig.getSvgFile(garbage.name), 200, 200, ViewHelper.getColorForRole(getContext(), ColorRole.alternativeColor)
            )
        }
        view.findViewById<MaterialButton>(ViewIds.search_region_button)!!.apply {
            cornerRadius = 0
            backgroundTintList =
                ColorStateList.valueOf(ViewHelper.getColorForRole(this@GarbageCollectionController.getContext(), ColorRole.primaryColor))
            setTextColor(ViewHelper.getColorForRole(this@GarbageCollectionController.getContext(), ColorRole.alternativeColor))
        }

        view.findViewById<TextView>(ViewIds.description_text)!!.apply {
            setTextColor(ViewHelper.getColorForRole(this@GarbageCollectionController.getContext(), ColorRole.primaryColor))
            ViewHelper.applyFontWeight(FontWeight.regular, this)
        }

    }

    override fun onSubscriptionRemoved(tagId: Int) {
        presenter.loadSubscriptions()
    }

    /**
     * Builds the chip list: a ChipsLayoutManager, an RxDataSource seeded with the current
     * subscribed ids, and a per-chip binding that fills text, colours and click handlers.
     */
    private fun setupSubscribedList(view: View) {
        view.findViewById<RecyclerView>(ViewIds.subscribed_regions_recyclerview)!!.apply {
            val builder = ChipsLayoutManager.newBuilder(this@GarbageCollectionController.getContext())
                .setMaxViewsInRow(4)
            // At most four chips a row, and the list scrolls. This is where the subscribed chips get
            // their layout manager.
            builder.setScrollingEnabled(true)
            layoutManager = builder.build()
        }

        rxDataSource = RxDataSource(R.layout.garbage_subscribed_item, subscribedIdsRelay.value ?: emptyList())
        // Runs for each bound chip; item.item is that chip's subscribed region id.
        rxDataSource.asObservable().subscribe(Consumer<SimpleViewHolder<Int, TagBinding>> { item ->
            item.viewDataBinding?.apply {

                // Region ids are strings and subscriptions are ints, so the match is done on text,
                // e.g. subscription 7 matches regionId "7". Before regions arrive the chip shows
                // empty text, and the combineLatest in onAttach redraws the chips once the region
                // list is non-empty.
                val itemName= regionsRelay.value?.find { it.regionId==item.item.toString() }?.regionName
                    ?:""
                tagTitle.setText(itemName)

                ViewHelper.applyFontWeight(FontWeight.regular, tagTitle)

                tagTitle.setTextColor(ViewHelper.getColorForRole(this@GarbageCollectionController.getContext(), ColorRole.primaryColor))
                container.setCardBackgroundColor(ViewHelper.getColorForRole(this@GarbageCollectionController.getContext(), ColorRole.kolor2))

                container.radius = 50f

                // Reports the removal to the presenter, then drops the id locally so the chip goes
                // away without waiting for a reload.
                closeButton.setOnClickListener {
                    item.item?.let { tagId ->
                        presenter.submitTagId(tagId)
                        val currentList = subscribedIdsRelay.value ?: emptyList()
                        // Removes only the first occurrence of tagId.
                        val newList = currentList.toMutableList().apply { remove(tagId) }
                        // While attached, this also fires the combineLatest in onAttach, which
                        // refreshes the adapter and re-enables search once the count falls below
                        // five.
                        subscribedIdsRelay.accept(newList)
                        rxDataSource.updateDataSet(subscribedIdsRelay.value ?: emptyList())
                        rxDataSource.updateAdapter()
                    }

                }

                // Opens the details screen for this region through MainActivity, so the host
                // activity must be a MainActivity.
                container.setOnClickListener {
                    item.item?.let { tagId ->
                        val controller = GarbageRegionDetailsController()
                        controller.withRegionId(tagId)
                        (activity as MainActivity).navigateTo(
                            ControllerParams(
                                controller,
                                "GarbageRegionDetailsController",
                                true,
                                false
                            )
                        )
                    }
                }
            }
        }).apply { disposables.add(this) }

        view.findViewById<RecyclerView>(ViewIds.subscribed_regions_recyclerview)!!.apply {
            rxDataSource.bindRecyclerView(this)
        }
    }

    /**
     * Used to turn chip ids into names; stays empty until showRegions delivers data.
     */
    var regionsRelay: BehaviorRelay<List<GarbageSearchItem>> =
        BehaviorRelay.createDefault(emptyList<GarbageSearchItem>())
        private set

    /**
     * Pushing into the relay is enough: the combineLatest from onAttach redraws the chips and the
     * button.
     */
    override fun showSubscriptions(subscriptions: List<Int>) {
        subscribedIdsRelay.accept(subscriptions)
    }

    override fun showRegions(regions: List<GarbageSearchItem>) {
        regionsRelay.accept(regions)
    }

    override fun createPresenter(): GarbageCollectionPresenter {
        return GarbageCollectionPresenter(RetrofitClient.createService(ApiService::class.java))
    }

    override fun createViewState(): GarbageCollectionViewState {
        return GarbageCollectionViewState()
    }

    override fun onNewViewStateInstance() {

    }

    override fun onViewStateInstanceRestored(instanceStateRetained: Boolean) {
    }

    override fun showMessage(text: String) {
        Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show()
    }

    /**
     * Casts the hosting activity, so it only works while the controller has one.
     */
    override fun getContext(): Context {
        return activity as Context
    }

    /**
     * SearchController2 callback; the picked region id goes straight to the presenter.
     */
    override fun onItemSelected(regionId: Int) {
        presenter.onTagIdSelected(regionId)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Loads are skipped when the relays already hold data, e.g. on re-attach after returning
        // from the search screen.
        if (subscribedIdsRelay.value.isNullOrEmpty()) {
            presenter.loadSubscriptions()
        }
        if (regionsRelay.value.isNullOrEmpty()) {
            presenter.loadRegions()
        }

        // Set again on every attach. It passes a snapshot of the subscribed ids at click time as
        // excludedIds and registers this controller as the callback for picks.
        searchButton.setOnClickListener {
            val controller = SearchController2().apply {
                excludedIds = subscribedIdsRelay.value ?: emptyList()
                callback = this@GarbageCollectionController
            }
            (activity as MainActivity).router.pushController(
                RouterTransaction.with(
                    controller
                )
            )
        }

         // Both relays have default values, so this runs at once on subscribe and again whenever
         // either emits. Example: four subscriptions leave the button enabled at alpha 1; a fifth
         // disables it at alpha 0.3.
         val disposable = Observable.combineLatest(regionsRelay, subscribedIdsRelay,
            BiFunction<List<GarbageSearchItem>, List<Int>, Unit> { regions, subscriptions ->
                // Searching is disabled once five regions are subscribed
                if (subscriptions.size >= 5) {
                    // Uses the view passed to onAttach. The disposable is held until detach, so
                    // the lambda keeps that view reachable until then.
                    view.findViewById<MaterialButton>(ViewIds.search_region_button)!!.apply {
                        isEnabled = false
                        alpha = 0.3f
                    }
                }else{
                    view.findViewById<MaterialButton>(ViewIds.search_region_button)!!.apply {
                        isEnabled = true
                        alpha = 1f
                    }
                }
                // Reads the relay's current value rather than the regions argument, and refreshes
                // chips only once their names can be resolved.
                if (regionsRelay.value.isNullOrEmpty().not()) {
                    rxDataSource.updateDataSet(subscriptions)
                    rxDataSource.updateAdapter()
                }
            }).subscribe()
        // The combineLatest subscription lives from attach to detach and is made again on the
        // next attach.
        attachDisposables.add(disposable)
    }

    override fun onDetach(view: View) {
        // Disposing here stops relay emissions from reaching the detached view.
        attachDisposables.clear()
        super.onDetach(view)
    }

    override fun onDestroyView(view: View) {
        disposables.clear()
        super.onDestroyView(view)
    }

    /**
     * Order matters: ButterKnife must bind searchButton and setupSubscribedList must assign
     * rxDataSource before onAttach uses both.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.fragment_garbage_collection, container, false)
        ButterKnife.bind(this, view)
        styleViews(view)
        setupSubscribedList(view)
        return view
    }

}
