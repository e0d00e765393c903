/*
 * Fetches garbage-collection regions and the device's subscription ids from the API and pushes
 * them to the attached view; it also subscribes the device to a tag. Each request builds a JSON
 * body with the device id from SessionManager and sends it asynchronously through Retrofit. A
 * successful body is stored in a lateinit property and shown through the matching show method. A
 * 418 reply has its error body parsed with Gson and shown as a message, while transport failures
 * are only logged. Tag submission runs as queued view actions: onTagIdSelected waits for a view,
 * SubmitTagAction sends the request, and success ends in SelectItemAction.
 */
package mobi.telvonia.demo.controllers.garbagecollection

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.hannesdorfmann.mosby3.mvp.MvpQueuingBasePresenter
import mobi.telvonia.demo.api.ApiService
import mobi.telvonia.demo.uploads.responses.BasicResponse
import mobi.telvonia.demo.controllers.affiliation.model.BasicResponse as ErrorResponse
import mobi.telvonia.demo.controllers.garbagecollection.model.GarbageSearchItem
import mobi.telvonia.demo.utils.SessionManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GarbageCollectionPresenter(private val apiInterface: ApiService) : MvpQueuingBasePresenter<GarbageCollectionView>() {

    /**
     * Assigned only when a loadSubscriptions reply carries a body; calling showSubscriptions
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var subscriptions: List<Int>
    /**
     * Assigned only when a loadRegions reply carries a body, so showGarbageRegions must not run
     * before that.
     */
    lateinit var garbageRegions: List<GarbageSearchItem>

    fun loadRegions() {
        val body = JsonObject()

        // The body is filled and the request sent only while a view is attached, because the
        // device id needs the view's Context; with no view, nothing is sent.
        ifViewAttached { view ->
            body.add("uuid", Gson().toJsonTree(SessionManager.getInstance(view.getContext()).deviceId))

            body.add("lang", Gson().toJsonTree("pl"))

            apiInterface.searchGarbageTags(body).enqueue(object : Callback<List<GarbageSearchItem>> {
                override fun onResponse(call: Call<List<GarbageSearchItem>>, response: Response<List<GarbageSearchItem>>) {
                    // A null body keeps the previously stored list; on a first call it leaves the
                    // property uninitialized.
                    response.body()?.also { result ->
                        garbageRegions = result
                    }

                    // Regions are shown only when the code is 200 and handleResponseCode also returns
                    // true; any other code except 418 is ignored.
                    if (response.code() == 200 && SessionManager.handleResponseCode(response.code(), view.getContext())) {
                        showGarbageRegions()
                    } else if (response.code() == 418) {
                        // On 418 the payload sits in errorBody rather than body(), so it is parsed
                        // separately, and a null error shows an empty message.
                        val errorResponse = Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                        errorResponse.status
                        view.showMessage(errorResponse.error.orEmpty())
                    }
                }

                // Network or conversion failures reach only the log; the view is not told.
                override fun onFailure(call: Call<List<GarbageSearchItem>>, t: Throwable) {
                    Log.e("Error", "failure")
                }
            })
        }
    }

    fun loadSubscriptions() {
        val body = JsonObject()

        ifViewAttached { view ->
            body.add("uuid", Gson().toJsonTree(SessionManager.getInstance(view.getContext()).deviceId))


            // Same flow as loadRegions, but the body carries only the device id and no language.
            apiInterface.fetchGarbageTagSubscriptionUsers(body).enqueue(object : Callback<List<Int>> {
                override fun onResponse(call: Call<List<Int>>, response: Response<List<Int>>) {
                    response.body()?.also { result ->
                        subscriptions = result
                    }

                    if (response.code() == 200 && SessionManager.handleResponseCode(response.code(), view.getContext())) {
                        showSubscriptions()
                    } else if (response.code() == 418) {
                        val errorResponse = Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                        errorResponse.status
                        view.showMessage(errorResponse.error.orEmpty())
                    }
                }

                override fun onFailure(call: Call<List<Int>>, t: Throwable) {
                    Log.e("Error", "failure")
                }
            })
        }
    }

    fun showGarbageRegions() {
        ifViewAttached { view ->
            view.showRegions(garbageRegions)
        }
    }

    fun showSubscriptions() {
        ifViewAttached { view ->
            view.showSubscriptions(subscriptions)
        }
    }

    /**
     * Passes the value unchanged to view.onSubscriptionRemoved, and only if a view is attached.
     */
    fun showItem(position: Int) {
        ifViewAttached(SelectItemAction(position))
    }

    /**
     * The body starts empty and is filled inside SubmitTagAction.run, once a view supplies the
     * Context.
     */
    fun submitTagId(tagId: Int) {
        val body = JsonObject()

        ifViewAttached(SubmitTagAction(this, body, tagId))
    }

    fun onTagIdSelected(tagId: Int) {
        // onceViewAttached holds the call until a view attaches, then submitTagId checks
        // attachment again before sending.
        onceViewAttached { view ->
            submitTagId(tagId)
        }
    }

    fun onBasicResponse(response: BasicResponse) {

    }

    /**
     * Keeps the presenter so it can reach the presenter's private apiInterface, which nested
     * classes may access.
     */
    private class SubmitTagAction(val presenter: GarbageCollectionPresenter, val body: JsonObject, val tagId: Int) : ViewAction<GarbageCollectionView> {

        override fun run(view: GarbageCollectionView) {
            body.add("uuid", Gson().toJsonTree(SessionManager.getInstance(view.getContext()).deviceId))
            // The tag id is sent as a JSON string, so 42 becomes "42".
            body.add("tag_id", Gson().toJsonTree(tagId.toString()))

            presenter.apiInterface.subscribeGarbageTag(body).enqueue(TagResponseCallback(view))
        }

        /**
         * Inner, so it reads tagId and presenter from the enclosing action; it reports to the view
         * that sent the request, not to whichever view is attached later.
         */
        private inner class TagResponseCallback(val view: GarbageCollectionView) : Callback<BasicResponse> {
            override fun onResponse(call: Call<BasicResponse>, response: Response<BasicResponse>) {
                response.body()?.also { basicResponse ->
                    presenter.onBasicResponse(basicResponse)
                }

                if (response.code() == 200 && SessionManager.handleResponseCode(response.code(), view.getContext())) {
                    // On success the tag id itself is passed as the position, ending in
                    // view.onSubscriptionRemoved(tagId).
                    presenter.showItem(tagId)
                } else if (response.code() == 418) {
                    val errorResponse = Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                    errorResponse.status
                    view.showMessage(errorResponse.error.orEmpty())
                }
            }

            override fun onFailure(call: Call<BasicResponse>, t: Throwable) {
                Log.e("Error", "failure")
            }
        }
    }

    private class SelectItemAction(val position: Int) : ViewAction<GarbageCollectionView> {

        override fun run(view: GarbageCollectionView) {
            view.onSubscriptionRemoved(position)
        }
    }
}
