package mobi.telvonia.demo.controllers.quests.details

import android.location.Location
import android.util.Log
import e.c.b.e_2
import e.c.b.m
import io.realm.t
import k.b
import k.d_2
import k.r
import mobi.telvonia.demo.api.ApiInterface
import mobi.telvonia.demo.application.ThisApplication
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsPresenter
import mobi.telvonia.demo.controllers.news.details.model.MediaItem
import mobi.telvonia.demo.controllers.quests.details.model.Quest
import mobi.telvonia.demo.controllers.quests.play.box.QuestProgressList
import mobi.telvonia.demo.utils.Container
import mobi.telvonia.malawiosna.R

class QuestDetailsPresenter constructor(
    private val api: ApiInterface,
    val questId: Int
) : BaseDetailsPresenter<QuestDetailsView, Quest>(api, questId) {

    /**
     * Builds the request from the device id, the quest id and the current app language, then shows
     * the result or a toast once the call returns.
     */
    override fun loadDetails() = ifViewAttached { view ->

        val params = m()
        params.l("token", e_2().x(Container.getContainer(view.getContext()).deviceId))
        params.l("id_quest", e_2().x(questId))
        // The current app language must be set before this runs, or the non-null assertion throws.
        params.l("lang", e_2().x(ThisApplication.getUserPreferences().currentAppLanguage!!.name))
        repository.fetchQuestDetails(params)
            .a0(object : d_2<Quest> {
                override fun b(call: b<Quest>, response: r<Quest>) {

                    // The body is stored before the status is checked, so an empty body throws
                    // here even on an error status.
                    item = response.a()!!

                    // Both checks must pass to refresh the view; any other outcome shows the same
                    // toast.
                    if (response.b() == 200
                        && Container.handleHttpError(response.b(), view.getContext())) {
                        updateView()
                    } else {
                        view.showToast(view.getContext().getString(R.string.api_teapot_response))
                    }
                }

                override fun a(call: b<Quest>, t: Throwable) {
                    Log.e("Error", "failure")
                    view.showToast(view.getContext().getString(R.string.api_teapot_response))
                }
            })
    }

    override fun updateView() = ifViewAttached { view ->
        view.showDescription(item.desc)
        view.setTitle(item.title)
        view.setupListeners()

        // The quest image, if present, goes first, followed by the quest's own media in their
        // order.
        val mediaItems: MutableList<MediaItem?> = ArrayList()

        if (item.image != null) {

            val mediaItem = MediaItem()
            mediaItem.direction = ""
            mediaItem.url = item.image

            mediaItems.add(mediaItem)
        }

        if (item.getMedia() != null) {
            mediaItems.addAll(item.getMedia()!!)
        }

        view.showMedia(mediaItems)
        // Distance and time are both fed from the hours field.
        view.showDistance(item.hours.toDouble())
        view.showTime(item.hours.toDouble())
        view.showRouteDistance(item.meters.toDouble())
    }

    fun setLocation(location: Location) {

    }

    // Deletes the stored progress of this quest.
    fun clearProgress() {
        // The delete runs inside one Realm write transaction, and the instance is closed
        // afterwards.
        val realm = t.b0()
        realm.a()
        val results = realm.j0(QuestProgressList::class.java)
        results.d("id", item.id)
        results.f().c()
        realm.g()
        realm.close()
    }
}
