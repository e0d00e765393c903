package mobi.telvonia.demo.controllers.notifications_list;

import android.util.Log;
import android.view.animation.AlphaAnimation;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.notifications_list.model.NotificationItem;
import mobi.telvonia.demo.controllers.notifications_list.model.NotificationsPage;
import mobi.telvonia.demo.controllers.notifications_list.recyclerview.holders.LoadingView;
import mobi.telvonia.demo.controllers.notifications_list.recyclerview.holders.NotificationsView;
import mobi.telvonia.demo.utils.SessionManager;
import mobi.telvonia.malawiosna.R;

/**
 * Keeps the notification list and the paging state. page is the next page to request, starting at
 * 1.
 */
public class NotificationsListPresenter extends MvpBasePresenter<NotificationsListView> {
    private NotificationsPage response;
    private Integer page = 1;
    private boolean loading = false;
    private int lastAnimatedPosition = -1;
    private boolean pendingResponse = false;
    private List<NotificationItem> items;
    private ApiService api;

    public NotificationsListPresenter(List<NotificationItem> items, ApiService api) {
        this.items = items;
        this.api = api;
    }

    /**
     * Metoda odpowiadająca za uruchomienie metody applyResponse
     * w przypadku, gdy view jest w aktualnym stanie - attached.
     */
    private void updateView() {
        ifViewAttached(this::applyResponse);
    }

    @Override
    public void attachView(NotificationsListView view) {
        super.attachView(view);
        if (pendingResponse) {
            applyResponse(view);
        }
    }

    /**
     * Metoda aplikująca wynik zapytania do serwera.
     * Wynik jest przypisywany do pól w modelu oraz pól w viewState
     * Jeżeli lista items ma co najmniej jeden element, usuwany jest
     * ostatnio dodany element, po czym do odpowiedniej listy dodawane
     * są elementy pobrane z tablicy danych odpowiedzi
     *
     * @param view
     */
    private void applyResponse(NotificationsListView view) {
        pendingResponse = false;
        view.getNotificationsViewState().setPageNumber(getPage());
        view.getNotificationsViewState().setPage(getResponse());
        view.getNotificationsViewState().setList(getItems());
        // The last item is assumed to be the null loading placeholder added by loadMore. On the
        // first load the list is empty, so nothing is removed.
        if (items.size() > 0) {
            items.remove(items.size() - 1);
            view.getAdapter().notifyItemRemoved(items.size());
        }
        // response here is the body saved in onResponse; a null body makes this throw.
        items.addAll(response.getList());
        view.refreshList();
        // Clears the flag set by the scroll listener, which allows the next page load.
        loading = false;
    }

    /**
     * After a failed page, removes the loading row added by loadMore and clears the flag, so the
     * next scroll asks for the same page again.
     */
    private void dropPlaceholder(NotificationsListView view) {
        if (items.size() > 0) {
            items.remove(items.size() - 1);
            view.getAdapter().notifyItemRemoved(items.size());
        }
        loading = false;
    }

    /**
     * Metoda uruchamiająca zapytanie api, pobierająca listę
     * powiadomień (i jej metadane). Następnie (jeżeli wszystko się udało)
     * zwiększa licznik page, dzięki czemu każde kolejne wywołanie tej metody
     * pobiera kolejną stronę.
     *
     * @param view
     */
    private void fetchPage(NotificationsListView view) {
        final JsonObject params = new JsonObject();
        // applyResponse, or dropPlaceholder after a failure or error response, resets it.
        loading = true;
        params.add("token", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getUserToken(view.getContext())));
        params.add("page", new Gson().toJsonTree(page));
        params.add("lang", new Gson().toJsonTree(ThisApplication.getSettings().getCurrentAppLanguage().getName()));

        api.fetchNotificationList(params).enqueue(new Callback<NotificationsPage>() {
            @Override
            public void onFailure(Call<NotificationsPage> call, Throwable t) {
                Log.e("Error", "failure");
                dropPlaceholder(view);
            }

            @Override
            public void onResponse(Call<NotificationsPage> call,
                                   Response<NotificationsPage> response) {
                if (response.code() == HttpURLConnection.HTTP_OK
                        && SessionManager.handleResponseCode(response.code(), view.getContext())) {
                    NotificationsListPresenter.this.response = response.body();
                    // The page is advanced only on success, so a failed page is requested again
                    // next time.
                    page++;
                    pendingResponse = true;
                    updateView();
                } else {
                    dropPlaceholder(view);
                    view.showMessage(view.getContext().getString(R.string.api_teapot_response));
                }
            }
        });
    }

    /**
     * Metoda sprawdzająca, czy elementy które są wyświetlane na ekranie, nie kończą listy
     * w zależności od ilości stron na serwerze oraz obecnej strony. Rezultatem jest wypełnianie
     * listy powiadomień nowymi elementami z innych stron.
     *
     * @return boolean jeżeli odpowiedź istnieje i page nie jest większy niż
     * liczba stron
     */
    public boolean hasMorePages() {
        // Example: with 3 total pages and page 3, this is true; after page 3 loads, page is 4 and
        // it returns false.
        return response != null && response.getTotalPages() >= page;
    }

    public void clearItemAnimation(RecyclerView.ViewHolder holder) {
        if (holder instanceof NotificationsView)
            ((NotificationsView) holder).clearAnimation();
    }

    /**
     * Metoda wywołująca metodę fetchPage, ale tylko wtedy gdy
     * widok jest w stanie attached.
     */
    public void loadNextPage() {
        ifViewAttached(this::fetchPage);
    }

    /**
     * Getery i setery
     */

    public NotificationsPage getResponse() {
        return response;
    }

    public Integer getPage() {
        return page;
    }

    public int getItemCount() {
        // Null-safe, since setItems can put in a null list.
        return items == null ? 0 : items.size();
    }

    public List<NotificationItem> getItems() {
        return items;
    }

    public boolean isLoading() {
        return loading;
    }

    public void showPlaceholder(int position, RecyclerView.ViewHolder holder) {
        LoadingView view = (LoadingView) holder;
        view.setLoading(true);
    }

    public void bindItem(int position, RecyclerView.ViewHolder holder) {
        final NotificationItem item = items.get(position);
        NotificationsView view = (NotificationsView) holder;

        view.loadPhoto(item.getImageUrl());
        view.setTitle(item.getTitle());
        view.setDescription(item.getMessage());
        view.setDate(item.getTime());
        view.setTags(item.getTags());
    }

    public void setResponse(NotificationsPage response) {
        this.response = response;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setItems(List<NotificationItem> items) {
        this.items = items;
    }

    public void animateItem(int position, RecyclerView.ViewHolder holder) {
        // Each position fades in only once, on its first appearance while scrolling down;
        // scrolling back up does not replay it.
        if (position > lastAnimatedPosition) {
            NotificationsView view = (NotificationsView) holder;
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(500);
            fadeIn.setFillAfter(true);
            view.startAnimation(fadeIn);
            lastAnimatedPosition = position;
        }
    }

}
