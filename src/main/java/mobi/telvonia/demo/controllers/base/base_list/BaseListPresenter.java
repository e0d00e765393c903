/*
 * Mosby presenter base for lists that keeps the item list and the API service and switches the
 * attached view between content, loading and empty states; subclasses fill each row holder in
 * bindHolder.
 */
package mobi.telvonia.demo.controllers.base.base_list;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.List;

import mobi.telvonia.demo.api.ApiService;

public abstract class BaseListPresenter<T extends BaseListView, M extends ListItem, R extends HolderView>
        extends MvpBasePresenter<T> {

    protected List<M> items;
    protected ApiService repository;

    public BaseListPresenter(List<M> i, ApiService repo) {
        items = i;
        repository = repo;
    }

    public void setItems(List<M> newItems) {
        // Only replaces the list reference and triggers no view update.
        items = newItems;
    }

    public List<M> getItems() {
        return items;
    }

    public void refreshItems() {
        // Each view call runs only while a view is attached; otherwise nothing happens.
        ifViewAttached(w -> w.showContent());
    }

    public void reloadItems() {
        ifViewAttached(w -> {
            w.hideLoading();
            w.showEmpty();
        });
    }

    abstract public void bindHolder(int position, R holder);

}
