/*
 * Fades a logo in, holds it, fades it out and then requests a fade to the title screen, stepping a
 * small state machine once per render.
 */
package br.com.solletor.onuse.xilofonenene.entities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.solletor.onuse.xilofonenene.managers.EstadoDaTela;
import br.com.solletor.onuse.xilofonenene.managers.SEManager;

public class LogoAnimation extends GameObject {

	private int ticks = 0;
	private LogoEstate estado = LogoEstate.MOSTRANDO;

	public LogoAnimation(Bitmap res, int x, int y) {
		super(res, x, y);
		setBitmap(res);
		fadingIn(200);
	}

	/**
	 * MOSTRANDO waits for the fade-in to end, LIGANDO holds for over 200 renders, and DESLIGANDO
	 * waits for the fade-out; the fading flags are cleared in GameObject.update.
	 */
	private void myIntermUpdate() {
		switch (estado) {
		case LIGANDO:
			if (ticks > 200) {
				estado = LogoEstate.DESLIGANDO;
				fadingOut(200);
			}
			break;
		case MOSTRANDO:
			if (!fadingIn) {
				estado = LogoEstate.LIGANDO;
				ticks = 0;
			}
			break;
		case DESLIGANDO:
			if (!fadingOut) {
				SEManager.playEffect(SEManager.Effect.FADE,
						EstadoDaTela.TITULO);
			}
			break;
		default:
			break;
		}
		ticks++;
	}

	public void renderizar(Canvas canvas, Paint paint) {
		// The paint's alpha is restored after drawing.
		int alpha = paint.getAlpha();
		paint.setAlpha(alphaAtual);
		canvas.drawBitmap(this.image, x - this.image.getWidth() / 2,
				y - this.image.getHeight() / 2, paint);
		myIntermUpdate();
		paint.setAlpha(alpha);
	}

	/* Estados da Logo */
	public enum LogoEstate {
		MOSTRANDO, LIGANDO, DESLIGANDO
	}
}
