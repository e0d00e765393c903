/*
 * Keeps the coupon screen's category list, coupon list and list scroll position across Android
 * state loss by writing them into a Bundle as Gson JSON strings and parsing them back.
 * saveInstanceState and restoreInstanceState must agree on the Bundle keys. Restoring replaces the
 * fields and returns this same object.
 */
package mobi.telvonia.demo.controllers.category_coupons.list.i;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mobi.telvonia.demo.controllers.category_coupons.list.CategoriesView;

public class CouponViewState implements RestorableViewState<CategoriesView> {
    private List<Category> categories;
    private List<Coupon> coupons;
    private Integer rvPosition;

    public List<Coupon> getCoupons() {
        return coupons;
    }

    /**
     * Falls back to 0 when no position was set or restored, so a caller can scroll without a null
     * check.
     */
    public Integer getRvPosition() {
        if (rvPosition == null)
            return 0;
        return rvPosition;
    }

    public void setCoupons(List<Coupon> data) {
        coupons = data;
    }

    public void setRvPosition(Integer rv_pos) {
        rvPosition = rv_pos;
    }

    @Override
    public RestorableViewState<CategoriesView> restoreInstanceState(Bundle bundle) {
        Type type = new TypeToken<Collection<Category>>() {}.getType();
        // Both keys must match those written in saveInstanceState; Gson returns null for a null
        // string, and the list then stays null.
        Collection<Category> tempList = new Gson().fromJson(bundle.getString("Categories_LIST"), type);
        // Copies into an ArrayList so the field holds a mutable List whatever Collection Gson
        // built.
        categories = tempList == null ? null : new ArrayList<>(tempList);
        Type tp = new TypeToken<Collection<Coupon>>() {}.getType();
        Collection<Coupon> tempCoupList = new Gson().fromJson(bundle.getString("Coupons_LIST"), tp);
        coupons = tempCoupList == null ? null : new ArrayList<>(tempCoupList);
        // With no stored string the position ends up null, and getRvPosition then reports 0.
        rvPosition = new Gson().fromJson(bundle.getString("RV_POSITION_Categories"), Integer.class);

        return this;
    }

    @Override
    public void saveInstanceState(@NonNull Bundle bundle) {
        // A null list is written as the JSON text null, which reads back as a null list on
        // restore.
        bundle.putString("Categories_LIST", new Gson().toJson(categories));
        bundle.putString("Coupons_LIST", new Gson().toJson(coupons));

    }

    @Override
    public void apply(CategoriesView view, boolean retained) {
    }
}
