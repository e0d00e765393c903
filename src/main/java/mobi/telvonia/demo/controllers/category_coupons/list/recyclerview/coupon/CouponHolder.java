/*
 * Renders one coupon row and drives its animations and click-through. The constructor binds views
 * and styles them. The set* and loadImage methods post their work to the UI thread of context,
 * which must be a MainActivity. onItemClick stores the row position, which playEntranceAnimation
 * uses to stagger its fade and openDetails passes to the details controller. startBlinking keeps
 * its animators in fields that stopBlinking later ends, and a click refreshes the presenter before
 * navigating.
 */
package mobi.telvonia.demo.controllers.category_coupons.list.recyclerview.coupon;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.controllers.category_coupons.details.CouponDetailsController;
import mobi.telvonia.demo.controllers.category_coupons.list.CategoriesPresenter;
import mobi.telvonia.demo.controllers.category_coupons.list.j.b.ItemHolder;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

public class CouponHolder extends ItemHolder implements CouponView {

  @BindView(R.id.coupon_container)
  protected LinearLayout container;

  @BindView(R.id.coupon_color_container)
  protected LinearLayout containerColor;

  @BindView(R.id.coupon_text_title) protected TextView title;
  @BindView(R.id.coupon_text_discount_text) protected TextView discount;
  @BindView(R.id.coupon_text_expired) protected TextView expired;

  @BindView(R.id.coupon_image_view) protected ImageView image;
  @BindView(R.id.coupon_text_discount) protected LinearLayout discountContainer;
  @BindView(R.id.coupon_divider) protected View divider;
  private Integer position;

  // Date format created at class load; its result is never kept
  static {
    new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
  }

  private CategoriesPresenter couponListener;
  private Context context;
  private AnimatorSet animatorSet;
  private ObjectAnimator alphaAnimator;
  public CouponHolder(View view, Context context, CategoriesPresenter couponListener) {
    super(view);
    // Must run before any view field is used, because it fills the @BindView fields; it throws if
    // a required view is missing from the layout.
    ButterKnife.bind(this, view);

    this.context = context;
    this.couponListener = couponListener;

    AppConfig appConfig =  ThisApplication.getSettings().getAppInfo();

    containerColor.setBackgroundColor(ViewHelper.getColorForRole(itemView.getContext(), ViewHelper.ColorRole.kolor2));

    ViewHelper.applyTextSizeScale(itemView.getContext(), 1.0f, title);
    ViewHelper.applyTextSizeScale(itemView.getContext(), 2.0f, discount);
    ViewHelper.applyTextSizeScale(itemView.getContext(), 0.85f, expired);

    ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, title,discount);
    ViewHelper.applyFontWeight(ViewHelper.FontWeight.light, expired);

    ViewHelper.applyPrimaryTextColor(itemView.getContext(), title,expired);

    divider.setBackgroundColor(appConfig.getLeftMenuColors().getPictogramColorInt());
    divider.setBackgroundColor(ViewHelper.getColorForRole(itemView.getContext(), ViewHelper.ColorRole.primaryColor));

    discount.setTextColor(ViewHelper.getColorForRole(itemView.getContext(), ViewHelper.ColorRole.primaryColor));
    discountContainer.setBackgroundColor(ViewHelper.getColorForRole(itemView.getContext(), ViewHelper.ColorRole.alternativeColor));

    image.getHeight();
  }

  @Override
  public void applyTransitionNames(String position) {
    // Each name is a string resource formatted with the position, so every row's image, title and
    // discount get their own transition names.
    String imageName = context.getResources().getString(R.string.coupon_transition_image, position);
    String titleName = context.getResources().getString(R.string.coupon_transition_title, position);
    String discountName = context.getResources().getString(R.string.coupon_transition_discount, position);

    ViewCompat.setTransitionName(image, imageName);
    ViewCompat.setTransitionName(title, titleName);
    ViewCompat.setTransitionName(discount, discountName);
  }

  @Override
  public void setOnCouponClick(final Long couponId, final Context context, final List<String> transitionNames) {
    // Calling this again on a recycled row replaces the listener, so the captured id and names
    // always belong to the latest bind.
    container.setOnClickListener(view -> openDetails(context, couponId, transitionNames, view));
  }

  @Override
  public void startBlinking() {
    // Fades the row between 40% and full opacity, one second each way, until stopBlinking ends it.
    alphaAnimator = ObjectAnimator.ofFloat(container, View.ALPHA, 0.4f, 1.0f);
    alphaAnimator.setDuration(1000); // Czas trwania animacji w milisekundach
    alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE); // Powtarzanie w nieskończoność
    alphaAnimator.setRepeatMode(ObjectAnimator.REVERSE); // Tryb powtarzania

    animatorSet = new AnimatorSet();
    animatorSet.playTogether(alphaAnimator);
    animatorSet.start();
  }

  @Override
  public void stopBlinking(Context context) {
    // Does nothing if startBlinking never ran. Otherwise the teardown is posted to the UI thread
    // of the given context, which must be a MainActivity.
    if (animatorSet != null) {
      ((MainActivity) context).runOnUiThread(() -> { clearAnimations(); });
    }
  }

  @Override
  public void applyAlternativeColors() {
    // Swaps roles from the constructor defaults: the colour strip goes from kolor2 to
    // alternativeColor, and the discount text and its box trade primary and alternative colours.
    containerColor.setBackgroundColor(ViewHelper.getColorForRole(itemView.getContext(), ViewHelper.ColorRole.alternativeColor));
    discount.setTextColor(ViewHelper.getColorForRole(itemView.getContext(), ViewHelper.ColorRole.alternativeColor));
    discountContainer.setBackgroundColor(ViewHelper.getColorForRole(itemView.getContext(), ViewHelper.ColorRole.primaryColor));
    expired.setTextColor(ViewHelper.getColorForRole(itemView.getContext(), ViewHelper.ColorRole.primaryColor));
    title.setTextColor(ViewHelper.getColorForRole(itemView.getContext(), ViewHelper.ColorRole.primaryColor));
    divider.setBackgroundColor(ViewHelper.getColorForRole(itemView.getContext(), ViewHelper.ColorRole.primaryColor));
  }

  @Override
  public void onItemClick(int position) {
    this.position = position;
  }

  @Override
  public void loadImage(final String imageUrl) {
    ((MainActivity) context).runOnUiThread(() -> setImageUrl(imageUrl));
  }

  @Override
  public void onRefresh() {
    // clearAnimation cancels only a view Animation, not ObjectAnimators such as the blinking one.
    container.clearAnimation();
  }

  private void setDiscountText(String discountText, String discountTextAlternative) {
    if (discount != null) {
      // A value of exactly "0" shows only the alternative text at 1.8 scale. Any other value keeps
      // the part before the first dot, so "12.50" with "off" gives "12 off".
      if (discountText.equals("0")) {
        ViewHelper.applyTextSizeScale(itemView.getContext(), 1.8f, discount);
        discount.setText(discountTextAlternative);
      } else {
        discount.setText(discountText.split("\\.", 2)[0]+" "+discountTextAlternative);
      }
    }
  }

  private void setExpiredText(String expired) {
    if (this.expired != null) {
      this.expired.setText(container.getContext().getString(R.string.coupons_expire) + " " + expired);
    }
  }

  private void setImageUrl(String imageUrl) {
    if (this.image != null) {
      // Using the application context keeps the request independent of the activity lifecycle, and
      // Glide drops any earlier request on the same ImageView when a row is recycled.
      Glide.with(context.getApplicationContext()).load(imageUrl).into(image);
    }
  }

  private void setTitleText(String title) {
    if (this.title != null) {
      this.title.setText(title);
    }
  }

  @Override
  public void startAnimation(AlphaAnimation animation) {
    // The passed AlphaAnimation is not used; the row plays its own staggered entrance instead.
    playEntranceAnimation();
  }

  @Override
  public void setDiscount(String discountText, String discountTextAlternative) {
    ((MainActivity) context).runOnUiThread(() -> setDiscountText(discountTextAlternative, discountText));
  }

  @Override
  public void setExpired(final String expired) {
    ((MainActivity) context).runOnUiThread(() -> setExpiredText(expired));
  }

  @Override
  public void setTitle(final String title) {
    ((MainActivity) context).runOnUiThread(() -> setTitleText(title));
  }

  private void openDetails(Context context, Long couponId, List<String> transitionNames, View v) {
    couponListener.refresh();
    MainActivity mainActivity = ((MainActivity) context);
    CouponDetailsController controllerFragment = new CouponDetailsController();

    controllerFragment.withCouponId(couponId);
    controllerFragment.withPosition(position);
    // The id is narrowed to int for the cache lookup, so ids past Integer.MAX_VALUE wrap; for
    // example, 2147483648 becomes -2147483648.
    controllerFragment.withUsed(couponListener.isCached(new Integer(couponId.intValue()), context));

    // transitionNames must hold at least one entry, because its first entry is passed separately
    // and get(0) throws on an empty list.
    mainActivity.navigateTo(new ControllerParams(
        controllerFragment,
        transitionNames.get(0),
        true, false, true, transitionNames, 2));
  }

  private void clearAnimations() {
    // Removing the listeners first keeps end callbacks from firing during teardown.
    animatorSet.removeAllListeners(); // Usuń wszystkie nasłuchiwacze
    animatorSet.end(); // Zakończ animację
    animatorSet.cancel();

    alphaAnimator.end(); // Zakończ animację
    alphaAnimator.cancel();

    container.clearAnimation(); // Wyczyść animację
    container.invalidate(); // Wymuszenie odświeżenia bieżącego widoku po usunięciu animatora
    container.requestLayout(); // Wymuszenie odświeżenia bieżącego widoku po usunięciu animatora
    container.clearAnimation(); // Wyczyść poprzednie animacje

    containerColor.clearAnimation(); // Wyczyść animację
    containerColor.invalidate(); // Wymuszenie odświeżenia bieżącego widoku po usunięciu animatora
    containerColor.requestLayout(); // Wymuszenie odświeżenia bieżącego widoku po usunięciu animatora
    containerColor.clearAnimation(); // Wyczyść poprzednie animacje
  }

  public void playEntranceAnimation() {
    // Animate the elements here
    ObjectAnimator fadeIn = ObjectAnimator.ofFloat(container, View.ALPHA, 0f, 1f);
    // Fade length cycles every nine rows. Position 0 takes 600 ms; position 11 gives 11 % 9 = 2,
    // so 2*200+600 = 1000 ms; position 8 takes the longest, 2200 ms. A null position throws when
    // it is unboxed.
    fadeIn.setDuration((position % 9) * 200 + 600); // Stagger the animations based on position

    // Scaling always takes 600 ms, so only the fade is staggered.
    ObjectAnimator scaleXUp = ObjectAnimator.ofFloat(container, "scaleX", .8f, 1f);
    scaleXUp.setDuration(600);

    ObjectAnimator scaleYUp = ObjectAnimator.ofFloat(container, "scaleY", .8f, 1f);
    scaleYUp.setDuration(600);

    // This is a local set, separate from the blinking field, so stopBlinking does not touch the
    // entrance animation.
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(fadeIn, scaleXUp, scaleYUp);

    animatorSet.start();
  }
}
