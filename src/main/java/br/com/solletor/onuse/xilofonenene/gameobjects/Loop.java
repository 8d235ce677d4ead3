/*
 * Drives the game at a target of 30 frames per second on the Handler of the thread that builds it.
 * Each tick updates and redraws NucleoPrincipal, then reposts itself after whatever remains of the
 * frame period. When a tick overruns, it runs extra updates without drawing, at most five, to
 * catch up. The static pausado flag is set by the activity and shared with it.
 */
package br.com.solletor.onuse.xilofonenene.gameobjects;

import android.os.Handler;

class Loop {

    private static int FPS = 30;
    /**
     * One frame at FPS, in milliseconds: 1000 / 30 gives 33.
     */
    private int framesPeriodo = 1000 / FPS;
    private long iniciarTempo;
    private long tempoCorrente;
    private int maximoFramePulados = 5;
    private int framesPulados;
    private int tempoEspera = 0;
    private Handler handler = new Handler();
    private Runnable runnable;
    static boolean pausado;


    Loop(final NucleoPrincipal nucleoPrincipal) {
        runnable = new Runnable() {
            @Override
            public void run() {
                iniciarTempo = System.currentTimeMillis();
                framesPulados = 0;

                if (!pausado) {
                    nucleoPrincipal.update();
                    nucleoPrincipal.renderizar();
                }
                tempoCorrente = System.currentTimeMillis() - iniciarTempo;
                // What is left of the frame period; a frame that took longer runs catch-up updates.
                tempoEspera = (int) (framesPeriodo - tempoCorrente);
                // Example: a tick that takes 80 ms gives 33 - 80 = -47; one catch-up gives -14 and
                // a second gives 19, so two extra updates run and the next tick is posted 19 ms
                // later.
                while (tempoEspera < 0 && framesPulados < maximoFramePulados) {
                    if (!pausado) {
                        nucleoPrincipal.update();
                    }
                    tempoEspera += framesPeriodo;
                    framesPulados++;

                    if (framesPulados > 0) {
                        System.out.println("Frames pulados: " + framesPulados);
                    }
                }
                handler.postDelayed(runnable, tempoEspera);
            }
        };
        // The first tick is posted rather than run, so it starts once the current work on this
        // thread has finished.
        handler.post(runnable);
    }
}
