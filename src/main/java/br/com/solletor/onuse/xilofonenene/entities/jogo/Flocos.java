/*
 * Moves a snowflake down the screen and respawns it at the top with a new random route once it
 * passes the bottom edge.
 */
package br.com.solletor.onuse.xilofonenene.entities.jogo;

import android.graphics.Bitmap;

import br.com.solletor.onuse.xilofonenene.entities.GameObject;
import br.com.solletor.onuse.xilofonenene.managers.GamePanel;
import br.com.solletor.onuse.xilofonenene.managers.NucleoGerenciador;

import java.util.Random;

/* Classe responsável por desenhar a neve */
public class Flocos extends GameObject {

	private double speedX, speedY;
	private Random random = new Random();

	public Flocos(Bitmap res, int x, int y) {
		super(res, x, y);
		calcularRota();
	}

	/**
	 * Overrides the constructor's position: x is random, vertical speed comes from getSpeed with
	 * 80 to 399, and horizontal drift is -9 to 9 per update.
	 */
	private void calcularRota() {
		this.x = random.nextInt(GamePanel.WIDTH);
		this.y = 0;
		speedY = GamePanel.getSpeed(NucleoGerenciador.altura,
				80 + random.nextInt(320));
		if (random.nextBoolean())
			speedX = random.nextInt(10);
		else
			speedX = -random.nextInt(10);
	}

	//atualiza as coordenadas
	public void update() {
		y = (int) (y + speedY);
		x = (int) (x + speedX);
		if (y > GamePanel.HEIGTH)
			calcularRota();
	}
}
