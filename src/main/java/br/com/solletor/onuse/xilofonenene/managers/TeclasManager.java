/*
 * Holds the on-screen keys in one static list and passes frames and touch events to each key. Keys
 * are updated and drawn in list order, and the touch methods loop over a copy so a key can add or
 * remove keys from inside its handler.
 */
package br.com.solletor.onuse.xilofonenene.managers;

import android.graphics.Canvas;
import android.view.MotionEvent;

import br.com.solletor.onuse.xilofonenene.gameobjects.Tecla;

import java.util.ArrayList;

public class TeclasManager {
    /**
     * Created by the constructor, so the static methods need a TeclasManager to be built first;
     * building a new one drops every earlier key.
     */
    private static ArrayList<Tecla> teclas;

    public TeclasManager() {
        teclas = new ArrayList<>();
    }


    public static ArrayList<Tecla> getButtons() {
        return teclas;
    }

    /**
     * contains compares with equals, so a key that is already present is not added again.
     */
    public static void addButton(Tecla b) {
        if(!teclas.contains(b))
            teclas.add(b);
    }

    public static void removeButton(Tecla b) {
        if(teclas.contains(b))
            teclas.remove(b);
    }

    public static void limparTeclas(){
        teclas.clear();
    }

    /**
     * renderizar and update walk the live list, so no key may be added or removed while they run.
     */
    public void renderizar(Canvas canvas){
        for(Tecla b : teclas) {
            b.renderizar(canvas);
        }
    }

    public void update (){
        for(Tecla b : teclas) {
            b.update();
        }
    }

    public void checkButtons(MotionEvent event) {
        for(Tecla t : new ArrayList<>(teclas))
            t.triggerUp();
    }

    public void checkButtonPretouch(MotionEvent event) {
        for(Tecla t : new ArrayList<>(teclas))
            t.triggerDown(event);
    }

    public void checkButtonMove(MotionEvent event) {
        for(Tecla t : new ArrayList<>(teclas))
            t.triggerMove(event);
    }
}
