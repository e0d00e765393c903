package mobi.telvonia.demo.controllers.garbagecollection.details

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import mobi.telvonia.demo.api.ApiInterface
import mobi.telvonia.demo.controllers.affiliation.model.BasicResponse
import mobi.telvonia.demo.controllers.garbagecollection.model.GarbageCalendarItem
import mobi.telvonia.demo.utils.Container
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GarbageRegionDetailsPresenter(private val apiInterface: ApiInterface) : MvpBasePresenter<GarbageRegionDetailsView>() {

    lateinit var results: List<GarbageCalendarItem>

    /**
     * Does nothing when no view is attached. The token, language and tag id are all sent as JSON
     * strings, so id 7 becomes "7".
     */
    fun loadDetails(idTag: Int) {
        val parameters = JsonObject()
        ifViewAttached { view ->
            parameters.l("token", Gson().x(Container.getContainer(view.getContext()).deviceId))
            parameters.l("lang", Gson().x("pl"))
            parameters.l("id_tag", Gson().x(idTag.toString()))
            apiInterface.fetchGarbageNotificationPlannedList(parameters).enqueue(object : Callback<List<GarbageCalendarItem>> {
                override fun onResponse(call: Call<List<GarbageCalendarItem>>, response: Response<List<GarbageCalendarItem>>) {
                    (response.a())?.let {
                        results = it
                    }
                    // Results are shown only for status 200 when handleHttpError also returns
                    // true. Status 418 carries a BasicResponse error body whose message is shown.
                    // Any other status produces no visible outcome.
                    if (response.b() == 200 && Container.handleHttpError(response.b(), view.getContext())) {
                        showResults()
                    } else if (response.b() == 418) {
                        val c = Gson().fromJson<BasicResponse>(response.d()?.string(), BasicResponse::class.java)
                        c.status
                        view.showError(c.error)
                    }
                }

                // A network failure is only logged; the view is not told.
                override fun onFailure(call: Call<List<GarbageCalendarItem>>, t: Throwable) {
                    Log.e("Error", "failure")
                }
            })
        }
    }
    
    fun showResults() {
        ifViewAttached { view -> view.showDetails(results) }
    }
}
