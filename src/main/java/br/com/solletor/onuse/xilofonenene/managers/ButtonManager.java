/*
 * Holds the static list of on-screen buttons that callers update, draw and test against touches.
 * On a finger down, checkButtonPretouch dims each button under the active pointer to half alpha.
 * On a finger up, checkButtons restores full alpha on every button and fires trigger on any button
 * under the lifted pointer. Constructing a ButtonManager replaces the list, so the static add,
 * remove and clear calls need an instance to have been built first.
 */
package br.com.solletor.onuse.xilofonenene.managers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import br.com.solletor.onuse.xilofonenene.gameobjects.Button;

import java.util.ArrayList;

/**
 * The button list is static and replaced by each new ButtonManager, like TeclasManager's keys. A
 * finger down over a button gives it the pressed look; the finger lifted over it triggers it.
 */
public class ButtonManager {
    private static final int ALPHA_PRESSIONADO = 128;
    private static ArrayList<Button> botoes;

    public ButtonManager() {
        botoes = new ArrayList<>();
    }

    public static void addButton(Button b) {
        // A button added twice stays in the list once, so it is drawn and triggered only once.
        if (!botoes.contains(b))
            botoes.add(b);
    }

    public static void removeButton(Button b) {
        botoes.remove(b);
    }

    public static void limparBotoes() {
        botoes.clear();
    }

    public void update() {
        for (Button b : botoes) {
            b.update();
        }
    }

    public void renderizar(Canvas canvas, Paint paint) {
        for (Button b : botoes) {
            b.renderizar(canvas, paint);
        }
    }

    public void checkButtonPretouch(MotionEvent event) {
        for (Button b : botoes) {
            if (tocado(b, event))
                b.setarAlpha(ALPHA_PRESSIONADO);
        }
    }

    /**
     * Walks a copy, because a trigger may change the list.
     */
    public void checkButtons(MotionEvent event) {
        for (Button b : new ArrayList<>(botoes)) {
            b.setarAlpha(255);
            if (tocado(b, event))
                b.trigger();
        }
    }

    /**
     * Only the pointer that went down or up counts, inside the button's current bitmap.
     */
    private boolean tocado(Button b, MotionEvent event) {
        int i = event.getActionIndex();
        float x = event.getX(i);
        float y = event.getY(i);
        // The hit box is half-open, starting at getX/getY and spanning the bitmap's current width
        // and height. A point exactly on the right or bottom edge misses.
        return x >= b.getX() && x < b.getX() + b.getBitmap().getWidth() &&
                y >= b.getY() && y < b.getY() + b.getBitmap().getHeight();
    }
}
