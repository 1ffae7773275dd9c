/*
 * A zero-filled byte array whose length is fixed at construction.
 */
package hls;

public final class SizedBuffer {
    public final byte[] data;

    public SizedBuffer(int size) {
        this.data = new byte[size];
    }
}
