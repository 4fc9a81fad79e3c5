/*
 * Drives a Player directly over a hand-set Level. drive() stubs the held keys, passes them to
 * control once and then ticks the given number of times. The tests check steering priority,
 * clamping to the grid, bonus scoring, and that a crash freezes the score.
 */
package scroll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import backend.RandomSound;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;

/**
 * The level is never updated here, so it stays empty but for the cells a test sets. The car
 * starts at (12, 2); it crashes on a wall, which is how a test finds where it is.
 */
class PlayerTest {
    private final Level level = new Level();
    private final Player player = new Player();

    /**
     * Sounds.load runs once before all tests and fills the fields that bonusPaysFiftyOnce partly
     * replaces with a mock.
     */
    @BeforeAll
    static void loadSounds() throws SlickException {
        Sounds.load();
    }

    private void drive(int ticks, int... held) {
        Input input = mock(Input.class);
        for (int key : held) {
            when(input.isKeyDown(key)).thenReturn(true);
        }
        player.control(input);
        for (int i = 0; i < ticks; i++) {
            player.tick(level);
        }
    }

    @Test
    void sideKeysTakePriorityAndTheVerticalMotionStays() {
        // Z carries the car from (12, 2) to (12, 3). Q then wins over S and moves it left while it
        // keeps rising, to (11, 4), where the wall waits.
        drive(1, Input.KEY_Z);
        level.set(11, 4, Level.WALL);
        drive(1, Input.KEY_Q, Input.KEY_S);
        assertTrue(player.isCrashed());
    }

    @Test
    void carIsClampedInsideTheGrid() {
        // Thirty ticks right, up, left and then down should leave the car pressed into corner (0,
        // 0), which the wall there confirms.
        drive(30, Input.KEY_RIGHT);
        drive(30, Input.KEY_UP);
        drive(30, Input.KEY_LEFT);
        drive(30, Input.KEY_DOWN);
        level.set(0, 0, Level.WALL);
        drive(1);
        assertTrue(player.isCrashed());
    }

    @Test
    void bonusPaysFiftyOnce() {
        Sounds.bonus = mock(RandomSound.class);
        level.set(12, 2, Level.BONUS);
        drive(1);
        // 51 is 50 for the bonus plus 1 for the tick. The cell is cleared, so the next tick adds
        // only 1.
        assertEquals(51, player.getScore());
        assertEquals(Level.EMPTY, level.get(12, 2));
        verify(Sounds.bonus).play();
        drive(1);
        assertEquals(52, player.getScore());
    }

    @Test
    void crashedCarScoresNoMore() {
        level.set(12, 2, Level.WALL);
        drive(1);
        assertTrue(player.isCrashed());
        // The crashing tick still scores 1, and after that even a bonus under the car adds
        // nothing.
        assertEquals(1, player.getScore());
        level.set(12, 2, Level.BONUS);
        drive(1);
        assertEquals(1, player.getScore());
    }
}
