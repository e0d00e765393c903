/*
 * Binds the thirteen views of ControllerSocialMedia from whichever layout it inflated, and sends
 * taps on menu_item_5 to onSocialClick through a debouncing listener. The constructor fills all
 * fields in one pass and throws on the first missing or mistyped id. unbind reverses this once: it
 * nulls every field, then detaches the listener.
 */
package mobi.telvonia.demo.controllers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.malawiosna.R;

public class ControllerSocialMedia_ViewBinding implements Unbinder {
  private ControllerSocialMedia target;

  /**
   * Holds the clicked view so unbind can clear its listener, which refers to target.
   */
  private View socialMediaClickView;

  public ControllerSocialMedia_ViewBinding(final ControllerSocialMedia target, View source) {
    this.target = target;

    target.facebookView = Utils.findRequiredViewAsType(source, R.id.planView, "field 'facebookView'", LinearLayout.class);
    target.youtubeView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'youtubeView'", LinearLayout.class);
    target.linkedinView = Utils.findRequiredViewAsType(source, R.id.newsView, "field 'linkedinView'", LinearLayout.class);
    target.socialView = Utils.findRequiredViewAsType(source, R.id.socialView, "field 'socialView'", LinearLayout.class);
    target.instagramView = Utils.findRequiredViewAsType(source, R.id.exhibitionView, "field 'instagramView'", LinearLayout.class);
    target.googleView = Utils.findRequiredViewAsType(source, R.id.QRView, "field 'googleView'", LinearLayout.class);
    target.google = Utils.findRequiredViewAsType(source, R.id.menu_item_3, "field 'google'", SVGImageView.class);
    View view;
    // This view serves both a field and a click method, so it is looked up as a plain View and
    // then cast, and the error message names both uses if the id is missing.
    view = Utils.findRequiredView(source, R.id.menu_item_5, "field 'socialMedia' and method 'onSocialClick'");
    target.socialMedia = Utils.castView(view, R.id.menu_item_5, "field 'socialMedia'", SVGImageView.class);
    socialMediaClickView = view;
    // Clicks pass through Butter Knife's debouncing listener, which ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSocialClick();
      }
    });
    target.linkedin = Utils.findRequiredViewAsType(source, R.id.menu_item_2, "field 'linkedin'", SVGImageView.class);
    target.facebook = Utils.findRequiredViewAsType(source, R.id.menu_item_1, "field 'facebook'", SVGImageView.class);
    target.youtube = Utils.findRequiredViewAsType(source, R.id.menu_item_4, "field 'youtube'", SVGImageView.class);
    target.instagram = Utils.findRequiredViewAsType(source, R.id.menu_item_6, "field 'instagram'", SVGImageView.class);
    target.socialMediaText = Utils.findRequiredViewAsType(source, R.id.menu_item_5_text, "field 'socialMediaText'", TextView.class);
  }

  @Override
  public void unbind() {
    ControllerSocialMedia target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.facebookView = null;
    target.youtubeView = null;
    target.linkedinView = null;
    target.socialView = null;
    target.instagramView = null;
    target.googleView = null;
    target.google = null;
    target.socialMedia = null;
    target.linkedin = null;
    target.facebook = null;
    target.youtube = null;
    target.instagram = null;
    target.socialMediaText = null;

    // Clears the listener so the view no longer calls onSocialClick after unbind.
    socialMediaClickView.setOnClickListener(null);
    socialMediaClickView = null;
  }
}
