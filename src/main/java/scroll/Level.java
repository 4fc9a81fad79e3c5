/*
 * Holds a 24 by 24 tile grid in one row-major array and generates the road. Each update shifts
 * every row down by one, dropping row 0, and writes a new top row. That row has walls on both
 * sides of an open road whose left edge wanders and whose width narrows as ticks grow, sometimes
 * with a bonus or an extra wall inside. render draws the grid in tile units.
 */
package scroll;

import backend.MathHelper;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

public class Level {

    public static final int WIDTH = 24;
    public static final int HEIGHT = 24;
    public static final int EMPTY = 0;
    public static final int WALL = 1;
    public static final int BONUS = 2;

    /**
     * Cell (x, y) is at index x + WIDTH * y, and Java's zero-filled array starts every cell as
     * EMPTY.
     */
    private int[] grid = new int[WIDTH * HEIGHT];
    private int ticks;

    private int leftEdge;
    private int roadWidth;

    public Level() {
        roadWidth = 10;
        leftEdge = (WIDTH - roadWidth) / 2;
    }

    public void fill(int v) {
        for (int i = 0; i < grid.length; i++) {
            grid[i] = v;
        }
    }

    public void shift() {
        // Each row takes the contents of the one above it, and the top row keeps its old contents
        // until generateTopLine overwrites it.
        for (int i = WIDTH; i < grid.length; i++) {
            grid[i - WIDTH] = grid[i];
        }
    }

    public void randomize() {
        for (int i = 0; i < grid.length; i++) {
            grid[i] = (Math.random() < 0.5 ? WALL : EMPTY);
        }
    }

    public void randomizeTopLine() {
        for (int i = grid.length - WIDTH; i < grid.length; i++) {
            grid[i] = (Math.random() < 0.5 ? WALL : EMPTY);
        }
    }

    public void setTopLine(int[] line) {
        // line.length must not exceed WIDTH; the line is written into the last row, from index 552
        // onward.
        for (int i = 0; i < line.length; i++) {
            grid[grid.length - WIDTH + i] = line[i];
        }
    }

    public void generateTopLine() {
        float r = (float)Math.random();
        // Below 0.3 the road moves right and from 0.3 up to 0.6 it moves left; otherwise it stays,
        // giving odds of 30, 30 and 40 percent.
        if (r < 0.3f) {
            leftEdge++;
        } else if (r < 0.6f) {
            leftEdge--;
        }
        if (leftEdge < 0) {
            leftEdge = 0;
        }
        // Keeps leftEdge at most WIDTH - roadWidth - 1, so at width 10 the road spans columns 13
        // to 22 at most and never reaches column 23.
        if (leftEdge >= WIDTH - roadWidth) {
            leftEdge = WIDTH - roadWidth - 1;
        }

        int[] line = new int[WIDTH];
        int i = 0;
        for (i = 0; i < leftEdge; i ++) {
            line[i] = WALL;
        }
        for (; i < leftEdge + roadWidth; i ++) {
            line[i] = EMPTY;
        }
        for (; i < WIDTH; i ++) {
            line[i] = WALL;
        }

        // Make it harder
        if (ticks == 250) { roadWidth = 9; }
        // These run after the line is built, so a narrower road starts on the next line; ticks
        // rises by one per update, so each equality is hit exactly once.
        if (ticks == 500) { roadWidth = 8; }
        if (ticks == 750) { roadWidth = 7; }
        if (ticks == 1000) { roadWidth = 6; }
        if (ticks == 1500) { roadWidth = 5; }
        if (ticks == 2000) { roadWidth = 4; }

        // Bonus
        if (Math.random() < 0.02f) {
            int bonusX = MathHelper.randInt(leftEdge, leftEdge + roadWidth);
            line[bonusX] = BONUS;
        }
        
        // Obstacle
        // The obstacle chance grows linearly with ticks. At tick 200 it is 0.1, and from tick 700
        // on it is capped at 0.35.
        float p = ticks / 2000f;
        if (p > 0.35f) {
            p = 0.35f;
        }
        if (Math.random() < p) {
            int obX = MathHelper.randInt(leftEdge, leftEdge + roadWidth);
            line[obX] = WALL;
        }
        
        setTopLine(line);
    }

    public void render(Graphics gfx) {
        gfx.pushTransform();
        // Scaling by TILE_SIZE lets each tile draw as a unit square, and each per-tile push and
        // pop keeps the translations from adding up.
        gfx.scale(Game.TILE_SIZE, Game.TILE_SIZE);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                gfx.pushTransform();
                gfx.translate(x, y);
                renderTile(gfx, x, y);
                gfx.popTransform();
            }
        }
        gfx.popTransform();
    }

    public void set(int x, int y, int v) {
        grid[x + WIDTH * y] = v;
    }

    public int get(int x, int y) {
        return grid[x + WIDTH * y];
    }

    private void renderTile(Graphics gfx, int x, int y) {
        int c = get(x, y);
        if (c == WALL) {
            gfx.setColor(Color.lightGray);
            gfx.fillRect(0, 0, 1, 1);
        } else if (c == BONUS) {
            gfx.setColor(Color.yellow);
            gfx.fillRect(0.2f, 0.2f, 0.6f, 0.6f);
        }
    }

    public int getTicks() {
        return ticks;
    }

    public void update() {
        // ticks is raised before generateTopLine, so the first generated line sees ticks equal to
        // 1.
        ticks++;
        shift();
        generateTopLine();
    }
}
