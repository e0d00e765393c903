package mobi.telvonia.demo.controllers.notifications_list.model;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mobi.telvonia.demo.controllers.notifications_list.NotificationsListView;

/**
 * Carries the list, the page number and the last page across a configuration change, using JSON
 * strings in the Bundle.
 */
public class NotificationsViewState implements RestorableViewState<NotificationsListView>
{

    private Integer pageNumber;
    private NotificationsPage page;
    private List<NotificationItem> list;


    public Integer getPageNumber()
    {
        return pageNumber;
    }

    public NotificationsPage getPage()
    {
        return page;
    }

    public List<NotificationItem> getList()
    {
        return list;
    }

    public void setPageNumber(Integer pageNumber)
    {
        this.pageNumber = pageNumber;
    }

    public void setPage(NotificationsPage page)
    {
        this.page = page;
    }

    public void setList(List<NotificationItem> list)
    {
        this.list = list;
    }

    @Override
    public RestorableViewState<NotificationsListView> restoreInstanceState(Bundle instanceState)
    {
        // 1. get list from bundle
        Type type = new TypeToken<Collection<NotificationItem>>() {}.getType();
        // The anonymous TypeToken keeps the element type, so Gson builds NotificationItem objects
        // and not generic maps. If the key is missing, fromJson returns null and the list stays
        // null.
        Collection<NotificationItem> restoredList = new Gson().fromJson(instanceState.getString("NOTIFICATIONS_LIST"), type);
        // Copied into an ArrayList so the list can be changed after the restore.
        list = restoredList == null ? null : new ArrayList<>(restoredList);

        // 2. get page number from bundle
        pageNumber = new Gson().fromJson(instanceState.getString("NOTIFICATIONS_PAGE_NUMBER"), Integer.class);

        // 3. get page from bundle
        page = new Gson().fromJson(instanceState.getString("NOTIFICATIONS_PAGE"), NotificationsPage.class);

        // Returns this, so a caller that uses the return value gets the restored view
        // state.
        return this;
    }

    @Override
    public void apply(NotificationsListView view, boolean retained)
    {
    }

    /**
     * The list, the page number and the page are written under the keys read during restore.
     */
    @Override
    public void saveInstanceState(Bundle out)
    {
        out.putString("NOTIFICATIONS_LIST", new Gson().toJson(list));
        out.putString("NOTIFICATIONS_PAGE_NUMBER", new Gson().toJson(pageNumber));
        out.putString("NOTIFICATIONS_PAGE", new Gson().toJson(page));
    }
}
