/*
 * Holds at most one MediaPlayer: play releases the last one before making a new player, and
 * prepared records whether the asynchronous prepare has finished, because start is only allowed
 * after it. Queries return false or 0 while no player exists.
 */
package mobi.telvonia.demo.services;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * Plays one audio source at a time, from a URL or a local file path.
 */
public class PlayerService {

    private MediaPlayer player;
    private boolean prepared;

    /**
     * Stops what is playing and starts the given source once it is prepared.
     */
    public void play(String path) {
        release();
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        // Playback starts in this callback because prepareAsync returns before the source is
        // ready.
        player.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e("PlayerService", "Cannot play " + path, e);
            // A bad path or source drops the player, so isLoaded then reports false.
            release();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public boolean isLoaded() {
        // True as soon as play has made a player, even while it is still preparing.
        return player != null;
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    /**
     * Pauses a playing source or resumes a paused one.
     */
    public void togglePlayback() {
        if (isPlaying()) {
            player.pause();
        } else if (player != null && prepared) {
            player.start();
        }
    }

    public void stop() {
        release();
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
            prepared = false;
        }
    }

    public int getCurrentPosition() {
        // Milliseconds from MediaPlayer; 0 when nothing is loaded.
        return player != null ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return player != null ? player.getDuration() : 0;
    }
}
