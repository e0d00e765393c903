/*
 * Assigns SocialController's web view and progress bar from the inflated layout by id, and nulls
 * them on unbind.
 */
package mobi.telvonia.demo.controllers.social;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class SocialController_ViewBinding implements Unbinder {
  private SocialController target;

  public SocialController_ViewBinding(SocialController target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class.
    target.webView = Utils.findRequiredViewAsType(source, R.id.social_web_view, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SocialController target = this.target;
    // Unbinding twice throws, since the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
