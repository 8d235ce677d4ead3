/*
 * Steps through a frame list using times that the caller passes in. The first update after play
 * shows the current frame at once; after that, each update moves to the next frame once speed ms
 * have passed since the last change, wrapping to 0. mostrar is the only place that sets frameAtual
 * and sprite, and it raises rodada on the last frame. reset rewinds and clears rodada but leaves
 * sprite as it is.
 */
package br.com.solletor.onuse.xilofonenene.utils;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Plays a list of frames, one every "speed" ms; sprite is the frame to draw. The first update after
 * play shows the current frame at once, and after the last frame it starts over from the first.
 */
public class Animation {

    public Bitmap sprite;
    private ArrayList<Bitmap> frames;
    private int frameAtual;
    private long speed;
    private long ultimaTroca;
    private boolean tocando;
    private boolean rodada;

    public Animation(ArrayList<Bitmap> frames) {
        this.frames = frames;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public void play() {
        tocando = true;
    }

    public void update(long agora) {
        if (!tocando || frames.isEmpty()) {
            return;
        }
        if (sprite == null) {
            ultimaTroca = agora;
            mostrar(frameAtual);
        } else if (agora - ultimaTroca >= speed) {
            ultimaTroca = agora;
            // With speed 100 and three frames: frame 0 is shown at 1000, then 1100 gives frame 1,
            // 1200 gives frame 2 and 1300 gives frame 0 again.
            mostrar((frameAtual + 1) % frames.size());
        }
    }

    /**
     * New frames with the same timing; the list may be the same object, cleared and refilled.
     */
    public void replace(ArrayList<Bitmap> frames) {
        this.frames = frames;
        if (!frames.isEmpty()) {
            mostrar(frameAtual < frames.size() ? frameAtual : 0);
        }
    }

    public Bitmap setFrame(int frame) {
        mostrar(frame);
        return sprite;
    }

    public void reset() {
        frameAtual = 0;
        rodada = false;
    }

    /**
     * True once every frame has been shown, that is once the last one has.
     */
    public boolean foiRodadaAnimacao() {
        return rodada;
    }

    private void mostrar(int frame) {
        frameAtual = frame;
        sprite = frames.get(frame);
        if (frame == frames.size() - 1) {
            rodada = true;
        }
    }
}
