/*
 * Runs a location-based quest in which each quest point is a step and stepIndex marks the first
 * step not yet locked. loadProgress has to fill pointStates, from Realm or with fresh entries,
 * before the other step methods run, because they index it directly. GPS fixes go to
 * onLocationChanged, which calls onDestinationReached near the current point. Type 0 points then
 * advance at once through advanceToNextStep, while challenge points show their question and wait
 * for markStepReached. advanceToNextStep locks the step, rebuilds the progress string and either
 * shows the next step or runs QuestFinishAction. saveProgress writes pointStates back under the
 * quest id.
 */
package mobi.telvonia.demo.controllers.quests.play

import android.content.Context
import android.location.Location
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.realm.Realm
import io.realm.RealmList
import mobi.telvonia.demo.controllers.quests.details.model.Quest
import mobi.telvonia.demo.controllers.quests.play.box.IntBox
import mobi.telvonia.demo.controllers.quests.play.box.QuestProgress
import mobi.telvonia.demo.controllers.quests.play.box.QuestProgressList
import mobi.telvonia.demo.controllers.quests.play.points.QuestPointView
import mobi.telvonia.malawiosna.R
import org.greenrobot.eventbus.EventBus

class QuestPlayPresenter(val quest: Quest) : MvpBasePresenter<QuestPlayView>() {

    val stepCount: Int get() = quest.points.size

    /**
     * Index of the current step; loadProgress sets it to the count of locked states and
     * advanceToNextStep adds one per finished step, so it equals stepCount once every point is
     * done.
     */
    var stepIndex = 0
    /**
     * Parallel to quest.points: entry i holds the flags for point i, so lookups by stepIndex
     * assume one entry per point.
     */
    var pointStates = RealmList<QuestProgress>()

    var progressText = ""
        private set

    /**
     * Earlier steps reopen their info and map, the current step shows its text, and any later
     * step, or step 0 before starting, only shows a hint message.
     */
    fun onStepClicked(index: Int) {
        ifViewAttached { view ->
            if (index < stepIndex) {
                view.showStepInfo()
                view.showStepDescription(quest.points[index].desc)
                view.setTitle(quest.points[index].title)
                view.hideActions()
                view.showStepOnMap(quest.points[index])
            } else {
                // Reachable only while stepIndex is 0, since any index below stepIndex took the
                // first branch.
                if (index == 0) {
                    val string = view.context.getString(R.string.quest_holder_click_first)
                    view.showMessage(string)
                } else if (index == stepIndex) {
                    // Keeps the step button hidden until startNavigation has set isDone for this
                    // step.
                    if (!pointStates[stepIndex]!!.isDone) {
                        view.hideStepButton()
                    }
                    view.showStepDescription(quest.points[index].desc)
                    view.setTitle(quest.points[index].title)
                } else {
                    val string = view.context.getString(R.string.quest_holder_click)
                    view.showMessage(string)
                }
            }
        }
    }

    fun onLocationChanged(location: Location) {
        if (stepIndex < quest.points.size) {
            // Example: with radius 30 a fix 45 m away gives 15, which counts as reached; at 60 m
            // it gives 30, which only warns if the point is unvisited.
            val destination = Location("gps")
            destination.longitude = quest.points[stepIndex].location.longitude!!
            destination.latitude = quest.points[stepIndex].location.latitude!!
            // reached when within 20 m of the point's radius
            if (location.distanceTo(destination) - quest.points[stepIndex].radius <= 20) {
                onDestinationReached()
            } else {
                ifViewAttached { view ->
                    if (!pointStates[stepIndex]!!.isVisited) {
                        view.showDistanceWarning()
                    }
                }
            }
        }
    }

    /**
     * For three points lettered A, B, C and stepIndex 1 this yields A - _ - _.
     */
    fun buildProgressText() {
        progressText = ""
        for ((i, point) in quest.points.withIndex()) {
            if (i > 0) {
                progressText += " - "
            }
            if (i < stepIndex) {
                progressText += point.letter
            } else {
                progressText += "_"
            }
        }
    }

    /**
     * Does nothing unless a view is attached and the quest has points; reading and rebuilding
     * happen inside one Realm transaction that is committed and closed at the end.
     */
    fun loadProgress() {
        ifViewAttached { view ->
            if (!quest.points.isEmpty()) {
                view.showLoading()
                val realm = Realm.getDefaultInstance()
                realm.beginTransaction()
                val questList = realm.where(QuestProgressList::class.java).equalTo("id", quest.id).findFirst()
                if (questList != null) {
                    // A detached copy, so the flags in pointStates can later change without an
                    // open transaction.
                    val questProgress = realm.copyFromRealm(questList)
                    pointStates = questProgress!!.progressList!!
                    if (!pointStates.isEmpty()) {
                        // stepIndex is not reset here; each locked entry adds one to its current
                        // value, and each visited entry posts the current index on the EventBus.
                        for (progress in pointStates) {
                            if (progress.isVisited) {
                                if (stepIndex != 0) {
                                    view.showCurrentStep(quest.points[stepIndex])
                                }
                                EventBus.getDefault().post(IntBox(stepIndex))
                            }
                            if (progress.isLocked) {
                                stepIndex += 1
                            }
                        }
                        if (quest.points.size == stepIndex) {
                            view.showAllStepsDone()
                        } else {
                            showStepHeader()
                            // Restores a challenge that was reached but not finished: visited,
                            // unlocked, not marked active, and score 1, which the fresh-state
                            // branch copies from the point type.
                            if (!pointStates[stepIndex]!!.isLocked && pointStates[stepIndex]!!.isVisited) {
                                if (!pointStates[stepIndex]!!.isActive) {
                                    if (pointStates[stepIndex]!!.score == 1) {
                                        view.showChallenge(quest.points[stepIndex].question)
                                        for (answer in quest.points[stepIndex].answers) {
                                            view.addHint(answer)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        showStepHeader()
                    }
                } else {
                    // No saved record, so one fresh state per point is created, with score holding
                    // the point type.
                    for ((i, point) in quest.points.withIndex()) {
                        val state = QuestProgress()
                        state.position = i
                        state.score = point.type
                        pointStates.add(state)
                    }
                    showStepHeader()
                }
                buildProgressText()
                view.showProgress(progressText)
                realm.commitTransaction()
                realm.close()
            }
        }
    }

    /**
     * isActive stops loadProgress from re-showing this step's challenge; the step is then locked
     * and play moves on.
     */
    fun markStepReached() {
        pointStates[stepIndex]!!.isActive = true
        advanceToNextStep()
    }

    fun startNavigation() {
        ifViewAttached { view ->
            view.showMessage("Oto wskazówka, która pomoże dotrzeć Ci do celu: udaj się do miejsca wyznaczonego na mapie!")
            // Unvisited steps after the first go through showCurrentStep; visited steps and step 0
            // use showStepOnMap.
            if (!pointStates[stepIndex]!!.isVisited && stepIndex != 0) {
                view.showCurrentStep(quest.points[stepIndex])
            } else {
                view.showStepOnMap(quest.points[stepIndex])
            }
            view.showStepInfo()
            view.hideActions()
        }
        // Set even without a view; onStepClicked and onDestinationReached check isDone to choose
        // which controls to show.
        pointStates[stepIndex]!!.isDone = true
    }

    fun advanceToNextStep() {
        // Locking and incrementing happen only while a view is attached, so a call without a view
        // leaves the step unchanged.
        ifViewAttached { view ->
            pointStates[stepIndex]!!.isLocked = true
            stepIndex += 1
            buildProgressText()
            view.showProgress(progressText)
            if (stepIndex < quest.points.size) {
                showStepHeader()
            } else {
                ifViewAttached(QuestFinishAction)
            }
        }
    }

    /**
     * State 0 marks steps before stepIndex, 1 the current or later type 0 points, and 2 the
     * current or later points of any other type.
     */
    fun bindStepHolder(holder: QuestPointView, index: Int, context: Context) {
        val point = quest.points[index]
        holder.loadImage(point.image)
        holder.onPointTapped(point.id)
        holder.setTitle(point.title)
        holder.setClickListener(point.id, context)
        if (stepIndex <= index) {
            if (point.type == 0) {
                holder.setPointState(1)
            } else {
                holder.setPointState(2)
            }
        } else {
            holder.setPointState(0)
        }
        holder.onPointHovered(index)
    }

    /**
     * In one transaction, deletes the first stored record with this quest id and copies in a new
     * one built from pointStates.
     */
    fun saveProgress() {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        val questList = QuestProgressList()
        questList.id = quest.id
        questList.progressList = pointStates
        val rows = realm.where(QuestProgressList::class.java).equalTo("id", quest.id).findAll()
        rows.deleteFirstFromRealm()
        realm.copyToRealm(questList)
        realm.commitTransaction()
        realm.close()
    }

    fun onDestinationReached() {
        // Acts only on the first arrival, and only with a view attached; once isVisited is set,
        // later fixes near the point are ignored.
        if (!pointStates[stepIndex]!!.isVisited) {
            ifViewAttached { view ->
                if (stepIndex != 0) {
                    if (!pointStates[stepIndex]!!.isDone) {
                        view.showCurrentStep(quest.points[stepIndex])
                    }
                }
                EventBus.getDefault().post(IntBox(stepIndex))
                pointStates[stepIndex]!!.isVisited = true
                // Type 0 points advance at once, type 1 points show their question and answers and
                // wait, and other types only record the visit.
                when (quest.points[stepIndex].type) {
                    0 -> {
                        view.showMessage("Dotarłeś do celu. Poniżej znajduje zagadka, która pomoże ci dotrzeć do kolejnego punktu.")
                        advanceToNextStep()
                    }
                    1 -> {
                        showChallengeHints()
                    }
                }
            }
        }
    }

    fun showChallengeHints() {
        ifViewAttached { view ->
            view.showChallenge(quest.points[stepIndex].question)
            for (answer in quest.points[stepIndex].answers) {
                view.addHint(answer)
            }
        }
    }

    /**
     * Needs stepIndex below stepCount, since it reads the current point.
     */
    fun showStepHeader() {
        ifViewAttached { view ->
            view.showDistanceWarning()
            view.hideStepButton()
            view.showStepDescription(quest.points[stepIndex].desc)
            view.setTitle(quest.points[stepIndex].title)
        }
    }
}
