/*
 * Operations a presenter calls on one coupon row: transition names, click target, blinking, colour
 * scheme, and text and image setters, each taking values already formatted as strings.
 */
package mobi.telvonia.demo.controllers.category_coupons.list.recyclerview.coupon;

import android.content.Context;

import java.util.List;

import mobi.telvonia.demo.controllers.category_coupons.list.j.b.ItemActions;

public interface CouponView extends ItemActions {

  void applyTransitionNames(String position);
  void setOnCouponClick(Long id, Context context, List<String> transitionName);
  void startBlinking();
  void stopBlinking(Context context);
  void applyAlternativeColors();
  void loadImage(String imageUrl);
  void setDiscount(String discountText, String discountTextAlternative);
  void setExpired(String expired);
  void setTitle(String title);
}
