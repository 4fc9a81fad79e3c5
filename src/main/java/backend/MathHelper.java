package backend;

import java.util.concurrent.ThreadLocalRandom;

public class MathHelper {

    /**
     * A random int between min and max, both included.
     */
    public static int randInt(int min, int max) {
        // nextInt's upper bound is exclusive, hence max + 1; max below min throws.
        return ThreadLocalRandom.current().nextInt(min, max + 1);
    }
}
