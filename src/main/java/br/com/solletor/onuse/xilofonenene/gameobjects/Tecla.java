/*
 * A key image drawn unscaled at a fixed top-left position. It registers with TeclasManager when
 * constructed and stays there until destroy removes it. Its update and touch methods do nothing
 * here.
 */
package br.com.solletor.onuse.xilofonenene.gameobjects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import br.com.solletor.onuse.xilofonenene.managers.TeclasManager;

import java.util.ArrayList;

public class Tecla {
    public static ArrayList<Bitmap> background;
    public int x;
    public int y;
    private Bitmap image;

    public Tecla(Bitmap image, int x, int y) {
        this.image = image;
        // Unlike Button, x and y are used as the top-left corner exactly as given, not as a
        // centre.
        this.x = x ;
        this.y = y ;
        TeclasManager.addButton(this);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void renderizar(Canvas canvas) {

        if (image != null) {
            // A null Paint draws the bitmap with default settings.
            canvas.drawBitmap(image, x, y, null);

        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.image = bitmap;
    }

    public Bitmap getBitmap() {
        return image;
    }

    public void update() {
    }

    public void triggerDown(MotionEvent event) {
    }

    public void triggerMove(MotionEvent event) {
    }

    public void triggerUp() {
    }

    public void destroy() {
        TeclasManager.removeButton(this);
    }
}
