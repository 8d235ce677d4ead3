/*
 * Screen states held in NucleoGerenciador.estadoDaTela, which Background and GameManager switch
 * on.
 */
package br.com.solletor.onuse.xilofonenene.managers;

public enum EstadoDaTela {

    SPLASHSCREEN, GAMESELECT, LOADING, TITULO, INFO, JOGO, FIM
}
