/*
 * Starts the game. It builds a StateBasedGame with the single GamePlay state and opens a 768 by
 * 768 window, which is 24 by 24 tiles at 32 pixels each. On initialization it inits that state and
 * loads the sounds.
 */
package scroll;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.StateBasedGame;

public class Game extends StateBasedGame {

    public static final int TILE_SIZE = 32;
    public static final int SCREEN_WIDTH = Level.WIDTH * TILE_SIZE;
    public static final int SCREEN_HEIGHT = Level.HEIGHT * TILE_SIZE;

    public static final String TITLE = "SuperScroll";
    public static final int GAME_PLAY = 2;

    public static void main(String[] args) {
        try {
            Game game = new Game(TITLE);
            AppGameContainer gc = new AppGameContainer(game, SCREEN_WIDTH, SCREEN_HEIGHT, false);
            
            // FPS
            gc.setTargetFrameRate(60);
            // Caps the logic interval that one update call receives at 200 milliseconds.
            gc.setMaximumLogicUpdateInterval(200);

            gc.start();
        } catch (SlickException e) {
            e.printStackTrace();
        }
    }

    public Game(String name) {
        super(name);
        addState(new GamePlay(GAME_PLAY));
    }

    @Override
    public void initStatesList(GameContainer gc) throws SlickException {
        getState(GAME_PLAY).init(gc, this);
        // Fills the static Sounds fields, which stay null until this runs.
        Sounds.load();
    }
}
