package unnamed;

/**
 * Keeps a sum and a count; the average is total divided by count.
 */
public class RunningAverage {
    public float total;
    public int count;

    public void add(float value) {
        total += value;
        count++;

        // Halve both sums before the count overflows, keeping the average.
        if (count == Integer.MAX_VALUE) {
            total = total / 2;
            count = count / 2;
        }
    }
}
