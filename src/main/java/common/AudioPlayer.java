package common;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Preview player of the audio lists and the text result screen, over one MediaPlayer.
 * Each screen gets its own player from {@link #getInstance()} and releases it when it is destroyed.
 */
public class AudioPlayer {

    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnCompletionListener completionListener;

    private AudioPlayer() {
    }

    /**
     * A new player for the calling screen.
     */
    public static AudioPlayer getInstance() {
        return new AudioPlayer();
    }

    /**
     * Called when a file has played to its end.
     */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(listener);
        }
    }

    /**
     * Plays the file at path from its start, replacing whatever was playing.
     *
     * @throws IOException when the file cannot be read
     */
    public void playAudio(String path) throws IOException {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setDataSource(path);
        mediaPlayer.prepare();
        mediaPlayer.start();
    }

    /**
     * Stops playback; the next playAudio starts afresh.
     */
    public void stopAudio() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
        }
    }

    public boolean isPlayingAudio() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Frees the MediaPlayer; a later playAudio makes a new one.
     */
    public void releaseAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
