/*
 * Loads one quest's details from the server and shows them in the attached view. loadDetails sends
 * the device id, quest id and current app language, then enqueues the call. A successful reply is
 * stored in details and drawn by updateView. Any other reply, or a network failure, shows the same
 * error toast. clearProgress is separate from the network path: it deletes the locally stored
 * progress rows for the held quest's id through Realm.
 */
package mobi.telvonia.demo.controllers.quests.details

import android.location.Location
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.realm.Realm
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import mobi.telvonia.demo.api.ApiService
import mobi.telvonia.demo.application.ThisApplication
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsPresenter
import mobi.telvonia.demo.controllers.news.details.model.MediaItem
import mobi.telvonia.demo.controllers.quests.details.model.Quest
import mobi.telvonia.demo.controllers.quests.play.box.QuestProgressList
import mobi.telvonia.demo.utils.SessionManager
import mobi.telvonia.malawiosna.R

class QuestDetailsPresenter constructor(
    private val api: ApiService,
    val questId: Int
) : BaseDetailsPresenter<QuestDetailsView, Quest>(api, questId) {

    /**
     * Runs only while a view is attached, and the view captured here is used again later inside
     * the asynchronous callbacks.
     */
    override fun loadDetails() = ifViewAttached { view ->

        val params = JsonObject()
        params.add("token", Gson().toJsonTree(SessionManager.getInstance(view.getContext()).deviceId))
        params.add("id_quest", Gson().toJsonTree(questId))
        params.add("lang", Gson().toJsonTree(ThisApplication.getSettings().currentAppLanguage!!.name))
        repository.fetchQuestDetails(params)
            .enqueue(object : Callback<Quest> {
                override fun onResponse(call: Call<Quest>, response: Response<Quest>) {

                    // Both checks must pass: the status must be exactly 200 and the session
                    // manager must accept the code. Otherwise the toast below is shown.
                    if (response.code() == 200
                        && SessionManager.handleResponseCode(response.code(), view.getContext())) {
                        details = response.body()!!
                        updateView()
                    } else {
                        view.showToast(view.getContext().getString(R.string.api_teapot_response))
                    }
                }

                override fun onFailure(call: Call<Quest>, t: Throwable) {
                    Log.e("Error", "failure")
                    view.showToast(view.getContext().getString(R.string.api_teapot_response))
                }
            })
    }

    override fun updateView() = ifViewAttached { view ->
        view.showDescription(details.desc)
        view.setTitle(details.title)
        view.setupListeners()

        // If the quest has its own image, it goes first with an empty direction, followed by every
        // item from the media list.
        val mediaItems: MutableList<MediaItem?> = ArrayList()

        if (details.image != null) {

            val mediaItem = MediaItem()
            mediaItem.direction = ""
            mediaItem.url = details.image

            mediaItems.add(mediaItem)
        }

        if (details.getMedia() != null) {
            mediaItems.addAll(details.getMedia()!!)
        }

        view.showMedia(mediaItems)
        // Shown in kilometres, so 2500 meters becomes 2.5, while the route distance below gets the
        // raw meter count.
        view.showDistance(details.meters / 1000.0)
        view.showTime(details.hours.toDouble())
        view.showRouteDistance(details.meters.toDouble())
    }

    fun setLocation(location: Location) {

    }

    // Deletes the stored progress of this quest.
    fun clearProgress() {
        val realm = Realm.getDefaultInstance()
        // Realm writes must run inside a transaction, so the query and delete sit between begin
        // and commit, and the instance is closed afterwards.
        realm.beginTransaction()
        val results = realm.where(QuestProgressList::class.java)
        results.equalTo("id", details.id)
        results.findAll().deleteAllFromRealm()
        realm.commitTransaction()
        realm.close()
    }
}
