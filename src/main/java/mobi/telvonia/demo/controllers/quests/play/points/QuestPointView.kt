/*
 * Per-row contract of a quest point: title, image, click wiring and a numeric point state.
 */
package mobi.telvonia.demo.controllers.quests.play.points

import android.content.Context

interface QuestPointView {

  fun onPointTapped(position: Int)

  fun onPointHovered(position: Int)

  fun setClickListener(position: Int, context: Context)

  fun setTitle(text: String)

  fun setPointState(state: Int)

  fun loadImage(url: String)
}
