/*
 * Plays each screen of the game from start to end through Jogar's helpers. It checks what a player
 * would meet: the state in NucleoGerenciador, the song and player in SoundTrack, the count of
 * sounds played through Sound's SoundPool, and pixels of the drawn frame. Every test starts a
 * fresh activity in abrir, then walks to its screen with chegar and taps at fixed coordinates.
 * Several private fields are read by reflection by name, so renaming them breaks these tests.
 */
package br.com.solletor.onuse.xilofonenene;

import static br.com.solletor.onuse.xilofonenene.Jogar.chegar;
import static br.com.solletor.onuse.xilofonenene.Jogar.dedos;
import static br.com.solletor.onuse.xilofonenene.Jogar.passar;
import static br.com.solletor.onuse.xilofonenene.Jogar.quadro;
import static br.com.solletor.onuse.xilofonenene.Jogar.tocar;
import static br.com.solletor.onuse.xilofonenene.Jogar.toque;
import static br.com.solletor.onuse.xilofonenene.managers.EstadoDaTela.GAMESELECT;
import static br.com.solletor.onuse.xilofonenene.managers.EstadoDaTela.INFO;
import static br.com.solletor.onuse.xilofonenene.managers.EstadoDaTela.JOGO;
import static br.com.solletor.onuse.xilofonenene.managers.EstadoDaTela.LOADING;
import static br.com.solletor.onuse.xilofonenene.managers.EstadoDaTela.SPLASHSCREEN;
import static br.com.solletor.onuse.xilofonenene.managers.EstadoDaTela.TITULO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;

import br.com.solletor.onuse.xilofonenene.SoundsMusics.Song;
import br.com.solletor.onuse.xilofonenene.SoundsMusics.Sound;
import br.com.solletor.onuse.xilofonenene.SoundsMusics.SoundTrack;
import br.com.solletor.onuse.xilofonenene.entities.EstadoGameObject;
import br.com.solletor.onuse.xilofonenene.entities.GameObject;
import br.com.solletor.onuse.xilofonenene.entities.jogo.Flocos;
import br.com.solletor.onuse.xilofonenene.entities.jogo.Mosnter;
import br.com.solletor.onuse.xilofonenene.entities.jogo.Pinguim;
import br.com.solletor.onuse.xilofonenene.managers.EstadoDaTela;
import br.com.solletor.onuse.xilofonenene.managers.GameObjectManager;
import br.com.solletor.onuse.xilofonenene.managers.GamePanel;
import br.com.solletor.onuse.xilofonenene.managers.NucleoGerenciador;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** One test a job of the game, each through the real Game activity as the start runs it. */
@RunWith(RobolectricTestRunner.class)
public class JogoTest {

    /** A second finger lands: its pointer is at index 1. */
    private static final int SEGUNDO_DESCE =
            MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    @Before
    public void abrir() {
        Jogar.abrir();
    }

    private static EstadoDaTela tela() {
        return NucleoGerenciador.estadoDaTela;
    }

    static MediaPlayer player() {
        // Reads the live static player; null means no song is loaded.
        return ReflectionHelpers.getStaticField(SoundTrack.class, "player");
    }

    /** Sounds played so far; under Robolectric every sound from an asset has id 0. */
    private static int tocadas() {
        SoundPool sp = ReflectionHelpers.getStaticField(Sound.class, "sp");
        // playedSounds is the SoundPool shadow's record of play calls. Tests compare its size
        // before and after an action.
        List<?> tocadas = ReflectionHelpers.getField(Shadow.extract(sp), "playedSounds");
        return tocadas.size();
    }

    @SuppressWarnings("unchecked")
    private static <T extends GameObject> T primeiro(Class<T> tipo) {
        // Returns the first match in list order, or fails the test if the screen has no object of
        // that type.
        for (GameObject objeto : GameObjectManager.getGameObjects()) {
            if (tipo.isInstance(objeto)) return (T) objeto;
        }
        throw new AssertionError("no " + tipo.getSimpleName());
    }

    /** A frame later, key or bar 7 shows pressed, and key or bar 0 as zero says. */
    private static void pressionadas(boolean zero) {
        passar(99);
        // Pixel (80,650) lies on key or bar 0 and (1200,640) on 7. 0xffff9a9a is key 0's pressed
        // colour and 0xffe03030 its resting colour, as the snow test shows.
        assertEquals(zero ? 0xffff9a9a : 0xffe03030, quadro.getPixel(80, 650));
        assertEquals(0xffffa8e0, quadro.getPixel(1200, 640));
    }

    /** From the start through the title and game select to a game: start1 (384) or start2 (896). */
    private static void irAoJogo(int x) {
        chegar(TITULO);
        tocar(960, 324);
        chegar(GAMESELECT);
        // x 384 picks the game with cenarioGame 0 and 896 the one with cenarioGame 1, as the later
        // tests assert.
        tocar(x, 324);
        chegar(JOGO);
    }

    @Test
    public void inicio_logoFadesInThenTitleWithItsMusic() {
        assertEquals(SPLASHSCREEN, tela());
        assertEquals(Song.NONE, SoundTrack.getCurrentSong());
        // After five seconds the splash is still showing its colour at the centre; chegar then
        // waits for the title and its song.
        passar(5000);
        assertEquals(SPLASHSCREEN, tela());
        assertEquals(0xfff0a030, quadro.getPixel(640, 360));
        chegar(TITULO);
        assertEquals(Song.MUS1, SoundTrack.getCurrentSong());
        assertTrue(player().isPlaying());
    }

    @Test
    public void titulo_buttonsGoToInfoReloadAndGameSelect() {
        chegar(TITULO);
        // Each of the three title buttons opens INFO, and the arrow at (77,72) brings the title
        // back before the next one is tried.
        for (int x : new int[]{256, 384, 512}) {
            tocar(x, 50);
            chegar(INFO);
            tocar(77, 72);
            chegar(TITULO);
        }
        List<GameObject> antes = new ArrayList<>(GameObjectManager.getGameObjects());
        // The button at x 128 keeps the title but rebuilds its objects, so the list no longer
        // equals the copy taken before.
        tocar(128, 50);
        passar(1500);
        assertEquals(TITULO, tela());
        assertNotEquals(antes, GameObjectManager.getGameObjects());
        tocar(960, 324);
        chegar(GAMESELECT);
    }

    @Test
    public void info_arrowStepsFourPagesAndBackReturns() {
        chegar(TITULO);
        tocar(256, 50);
        chegar(INFO);
        int inicio = GamePanel.infoState;
        for (int i = 1; i <= 4; i++) {
            tocar(1190, 72);
            passar(300);
            // Four arrow taps bring infoState back to where it started. For example, a start of 2
            // gives 3, 0, 1 and then 2.
            assertEquals((inicio + i) % 4, GamePanel.infoState);
        }
        tocar(77, 72);
        chegar(TITULO);
    }

    @Test
    public void selecao_backToTitleAndThroughLoadingIntoTheSnowGame() {
        chegar(TITULO);
        tocar(960, 324);
        chegar(GAMESELECT);
        tocar(77, 72);
        chegar(TITULO);
        tocar(960, 324);
        chegar(GAMESELECT);
        tocar(384, 324);
        chegar(LOADING);
        assertEquals(0, GamePanel.cenarioGame);
        // The music is silent during loading, and MUS0 starts with the game.
        assertEquals(Song.NONE, SoundTrack.getCurrentSong());
        chegar(JOGO);
        assertEquals(Song.MUS0, SoundTrack.getCurrentSong());
    }

    @Test
    public void neve_slideOverKeysPlaysTapDoesNotPenguinSqueaks() {
        irAoJogo(384);
        int antes = tocadas();
        // A finger that only lands plays nothing; the first move plays the key under it and shows
        // it pressed.
        toque(MotionEvent.ACTION_DOWN, 80, 600);
        passar(300);
        assertEquals(antes, tocadas());
        toque(MotionEvent.ACTION_MOVE, 81, 600);
        passar(99);
        assertTrue(tocadas() > antes);
        assertEquals(0xffff9a9a, quadro.getPixel(80, 650));
        toque(MotionEvent.ACTION_UP, 81, 600);
        passar(300);
        assertEquals(0xffe03030, quadro.getPixel(80, 650));
        // A second finger on key 7 leaves key 0 playing; once the first lifts, the one left
        // (id 1, now at index 0) still plays key 7 as it moves.
        dedos(MotionEvent.ACTION_DOWN, 0, 80, 600);
        // SEGUNDO_DESCE puts index 1 in the action, so finger id 1 at (1200,600) is the one
        // landing while id 0 stays on key 0.
        dedos(SEGUNDO_DESCE, 0, 80, 600, 1, 1200, 600);
        dedos(MotionEvent.ACTION_MOVE, 0, 81, 600, 1, 1201, 600);
        pressionadas(true);
        // ACTION_POINTER_UP with no index shift lifts the pointer at index 0, which is finger id
        // 0.
        dedos(MotionEvent.ACTION_POINTER_UP, 0, 81, 600, 1, 1201, 600);
        dedos(MotionEvent.ACTION_MOVE, 1, 1202, 600);
        pressionadas(false);
        dedos(MotionEvent.ACTION_UP, 1, 1202, 600);
        antes = tocadas();
        Jogar.deslizar(100, 500, 1200, 500);
        passar(300);
        // A slide across the screen at y 500 passes at least eight keys, so at least eight sounds
        // are played.
        assertTrue(tocadas() >= antes + 8);

        Pinguim pinguim = primeiro(Pinguim.class);
        double y = ReflectionHelpers.getField(pinguim, "yY");
        // Waits up to 30 s for the penguin's y to be between 0 and 300, so a tap 10 px inside its
        // corner lands on it on screen.
        for (int t = 0; t < 30000 && (y < 0 || y > 300); t += 33) {
            passar(33);
            y = ReflectionHelpers.getField(pinguim, "yY");
        }
        antes = tocadas();
        tocar(pinguim.getX() + 10, (int) y + 10);
        passar(300);
        assertEquals(antes + 1, tocadas());
    }

    @Test
    public void halloween_heldBarPlaysAndMonsterActsUntilReleased() {
        irAoJogo(896);
        assertEquals(1, GamePanel.cenarioGame);
        assertEquals(Song.MUS4, SoundTrack.getCurrentSong());
        Mosnter monstro = primeiro(Mosnter.class);
        int antes = tocadas();
        toque(MotionEvent.ACTION_DOWN, 70, 600);
        // Holding for two seconds keeps the monster in ACTION and sounds the held bar at least
        // twice.
        passar(2000);
        assertEquals(EstadoGameObject.ACTION, monstro.getEstado());
        assertTrue(tocadas() >= antes + 2);
        toque(MotionEvent.ACTION_UP, 70, 600);
        passar(300);
        assertEquals(EstadoGameObject.IDLE, monstro.getEstado());

        // A second finger on bar 7 leaves bar 0 pressed; once the first lifts, the one left (id 1,
        // now at index 0) keeps bar 7 pressed as it moves and as another finger lands on bar 0.
        dedos(MotionEvent.ACTION_DOWN, 0, 70, 600);
        dedos(SEGUNDO_DESCE, 0, 70, 600, 1, 1190, 600);
        pressionadas(true);
        dedos(MotionEvent.ACTION_POINTER_UP, 0, 70, 600, 1, 1190, 600);
        dedos(MotionEvent.ACTION_MOVE, 1, 1191, 600);
        pressionadas(false);
        // Finger id 1 is now at index 0 and the new id 2 is at index 1, so SEGUNDO_DESCE fits
        // again.
        dedos(SEGUNDO_DESCE, 1, 1191, 600, 2, 70, 600);
        pressionadas(true);
    }

    @Test
    public void musica_buttonCyclesSongsAndShowsTheirFrame() {
        irAoJogo(384);
        // The snow game starts on MUS0, and each tap steps to the next song: NONE comes after
        // MUS4, and the sixth tap is back at MUS0.
        Song[] musicas = {Song.MUS1, Song.MUS2, Song.MUS3, Song.MUS4, Song.NONE, Song.MUS0};
        // frame 0 grey for NONE, 2 blue for the last song, 1 green for the others
        int[] cores = {0xff2e8b3a, 0xff2e8b3a, 0xff2e8b3a, 0xff2a5cc8, 0xff777777, 0xff2e8b3a};
        for (int i = 0; i < musicas.length; i++) {
            tocar(80, 80);
            passar(300);
            assertEquals(musicas[i], SoundTrack.getCurrentSong());
            assertEquals(cores[i], quadro.getPixel(27, 81));
            // Choosing NONE releases the player, so the field stays null until the next song.
            if (musicas[i] == Song.NONE) assertNull(player());
        }
        assertTrue(player().isPlaying());
    }

    @Test
    public void voltar_fromAGameToTheTitle() {
        irAoJogo(896);
        tocar(1190, 72);
        chegar(TITULO);
        assertEquals(Song.MUS1, SoundTrack.getCurrentSong());
    }

    @Test
    public void pausa_stopsUpdatesAndMusicUntilResumeBackKeyIgnored() {
        irAoJogo(384);
        // One update a frame: in ten frames a flake falls ten of its steps, not twenty.
        Flocos floco = primeiro(Flocos.class);
        double passo = ReflectionHelpers.getField(floco, "speedY");
        // Waits until the flake is at least 30 steps above the bottom, so ten frames of falling
        // stay on screen.
        while (floco.getY() + 30 * passo > GamePanel.HEIGTH) {
            passar(33);
            passo = ReflectionHelpers.getField(floco, "speedY");
        }
        int y = floco.getY();
        passar(330);
        int queda = floco.getY() - y;
        // Ten 33 ms frames should move it about ten steps. The range 8 to 13 allows for timing,
        // while about twenty would mean two updates a frame.
        assertTrue(queda + " in 10 frames, step " + passo, queda >= 8 * (int) passo && queda <= 13 * (int) passo);
        Jogar.controle.pause();
        y = floco.getY();
        passar(500);
        // While the activity is paused no update runs, so y is unchanged after 500 ms and the
        // music has stopped playing.
        assertEquals(y, floco.getY());
        assertFalse(player().isPlaying());
        Jogar.controle.resume();
        passar(500);
        assertNotEquals(y, floco.getY());
        assertTrue(player().isPlaying());
        Jogar.teclaVoltar();
        passar(300);
        // In a game, the back key neither finishes the activity nor leaves JOGO.
        assertFalse(Jogar.controle.get().isFinishing());
        assertEquals(JOGO, tela());
    }
}
