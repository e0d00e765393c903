/*
 * Binds ControllerVPMP3's content, background and play-button views by id, routes play-button
 * clicks to onPlayButtonClick, and clears everything on unbind. All three lookups are required, so
 * a layout missing any of these ids fails at bind time instead of leaving a null field.
 */
package mobi.telvonia.demo.controllers;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class ControllerVPMP3_ViewBinding implements Unbinder {
  private ControllerVPMP3 target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View playButtonView;

  @UiThread
  public ControllerVPMP3_ViewBinding(ControllerVPMP3 target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredView(source, R.id.mp4_content, "field 'content'");
    target.bg = Utils.findRequiredViewAsType(source, R.id.nutkibg, "field 'bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.playButton, "field 'imageButton' and method 'onPlayButtonClick'");
    target.imageButton = Utils.castView(view, R.id.playButton, "field 'imageButton'", ImageButton.class);
    playButtonView = view;
    // ButterKnife's debouncing listener drops a click that follows another before the next frame
    // is posted, so a rapid double tap reaches onPlayButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ControllerVPMP3 target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.bg = null;
    target.imageButton = null;

    // Removing the listener drops its reference to the controller.
    playButtonView.setOnClickListener(null);
    playButtonView = null;
  }
}
