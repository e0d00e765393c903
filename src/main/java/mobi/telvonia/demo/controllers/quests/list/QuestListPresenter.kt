/*
 * Loads the quest list from the API into a shared list and feeds it to a RecyclerView through the
 * attached QuestView. loadQuests sends the user token and app language and stores the response
 * body in quests. It then shows the list, the empty state or an error message, and it hides both
 * loading indicators in every outcome. The adapter reads getQuestCount and calls bindViewHolder
 * for each row, which fills a QuestItemView and adds a reached count read from the local Realm
 * store. Until a response arrives the list is empty, so the adapter shows no rows.
 */
package mobi.telvonia.demo.controllers.quests.list

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.realm.Realm
import mobi.telvonia.demo.api.ApiService
import mobi.telvonia.demo.application.ThisApplication
import mobi.telvonia.demo.controllers.quests.list.model.QuestShort
import mobi.telvonia.demo.controllers.quests.list.view.QuestItemView
import mobi.telvonia.demo.controllers.quests.play.box.QuestProgressList
import mobi.telvonia.demo.utils.SessionManager
import mobi.telvonia.malawiosna.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QuestListPresenter constructor(private val apiInterface: ApiService) :
        MvpBasePresenter<QuestView>() {

    /**
     * Replaced as a whole on each response that has a body; a null body leaves the previous list
     * in place.
     */
    var quests: List<QuestShort> = ArrayList()

    fun getQuestCount(): Int = quests.size


    private object HideLoadingAction : MvpBasePresenter.ViewAction<QuestView> {
        override fun run(view: QuestView) {
            view.showProgress()
        }
    }


     fun loadQuests() = ifViewAttached {
        view ->
        val token = SessionManager.getInstance(view.getContext()).getUserToken(view.getContext())
        val jsonRequest = JsonObject()
        jsonRequest.add("token", Gson().toJsonTree(token))
        // The !! throws if no app language is set, before any request goes out.
        jsonRequest.add("lang", Gson().toJsonTree(ThisApplication.getSettings().currentAppLanguage!!.name))
        apiInterface.fetchQuestList(jsonRequest).enqueue(object : Callback<List<QuestShort>> {
            override fun onFailure(call: Call<List<QuestShort>>, t: Throwable) {
                Log.e("Error", "failure")
                view.hideRefresh()
                view.hideProgress()
            }

            override fun onResponse(call: Call<List<QuestShort>>, response: Response<List<QuestShort>>) {
                // The body is stored before the status check, so a non-200 reply that still
                // carries a body updates the list.
                response.body()?.let { quests = it.toMutableList() }

                // Only a 200 that handleResponseCode also accepts counts as success; anything else
                // shows the generic API error string.
                if(response.code() == 200 && SessionManager.handleResponseCode(response.code(),view.getContext())) {
                    refreshEmptyState()
                } else {
                    view.showMessage(view.getContext()!!.getString(R.string.api_teapot_response))
                }

                view.hideRefresh()
                view.hideProgress()
            }

        })
    }

    fun refreshEmptyState() = ifViewAttached { view ->
        if (quests.isEmpty()) view.showEmptyState() else view.showQuests()

        view.hideRefresh()
        view.hideProgress()
    }

    fun dismissLoading() = ifViewAttached(HideLoadingAction)

            fun bindViewHolder(holder: QuestItemView, position: Int, context: Context) {

                val item = quests[position]

                // Hides the reached badge first, so a recycled row does not keep a previous
                // quest's count when this quest has no progress record.
                holder.hideReached(position)
                holder.loadImage(item.imageUrl)
                holder.setDuration(item.lengthHours.toString())
                // Converts metres to kilometres as a string, e.g. 2500 becomes "2.5", which
                // setDistance then formats.
                holder.setDistance((item.lengthMeters / 1000.0).toString())
                holder.setTitle(item.title)
                holder.setupDetailsClick(item.questId, context)

                val realm = Realm.getDefaultInstance()
                realm.beginTransaction()

                val query = realm.where(QuestProgressList::class.java)
                query.equalTo("id", item.questId)
                val result = query.findFirst()

                result?.let {

                    // Copies the record out of Realm so it can be read after the instance closes.
                    // Entries marked isLocked count as reached, e.g. 3 of 7 gives "3/7".
                    val progressList = realm.copyFromRealm(it)
                    var reached = 0

                    progressList.progressList!!.forEach {
                        if (it.isLocked) reached++
                    }

                    holder.setReachedProgress(reached, progressList.progressList!!.size)
                }

                realm.commitTransaction()
                realm.close()

            }

    }
