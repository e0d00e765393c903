/*
 * Base binding for a notification card; of the views it receives, it exposes the color and content
 * containers, the image, the title and the description as public fields.
 */
package mobi.telvonia.demo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

public abstract class NotificationBinding extends ViewDataBinding {
  public final LinearLayout colorContainer;

  public final LinearLayout contentContainer;

  public final ImageView imageView;

  public final TextView titleView;

  public final TextView descriptionView;

  protected NotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup chipGroup, LinearLayout colorContainer, LinearLayout contentContainer,
      TextView description, View divider, ImageView imageView, TextView textExpired,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorContainer = colorContainer;
    this.contentContainer = contentContainer;
    this.imageView = imageView;
    this.titleView = titleView;
    // The description argument is stored under the name descriptionView.
    this.descriptionView = description;
  }
}
