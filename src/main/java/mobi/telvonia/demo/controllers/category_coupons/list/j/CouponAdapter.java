/*
 * Feeds the coupon RecyclerView by handing each adapter step to CategoriesPresenter. The presenter
 * reports the coupon count, fills and animates each row by position, and is told when a row leaves
 * the window. The adapter holds no list of its own, so the presenter's count and its bindings must
 * agree for positions to be valid.
 */
package mobi.telvonia.demo.controllers.category_coupons.list.j;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mobi.telvonia.demo.controllers.category_coupons.list.CategoriesPresenter;
import mobi.telvonia.demo.controllers.category_coupons.list.j.b.ItemHolder;
import mobi.telvonia.demo.controllers.category_coupons.list.recyclerview.coupon.CouponHolder;
import mobi.telvonia.malawiosna.R;

public class CouponAdapter extends RecyclerView.Adapter<ItemHolder> {

    private final CategoriesPresenter presenter;
    private Context context;

    public CouponAdapter(CategoriesPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(@NonNull ItemHolder viewHolder, int i) {
        // Fills the row's content first, then lets the presenter animate the same position.
        presenter.bindCoupon(i, viewHolder, context);
        presenter.animateItem(i, viewHolder);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row gets layout params from it.
        final View row = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.coupon_item, viewGroup, false);
        // Every row is a CouponHolder whatever view type i is, and each holder gets the same
        // presenter and context.
        return new CouponHolder(row, context, presenter);
    }

    @Override
    public void onViewDetachedFromWindow(ItemHolder holder) {
        super.onViewDetachedFromWindow(holder);
        presenter.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return presenter.getCouponCount();
    }

}
