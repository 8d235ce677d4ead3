/*
 * Runs full-screen fade and flash overlays and, for a fade, changes the screen at its darkest
 * point. All state is static, and only one effect runs at a time because playEffect and
 * playEffectOnly do nothing while running is true. Each frame, update moves tick up to a peak and
 * then back down to zero, and renderizar draws a full-screen rectangle whose alpha follows tick.
 */
package br.com.solletor.onuse.xilofonenene.managers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class SEManager {
    public enum Effect {
        NADA,
        FADE,
        FLASH,
        SHAKE
    }

    private static int opacidade;
    private static int tick;
    private static Effect currentEffect = Effect.NADA;
    /**
     * Screen that a fade switches to at its peak; only playEffect sets it.
     */
    private static EstadoDaTela proximoEstado = null;
    private static  boolean running;
    /**
     * True while tick is rising and false while it falls back to zero.
     */
    private static boolean fade;

    public void update() {

        switch (currentEffect) {
            case FADE:
                // A fade counts tick up over 20 frames, swaps the screen at 20, then counts back
                // down over 20 more frames.
                if (tick < 21 && fade) {
                    tick++;
                    if (tick == 20) {
                        fade = false;
                        // The new state is stored before the onStateChange calls run, so they
                        // already see it.
                        EstadoDaTela t = NucleoGerenciador.estadoDaTela;
                        NucleoGerenciador.estadoDaTela = proximoEstado;
                        GamePanel.onStateChange(t, proximoEstado);
                        Background.onStateChange(t, proximoEstado);
                        GameManager.onStateChange(t, proximoEstado);
                    }
                }
                else if(tick < 21 && !fade){
                    tick--;
                    if(tick == 0){
                        running = false;
                        currentEffect = Effect.NADA;
                        // Touch input comes back only once the fade has fully cleared.
                        NucleoGerenciador.setPermitirToque(true);
                    }
                }

                // At 13 per tick the alpha is capped at 255: tick 19 gives 247, and tick 20 would
                // give 260, so it is clamped.
                if(tick * 13 < 255) {
                    opacidade = tick * 13;
                }else opacidade = 255;

                break;

            case FLASH:
                // A flash peaks at tick 11, so the white overlay reaches an alpha of 88 (11 * 8)
                // before it fades out.
                if (tick < 12 && fade) {
                    tick++;
                    if (tick == 11) {
                        fade = false;
                    }
                }
                else if(tick < 12 && !fade){
                    tick --;
                    if(tick==0){
                        running = false;
                        currentEffect = Effect.NADA;
                    }
                }
                opacidade = tick * 8;
                break;

            case NADA: //Não rodar pois não tem nenhum efeito na tela
                break;
        }
    }

    public void renderizar(Canvas canvas, Paint paint) {
        if(running){
            switch(currentEffect){

                case FADE:
                    Rect r = new Rect(0, 0, GamePanel.WIDTH, GamePanel.HEIGTH);

                    // A new Paint keeps the black color and the alpha off the caller's paint.
                    Paint paint2 = new Paint();
                    paint2.setColor(Color.BLACK);
                    paint2.setAlpha(opacidade);
                    canvas.drawRect(r, paint2);

                    break;

                case FLASH:
                    r = new Rect(0, 0, GamePanel.WIDTH, GamePanel.HEIGTH);

                    // A flash draws with the shared paint and leaves it white, with its alpha set
                    // to opacidade.
                    paint.setColor(Color.WHITE);
                    paint.setAlpha(opacidade);
                    canvas.drawRect(r, paint);

                    break;

            }

        }

    }

    /**
     * A call made while an effect is running is dropped, along with its target screen.
     */
    public static void playEffect(Effect e, EstadoDaTela proximoEstado) {
        if (!running) {
            running = true;
            currentEffect = e;
            SEManager.proximoEstado = proximoEstado;
            tick = 0;

            switch (e) {
                case FADE:
                    fade = true;
                    NucleoGerenciador.setPermitirToque(false);
                    break;
                case NADA:
                    break;
            }
        }
    }

    /**
     * Leaves proximoEstado as it was, so a FADE started here still changes the screen at tick 20
     * using the last value stored.
     */
    public static void playEffectOnly(Effect e) {
        if (!running) {
            running = true;
            currentEffect = e;
            tick = 0;

            switch (e) {
                case FADE:
                    fade = true;
                    NucleoGerenciador.setPermitirToque(false);
                    break;
                case FLASH:
                    fade = true;
                    break;

            }
        }
    }

}
