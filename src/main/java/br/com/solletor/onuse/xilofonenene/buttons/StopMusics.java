/*
 * Empty class with no fields or methods.
 */
package br.com.solletor.onuse.xilofonenene.buttons;

public class StopMusics {
}
