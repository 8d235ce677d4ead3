package br.com.solletor.onuse.xilofonenene.entities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import br.com.solletor.onuse.xilofonenene.managers.GameObjectManager;
import br.com.solletor.onuse.xilofonenene.managers.GamePanel;
import br.com.solletor.onuse.xilofonenene.managers.NucleoGerenciador;

/**
 * Classe pai dos GameObjects, responsável por definir os
 * comportamentos provindos da própria classe. Nele há a implementação
 * de um preset para Game objects, como: efeitos de shake, fadeIn e FadeOut.
 * O jogo todo possui uma quantidade de GameObject, e como a classe abstrata filha
 * é reutilizada, para cada tipo de GameObject é herdado a classe 'GameObject'
 * adicionando novas funcionalidades.
 *
 */
public abstract class GameObject {
	/**
	 * Alpha from 0 to 255, advanced only by the fade code in update.
	 */
	protected int alphaAtual = 0;
	protected int maxFadeTicks = 0;
	protected int fadeTicks = 0;
	private int shakeTick = 0;
	private int maxShakeTicks = 0;
	private boolean shakeLeft, shakeRight;
	private int leftTick = 0;
	private int rightTick = 0;
	protected Bitmap image;
	protected boolean shaking = false;
	protected boolean fadingOut = false;
	protected boolean fadingIn = false;
	public EstadoGameObject estado = EstadoGameObject.IDLE;
	/**
	 * oldX is the position the shake returns to when it ends.
	 */
	protected int x, y, oldX;

	/**
	 * Construtor preset para GameObjects
	 *
	 * @param spritesheet Bitmap
	 * @param px          posição X
	 * @param py          posição Y
	 */
	public GameObject(Bitmap spritesheet, int px, int py) {
		this.image = spritesheet;
		this.x = px;
		this.y = py;
		oldX = x;
		// Every object registers itself on construction; destroy removes it again.
		GameObjectManager.addGameObject(this);
	}

	/* Método preset para trocar de estado */
	public void setarEstado(EstadoGameObject estado) {
		this.estado = estado;
	}

	/* Métodos padronizados, normalmente sobrescritos pelas
	classes filhas. */

	public void trigger(MotionEvent event){}

	/* Getters e Setters das propriedades da classe. */

	public EstadoGameObject getEstado() {
		return this.estado;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	/**
	 * Width and height come from the current bitmap, so they follow setBitmap.
	 */
	public int getWidth() {
		return image.getWidth();
	}

	public int getHeigth() {
		return image.getHeight();
	}

	/**
	 * Metodo preset que engloba fuções comuns a maioria dos GameObjects, como:
	 * ShakeAnimation, FadeIn e FadeOut.
	 */
	public void update() {
		/* Efeito que abana o objeto de um lado para o outro. */
		if (shaking) {
			// A shake always begins moving left.
			if (shakeTick == 0) {
				shakeLeft = true;
				shakeRight = false;
			}

			if (shakeTick < maxShakeTicks) {
				shakeTick++;
				if (shakeLeft) {
					x = (int) (x - GamePanel.getSpeed(NucleoGerenciador.largura, 600));
					leftTick++;
					if (leftTick == 7) {
						leftTick = 0;
						shakeLeft = false;
						shakeRight = true;
					}
				}
				if (shakeRight) {
					x = (int) (x - GamePanel.getSpeed(NucleoGerenciador.largura, 600));
					rightTick++;
					if (rightTick == 7) {
						rightTick = 0;
						shakeRight = false;
						shakeLeft = true;
					}
				}
			} else {
				shaking = false;
				shakeTick = 0;
				maxShakeTicks = 0;
				leftTick = 0;
				rightTick = 0;
				x = oldX;
			}
		}

		/* FadeIn animation preset */
		if (fadingIn) {
			// maxFadeTicks is above zero here, so the division is safe.
			if (fadeTicks < maxFadeTicks) {
				// Step per tick, e.g. 200 ticks gives 255/200+1 = 2, so full alpha is reached
				// after 128 ticks and later ticks only clamp.
				int m = 255 / maxFadeTicks + 1;
				fadeTicks++;
				if (alphaAtual + m < 255)
					this.alphaAtual += m;
				else
					this.alphaAtual = 255;
			} else {
				fadingIn = false;
				fadeTicks = 0;
				maxFadeTicks = 0;
			}
		}

		/* FadeOut animation preset */
		if (fadingOut) {
			if (fadeTicks < maxFadeTicks) {
				int m = 255 / maxFadeTicks + 1;
				fadeTicks++;
				if (alphaAtual - m > 0)
					this.alphaAtual -= m;
				else
					this.alphaAtual = 0;
			} else {
				fadingOut = false;
				fadeTicks = 0;
				maxFadeTicks = 0;
			}
		}
	}

	public void renderizar(Canvas canvas, Paint paint) {
		if (canvas != null) {
			canvas.drawBitmap(this.image, x, y, paint);
		}
	}

	public void destroy() {
		GameObjectManager.removerGameObject(this);
	}

	public void setBitmap(Bitmap bitmap) {
		this.image = bitmap;
	}

	/**
	 * Define o valor de Fade IN
	 *
	 * @param ticks maximo de ticks
	 */
	public void fadingIn(int ticks) {
		fadingIn = true;
		maxFadeTicks = ticks;
	}

	/**
	 * Define o valor de fade OUT
	 *
	 * @param ticks maximo de ticks
	 */
	public void fadingOut(int ticks) {
		fadingOut = true;
		maxFadeTicks = ticks;
	}

}
