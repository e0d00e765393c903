/*
 * Mosby view state that keeps the tag list through saved instance state by storing it in the
 * Bundle as a Gson JSON string.
 */
package mobi.telvonia.demo.controllers.tags.viewstate;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mobi.telvonia.demo.controllers.category_coupons.list.i.Category;
import mobi.telvonia.demo.controllers.tags.TagView;

public class TagViewState implements RestorableViewState<TagView> {
    private List<Category> tagList;

    public TagViewState() {
    }

    public List<Category> getTagList() {
        return tagList;
    }

    @Override
    public RestorableViewState<TagView> restoreInstanceState(Bundle in) {
        // The TypeToken keeps the Category element type, which a plain class literal would lose to
        // erasure, so the JSON array comes back as Category objects.
        Type listType = new TypeToken<Collection<Category>>() {
        }.getType();
        Collection<Category> tags = new Gson()
                .fromJson(in.getString("TAGS_LIST"), listType);
        // Gson returns null for a null string or the JSON "null", and the list then stays null.
        tagList = tags == null ? null : new ArrayList<>(tags);
        Integer rvPos = new Gson()
                .fromJson(in.getString("RV_POSITION_TAG"), Integer.class);
       return this;
    }

    @Override
    public void saveInstanceState(Bundle out) {
       // Stored under the key restoreInstanceState reads; a null list is written as JSON null.
       out.putString("TAGS_LIST", new Gson().toJson(tagList));
    }

    @Override
    public void apply(TagView view, boolean retained) {

    }
}
