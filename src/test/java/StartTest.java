/*
 * Starts the MIDlet through Host and waits for the canvas and a positive keyDelay in state 2, then
 * checks that FIRE pressed there is ignored and that after release state 1 opens at mainMenuIndex
 * 0.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Start-up, in a JVM of its own so that the MIDlet starts fresh. */
public class StartTest {
    @Test
    public void startShowsTheLogoThenTheTitleMenuDroppingEarlyPresses() {
        Host.start();
        Host.await("the canvas shows", () -> Host.display().getCurrent() == Host.screen());
        Host.await("the logo", () -> Host.num("GameScreen2", "keyDelay") > 0);
        assertEquals(2, Host.num("GameScreen2", "state"));
        Host.press(Host.FIRE);
        Host.sleep(100);
        // FIRE is still held here, so a zero keyState shows that the press made during the logo
        // was not recorded.
        assertEquals(0, Host.num("GameScreen2", "keyState"));
        Host.release(Host.FIRE);
        Host.await("the title menu", () -> Host.num("GameScreen2", "state") == 1);
        assertEquals(0, Host.num(Host.screen(), "mainMenuIndex"));
    }
}
