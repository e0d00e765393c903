/*
 * Shows a region's planned collection items in a RecyclerView and uses a ViewSwitcher to choose
 * between that list and an empty view. The region id is set through withRegionId before the
 * controller is attached. onAttach then asks the presenter to load details and builds the adapter.
 * The presenter answers through showDetails or showError. The adapter reads the details list,
 * which showDetails replaces with its filtered copy.
 */
package mobi.telvonia.demo.controllers.garbagecollection.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.widget.ViewSwitcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController
import com.brisatec.android.rxrecycleradapter.RxDataSource
import io.reactivex.disposables.CompositeDisposable
import mobi.telvonia.demo.api.ApiService
import mobi.telvonia.demo.api.RetrofitClient
import mobi.telvonia.demo.controllers.garbagecollection.model.GarbageCallendarItem as GarbageCalendarItem
import mobi.telvonia.demo.databinding.NotificationBinding
import mobi.telvonia.demo.utils.ViewHelper
import mobi.telvonia.malawiosna.R

class GarbageRegionDetailsController : MvpViewStateController<GarbageRegionDetailsView, GarbageRegionDetailsPresenter, GarbageRegionDetailsViewState>(), GarbageRegionDetailsView {
    
    /**
     * Created again in setupRecyclerView on each attach, and showDetails pushes data into it, so
     * it must be set up before results reach showDetails.
     */
    lateinit var rxDataSource: RxDataSource<NotificationBinding, GarbageCalendarItem>
    @BindView(R.id.viewSwitcher) lateinit var viewSwitcher: ViewSwitcher
    /**
     * Holds the row-binding subscription made in setupRecyclerView.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private var details: List<GarbageCalendarItem> = listOf()
    /**
     * Stays null unless withRegionId is called, and while it is null, attaching loads nothing.
     */
    private var regionId: Int? = null
    
    private fun setupRecyclerView(view: View) {
        view.findViewById<RecyclerView>(R.id.garbage_collection_details_recyclerview)!!.layoutManager = LinearLayoutManager(getContext())
    
        rxDataSource = RxDataSource<NotificationBinding, GarbageCalendarItem>(R.layout.notifications_item, details)
        // Each emission is a view holder being bound, and its binding is filled from the item it
        // holds, which may be null.
        val disposable = rxDataSource.asObservable().subscribe { vh ->
            val item = vh.item
            vh.viewDataBinding?.apply {
                titleView.text = item?.title
                
                // The row background and the text colour below come from ViewHelper colour roles
                // looked up for the current context.
                colorContainer.setBackgroundColor(ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.kolor2))
                
                val glide = Glide.with(getContext())
                glide.load(item?.imageUrl).into(imageView)
    
                // keeps the part of each date after the first "-" and before the first " "
                descriptionView.text = item?.list?.filter { garbageCalendarLabelItem -> garbageCalendarLabelItem.daysTo>=0 }?.map { garbageCalendarLabelItem ->
                    "${garbageCalendarLabelItem.date.orEmpty().substringAfter("-").substringBefore(" ")}  (za ${garbageCalendarLabelItem.daysTo} dni)"
                }?.joinToString()
                
                ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, titleView)
                ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, descriptionView)
                
                val pc = ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.primaryColor)
                titleView.setTextColor(pc)
                descriptionView.setTextColor(pc)
            }
        }
    
        // Binding happens after the subscription exists, so every row bound from now on goes
        // through the block above.
        rxDataSource.bindRecyclerView(view.findViewById<RecyclerView>(R.id.garbage_collection_details_recyclerview))
        disposables.add(disposable)
    }
    
    /**
     * Returns the same controller so the id can be set while constructing it; it must be called
     * before attach for any loading to happen.
     */
    fun withRegionId(id: Int): GarbageRegionDetailsController {
        regionId = id
        return this
    }
    
    override fun createPresenter(): GarbageRegionDetailsPresenter {
        // Each presenter gets its own ApiService built by RetrofitClient.
        val retrofit = RetrofitClient.createService(ApiService::class.java)
        return GarbageRegionDetailsPresenter(retrofit)
    }
    
    override fun createViewState(): GarbageRegionDetailsViewState {
        return GarbageRegionDetailsViewState()
    }
    
    override fun getContext(): Context {
        // Relies on the controller having an activity whenever it is called.
        return activity as Context
    }
    
    /**
     * Items without dates are dropped. If none remain, the switcher shows its second child, the
     * empty view, instead of an empty list.
     */
    override fun showDetails(details: List<GarbageCalendarItem>) {
        this.details = details.filter { garbageCalendarItem ->
            garbageCalendarItem.list.orEmpty().isNotEmpty()
        }
        // Both the data set and the adapter are updated so the RecyclerView redraws with the
        // filtered list.
        rxDataSource.updateDataSet(this.details)
        rxDataSource.updateAdapter()
        // For example, with three items of which two have empty lists, one item remains and child
        // 0, the list, is shown.
        viewSwitcher.displayedChild = if (this.details.isEmpty()) 1 else 0
    }
    
    override fun showError(text: String) {
        Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show()
    }
    
    override fun onAttach(view: View) {
        super.onAttach(view)
        // Loading starts before the adapter is built, and the result comes back later through the
        // Retrofit callback, which reaches showDetails.
        regionId?.let { presenter.loadDetails(it) }
        setupRecyclerView(view)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.fragment_garbage_details, container, false)
    
        // Binds viewSwitcher from the inflated layout, which must happen before showDetails sets
        // its displayed child.
        ButterKnife.bind(this, view)
    
        return view
    }
    
    /**
     * Nothing is stored or restored here, so each new instance relies on onAttach to load the data
     * again.
     */
    override fun onNewViewStateInstance() {
    }
    
    override fun onViewStateInstanceRestored(restored: Boolean) {
    }
}
