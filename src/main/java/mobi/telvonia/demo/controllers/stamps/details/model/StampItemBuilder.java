package mobi.telvonia.demo.controllers.stamps.details.model;

import android.content.Context;
import android.view.View;

/**
 * Builder that builds a StampItemView with desired properties
 */
public class StampItemBuilder {
    private View.OnClickListener clickListener;
    private Integer type;
    private Context context;
    /**
     * Defaults to empty, which makes collected stamps show the launcher icon unless a URL is set.
     */
    private String imageUrl = "";
    private Integer count;

    /**
     * build a StampItemView with set properties
     */
    public StampItemView build(){
        // Type and count have no defaults; StampItemView unboxes count, so building without
        // setCount throws.
        return new
                StampItemView(type,
                clickListener,
                context,
                imageUrl,
                count);
    }

    /**
     * set context of app
     * @param c context
     */
    public StampItemBuilder setContext(Context c){
        context = c;
        return this;
    }

    /**
     * set click listener for this item
     */
    public StampItemBuilder setClickListener(View.OnClickListener clickListener){
        this.clickListener = clickListener;
        return this;
    }

    /**
     * set count for this item
     */
    public StampItemBuilder setCount(Integer count){
        this.count = count;
        return this;
    }

    /**
     * set image url for this item
     */
    public StampItemBuilder setImageUrl(String imageUrl){
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * set type for this item
     */
    public StampItemBuilder setType(Integer type){
        this.type = type;
        return this;
    }
}
