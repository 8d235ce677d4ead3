/*
 * A tappable image placed by its centre. The constructor turns the given centre point into a
 * top-left corner and registers the button with ButtonManager. renderizar draws it at its own
 * alpha on a shared Paint, and destroy unregisters it. trigger and update do nothing here.
 */
package br.com.solletor.onuse.xilofonenene.gameobjects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.solletor.onuse.xilofonenene.managers.ButtonManager;

public class Button {

    public int x;
    public int y;
    /**
     * Opacity from 0 to 255, applied only while this button draws; 255 is fully opaque.
     */
    private int atualAlpha = 255;
    private Bitmap image;

    public Button(Bitmap image, int x, int y) {
        this.image = image;
        // Stored x and y are the top-left corner, so a 100-pixel-wide image at x 300 is stored as
        // 250. image must be non-null here because its size is read.
        this.x = x - getBitmap().getWidth() / 2;
        this.y = y - getBitmap().getHeight() / 2;

        ButtonManager.addButton(this);
    }


    public void renderizar(Canvas canvas, Paint paint) {

        if (image != null) {

            // The caller's alpha is restored afterwards so that other drawing with the same Paint
            // is unaffected.
            int alphaSalvo = paint.getAlpha();
            paint.setAlpha(atualAlpha);
            canvas.drawBitmap(image, x, y, paint);
            paint.setAlpha(alphaSalvo);

        }
    }

    public void setarAlpha(int alpha) {

        this.atualAlpha = alpha;

    }


    public int getX() {

        return x;

    }


    public int getY() {

        return y;

    }

    public Bitmap getBitmap() {
        return image;
    }

    public void setBitmap(Bitmap bitmap) {
        this.image = bitmap;
    }

    public void trigger() {
    }

    public void update() {
    }

    public void destroy() {
        ButtonManager.removeButton(this);
    }
}
