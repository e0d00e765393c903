/*
 * Lays out up to four SchemaItem tiles of a QuadraSchemas as a diamond inside a square
 * RelativeLayout row. Each bind reads the screen width, sizes the row to that width and each tile
 * so that a square turned by 45 degrees fits the container, then adds the tiles one after another.
 * The nested null checks make placement ordered: right only with left, top only with left and
 * right, bottom only with all three.
 */
package mobi.telvonia.demo.controllers.dashboard.layout_schemas.layoutG;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.items.SchemaItem;
import mobi.telvonia.demo.utils.DisplayUtils;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

public class SchemaListQuadraHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.main_layout_container_g)
    RelativeLayout relativeLayoutDiamond;

    /**
     * Context from the adapter; bindSchema casts it to MainActivity.
     */
    private Context context;

    @SuppressLint("UseCompatLoadingForDrawables")
    public SchemaListQuadraHolder(@NonNull View itemView, Context context) {
        super(itemView);

        this.context = context;

        ButterKnife.bind(this, itemView);

    }

    /**
     * Removes earlier views on every call before adding new ones, so a recycled row starts empty.
     */
    public void bindSchema(QuadraSchemas schemas) {
        // The cast to MainActivity is needed to read the display size, so binding throws a
        // ClassCastException with any other context.
        Display display = ((MainActivity)context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        final int width = size.x;


        // Example: a 1080 px wide screen gives containerSize 972 and itemSize 687, because a
        // square of side s turned 45 degrees spans s times sqrt 2, and 687 × 1.414 ≈ 972.
        final double containerSize = width * 0.9;
        final int itemSize = (int) (containerSize/Math.sqrt(2));

        // Row height equals the screen width, making the row square, with 10 dp padding on each
        // side.
        LinearLayout.LayoutParams layoutParamsRoot = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
        relativeLayoutDiamond.setPadding(
                mobi.telvonia.demo.utils.DisplayUtils.dpToPx(context, 10),
                mobi.telvonia.demo.utils.DisplayUtils.dpToPx(context, 10),
                mobi.telvonia.demo.utils.DisplayUtils.dpToPx(context, 10),
                mobi.telvonia.demo.utils.DisplayUtils.dpToPx(context, 10));
        relativeLayoutDiamond.setLayoutParams(layoutParamsRoot);
        relativeLayoutDiamond.removeAllViews();



            if (schemas.getLeft() != null) {
                SchemaItem item = schemas.getLeft();

                // Each tile gets an index from 1 to 4, a third of the container, 324 in the
                // example, and half the space the tile leaves, (972 − 687) / 2 = 142.5 truncated
                // to 142.
                View schemaLeft = ViewHelper.createSchemaGItem(item, context, 1, (int)(containerSize/3), (int)((containerSize - itemSize)/2));

                // Rotation is applied after layout, so the layout box stays the unturned itemSize
                // square and the margins below work on that square.
                schemaLeft.setRotation(-45);

                RelativeLayout.LayoutParams layoutParamsLeft = new RelativeLayout.LayoutParams(itemSize, itemSize);
                layoutParamsLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParamsLeft.addRule(RelativeLayout.CENTER_VERTICAL);

                // Negative half a tile, −343 in the example, pushes the left box halfway past the
                // parent edge; right, top and bottom reuse the same value on their own outer edge.
                final int margin = -1*((itemSize/2)-0);
                layoutParamsLeft.setMargins(margin, 0, 0, 0);


                schemaLeft.setLayoutParams(layoutParamsLeft);

                relativeLayoutDiamond.addView(schemaLeft);

                // Right is placed only when left exists, so a null left leaves the row with no
                // tiles.
                if (schemas.getRight() != null) {
                    View schemaRight = ViewHelper.createSchemaGItem(schemas.getRight(), context, 2, (int)(containerSize/3), (int)((containerSize - itemSize)/2));

                    schemaRight.setRotation(-45);

                    RelativeLayout.LayoutParams layoutParamsRight = new RelativeLayout.LayoutParams(itemSize, itemSize);
                    layoutParamsRight.setMargins( 0, 0,margin, 0);
                    layoutParamsRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParamsRight.addRule(RelativeLayout.CENTER_VERTICAL);
                    schemaRight.setLayoutParams(layoutParamsRight);
                    relativeLayoutDiamond.addView(schemaRight);

                    if (schemas.getTop() != null) {
                        View schemaTop = ViewHelper.createSchemaGItem(schemas.getTop(), context, 3, (int)(containerSize/3), (int)((containerSize - itemSize)/2));
                        schemaTop.setRotation(-45);

                        RelativeLayout.LayoutParams layoutParamsTop = new RelativeLayout.LayoutParams(itemSize, itemSize);
                        layoutParamsTop.setMargins(0, margin, 0, 0);
                        layoutParamsTop.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        layoutParamsTop.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        schemaTop.setLayoutParams(layoutParamsTop);
                        relativeLayoutDiamond.addView(schemaTop);

                        if (schemas.getBottom() != null) {
                            View schemaBottom = ViewHelper.createSchemaGItem(schemas.getBottom(), context,4,  (int)(containerSize/3), (int)((containerSize - itemSize)/2));
                            schemaBottom.setRotation(-45);

                            RelativeLayout.LayoutParams layoutParamsBottom = new RelativeLayout.LayoutParams(itemSize, itemSize);
                            layoutParamsBottom.setMargins(0, 0,0, margin);
                            layoutParamsBottom.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            layoutParamsBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            schemaBottom.setLayoutParams(layoutParamsBottom);
                            relativeLayoutDiamond.addView(schemaBottom);

                        }
                    }
                }
            }

    }
}
