/*
 * Runs the game as a single full-screen landscape Activity. onCreate sizes a NucleoPrincipal view
 * to the real display and shows it. The lifecycle callbacks pause and resume the soundtrack
 * together with the static Loop.pausado flag, which the game loop reads on each tick. onDestroy
 * stops the soundtrack and ends the whole process.
 */
package br.com.solletor.onuse.xilofonenene.gameobjects;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import br.com.solletor.onuse.xilofonenene.SoundsMusics.SoundTrack;

public class Game extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*
            DEFINE A ACTIVIDADE PARA HORIZONTAL
         */
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);


        /*
            PEGA E PASSA A LARGURA E ALTURA DA TELA PARA A CLASSE NUCLEO PRINCIPAL
         */

        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes the areas of the system bars, which matches the immersive mode
        // set below.
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        NucleoPrincipal nucleoPrincipal = new NucleoPrincipal(this, metrics.widthPixels, metrics.heightPixels);
        setContentView(nucleoPrincipal);
        // Sticky immersive mode keeps the status and navigation bars hidden; a swipe only shows
        // them briefly.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoundTrack.pause();
        // While this is set, ticks keep being scheduled but skip all updating and drawing.
        Loop.pausado = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SoundTrack.stop();
        System.exit(0);

    }

    /**
     * Returning without calling super keeps the back key from finishing the activity.
     */
    @Override
    public void onBackPressed() {

        return;

    }

    @Override
    protected void onResume() {
        super.onResume();
        SoundTrack.resume();
        Loop.pausado = false;
        // Reapplied on every resume so the bars are hidden again after the user returns to the
        // app.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
