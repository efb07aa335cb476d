/*
 * Taps LEFT on the title menu to reach entry 4 and fires it. It then waits until GameMIDlet's game
 * field is null and checks that state has become 13.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Exit from the title menu, in a JVM of its own, since it ends the MIDlet. */
public class ExitTest {
    @Test
    public void exitEntryEndsTheLoopAndDestroysTheMidlet() {
        Host.toTitleMenu();
        Host.tap(Host.LEFT);
        assertEquals(4, Host.num(Host.screen(), "mainMenuIndex"));
        Host.press(Host.FIRE);
        Host.await("the MIDlet is destroyed", () -> Host.get("GameMIDlet", "game") == null);
        assertEquals(13, Host.num("GameScreen2", "state"));
    }
}
