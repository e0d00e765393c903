/*
 * Abstract, so only subclasses are made, and they share the ItemActions defaults below.
 */
package mobi.telvonia.demo.controllers.category_coupons.list.j.b;

import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base row holder of the coupon list: a ViewHolder that takes the ItemActions calls of the
 * presenter. By default the fade runs on the whole row and a refresh clears it; rows that keep
 * their position override onItemClick.
 */
public abstract class ItemHolder extends RecyclerView.ViewHolder implements ItemActions {

    public ItemHolder(View itemView) {
        super(itemView);
    }

    /**
     * Empty, so a click does nothing unless a subclass overrides it.
     */
    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onRefresh() {
        // Removes any animation set through startAnimation, which ends a running fade.
        itemView.clearAnimation();
    }

    @Override
    public void startAnimation(AlphaAnimation alphaAnimation) {
        itemView.startAnimation(alphaAnimation);
    }
}
