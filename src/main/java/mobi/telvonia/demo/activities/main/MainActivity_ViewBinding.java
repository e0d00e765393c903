/*
 * Binds views from MainActivity's layout into the activity's fields, wires two listeners, and
 * undoes all of it on unbind. The constructor finds each view by id in the source view and fails
 * if a required view is missing or has the wrong type. It keeps the two views that received
 * listeners so unbind can detach them. unbind may run only once: it nulls the target's view fields
 * so the activity stops holding the views, then removes both listeners.
 */
package mobi.telvonia.demo.activities.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import mobi.telvonia.demo.qblib.views.BothSideDrawer;
import mobi.telvonia.demo.views.StartBackground;
import mobi.telvonia.malawiosna.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already released.
   */
  private MainActivity target;

  /**
   * This field and view547 hold the views that carry listeners, so unbind can detach them after
   * the target's fields are nulled.
   */
  private View view805;

  private View view547;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.beaconNextSize = Utils.findRequiredViewAsType(source, R.id.beacon_next_size, "field 'beaconNextSize'", TextView.class);
    target.beaconNextBtn = Utils.findRequiredViewAsType(source, R.id.beacon_next_text_btn, "field 'beaconNextBtn'", TextView.class);
    target.beaconNextContainer = Utils.findRequiredViewAsType(source, R.id.beacon_next_container, "field 'beaconNextContainer'", LinearLayout.class);
    target.audioFloatingButton = Utils.findRequiredViewAsType(source, R.id.audio_floating_button, "field 'audioFloatingButton'", FloatingActionButton.class);
    target.bgLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'bgLayout'", BothSideDrawer.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", StartBackground.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content'", RelativeLayout.class);
    target.leftDrawer = Utils.findRequiredView(source, R.id.left_drawer, "field 'leftDrawer'");
    target.left_drawer_view = Utils.findRequiredViewAsType(source, R.id.left_drawer_view, "field 'left_drawer_view'", LinearLayout.class);
    target.rightDrawer = Utils.findRequiredView(source, R.id.right_drawer, "field 'rightDrawer'");
    // The description names both the field and the onItemClick method, so a lookup failure reports
    // both bindings.
    view = Utils.findRequiredView(source, R.id.right_drawer_list, "field 'rightDrawerList' and method 'onItemClick'");
    target.rightDrawerList = Utils.castView(view, R.id.right_drawer_list, "field 'rightDrawerList'", ListView.class);
    view805 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the row position is forwarded; the parent, the row view and the id are dropped.
        target.onItemClick(position);
      }
    });
    target.settingsBtn = Utils.findRequiredViewAsType(source, R.id.settings, "field 'settingsBtn'", ImageView.class);
    target.audioPlayBtn = Utils.findRequiredViewAsType(source, R.id.audio_play_btn, "field 'audioPlayBtn'", ImageView.class);
    target.audioHideBtn = Utils.findRequiredViewAsType(source, R.id.audio_hide_btn, "field 'audioHideBtn'", ImageView.class);
    target.audioDuration = Utils.findRequiredViewAsType(source, R.id.audio_live_duration, "field 'audioDuration'", AppCompatTextView.class);
    target.audioTitle = Utils.findRequiredViewAsType(source, R.id.audio_title, "field 'audioTitle'", AppCompatTextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.audio_seek, "field 'seekBar'", AppCompatSeekBar.class);
    target.audioContainer = Utils.findRequiredViewAsType(source, R.id.audio_container, "field 'audioContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "field 'toolbarLogo' and method 'onKartaLogoClick'");
    target.toolbarLogo = Utils.castView(view, R.id.toolbar_image, "field 'toolbarLogo'", ImageView.class);
    view547 = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so fast taps on the logo do not
    // each trigger onKartaLogoClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onKartaLogoClick();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.controller_container, "field 'container'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above trips on any later call.
    this.target = null;

    target.beaconNextSize = null;
    target.beaconNextBtn = null;
    target.beaconNextContainer = null;
    target.audioFloatingButton = null;
    target.bgLayout = null;
    target.background = null;
    target.content = null;
    target.leftDrawer = null;
    target.left_drawer_view = null;
    target.rightDrawer = null;
    target.rightDrawerList = null;
    target.settingsBtn = null;
    target.audioPlayBtn = null;
    target.audioHideBtn = null;
    target.audioDuration = null;
    target.audioTitle = null;
    target.seekBar = null;
    target.audioContainer = null;
    target.toolbarLogo = null;
    target.container = null;

    ((AdapterView<?>) view805).setOnItemClickListener(null);
    view805 = null;
    view547.setOnClickListener(null);
    view547 = null;
  }
}
