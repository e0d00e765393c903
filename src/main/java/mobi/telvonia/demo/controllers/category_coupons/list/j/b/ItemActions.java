/*
 * Declares the callbacks a list row can take: a click at a position, a refresh request and
 * starting a fade animation.
 */
package mobi.telvonia.demo.controllers.category_coupons.list.j.b;

import android.view.animation.AlphaAnimation;

public interface ItemActions {

    void onItemClick(int position);
    void onRefresh();
    void startAnimation(AlphaAnimation alphaAnimation);
}
