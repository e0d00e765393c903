/*
 * Actions a news list row offers for filling it with text and an image, striping it, animating it
 * and making it open details; NewsHolder implements them.
 */
package mobi.telvonia.demo.controllers.news.list.recyclerview;

import android.content.Context;
import android.view.animation.AlphaAnimation;

public interface NewsHolderView {

    void setTitle(String title);

    void setDate(String expired);

    void setLead(String lead);

    void setImageUrl(String url);

    void stripeRow(final int position);

    void startFadeIn(AlphaAnimation fadeIn);

    void setDetailsClick(final Long id, final Context context);

    void stopAnimation();

}
