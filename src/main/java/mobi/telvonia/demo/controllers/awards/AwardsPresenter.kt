/*
 * Fetches award progress and award orders from ApiService for an AwardsView, sending the device id
 * and current app language as JSON. Each fetch starts only while a view is attached and enqueues
 * an asynchronous Retrofit call. A non-null body is stored in awardsSum or awardsOrder and passed
 * to the view through a ViewAction run by ifViewAttached. A 418 status has its error body parsed
 * as BasicResponse. For the sum request, a 418 or a network failure shows a fallback AwardsSum.
 */
package mobi.telvonia.demo.controllers.awards

import android.util.Log
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import mobi.telvonia.demo.api.ApiService
import mobi.telvonia.demo.uploads.responses.BasicResponse
import mobi.telvonia.demo.application.ThisApplication
import mobi.telvonia.demo.controllers.awards.models.AwardsOrder
import mobi.telvonia.demo.controllers.awards.models.AwardsSum
import mobi.telvonia.demo.utils.SessionManager

class AwardsPresenter(private val api : ApiService) : MvpBasePresenter<AwardsView>() {

    /**
     * Holds the last non-null sum body; showAwardsSum reads it after a 200 response.
     */
    lateinit var awardsSum: AwardsSum
    lateinit var awardsOrder: AwardsOrder
    /**
     * Wraps a sum so ifViewAttached runs it only while a view is attached; with no view, the
     * update is dropped.
     */
    private class ShowAwardsSumAction(private val awardsSum: AwardsSum) : MvpBasePresenter.ViewAction<AwardsView> {
        override fun run(view: AwardsView) {
            view.showAwardsSum(awardsSum)
        }
    }

    /**
     * Carries the order together with the code it was requested with, so openOrder receives both.
     */
    internal class ShowAwardsOrderAction(private val awardsOrder : AwardsOrder, private val code : String) : MvpBasePresenter.ViewAction<AwardsView>
    {
        override fun run(view: AwardsView) {
            view.openOrder(awardsOrder, code)
        }
    }

    fun showAwardsSum(awardsSum: AwardsSum)
    {
        ifViewAttached(ShowAwardsSumAction(awardsSum))
    }

    fun showAwardsOrder(awardsOrder: AwardsOrder, code : String)
    {
        ifViewAttached(ShowAwardsOrderAction(awardsOrder, code))
    }

     /**
      * Builds {"uuid": device id, "lang": language name} inside ifViewAttached because the device
      * id needs the view's context; with no view attached, no request is sent.
      */
     fun fetchAwardsSum() {

        val params : JsonObject = JsonObject()

        ifViewAttached { view ->
            with(params)
            {
                add("uuid", Gson().toJsonTree(SessionManager.getInstance(view.getContext()).deviceId))
                add("lang", Gson().toJsonTree(ThisApplication.getSettings().currentAppLanguage.name ) )
            }
            // The callbacks run later, possibly after the view has detached, so each one checks
            // attachment again before touching the view.
            api.fetchAwardsSum(params).enqueue(object : Callback<AwardsSum> {
                override fun onResponse(call: Call<AwardsSum>, response: Response<AwardsSum>) {

                    val responseBody = response.body()
                    if (responseBody != null) {
                        awardsSum = responseBody
                    }

                    // Both the 200 check and handleResponseCode must pass. Any status other than 200
                    // or 418 shows nothing.
                    if(response.code() == 200) {
                        // Re-checks attachment, since the view present when the request started
                        // may be gone.
                        ifViewAttached { v ->
                            if (SessionManager.handleResponseCode(response.code(), v.getContext())) {
                                showAwardsSum(awardsSum)
                            }
                        }
                    }
                    else if(response.code() == 418) {
                        // A 418 carries its details in errorBody(), not body(), so it is parsed
                        // separately with Gson.
                        val basicResponse = Gson().fromJson(response.errorBody()?.string(), BasicResponse::class.java)
                        basicResponse.errorValue()
                        basicResponse.statusValue()
                        // Fallback for a 418, with progress 0 and an empty code; it goes through
                        // ifViewAttached, so it is dropped when no view is attached.
                        showAwardsSum( AwardsSum( 0, 10, 0, "") )
                    }

                }

                override fun onFailure(call: Call<AwardsSum>, t: Throwable) {
                    Log.e("Error", "failure")
                    ifViewAttached { v -> v.showMessage("Nieoczekiwany błąd") }
                    // Same fallback as the 418 branch, so the view still receives a sum after a
                    // network failure.
                    showAwardsSum( AwardsSum( 0, 10, 0, "") )
                }
            })
        }
    }

    /**
     * Works like fetchAwardsSum but adds the code to the request body; on success the same code is
     * passed on to openOrder.
     */
    fun fetchAwardsOrder(code : String) {

        val params : JsonObject = JsonObject()

        ifViewAttached { view ->
            with(params)
            {
                add("uuid", Gson().toJsonTree(SessionManager.getInstance(view.getContext()).deviceId))
                add("lang", Gson().toJsonTree(ThisApplication.getSettings().currentAppLanguage.name ) )
                add("code", Gson().toJsonTree(code) )
            }
            api.orderAwards(params).enqueue(object : Callback<AwardsOrder> {
                override fun onResponse(call: Call<AwardsOrder>, response: Response<AwardsOrder>) {

                    val responseBody = response.body()
                    if (responseBody != null) {
                        awardsOrder = responseBody
                    }

                    if(response.code() == 200) {
                        ifViewAttached { v ->
                            if (SessionManager.handleResponseCode(response.code(), v.getContext())) {
                                showAwardsOrder(awardsOrder, code)
                            }
                        }
                    }
                    else if(response.code() == 418) {
                        // Unlike fetchAwardsSum, a 418 here parses the error but sends nothing to
                        // the view.
                        val basicResponse = Gson().fromJson(response.errorBody()?.string(), BasicResponse::class.java)
                        basicResponse.errorValue()
                        basicResponse.statusValue()
                    }

                }

                // A failure shows a message only; no order is opened.
                override fun onFailure(call: Call<AwardsOrder>, t: Throwable) {
                    Log.e("Error", "failure")
                    ifViewAttached { v -> v.showMessage("Nieoczekiwany błąd") }
                }
            })
        }
    }

}
