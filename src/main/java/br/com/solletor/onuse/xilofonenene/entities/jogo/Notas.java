/*
 * Shows a touch animation that follows the finger: triggerDown and triggerMove place it at the
 * touch point and turn it on, and triggerUp turns it off. The sheet is doubled in size without
 * filtering and cut into a fixed 4 by 2 grid of eight frames.
 */
package br.com.solletor.onuse.xilofonenene.entities.jogo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import br.com.solletor.onuse.xilofonenene.gameobjects.Tecla;
import br.com.solletor.onuse.xilofonenene.utils.Animation;

import java.util.ArrayList;

/* Classe responsável por desenhar a animação que aparece nos toques */
public class Notas extends Tecla {

	private Animation animation;
	private boolean estaAnimando;

	public Notas(Bitmap res, int x, int y) {
		super(res, x, y);
		Bitmap imageHelper = Bitmap.createScaledBitmap(res,
				res.getWidth() * 2, res.getHeight() * 2, false);
		ArrayList<Bitmap> spritsList = new ArrayList<>();
		for (int i = 0, linha = 0; i < 8; i++) {
			if (i % 4 == 0 && i > 0)
				linha++;
			// Frame 6 comes from column 2 of row 1, and each frame is a quarter of the width and
			// half the height.
			spritsList.add(Bitmap.createBitmap(imageHelper,
					(i - (4 * linha)) * (imageHelper.getWidth() / 4),
					(imageHelper.getHeight() / 2) * linha,
					imageHelper.getWidth() / 4, imageHelper.getHeight() / 2));
		}
		this.animation = new Animation(spritsList);
		this.animation.setSpeed(100L);
		this.animation.play();
		this.animation.update(System.currentTimeMillis());
	}

	public void triggerUp() {
		estaAnimando = false;
	}

	public void triggerMove(MotionEvent event) {
		x = (int) event.getX();
		y = (int) event.getY();
		estaAnimando = true;
	}

	public void triggerDown(MotionEvent event) {
		x = (int) event.getX();
		y = (int) event.getY();
		estaAnimando = true;
	}

	/**
	 * Takes only a Canvas; the animation advances only while shown, and the frame's bottom centre
	 * sits on the touch point.
	 */
	public void renderizar(Canvas canvas) {
		if (estaAnimando) {
			this.animation.update(System.currentTimeMillis());
			canvas.drawBitmap(this.animation.sprite,
					x - (this.animation.sprite.getWidth() / 2),
					y - this.animation.sprite.getHeight(), null);
		}
	}
}
