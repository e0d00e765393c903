/*
 * Connects ControllerSubpage's view fields to views found by id in the inflated layout, and clears
 * them again on unbind. Every lookup is optional, so a field is left null, rather than failing,
 * when its id is absent from the layout. In the controller, only collapsingToolbarLayout and
 * container are marked @Nullable.
 */
package mobi.telvonia.demo.controllers;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import mobi.telvonia.demo.views.CustomViewPager;
import mobi.telvonia.malawiosna.R;

public class ControllerSubpage_ViewBinding implements Unbinder {
  /**
   * Holds the controller until unbind; after that a null value marks the bindings as cleared.
   */
  private ControllerSubpage target;

  @UiThread
  public ControllerSubpage_ViewBinding(ControllerSubpage target, View source) {
    this.target = target;

    target.customViewPager = Utils.findOptionalViewAsType(source, R.id.custom_viewpager, "field 'customViewPager'", CustomViewPager.class);
    target.container = Utils.findOptionalViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.description = Utils.findOptionalViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.collapsingToolbarLayout = Utils.findOptionalViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControllerSubpage target = this.target;
    // A second unbind call throws, because the first call already released the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customViewPager = null;
    target.container = null;
    target.tabLayout = null;
    target.description = null;
    target.title = null;
    target.collapsingToolbarLayout = null;
  }
}
