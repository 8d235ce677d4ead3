/*
 * Creates the objects and starts the music for the game screen of each scenario. onStateChange
 * records the previous state and acts only on JOGO. There, GamePanel.cenarioGame picks the song
 * and eight keys laid across the screen, and the new objects are not kept here. The constructor
 * must run first, because the layout reads the screen size that it copies into static fields.
 */
package br.com.solletor.onuse.xilofonenene.managers;

import br.com.solletor.onuse.xilofonenene.SoundsMusics.Song;
import br.com.solletor.onuse.xilofonenene.SoundsMusics.Sound;
import br.com.solletor.onuse.xilofonenene.SoundsMusics.SoundTrack;
import br.com.solletor.onuse.xilofonenene.buttons.TeclaMusical;
import br.com.solletor.onuse.xilofonenene.buttons.Xilofone;
import br.com.solletor.onuse.xilofonenene.entities.jogo.Flocos;
import br.com.solletor.onuse.xilofonenene.entities.jogo.Notas;
import br.com.solletor.onuse.xilofonenene.entities.jogo.Pinguim;
import br.com.solletor.onuse.xilofonenene.utils.Assets;

public class GameManager {

    private static int WIDTH;
    private static int HEIGTH;
    /**
     * Set on every state change, whatever the new state is.
     */
    private static EstadoDaTela ultimoEstado;

    GameManager() {
        WIDTH = NucleoGerenciador.largura;
        HEIGTH = NucleoGerenciador.altura;
    }

    public static void onStateChange(EstadoDaTela ultimoEstado, EstadoDaTela estadoDaTela) {
        GameManager.ultimoEstado = ultimoEstado;
        switch (estadoDaTela) {
            case JOGO:
                switch (GamePanel.cenarioGame) {
                    case 0:
                        SoundTrack.playSong(Song.MUS0);

                        // n runs from 0 to 7, giving eight keys; each starts at n*(WIDTH/8) with
                        // the division done first. A WIDTH of 1920 gives 240-pixel slots and puts
                        // key 3 at 720, and every key sits at the vertical midpoint.
                        for(int n = 0 ; n <= 7; n++){
                            // One Flocos is created per key, eight in all, each at the origin.
                            new Flocos(Assets.bitmapDaMemoria("flocos"), 0, 0);
                            new TeclaMusical(Assets.bitmapDaMemoria("tecla"+n), n*(WIDTH/8), HEIGTH/2, 4, Sound.NotaMusical(n));

                        }
                        new Notas(Assets.bitmapDaMemoria("notas"), 0, 0);

                        new Pinguim(Assets.bitmapDaMemoria("pinguim"), 0, 0);

                        // Two Pinguim objects are created with the same image and position.
                        new Pinguim(Assets.bitmapDaMemoria("pinguim"), 0, 0);
                        break;
                    case 1:

                        SoundTrack.playSong(Song.MUS4);
                        for(int n = 0 ; n <= 7; n++){
                            // Scenario 1 uses images a0 to a7 and passes n where scenario 0 passes
                            // 4.
                            new Xilofone(Assets.bitmapDaMemoria("a"+n), n*(WIDTH/8), HEIGTH/2, n, Sound.NotaMusical(n));

                        }
                        break;
                }
                break;
        }
    }

    public void update() {

    }

}
