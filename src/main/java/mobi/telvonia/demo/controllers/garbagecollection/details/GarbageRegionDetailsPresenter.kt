/*
 * Fetches a region's planned collection list from the API and hands it to the attached view.
 * loadDetails posts a JSON body with the device token, a fixed language and the region id. The
 * Retrofit callback stores any body in results and, when the status check passes, calls
 * showResults, which passes results to the view.
 */
package mobi.telvonia.demo.controllers.garbagecollection.details

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import mobi.telvonia.demo.api.ApiService
import mobi.telvonia.demo.controllers.affiliation.model.BasicResponse
import mobi.telvonia.demo.controllers.garbagecollection.model.GarbageCallendarItem as GarbageCalendarItem
import mobi.telvonia.demo.utils.SessionManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GarbageRegionDetailsPresenter(private val apiInterface: ApiService) : MvpBasePresenter<GarbageRegionDetailsView>() {

    /**
     * Set from any response that has a body, whatever its status, and showResults reads it, so it
     * must be set before that call.
     */
    lateinit var results: List<GarbageCalendarItem>

    fun loadDetails(idTag: Int) {
        val parameters = JsonObject()
        // When no view is attached, no request is sent at all.
        ifViewAttached { view ->
            parameters.add("token", Gson().toJsonTree(SessionManager.getInstance(view.getContext()).deviceId))
            parameters.add("lang", Gson().toJsonTree("pl"))
            // The id is sent as a string, not as a number.
            parameters.add("id_tag", Gson().toJsonTree(idTag.toString()))
            apiInterface.fetchGarbageNotificationPlannedList(parameters).enqueue(object : Callback<List<GarbageCalendarItem>> {
                override fun onResponse(call: Call<List<GarbageCalendarItem>>, response: Response<List<GarbageCalendarItem>>) {
                    (response.body())?.let {
                        results = it
                    }
                    // Results are shown only for status 200 when handleResponseCode also returns
                    // true. Status 418 carries a BasicResponse error body whose error text is shown.
                    // Any other status produces no visible outcome.
                    if (response.code() == 200 && SessionManager.handleResponseCode(response.code(), view.getContext())) {
                        showResults()
                    } else if (response.code() == 418) {
                        // The error body is parsed as BasicResponse, and its error text, or an
                        // empty string when it is absent, goes to the view.
                        val c = Gson().fromJson<BasicResponse>(response.errorBody()?.string(), BasicResponse::class.java)
                        c.status
                        view.showError(c.error.orEmpty())
                    }
                }

                override fun onFailure(call: Call<List<GarbageCalendarItem>>, t: Throwable) {
                    // Network failures are only logged, and the view gets no message.
                    Log.e("Error", "failure")
                }
            })
        }
    }
    
    fun showResults() {
        ifViewAttached { view -> view.showDetails(results) }
    }
}
