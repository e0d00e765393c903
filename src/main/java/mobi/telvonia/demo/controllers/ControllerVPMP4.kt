/*
 * Plays one MP4 item inside a screen controller, using an ExoPlayer instance that is built on
 * attach and released on detach. On attach it lays a hidden fullscreen PlayerView over the window
 * root and builds two fade animations. It then prepares the item's URL as a stream when a network
 * is connected, or the stored file otherwise, and stops the player so nothing plays yet. The play
 * button resizes the inline view, stops the activity's player service and starts playback while
 * the button and background fade out; a PauseVideoEvent stops playback and fades them back in.
 * setPicture must be called before attach, because onAttach reads the picture's URL through a
 * non-null assertion.
 */
package mobi.telvonia.demo.controllers

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageButton
import android.widget.ImageView

import butterknife.BindView
import butterknife.OnClick

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util

import mobi.telvonia.demo.activities.main.MainActivity
import mobi.telvonia.demo.bus.PauseVideoEvent
import mobi.telvonia.demo.controllers.base.BaseController
import mobi.telvonia.demo.controllers.news.details.model.MediaItem
import mobi.telvonia.demo.annotation.ScreenConfig
import mobi.telvonia.demo.storage.AppFileManager
import mobi.telvonia.demo.start_section.model.Icon
import mobi.telvonia.demo.start_section.model.config.AppConfig
import mobi.telvonia.demo.utils.ViewHelper
import mobi.telvonia.malawiosna.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@ScreenConfig(
    R.layout.fragment_vp_mp4
)
class ControllerVPMP4() : BaseController() {

    @JvmField
    @BindView(R.id.playButton)
	var imageButton: ImageButton? = null

    @JvmField
    @BindView(R.id.mp4_content)
    var content: View? = null

    @JvmField
    @BindView(R.id.nutkibg)
    var bg: ImageView? = null
    private var fadeOutAnimation: AlphaAnimation? = null
    private var fadeInAnimation: AlphaAnimation? = null
    /**
     * Flipped at the end of every fade, so it becomes true after the fade-out and false after the
     * fade-in; while it is true, play-button clicks do nothing.
     */
    private var controlsHidden: Boolean = false
    /**
     * Changed only by the two fullscreen icon listeners, so it tracks which PlayerView currently
     * holds the player.
     */
    private var fullscreen = false

    private var fullscreenPlayerView: PlayerView? = null
    /**
     * Keeps the layout params' aspect ratio while matching the content height: with params of
     * 640x360 and a content height of 720, the width becomes 720 * (640 / 360) = 1280. It needs
     * content to be laid out, and it runs once per controller, because needsResize is never set
     * back to true.
     */
    private fun adjustVideoSize() {

        if (needsResize) {

            val height = content!!.height

            val lp = videoView!!.layoutParams
            lp.width = (height * (lp.width.toFloat() / lp.height.toFloat())).toInt()
            lp.height = height

            videoView!!.layoutParams = lp

            needsResize = false
        }

    }

    /**
     * Blocks a nested click while one is being handled; it is cleared again before
     * onPlayButtonClick returns.
     */
    private var canClick = true
    /**
     * Set by the player listener whenever the player goes idle, for example after stop(false), so
     * that the next start plays from the beginning instead of the old position.
     */
    private var replayPending: Boolean = false
    private var fullscreenIcon: ImageView? = null
    private var picture: MediaItem? = null

    private var player: SimpleExoPlayer? = null
    @JvmField
    @BindView(R.id.video)
    var videoView: PlayerView? = null

    private var needsResize = true


    /**
     * Does nothing when no player exists, for example after detach has released it.
     */
    private fun prepareMedia() {



        if(player != null) {

            // Prepares again the source chosen on attach (the stream, or the stored file offline).
            player!!.prepare()

        }

    }


    /**
     * Stops the activity's own player service first, so that only one source is heard; the cast
     * requires the host activity to be a MainActivity.
     */
    private fun startPlayback() {

        (activity as MainActivity)
                .playerService.stop()

        prepareMedia()

        if (!replayPending) {
           player!!.setPlayWhenReady(true)
        } else {
           // A pending replay seeks to zero before play is requested, then clears the flag, so
           // only the first start after an idle state rewinds.
           player!!.seekTo(0)
            player!!.setPlayWhenReady(true)
            replayPending = false
        }

        // Keeps the player's control overlay hidden as playback begins; the play button and the
        // fade animations serve as the visible controls.
        videoView?.hideController()
    }

    /**
     * With a non-null container, inflate attaches the layout to it and returns the container
     * itself rather than the inflated layout.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
       val view = inflater.inflate(R.layout.fragment_vp_mp4, container)

        return view
    }
    fun isFullscreen(): Boolean = fullscreen

    fun getFullscreenPlayerView():PlayerView? = fullscreenPlayerView

    fun setFullscreen(fullscreen: Boolean) {
        this.fullscreen = fullscreen
    }

    fun setPicture(picture: MediaItem?) {
        this.picture = picture
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        // A new fullscreen view is created on every attach. Adding it at index childCount puts it
        // last among the root's children, so it draws above them when made visible.
        fullscreenPlayerView = PlayerView(context)

        fullscreenPlayerView?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        fullscreenPlayerView?.visibility = View.GONE
        fullscreenPlayerView?.setBackgroundColor(Color.BLACK)

        // The fullscreen player is laid over the whole window
        val rootView = videoView?.rootView as ViewGroup
        rootView.addView(fullscreenPlayerView, rootView.childCount)



        // Registration lasts from attach to detach, so onEvent is delivered only while a player
        // exists.
        EventBus.getDefault().register(this)

        // Both animations share this listener; comparing the finished animation with
        // fadeInAnimation by identity tells the two cases apart.
        val listener = object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                controlsHidden = !controlsHidden
                // Hidden after the fade-out, shown again after the fade-in.
                val shown = animation === fadeInAnimation
                imageButton!!.visibility = if (shown) View.VISIBLE else View.GONE
                imageButton!!.isClickable = shown
                bg!!.visibility = if (shown) View.VISIBLE else View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationStart(animation: Animation) {}

        }

        bg!!.setBackgroundColor(ViewHelper.getColorForRole(view.context, ViewHelper.ColorRole.alternativeColor));
        ViewHelper.applyImageBackground(view.context, imageButton, AppConfig.getIconFile(Icon.i_video_play));

        // The fade-in runs for 500 ms. The fade-out waits 500 ms and then runs for 500 ms, so it
        // ends about one second after the click. fillAfter keeps the final alpha once each fade
        // ends.
        fadeInAnimation = AlphaAnimation(0.0f, 1.0f)
        fadeInAnimation!!.duration = 500
        fadeInAnimation!!.fillAfter = true
        fadeInAnimation!!.setAnimationListener(listener)

        fadeOutAnimation = AlphaAnimation(1.0f, 0.0f)
        fadeOutAnimation!!.duration = 500
        fadeOutAnimation!!.startOffset = 500
        fadeOutAnimation!!.fillAfter = true
        fadeOutAnimation!!.setAnimationListener(listener)


        // The player is released on detach, so the player and both fullscreen listeners are
        // created again on each attach.
        if(player == null) {

            player = SimpleExoPlayer.Builder(context).build()
            videoView!!.setPlayer(player)
            // The player does not start by itself; playback begins only from startPlayback.
            player!!.setPlayWhenReady(false)
            player!!.addListener(object: Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // Stopping the player, whether from the button, the pause event or the end of
                    // attach, moves it to STATE_IDLE, which arms replayPending.
                    if (playbackState == Player.STATE_IDLE) {
                        replayPending = true
                    }
                }

            })

            // The fullscreen icon belongs to the controller layout inside the inline PlayerView.
            fullscreenIcon = videoView!!.findViewById(R.id.exo_fullscreen_icon);
            fullscreenIcon?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {

                    if (activity == null || player == null) {
                        return
                    }

                    if (isFullscreen()) {
                        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                        activity?.actionBar?.show()
                        videoView?.visibility = View.VISIBLE
                        fullscreenPlayerView?.visibility = View.GONE
                        // switchTargetView moves the player's video output from the first view to
                        // the second; the visibility changes above decide which view is shown.
                        PlayerView.switchTargetView(player!!, fullscreenPlayerView, videoView);
                        setFullscreen(false)
                    } else {
                        // Immersive sticky mode hides the navigation bar, together with the action
                        // bar, while the video fills the screen.
                        activity?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                        activity?.actionBar?.hide()
                        videoView?.visibility = View.GONE
                        fullscreenPlayerView?.visibility = View.VISIBLE
                        PlayerView.switchTargetView(player!!, videoView, fullscreenPlayerView);
                        setFullscreen(true)
                    }
                }
            })

            // This icon is visible only while the fullscreen view is shown, so it only ever
            // returns the player to the inline view.
            fullscreenPlayerView!!.findViewById<ImageView>(R.id.exo_fullscreen_icon)!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {

                    activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    activity?.actionBar?.show()
                    videoView?.visibility = View.VISIBLE
                    fullscreenPlayerView?.visibility = View.GONE
                    PlayerView.switchTargetView(player!!, fullscreenPlayerView, videoView);
                    setFullscreen(false)
                }
            })

        }

        val connMgr = activity!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no active network, and that case falls through
        // to the stored file.
        val networkInfo: NetworkInfo? = connMgr.activeNetworkInfo
        if(networkInfo != null && networkInfo!!.isConnectedOrConnecting) {
            val factory = ProgressiveMediaSource.Factory(DefaultHttpDataSourceFactory("exoplayer-codelab"))
            // The item's URL is streamed over HTTP; a null picture throws here.
            val source = factory.createMediaSource(Uri.parse(picture!!.url))
            player!!.prepare(source)
        } else{
            // Offline: play the locally stored copy of the video
            val fs = AppFileManager.getInstance()
            // The stored file name is the part of the URL after the last '/', as the offline
            // download saves it, e.g. "http://host/a/b.mp4" becomes "b.mp4".
            val url = picture!!.url.substring(picture!!.url.lastIndexOf('/')+1)
            // The file is looked up in the MP4 folder of the app's file storage.
            val f = fs.getFile(url, AppFileManager.FolderType.MP4)
            val path  = f.absolutePath

            // Produces DataSource instances through which media data is loaded.
            val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, "mobi.telvonia.malawiosna"))

            // This is the MediaSource representing the media to be played.
            val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(Uri.parse(path))
            // Prepare the player with the source.
            player!!.prepare(videoSource)

        }

        // The source is prepared, then stopped: playback waits for the play button, which
        // prepares it again.
        player?.stop(false)
        // The overlay is hidden again after preparing, so the play button is the only control
        // shown at first.
        videoView?.hideController()


    }

    override fun onDetach(view: View) {

        // Unregistering first means no pause event can reach the player once it has been released
        // below.
        EventBus.getDefault().unregister(this)

        // Stops a ready player, then releases it; the next attach builds a new one.
        if (player!!.playbackState == Player.STATE_READY) {
            player!!.stop(false)
        }
        player!!.release()
        // Clearing the field lets the next onAttach pass its null check and build a fresh player
        // with new fullscreen listeners.
        player = null

        super.onDetach(view)
    }

    /**
     * The event is ignored unless the player is ready. Stopping also marks a replay as pending, so
     * the next press of play starts from zero.
     */
    @Subscribe
    fun onEvent(event: PauseVideoEvent?) {
        // Stopping brings the play button and background back through the fade-in.
        if (player!!.playbackState == Player.STATE_READY) {
            player!!.stop(false)
            imageButton!!.startAnimation(fadeInAnimation)
            bg!!.startAnimation(fadeInAnimation)
        }

    }

    /**
     * While the controls are hidden, clicks fall through untouched. canClick is reset at the end
     * of the same call, so it only guards against re-entrant calls.
     */
    @OnClick(R.id.playButton)
	fun onPlayButtonClick() {
        // canClick is set back to true once the click has been handled.
        if (!canClick) {
            return
        }
        canClick = false

        if (!controlsHidden) {
            canClick = false
            // A ready player is stopped; otherwise the video is resized, started and the controls
            // fade out.
            if (player!!.playbackState == Player.STATE_READY) {
                player!!.stop(false)
            } else {

                adjustVideoSize()

                startPlayback()
                imageButton!!.startAnimation(fadeOutAnimation)
                bg!!.startAnimation(fadeOutAnimation)
            }

        }
        canClick = true
    }
}
