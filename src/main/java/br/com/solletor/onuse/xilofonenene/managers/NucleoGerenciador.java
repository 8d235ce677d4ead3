/*
 * Holds the game's top-level parts and shared state: the current screen, the screen size, the
 * Android context and a flag that gates touch input. iniciar builds the panel, background,
 * screen-effect and game managers and enters the splash screen. update and renderizar then drive
 * those parts each frame, and touch events reach GamePanel only while permitirToque is true.
 */
package br.com.solletor.onuse.xilofonenene.managers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import br.com.solletor.onuse.xilofonenene.SoundsMusics.Sound;

public class NucleoGerenciador {
    /**
     * Current screen; SEManager changes it when a fade reaches its darkest point, before it runs
     * each onStateChange.
     */
    public static EstadoDaTela estadoDaTela;

    public static int largura;
    public static int altura;

    /**
     * SEManager turns this off while a fade runs and on again once the fade has cleared.
     */
    private static boolean permitirToque = true;
    public static Context context;

    private static GamePanel gamePanel;
    private static GameManager gameManager;
    private static SEManager seManager;
    private static Background background;

    /**
     * Context and size are stored before iniciar because GamePanel's constructor copies largura
     * and altura.
     */
    public NucleoGerenciador(Context context, int largura, int altura){
        NucleoGerenciador.context = context;
        NucleoGerenciador.largura = largura;
        NucleoGerenciador.altura = altura;
        iniciar();
    }

    public void iniciar(){
        estadoDaTela = EstadoDaTela.SPLASHSCREEN;
        gamePanel = new GamePanel();
        background = new Background();
        seManager = new SEManager();
        gameManager = new GameManager();
        Sound.carregarTodosSons();

        GamePanel.onStateChange(estadoDaTela, estadoDaTela);
        Background.onStateChange(estadoDaTela, estadoDaTela);
        GameManager.onStateChange(estadoDaTela, estadoDaTela);
    }

    public void eventodeMovimeto(MotionEvent event) { if(permitirToque) gamePanel.eventodeMovimeto(event); }

    public void eventodeToque(MotionEvent event) { if(permitirToque) gamePanel.eventodeToque(event); }

    public void preEventoToque(MotionEvent event) { if(permitirToque) gamePanel.preEventoToque(event); }

    public void update() {
        background.update();
        gamePanel.update();
        seManager.update();
        gameManager.update();
    }

    /**
     * The effect layer is drawn last, so fades and flashes cover everything else; gameManager is
     * updated each frame but has no drawing step here.
     */
    public void renderizar(Canvas canvas, Paint paint){
        background.renderizar(canvas);
        gamePanel.renderizar(canvas, paint);
        seManager.renderizar(canvas, paint);
    }

    public static void setPermitirToque(boolean permitirToque) {
        NucleoGerenciador.permitirToque = permitirToque;
    }
}
