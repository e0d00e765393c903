/*
 * Keeps the NestedContent and a scroll position for the nested list screen across instance-state
 * saves. The content goes into the Bundle as a Gson JSON string under NESTED_ITEM.
 */
package mobi.telvonia.demo.controllers.nested.list.model;

import android.os.Bundle;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

import mobi.telvonia.demo.controllers.nested.list.NestedView;

public class NestedViewState implements RestorableViewState<NestedView> {

    public NestedContent getData() {
        return data;
    }

    public Integer getPosition() {
        return position;
    }

    public void setData(NestedContent data) {
        this.data = data;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    private NestedContent data;
    private Integer position;

    @Override
    public void apply(NestedView view, boolean retained) {

    }

    @Override
    public RestorableViewState<NestedView> restoreInstanceState(Bundle in) {
        // Gson rebuilds NestedContent from its fields without running its constructor, so the
        // parent and language filter is not applied again. The lists come back exactly as they
        // were saved.
        data = new Gson().fromJson(in.getString("NESTED_ITEM"), NestedContent.class);
        // If RV_POSITION is absent, getString returns null and fromJson returns null, which leaves
        // position null.
        position = new Gson().fromJson(in.getString("RV_POSITION"), Integer.class);
        // This returns this, so the caller receives the restored state object.
        return this;
    }

    @Override
    public void saveInstanceState(Bundle out) {
        out.putString("NESTED_ITEM", new Gson().toJson(data));
    }
}
