/*
 * Keeps the search phrase and result list for a Mosby controller across recreation. Results are
 * stored in the bundle as a JSON string and read back into an ArrayList.
 */
package mobi.telvonia.demo.controllers.search.model;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mobi.telvonia.demo.controllers.search.SearchView2;

public class SearchViewState implements RestorableViewState<SearchView2> {

    private List<SearchResult> results;
    private String phrase;

    public String getPhrase() {
        return phrase;
    }

    public List<SearchResult> getResults() {
        return results;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public void setResults(List<SearchResult> results) {
        this.results = results;
    }

    @Override
    public void saveInstanceState(@NonNull Bundle out) {
        // Only the results list is written. A null list is written as the JSON text null.
        out.putString("Search_LIST", new Gson().toJson(results));
    }

    @Override
    public RestorableViewState<SearchView2> restoreInstanceState(@NonNull Bundle in) {

        // Parsing into a Collection and then copying gives a mutable ArrayList. A missing entry or
        // a stored null leaves results null.
        Type listType = new TypeToken<Collection<SearchResult>>(){}.getType();
        Collection<SearchResult> categories = new Gson().fromJson(in.getString("Search_LIST"), listType);
        this.results = categories == null ? null : new ArrayList<>(categories);

        Integer position = new Gson().fromJson(in.getString("RV_POSITION"), Integer.class);
        phrase = new Gson().fromJson(in.getString("PHRASE"), String.class);

        return this;
    }

    @Override
    public void apply(@NonNull SearchView2 view, boolean retained) {

    }
}
