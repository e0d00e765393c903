/*
 * Sends an affiliation code and the device id to the backend, then turns the reply into view
 * calls. fetchAffiliation builds the JSON body and enqueues the request. On success it stores the
 * parsed Affiliation in item, and displayItem then pushes its fields to the view. Rejection
 * statuses and transport failures become a message instead. Every view call runs inside
 * ifViewAttached, so nothing happens while no view is attached, and displayItem relies on item
 * having been set first.
 */
package mobi.telvonia.demo.controllers.affiliation

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import mobi.telvonia.demo.api.ApiService
import mobi.telvonia.demo.controllers.affiliation.model.Affiliation
import mobi.telvonia.demo.controllers.affiliation.model.BasicResponse
import mobi.telvonia.demo.utils.SessionManager
import mobi.telvonia.malawiosna.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AffiliationPresenter(private val apiInterface: ApiService) : MvpBasePresenter<AffiliationView>() {
    /**
     * Holds the last body parsed by fetchAffiliation; displayItem reads it, so it must be assigned
     * before displayItem runs.
     */
    lateinit var item: Affiliation
    fun fetchAffiliation(code: String) {
        val gson = Gson()
        val json = JsonObject()
        // The request is only built and sent while a view is attached, because the device id comes
        // from that view's context; both callbacks reuse this same view reference.
        ifViewAttached { view: AffiliationView ->
            json.add(
                "uuid", gson.toJsonTree(
                    SessionManager.getInstance(view.getContext()).deviceId
                )
            )
            json.add("code", gson.toJsonTree(code))
            apiInterface.sendAffiliation(json).enqueue(object : Callback<Affiliation> {
                override fun onResponse(
                    call: Call<Affiliation>,
                    response: Response<Affiliation>
                ) {
                    val result = response.body()
                    result?.let {
                        item = result
                    }
                    // Content is shown only when the status is 200 and
                    // SessionManager.handleResponseCode also returns true for it; otherwise the
                    // error branches below run.
                    if (response.code() == 200 && response.code()
                            .let {
                                SessionManager.handleResponseCode(
                                    it,
                                    view.getContext()
                                )
                            }
                    ) {
                        displayItem()
                    } else {
                        if (response.code() == 418) {
                            // The error body tells why the code was rejected
                            val errorResponse: BasicResponse = gson.fromJson(
                                response.errorBody()?.string(),
                                BasicResponse::class.java
                            )
                            val status = errorResponse.status
                            errorResponse.error
                            // Statuses 0, 1 and 2 each map to their own message; any other status
                            // shows nothing.
                            when (status) {
                                0 -> {
                                    view.showMessage(view.getContext().getString(R.string.affiliation_bad_code))
                                }
                                1 -> {
                                    view.showMessage(view.getContext().getString(R.string.affiliation_end_of_time))
                                }
                                2 -> {
                                    view.showMessage(view.getContext().getString(R.string.affiliation_out_of_stock))
                                }
                            }
                        } else {
                            // Every other response that is not displayed, including a 200 that
                            // handleResponseCode refuses, falls back to this generic message.
                            view.showMessage(view.getContext().getString(R.string.api_teapot_response))
                        }
                    }
                }

                override fun onFailure(call: Call<Affiliation>, t: Throwable) {
                    Log.e("Error", "failure")
                    view.showMessage(view.getContext().getString(R.string.api_teapot_response))
                }

            })
        }
    }

    fun displayItem() {
        ifViewAttached { view: AffiliationView ->
            view.showContent()
            view.setTitle(item.title)
            view.showDirection(item.description)
            view.showDiscount(item.discountType, item.discount)
            view.showImage(item.image)
            view.showCode(item.code)
        }
    }
}
