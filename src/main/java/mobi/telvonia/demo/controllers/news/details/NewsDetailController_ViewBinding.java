/*
 * Binds the detail screen's optional location icon on top of the bindings made by
 * BaseDetailsController_ViewBinding, and clears it before delegating unbind to the superclass.
 */
package mobi.telvonia.demo.controllers.news.details;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController_ViewBinding;
import mobi.telvonia.malawiosna.R;

public class NewsDetailController_ViewBinding extends BaseDetailsController_ViewBinding {
  private NewsDetailController target;

  @UiThread
  public NewsDetailController_ViewBinding(NewsDetailController target, View source) {
    super(target, source);

    this.target = target;

    // The optional lookup gives null instead of throwing when the layout has no icon1 view.
    target.localizationBtn = Utils.findOptionalViewAsType(source, R.id.icon1, "field 'localizationBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsDetailController target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localizationBtn = null;

    super.unbind();
  }
}
