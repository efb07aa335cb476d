/*
 * Starts the game: the first startApp builds one GameScreen2, makes it the current display and
 * runs it on its own thread, and static fields let other classes reach both.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet {

    static GameMIDlet instance;
    static GameScreen2 game;

    public GameMIDlet() {
        instance = this;
    }

    public void startApp() {
        // The null check keeps a resume after pauseApp from creating a second screen and thread.
        if (game == null) {
            game = new GameScreen2();
            Display.getDisplay(this).setCurrent(game);
            new Thread(game).start();
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        Display.getDisplay(this).setCurrent(null);
        notifyDestroyed();
        game = null;
        System.gc();
    }


}
