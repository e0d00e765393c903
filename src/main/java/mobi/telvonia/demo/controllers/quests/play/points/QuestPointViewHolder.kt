/*
 * Drives one quest point row. Taps go to the shared QuestPlayPresenter, and setters change the
 * row's title, image and state. Each setter posts its work through MainActivity's runOnUiThread,
 * so the context must be a MainActivity or the cast throws. The point state chooses one of three
 * layouts. An IntBox event whose value matches the row's layout position puts the row back to the
 * title-only layout.
 */
package mobi.telvonia.demo.controllers.quests.play.points

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import mobi.telvonia.malawiosna.R.id as ViewIds
import mobi.telvonia.demo.activities.main.MainActivity
import mobi.telvonia.demo.controllers.quests.play.QuestPlayPresenter
import mobi.telvonia.demo.controllers.quests.play.box.IntBox
import mobi.telvonia.demo.utils.ViewHelper
import mobi.telvonia.malawiosna.R

import org.greenrobot.eventbus.Subscribe

/** Each point of a quest will have an holder to manage its state. */
class QuestPointViewHolder(
    itemView: View, private val context: Context, private val presenter: QuestPlayPresenter) : RecyclerView.ViewHolder(itemView), QuestPointView {

  /**
   * Every holder registers on the default EventBus at creation and whenever its row is attached to
   * the window, and unregisters when the row is detached, so each live row receives IntBox events.
   */
  init {
    org.greenrobot.eventbus.EventBus.getDefault().register(this)

    ViewHelper.registerOnBusWhileAttached(itemView, this)

    // Tints the row once at creation with the kolor2 color role; the !! throws if point_layout is
    // missing from the inflated layout.
    itemView.findViewById<ConstraintLayout>(ViewIds.point_layout)!!.setBackgroundColor(ViewHelper.getColorForRole(context, ViewHelper.ColorRole.kolor2))

    (context as MainActivity).runOnUiThread(HoverAnimator(itemView))
  }

  /**
   * The click listener reads the presenter through this getter.
   */
  fun getPresenter(): QuestPlayPresenter {
    return presenter
  }

  /**
   * With no thread mode given, EventBus calls this on the posting thread. Unlike the setters
   * below, it does not go through runOnUiThread.
   */
  @Subscribe
  fun onEvent(event: IntBox) {

    // Only the holder whose getLayoutPosition() equals the event value resets to the plain title
    // view, the same layout as state 0.
    if (event.value == getLayoutPosition()) {
      itemView.findViewById<View>(ViewIds.point_hover_view)!!.visibility = View.GONE
      itemView.findViewById<ImageView>(ViewIds.point_mark)!!.visibility = View.GONE
      itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ViewIds.point_title)!!.visibility = View.VISIBLE
    }
  }

  /**
   * Left empty; taps reach the presenter through the listener set in setClickListener.
   */
  override fun onPointTapped(position: Int) {

  }

  /**
   * Left empty like onPointTapped.
   */
  override fun onPointHovered(position: Int) {

  }

  override fun loadImage(url: String) {
    (context as MainActivity).runOnUiThread {
      // findViewById gives null when point_image is absent, so the null check skips the load
      // instead of throwing.
      itemView.findViewById<ImageView>(ViewIds.point_image).let { image ->
        if (image != null) {
          // The request is tied to the application context rather than the activity, and center
          // crop fills the image view's bounds.
          Glide.with(context.applicationContext).load(url).apply(RequestOptions.centerCropTransform()).into(image)
        }
      }
    }
  }

  /**
   * The position argument is unused; the click reports getLayoutPosition() at tap time, so a
   * recycled holder reports its current value.
   */
  override fun setClickListener(position: Int, context: Context) {
    (context as MainActivity).runOnUiThread {

      // The listener covers the whole point_layout. A new call replaces the earlier listener, so
      // rebinding a recycled holder does not stack clicks.
      itemView.findViewById<ConstraintLayout>(ViewIds.point_layout)!!.setOnClickListener {

        getPresenter().onStepClicked(getLayoutPosition())
      }
    }
  }

  override fun setTitle(text: String) {
    (context as MainActivity).runOnUiThread {
      // let only scopes the view; the !! has already made it non-null.
      itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ViewIds.point_title)!!.let { tv ->
        tv.text = text
      }
    }
  }

  override fun setPointState(state: Int) {
    (context as MainActivity).runOnUiThread {

      // State 1 shows the walking mark and state 2 the help mark, each hiding the title behind the
      // hover view. State 0 shows only the title. Any other value leaves visibility as it was and
      // only invalidates.
      when (state) {

        1 -> {
          // The vector is inflated against the row's own theme so its tint attributes resolve.
          val drawable = VectorDrawableCompat.create(itemView.context.resources, R.drawable.ic_directions_walk_black_24dp, itemView.context.theme)

          itemView.findViewById<ImageView>(ViewIds.point_mark)!!.setImageDrawable(drawable)
          itemView.findViewById<View>(ViewIds.point_hover_view)!!.visibility = View.VISIBLE
          itemView.findViewById<ImageView>(ViewIds.point_mark)!!.visibility = View.VISIBLE
          itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ViewIds.point_title)!!.visibility = View.GONE
        }

        0 -> {
          itemView.findViewById<View>(ViewIds.point_hover_view)!!.visibility = View.GONE
          itemView.findViewById<ImageView>(ViewIds.point_mark)!!.visibility = View.GONE
          itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ViewIds.point_title)!!.visibility = View.VISIBLE
        }

        2 -> {
          val drawable = VectorDrawableCompat.create(itemView.context.resources, R.drawable.ic_help_black_24dp, itemView.context.theme)

          itemView.findViewById<ImageView>(ViewIds.point_mark)!!.setImageDrawable(drawable)
          itemView.findViewById<View>(ViewIds.point_hover_view)!!.visibility = View.VISIBLE
          itemView.findViewById<ImageView>(ViewIds.point_mark)!!.visibility = View.VISIBLE
          itemView.findViewById<androidx.appcompat.widget.AppCompatTextView>(ViewIds.point_title)!!.visibility = View.GONE
        }
      }

      // Runs after every state, matched or not, to ask point_layout to redraw.
      itemView.findViewById<ConstraintLayout>(ViewIds.point_layout)!!.invalidate()
    }
  }
}
