/*
 * Keeps the loaded detail item across process death by writing it to the saved-state Bundle as
 * JSON and reading it back with the stored item class.
 */
package mobi.telvonia.demo.controllers.base.base_details;

import android.os.Bundle;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

public class BaseDetailsViewState<T extends BaseDetailsView, I extends DetailsItem> implements RestorableViewState<T> {
    private static final String ITEM_DETAILS = "ITEM_DETAILS";
    private Class<I> itemClass;
    private I details;

    public BaseDetailsViewState(Class<I> itemClass) {
        this.itemClass = itemClass;
    }

    public I getDetails() {
        return details;
    }

    public Class<I> getItemClass() {
        return itemClass;
    }

    public void setDetails(I details) {
        this.details = details;
    }

    @Override
    public RestorableViewState<T> restoreInstanceState(Bundle in) {
        // A null item is saved as the JSON text null, which parses back to null, so the controller
        // then loads the item again.
        details = new Gson().fromJson(in.getString(ITEM_DETAILS), getItemClass());
        return this;
    }

    @Override
    public void saveInstanceState(Bundle out) {
        out.putString(ITEM_DETAILS, (new Gson()).toJson(details));
    }

    @Override
    public void apply(T view, boolean retained) {

    }
}
