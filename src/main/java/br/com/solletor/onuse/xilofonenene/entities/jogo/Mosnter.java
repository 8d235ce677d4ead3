/*
 * Draws a character that switches between an idle and an action animation, both sliced from sprite
 * sheets with the same grid and frame count. The idle sheet is the one passed in; the action sheet
 * is loaded from Assets under "act" plus the action number. setarEstado swaps the frame list and
 * speed, and renderizar draws the current frame anchored at its bottom centre, then advances the
 * animation.
 */
package br.com.solletor.onuse.xilofonenene.entities.jogo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.solletor.onuse.xilofonenene.entities.EstadoGameObject;
import br.com.solletor.onuse.xilofonenene.entities.GameObject;
import br.com.solletor.onuse.xilofonenene.utils.Animation;
import br.com.solletor.onuse.xilofonenene.utils.Assets;

import java.util.ArrayList;

public class Mosnter extends GameObject {

	private Animation animation;
	private ArrayList<Bitmap> idleSheets = new ArrayList<>();
	private ArrayList<Bitmap> actionSheets = new ArrayList<>();

	public Mosnter(Bitmap res, int x, int y, float bitmapScale,
	               int quantidadeQuadros, int colunas, int linhas, int action) {

		super(res, x, y);
		Bitmap imageHelper;
		imageHelper = Bitmap.createScaledBitmap(res,
				(int) (res.getWidth() * bitmapScale),
				(int) (res.getHeight() * bitmapScale), true);
		/* recorta os frames */
		for (int i = 0, linha = 0; i < quantidadeQuadros; i++) {
			if (i % colunas == 0 && i > 0)
				linha++;
			idleSheets.add(Bitmap.createBitmap(imageHelper, (i - (colunas * linha))
							* (imageHelper.getWidth() / colunas),
					(imageHelper.getHeight() / linhas) * linha,
					imageHelper.getWidth() / colunas,
					imageHelper.getHeight() / linhas));
		}
		// The action sheet is cut with the same colunas, linhas and quantidadeQuadros as the idle
		// one, so it must share that layout.
		imageHelper = Bitmap.createScaledBitmap(
				Assets.bitmapDaMemoria("act" + action),
				(int) (Assets.bitmapDaMemoria("act" + action).getWidth() * bitmapScale),
				(int) (Assets.bitmapDaMemoria("act" + action).getHeight() * bitmapScale), true);
		for (int i = 0, linha = 0; i < quantidadeQuadros; i++) {
			if (i % colunas == 0 && i > 0)
				linha++;
			actionSheets.add(Bitmap.createBitmap(imageHelper, (i - (colunas * linha))
							* (imageHelper.getWidth() / colunas),
					(imageHelper.getHeight() / linhas) * linha,
					imageHelper.getWidth() / colunas,
					imageHelper.getHeight() / linhas));
		}
		this.animation = new Animation(idleSheets);
		// Starts idle at speed 100, while setarEstado(IDLE) later uses 120.
		this.animation.setSpeed(100L);
		this.animation.play();
		this.animation.update(System.currentTimeMillis());
	}

	public void renderizar(Canvas canvas, Paint paint) {
		// Keeps image on the current frame so getWidth and getHeigth report the frame's size.
		setBitmap(this.animation.sprite);
		// For a 60x80 frame at (200, 300), drawing starts at (170, 220).
		canvas.drawBitmap(this.animation.sprite,
				x - (this.animation.sprite.getWidth() / 2),
				y - (this.animation.sprite.getHeight()), null);
		this.animation.update(System.currentTimeMillis());
	}

	@Override
	public void setarEstado(EstadoGameObject estado) {
		this.estado = estado;
		switch (estado) {
			case IDLE:
				this.animation.replace(idleSheets);
				this.animation.setSpeed(120L);
				break;
			case ACTION:
				this.animation.replace(actionSheets);
				this.animation.setSpeed(100L);
				break;
			default:
				break;
		}
	}
}
