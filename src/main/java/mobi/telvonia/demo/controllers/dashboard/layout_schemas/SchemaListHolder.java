/*
 * Holds one list row and styles it by the layout key from the app config. Each bind sets the icon,
 * label and click listener, then builds a pressed/unpressed background pair for the row's layout,
 * with the pressed state filled with the item's color. Text color states and bold font are set
 * once in the constructor, since they don't depend on the item. The adapter fades linearLayout in
 * and calls cancelAnimation when the row detaches.
 */
package mobi.telvonia.demo.controllers.dashboard.layout_schemas;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import mobi.telvonia.demo.controllers.dashboard.layout_schemas.items.SchemaItem;
import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.DisplayUtils;
import mobi.telvonia.demo.utils.PressedEffectDrawable;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

public class SchemaListHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.schema_h_item_linear_layout)
    LinearLayout linearLayout;

    @BindView(R.id.schema_h_item_image)
    SVGImageView imageView;

    @BindView(R.id.schema_h_item_text)
    AppCompatTextView textView;

    /**
     * Looked up without a requirement, so it is null in row layouts that lack this id. Only the
     * uklad_i branch and the final fallback branch write to it, so layouts that reach those
     * branches must contain it.
     */
    @BindView(R.id.schema_i_item_divider)
    View divider;


    private Context context;
    /**
     * Read from the config once per holder, then compared against the uklad string resources on
     * every bind.
     */
    private String layoutKey;

    public SchemaListHolder(View itemView, Context context, AppConfig appConfig) {

        super(itemView);
        this.context=context;
        layoutKey=appConfig.getLayout();
        ButterKnife.bind(this, itemView);

        // Applied here once because bindItem never changes the text colors or font.
        ViewHelper.applyTextColorStates(context, ViewHelper.getColorForRole(context, ViewHelper.ColorRole.alternativeColor), appConfig.getBasicColorInt(), textView);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, textView);

    }

    /**
     * Rectangle with 10 dp rounded corners filled with the given ARGB color. It is used for the
     * rounded, transparent unpressed states.
     */
    private GradientDrawable createBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(DisplayUtils.dpToPx(context, 10));
        drawable.setColor(color);
        return drawable;
    }

    public void cancelAnimation() {
        linearLayout.clearAnimation();
    }

    public void bindItem(final SchemaItem item, int position) {

        // The icon, label, description and listener are reset on every bind, so a recycled row
        // shows nothing from its previous item.
        ViewHelper.applyDrawableBackground(imageView.getContext(), imageView, item);
        imageView.setContentDescription(item.getLabel());
        textView.setText(item.getLabel());
        linearLayout.setOnClickListener(item.getClickListener());

        // The item background style depends on the configured layout
        if(layoutKey.equals(context.getString(R.string.uklad_h))) {
            StateListDrawable stateListDrawable;
            // 0x00000000 is fully transparent ARGB, so the unpressed state shows only the dashed
            // outline set next.
            GradientDrawable unpressedDrawable = createBackground(0x00000000);
            // Stroke 1 dp wide, dashed with 4 dp dashes and 4 dp gaps, drawn in the alternative
            // color. The pressed state below uses the same dashes in the primary color.
            unpressedDrawable.setStroke(DisplayUtils.dpToPx(context, 1),ViewHelper.getColorForRole(context, ViewHelper.ColorRole.alternativeColor),
                    DisplayUtils.dpToPx(context, 4),
                    DisplayUtils.dpToPx(context, 4));

            // setColor takes an ARGB color, so the value from getBackgroundColorResId is used as a
            // color, not resolved as a resource.
            GradientDrawable pressedDrawable = createBackground(item.getBackgroundColorResId());
            pressedDrawable.setStroke(DisplayUtils.dpToPx(context, 1),ViewHelper.getColorForRole(context,ViewHelper.ColorRole.primaryColor),
                    DisplayUtils.dpToPx(context, 4),
                    DisplayUtils.dpToPx(context, 4));

            // PressedEffectDrawable takes the pressed drawable first and the unpressed one second,
            // in every branch.
            stateListDrawable = new PressedEffectDrawable(pressedDrawable, unpressedDrawable);
            linearLayout.setBackground(stateListDrawable);
        } else if(layoutKey.equals(context.getString(R.string.uklad_i))){
            StateListDrawable stateListDrawable;
            GradientDrawable unpressedDrawable = createBackground(0x00000000);

            // Unlike the unpressed state, the pressed state here has no corner radius and no
            // stroke: it is a plain rectangle of the item color.
            GradientDrawable pressedDrawable = new GradientDrawable();
            pressedDrawable.setColor(item.getBackgroundColorResId());
            divider.setBackgroundColor(ViewHelper.getColorForRole(context,ViewHelper.ColorRole.primaryColor));

            stateListDrawable = new PressedEffectDrawable(pressedDrawable, unpressedDrawable);
            linearLayout.setBackground(stateListDrawable);


        }else if(layoutKey.equals(context.getString(R.string.uklad_l))
                || layoutKey.equals(context.getString(R.string.uklad_m))
                || layoutKey.equals(context.getString(R.string.uklad_n))
                || layoutKey.equals(context.getString(R.string.uklad_o))
                || layoutKey.equals(context.getString(R.string.uklad_s))){
            // The l, m, n, o and s keys get the same backgrounds as uklad_i but leave the divider
            // untouched.
            StateListDrawable stateListDrawable;
            GradientDrawable unpressedDrawable = createBackground(0x00000000);

            GradientDrawable pressedDrawable = new GradientDrawable();
            pressedDrawable.setColor(item.getBackgroundColorResId());
            stateListDrawable = new PressedEffectDrawable(pressedDrawable, unpressedDrawable);
            linearLayout.setBackground(stateListDrawable);
        }else if(layoutKey.equals(context.getString(R.string.uklad_p))
                ||layoutKey.equals(context.getString(R.string.uklad_q))
                || layoutKey.equals(context.getString(R.string.uklad_r))) {

            StateListDrawable stateListDrawable;
            // Both drawable resources are cast to GradientDrawable below, so each must inflate to
            // that class or the cast throws.
            Drawable unpressedDrawable = ContextCompat.getDrawable(context, R.drawable.dotted_circle_border_filled);

            Drawable pressedDrawable = ContextCompat.getDrawable(context, R.drawable.circle_item);


            ((GradientDrawable) pressedDrawable).setColor(item.getBackgroundColorResId());
            ((GradientDrawable) unpressedDrawable).setColor(0x00000000);

            stateListDrawable = new PressedEffectDrawable(pressedDrawable, unpressedDrawable);
            linearLayout.setBackground(stateListDrawable);

        } else {
            // Any other key, including one matching none of the strings above, gets the uklad_i
            // styling, divider color included.
            StateListDrawable stateListDrawable;
            GradientDrawable unpressedDrawable = createBackground(0x00000000);

            GradientDrawable pressedDrawable = new GradientDrawable();
            pressedDrawable.setColor(item.getBackgroundColorResId());
            divider.setBackgroundColor(ViewHelper.getColorForRole(context,ViewHelper.ColorRole.primaryColor));

            stateListDrawable = new PressedEffectDrawable(pressedDrawable, unpressedDrawable);
            linearLayout.setBackground(stateListDrawable);
        }
        // Runs after every branch, so whatever the layout key, the image neither takes focus nor
        // registers as clickable.
        imageView.setFocusable(false);
        imageView.setClickable(false);
    }
}
