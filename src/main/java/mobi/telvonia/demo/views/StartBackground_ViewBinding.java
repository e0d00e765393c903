/*
 * Binds StartBackground's background, overlay and logo fields by id for ButterKnife, and nulls
 * them again on unbind.
 */
package mobi.telvonia.demo.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class StartBackground_ViewBinding implements Unbinder {
  private StartBackground target;

  public StartBackground_ViewBinding(StartBackground target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the inflated view or has the wrong
    // type.
    target.background = Utils.findRequiredViewAsType(source, R.id.view_background, "field 'background'", ImageView.class);
    target.apla = Utils.findRequiredViewAsType(source, R.id.view_apla, "field 'apla'", FrameLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.view_logo, "field 'logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    StartBackground target = this.target;
    // Because target is cleared on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.apla = null;
    target.logo = null;
  }
}
