/*
 * Moves a one-tile car over the Level grid, starting at column 12, row 2. control turns held keys
 * into a step direction. tick, called once per game step, moves the car by that step and keeps it
 * on the board. It also collects a bonus and flags a crash when the car lands on a wall.
 */
package scroll;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

public class Player {

    private int x = 12;
    private int y = 2;
    private int vx;
    private int vy;
    private boolean crashed;
    private int score;

    public void control(Input input) {
        if (input.isKeyDown(Input.KEY_Q) || input.isKeyDown(Input.KEY_LEFT)) {
            vx = -1;
        } else if (input.isKeyDown(Input.KEY_D) || input.isKeyDown(Input.KEY_RIGHT)) {
            vx = 1;
        } else {
            vx = 0;
        }
        // Vertical keys are read only when no horizontal key is held, so during a turn vy keeps
        // its last value.
        if (vx == 0) {
            if (input.isKeyDown(Input.KEY_Z) || input.isKeyDown(Input.KEY_UP)) {
                vy = 1;
            } else if (input.isKeyDown(Input.KEY_S) || input.isKeyDown(Input.KEY_DOWN)) {
                vy = -1;
            } else {
                vy = 0;
            }
        }
    }

    public void render(Graphics gfx) {
        gfx.pushTransform();
        gfx.scale(Game.TILE_SIZE, Game.TILE_SIZE);
        gfx.translate(x, y);
        gfx.setColor(Color.green);
        gfx.fillRect(0.1f, 0.1f, 0.8f, 0.8f);
        gfx.popTransform();
    }

    public boolean isCrashed() {
        return crashed;
    }

    public void tick(Level level) {
        if (!crashed) {
            // The score rises by one for each step survived, and a bonus adds 50 more.
            score++;
            x += vx;
            y += vy;
            if (x >= Level.WIDTH) {
                x = Level.WIDTH - 1;
            }
            if (x < 0) {
                x = 0;
            }
            if (y >= Level.HEIGHT) {
                y = Level.HEIGHT -1;
            }
            if (y < 0) {
                y = 0;
            }
            
            // Starts the motor loop at volume 0.4 whenever it is not already playing.
            if (!Sounds.motor.playing()) {
                Sounds.motor.loop(1.0f, 0.4f);
            }
            
            // The bonus is checked and cleared before the wall test, so a bonus cell never ends
            // the game.
            if (level.get(x, y) == Level.BONUS) {
                score += 50;
                Sounds.bonus.play();
                level.set(x, y, Level.EMPTY);
            }
            
            if (level.get(x, y) == Level.WALL) {
                // GAME OVER
                crashed = true;
                Sounds.motor.stop();
                Sounds.crash.play(0.5f);
                Sounds.over.play(0.5f);
            }
        }
    }
    
    public int getScore() {
        return score;
    }
}
