/*
 * Holds the label, description, icon and colour resource ids and click listener for one dashboard
 * tile, and creates one PressedEffectDrawable view for it on demand. getView builds that view on
 * its first call with the given context and returns the same instance afterwards, while buildView
 * replaces it unconditionally.
 */
package mobi.telvonia.demo.controllers.dashboard.layout_schemas.items;

import android.content.Context;
import android.view.View;

import mobi.telvonia.demo.utils.PressedEffectDrawable;

public class SchemaItem {

    private String label;
    private String description;
    private int iconResId;
    private int textColorResId;
    private int backgroundColorResId;

    private View.OnClickListener clickListener;
    /**
     * Cached view, null until getView or buildView first runs; every later getView call returns
     * it.
     */
    private PressedEffectDrawable view;


    public SchemaItem(String label, String description, int iconResId, int textColorResId, int backgroundColorResId, View.OnClickListener clickListener) {
        this.label = label;
        this.description = description;
        this.iconResId = iconResId;
        this.textColorResId = textColorResId;
        this.backgroundColorResId = backgroundColorResId;
        this.clickListener = clickListener;
    }

    public int getBackgroundColorResId() {
        return backgroundColorResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTextColorResId() {
        return textColorResId;
    }

    /**
     * Only the first call builds the view, so later calls ignore their context and return the view
     * made with the first one.
     */
    public PressedEffectDrawable getView(Context context) {
        if (view == null) {
            this.buildView(context);
        }
        return view;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getDescription() {
        return description;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Calling this directly replaces the cached view, so a view obtained earlier from getView is
     * no longer the one returned.
     */
    public void buildView(Context context) {
        view = new PressedEffectDrawable(context, this);
    }
}
