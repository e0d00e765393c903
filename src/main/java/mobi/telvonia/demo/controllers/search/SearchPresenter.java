/*
 * Holds the search screen's current query and latest result list; rows are filled from them
 * through bindItem. search starts a request only while a view is attached, sending the phrase with
 * the user's token and app language. On a 200 reply that SessionManager accepts, the body replaces
 * the list and the attached view is told to show it. Any other reply shows an error string, and a
 * failed call goes to onEmpty.
 */
package mobi.telvonia.demo.controllers.search;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.search.model.SearchResult;
import mobi.telvonia.demo.controllers.search.recyclerview.SearchResultView;
import mobi.telvonia.demo.utils.SessionManager;
import mobi.telvonia.malawiosna.R;

public class SearchPresenter extends MvpBasePresenter<SearchView2> {

    private ApiService api;
    private List<SearchResult> results;
    /**
     * Query of the last request, used to highlight matches in bound rows; after a restore it comes
     * from setQuery.
     */
    private String query;

    public SearchPresenter(List<SearchResult> results, ApiService client) {
        this.results = results;
        api = client;
        query = "";
    }

    private void searchRemote(String phrase, SearchView2 view){

        query = phrase;

        JsonObject jsonRequest = new JsonObject();
        // Each value is wrapped as a JSON tree so the request body carries token, lang and
        // search_string as members.
        jsonRequest.add("token", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getUserToken(view.getContext())));
        jsonRequest.add("lang", new Gson().toJsonTree(ThisApplication.getSettings().getCurrentAppLanguage().getName()));
        jsonRequest.add("search_string", new Gson().toJsonTree(phrase));

        api.searchItems(jsonRequest).enqueue(new Callback<List<SearchResult>>() {
            @Override
            public void onResponse(Call<List<SearchResult>> call, Response<List<SearchResult>> response) {
                // Both checks must pass. A 200 that SessionManager rejects takes the error branch
                // like any other code.
                if (response.code() == 200 && SessionManager.handleResponseCode(response.code(), view.getContext())){
                    // The response list replaces the field outright rather than being merged with
                    // earlier results.
                    results = response.body();
                    refreshView();

                }else{
                    view.showError(view.getContext().getString(R.string.api_teapot_response));
                }
            }

            @Override
            public void onFailure(Call<List<SearchResult>> call, Throwable t) {
                view.onEmpty();
            }
        });
    }

    public List<SearchResult> getResults() {
        return results;
    }

    public Integer getResultCount(){
        return results.size();
    }

    public void refreshView() {
        ifViewAttached(view -> {
            view.showResults();
        });
    }

    public void bindItem(int position, SearchResultView holder, Context context) {

        final SearchResult result = results.get(position);

        holder.setHighlightedDesc(result.getDescription(), query);
        holder.setHighlightedTitle(result.getTitle(), query);
        // The Integer id is unboxed and widened to long for the click handler.
        holder.bindItemClick((long) result.getId().intValue(), context);
        holder.setPosition(position);
    }

    public void search(String phrase) {
        ifViewAttached(view -> {
            searchRemote(phrase, view);
        });
    }

    public void setResults(List<SearchResult> results) {
        this.results = results;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
