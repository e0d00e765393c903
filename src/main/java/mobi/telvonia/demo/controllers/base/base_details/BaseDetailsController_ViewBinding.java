/*
 * Binds BaseDetailsController's seven shared views from an inflated layout. Unlike the other
 * bindings, every lookup is optional, so a missing id leaves that field null instead of throwing,
 * while a view of the wrong class still throws. unbind clears the same fields and throws if called
 * twice.
 */
package mobi.telvonia.demo.controllers.base.base_details;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import mobi.telvonia.demo.views.CustomViewPager;
import mobi.telvonia.malawiosna.R;

public class BaseDetailsController_ViewBinding implements Unbinder {
  private BaseDetailsController target;

  public BaseDetailsController_ViewBinding(BaseDetailsController target, View source) {
    this.target = target;

    target.customViewPager = Utils.findOptionalViewAsType(source, R.id.custom_viewpager, "field 'customViewPager'", CustomViewPager.class);
    target.container = Utils.findOptionalViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.headerContainer = Utils.findOptionalViewAsType(source, R.id.header_container, "field 'headerContainer'", ConstraintLayout.class);
    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.description = Utils.findOptionalViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.collapsingToolbarLayout = Utils.findOptionalViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    BaseDetailsController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind fail at the check above.
    this.target = null;

    target.customViewPager = null;
    target.container = null;
    target.headerContainer = null;
    target.tabLayout = null;
    target.description = null;
    target.title = null;
    target.collapsingToolbarLayout = null;
  }
}
