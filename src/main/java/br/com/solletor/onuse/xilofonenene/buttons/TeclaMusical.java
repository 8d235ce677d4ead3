/*
 * Touch key that animates and repeats its note while a finger rests on it or slides over it.
 * triggerMove sets the flags from the pointer positions, update advances the animation and replays
 * the note every 600 ms, and triggerUp clears both flags. The flags are volatile, so writes from
 * the touch callbacks are seen by update.
 */
package br.com.solletor.onuse.xilofonenene.buttons;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import br.com.solletor.onuse.xilofonenene.SoundsMusics.Sound;
import br.com.solletor.onuse.xilofonenene.SoundsMusics.SoundEffect;
import br.com.solletor.onuse.xilofonenene.gameobjects.Tecla;
import br.com.solletor.onuse.xilofonenene.managers.NucleoGerenciador;
import br.com.solletor.onuse.xilofonenene.utils.Animation;

import java.util.ArrayList;

public class TeclaMusical extends Tecla {
    private Animation animation;
    private SoundEffect soundEffect;
    private volatile boolean estaTocando = false;
    private volatile boolean estaMovendo = false;
    private long startTime;

    public TeclaMusical(Bitmap pic, int x, int y, int colunas, SoundEffect se) {
        super(pic, x, y);
        soundEffect = se;
        ArrayList<Bitmap> frames = new ArrayList<Bitmap>();
        // Each frame is one eighth of the screen width wide. The sheet is scaled to colunas such
        // widths and to y pixels high, so the y position also sets the frame height.
        int recorte = NucleoGerenciador.largura / 8;
        Bitmap spritesheet = Bitmap.createScaledBitmap(pic, (recorte * colunas), y, true);
        Bitmap frame;

        for (int i = 0; i < colunas; i++) {
            frame = Bitmap.createBitmap(spritesheet, i * recorte, 0, recorte, y);
            frames.add(frame);
        }
        animation = new Animation(frames);
        animation.setSpeed(100);
        animation.play();
        animation.update(System.currentTimeMillis());
    }

    @Override
    public void triggerUp() {
        estaMovendo = false;
        estaTocando = false;
        // On Android nanoTime counts from boot, so with startTime at 0 the elapsed time is far
        // above 600 ms and the next touch plays at once.
        startTime = 0;
    }

    @Override
    public void triggerDown(MotionEvent event) {
        // Only forwards to Tecla; this class sets its flags only in triggerMove and triggerUp.
        super.triggerDown(event);
    }

    @Override
    public void triggerMove(MotionEvent event) {
        // Pega o numero de dedos que tocou na tela
        int pointerCount = event.getPointerCount();
        // The key plays while any pointer is on it. An exception stops the scan and keeps what
        // earlier pointers set.
        for (int i = 0; i < pointerCount; i++) {
            try {
                // Pega as coordenadas
                int x = (int) event.getX(i);
                int y = (int) event.getY(i);

                // Pointer 0 sets the flags from its own hit alone, so values left from the
                // previous event do not carry over. A later pointer that misses keeps a true set
                // by an earlier one: pointer 0 on and pointer 1 off still gives true.
                if (tocadoCada(this, x, y) || (i > 0 && estaTocando)) {
                    estaMovendo = true;
                    estaTocando = true;
                } else {
                    estaMovendo = false;
                    estaTocando = false;
                }
            } catch (Exception e) {
                break;
            }
        }
    }

    @Override
    public void update() {
        if (estaTocando) {
            animation.update(System.currentTimeMillis());
            super.setBitmap(animation.sprite);
        } else {
            // Off the key, the animation is reset and held on frame index 3.
            animation.reset();
            animation.setFrame(3);
            super.setBitmap(animation.sprite);
        }
        if (estaMovendo) {
            // Replays the note every 600 ms while moving, checked on each update; a touch held 1.3
            // s sounds at about 0, 0.6 and 1.2 s.
            long ela = (System.nanoTime() - startTime) / 1000000;
            if (ela > 600) {
                Sound.playSound(soundEffect);
                startTime = System.nanoTime();
            }
        }
    }

    // TODO: cria uma classe estatica para retornar o tocado
    private boolean tocadoCada(Tecla tecla, int x, int y) {
        // SE DENTRO DO BOTAO
        if (x > tecla.getX() && x < tecla.getX() + tecla.getBitmap().getWidth() &&
                y >= tecla.getY() && y < tecla.getY() + tecla.getBitmap().getHeight())
            return true;
        else return false;
    }
}
