package backend;

import java.util.ArrayList;
import java.util.List;

import org.newdawn.slick.Sound;

/**
 * Several variants of one effect; each play plays one of them chosen at random.
 */
public class RandomSound {
    private final List<Sound> variations = new ArrayList<>();

    public void addVariationSound(Sound sound) {
        variations.add(sound);
    }

    public void play() {
        play(1.0f);
    }

    public void play(float volume) {
        // randInt includes both ends, so size - 1 is the last index; with no variants, randInt(0,
        // -1) throws.
        variations.get(MathHelper.randInt(0, variations.size() - 1)).play(1.0f, volume);
    }
}
