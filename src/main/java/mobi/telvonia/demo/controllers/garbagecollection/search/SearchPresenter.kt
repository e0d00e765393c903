/*
 * Sends a region search to the server and passes the results to the attached view. searchRegions
 * builds a JSON body with the device uuid, lang "pl" and the query, then enqueues the call. A body
 * from any response is stored in searchResults, but it is published only on 200 when
 * SessionManager.handleResponseCode agrees. A 418 error body is parsed into a BasicResponse and
 * its error is shown as a message. Other codes and network failures reach the view with nothing.
 */
package mobi.telvonia.demo.controllers.garbagecollection.search

import android.util.Log
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.google.gson.Gson
import com.google.gson.JsonObject
import mobi.telvonia.demo.api.ApiService
import mobi.telvonia.demo.controllers.affiliation.model.BasicResponse
import mobi.telvonia.demo.controllers.garbagecollection.model.GarbageSearchItem
import mobi.telvonia.demo.utils.SessionManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchPresenter(private val apiInterface: ApiService) : MvpBasePresenter<SearchMvpView>() {

    /**
     * publishResults reads this, so it may run only after some response has set it; each later
     * response with a body overwrites it.
     */
    lateinit var searchResults: List<GarbageSearchItem>

    fun publishResults() {
        ifViewAttached(object : ViewAction<SearchMvpView> {
            override fun run(view: SearchMvpView) {
                view.showRegions(searchResults)
            }

        })
    }

    fun searchRegions(query: String) {
        val params: JsonObject = JsonObject()
        // With no view attached, no request is sent, because the device id comes from the view's
        // Context.
        ifViewAttached(object : ViewAction<SearchMvpView> {
            override fun run(view: SearchMvpView) {

                params.add("uuid", Gson().toJsonTree(SessionManager.getInstance(view.getContext()).deviceId))
                params.add("lang", Gson().toJsonTree("pl"))
                params.add("search_string", Gson().toJsonTree(query))

                // Retrofit runs the call in the background and, on Android, delivers these
                // callbacks on the main thread.
                apiInterface.searchGarbageTags(params).enqueue(object : Callback<List<GarbageSearchItem>> {
                    override fun onFailure(call: Call<List<GarbageSearchItem>>, error: Throwable) {
                        // Only logged; the view is given no message.
                        Log.e("Error", "failure")
                    }

                    override fun onResponse(call: Call<List<GarbageSearchItem>>, response: Response<List<GarbageSearchItem>>) {
                        if (response.body() != null) searchResults = response.body()!!
                        // Results are published only on 200 and when SessionManager.handleResponseCode
                        // also returns true.
                        if (response.code() == 200 && SessionManager.handleResponseCode(response.code(), view.getContext())) {
                            publishResults()
                        } else if (response.code() == 418) {
                            val json = response.errorBody()?.string()
                            val basicResponse = Gson().fromJson(
                                json,
                                BasicResponse::class.java
                            )
                            val code = basicResponse.status
                            val errorDescription = basicResponse.error

                            view.showMessage(errorDescription.orEmpty())
                        }
                    }
                })
            }

        })
    }
}
