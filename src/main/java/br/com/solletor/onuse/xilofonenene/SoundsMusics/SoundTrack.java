/*
 * Keeps one static MediaPlayer for looping background music. playSong always stops and releases
 * the previous player first, then records the new song even when it is NONE. For any other song it
 * opens the asset named after the song and starts it looping. pause, resume and stop act only on a
 * live player, so they are harmless before any song has played or after NONE.
 */
package br.com.solletor.onuse.xilofonenene.SoundsMusics;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import br.com.solletor.onuse.xilofonenene.utils.Assets;

import java.io.IOException;
import java.util.Locale;

/**
 * Static holder for the background music. One song plays at a time, in a loop; Song.NONE is
 * silence. Each song is the asset of its own name, MUS0 being "mus0".
 */
public class SoundTrack {
    private static MediaPlayer player;
    private static Song currentSong = Song.NONE;

    public static void playSong(Song song) {
        // Stopping first means at most one player exists. currentSong is set before the NONE
        // check, so getCurrentSong reports NONE after the music is silenced.
        stop();
        currentSong = song;
        if (song == Song.NONE) {
            return;
        }
        AssetFileDescriptor afd = Assets.getSoundDaMemoria(song.name().toLowerCase(Locale.ROOT));
        player = new MediaPlayer();
        try {
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.setLooping(true);
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Song getCurrentSong() {
        return currentSong;
    }

    public static void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public static void resume() {
        if (player != null) {
            player.start();
        }
    }

    public static void stop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
