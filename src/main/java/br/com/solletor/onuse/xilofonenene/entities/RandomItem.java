/*
 * Loops an animation cut from a scaled sprite sheet of colunas by linhas equal cells, drawn with
 * its top-left corner at (x, y) and advanced on each renderizar call.
 */
package br.com.solletor.onuse.xilofonenene.entities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.solletor.onuse.xilofonenene.utils.Animation;

import java.util.ArrayList;

public class RandomItem extends GameObject {

	private Animation animation;

	public RandomItem(Bitmap res, int x, int y, float bitmapScale,
	                  int quantidadeQuadros, int colunas, int linhas, int velocidade) {
		super(res, x, y);
		this.x = x;
		this.y = y;
		ArrayList<Bitmap> spritesList = new ArrayList<>();
		Bitmap image;
		image = Bitmap.createScaledBitmap(res,
				(int) (res.getWidth() * bitmapScale),
				(int) (res.getHeight() * bitmapScale), true);
		// linha grows each time i reaches a multiple of colunas, and integer division drops any
		// leftover pixels at the sheet's edge.
		for (int i = 0, linha = 0; i < quantidadeQuadros; i++) {
			if (i % colunas == 0 && i > 0)
				linha++;
			spritesList
					.add(Bitmap.createBitmap(image, (i - (colunas * linha))
									* (image.getWidth() / colunas),
							(image.getHeight() / linhas) * linha,
							image.getWidth() / colunas,
							image.getHeight() / linhas));
		}
		this.animation = new Animation(spritesList);
		this.animation.setSpeed(velocidade);
		this.animation.play();
		this.animation.update(System.currentTimeMillis());
	}

	public void renderizar(Canvas canvas, Paint paint) {
		// Keeps image on a single frame so getWidth and getHeigth report a frame's size, not the
		// whole sheet's.
		setBitmap(this.animation.sprite);
		this.animation.update(System.currentTimeMillis());
		canvas.drawBitmap(this.animation.sprite, x, y, null);
	}

}
