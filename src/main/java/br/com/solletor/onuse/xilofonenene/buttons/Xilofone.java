/*
 * One xylophone bar paired with a Mosnter that reacts when the bar is played. Bars get shorter and
 * lower as id grows: each is moved down 10 px per id and scaled to half the screen height minus 20
 * px per id. Touch down and move set estaTocando from the pointers. update plays the note at most
 * every 600 ms and puts the Mosnter in ACTION, and triggerUp returns it to IDLE. The bar shows
 * frame 1 while pressed and frame 0 otherwise.
 */
package br.com.solletor.onuse.xilofonenene.buttons;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import br.com.solletor.onuse.xilofonenene.SoundsMusics.Sound;
import br.com.solletor.onuse.xilofonenene.SoundsMusics.SoundEffect;
import br.com.solletor.onuse.xilofonenene.entities.EstadoGameObject;
import br.com.solletor.onuse.xilofonenene.entities.jogo.Mosnter;
import br.com.solletor.onuse.xilofonenene.gameobjects.Tecla;
import br.com.solletor.onuse.xilofonenene.managers.NucleoGerenciador;
import br.com.solletor.onuse.xilofonenene.utils.Animation;
import br.com.solletor.onuse.xilofonenene.utils.Assets;

import java.util.ArrayList;

public class Xilofone extends Tecla {
    private Animation animation;
    private Mosnter mosnter;
    private SoundEffect soundEffect;
    private volatile boolean estaTocando = false;
    private long startTime;

    public Xilofone(Bitmap pic, int x, int y, int id, SoundEffect se) {
        super(pic, x, y);
        soundEffect = se;
        ArrayList<Bitmap> frames = new ArrayList<Bitmap>();
        // The Mosnter's sprite sheet is chosen by the bar's id, so id 2 loads idle2.
        Bitmap idleVez = Assets.bitmapDaMemoria("idle" + id);

        float displayPorceTamTele = 0.9f;
        // Bar width is 90% of one eighth of the screen; at 1080 px wide, 1080/8 = 135, times 0.9
        // is 121.5, which truncates to 121.
        int recorte = (int) (NucleoGerenciador.largura / 8 * displayPorceTamTele);

        // Moves this bar down 10 px per id, so id 3 sits 30 px lower.
        this.y += 10 * id;

        // With a screen height of 1920 and id 3, h = 960 - 60 = 900.
        int h = (NucleoGerenciador.altura / 2) - 20 * id;
        Bitmap spritesheet = Bitmap.createScaledBitmap(pic, (recorte * 2), h, true);
        Bitmap frame;

        for (int i = 0; i < 2; i++) {
            frame = Bitmap.createBitmap(spritesheet, i * recorte, 0, recorte, h);
            frames.add(frame);
        }
        animation = new Animation(frames);
        animation.setSpeed(100);
        animation.play();
        animation.update(System.currentTimeMillis());
        // The Mosnter is placed a third of the way across the two-frame sheet, which is two thirds
        // of one bar width, from the x argument, and at the shifted y.
        mosnter = new Mosnter(idleVez, x + (spritesheet.getWidth() / 3),
                this.y, 0.7f, 12, 4, 3, id);
    }

    @Override
    public void triggerUp() {
        // A startTime of 0 lets the next press sound on the first update.
        estaTocando = false;
        startTime = 0;
        mosnter.setarEstado(EstadoGameObject.IDLE);
    }

    @Override
    public void triggerDown(MotionEvent event) {
        // Pega o numero de dedos que tocou na tela
        int pointerCount = event.getPointerCount();
        // The bar is pressed while any pointer is on it.
        for (int i = 0; i < pointerCount; i++) {
            try {
                // Pega as coordenadas
                int x = (int) event.getX(i);
                int y = (int) event.getY(i);

                // True if any pointer hits the bar. With one finger, pointer 0 alone decides, so a
                // stale value from the previous event is ignored.
                estaTocando = tocadoCada(this, x, y) || (i > 0 && estaTocando);
            } catch (Exception e) {
                break;
            }
        }
    }

    @Override
    public void triggerMove(MotionEvent event) {
        // Pega o numero de dedos que tocou na tela
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            try {
                // Pega as coordenadas
                int x = (int) event.getX(i);
                int y = (int) event.getY(i);

                // Same rule as triggerDown, so sliding onto the bar presses it and sliding off
                // releases it.
                estaTocando = tocadoCada(this, x, y) || (i > 0 && estaTocando);
            } catch (Exception e) {
                break;
            }
        }
    }

    @Override
    public void update() {
        if (estaTocando) {
            // Repeats every 600 ms while held, and each repeat also sets the Mosnter back to
            // ACTION.
            long ela = (System.nanoTime() - startTime) / 1000000;
            if (ela > 600) {
                Sound.playSound(soundEffect);
                mosnter.setarEstado(EstadoGameObject.ACTION);
                startTime = System.nanoTime();
            }
            // RENDERIZANADO IMAGEM
            animation.setFrame(1);
            super.setBitmap(animation.sprite);
        } else {
            animation.setFrame(0);
            super.setBitmap(animation.sprite);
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
