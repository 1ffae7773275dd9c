/*
 * Reads ahead without consuming input: peeks move a separate peek position, advancePeekPosition
 * skips bytes within it, and resetPeekPosition moves it back.
 */
package extractor;

import java.io.IOException;

public interface PeekableInput {
    // Throws EOFException when the input ends before length bytes.
    void peekFully(byte[] target, int offset, int length) throws IOException;

    void advancePeekPosition(int length) throws IOException;

    void resetPeekPosition();
}
