/*
 * Binds ControllerVPMP4's content, background, video player and play-button views by id, routes
 * play-button clicks to onPlayButtonClick, and clears all of them on unbind. Only the play button
 * is required. content uses a plain findViewById, while bg and videoView are optional, so those
 * three may stay null when their ids are missing from the layout.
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

import com.google.android.exoplayer2.ui.PlayerView;

import mobi.telvonia.malawiosna.R;

public final class ControllerVPMP4_ViewBinding implements Unbinder {
  private ControllerVPMP4 target;

  private View playButtonView;

  @UiThread
  public ControllerVPMP4_ViewBinding(ControllerVPMP4 target, View source) {
    this.target = target;

    View view;
    target.content = source.findViewById(R.id.mp4_content);
    target.bg = Utils.findOptionalViewAsType(source, R.id.nutkibg, "field 'bg'", ImageView.class);
    target.videoView = Utils.findOptionalViewAsType(source, R.id.video, "field 'videoView'", PlayerView.class);
    // The error description names only the click method, but the same view is also cast and stored
    // in imageButton.
    view = Utils.findRequiredView(source, R.id.playButton, "method 'onPlayButtonClick'");
    target.imageButton = Utils.castView(view, R.id.playButton, "field 'imageButton'", ImageButton.class);
    playButtonView = view;
    // Clicks pass through the debouncing listener, so a second click before the next frame is
    // dropped.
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
    ControllerVPMP4 target = this.target;
    // A second unbind throws once target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.bg = null;
    target.videoView = null;
    target.imageButton = null;

    // Removing the listener releases its reference to the controller.
    playButtonView.setOnClickListener(null);
    playButtonView = null;
  }
}
