/*
 * Shows the quest list in a Conductor controller using Mosby's view-state pattern. When no saved
 * state exists, the presenter loads quests, and the QuestView methods here draw whatever list the
 * presenter holds. When state comes back without a reload, the saved list is copied into the
 * presenter. Views are bound in onCreateView, so onAttach and the other methods can use them.
 */
package mobi.telvonia.demo.controllers.quests.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ViewSwitcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController
import mobi.telvonia.demo.api.ApiService
import mobi.telvonia.demo.api.RetrofitClient
import mobi.telvonia.demo.controllers.quests.list.model.QuestListViewState
import mobi.telvonia.demo.controllers.quests.list.view.QuestListAdapter
import mobi.telvonia.demo.utils.ViewHelper
import mobi.telvonia.malawiosna.R

class QuestController: MvpViewStateController<QuestView, QuestListPresenter, QuestListViewState>(), QuestView {

    @BindView(R.id.circle_progress_bar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.list_recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.swipeRefreshLayout)
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.viewSwitcher)
    lateinit var viewSwitcher: ViewSwitcher

    override fun showMessage(text: String) {

    }

    /**
     * An empty list goes to the empty state. Otherwise the switcher moves to the list only if the
     * list isn't already showing, because showNext would flip to the other child.
     */
    override fun showQuests() {
        if (presenter.quests.isEmpty()) {
            showEmptyState()
        } else {
            if (viewSwitcher.currentView !== recyclerView) {
                viewSwitcher.showNext()
            }
            // Saving the list in the view state lets onViewStateInstanceRestored rebuild the
            // screen without a new request.
            viewState.articlesShortList = presenter.quests
            // A new adapter and layout manager are set on every call.
            recyclerView.adapter = QuestListAdapter(presenter, getContext())
            recyclerView.layoutManager = LinearLayoutManager(getContext())
        }
    }

    override fun showEmptyState() {

    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    override fun showProgress() {

    }

    override fun hideRefresh(): Unit {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun createPresenter(): QuestListPresenter {
        return QuestListPresenter(RetrofitClient.createService(ApiService::class.java))
    }

    override fun createViewState(): QuestListViewState {
        return QuestListViewState()
    }

    override fun getContext(): Context {
        // Casts the hosting activity, so it only works while the controller has one.
        return activity as Context
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        swipeRefreshLayout.setColorSchemeColors(
            ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.alternativeColor)
        )
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getPresenter().quests.toMutableList().clear()
                getPresenter().loadQuests()
                recyclerView.adapter?.notifyDataSetChanged()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.quests_list_controller, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    /**
     * Called when there is no saved view state, so quests are fetched fresh.
     */
    override fun onNewViewStateInstance() {
        presenter.loadQuests()
    }

    override fun onViewStateInstanceRestored(restored: Boolean) {
        // When restored is false, the list saved in the view state is copied into the presenter,
        // the empty state is refreshed and the saved scroll position is reapplied.
        if (!restored) {
            presenter.quests = viewState.articlesShortList.toMutableList()
            presenter.refreshEmptyState()
            recyclerView.scrollToPosition(viewState.scrollPosition)
        }
    }
}
