/*
 * Controls one audio page in a media pager, whose play button either starts the page's audio
 * through the activity or toggles the player service that MainActivity exposes. The playing and
 * canToggle flags hold this page's own view of playback and block taps while a toggle is in
 * progress. setPage must supply the item before the button is tapped. While attached, the page
 * listens for AudioBarClosedEvent. On detach it stops a running player unless the toolbar player
 * is visible.
 */
package mobi.telvonia.demo.controllers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.annotation.ScreenConfig;
import mobi.telvonia.demo.bus.AudioBarClosedEvent;
import mobi.telvonia.demo.bus.PauseVideoEvent;
import mobi.telvonia.demo.controllers.base.BaseController;
import mobi.telvonia.demo.controllers.news.details.model.MediaItem;
import mobi.telvonia.demo.start_section.model.Icon;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@ScreenConfig(R.layout.fragment_vp_mp3)
public class ControllerVPMP3  extends BaseController {

    @BindView(R.id.mp4_content) protected View content;
    @BindView(R.id.nutkibg) protected ImageView bg;
    @BindView(R.id.playButton) protected ImageButton imageButton;
    /**
     * Set by setPage; onPlayButtonClick reads its url when it starts playback.
     */
    private MediaItem page;

    private AlphaAnimation showAnimation;
    private AlphaAnimation hideAnimation;
    /**
     * Whether this page believes its audio is playing. Each toggle flips it, and it is never read
     * back from the service.
     */
    private boolean playing;
    /**
     * Cleared at the start of a tap and set again once that tap's toggle is done, so a tap
     * arriving in between is ignored.
     */
    private boolean canToggle = true;

    public void setPage(MediaItem page) {
        this.page = page;
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        EventBus.getDefault().register(this);

        // Shared by both fade animations: when either one ends, it flips playing and re-enables
        // taps.
        Animation.AnimationListener al = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                playing = !playing;
                canToggle = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };

        bg.setBackgroundColor(ViewHelper.getColorForRole(view.getContext(), ViewHelper.ColorRole.alternativeColor));
        ViewHelper.applyImageBackground(view.getContext(), imageButton, AppConfig.getIconFile(Icon.i_audio_play));
        // Fades in over 500 ms, and fill-after keeps the view fully visible when the fade ends.
        showAnimation = new AlphaAnimation(0.0f, 1.0f);
        showAnimation.setDuration(500);
        showAnimation.setFillAfter(true);
        showAnimation.setAnimationListener(al);

        hideAnimation = new AlphaAnimation(1.0f, 0.0f);
        hideAnimation.setDuration(500);
        // The fade-out waits 500 ms before it starts, so it finishes about 1000 ms after it is
        // launched.
        hideAnimation.setStartOffset(500);
        hideAnimation.setFillAfter(true);
        hideAnimation.setAnimationListener(al);
    }

    @Override
    protected void onDetach(@NonNull View view) {
        EventBus.getDefault().unregister(this);
        // The cast assumes the host activity is MainActivity. When the toolbar player is visible,
        // playback is left running after this page detaches.
        if (((MainActivity)getActivity()).getPlayerService().isPlaying() && !ViewHelper.isToolbarVisible()) {
            ((MainActivity)getActivity()).getPlayerService().togglePlayback();
            playing = false;
        }
        super.onDetach(view);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /**
     * Stops this page's playback when AudioBarClosedEvent arrives, unless the toolbar player is
     * showing.
     */
    @Subscribe
    public void onEvent(AudioBarClosedEvent marker) {
        if (((MainActivity)getActivity()).getPlayerService().isPlaying() && !ViewHelper.isToolbarVisible()) {
            ((MainActivity)getActivity()).getPlayerService().togglePlayback();
            // playing is flipped, not cleared, and canToggle is set so the next tap is accepted.
            playing = !playing;
            canToggle = true;
        }
    }

    @OnClick(R.id.playButton)
    public void onPlayButtonClick() {
        // While the toolbar player is shown, a tap only stops the service and hides the toolbar;
        // playing and canToggle are left as they were.
        if (ViewHelper.isToolbarVisible()) {
            if (((MainActivity) getActivity()).getPlayerService().isPlaying()) {
                ((MainActivity) getActivity()).getPlayerService().togglePlayback();
            }
            ViewHelper.setToolbarVisible(false);
            return;
        }

        // Ignores the tap while an earlier toggle has not finished.
        if (!canToggle) return;
        canToggle = false;

        if (!playing) {
            canToggle = false;
            // If the service is already playing, it is toggled, playing stays false and taps are
            // enabled again.
            if (((MainActivity) getActivity()).getPlayerService().isPlaying()) {
                ((MainActivity) getActivity()).getPlayerService().togglePlayback();
                canToggle = true;
            }
            else {
                // Nothing is playing, so playback of this page's url starts and the state flips at
                // once; a playing video page stops.
                EventBus.getDefault().post(new PauseVideoEvent());
                ViewHelper.showMediaFromPath(page.getUrl(), getActivity());
                playing = !playing;
                canToggle = true;
            }
        }
        else {
            ((MainActivity)getActivity()).getPlayerService().togglePlayback();
            playing = !playing;
            canToggle = true;
        }
    }

}
