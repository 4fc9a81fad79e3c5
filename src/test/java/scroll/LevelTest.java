package scroll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LevelTest {

    @Test
    void shiftMovesEveryRowDownAndKeepsTheTopRow() {
        Level level = new Level();
        level.set(3, 5, Level.WALL);
        level.set(4, Level.HEIGHT - 1, Level.BONUS);
        // Rows move toward y 0; the top row is copied down and also stays where it was.
        level.shift();
        assertEquals(Level.WALL, level.get(3, 4));
        assertEquals(Level.EMPTY, level.get(3, 5));
        assertEquals(Level.BONUS, level.get(4, Level.HEIGHT - 2));
        assertEquals(Level.BONUS, level.get(4, Level.HEIGHT - 1));
    }

    /**
     * Each band of ticks has one road width, from 10 down to 4. A new top row has at most that
     * many empty cells (obstacles and bonuses take some), and rows with neither have exactly
     * that many. Its non-wall cells lie within the road and the wall just right of it. The
     * edge's walk meets both ends of its clamp many times over these rows.
     */
    @Test
    void topRowIsARoadBetweenWallsThatNarrows() {
        // Tick at which each band ends; band index i has road width 10 - i, so 10 down to 4.
        int[] bandEnds = {250, 500, 750, 1000, 1500, 2000, 2200};
        Level level = new Level();
        for (int band = 0; band < bandEnds.length; band++) {
            int roadWidth = 10 - band;
            int widest = 0;
            // Runs update until the tick count reaches the band's end, checking every top row
            // made.
            while (level.getTicks() < bandEnds[band]) {
                level.update();
                int empty = 0;
                int first = -1;
                int last = -1;
                for (int x = 0; x < Level.WIDTH; x++) {
                    int cell = level.get(x, Level.HEIGHT - 1);
                    empty += cell == Level.EMPTY ? 1 : 0;
                    // first and last bound every non-wall cell, obstacles and bonuses included.
                    if (cell != Level.WALL) {
                        first = first < 0 ? x : first;
                        last = x;
                    }
                }
                widest = Math.max(widest, empty);
                // A span of roadWidth covers roadWidth + 1 cells, the road plus the wall just
                // right of it.
                assertTrue(last - first <= roadWidth, "tick " + level.getTicks());
            }
            // Reaching exactly roadWidth means some row in the band had no obstacle or bonus, and
            // none had more empty cells.
            assertEquals(roadWidth, widest, "band ending at tick " + bandEnds[band]);
        }
    }
}
