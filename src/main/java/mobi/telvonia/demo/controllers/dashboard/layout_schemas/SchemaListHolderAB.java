/*
 * Holds one row of the A/B list and fills it from a SchemaItem. Each bind sets the icon, label,
 * content description, primary text color and bold font. Then, if the configured layout is
 * uklad_b, it gives the whole row color states, a solid item-colored background and the click
 * listener. Otherwise it draws a dotted circle border on the selector view and puts the listener
 * there. The settings object comes from the adapter and is shared by all of its holders.
 */
package mobi.telvonia.demo.controllers.dashboard.layout_schemas;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import mobi.telvonia.demo.controllers.dashboard.layout_schemas.items.SchemaItem;
import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

public class SchemaListHolderAB extends RecyclerView.ViewHolder {

    @BindView(R.id.schema_a_item_main_view)
    LinearLayout linearLayout;

    @BindView(R.id.schema_a_item_linear_selector)
    LinearLayout selector;

    @BindView(R.id.schema_a_menu_item_image)
    SVGImageView imageView;

    @BindView(R.id.schema_a_menu_item_text)
    AppCompatTextView textView;

    private Context context;
    private AppConfig settings;

    public SchemaListHolderAB(final View itemView, Context context, AppConfig settings) {

        super(itemView);
        this.context=context;
        this.settings=settings;

        ButterKnife.bind(this, itemView);

    }
    public void cancelAnimation() {
        linearLayout.clearAnimation();
    }

    public void bindItem(final SchemaItem item) {

        ViewHelper.applyDrawableBackground(imageView.getContext(), imageView, item);
        ViewHelper.disableInteraction(imageView);
        textView.setText(item.getLabel());
        ViewHelper.applyPrimaryTextColor(itemView.getContext(), textView);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, textView);
        imageView.setContentDescription(item.getLabel());
        // Compared on every bind. Any layout key other than uklad_b, including an unrecognised
        // one, takes the selector branch.
        if(settings.getLayout().equals(context.getString(R.string.uklad_b))) {
            // Applied after the primary text color set above, on uklad_b rows only.
            ViewHelper.applyTextColorStates(context, settings.getAlternativeColorInt(), ViewHelper.getColorForRole(context, ViewHelper.ColorRole.primaryColor), textView);
            ViewHelper.applySolidBackground(linearLayout, item.getBackgroundColorResId());
            linearLayout.setOnClickListener(item.getClickListener());
        }else{
            ViewHelper.applyDottedCircleBorder(context,selector,item.getBackgroundColorResId());
            // In this branch the listener sits on the selector, not on linearLayout, so only that
            // part of the row responds to taps.
            selector.setOnClickListener(item.getClickListener());
        }
    }
}
