/*
 * A custom View that serves as both the drawing surface and the touch input of the game. Its
 * constructor loads assets, builds the NucleoGerenciador, starts the Loop and loads the font. The
 * Loop then calls update, which advances the manager, and renderizar, which only invalidates, so
 * onDraw later paints a blue background and hands the canvas to the manager. Touches are sorted
 * into down, up and move calls on the same manager.
 */
package br.com.solletor.onuse.xilofonenene.gameobjects;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import br.com.solletor.onuse.xilofonenene.managers.NucleoGerenciador;
import br.com.solletor.onuse.xilofonenene.utils.Assets;

@SuppressLint("ViewConstructor")
public class NucleoPrincipal extends View {

    private int width;
    private int heigth;
    /**
     * Static so that code without a Context can reach the app resources; it is set again on each
     * construction.
     */
    public static Resources resources;
    private Typeface font;
    private NucleoGerenciador nucleoGerenciador;

    public NucleoPrincipal(Context context, int width, int heigth) {
        super(context);

        this.width = width;
        this.heigth = heigth;
        resources = this.getResources();

        InicializarComponetes();


    }

    private void InicializarComponetes() {

        // Assets is built before the manager and the loop. The first loop tick is only posted, so
        // the font below is loaded before that tick runs.
        new Assets(getContext(), width, heigth);
        nucleoGerenciador = new NucleoGerenciador(getContext(), width, heigth);
        new Loop(this);
        font = Typeface.createFromAsset(getContext().getAssets(), "fonts/font.ttf");

    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // A new Paint is made for each frame; its font, size 150 and blue colour also reach the
        // manager's drawing.
        Paint paint = new Paint();
        paint.setTypeface(font);
        paint.setTextSize(150f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLUE);

        // drawPaint fills the whole canvas with blue, which covers the previous frame.
        canvas.drawPaint(paint);


        nucleoGerenciador.renderizar(canvas, paint);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Masking removes the pointer-index bits so that extra fingers map to ACTION_POINTER_DOWN
        // and ACTION_POINTER_UP; other actions, such as cancel, are ignored.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                nucleoGerenciador.preEventoToque(event);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                nucleoGerenciador.eventodeToque(event);
                break;

            case MotionEvent.ACTION_MOVE:
                nucleoGerenciador.eventodeMovimeto(event);
        }
        // Returning true claims the gesture, so later move and up events keep arriving.
        return true;
    }

    public void renderizar() {
        invalidate();
    }

    public void update() {
        nucleoGerenciador.update();

    }
}
