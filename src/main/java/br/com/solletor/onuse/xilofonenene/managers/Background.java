/*
 * Chooses and draws the background layers for the current screen state, keeping all of its state
 * in static fields. onStateChange clears the shared list and refills it with bitmaps for the new
 * state and for GamePanel.cenarioGame, sometimes choosing bg0 as the layer to scroll. renderizar
 * switches on NucleoGerenciador.estadoDaTela. It draws the base at index 0, an extra fixed layer,
 * or a horizontally scrolling copy of bg0 through offset. States without their own case draw the
 * current Animation frame.
 */
package br.com.solletor.onuse.xilofonenene.managers;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.solletor.onuse.xilofonenene.utils.Animation;
import br.com.solletor.onuse.xilofonenene.utils.Assets;

import java.util.ArrayList;

public class Background {

    public static ArrayList<Bitmap> background;
    /**
     * Holds the same list object as background; onStateChange ends with replace so the animation
     * follows the new frames.
     */
    private static Animation animation;
    private static Bitmap bg0;
    /**
     * Scroll position in pixels, kept from frame to frame; it is not reset when the state changes.
     */
    private static double xOffsetBG1;

    public Background() {
        background = new ArrayList<>();

        // A first frame for the Animation; the onStateChange call below clears it and loads the
        // title layers.
        background.add(Assets.bitmapDaMemoria("black"));

        animation = new Animation(background);

        animation.setSpeed(1000);

        animation.play();

        animation.update(System.currentTimeMillis());

        onStateChange(EstadoDaTela.TITULO, EstadoDaTela.TITULO);
    }

    public static void onStateChange(EstadoDaTela estadoAnterior, EstadoDaTela novoEstado) {

        // Cleared on every call, so a state with no case here, such as FIM, or a cenarioGame other
        // than 0 or 1, leaves the list empty.
        background.clear();

        switch (novoEstado) {

            case SPLASHSCREEN:

                background.add(Assets.bitmapDaMemoria("black"));

                break;

            case GAMESELECT:

                background.add(Assets.bitmapDaMemoria("bg_loop2"));

                break;

            case LOADING:

                switch (GamePanel.cenarioGame) {

                    case 0:

                        background.add(Assets.bitmapDaMemoria("bg_loop3"));

                        break;

                    case 1:

                        background.add(Assets.bitmapDaMemoria("bg_loop4"));
                        background.add(Assets.bitmapDaMemoria("move1"));
                        background.add(Assets.bitmapDaMemoria("move2"));
                        // Index 1, move1, is the scrolling layer; index 2, move2, is drawn in a
                        // fixed place by renderizar.
                        bg0 = background.get(1);

                        break;

                }
                break;

            case TITULO:

                background.add(Assets.bitmapDaMemoria("bg_loop0"));
                background.add(Assets.bitmapDaMemoria("move0"));
                bg0 = background.get(1);

                break;

            case JOGO:

                switch (GamePanel.cenarioGame) {

                    case 0:

                        background.add(Assets.bitmapDaMemoria("bg_loop1"));

                        break;

                    case 1:

                        background.add(Assets.bitmapDaMemoria("bg_loop5"));
                        background.add(Assets.bitmapDaMemoria("move1"));
                        bg0 = background.get(1);

                        break;

                }

                break;

            case INFO:

                background.add(Assets.bitmapDaMemoria("bg_loop0"));
                // For INFO, the base image itself is the layer that scrolls.
                bg0 = background.get(0);

                break;
        }
        animation.replace(background);
    }

    public void update() {

    }

    public void renderizar(Canvas canvas) {

        // LOADING and JOGO read index 0, and scenario 1 in LOADING also reads index 2, so the list
        // must hold what onStateChange loaded for the same state and scenario.
        switch (NucleoGerenciador.estadoDaTela) {

            case LOADING:

                canvas.drawBitmap(background.get(0), 0, 0, null);

                if (GamePanel.cenarioGame == 1) {
                    // Drawn at 20% of the width and 5% of the height, for example at (384, 54) on
                    // a 1920 by 1080 screen. It is drawn before the scrolling layer, so it lies
                    // beneath it.
                    canvas.drawBitmap(background.get(2), (int) (0.2f * NucleoGerenciador.largura), (int) (0.05f * NucleoGerenciador.altura), null);

                    xOffsetBG1 = offset(canvas, bg0, xOffsetBG1);
                }

                break;

            case TITULO:

                canvas.drawBitmap(background.get(0), 0, 0, null);

                xOffsetBG1 = offset(canvas, bg0, xOffsetBG1);

                break;

            case JOGO:

                canvas.drawBitmap(background.get(0), 0, 0, null);

                if (GamePanel.cenarioGame == 1) {

                    xOffsetBG1 = offset(canvas, bg0, xOffsetBG1);

                }

                break;

            case INFO:

                // INFO draws only the scrolling layer, with no base image under it.
                xOffsetBG1 = offset(canvas, bg0, xOffsetBG1);

                break;

            default:

                // SPLASHSCREEN, GAMESELECT and FIM fall through to here and show the Animation's
                // current frame.
                canvas.drawBitmap(animation.sprite, 0, 0, null);
        }

        // Advances the animation with the wall-clock time after each draw, in every state.
        animation.update(System.currentTimeMillis());
    }

    /**
     * Moves the layer left by GamePanel.getSpeed on each call and draws it twice, one screen width
     * apart, so the gap on the right is filled. On a 1920-pixel screen with xStart at -500, the
     * copies land at -500 and 1420. Once xStart passes -largura it wraps back to 0. The caller
     * must store the returned value, as renderizar does.
     */
    private double offset(Canvas canvas, Bitmap bitmap, double xStart) {

        xStart -= GamePanel.getSpeed(NucleoGerenciador.largura, 1000);

        if (xStart < -NucleoGerenciador.largura) {
            xStart = 0;
        }

        canvas.drawBitmap(bitmap, (int) xStart, 0, null);

        if (xStart < 0) {
            canvas.drawBitmap(bitmap, (int) xStart + NucleoGerenciador.largura, 0, null);
        }

        return xStart;
    }
}
