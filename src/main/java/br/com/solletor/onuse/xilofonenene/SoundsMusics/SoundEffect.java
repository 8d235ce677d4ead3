/*
 * Keys for the loaded samples: two eight-note scales and one single sound.
 */
package br.com.solletor.onuse.xilofonenene.SoundsMusics;

public enum SoundEffect {
    DO,
    RE,
    MI,
    FA,
    SOL,
    LA,
    SI,
    DOO,

    PDO,
    PRE,
    PMI,
    PFA,
    PSOL,
    PLA,
    PSI,
    PDOO,

    PINGU,


}
