/*
 * Loads every sprite and sound the game uses from the app's assets into two static maps keyed by
 * short names, then serves them through static lookups. The constructor must store the screen
 * width and height before init runs, because getBitmap reads those fields to size each sprite as
 * it is decoded. Building a new instance replaces both maps and the stored size for every caller,
 * and the lookups need a constructor to have run first, since the maps are created there.
 */
package br.com.solletor.onuse.xilofonenene.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class Assets {

    /**
     * Screen size shared by all callers; only the constructor sets it, and getBitmap's scaling
     * modes read it.
     */
    private static int largura;
    private static int altura;

    /**
     * Filled once by init; null is stored when a file fails to load, so a lookup cannot tell a
     * failed load from an unknown key.
     */
    private static HashMap<String, Bitmap> bitmapDB;
    private static HashMap<String, AssetFileDescriptor> soundDB;

    private Context context;

    public Assets(Context context, int w, int h) {
        this.context = context;
        // a largura e a altura são os valores da máquina do usuário, utilizado para redimensionar os sprites quando decodificados
        largura = w;
        altura = h;
        // Fresh maps mean a second construction drops whatever the first one loaded.
        bitmapDB = new HashMap<>();
        soundDB = new HashMap<>();
        init();
    }

    private void init() {
        // notas
        bitmapDB.put("notas", getBitmap(context, "sprites/notas.png", 3));

        // pinguins
        bitmapDB.put("flocos", getBitmap(context, "sprites/flocos.png", 3));
        bitmapDB.put("pinguim", getBitmap(context, "sprites/pinguim.png", 3));

        bitmapDB.put("loading0", getBitmap(context, "sprites/loading/loading0.png", 3));
        bitmapDB.put("loading1", getBitmap(context, "sprites/loading/loading1.png", 3));

        // xilofone
        for (int i = 0; i <= 7; i++) {
            // With i running from 0 to 7 inclusive, eight of each key are made, tecla0 through
            // tecla7, and likewise for a, idle and act.
            bitmapDB.put("tecla" + i, getBitmap(context, "sprites/xilofone/tecla" + i + ".png", 1));
            bitmapDB.put("a" + i, getBitmap(context, "sprites/xilo/a" + i + ".png", 3));
            bitmapDB.put("idle" + i, getBitmap(context, "sprites/xilo/halloween/idle" + i + ".png", 3));
            bitmapDB.put("act" + i, getBitmap(context, "sprites/xilo/halloween/act" + i + ".png", 3));
        }

        // backgrounds
        bitmapDB.put("black", getBitmap(context, "backgrounds/black.png", 0));
        bitmapDB.put("front0", getBitmap(context, "backgrounds/front0.png", 2));
        for (int i = 0; i <= 5; i++) {
            bitmapDB.put("bg_loop" + i, getBitmap(context, "backgrounds/bg_loop" + i + ".png", 0));
        }
        for (int i = 0; i <= 2; i++) {
            bitmapDB.put("move" + i, getBitmap(context, "backgrounds/move" + i + ".png", 3));
        }
        bitmapDB.put("logo", getBitmap(context, "backgrounds/logo.png", 3));

        // HUD
        bitmapDB.put("play", getBitmap(context, "huds/play.png", 3));
        bitmapDB.put("sorvete_main", getBitmap(context, "huds/sorvete_main.png", 3));
        bitmapDB.put("label_title", getBitmap(context, "huds/label_title.png", 3));
        bitmapDB.put("ajuda", getBitmap(context, "huds/ajuda.png", 3));
        bitmapDB.put("config", getBitmap(context, "huds/config.png", 3));
        bitmapDB.put("arrow", getBitmap(context, "huds/arrow.png", 3));
        bitmapDB.put("back", getBitmap(context, "huds/back.png", 3));
        for (int i = 0; i <= 2; i++) {
            bitmapDB.put("start" + i, getBitmap(context, "huds/start" + i + ".png", 3));
        }
        bitmapDB.put("rate", getBitmap(context, "huds/rate.png", 3));
        bitmapDB.put("share", getBitmap(context, "huds/share.png", 3));

        // sounds
        for (int i = 0; i <= 7; i++) {
            // Registers x0 to x7 and p0 to p7, so the same note index selects either the xylophone
            // or the piano sound.
            soundDB.put("x" + i, getSoundDesc(context, "sounds/xilofone/x" + i + ".mp3"));
            soundDB.put("p" + i, getSoundDesc(context, "sounds/piano/p" + i + ".mp3"));
        }
        for (int i = 0; i <= 4; i++) {
            soundDB.put("mus" + i, getSoundDesc(context, "sounds/trilha/mus" + i + ".mp3"));
        }
        soundDB.put("pinguim", getSoundDesc(context, "sounds/se/pinguim.mp3"));
    }

    /**
     * Returns null instead of throwing when the asset cannot be opened.
     */
    private static AssetFileDescriptor getSoundDesc(Context context, String path) {
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            assetFileDescriptor = context.getAssets().openFd(path);
        } catch (IOException e) {
            // ignora a exceção
        }
        return assetFileDescriptor;
    }

    public static AssetFileDescriptor getSoundDaMemoria(String key){
        if (soundDB.containsKey(key)) {
            return soundDB.get(key);
        }
        return null;
    }

    /**
     * Decodes the asset, then resizes it by mode: 0 fills the screen, 1 makes a key sprite, 2
     * makes a full-width strip, and 3 scales from a 1280x720 reference layout.
     */
    private static Bitmap getBitmap(Context context, String path, int escala) {
        AssetManager mgr = context.getAssets();
        InputStream cin;
        Bitmap bitmap = null;
        try {
            cin = mgr.open(path);
            bitmap = BitmapFactory.decodeStream(cin);
            cin.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        double w = 0;
        double h = 0;
        switch (escala) {
            case 0:
                w = largura;
                h = altura;
                break;
            case 1:
                // Integer division happens first: a width of 1000 gives 1000/8 = 125, times 3 =
                // 375, and the height is half the screen.
                w = largura / 8 * 3;
                h = altura / 2;
                break;
            case 2:
                w = largura;
                // On a 720-pixel-tall screen the strip is 144 pixels high.
                h = altura * 0.2d;
                break;
            case 3:
                // This is int arithmetic before widening to double: a 200-pixel sprite on a
                // 1920-wide screen becomes 200*1920/1280 = 300.
                w = bitmap.getWidth() * largura / 1280;
                h = bitmap.getHeight() * altura / 720;
                break;
        }

        // Passing true applies filtering, which smooths the image when it is resized.
        return Bitmap.createScaledBitmap(bitmap, (int) w, (int) h, true);
    }

    /**
     * Returns null for keys that init never registered.
     */
    public static Bitmap bitmapDaMemoria(String key) {
        if (bitmapDB.containsKey(key)) {
            return bitmapDB.get(key);
        }
        return null;
    }
}
