/*
 * Saves the quest list and the list's scroll position into a Bundle as JSON strings and reads them
 * back, so the screen state survives a rebuild of the view. restoreInstanceState refills both
 * fields and returns this same instance; apply does nothing with them.
 */
package mobi.telvonia.demo.controllers.quests.list.model

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState
import mobi.telvonia.demo.controllers.quests.list.QuestView
import java.lang.reflect.Type

class QuestListViewState : RestorableViewState<QuestView> {

    var scrollPosition = 0
    /**
     * Saved as an empty list if saveInstanceState runs before it is set.
     */
    lateinit var articlesShortList: List<QuestShort>

    companion object {
        private val ARTICLES_LIST_KEY = "ARTICLES_LIST"
        private val RV_POSITION_KEY = "RV_POSITION"
    }

    override fun apply(view: QuestView, retained: Boolean) {
    }

    override fun restoreInstanceState(ins: Bundle): RestorableViewState<QuestView>? {
        // The TypeToken keeps the element type Gson needs to build QuestShort objects rather than
        // generic maps.
        val listType: Type = object : TypeToken<Collection<QuestShort>>() {}.type
        // A missing stored string gives null from Gson, and then an empty list.
        articlesShortList = ArrayList(Gson().fromJson<Collection<QuestShort>>(ins.getString(ARTICLES_LIST_KEY), listType) ?: emptyList())
        scrollPosition = Gson().fromJson(ins.getString(RV_POSITION_KEY), Int::class.java)
        return this
    }

    override fun saveInstanceState(out: Bundle) {
        // The isInitialized check avoids the exception that reading an unset lateinit would throw.
        out.putString(ARTICLES_LIST_KEY, Gson().toJson(if (::articlesShortList.isInitialized) articlesShortList else emptyList<QuestShort>()))
        out.putString(RV_POSITION_KEY, Gson().toJson(scrollPosition))
    }
}
