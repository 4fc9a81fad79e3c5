/*
 * Checks that RandomSound plays exactly one variant per call, passing pitch 1.0 and the given
 * volume, and that across 40 calls each of two variants gets picked.
 */
package backend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.verify;

import org.junit.jupiter.api.Test;
import org.newdawn.slick.Sound;

class RandomSoundTest {

    @Test
    void eachPlayPlaysOneVariantAtTheGivenVolumeAndEveryVariantIsChosen() {
        Sound first = mock(Sound.class);
        Sound last = mock(Sound.class);
        RandomSound sound = new RandomSound();
        sound.addVariationSound(first);
        sound.addVariationSound(last);
        for (int i = 0; i < 40; i++) {
            sound.play(0.5f);
        }
        assertEquals(40, mockingDetails(first).getInvocations().size()
                + mockingDetails(last).getInvocations().size());
        // With randInt(0, 1) choosing, one variant is missed in all 40 plays with chance 2 ×
        // 0.5^40, so this check almost never fails by luck.
        verify(first, atLeastOnce()).play(1.0f, 0.5f);
        verify(last, atLeastOnce()).play(1.0f, 0.5f);
    }
}
