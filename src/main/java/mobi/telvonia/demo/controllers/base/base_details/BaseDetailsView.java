/*
 * Contract the detail presenters call to show an item: title, HTML description, media list and
 * toast messages, plus a Context.
 */
package mobi.telvonia.demo.controllers.base.base_details;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

import mobi.telvonia.demo.controllers.news.details.model.MediaItem;

public interface BaseDetailsView extends MvpView {

    Context getContext();

    void showToast(String msg);

    void showMedia(List<MediaItem> list);

    void setTitle(String title);

    void showDescription(String description);

}
