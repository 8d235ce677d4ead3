/*
 * Moves a penguin up and down the screen, choosing a new random column, scale and speed each time
 * it passes the bottom edge, and plays a sound when touched while its top is in the upper half.
 * renderizar advances the animation and moves yY, while update only reverses the direction at the
 * edges, so both must be called for the penguin to turn.
 */
package br.com.solletor.onuse.xilofonenene.entities.jogo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import br.com.solletor.onuse.xilofonenene.SoundsMusics.Sound;
import br.com.solletor.onuse.xilofonenene.SoundsMusics.SoundEffect;
import br.com.solletor.onuse.xilofonenene.entities.GameObject;
import br.com.solletor.onuse.xilofonenene.managers.GamePanel;
import br.com.solletor.onuse.xilofonenene.managers.NucleoGerenciador;
import br.com.solletor.onuse.xilofonenene.utils.Animation;

import java.util.ArrayList;
import java.util.Random;

/* Classe responsável por desenhar o pinguim */
public class Pinguim extends GameObject {
	private Random random = new Random();
	private Bitmap frame;
	private ArrayList<Bitmap> pinguim = new ArrayList<>();
	private Animation animation;
	/**
	 * yY holds the drawn vertical position and starts at 0; the inherited y is not used for
	 * drawing.
	 */
	private double yY;
	private double speed;
	private boolean subindo;

	public Pinguim(Bitmap res, int x, int y) {
		super(res, x, y);
		for (int i = 0; i < 4; i++) {
			frame = Bitmap.createBitmap(res, res.getWidth() / 4 * i,
					0, res.getWidth() / 4, res.getHeight());
			pinguim.add(frame);
		}
		animation = new Animation(pinguim);//inicia a animação
		animation.setSpeed(100L);
		animation.play();
		animation.update(System.currentTimeMillis());
		calcularRota();
	}

	private void calcularRota() {
		// Scale is 1 or 2 and speed comes from getSpeed with 80 to 429; frames are re-cut each
		// time from image, which this class never replaces.
		int scale = 1 + random.nextInt(2);
		this.x = random.nextInt(GamePanel.WIDTH);
		this.speed = GamePanel.getSpeed(NucleoGerenciador.altura,
				80 + random.nextInt(350));
		pinguim.clear();
		Bitmap imageHelper = Bitmap.createScaledBitmap(image, image.getWidth() * scale,
				image.getHeight() * scale, true);
		for (int i = 0; i < 4; i++) {
			frame = Bitmap.createBitmap(imageHelper, imageHelper.getWidth() / 4 * i,
					0, imageHelper.getWidth() / 4, imageHelper.getHeight());
			pinguim.add(frame);
		}
		animation.replace(pinguim);
	}

	public void update() {
		// With a positive speed, the first move makes yY negative, so subindo turns true and the
		// penguin travels down until it passes HEIGTH.
		if (!subindo && yY < 0) {
			subindo = true;
		}
		if (subindo && yY > GamePanel.HEIGTH) {
			subindo = false;
			calcularRota();
		}
	}

	public void renderizar(Canvas canvas, Paint paint) {
		this.animation.update(System.currentTimeMillis());
		subindo(canvas,speed);
	}

	//atualiza a posição do pinguim e o desenha
	private void subindo(Canvas canvas, double velocidade) {
		if (!subindo)
			yY -= velocidade;
		else
			yY += velocidade;
		canvas.drawBitmap(this.animation.sprite, x, (int) yY, null);
	}

	public void trigger(MotionEvent event) {
		if (objetoTocado(this, event))
			if (yY < (GamePanel.HEIGTH / 2))
				Sound.playSound(SoundEffect.PINGU);
	}

	private boolean objetoTocado(GameObject objeto, MotionEvent event) {
		// The hit box is the current frame's rectangle at (x, yY), so it follows the scale chosen
		// last.
		return event.getX() > objeto.getX()
				&& event.getX() < objeto.getX() + frame.getWidth()
				&& event.getY() >= (int) yY
				&& event.getY() < (int) yY + frame.getHeight();
	}

}
