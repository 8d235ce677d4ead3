/*
 * Loads the note clips into one shared SoundPool and plays them by SoundEffect key.
 * carregarTodosSons must run before playSound, because both the pool and the map from key to
 * sample id are filled there. NotaMusical turns a note index from 0 to 7 into its SoundEffect.
 */
package br.com.solletor.onuse.xilofonenene.SoundsMusics;

import android.media.AudioManager;
import android.media.SoundPool;

import br.com.solletor.onuse.xilofonenene.utils.Assets;

import java.util.HashMap;

public class Sound {
    private static SoundPool sp;
    private static HashMap<SoundEffect, Integer> sounds = new HashMap<SoundEffect, Integer>();

    public static void carregarTodosSons() {
        // Allows at most four overlapping streams on the music stream; each call builds a new pool
        // and overwrites the ids in the map.
        sp = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);

        // Carregar do disco e adicionar para hashTabela
        sounds.put(SoundEffect.DO, sp.load(Assets.getSoundDaMemoria("x0"), 1));
        sounds.put(SoundEffect.RE, sp.load(Assets.getSoundDaMemoria("x1"), 1));
        sounds.put(SoundEffect.MI, sp.load(Assets.getSoundDaMemoria("x2"), 1));
        sounds.put(SoundEffect.FA, sp.load(Assets.getSoundDaMemoria("x3"), 1));
        sounds.put(SoundEffect.SOL, sp.load(Assets.getSoundDaMemoria("x4"), 1));
        sounds.put(SoundEffect.LA, sp.load(Assets.getSoundDaMemoria("x5"), 1));
        sounds.put(SoundEffect.SI, sp.load(Assets.getSoundDaMemoria("x6"), 1));
        sounds.put(SoundEffect.DOO, sp.load(Assets.getSoundDaMemoria("x7"), 1));

        // The p0 to p7 clips form a second set of eight notes, keyed PDO to PDOO in the same order
        // as x0 to x7.
        sounds.put(SoundEffect.PDO, sp.load(Assets.getSoundDaMemoria("p0"), 1));
        sounds.put(SoundEffect.PRE, sp.load(Assets.getSoundDaMemoria("p1"), 1));
        sounds.put(SoundEffect.PMI, sp.load(Assets.getSoundDaMemoria("p2"), 1));
        sounds.put(SoundEffect.PFA, sp.load(Assets.getSoundDaMemoria("p3"), 1));
        sounds.put(SoundEffect.PSOL, sp.load(Assets.getSoundDaMemoria("p4"), 1));
        sounds.put(SoundEffect.PLA, sp.load(Assets.getSoundDaMemoria("p5"), 1));
        sounds.put(SoundEffect.PSI, sp.load(Assets.getSoundDaMemoria("p6"), 1));
        sounds.put(SoundEffect.PDOO, sp.load(Assets.getSoundDaMemoria("p7"), 1));

        sounds.put(SoundEffect.PINGU, sp.load(Assets.getSoundDaMemoria("pinguim"), 1));
    }

    /**
     * Playback runs on a new thread so the caller does not wait; the key must have been put in
     * sounds by carregarTodosSons, or unboxing the null lookup throws inside that thread.
     */
    public static void playSound(final SoundEffect sound) {
        new Thread(new Runnable() {
            public void run() {
                int des = sounds.get(sound);
                // parametros id, leftVolume, rightVolume, priority, LOOP, velocidade
                sp.play(des, 1, 1, 0, 0, 1);
            }
        }).start();
    }

    /**
     * Maps 0..7 to DO..DOO in scale order, so 4 gives SOL; any other value falls through to null.
     */
    public static SoundEffect NotaMusical(int nota) {
        switch (nota) {
            case 0:
                return SoundEffect.DO;
            case 1:
                return SoundEffect.RE;
            case 2:
                return SoundEffect.MI;
            case 3:
                return SoundEffect.FA;
            case 4:
                return SoundEffect.SOL;
            case 5:
                return SoundEffect.LA;
            case 6:
                return SoundEffect.SI;
            case 7:
                return SoundEffect.DOO;
        }
        return null;
    }
}
