/*
 * Binds the search button of the collection screen by id from an inflated view, failing on a
 * missing or wrongly typed view. unbind nulls that field and drops the controller reference, so a
 * second call throws.
 */
package mobi.telvonia.demo.controllers.garbagecollection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import mobi.telvonia.malawiosna.R;

public final class GarbageCollectionController_ViewBinding implements Unbinder {
  private GarbageCollectionController target;

  public GarbageCollectionController_ViewBinding(GarbageCollectionController target, View source) {
    this.target = target;

    target.searchButton = Utils.findRequiredViewAsType(source, R.id.search_region_button, "field 'searchButton'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    GarbageCollectionController target = this.target;
    // A null reference means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchButton = null;
  }
}
