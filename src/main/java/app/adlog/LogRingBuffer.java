/*
 * Fixed-capacity circular store of strings: once it is full, add overwrites the oldest entry, and
 * toArray returns a new array in insertion order. Both methods are synchronized, so head and count
 * change together.
 */
package app.adlog;

public class LogRingBuffer {
    private String[] buffer;
    private int capacity;
    private int count;
    private int head;

    public LogRingBuffer(int capacity) {
        this.capacity = capacity;
        this.buffer = new String[capacity];
    }

    /**
     * head is the next slot to write, and count stops growing at capacity.
     */
    public synchronized void add(String line) {
        String[] entries = this.buffer;
        int index = this.head;
        entries[index] = line;
        this.head = (index + 1) % this.capacity;
        this.count = Math.min(this.count + 1, this.capacity);
    }

    // Returns the stored lines from oldest to newest.
    public synchronized String[] toArray() {
        int offset;
        String[] result;
        int size = this.count;
        if (size == 0) {
            result = new String[0];
        } else {
            String[] copy = new String[size];
            int start = this.head;
            // When full, for example with capacity 5 and head 2, slots 2 to 4 are copied first and
            // then slots 0 to 1; when not full, head equals count and only the second copy runs.
            if (size > start) {
                System.arraycopy(this.buffer, start, copy, 0, size - start);
                offset = this.count - this.head;
            } else {
                offset = 0;
            }
            if (this.head > 0) {
                System.arraycopy(this.buffer, 0, copy, offset, this.head);
            }
            result = copy;
        }
        return result;
    }
}
