/*
 * Music button that moves SoundTrack to the next Song on each trigger and wraps from the last one
 * back to NONE. It shows one of three frames: frame 0 for NONE, frame 2 for the last song and
 * frame 1 for any other.
 */
package br.com.solletor.onuse.xilofonenene.buttons;

import android.graphics.Bitmap;

import br.com.solletor.onuse.xilofonenene.SoundsMusics.Song;
import br.com.solletor.onuse.xilofonenene.SoundsMusics.SoundTrack;
import br.com.solletor.onuse.xilofonenene.gameobjects.Button;
import br.com.solletor.onuse.xilofonenene.utils.Animation;

import java.util.ArrayList;

public class PlaySons extends Button {
    private Animation animation;

    public PlaySons(Bitmap pic, int x, int y, float redimension) {
        super(pic, x, y);
        ArrayList<Bitmap> frames = new ArrayList<Bitmap>();
        Bitmap spritesheet = Bitmap.createScaledBitmap(pic, (int) (pic.getWidth() * redimension), (int) (pic.getHeight() * redimension), true);
        Bitmap bitmap = pic;
        // Cuts the scaled sheet into three equal columns; after the loop, bitmap holds the last
        // one.
        for (int i = 0; i < 3; i++) {
            bitmap = Bitmap.createBitmap(spritesheet, spritesheet.getWidth() / 3 * i, 0, spritesheet.getWidth() / 3, spritesheet.getHeight());
            frames.add(bitmap);
        }
        // Shifts x right by one frame width, so a 300 px scaled sheet moves the button 100 px.
        this.x += bitmap.getWidth();
        animation = new Animation(frames);
        super.setBitmap(animation.setFrame(0));
    }

    @Override
    public void trigger() {
        SoundTrack.playSong(nextSong());


        // Reads the song back after playSong, so the frame matches what SoundTrack now holds.
        if (SoundTrack.getCurrentSong() == Song.NONE) {
            super.setBitmap(animation.setFrame(0));
        } else if (SoundTrack.getCurrentSong().ordinal() == (Song.values().length - 1)) {
            super.setBitmap(animation.setFrame(2));
        } else {
            super.setBitmap(animation.setFrame(1));
        }

    }

    private Song nextSong() {
        Song current = SoundTrack.getCurrentSong();
        // With six Song values, MUS4 has ordinal 5, the last one, so it returns values()[0], which
        // is NONE.
        if (current.ordinal() < (Song.values().length - 1)) {
            return Song.values()[current.ordinal() + 1];
        } else {
            return Song.values()[0]; //retorna o primeiro depois do último item
        }
    }


}
