/*
 * In play, SOFT2 opens the pause menu on page 0 and a second SOFT2 closes it; a third reopens it,
 * and SOFT1 there ends the MIDlet with state 13.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The quit page in play, in a JVM of its own, since it ends the MIDlet. */
public class QuitPageTest {
    @Test
    public void quitPageClosesOrExitsTheGame() {
        Host.play(1);
        Host.tap(Host.SOFT2);
        assertEquals(1, Host.num("GameScreen2", "pauseMenuOpen"));
        assertEquals(0, Host.num("GameScreen2", "pauseMenuPage"));
        Host.tap(Host.SOFT2);
        assertEquals(0, Host.num("GameScreen2", "pauseMenuOpen"));
        Host.tap(Host.SOFT2);
        Host.press(Host.SOFT1);
        Host.await("the MIDlet is destroyed", () -> Host.get("GameMIDlet", "game") == null);
        assertEquals(13, Host.num("GameScreen2", "state"));
    }
}
