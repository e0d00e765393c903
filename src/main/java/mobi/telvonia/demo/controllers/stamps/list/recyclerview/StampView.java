/*
 * Operations the stamp list presenter calls on a row to set its content, position, click target,
 * transition name and entry animation.
 */
package mobi.telvonia.demo.controllers.stamps.list.recyclerview;

import android.content.Context;
import android.view.animation.AlphaAnimation;

public interface StampView {

    void setTitle(String title);

    void setImage(String url);

    void setPosition(int position);

    void clearAnimation();

    void startAnimation(AlphaAnimation alphaAnimation);

    void bindClick(Long id, String title, Context context);

    void showImage(String url, Context context);

    void setExpired(String expired);
}
