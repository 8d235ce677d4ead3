/*
 * When animar is set, the button pulses. renderizar snaps the zoom to 1 and holds it there. update
 * waits until velocidade ms have passed since the last pulse began, then lets espere grow the
 * scale by 0.005 per call up to 1.1 and shrink it again until it drops below 1, which starts a new
 * hold. Each render draws the current animation frame scaled by that zoom.
 */
package br.com.solletor.onuse.xilofonenene.buttons;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.solletor.onuse.xilofonenene.gameobjects.Button;
import br.com.solletor.onuse.xilofonenene.managers.EstadoDaTela;
import br.com.solletor.onuse.xilofonenene.managers.GamePanel;
import br.com.solletor.onuse.xilofonenene.managers.SEManager;
import br.com.solletor.onuse.xilofonenene.utils.Animation;

import java.util.ArrayList;

/**
 * Classe que herda de botão, sobrecarregando o método do trigger do botão, ele muda o estado da tela
 * chamando a classe SEManager com o efeito FADE.
 */
public class StateGameChange extends Button {

    private Animation animation;
    private EstadoDaTela novoEstado;
    /**
     * nanoTime at which the last pulse began; it starts at 0, so the first pulse does not wait.
     */
    private long startTime;
    /**
     * True while the zoom is held at 1 between pulses; renderizar sets it and update clears it.
     */
    private boolean wait = false;
    /**
     * Direction used by espere: true grows the scale, false shrinks it.
     */
    private boolean zoom = false;
    private int cenario;
    private boolean animar;
    private int velocidade;
    private float zoomX, zoomY;

    public StateGameChange(Bitmap pic, int x, int y, float redimension, int colunas, EstadoDaTela novo, int speed, boolean flagEffect, int estadoCenario) {
        super(pic, x, y);
        cenario = estadoCenario;
        animar = flagEffect;
        velocidade = speed;
        novoEstado = novo;
        ArrayList<Bitmap> frames = new ArrayList<Bitmap>();
        Bitmap spritesheet = Bitmap.createScaledBitmap(pic, (int) (pic.getWidth() * redimension), (int) (pic.getHeight() * redimension), true);
        Bitmap frame;

        int cXper = spritesheet.getWidth() / colunas;
        int cYper = spritesheet.getHeight();

        for (int i = 0; i < colunas; i++) {
            frame = Bitmap.createBitmap(spritesheet, cXper * i, 0, cXper, cYper);
            frames.add(frame);
        }
        animation = new Animation(frames);
        animation.setSpeed(speed);
        animation.play();
        animation.update(System.currentTimeMillis());
    }

    @Override
    public void update() {

        if (animar) {
            // Elapsed ms since the last pulse began; with velocidade 300, a hold ends on the first
            // update after 300 ms from that start, and at once if the pulse itself took longer.
            long ela = (System.nanoTime() - startTime) / 1000000;
            if (ela > velocidade && wait) {
                startTime = System.nanoTime();
                wait = false;
            }
            if (!wait) {
                espere();
            }
        }


    }

    private void espere() {
        float p = 0.005f;
        if (zoom) {
            zoomX += p;
            zoomY += p;
            // Turns around just past 1.1, about twenty calls after leaving 1 at 0.005 per step.
            if (zoomX > 1.1f) zoom = false;
        } else {
            zoomX -= p;
            zoomY -= p;
        }
    }

    @Override
    public void renderizar(Canvas canvas, Paint paint) {
        // Dropping below 1 ends a pulse and also covers the initial 0: the zoom snaps to 1, is set
        // to grow, and holds. With animar off, this keeps the scale at 1 on every render.
        if (zoomX < 1) {
            zoom = true;
            wait = true;
            zoomX = 1;
            zoomY = 1;
        }

        // Builds a new scaled copy on each render; at zoom 1.05 a 100 px frame is drawn 105 px
        // wide, anchored at its top-left corner.
        Bitmap bitmap = Bitmap.createScaledBitmap(animation.sprite, (int) (animation.sprite.getWidth() * zoomX), (int) (animation.sprite.getHeight() * zoomY), true);
        super.setBitmap(animation.sprite);
        canvas.drawBitmap(bitmap, super.getX(), super.getY(), null);
        animation.update(System.currentTimeMillis());

    }

    @Override
    public void trigger() {
        SEManager.playEffect(SEManager.Effect.FADE, novoEstado);
        GamePanel.cenarioGame = cenario;

    }
}
