/*
 * Base presenter for detail screens. It holds the API service, the page index and the loaded item.
 * The controller reads that item when saving and hands it back after a restore, while subclasses
 * define how the item is loaded and shown.
 */
package mobi.telvonia.demo.controllers.base.base_details;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import mobi.telvonia.demo.api.ApiService;

public abstract class BaseDetailsPresenter<T extends BaseDetailsView, I extends DetailsItem> extends MvpBasePresenter<T> {

    protected ApiService repository;
    protected I details;
    protected Integer pageIndex;

    public BaseDetailsPresenter(ApiService repository, Integer pageIndex) {
        this.repository = repository;
        this.pageIndex = pageIndex;
    }

    public I getDetails() {
        return details;
    }

    public void setDetails(I details) {
        this.details = details;
    }

    public abstract void loadDetails();

    public abstract void updateView();
}
