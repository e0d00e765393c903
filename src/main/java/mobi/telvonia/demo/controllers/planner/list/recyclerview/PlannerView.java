/*
 * Lists the row operations a planner presenter calls on a list item: binding by position, title,
 * image, distance, click handling and animation.
 */
package mobi.telvonia.demo.controllers.planner.list.recyclerview;

import android.content.Context;
import android.view.animation.AlphaAnimation;

public interface PlannerView {
    void bind(final int position);
    void setImageUrl(final String imageUrl);
    void clearAnimation();
    void startAnimation(final AlphaAnimation animation);
    Long getCampaignId();
    void bindClickListeners(final Long campaignId, final Context context);
    void setDistance(final Float distance);
    void setTitle(final String title);
}
