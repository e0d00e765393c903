/*
 * Setters for one notification row's title, description, date, photo and tag chips, plus starting
 * and clearing its fade animation.
 */
package mobi.telvonia.demo.controllers.notifications_list.recyclerview.holders;

import android.view.animation.AlphaAnimation;

import java.util.List;

public interface NotificationsView
{
    void loadPhoto(String photoUrl);

    void clearAnimation();

    void startAnimation(AlphaAnimation animation);

    void setDescription(String description);

    void setDate(String time);

    void setTitle(String title);

    void setTags(List<Integer> tags);
}
