/*
 * Lets a loading row be switched by one boolean flag.
 */
package mobi.telvonia.demo.controllers.notifications_list.recyclerview.holders;

public interface LoadingView
{
    void setLoading(boolean isNetworkError);
}
