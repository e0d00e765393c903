package mobi.telvonia.demo.controllers.quests.play.points

import android.view.View

import mobi.telvonia.malawiosna.R.id as ViewIds
import mobi.telvonia.demo.utils.ViewHelper

/** Applies the regular font weight and the text size scale to a point's title. */
internal class HoverAnimator(private val view: View) : Runnable {

  /**
   * Posted from the holder's init, so the title is styled once per created holder, not on each
   * bind.
   */
  override fun run() {

    val weight = ViewHelper.FontWeight.regular

    ViewHelper.applyFontWeight(weight, view.findViewById<androidx.appcompat.widget.AppCompatTextView>(ViewIds.point_title))
    // A scale of 1.0 keeps the title at its base text size.
    ViewHelper.applyTextSizeScale(view.context, 1.0f, view.findViewById<androidx.appcompat.widget.AppCompatTextView>(ViewIds.point_title))
  }
}
