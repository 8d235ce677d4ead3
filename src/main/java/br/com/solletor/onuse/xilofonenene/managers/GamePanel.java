/*
 * Builds and draws each screen of the game. onStateChange empties the button, key and game-object
 * managers, then creates the objects for the new screen at positions taken as fractions of WIDTH
 * and HEIGTH. update and renderizar pass each frame to those three managers in a fixed order, and
 * touch events are forwarded to them as well. The static WIDTH, HEIGTH, infoState and cenarioGame
 * are read while a screen is built or drawn, so they must be set before the state change or frame
 * that uses them. For the INFO screen, renderizar also draws pages of text chosen by infoState.
 */
package br.com.solletor.onuse.xilofonenene.managers;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import br.com.solletor.onuse.xilofonenene.R;
import br.com.solletor.onuse.xilofonenene.SoundsMusics.Song;
import br.com.solletor.onuse.xilofonenene.SoundsMusics.Sound;
import br.com.solletor.onuse.xilofonenene.SoundsMusics.SoundTrack;
import br.com.solletor.onuse.xilofonenene.buttons.ChangeInfo;
import br.com.solletor.onuse.xilofonenene.buttons.PlaySons;
import br.com.solletor.onuse.xilofonenene.buttons.StateGameChange;
import br.com.solletor.onuse.xilofonenene.entities.LoadingPicole;
import br.com.solletor.onuse.xilofonenene.entities.LogoAnimation;
import br.com.solletor.onuse.xilofonenene.entities.RandomItem;
import br.com.solletor.onuse.xilofonenene.utils.Assets;

@SuppressLint("ViewConstructor")
public class GamePanel {
    /**
     * Screen size copied from NucleoGerenciador when a panel is built; every layout position below
     * is a fraction of these two values.
     */
    public static int WIDTH;
    public static int HEIGTH;
    /**
     * Zero-based page of the INFO screen: renderizar has text for pages 0 to 3 and prints
     * infoState + 1 as the page number, so any other value shows only the number.
     */
    public static int infoState;

    /**
     * These static references are replaced each time a GamePanel is constructed, while the static
     * onStateChange reaches the managers only through their static clear methods.
     */
    private static ButtonManager buttonManager;
    private static TeclasManager teclasManager;
    private static GameObjectManager gameObjectManager;

    /**
     * Chooses the loading animation built for LOADING: 0 or 1, and any other value builds none.
     */
    public static int cenarioGame;

    /**
     * NucleoGerenciador.largura and altura must already be set, because they are copied here
     * before any screen is laid out; music is then stopped and the splash screen is built at once.
     */
    public GamePanel() {
        Sound.carregarTodosSons();
        WIDTH = NucleoGerenciador.largura;
        HEIGTH = NucleoGerenciador.altura;
        buttonManager = new ButtonManager();
        teclasManager = new TeclasManager();
        gameObjectManager = new GameObjectManager();

        SoundTrack.playSong(Song.NONE);
        onStateChange(EstadoDaTela.SPLASHSCREEN, EstadoDaTela.SPLASHSCREEN);
    }

    /**
     * Called with the event that ends a press; the key manager answers by calling triggerUp on
     * every key without passing the event on.
     */
    public void eventodeToque(MotionEvent event) {
        buttonManager.checkButtons(event);
        teclasManager.checkButtons(event);
    }

    /**
     * Called when a press starts; buttons, keys and game objects each receive the event, in that
     * order.
     */
    public void preEventoToque(MotionEvent event) {
        buttonManager.checkButtonPretouch(event);
        teclasManager.checkButtonPretouch(event);
        gameObjectManager.checarTouch(event);
    }

    /**
     * Only the keys receive move events; buttons and game objects never see them.
     */
    public void eventodeMovimeto(MotionEvent event) { teclasManager.checkButtonMove(event); }

    /**
     * All three managers are cleared first, so nothing from the previous screen survives; the new
     * objects are created here but not stored. Positions are scaled and then cast to int, so on a
     * 1280x720 screen WIDTH * 0.75 gives x = 960 and HEIGTH * 0.45 gives y = 324.
     */
    public static void onStateChange(EstadoDaTela telaAnterior, EstadoDaTela novaTela) {
        Bitmap b;
        ButtonManager.limparBotoes();
        TeclasManager.limparTeclas();
        GameObjectManager.limparGameObjects();
        switch (novaTela){
            case SPLASHSCREEN:
                b = Assets.bitmapDaMemoria("logo");
                new LogoAnimation(b, WIDTH/2, HEIGTH/2);

                break;
            case TITULO:

                // Title music starts here and is stopped again when LOADING is entered.
                SoundTrack.playSong(Song.MUS1);

                b = Assets.bitmapDaMemoria("label_title");
                new RandomItem(b, (int) (WIDTH * 0.1), (int) (HEIGTH * 0.15f), 1.5f, 1, 1, 1 , 1);

                b = Assets.bitmapDaMemoria("share");
                new StateGameChange(b, (int) (WIDTH * 0.4), (int) (HEIGTH * 0.07), 1.1f, 2, EstadoDaTela.INFO, 500, false, 0);

                b = Assets.bitmapDaMemoria("rate");
                new StateGameChange(b, (int) (WIDTH * 0.3), (int) (HEIGTH * 0.07), 1.1f, 2, EstadoDaTela.INFO, 500, false, 0);

                b = Assets.bitmapDaMemoria("ajuda");
                new StateGameChange(b, (int) (WIDTH * 0.2), (int) (HEIGTH * 0.07), 1.1f, 2, EstadoDaTela.INFO, 500, false, 0);

                b = Assets.bitmapDaMemoria("config");
                new StateGameChange(b, (int) (WIDTH * 0.1), (int) (HEIGTH * 0.07), 1.1f, 2, EstadoDaTela.TITULO, 500, false, 0);

                b = Assets.bitmapDaMemoria("start0");
                // The start button leads to GAMESELECT, share, rate and help lead to INFO, and
                // config leads back to TITULO.
                new StateGameChange(b, (int) (WIDTH * 0.75), (int) (HEIGTH * 0.45), 1.3f, 1, EstadoDaTela.GAMESELECT, 2000, true, 0);

                break;
            case GAMESELECT:

                b = Assets.bitmapDaMemoria("back");
                new StateGameChange(b, (int) (WIDTH * 0.06f), (int) (HEIGTH * 0.1f), 1.2f, 1, EstadoDaTela.TITULO, 500, false, 0);

                b = Assets.bitmapDaMemoria("start1");
                // The two start buttons differ in their last argument, 0 or 1, which matches the
                // two cenarioGame cases handled under LOADING.
                new StateGameChange(b, (int) (WIDTH * 0.3), (int) (HEIGTH * 0.45), 1.3f, 1, EstadoDaTela.LOADING, 2500, true, 0);

                b = Assets.bitmapDaMemoria("start2");
                new StateGameChange(b, (int) (WIDTH * 0.7), (int) (HEIGTH * 0.45), 1.3f, 1, EstadoDaTela.LOADING, 2000, true, 1);

                break;

            case LOADING:
                SoundTrack.playSong(Song.NONE);
                // Each case uses its own bitmap and its own set of numeric arguments for the
                // animation.
                switch (cenarioGame){
                    case 0:
                        b = Assets.bitmapDaMemoria("loading0");
                        new LoadingPicole(b, (int) (WIDTH * 0.45), (int) (HEIGTH * 0.45), 1, 12, 6, 2, 250);
                        break;
                    case 1:
                        b = Assets.bitmapDaMemoria("loading1");
                        new LoadingPicole(b, (int) (WIDTH * 0.45), (int) (HEIGTH * 0.45), 1, 24, 6, 4, 100);
                        break;
                }

                break;

            case JOGO:
                b = Assets.bitmapDaMemoria("play");
                new PlaySons(b, (int) (WIDTH * 0.04f), (int) (HEIGTH * 0.1f), 1.2f);
                b = Assets.bitmapDaMemoria("back");
                new StateGameChange(b, (int) (WIDTH * .93f), (int) (HEIGTH * .1f), 1.2f, 1, EstadoDaTela.TITULO, 500, false, 0);

                break;

            case INFO:
                b = Assets.bitmapDaMemoria("back");
                new StateGameChange(b, (int) (WIDTH * 0.06f), (int) (HEIGTH * 0.1f), 1.2f, 1, EstadoDaTela.TITULO, 500, false, 0);

                b = Assets.bitmapDaMemoria("arrow");
                new ChangeInfo(b, (int) (WIDTH * 0.93f), (int) (HEIGTH * 0.1f), 1.2f, 1);

                break;
        }
    }

    /**
     * Game objects are updated first, then keys, then buttons.
     */
    public void update() {
        gameObjectManager.update();
        teclasManager.update();
        buttonManager.update();
    }

    /**
     * Drawing order sets the layering: game objects at the back, keys over them, buttons above
     * those, and any INFO text over everything.
     */
    public void renderizar(Canvas canvas, Paint paint) {
        gameObjectManager.renderizar(canvas, paint);
        teclasManager.renderizar(canvas);
        buttonManager.renderizar(canvas, paint);
        switch (NucleoGerenciador.estadoDaTela){
            case SPLASHSCREEN:
                break;
            case TITULO:
                break;
            case GAMESELECT:
                break;

            case LOADING:
                break;

            case JOGO:
                break;

            case INFO:
                // Every line is centred on WIDTH / 2 and steps down by a tenth of the height; the
                // size argument is scaled to the canvas inside drawTextWithBorder.
                drawTextWithBorder(""+(infoState + 1), canvas, WIDTH / 2, (int) (HEIGTH * 0.1), paint, 12, Color.WHITE);
                switch (infoState) {
                    case 0:
                        drawTextWithBorder(
                                NucleoGerenciador.context.getString(R.string.menssagem0),
                                canvas, WIDTH / 2, (int) (HEIGTH * 0.2), paint, 14, Color.WHITE);

                        drawTextWithBorder(
                                NucleoGerenciador.context.getString(R.string.menssagem1),
                                canvas, WIDTH / 2, (int) (HEIGTH * 0.3), paint, 10, Color.WHITE);

                        drawTextWithBorder(
                                NucleoGerenciador.context.getString(R.string.menssagem2),
                                canvas, WIDTH / 2, (int) (HEIGTH * 0.4), paint, 10, Color.WHITE);

                        drawTextWithBorder(
                                NucleoGerenciador.context.getString(R.string.menssagem3),
                                canvas, WIDTH / 2, (int) (HEIGTH * 0.5), paint, 10, Color.WHITE);

                        drawTextWithBorder(
                                NucleoGerenciador.context.getString(R.string.menssagem4),
                                canvas, WIDTH / 2, (int) (HEIGTH * 0.6), paint, 10, Color.WHITE);

                        drawTextWithBorder(
                                NucleoGerenciador.context.getString(R.string.menssagem5),
                                canvas, WIDTH / 2, (int) (HEIGTH * 0.7), paint, 10, Color.WHITE);
                        break;
                    case 1:
                        drawTextWithBorder(
                                NucleoGerenciador.context.getString(R.string.menssagem6),
                                canvas, WIDTH / 2, (int) (HEIGTH * 0.3), paint, 10, Color.WHITE);

                        drawTextWithBorder(
                                NucleoGerenciador.context.getString(R.string.menssagem7),
                                canvas, WIDTH / 2, (int) (HEIGTH * 0.4), paint, 10, Color.WHITE);

                        drawTextWithBorder(
                                NucleoGerenciador.context.getString(R.string.menssagem8),
                                canvas, WIDTH / 2, (int) (HEIGTH * 0.5), paint, 14, Color.WHITE);
                        break;

                    case 2:
                        drawTextWithBorder(
                                NucleoGerenciador.context.getString(R.string.menssagem9),
                                canvas, WIDTH / 2, (int) (HEIGTH * 0.2), paint, 14, Color.WHITE);

                        // The credit lines are fixed strings here, while the other pages read
                        // their text from string resources.
                        drawTextWithBorder(
                                "Old MacDonald - The Green Orbs",
                                canvas, WIDTH / 2, (int) (HEIGTH * 0.3), paint, 10, Color.WHITE);

                        drawTextWithBorder(
                                "Claudio The Worm - The Green Orbs",
                                canvas, WIDTH / 2, (int) (HEIGTH * 0.4), paint, 10, Color.WHITE);

                        drawTextWithBorder(
                                "Mary Had A Little Lamb - The Green Orbs",
                                canvas, WIDTH / 2, (int) (HEIGTH * 0.5), paint, 10, Color.WHITE);

                        drawTextWithBorder(
                                "The Farmer In The Dell - The Green Orbs",
                                canvas, WIDTH / 2, (int) (HEIGTH * 0.6), paint, 10, Color.WHITE);
                        break;

                    case 3:
                        drawTextWithBorder(
                                NucleoGerenciador.context.getString(R.string.menssagem10),
                                canvas, WIDTH / 2, (int) (HEIGTH * 0.2), paint, 14, Color.WHITE);

                        drawTextWithBorder(
                                NucleoGerenciador.context.getString(R.string.menssagem11),
                                canvas, WIDTH / 2, (int) (HEIGTH * 0.3), paint, 10, Color.WHITE);

                        drawTextWithBorder(
                                NucleoGerenciador.context.getString(R.string.menssagem12),
                                canvas, WIDTH / 2, (int) (HEIGTH * 0.4), paint, 12, Color.WHITE);
                        break;

                }
                break;
        }
    }

    /**
     * Plain double division: a distance of 100 over 20 ticks gives 5.0 per tick; zero ticks gives
     * Infinity, or NaN when the distance is also zero.
     */
    public static double getSpeed(double distance, int ticks){
        return distance/ticks;
    }

    /**
     * Changes the shared Paint while drawing, then restores its text size, clears the shadow and
     * leaves its color white. x is the horizontal centre of the text and y is its baseline.
     */
    private static void drawTextWithBorder(String texto, Canvas canvas, int x, int y, Paint paint, int size, int color){
        paint.setColor(color);
        float origSize = paint.getTextSize();
        // Scale factor taken from the canvas area: a 1920x1080 canvas gives sqrt(2073600) = 1440,
        // divided by 250 = 5.76, so size 10 becomes about 57.6 px.
        double dPi = Math.sqrt(canvas.getWidth()*canvas.getHeight())/250;

        paint.setTextSize((float) (size * dPi));
        paint.setStyle(Paint.Style.FILL);
        Rect bounds = new Rect();
        paint.getTextBounds(texto,0, texto.length(), bounds);
        // Moves left by half the measured width so the text is centred on x.
        int x2 = x - bounds.width()/2;
        // A black shadow with radius 3 and no offset rings the letters in black.
        paint.setShadowLayer(3.0f, 0.0f, 0.0f, Color.BLACK);
        canvas.drawText(texto, x2, y, paint);
        // Setting the radius to 0 removes the shadow, so later drawing with this paint has none.
        paint.setShadowLayer(0, 0, 0, Color.BLACK);
        paint.setTextSize(origSize);
        paint.setColor(Color.WHITE);
    }
}
