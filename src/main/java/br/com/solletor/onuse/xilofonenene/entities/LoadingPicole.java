/*
 * Shows a loading animation sliced from one scaled sprite sheet, then requests a fade to the game
 * screen. Drawing and advancing both happen in renderizar, so progress depends on render calls.
 */
package br.com.solletor.onuse.xilofonenene.entities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.solletor.onuse.xilofonenene.managers.EstadoDaTela;
import br.com.solletor.onuse.xilofonenene.managers.SEManager;
import br.com.solletor.onuse.xilofonenene.utils.Animation;

import java.util.ArrayList;

public class LoadingPicole extends GameObject {

	private Animation animation;
	private int ticks = 0;

	public LoadingPicole(Bitmap res, int x, int y, float bitmapScale, int quantidadeQuadros, int colunas, int linhas,
	                     int velocidade) {
		super(res, x, y);
		this.x = x;
		this.y = y;
		ArrayList<Bitmap> spritsList = new ArrayList<>();
		Bitmap imageHelper;
		imageHelper = Bitmap.createScaledBitmap(res, (int) (res.getWidth() * bitmapScale),
				(int) (res.getHeight() * bitmapScale), true);
		// Frames are read row by row: with colunas 4, frame 5 gets linha 1 and column 5 - 4 = 1.
		for (int i = 0, linha = 0; i < quantidadeQuadros; i++) {
			if (i % colunas == 0 && i > 0) {
				linha++;
			}
			spritsList.add(
					Bitmap.createBitmap(imageHelper, (i - (colunas * linha)) * (imageHelper.getWidth() / colunas),
							(imageHelper.getHeight() / linhas) * linha, imageHelper.getWidth() / colunas,
							imageHelper.getHeight() / linhas));
		}
		this.animation = new Animation(spritsList);
		this.animation.setSpeed(velocidade);
		this.animation.play();
		this.animation.update(System.currentTimeMillis());
	}

	public void renderizar(Canvas canvas, Paint paint) {
		// Draws with a null Paint, so the paint argument has no effect here.
		canvas.drawBitmap(this.animation.sprite, x, y, null);
		// Once the animation reports done, ticks counts renders, and from the 52nd such render on
		// each render requests the fade.
		if (this.animation.foiRodadaAnimacao()) {
			if (ticks > 50) {
				SEManager.playEffect(SEManager.Effect.FADE, EstadoDaTela.JOGO);
			}
			ticks++;
		} else {
			this.animation.update(System.currentTimeMillis());
		}
	}

}
