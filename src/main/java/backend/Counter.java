package backend;

/**
 * Counts elapsed milliseconds toward a fixed length.
 */
public class Counter {
    private final int length;
    private int elapsed;

    public Counter(int length) {
        this.length = length;
    }

    /**
     * Adds delta and answers whether the length is reached.
     */
    public boolean update(int delta) {
        // elapsed keeps growing past length, so isEnd stays true until reset.
        elapsed += delta;
        return isEnd();
    }

    public boolean isEnd() {
        return elapsed >= length;
    }

    public void reset() {
        // Sets zero rather than subtracting length, so any overshoot past length is dropped.
        elapsed = 0;
    }
}
