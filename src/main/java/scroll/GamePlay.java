/*
 * Runs one round on the scrolling road. restart replaces the Level, Player and both counters, and
 * enter calls it. update waits out a start delay, then advances the level and the player in fixed
 * steps. render draws the board flipped so that row 0 is at the bottom, then draws the score and
 * any game-over panel. keyPressed plays turn sounds, or restarts the round after a crash.
 */
package scroll;

import backend.Counter;

import org.newdawn.slick.Color;
import org.newdawn.slick.Font;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.BasicGameState;
import org.newdawn.slick.state.StateBasedGame;

public class GamePlay extends BasicGameState {
    private final int stateID;
    private Counter updateCounter;
    private Level level;
    private Player player;
    private Counter startDelay;

    public GamePlay(int stateID) {
        this.stateID = stateID;
    }

    @Override
    public void init(GameContainer gc, StateBasedGame game) throws SlickException {
        gc.setShowFPS(false);
    }

    @Override
    public void enter(GameContainer container, StateBasedGame game) throws SlickException {
        restart();
    }

    @Override
    public void render(GameContainer gc, StateBasedGame game, Graphics gfx) throws SlickException {
        gfx.pushTransform();
        // Flipping y puts tile row 0 at the bottom of the screen and the newly generated top row
        // at the top, so the road scrolls down toward the player.
        gfx.translate(0, gc.getHeight());
        gfx.scale(1, -1);
        level.render(gfx);
        player.render(gfx);
        gfx.popTransform();

        // Scores
        Font font = gfx.getFont();
        String score = ""+ player.getScore();
        gfx.setColor(Color.black);
        gfx.fillRect(8, 8, font.getWidth(score), font.getLineHeight());
        gfx.setColor(Color.green);
        gfx.drawString(score, 8.0f, 8.0f);
        
        // GAME OVER
        if (player.isCrashed()) {
            String retry = "Oh no ! Your score : "+ player.getScore() +". Retry?";
            String indication = "Press R !";
            gfx.setColor(new Color(0,0,0,192));
            gfx.fillRect(0, 200, gc.getWidth(), 400);
            gfx.setColor(Color.green);
            // Centers each line. For example, with the 768-pixel width and a 300-pixel string, x
            // is (768 - 300) / 2 = 234.
            gfx.drawString(retry, (gc.getWidth() - font.getWidth(retry)) / 2, 250);
            gfx.drawString(indication, (gc.getWidth() - font.getWidth(indication)) / 2, 300);
        }
    }

    @Override
    public void update(GameContainer gc, StateBasedGame game, int delta) throws SlickException {
        Input input = gc.getInput();
        startDelay.update(delta);
        // Input and stepping wait until startDelay ends and stop after a crash, so the board
        // freezes on the crash frame.
        if (!player.isCrashed() && startDelay.isEnd()) {
            // Music
            if (Math.random() < 0.001f && !Sounds.music.playing()) {
                Sounds.music.play();
            }
            
            // Player input
            player.control(input);
            
            // Update
            if (updateCounter.update(delta)) {
                updateCounter.reset();
                
                // Level.update runs before Player.tick, so the collision test sees the rows after
                // they have shifted onto the player.
                level.update();
                player.tick(level);
            }
        }
    }

    @Override
    public void keyPressed(int key, char c) {
        if (!player.isCrashed()) {
            if (key == Input.KEY_LEFT || key == Input.KEY_Q) {
                Sounds.left.play(1.0f, 0.5f);
            }

            if (key == Input.KEY_RIGHT || key == Input.KEY_D) {
                Sounds.right.play(1.0f, 0.5f);
            }
        } else {
            // R only works once crashed, so a round in progress cannot be reset.
            if (key == Input.KEY_R) {
                restart();
            }
        }
    }
    
    public void restart() {
        level = new Level();
        updateCounter = new Counter(40);
        player = new Player();
        startDelay = new Counter(1500);
        Sounds.start.play(0.5f);
    }

    @Override
    public int getID() {
        return stateID;
    }
}
