/*
 * Shows a search field and a list of streets grouped under region-name headers, and reports the
 * tapped street's regionId to callback before popping itself off the router. onAttach builds the
 * data source over items, lets ItemBinder fill each row, and feeds a debounced, normalized query
 * stream into presenter.searchRegions. The presenter answers through showRegions, which drops
 * excludedIds, groups by region name and swaps in a new items list before refreshing the data
 * source. The row-binding and query subscriptions live in disposables and are cleared in onDetach,
 * so each attach builds a fresh data source and fresh subscriptions.
 */
package mobi.telvonia.demo.controllers.garbagecollection.search

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController
import com.brisatec.android.rxrecycleradapter.RxDataSourceSectioned
import com.brisatec.android.rxrecycleradapter.TypesViewHolder
import com.brisatec.android.rxrecycleradapter.ViewHolderInfo
import kotlinx.android.synthetic.main.fragment_search_garbage_regions.view.*
import mobi.telvonia.demo.activities.main.MainActivity
import mobi.telvonia.demo.api.ApiService
import mobi.telvonia.demo.api.RetrofitClient
import mobi.telvonia.demo.controllers.garbagecollection.model.GarbageSearchItem
import mobi.telvonia.demo.databinding.ItemBinding
import mobi.telvonia.demo.databinding.SimpleItemBinding
import mobi.telvonia.demo.utils.ViewHelper
import mobi.telvonia.demo.utils.search.SearchQueries
import mobi.telvonia.malawiosna.R
import java.util.Locale
import java.util.concurrent.TimeUnit

class SearchController2 :
    MvpViewStateController<SearchMvpView, SearchPresenter, SearchViewState>(),
    SearchMvpView {

    /**
     * Holds the row-binding and query subscriptions; onDetach clears it rather than disposing it,
     * so the next onAttach can add to it again.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * The dataSource's viewType lambda reads this property on each call. Reassigning it in
     * showRegions keeps the lambda in step with the list given to dataSource.updateDataSet.
     */
    var items: MutableList<SearchItem> = mutableListOf<SearchItem>()
    /**
     * Assigned in onAttach; showRegions reads it, so results must not arrive before the first
     * attach.
     */
    lateinit var dataSource: RxDataSourceSectioned<SearchItem>
    /**
     * Region ids that showRegions leaves out; they are compared with each result's regionId
     * converted to Int.
     */
    var excludedIds: List<Int> = emptyList()
    /**
     * Receives the regionId of a tapped row; when null, a tap only pops the controller.
     */
    var callback: Callback? = null

    override fun createPresenter(): SearchPresenter {
        // The presenter gets an ApiService built by RetrofitClient, which it uses for every search
        // request.
        return SearchPresenter(
            RetrofitClient.createService(
                ApiService::class.java
            )
        )
    }

    override fun createViewState(): SearchViewState {
        return SearchViewState()
    }

    override fun showMessage(text: String) {
        Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show()
    }

    override fun getContext(): Context {
        // Requires an attached activity; the cast throws when getActivity() returns null.
        return getActivity() as Context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.fragment_search_garbage_regions, container, false)
        val recyclerView = view.search_listview

        recyclerView.layoutManager = LinearLayoutManager(getContext())

        return view
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Opens the search field at once, so the user can type without first tapping the icon.
        view.garbage_search_view.onActionViewExpanded()

        // Pairs each layout with a view type: 1 for region rows and 0 for headers, matching
        // RegionItem and HeaderItem.
        val list = ArrayList<ViewHolderInfo>();
        list.add(ViewHolderInfo(R.layout.search_item_layout, 1))
        list.add(ViewHolderInfo(R.layout.header_layout, 0))

        // The lambda looks up items when it is called, so it follows the list that showRegions
        // assigns.
        dataSource = RxDataSourceSectioned<SearchItem>(
            items, list
        ) { i -> items[i].viewType }

        // ItemBinder receives each view holder the data source emits and fills it from its item.
        disposables.add(dataSource.asObservable().subscribe(ItemBinder(this)))

        val recyclerView = view.search_listview

        dataSource.bindRecyclerView(recyclerView)

        val searchView = view.garbage_search_view
        // Typing "abc" quickly sends one query after 300 ms of quiet; a later "ABC " normalizes to
        // "abc" and is dropped by distinctUntilChanged, so the presenter is called on the main
        // thread only for real changes.
        val disposable = SearchQueries.observeQuery(searchView)
            .debounce(300, TimeUnit.MILLISECONDS)
            .map(QueryNormalizer)
            .distinctUntilChanged()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(object : io.reactivex.functions.Consumer<String> {
                override fun accept(query: String) {
                    presenter.searchRegions(query)
                }


            })
        disposables.add(disposable)

    }

    override fun onDetach(view: View) {
        // Cancels both subscriptions while keeping the container usable for the next attach.
        disposables.clear()
        super.onDetach(view)
    }

    /**
     * Fills a row according to its binding type: ItemBinding for headers and SimpleItemBinding for
     * selectable streets.
     */
    class ItemBinder(private val controller: SearchController2) : io.reactivex.functions.Consumer<TypesViewHolder<SearchItem>> {
        class ItemClickListener(
            private val item: SearchItem,
            private val binder: ItemBinder,
            binding: ViewDataBinding?
        ) :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Hands the regionId to the caller first, then pops this controller to return to
                // the previous screen.
                binder.controller.callback?.onItemSelected((item as RegionItem).regionId)
                (binder.controller.getActivity() as MainActivity).router.popCurrentController()
            }

        }

        override fun accept(t: TypesViewHolder<SearchItem>) {
            val binding = t.viewDataBinding
            val item = t.item

            // Section header rows
            if (binding is ItemBinding && item != null) {
                binding.title.text = item.title
                binding.title.setTextColor(
                    ViewHelper.getColorForRole(
                        controller.getContext(),
                        ViewHelper.ColorRole.primaryColor
                    )
                )
                ViewHelper.applyFontWeight(
                    ViewHelper.FontWeight.bold,
                    binding.title
                )

                // position is the group index, so a header and all of its streets share one shade:
                // group 0 gets #F0F0F0, group 1 white, group 2 #F0F0F0 again.
                if (item.position % 2 == 0) {
                    binding.container.setBackgroundColor(Color.parseColor("#F0F0F0"))
                } else {
                    binding.container.setBackgroundColor(
                        ContextCompat.getColor(
                            controller.getContext(),
                            android.R.color.white
                        )
                    )
                }
            // Selectable region rows
            } else if (binding is SimpleItemBinding && item != null) {
                binding.textView.text = item.title

                binding.textView.setTextColor(
                    ViewHelper.getColorForRole(
                        controller.getContext(),
                        ViewHelper.ColorRole.primaryColor
                    )
                )
                ViewHelper.applyFontWeight(
                    ViewHelper.FontWeight.regular,
                    binding.textView
                )

                // Uses the same group-index rule as the header rows, so every street matches its
                // header's shade.
                if (item.position % 2 == 0) {
                    binding.root.setBackgroundColor(Color.parseColor("#F0F0F0"))
                } else {
                    binding.root.setBackgroundColor(
                        ContextCompat.getColor(
                            controller.getContext(),
                            android.R.color.white
                        )
                    )
                }

                // A new listener is set on each bind, so a recycled row always reports the item it
                // currently shows.
                binding.root.setOnClickListener(ItemClickListener(item, this, binding))
            }

        }

    }

    /**
     * Lowercases in the default locale and then trims, so " Main St " becomes "main st".
     */
    object QueryNormalizer : io.reactivex.functions.Function<String, String> {
        override fun apply(query: String): String {
            return query.lowercase(Locale.getDefault()).trim()
        }

    }

    /**
     * SearchViewState keeps no data, so neither hook has anything to apply.
     */
    override fun onNewViewStateInstance() {
    }

    override fun onViewStateInstanceRestored(instanceStateRetained: Boolean) {
    }

    /**
     * Rebuilds the whole list on each response. For A/x, B/y, A/z it gives Header A(0), x(0),
     * z(0), Header B(1), y(1), because the LinkedHashMap keeps regions in the order they first
     * appear.
     */
    override fun showRegions(regions: List<GarbageSearchItem>) {
        this.items.clear()

        val filtered = ArrayList<GarbageSearchItem>()

        for (item in regions) {
            // regionId must be present, since !! throws on null; it is converted to Int so it can
            // match excludedIds.
            if (!excludedIds.contains(item.regionId!!.toInt())) {
                filtered.add(item)
            }
        }

        val groups: MutableMap<String, MutableList<GarbageSearchItem>> = LinkedHashMap()

        for (item in filtered) {
            // Items without a regionName all fall into one shared group.
            val key = item.regionName.orEmpty()
            if (!groups.containsKey(key)) {
                groups[key] = ArrayList()
            }
            groups[key]!!.add(item)
        }

        var i = 0
        var list: MutableList<SearchItem> = mutableListOf<SearchItem>()


        for (header in groups.keys) {
            list.add(HeaderItem(header, i))
            for (item in groups[header]!!) {
                val title = item.streetName.orEmpty()
                list.add(RegionItem(title, i, item.regionId!!.toInt()))
            }
            i += 1
        }

        this.items = list
        dataSource.updateDataSet(list)
        dataSource.updateAdapter()
    }

    /**
     * Implemented by whoever opens this search to learn which region the user picked.
     */
    interface Callback {
        fun onItemSelected(id: Int)
    }
}
