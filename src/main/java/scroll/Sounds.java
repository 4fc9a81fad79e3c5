/*
 * Loads every game sound into static fields with one call, made from Game.initStatesList. Until
 * then all fields are null, and playing one would throw a NullPointerException. motor, music, left
 * and right are single files. crash, over, bonus and start are RandomSound objects, each given
 * several variation files.
 */
package scroll;

import backend.RandomSound;

import org.newdawn.slick.SlickException;
import org.newdawn.slick.Sound;

public class Sounds {
    public static Sound motor;
    public static RandomSound crash;
    public static RandomSound over;
    public static Sound music;
    public static Sound left;
    public static Sound right;
    public static RandomSound bonus;
    public static RandomSound start;

    public static void load() throws SlickException {
        // motor is looped by Player.tick and stopped on a crash, while music is started at random
        // by GamePlay.update.
        motor = new Sound("assets/vroom.ogg");
        music = new Sound("assets/nice-music.ogg");
        
        // left and right are played at volume 0.5 when a turn key is pressed before a crash.
        left = new Sound("assets/left.ogg");
        right = new Sound("assets/right.ogg");

        // Five crash, eight game-over, three bonus and five start variations are added. A Sound
        // constructor throws SlickException when its file cannot be loaded, and load passes that
        // on.
        crash = new RandomSound();
        crash.addVariationSound(new Sound("assets/kaboom1.ogg"));
        crash.addVariationSound(new Sound("assets/kaboom2.ogg"));
        crash.addVariationSound(new Sound("assets/kaboom3.ogg"));
        crash.addVariationSound(new Sound("assets/kaboom4.ogg"));
        crash.addVariationSound(new Sound("assets/kaboom5.ogg"));

        over = new RandomSound();
        over.addVariationSound(new Sound("assets/over1.ogg"));
        over.addVariationSound(new Sound("assets/over2.ogg"));
        over.addVariationSound(new Sound("assets/over3.ogg"));
        over.addVariationSound(new Sound("assets/over4.ogg"));
        over.addVariationSound(new Sound("assets/over5.ogg"));
        over.addVariationSound(new Sound("assets/over6.ogg"));
        over.addVariationSound(new Sound("assets/over7.ogg"));
        over.addVariationSound(new Sound("assets/over8.ogg"));

        bonus = new RandomSound();
        bonus.addVariationSound(new Sound("assets/bonus1.ogg"));
        bonus.addVariationSound(new Sound("assets/bonus2.ogg"));
        bonus.addVariationSound(new Sound("assets/bonus3.ogg"));
        
        start = new RandomSound();
        start.addVariationSound(new Sound("assets/start1.ogg"));
        start.addVariationSound(new Sound("assets/start2.ogg"));
        start.addVariationSound(new Sound("assets/start3.ogg"));
        start.addVariationSound(new Sound("assets/start4.ogg"));
        start.addVariationSound(new Sound("assets/start5.ogg"));
    }
}
