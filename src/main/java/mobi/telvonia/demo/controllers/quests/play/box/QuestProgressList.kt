package mobi.telvonia.demo.controllers.quests.play.box

import io.realm.RealmList
import io.realm.RealmObject

/** We use this class to save the user's progress in local storage. */
open class QuestProgressList(
  var id: Int = 0, var progressList: RealmList<QuestProgress>? = null) : RealmObject()
