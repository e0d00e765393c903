/*
 * Loads a category's coupons and feeds them to a CategoriesView. stopRefreshing, also reached
 * through saveScrollPosition, sends a request with the device id and app language through
 * Retrofit. A 200 response with a body replaces the coupon list and calls updateCoupons, which
 * merges it with the cached coupons and then shows the list or the empty view. bindCoupon
 * highlights cached coupons and removes them from the cache map, so refreshCache must refill it
 * from SessionManager before a new bind pass.
 */
package mobi.telvonia.demo.controllers.category_coupons.list;

import android.content.Context;
import android.util.Log;
import android.view.animation.AlphaAnimation;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.category_coupons.list.j.b.ItemActions;
import mobi.telvonia.demo.controllers.category_coupons.list.i.Coupon;
import mobi.telvonia.demo.controllers.category_coupons.list.i.CouponRecord;
import mobi.telvonia.demo.controllers.category_coupons.list.recyclerview.coupon.CouponHolder;
import mobi.telvonia.demo.utils.SessionManager;
import mobi.telvonia.malawiosna.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoriesPresenter extends MvpBasePresenter<CategoriesView> {

    private List<Coupon> coupons;
    private ApiService service;
    /**
     * Keyed by coupon id; refilled from SessionManager in refreshCache and emptied entry by entry
     * in bindCoupon.
     */
    private Map<Integer, CouponRecord> cache;
    /**
     * Starts at -1 so that position 0 is animated the first time it is bound.
     */
    private int lastAnimatedPosition = -1;


    public CategoriesPresenter(List<Coupon> coupons, Integer categoryId, ApiService service, Map<Integer, CouponRecord> cache) {
        this.coupons = coupons;
        this.service = service;
        this.cache = cache;
    }

    private void fetchCoupons(JsonObject map, CategoriesView view) {

        // Adds uuid and lang to the caller's JSON object. The request from stopRefreshing
        // therefore carries just these two keys.
        map.add("uuid", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getDeviceId()));
        map.add("lang", new Gson().toJsonTree(ThisApplication.getSettings().getCurrentAppLanguage().getName()));
        view.setLoading(true);
        Call<List<Coupon>> call = service.fetchCouponsList(map);
        call.enqueue(new Callback<List<Coupon>>() {
            @Override
            public void onFailure(Call<List<Coupon>> call1, Throwable t) {
                // A transport failure only ends the refresh spinner and the loading state; the
                // current list is kept.
                Log.e("Error", "failure");
                view.stopRefreshing();
                view.setLoading(false);
            }

            @Override
            public void onResponse(Call<List<Coupon>> call1, Response<List<Coupon>> response) {
                // Only status 200 with a non-null body counts; any other code goes to the error
                // branch.
                if (response.code() == 200 && response.body() != null) {
                    coupons = response.body();
                    updateCoupons();
                } else {
                    Log.e("Error", "failure" + response.message() + "Code" + response.code());
                    view.stopRefreshing();
                    view.setLoading(false);
                }
            }
        });
    }

    // Puts cached coupons first, followed by the fetched ones that are not cached.
    private void mergeCoupons(List coupons1, List coupons2, CategoriesView view) {
        // Moves the fetched coupons into coupons1 and empties the live list, then fills coupons2
        // and the live list with the cached coupons.
        coupons1.addAll(coupons);
        coupons.clear();

        for (CouponRecord couponRecord : cache.values()) {
            coupons2.add(couponRecord.getCoupon());
        }
        coupons.addAll(coupons2);

        // Drops every pair with equal ids from coupons1 and coupons2, then appends what is left of
        // coupons1. For example, fetched [1,2,3] and cached [2] leave coupons1 as [1,3], so the
        // list ends as [2,1,3].
        for (Iterator<Coupon> iteratorFirstCoupons = coupons1.iterator(); iteratorFirstCoupons.hasNext(); ) {
            Coupon coupon1 = iteratorFirstCoupons.next();

            for (Iterator<Coupon> iteratorCoupons2 = coupons2.iterator(); iteratorCoupons2.hasNext(); ) {
                Coupon coupon2 = iteratorCoupons2.next();
                // Ids are compared with equals, so boxed Integers match by value.
                if (coupon2.getCouponId().equals(coupon1.getCouponId())) {
                    iteratorCoupons2.remove();
                    iteratorFirstCoupons.remove();
                }
            }
        }

        coupons.addAll(coupons1);
        view.stopRefreshing();
        view.setLoading(false);
        if (coupons != null && coupons.size() > 0) {
            view.showList();
        } else {
            view.showEmpty();
        }
    }

    public boolean isCached(Integer couponId, Context context) {
        // Reads the session's entries directly rather than the presenter's cache map, so
        // bindCoupon's removals do not affect it.
        if (SessionManager.getInstance(context).getCachedEntries().keySet().contains(couponId)) {
            return true;
        } else {
            return false;
        }
    }

    public void onViewRecycled(ItemActions holder) {
        holder.onRefresh();
    }

    public void refreshCache(Context context) {
        // Clears before copying, so ids no longer in the session do not stay behind.
        cache.clear();
        cache.putAll(SessionManager.getInstance(context).getCachedEntries());
    }

    public void stopRefreshing() {
        // Starts a new coupon fetch with an empty request object; nothing happens when no view is
        // attached.
        JsonObject requestMap = new JsonObject();
        ifViewAttached(view -> fetchCoupons(requestMap, view));
    }

    public void saveScrollPosition() {
        stopRefreshing();
    }

    public Integer getCouponCount() {
        return coupons.size();
    }

    /**
     * Returns the live coupon list itself, which callers clear or store.
     */
    public List<Coupon> showEmpty() {
        return coupons;
    }

    public Integer getItemCount() {
        return coupons.size();
    }

    public void updateCoupons() {

        List<Coupon> coupons1;
        List<Coupon> coupons2;
        coupons1 = new ArrayList<>();
        coupons2 = new ArrayList<>();

        // A null list ends the update before any merge.
        if (coupons == null) {
            return;
        }

        ifViewAttached(view ->
                mergeCoupons(coupons1, coupons2, view));
    }

    public void bindCoupon(int position, ItemActions holder, Context context) {
        // position indexes the live list, so it must be below getItemCount.
        Coupon coupon = coupons.get(position);
        CouponHolder couponHolder = (CouponHolder) holder;
        couponHolder.onItemClick(position);
        couponHolder.setDiscount(coupon.getDiscountType(), Integer.toString(coupon.getDiscount()));
        couponHolder.setExpired(coupon.getExpirationDate());
        String image = coupon.getImage();
        couponHolder.loadImage(image);
        couponHolder.setTitle(coupon.getTitle());
        // Each transition name uses the coupon id followed by the position as its suffix. For
        // example, id 42 at position 3 gives 423, so the same coupon at different positions gets
        // distinct names.
        String transitionName = context.getResources().getString(R.string.coupon_transition_image, coupon.getCouponId().toString() + position);
        String transitionTitle = context.getResources().getString(R.string.coupon_transition_title, coupon.getCouponId().toString() + position);
        String transitionDiscount = context.getResources().getString(R.string.coupon_transition_discount, coupon.getCouponId().toString() + position);
        List<String> transitionNamesList = new ArrayList<>();
        transitionNamesList.add(transitionName);
        transitionNamesList.add(transitionTitle);
        transitionNamesList.add(transitionDiscount);
        couponHolder.applyTransitionNames(coupon.getCouponId().toString() + position);
        couponHolder.setOnCouponClick(coupon.getCouponId().longValue(), context, transitionNamesList);

        // A cached coupon is highlighted and its id removed, so a later bind of that id is not
        // highlighted from the cache until refreshCache runs again.
        if (cache.keySet().contains(coupon.getCouponId())) {
            couponHolder.applyAlternativeColors();
            cache.remove(coupon.getCouponId());
        }

        // A selected coupon is highlighted on every bind, whether or not it is cached.
        if (coupon.isSelected()) {
            couponHolder.applyAlternativeColors();
        }
        // A non-null, non-zero campaign id makes the card blink; the controller's recycler
        // listener stops it.
        if (coupon.getFromCampaign() != null && coupon.getFromCampaign() != 0) {
            couponHolder.startBlinking();
        }
    }

    public void refresh() {
        ifViewAttached(CategoriesView::saveScrollPosition);
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public void setLoading(boolean isLoading) {

    }

    public void animateItem(int position, ItemActions holder) {
        // Only positions past the highest one animated so far fade in, over 500 ms. fillAfter
        // keeps them fully opaque afterwards, and items reached by scrolling back up appear
        // without animation.
        if (position > lastAnimatedPosition) {
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(500);
            animation.setFillAfter(true);
            holder.startAnimation(animation);
            lastAnimatedPosition = position;
        }
    }
}
