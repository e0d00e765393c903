/*
 * Binds one SchemaItem onto an existing tile made of a container, an icon, a label and optionally
 * an extra container. setItem must run before any bind method, because each bind reads the item's
 * icon, background colour, label and listener. The three bind variants differ in how the container
 * is decorated: a selected dotted circle, a dotted circle border with the extra container shown,
 * or a solid background with text colour states taken from the app config.
 */
package mobi.telvonia.demo.controllers.dashboard.layout_schemas.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.ViewHelper;

public class SchemaItemHolder {

    private LinearLayout container;
    /**
     * Only the four-argument constructor sets this; bindWithExtra makes it visible, so a holder
     * from the three-argument constructor would throw a NullPointerException in that variant.
     */
    private LinearLayout extraContainer;

    private ImageView icon;
    private TextView text;
    private SchemaItem item;

    public void setItem(SchemaItem item) {
        this.item = item;
    }

    /**
     * Clears click listeners on all four views, so a reused layout keeps no earlier tile's
     * callback until a bind method sets the container's listener.
     */
    public SchemaItemHolder(LinearLayout container, ImageView icon, TextView text, LinearLayout extraContainer) {
        this.container = container;
        this.icon = icon;
        this.text = text;
        this.extraContainer = extraContainer;

        container.setOnClickListener(null);
        icon.setOnClickListener(null);
        text.setOnClickListener(null);
        extraContainer.setOnClickListener(null);
    }

    /**
     * Same clearing as the four-argument constructor, without an extra container.
     */
    public SchemaItemHolder(LinearLayout container, ImageView icon, TextView text) {
        this.container = container;
        this.icon = icon;
        this.text = text;
        container.setOnClickListener(null);
        icon.setOnClickListener(null);
        text.setOnClickListener(null);
    }

    /**
     * GONE rather than INVISIBLE, so the tile takes no space; only bindHighlighted sets the
     * container visible again, so bindWithIcon or bindWithExtra leave a hidden tile hidden.
     */
    public void hide() {
        container.setVisibility(View.GONE);
    }


    public void bindWithIcon(Context context) {

        ViewHelper.applyDrawableBackground(context, icon, item);
        ViewHelper.applyDottedCircleSelected(context, container, item.getBackgroundColorResId());

        ViewHelper.disableInteraction(icon);

        text.setText(item.getLabel());

        //callback
        container.setOnClickListener(item.getClickListener());

        //fonts & colors
        ViewHelper.applyPrimaryTextColor(context, text);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, text);

    }

    public void bindWithExtra(final Context context) {

        ViewHelper.applyDrawableBackground(context, icon, item);
        ViewHelper.disableInteraction(icon);

        text.setText(item.getLabel());

        ViewHelper.applyPrimaryTextColor(context, text);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, text);
        icon.setContentDescription(item.getLabel());
        ViewHelper.applyDottedCircleBorder(context, container, item.getBackgroundColorResId());

        container.setOnClickListener(item.getClickListener());


        // Nothing in this class hides the extra container again, so a reused holder keeps it
        // visible.
        extraContainer.setVisibility(View.VISIBLE);

    }

    public void bindHighlighted(final Context context) {
        final AppConfig config = ThisApplication.getSettings().getAppInfo();


        ViewHelper.applyDrawableBackground(context, icon, item);
        ViewHelper.disableInteraction(icon);

        text.setText(item.getLabel());

        ViewHelper.applyPrimaryTextColor(context, text);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, text);

        icon.setContentDescription(item.getLabel());

        // Runs after applyPrimaryTextColor on the same text view, so these state colours, the
        // config's alternative colour and the primary role colour, are the ones set last.
        ViewHelper.applyTextColorStates(context, config.getAlternativeColorInt(), ViewHelper.getColorForRole(context, ViewHelper.ColorRole.primaryColor), text);
        ViewHelper.applySolidBackground(container, item.getBackgroundColorResId());

        container.setOnClickListener(item.getClickListener());

        //make sure, that the container is visible
        container.setVisibility(View.VISIBLE);

    }
}
