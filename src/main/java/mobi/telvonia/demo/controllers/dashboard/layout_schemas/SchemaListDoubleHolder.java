/*
 * Holds the two side-by-side cells of one row and fills them from a SchemaPair. Each present item
 * gets its icon, label, content description, text color states, bold font, solid background color
 * and click listener. The first cell is always filled. The second is filled only when the pair has
 * a second item; otherwise it is hidden while still taking up its space. App settings are fetched
 * on every bind rather than kept in the holder.
 */
package mobi.telvonia.demo.controllers.dashboard.layout_schemas;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.items.SchemaPair;
import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

public class SchemaListDoubleHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.schema_d_item_linear_layout)
    LinearLayout mainLinearLayout;

    @BindView(R.id.schema_d_item_linear_layout_first)
    LinearLayout linearLayoutOne;
    @BindView(R.id.schema_d_item_image_first)
    SVGImageView imageViewOne;
    @BindView(R.id.schema_d_item_text_first)
    TextView textViewOne;

    @BindView(R.id.schema_d_item_linear_layout_second)
    LinearLayout linearLayoutTwo;
    @BindView(R.id.schema_d_item_image_second)
    SVGImageView imageViewTwo;
    @BindView(R.id.schema_d_item_text_second)
    TextView textViewTwo;


    /**
     * Context handed in by the adapter, used for the color lookups. The drawable lookups use the
     * item view's own context instead.
     */
    private Context context;



    public SchemaListDoubleHolder(View itemView, Context context) {

        super(itemView);
        this.context=context;
        ButterKnife.bind(this, itemView);

    }

    public void bindDoubleItem(SchemaPair model){
        // Fetched per bind, so the alternative color from the current settings applies each time a
        // row is bound.
        final AppConfig settings = ThisApplication.getSettings().getAppInfo();
        // getFirst() is dereferenced with no check, so every pair passed in must have a first
        // item.
        ViewHelper.applyDrawableBackground(itemView.getContext(),imageViewOne,model.getFirst());
        textViewOne.setText(model.getFirst().getLabel());
        ViewHelper.applyTextColorStates(context, settings.getAlternativeColorInt(), ViewHelper.getColorForRole(context, ViewHelper.ColorRole.primaryColor),textViewOne);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold,textViewOne);
        ViewHelper.disableInteraction(imageViewOne);
        ViewHelper.applySolidBackground(linearLayoutOne,model.getFirst().getBackgroundColorResId());
        // The label doubles as the icon's content description.
        imageViewOne.setContentDescription(model.getFirst().getLabel());
        // Replaced on every bind, so a recycled row never keeps the previous pair's listener on
        // its first cell.
        linearLayoutOne.setOnClickListener(model.getFirst().getClickListener());
        // The second cell is only filled when the pair has a second item
        if(model.getSecond()!=null) {
            // Made visible again because a recycled holder may have been hidden by the else branch
            // for an earlier single-item pair.
            linearLayoutTwo.setVisibility(View.VISIBLE);
            ViewHelper.applyDrawableBackground(itemView.getContext(), imageViewTwo, model.getSecond());
            textViewTwo.setText(model.getSecond().getLabel());
            ViewHelper.applyTextColorStates(context, settings.getAlternativeColorInt(), ViewHelper.getColorForRole(context, ViewHelper.ColorRole.primaryColor),textViewTwo);
            ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold,textViewTwo);
            imageViewTwo.setContentDescription(model.getSecond().getLabel());
            ViewHelper.disableInteraction(imageViewTwo);
            ViewHelper.applySolidBackground(linearLayoutTwo, model.getSecond().getBackgroundColorResId());
            linearLayoutTwo.setOnClickListener(model.getSecond().getClickListener());
        } else {
            // Clearing the listener keeps a recycled row from reacting to taps for an item it no
            // longer shows. INVISIBLE rather than GONE leaves the cell's space in the layout.
            linearLayoutTwo.setOnClickListener(null);
            linearLayoutTwo.setVisibility(View.INVISIBLE);
        }
    }
}
