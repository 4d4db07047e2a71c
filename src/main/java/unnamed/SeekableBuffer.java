/*
 * Reports and moves a long position within a buffer.
 */
package unnamed;

public interface SeekableBuffer {
    long position();

    void seek(long position);
}
