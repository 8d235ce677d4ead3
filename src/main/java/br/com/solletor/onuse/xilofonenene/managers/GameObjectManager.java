/*
 * Keeps a single static list of game objects that are updated, drawn and sent touches in insertion
 * order, so later objects draw on top. Constructing the manager replaces the list, which drops all
 * earlier objects.
 */
package br.com.solletor.onuse.xilofonenene.managers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import br.com.solletor.onuse.xilofonenene.entities.GameObject;

import java.util.ArrayList;

public class GameObjectManager {

    private static ArrayList<GameObject> gameObjects;

    public GameObjectManager() {

        gameObjects = new ArrayList<>();
    }


    public static ArrayList<GameObject> getGameObjects() {
        return gameObjects;
    }

    public static void addGameObject(GameObject gameObject) {

        // contains uses equals, so an object that is already present is not added twice.
        if (!gameObjects.contains(gameObject)) {

            gameObjects.add(gameObject);

        }
    }

    public static void removerGameObject(GameObject gameObject) {

        gameObjects.remove(gameObject);

    }

    public static void limparGameObjects() {

        gameObjects.clear();

    }

    public void update() {

        // The live list is iterated here, so an update must not add or remove objects.
        for (GameObject obj : gameObjects) {

            obj.update();

        }
    }

    public void renderizar(Canvas canvas, Paint paint) {

        for (GameObject obj : gameObjects) {

            obj.renderizar(canvas, paint);
        }
    }

    public void checarTouch(MotionEvent event) {

        // A copy is iterated so that a trigger may add or remove objects without the iterator
        // throwing ConcurrentModificationException.
        ArrayList<GameObject> gameObjectsCopia = new ArrayList<>(gameObjects);
        for (GameObject obj : gameObjectsCopia) {
            obj.trigger(event);
        }
    }
}
