/*
 * Exercises the play state through the Game object with a mocked container, input and graphics,
 * and reads results back from what gets drawn. Before each test, start() stubs the container,
 * builds the states, swaps three sound fields for mocks and enters the play state. The helpers
 * render one frame and capture its drawString text, count whole-width fillRect calls as walls, or
 * advance time in 40 ms updates. The tests cover the opening state, scroll timing, steering, and a
 * crash followed by a retry.
 */
package scroll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import backend.RandomSound;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.invocation.Invocation;
import org.newdawn.slick.Font;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;

/**
 * Drives GamePlay through Game as the container does. Sounds play to OpenAL's null device; the
 * RandomSound fields are mocks to check their calls.
 */
class GamePlayTest {
    private final GameContainer gc = mock(GameContainer.class);
    private final Input input = mock(Input.class);
    private final Graphics gfx = mock(Graphics.class);
    private final Game game = new Game(Game.TITLE);

    @BeforeEach
    void start() throws SlickException {
        when(gc.getInput()).thenReturn(input);
        when(gc.getWidth()).thenReturn(Game.SCREEN_WIDTH);
        when(gc.getHeight()).thenReturn(Game.SCREEN_HEIGHT);
        when(gfx.getFont()).thenReturn(mock(Font.class));
        game.initStatesList(gc);
        // The mocks go in before enter, because the first test verifies that entering played
        // Sounds.start at 0.5.
        Sounds.start = mock(RandomSound.class);
        Sounds.crash = mock(RandomSound.class);
        Sounds.over = mock(RandomSound.class);
        game.getState(Game.GAME_PLAY).enter(gc, game);
    }

    /** Renders a frame and answers the strings drawn, the score first. */
    private List<String> render() throws SlickException {
        // Clearing earlier calls limits the captor and drawn() to this frame's draws.
        clearInvocations(gfx);
        game.render(gc, gfx);
        ArgumentCaptor<String> text = ArgumentCaptor.forClass(String.class);
        // The captor collects every drawString of the frame, in call order.
        verify(gfx, atLeastOnce()).drawString(text.capture(), anyFloat(), anyFloat());
        return text.getAllValues();
    }

    private List<Invocation> drawn(String method) {
        return mockingDetails(gfx).getInvocations().stream()
                .filter(i -> i.getMethod().getName().equals(method)).toList();
    }

    /** Walls are the only tiles drawn a whole tile wide. */
    private long wallsDrawn() {
        // Argument 2 is the rectangle width, compared as a boxed Float, so only an exact 1f
        // counts.
        return drawn("fillRect").stream().filter(i -> i.getArgument(2).equals(1f)).count();
    }

    private void steps(int count) throws SlickException {
        for (int i = 0; i < count; i++) {
            // One 40 ms update is one scroll step, so steps(n) advances n steps.
            game.update(gc, 40);
        }
    }

    @Test
    void startLoadsTheSoundsAndBeginsARun() throws SlickException {
        assertInstanceOf(GamePlay.class, game.getState(Game.GAME_PLAY));
        verify(gc).setShowFPS(false);
        verify(Sounds.start).play(0.5f);
        assertEquals(List.of("0"), render());
        verify(gfx).drawString("0", 8f, 8f);
    }

    @Test
    void roadScrollsOneStepEach40msAfterTheStartDelay() throws SlickException {
        // One millisecond short of the start delay: nothing has scrolled, so the score is 0 and no
        // walls are drawn.
        game.update(gc, 1499);
        assertEquals("0", render().get(0));
        assertEquals(0, wallsDrawn());

        // The next 1 ms ends the delay, and by 39 ms later the score reads 1.
        game.update(gc, 1);
        game.update(gc, 39);
        assertEquals("1", render().get(0));
        // The new top row: a road of 10 between walls, give or take a rare obstacle or bonus.
        long walls = wallsDrawn();
        assertTrue(walls >= 13 && walls <= 15, "walls drawn: " + walls);
        assertTrue(Sounds.motor.playing());

        // The score stays 1 after 39 more ms, and the next millisecond makes it 2.
        game.update(gc, 39);
        assertEquals("1", render().get(0));
        game.update(gc, 1);
        assertEquals("2", render().get(0));
    }

    @Test
    void steeringMovesTheCarAndClicksWhileAlive() throws SlickException {
        // LEFT is held through the start delay, so the first step also steers.
        when(input.isKeyDown(Input.KEY_LEFT)).thenReturn(true);
        game.update(gc, 1500);
        render();
        // The car is drawn last, so its translate is the last one.
        List<Invocation> moves = drawn("translate");
        Invocation car = moves.get(moves.size() - 1);
        // (11, 2) is one column left of the car's start at (12, 2), after the single step taken at
        // 1500 ms.
        assertEquals(List.of(11f, 2f), List.of(car.getArgument(0), car.getArgument(1)));

        // Q and RIGHT both count as steering presses while the car is alive, and each should start
        // its side's click sound.
        game.keyPressed(Input.KEY_Q, 'q');
        assertTrue(Sounds.left.playing());
        game.keyPressed(Input.KEY_RIGHT, ' ');
        assertTrue(Sounds.right.playing());
    }

    @Test
    void wallCrashStopsTheWorldAndROnlyRetriesAfterIt() throws SlickException {
        when(input.isKeyDown(Input.KEY_LEFT)).thenReturn(true);
        game.update(gc, 1500);
        // R before any crash is ignored: the score stays 1 instead of restarting.
        game.keyPressed(Input.KEY_R, 'r');
        assertEquals(List.of("1"), render());

        // The car reaches column 0 at step 12; the first row generated, a wall there, comes down
        // to the car's row 2 at step 22.
        steps(21);
        // The score 22 is the step at 1500 ms plus the 21 steps here, and the crash adds the two
        // message lines.
        assertEquals(List.of("22", "Oh no ! Your score : 22. Retry?", "Press R !"), render());
        assertFalse(Sounds.motor.playing());
        verify(Sounds.crash).play(0.5f);
        verify(Sounds.over).play(0.5f);

        // Five more steps leave the score at 22, so nothing advances after the crash.
        steps(5);
        assertEquals("22", render().get(0));

        // R now restarts the run: the score is back to 0 and the start sound has played a second
        // time.
        game.keyPressed(Input.KEY_R, 'r');
        assertEquals(List.of("0"), render());
        verify(Sounds.start, times(2)).play(0.5f);
    }
}
