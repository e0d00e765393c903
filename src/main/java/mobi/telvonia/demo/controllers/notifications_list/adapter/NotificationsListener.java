/*
 * Callback with no arguments for a click on a notification item.
 */
package mobi.telvonia.demo.controllers.notifications_list.adapter;

public interface NotificationsListener
{
    void onItemClick();
}
