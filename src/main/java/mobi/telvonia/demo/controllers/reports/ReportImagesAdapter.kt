/*
 * Shows a list of bitmaps as square cards in a RecyclerView and reports taps on each card's close
 * button to the caller. onCreateViewHolder inflates a card and sizes it from the parent's measured
 * width. onBindViewHolder loads the bitmap at that position through Glide and attaches a listener
 * that passes the position to closeButtonCallback. The parent must already be measured when the
 * first cell is created, or the size comes out wrong.
 */
package mobi.telvonia.demo.controllers.reports

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import mobi.telvonia.malawiosna.R.id as ViewIds
import mobi.telvonia.malawiosna.R

class ReportImagesAdapter(
    private val dataSet: ArrayList<Bitmap>,
    val closeButtonCallback: (position: Int) -> Unit
) :
    RecyclerView.Adapter<ReportImagesAdapter.ImageViewHolder>() {

    /**
     * The position is captured when the cell is bound. If items are removed and the cell is not
     * bound again, the listener keeps reporting that old index.
     */
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        Glide.with(holder.cardView)
            .load(dataSet[position])
            .into(holder.cardView.findViewById<ImageView>(ViewIds.reportImage)!!)

        holder.cardView.findViewById<MaterialButton>(ViewIds.closeButton)!!.setOnClickListener {
            closeButtonCallback(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val cardView = LayoutInflater.from(parent.context).inflate(R.layout.reports_image_cell,parent,false) as CardView

        // Two square cells per row
        val size = (parent.measuredWidth/2) - 12

        // With a parent measured at 1080 px, each side is 1080 / 2 - 12 = 528 px. A parent of
        // width 0 gives a negative size.
        cardView.layoutParams.height = size
        cardView.layoutParams.width = size

        return ImageViewHolder(
            cardView
        )
    }

    /**
     * The count follows dataSet directly, so the caller must notify the adapter after changing
     * that list.
     */
    override fun getItemCount(): Int {
        return dataSet.size
    }

    class ImageViewHolder(val cardView: CardView) :
        RecyclerView.ViewHolder(cardView) {

    }
}
