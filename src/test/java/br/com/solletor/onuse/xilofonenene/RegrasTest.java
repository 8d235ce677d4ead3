/*
 * Checks the small rules the full-game tests rely on, keeping the full game out where it can.
 * Animation is fed explicit times and one-pixel frames. ButtonManager gets hand-built events and
 * an anonymous Button that counts its triggers. Only the fade test starts the activity through
 * Jogar. Frames are compared with assertSame, so object identity, not pixels, shows which frame is
 * current.
 */
package br.com.solletor.onuse.xilofonenene;

import static br.com.solletor.onuse.xilofonenene.Jogar.chegar;
import static br.com.solletor.onuse.xilofonenene.Jogar.evento;
import static br.com.solletor.onuse.xilofonenene.Jogar.passar;
import static br.com.solletor.onuse.xilofonenene.Jogar.quadro;
import static br.com.solletor.onuse.xilofonenene.Jogar.tocar;
import static br.com.solletor.onuse.xilofonenene.managers.EstadoDaTela.INFO;
import static br.com.solletor.onuse.xilofonenene.managers.EstadoDaTela.TITULO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import br.com.solletor.onuse.xilofonenene.gameobjects.Button;
import br.com.solletor.onuse.xilofonenene.managers.ButtonManager;
import br.com.solletor.onuse.xilofonenene.managers.GamePanel;
import br.com.solletor.onuse.xilofonenene.managers.NucleoGerenciador;
import br.com.solletor.onuse.xilofonenene.utils.Animation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/** The rules that the jobs rest on: Animation's timing, ButtonManager's touches, SEManager's fade. */
@RunWith(RobolectricTestRunner.class)
public class RegrasTest {

    /**
     * One-pixel bitmaps are distinct objects, which is enough for assertSame to tell the frames
     * apart.
     */
    private static ArrayList<Bitmap> quadros(int n) {
        ArrayList<Bitmap> quadros = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            quadros.add(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        }
        return quadros;
    }

    @Test
    public void animacao_changesFrameOnTimeWrapsAndKnowsWhenPlayedThrough() {
        ArrayList<Bitmap> q = quadros(3);
        Animation animacao = new Animation(q);
        animacao.setSpeed(100);
        animacao.play();
        // The first update after play shows frame 0 at once and starts the 100 ms clock at 1000.
        animacao.update(1000);
        assertSame(q.get(0), animacao.sprite);
        // 1099 is 99 ms later, one short of speed, so the frame stays; 1100 reaches speed and
        // advances.
        animacao.update(1099);
        assertSame(q.get(0), animacao.sprite);
        animacao.update(1100);
        assertSame(q.get(1), animacao.sprite);
        assertFalse(animacao.foiRodadaAnimacao());
        animacao.update(1200);
        assertSame(q.get(2), animacao.sprite);
        assertTrue(animacao.foiRodadaAnimacao());
        // After the last frame the next change wraps to frame 0, and rodada stays true until
        // reset.
        animacao.update(1300);
        assertSame(q.get(0), animacao.sprite);
        animacao.reset();
        assertFalse(animacao.foiRodadaAnimacao());
    }

    @Test
    public void animacao_setFrameAndReplaceKeepTheTiming() {
        ArrayList<Bitmap> q = quadros(3);
        Animation animacao = new Animation(q);
        animacao.setSpeed(100);
        animacao.play();
        animacao.update(1000);
        assertSame(q.get(2), animacao.setFrame(2));
        assertSame(q.get(2), animacao.sprite);
        ArrayList<Bitmap> outros = quadros(3);
        // replace keeps frameAtual at 2 because the new list also has three frames. It keeps
        // ultimaTroca at 1000, so 1050 is too early and 1100 wraps to 0.
        animacao.replace(outros);
        assertSame(outros.get(2), animacao.sprite);
        animacao.update(1050);
        assertSame(outros.get(2), animacao.sprite);
        animacao.update(1100);
        assertSame(outros.get(0), animacao.sprite);
        // Background and Pinguim clear and refill the same list, then hand it back
        outros.clear();
        outros.addAll(quadros(1));
        // frameAtual is 0 after the wrap, which fits the one-frame list, so the same index is
        // shown.
        animacao.replace(outros);
        assertSame(outros.get(0), animacao.sprite);
    }

    @Test
    public void botoes_pressedLookAndTheLiftedFingerOverTheButtonTriggersIt() {
        // Building the manager empties the list. The button joins it on construction, since the
        // test never calls addButton.
        ButtonManager botoes = new ButtonManager();
        int[] disparos = {0};
        // 100x50 centred on (200, 100): from (150, 75) to (250, 125)
        Button botao = new Button(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888), 200, 100) {
            @Override
            public void trigger() {
                disparos[0]++;
            }
        };
        botoes.checkButtonPretouch(evento(MotionEvent.ACTION_DOWN, 0, 200, 100));
        assertEquals(128, (int) ReflectionHelpers.getField(botao, "atualAlpha"));
        // An up at x 255 is past the right edge at 250, so nothing fires, but every button is
        // reset to full alpha.
        botoes.checkButtons(evento(MotionEvent.ACTION_UP, 0, 255, 100));
        assertEquals(0, disparos[0]);
        assertEquals(255, (int) ReflectionHelpers.getField(botao, "atualAlpha"));
        // y 130 is below the bottom edge at 125.
        botoes.checkButtons(evento(MotionEvent.ACTION_UP, 0, 200, 130));
        assertEquals(0, disparos[0]);

        int segundoSobe = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // With index 1 lifting, only finger 1 counts. At (600,400) it misses even though finger 0
        // is on the button; with the two swapped, it hits.
        botoes.checkButtons(evento(segundoSobe, 0, 200, 100, 1, 600, 400));
        assertEquals(0, disparos[0]);
        botoes.checkButtons(evento(segundoSobe, 0, 600, 400, 1, 200, 100));
        assertEquals(1, disparos[0]);
    }

    @Test
    public void fade_darkensTheOldScreenSwitchesAfterTwentyFramesAndBlocksTouch() {
        Jogar.abrir();
        chegar(TITULO);
        int claro = Color.red(quadro.getPixel(400, 180));
        tocar(256, 50);
        // A few frames in, the title is still there under the fade's black overlay
        passar(5 * 33);
        assertEquals(TITULO, NucleoGerenciador.estadoDaTela);
        assertTrue(Color.red(quadro.getPixel(400, 180)) < claro);
        passar(10 * 33);
        assertEquals(TITULO, NucleoGerenciador.estadoDaTela);
        // The switch comes between 15 and 25 frames, in line with a switch after twenty.
        passar(10 * 33);
        assertEquals(INFO, NucleoGerenciador.estadoDaTela);
        // Touch stays off while the fade clears, and comes back once it has
        int pagina = GamePanel.infoState;
        // A tap right after the switch is ignored while the fade clears. After 700 ms more, one
        // tap turns the page by exactly one.
        tocar(1190, 72);
        assertEquals(pagina, GamePanel.infoState);
        passar(700);
        tocar(1190, 72);
        assertEquals((pagina + 1) % 4, GamePanel.infoState);
    }
}
