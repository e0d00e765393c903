package mobi.telvonia.demo.controllers.garbagecollection.search

import android.util.Log
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import k.r
import mobi.telvonia.demo.api.ApiInterface
import mobi.telvonia.demo.controllers.affiliation.model.BasicResponse
import mobi.telvonia.demo.controllers.garbagecollection.model.GarbageSearchItem
import mobi.telvonia.demo.utils.Container

class SearchPresenter(private val apiInterface: ApiInterface) : MvpBasePresenter<SearchMvpView>() {

    /**
     * searchResults is only assigned when a response body is present. Calling publishResults
     * before that throws because the property is uninitialized.
     */
    lateinit var searchResults: List<GarbageSearchItem>

    fun publishResults() {
        ifViewAttached(object : ViewAction<SearchMvpView> {
            override fun run(view: SearchMvpView) {
                view.showRegions(searchResults)
            }

        })
    }

    /**
     * The request is built and sent only while a view is attached, because the device id needs the
     * view's Context. With no view attached the query is dropped.
     */
    fun searchRegions(query: String) {
        val params: e.c.b.m = e.c.b.m()
        ifViewAttached(object : ViewAction<SearchMvpView> {
            override fun run(view: SearchMvpView) {

                params.l("uuid", e.c.b.e_2().x(Container.getContainer(view.getContext()).deviceId))
                params.l("lang", e.c.b.e_2().x("pl"))
                params.l("search_string", e.c.b.e_2().x(query))

                apiInterface.searchGarbageTags(params).a0(object : k.d_2<List<GarbageSearchItem>> {
                    override fun a(call: k.b<List<GarbageSearchItem>>, error: Throwable) {
                        Log.e("Error", "failure")
                    }

                    override fun b(call: k.b<List<GarbageSearchItem>>, response: r<List<GarbageSearchItem>>) {
                        // A null body leaves searchResults unchanged instead of clearing it.
                        if (response.a() != null) searchResults = response.a()!!
                        // Results are published only on 200 and when Container.handleHttpError
                        // also returns true.
                        if (response.b() == 200 && Container.handleHttpError(response.b(), view.getContext())) {
                            publishResults()
                        } else if (response.b() == 418) {
                            // On 418 the error body is parsed as a BasicResponse, and its error
                            // text is shown to the user.
                            val json = response.d()?.string()
                            val basicResponse = e.c.b.e_2().i(
                                json,
                                BasicResponse::class.java
                            )
                            val code = basicResponse.status
                            val errorDescription = basicResponse.error

                            view.showMessage(errorDescription)
                        }
                    }
                })
            }

        })
    }
}
