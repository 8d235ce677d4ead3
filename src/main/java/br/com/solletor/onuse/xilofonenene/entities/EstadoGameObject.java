/*
 * Two states a GameObject can be in: idle or acting.
 */
package br.com.solletor.onuse.xilofonenene.entities;

public enum EstadoGameObject {
	IDLE,
	ACTION
}
