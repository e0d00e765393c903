package mobi.telvonia.demo.controllers.quests.play.box

import io.realm.RealmObject

/** We use this class to save the user's progress in local storage. */
open class QuestProgress(
  var position: Int = 0,
  var isActive: Boolean = false,
  var isDone: Boolean = false,
  var isVisited: Boolean = false,
  var isLocked: Boolean = false,
  var score: Int = 0) : RealmObject()
