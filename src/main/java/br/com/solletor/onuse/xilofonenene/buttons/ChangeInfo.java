/*
 * Animated button that cycles the shared GamePanel.infoState on each trigger. The constructor
 * scales the sprite sheet and cuts it into equal-width frames. renderizar draws the current frame
 * and then advances the animation, so the next render shows the following frame once 300 ms have
 * passed.
 */
package br.com.solletor.onuse.xilofonenene.buttons;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.solletor.onuse.xilofonenene.gameobjects.Button;
import br.com.solletor.onuse.xilofonenene.managers.GamePanel;
import br.com.solletor.onuse.xilofonenene.utils.Animation;

import java.util.ArrayList;

public class ChangeInfo extends Button {
    private Animation animation;

    public ChangeInfo(Bitmap pic, int x, int y, float redimension, int colunas) {
        super(pic, x, y);
        ArrayList<Bitmap> frames = new ArrayList<>();
        Bitmap spritesheet = Bitmap.createScaledBitmap(pic, (int) (pic.getWidth() * redimension), (int) (pic.getHeight() * redimension), true);

        // Frame width is the scaled width divided by colunas, so with 4 columns a 401 px sheet
        // gives 100 px frames and the last pixel is dropped.
        int cXper = spritesheet.getWidth() / colunas;
        int cYper = spritesheet.getHeight();

        for (int i = 0; i < colunas; i++) {
            frames.add(Bitmap.createBitmap(spritesheet, cXper * i, 0, cXper, cYper));
        }
        animation = new Animation(frames);
        animation.setSpeed(300);
        animation.play();
        animation.update(System.currentTimeMillis());

    }

    @Override
    public void renderizar(Canvas canvas, Paint paint) {
        super.setBitmap(animation.sprite);
        canvas.drawBitmap(animation.sprite, super.getX(), super.getY(), null);
        animation.update(System.currentTimeMillis());

    }

    @Override
    public void trigger() {
        // Wraps after 3, so the states go 0, 1, 2, 3, 0.
        if (GamePanel.infoState < 3) GamePanel.infoState++;
        else GamePanel.infoState = 0;
    }

}
