/*
 * Renders one quest row. The constructor styles the card once, and the QuestItemView methods then
 * fill it for whichever quest the presenter binds. The context must be a MainActivity, because
 * several methods cast it to post work with runOnUiThread and to open the quest details screen.
 * The reached badge starts hidden and becomes visible only through setReachedProgress. The time
 * and distance icons come from cached SVG files and stay blank if SvgDrawable returns no drawable.
 */
package mobi.telvonia.demo.controllers.quests.list.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.realm.Realm
import mobi.telvonia.malawiosna.R.id as ViewIds
import mobi.telvonia.demo.activities.main.MainActivity
import mobi.telvonia.demo.bus.ControllerParams
import mobi.telvonia.demo.controllers.quests.details.QuestDetailsController
import mobi.telvonia.demo.controllers.quests.list.QuestListPresenter
import mobi.telvonia.demo.svg.SvgDrawable
import mobi.telvonia.demo.start_section.model.Icon
import mobi.telvonia.demo.start_section.model.config.AppConfig
import mobi.telvonia.demo.utils.DisplayUtils
import mobi.telvonia.demo.utils.ViewHelper
import mobi.telvonia.malawiosna.R

class QuestViewHolder(itemView: View, private val context: Context,val presenter: QuestListPresenter) : RecyclerView.ViewHolder(itemView), QuestItemView {


    init {

        (context as MainActivity).runOnUiThread(BoldTitleRunnable(itemView))

        itemView.findViewById<ConstraintLayout>(ViewIds.quest_container)!!
                .setBackgroundColor(ViewHelper.getColorForRole(context, ViewHelper.ColorRole.kolor2))



                // The title and the badge are scaled up, while the time and distance labels are
                // set light, white and scaled to 0.75.
                ViewHelper.applyTextSizeScale(context,1.6f,
                itemView.findViewById<TextView>(ViewIds.title))

                ViewHelper.applyTextSizeScale(context,1.3f,
                itemView.findViewById<TextView>(ViewIds.reached))

                ViewHelper.applyFontWeight(ViewHelper.FontWeight.light,  itemView.findViewById<TextView>(ViewIds.time_text),
                        itemView.findViewById<TextView>(ViewIds.length_text))

                ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular,  itemView.findViewById<TextView>(ViewIds.title),
                        itemView.findViewById<TextView>(ViewIds.reached))

                itemView.findViewById<TextView>(ViewIds.time_text)!!.setTextColor(ContextCompat.getColor(context, R.color.karta_white))
                itemView.findViewById<TextView>(ViewIds.length_text)!!.setTextColor(ContextCompat.getColor(context, R.color.karta_white))

                ViewHelper.applyTextSizeScale(context,0.75f,
                itemView.findViewById<TextView>(ViewIds.length_text),
                itemView.findViewById<TextView>(ViewIds.time_text))

        // ICON LOADING
        run {
            // Each icon is read from its cached SVG file and tinted white with SRC_IN, which keeps
            // the icon's shape and replaces its colours.
            val dir = AppConfig.getIconFile(Icon.i_route_time)
            val cacheFilePath = dir.getAbsolutePath()

            val drawable = SvgDrawable(cacheFilePath)
                    .getDrawable(context)

            // A null drawable leaves the image view without a background rather than failing.
            if (drawable != null) {
                drawable.setColorFilter(ContextCompat.getColor(context, R.color.karta_white),
                        PorterDuff.Mode.SRC_IN)
                itemView.findViewById<ImageView>(ViewIds.time_image)!!.background = drawable
            }
        }


        run {
            val dir = AppConfig.getIconFile(Icon.i_route_distance)
            val cacheFilePath = dir.getAbsolutePath()

            val drawable = SvgDrawable(cacheFilePath)
                    .getDrawable(context)

            if (drawable != null) {
                drawable.setColorFilter(ContextCompat .getColor(context, R.color.karta_white),
                        PorterDuff.Mode.SRC_IN)
                itemView.findViewById<ImageView>(ViewIds.length_image)!!.background = drawable
            }
        }

        // Builds the circle behind the reached count: a filled background with a solid white 3 dp
        // stroke, solid because a dash width of 0 draws no dashes.
        val progressDrawable = ContextCompat.getDrawable(context, R.drawable.dotted_circle_border_filled) as GradientDrawable

        progressDrawable.setStroke(DisplayUtils.dpToPx(context, 3), ContextCompat
                .getColor(context, R.color.karta_white),0f,0f)
        progressDrawable.setColor(ViewHelper.getColorForRole(context, ViewHelper.ColorRole.kolor2))

        itemView.findViewById<TextView>(ViewIds.reached)!!
                .background = progressDrawable
        // Stays hidden until setReachedProgress runs for a quest that has a stored progress
        // record.
        itemView.findViewById<TextView>(ViewIds.reached)!!
                .visibility = View.GONE

    }

    /**
     * Makes the title bold and scales it by 1.4; the constructor runs it through runOnUiThread.
     */
    private class BoldTitleRunnable(private val itemView: View) : Runnable {
        override fun run() {
            ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold,  itemView
                    .findViewById<TextView>(ViewIds.title))

            ViewHelper.applyTextSizeScale(itemView.context,1.4f,
                    itemView.findViewById<TextView>(ViewIds.title))
        }

    }

    override fun loadImage(url: String) {

        (context as MainActivity).runOnUiThread(object : Runnable {
            override fun run() {

                // Loads the image only if the row has this image view; Glide uses the application
                // context and center-crops the image to fill the view.
                itemView.findViewById<ImageView>(ViewIds.quest_image)?.let {

                    Glide
                        .with(context.applicationContext)
                        .load(url)
                        .apply(RequestOptions.centerCropTransform())
                        .into(itemView.findViewById<ImageView>(ViewIds.quest_image)!!)

                }

            }

        })
    }

    /**
     * The value received as position is the quest id passed by bindViewHolder, so the details
     * screen receives that id through setPageIndex.
     */
    override fun setupDetailsClick(position: Int, context: Context) {

        (context as MainActivity).runOnUiThread(object : Runnable {
            override fun run() {

                val realm = Realm.getDefaultInstance()
                realm.beginTransaction()
                realm.commitTransaction()
                realm.close()

                // Calls dismissLoading on the presenter each time a row is bound.
                presenter.dismissLoading()

                itemView.findViewById<ConstraintLayout>(ViewIds.quest_container)!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {

                        val activity = context as MainActivity

                        val controller = QuestDetailsController()
                        controller.setPageIndex(position)

                        // Opens the details controller through MainActivity, tagged
                        // "QuestDetailsController".
                        activity.navigateTo(ControllerParams(controller,"QuestDetailsController",true,false))

                    }

                })

            }
        })

    }



    /**
     * Ignores the position and always hides the badge, clearing any state left by a previous
     * binding.
     */
    override fun hideReached(position: Int) {
        itemView.findViewById<TextView>(ViewIds.reached)!!
                .visibility = View.GONE
    }

    override fun setReachedProgress(reached: Int, all: Int) {
        itemView.findViewById<TextView>(ViewIds.reached)!!
                .visibility = View.VISIBLE
        // Shows the count as reached over total, e.g. 3 reached of 7 entries gives "3/7".
        itemView.findViewById<TextView>(ViewIds.reached)!!.text = "${reached}/${all}"
    }

    override fun setDuration(value: String) {
        // Splits the value into parts of 60: 135 gives "2 H 15 MIN" and 45 gives "45 MIN"; toInt
        // drops any fractional part.
        val timeinhours = value!!.toDouble()

        val split = timeinhours.toInt()

        val hours = split.div(60)

        var min = split.rem(60)

        if(hours != 0) {
            itemView.findViewById<TextView>(ViewIds.time_text)!!.text = "$hours H $min MIN"
        } else {
            itemView.findViewById<TextView>(ViewIds.time_text)!!.text = "$min MIN"
        }
    }

    override fun setDistance(value: String) {
        // Formats to two decimals with String.format, which uses the default locale, so "2.5"
        // shows as "2.50 KM", or with a comma in some locales.
        itemView.findViewById<TextView>(ViewIds.length_text)!!.text = "${ String.format("%.02f",value.toDouble())} KM"
    }

    override fun setTitle(value: String) {

        (context as MainActivity).runOnUiThread(object : Runnable {
            override fun run() {
                // Posted through runOnUiThread like loadImage, unlike setDuration and setDistance,
                // which set their text directly.
                itemView.findViewById<TextView>(ViewIds.title)!!.text = value
            }

        })

    }


}
