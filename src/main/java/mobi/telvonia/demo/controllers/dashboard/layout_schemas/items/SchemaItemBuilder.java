/*
 * Collects tile properties through chained setters, each returning the builder, and creates a
 * SchemaItem from them in build. The setters may be called in any order; unset ints stay 0 and an
 * unset label, description or listener stays null.
 */
package mobi.telvonia.demo.controllers.dashboard.layout_schemas.items;

import android.view.View;

public class SchemaItemBuilder {

    private String label;
    private String description;
    private int iconResId;
    private int textColorResId;
    private int backgroundColorResId;
    private View.OnClickListener clickListener;


    /**
     * Each call creates a new SchemaItem from the current values, so one builder can produce
     * several items and later setter calls don't change items already built.
     */
    public SchemaItem build(){
        return new SchemaItem(label, description, iconResId, textColorResId, backgroundColorResId, clickListener);
    }

    public SchemaItemBuilder setBackgroundColorResId(int backgroundColorResId) {
        this.backgroundColorResId = backgroundColorResId;
        return this;
    }

    public SchemaItemBuilder setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public SchemaItemBuilder setTextColorResId(int textColorResId) {
        this.textColorResId = textColorResId;
        return this;
    }

    public SchemaItemBuilder setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }


    public SchemaItemBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public SchemaItemBuilder setLabel(String label) {
        this.label = label;
        return this;
    }
}
