/*
 * Gson model of one fetched page: the total_pages count and the list of NotificationItem entries,
 * each left null when its key is absent.
 */
package mobi.telvonia.demo.controllers.notifications_list.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationsPage
{
    @SerializedName("total_pages")
    @Expose
    private Integer totalPages;
    @SerializedName("list")
    @Expose
    private List<NotificationItem> list = null;

    public List<NotificationItem> getList()
    {
        return list;
    }

    public Integer getTotalPages()
    {
        return totalPages;
    }
}
