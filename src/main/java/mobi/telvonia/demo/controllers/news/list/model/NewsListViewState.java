package mobi.telvonia.demo.controllers.news.list.model;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mobi.telvonia.demo.controllers.news.list.NewsView;

/**
 * Holds the news list and scroll position across controller recreation by storing both as JSON
 * strings in the Bundle.
 */
public class NewsListViewState implements RestorableViewState<NewsView> {
    private List<NewsItem> items = null;
    private Integer scrollPosition = null;

    /**
     * Metoda zwracająca listę elementów, które zostaną
     * wyświetlne na liście w adapterze RecyclerView
     *
     * @return items
     */
    public List<NewsItem> getItems() {
        return items;
    }

    /**
     * Metoda zwracająca pozycję scrolla recyclerview, aby
     * po powrocie z detali przejść do poprzedniej pozycji
     *
     * @return scrollPosition
     */
    public Integer getScrollPosition() {
        return scrollPosition;
    }

    /**
     * Metoda ustawiająca listę elementów
     *
     * @param items
     */
    public void setItems(List<NewsItem> items) {
        this.items = items;
    }

    /**
     * Metoda ustawiająca pozycję scrolla recyclerview
     *
     * @param scrollPosition
     */
    public void setScrollPosition(Integer scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    /**
     * Metoda wywoływana w momencie powrotu do istniejącej wcześniej
     * instancji kontrolera, pobiera listę modelu oraz pozycję scrolla z
     * Bundle, deserializuje tekst NEWS_LIST i przekazuje do pól w
     * w klasie
     *
     * @param input
     * @return
     */
    @Nullable
    @Override
    public RestorableViewState<NewsView> restoreInstanceState(@NonNull final Bundle input) {

        // An anonymous TypeToken subclass keeps the generic element type, which Gson needs to
        // build NewsItem objects rather than maps.
        Type collectionType = new TypeToken<Collection<NewsItem>>() {
        }.getType();
        // If NEWS_LIST is absent, or was saved from a null list ("null"), fromJson returns null
        // and the list is left as null.
        Collection<NewsItem> collection = new Gson().fromJson(input.getString("NEWS_LIST"), collectionType);
        this.items = collection == null ? null : new ArrayList<>(collection);
        // A position saved as null comes back as null, so callers must check before using it as an
        // int.
        this.scrollPosition = new Gson().fromJson(input.getString("RV_POSITION"), Integer.class);
        // Returns this view state after restoring the fields.
        return this;
    }

    /**
     * Metoda wywoływana w momencie usunięcia kontrolera, um ożliwia zapis
     * listy modelu do Bundle, gdzie pod NEWS_LIST zostanie umieszczony tekst
     * będący stringiem serializowanej listy modelu, a pod RV_POSITION
     * pozycja scrolla
     *
     * @param savedInstanceState
     */
    @Override
    public void saveInstanceState(@NonNull final Bundle savedInstanceState) {

        // Both values are written as JSON text, so a null list or position is stored as "null"
        // rather than left out.
        savedInstanceState.putString("NEWS_LIST", new Gson().toJson(this.items));
        savedInstanceState.putString("RV_POSITION", new Gson().toJson(this.scrollPosition));

    }

    @Override
    public void apply(NewsView view, boolean retained) {

    }
}
