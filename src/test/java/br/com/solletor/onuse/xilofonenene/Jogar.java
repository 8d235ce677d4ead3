/*
 * Drives the real Game activity under Robolectric as a scripted player. abrir builds the activity
 * and a bitmap the size of its content view. passar advances the main looper in 33 ms steps and
 * redraws into that bitmap. The touch helpers build MotionEvents and dispatch them to the view.
 * JogoTest and RegrasTest reuse these static helpers, so abrir must run before any of the others.
 */
package br.com.solletor.onuse.xilofonenene;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import br.com.solletor.onuse.xilofonenene.SoundsMusics.SoundTrack;
import br.com.solletor.onuse.xilofonenene.gameobjects.Game;
import br.com.solletor.onuse.xilofonenene.managers.EstadoDaTela;
import br.com.solletor.onuse.xilofonenene.managers.GamePanel;
import br.com.solletor.onuse.xilofonenene.managers.NucleoGerenciador;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

/**
 * The start: runs the game on Robolectric, which stands in for the phone, and does the screen's
 * part, which Robolectric leaves out: it draws the game's view after each 33 ms step of the main
 * looper and turns the items of -Dtoques into touches. Also the tests' way into the game.
 *
 * mvn -q test -Dtest=Jogar -Dtoques="960,324 384,324 100,500>1200,500 1190,72"
 *
 * Items: "x,y" a tap, "x1,y1>x2,y2" a slide, "pausa" and "volta" pause and resume the activity,
 * "voltar" the back key. The screen is saved as target/tela-N.png after the start and each item.
 */
@RunWith(RobolectricTestRunner.class)
public class Jogar {
    /**
     * Static state, so every helper reaches the same activity, view and frame.
     */
    static ActivityController<Game> controle;
    static View tela;
    static Bitmap quadro;
    private static Canvas canvas;

    /** Starts the game as the launcher does; the splash is running when it returns. */
    static void abrir() {
        // The phone's media decoder: every song asset lasts four seconds.
        ShadowMediaPlayer.setMediaInfoProvider(fonte -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        controle = Robolectric.buildActivity(Game.class).setup();
        tela = ((ViewGroup) controle.get().findViewById(android.R.id.content)).getChildAt(0);
        // The frame is sized from the view as setup leaves it, and passar draws into it.
        quadro = Bitmap.createBitmap(tela.getWidth(), tela.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(quadro);
    }

    /**
     * Lets ms of game time pass, drawing the screen after each 33 ms step, as the phone would.
     * Each step also takes 33 ms of wall clock, which the game's own timers read.
     */
    static void passar(int ms) {
        for (int t = 0; t < ms; t += 33) {
            // The deadline is taken before idling, so the wait below tops each step up to 33 ms of
            // wall clock rather than adding 33 ms after the work.
            long fim = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(33);
            shadowOf(Looper.getMainLooper()).idleFor(33, TimeUnit.MILLISECONDS);
            tela.draw(canvas);
            // parkNanos may return early, so the remaining time is checked again until the
            // deadline passes.
            for (long resto; (resto = fim - System.nanoTime()) > 0; ) LockSupport.parkNanos(resto);
        }
    }

    /** Lets the game run until it shows that screen, then until its fade has cleared. */
    static void chegar(EstadoDaTela estado) {
        // Polls in 99 ms steps for at most 30 s of game time. The assert below fails if the state
        // never arrives.
        for (int t = 0; t < 30000 && NucleoGerenciador.estadoDaTela != estado; t += 99) {
            passar(99);
        }
        // The extra 700 ms lets the fade clear, because touches are ignored while it runs.
        passar(700);
        assertEquals(estado, NucleoGerenciador.estadoDaTela);
    }

    static void toque(int acao, float x, float y) {
        dedos(acao, 0, x, y);
    }

    /** An event of one or more fingers, each given as its pointer id, x and y. */
    static MotionEvent evento(int acao, float... dedos) {
        // Each finger takes three floats: id, x and y. For example, (0,80,600, 1,1200,600) gives
        // two pointers with ids 0 and 1.
        int n = dedos.length / 3;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pontos = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = (int) dedos[3 * i];
            pontos[i] = new MotionEvent.PointerCoords();
            pontos[i].x = dedos[3 * i + 1];
            pontos[i].y = dedos[3 * i + 2];
        }
        long agora = SystemClock.uptimeMillis();
        // Down time and event time are both now. The trailing arguments give metaState 0,
        // buttonState 0, x and y precision 1, deviceId 0, edgeFlags 0, source 0 and flags 0.
        return MotionEvent.obtain(agora, agora, acao, n, ids, pontos, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static void dedos(int acao, float... dedos) {
        MotionEvent evento = evento(acao, dedos);
        tela.dispatchTouchEvent(evento);
        evento.recycle();
    }

    static void tocar(int x, int y) {
        toque(MotionEvent.ACTION_DOWN, x, y);
        // The 99 ms between down and up lets a frame be drawn with the button pressed before the
        // lift triggers it.
        passar(99);
        toque(MotionEvent.ACTION_UP, x, y);
    }

    /** A finger that slides from one point to the other in 30 steps of 99 ms. */
    static void deslizar(int x1, int y1, int x2, int y2) {
        toque(MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= 30; i++) {
            passar(99);
            // Step i lands i/30 of the way along. From (100,500) to (1200,500), step 15 is at x
            // 650.
            toque(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 30f, y1 + (y2 - y1) * i / 30f);
        }
        passar(99);
        toque(MotionEvent.ACTION_UP, x2, y2);
    }

    static void teclaVoltar() {
        controle.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        controle.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void jogar() throws Exception {
        abrir();
        chegar(EstadoDaTela.TITULO);
        mostrar(0);
        String toques = System.getProperty("toques", "").trim();
        int n = 0;
        // An empty or missing property gives no items; splitting an empty string would otherwise
        // yield one empty item.
        for (String item : toques.isEmpty() ? new String[0] : toques.split("\\s+")) {
            if (item.equals("pausa")) {
                controle.pause();
            } else if (item.equals("volta")) {
                controle.resume();
            } else if (item.equals("voltar")) {
                teclaVoltar();
            } else {
                // Splitting on a comma or '>' gives four numbers for a slide and two for a tap.
                String[] p = item.split("[,>]");
                if (p.length == 4) {
                    deslizar(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]), Integer.parseInt(p[3]));
                } else {
                    tocar(Integer.parseInt(p[0]), Integer.parseInt(p[1]));
                }
            }
            passar(3000);
            // Choosing a game goes through LOADING, so chegar follows it into JOGO and the saved
            // frame shows the game.
            if (NucleoGerenciador.estadoDaTela == EstadoDaTela.LOADING) {
                chegar(EstadoDaTela.JOGO);
            }
            mostrar(++n);
        }
    }

    private static void mostrar(int n) throws Exception {
        String png = "target/tela-" + n + ".png";
        try (FileOutputStream saida = new FileOutputStream(png)) {
            quadro.compress(Bitmap.CompressFormat.PNG, 100, saida);
        }
        System.out.println(n + ": " + NucleoGerenciador.estadoDaTela + " cenarioGame " + GamePanel.cenarioGame
                + " " + SoundTrack.getCurrentSong() + " " + png);
    }
}
