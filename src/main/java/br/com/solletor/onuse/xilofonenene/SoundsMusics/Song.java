/*
 * Ordered song choices; PlaySons steps through them by ordinal and wraps from MUS4 back to NONE.
 */
package br.com.solletor.onuse.xilofonenene.SoundsMusics;

public enum Song {
    NONE,

    MUS0,
    MUS1,
    MUS2,
    MUS3,
    MUS4,

}
