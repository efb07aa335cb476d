/*
 * Gives every test one shared handle on MicroEmulator's headless host running GameMIDlet. The
 * start method launches it once and caches the MIDlet, and every other helper reaches game classes
 * and fields by reflection through that MIDlet's class loader, so owners are passed as class-name
 * strings or objects. Keys go in through the display's keyPressed and keyReleased, and await polls
 * a condition every 10 ms for up to 20 seconds, failing with a dump of game fields. The scene
 * helpers nest: toTitleMenu calls start, load calls toTitleMenu, and play calls load, so any of
 * them can be a test's first call.
 */
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts GameMIDlet from the built classes in MicroEmulator's headless host, once per test JVM,
 * and reaches the game's classes through the MIDlet's class loader.
 */
final class Host {
    /**
     * Key codes passed straight to the display. POUND equals Canvas.KEY_POUND, and the negative
     * codes are the ones the game pairs with digit keys in RulesTest's mask table.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT1 = -6, SOFT2 = -7, POUND = 35;
    /**
     * Set only by start and never cleared, so later start calls in the same JVM return at once;
     * status prints '?' while it is still null.
     */
    static MIDlet midlet;

    private Host() {
    }

    /**
     * Synchronized together with the null check, so concurrent callers launch the host only once.
     */
    static synchronized void start() {
        if (midlet != null) {
            return;
        }
        // Hands the host the build output as application class path and the MIDlet's class name;
        // the wait below holds until MIDletBridge reports a current MIDlet of that class.
        Headless.main(new String[] {"--appclasspath", "target/classes", "GameMIDlet"});
        await("the MIDlet starts", () -> MIDletBridge.getCurrentMIDlet() != null
                && MIDletBridge.getCurrentMIDlet().getClass().getName().equals("GameMIDlet"));
        midlet = MIDletBridge.getCurrentMIDlet();
    }

    static Class<?> type(String name) {
        try {
            // Loads and initialises through the MIDlet's own loader, so the statics read and
            // written are those of the classes the running game uses; a missing class fails the
            // test.
            return Class.forName(name, true, midlet.getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        Field f = c.getDeclaredField(name);
        // Only fields declared on that exact class are found, not inherited ones; setAccessible
        // opens private fields.
        f.setAccessible(true);
        return f;
    }

    /** A static field of a game class, or a field of an object. */
    static Object get(Object owner, String name) {
        try {
            // A String owner is taken as a class name and its static field is read; any other
            // owner has an instance field of its runtime class read.
            return owner instanceof String ? field(type((String) owner), name).get(null)
                    : field(owner.getClass(), name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static int num(Object owner, String name) {
        Object v = get(owner, name);
        // Booleans come back as 1 or 0, so flags and numeric fields compare alike; any other
        // non-Number value throws ClassCastException.
        return v instanceof Boolean ? ((Boolean) v ? 1 : 0) : ((Number) v).intValue();
    }

    static void set(Object owner, String name, Object value) {
        try {
            Field f = owner instanceof String ? field(type((String) owner), name) : field(owner.getClass(), name);
            Object target = owner instanceof String ? null : owner;
            Class<?> t = f.getType();
            // Field.set won't narrow an Integer into a byte or short field, so numbers go through
            // long and are cast to the field's type. For example, setting state to 22 on its byte
            // field stores (byte) 22; other field types get the value unchanged.
            if (value instanceof Number) {
                long n = ((Number) value).longValue();
                value = t == byte.class ? (Object) (byte) n : t == short.class ? (Object) (short) n
                        : t == int.class ? (Object) (int) n : value;
            }
            f.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Calls a method, static when owner names a class, by name and argument count. */
    static Object call(Object owner, String name, Object... args) {
        Class<?> c = owner instanceof String ? type((String) owner) : owner.getClass();
        // Takes the first declared method with matching name and argument count, in
        // getDeclaredMethods order, so overloads with the same count aren't told apart.
        for (Method m : c.getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                try {
                    m.setAccessible(true);
                    Class<?>[] p = m.getParameterTypes();
                    for (int i = 0; i < args.length; i++) {
                        // Reflection won't narrow int to short, so number arguments are cast in
                        // place in the args array where the parameter is short.
                        if (p[i] == short.class) {
                            args[i] = ((Number) args[i]).shortValue();
                        }
                    }
                    return m.invoke(owner instanceof String ? null : owner, args);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no method " + name);
    }

    static Object screen() {
        return get("GameMIDlet", "game");
    }

    /**
     * The screen's own game field holds the player object, which RulesTest reaches as screen.game.
     */
    static Object player() {
        return get(screen(), "game");
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    static void press(int key) {
        display().keyPressed(key);
    }

    static void release(int key) {
        display().keyReleased(key);
    }

    /** A press that the game takes in, then its release once a handler has cleared it (or a frame or so later). */
    static void tap(int key) {
        press(key);
        // Waits until keyState shows the press, so the release can't arrive before the game has
        // seen the key.
        await("key " + key + " arrives", () -> num("GameScreen2", "keyState") != 0);
        // Gives a handler up to one second to clear keyState; if none does, the key is released
        // anyway.
        long end = System.currentTimeMillis() + 1000;
        while (num("GameScreen2", "keyState") != 0 && System.currentTimeMillis() < end) {
            sleep(10);
        }
        release(key);
    }

    static void await(String what, BooleanSupplier condition) {
        // Deadline of 20 seconds; a timeout fails with the status dump so the game's state at that
        // moment is visible.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting until " + what + "; " + status());
            }
            sleep(10);
        }
    }

    private static String status() {
        String[] names = {"GameScreen2.state", "GameScreen2.keyState", "GameScreen2.messageActive",
                "GameScreen2.pauseMenuOpen", "GameScreen.mode", "GameScreen.phase", "GameScreen.playerX", "GameScreen.playerY", "GameScreen.energy", "GameScreen2.gameOverFlag",
                "GameScreen2.showStory", "GameScreen2.levelId"};
        StringBuilder b = new StringBuilder();
        for (String name : names) {
            String[] part = name.split("\\.");
            // Each name is split at the dot into class and static field.
            b.append(name).append('=').append(midlet == null ? "?" : get(part[0], part[1])).append(' ');
        }
        return b.toString();
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The title menu, reached by start-up or, later, by the state that returns to it. */
    static void toTitleMenu() {
        start();
        // States 0 and 2 are passed through during start-up, so the menu is judged only once state
        // is neither.
        await("start-up ends", () -> num("GameScreen2", "state") != 0 && num("GameScreen2", "state") != 2);
        set("GameScreen2", "keyState", 0);
        // keyState is cleared first so a key left from an earlier test can't act; off the menu,
        // state 22 is set, which the game leaves for state 1, the title menu.
        if (num("GameScreen2", "state") != 1) {
            set("GameScreen2", "state", 22);
        }
        await("the title menu", () -> num("GameScreen2", "state") == 1);
    }

    /** Loads a level through the stage-load state, as the game does on a level change. */
    static void load(int level) {
        // Resets every flag that would hold play or show an overlay, sets sound on and the level,
        // then enters stage-load state 4.
        toTitleMenu();
        set("GameScreen2", "pauseMenuOpen", 0);
        set("GameScreen2", "gameOverFlag", 0);
        set("GameScreen2", "help", false);
        set("GameScreen2", "showStory", false);
        set("GameScreen2", "sound", 1);
        set("GameScreen2", "levelId", level);
        set("GameScreen2", "state", 4);
        // State 3 is play, reached once loading finishes.
        await("level " + level + " is in play", () -> num("GameScreen2", "state") == 3);
    }

    /** A level in play, its story pages turned. */
    static void play(int level) {
        load(level);
        // Taps FIRE at most five times, 150 ms apart, while a story page shows; the await after
        // fails the test if the story is still open.
        for (int i = 0; i < 5 && (Boolean) get("GameScreen2", "showStory"); i++) {
            sleep(150);
            tap(FIRE);
        }
        await("the story closes", () -> !(Boolean) get("GameScreen2", "showStory"));
    }

    static Object[] enemies() {
        return (Object[]) get("GameScreen2", "enemies");
    }

    static void placePlayer(int x, int y) {
        set("GameScreen", "playerX", x);
        set("GameScreen", "playerY", y);
    }
}
