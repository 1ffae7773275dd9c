/*
 * Sequential reader with a public cursor: each read returns an unsigned value and advances
 * position. Nothing checks bounds, so a read past the end throws ArrayIndexOutOfBoundsException,
 * while skipBytes can move past the end freely.
 */
package util;

// Big-endian reads over a byte array, as ID3 lays out its headers.
public final class ByteParser {
    public final byte[] data;
    public int position;

    public ByteParser(int size) {
        this(new byte[size]);
    }

    public ByteParser(byte[] data) {
        this.data = data;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedByte() {
        // The mask turns a signed byte such as -1 into 255.
        return data[position++] & 0xFF;
    }

    public int readUnsignedInt24() {
        return readUnsignedByte() << 16 | readUnsignedByte() << 8 | readUnsignedByte();
    }

    public int readInt() {
        // Bytes 00 00 01 00 give 256; a first byte of 0x80 or more makes the result negative.
        return readUnsignedInt24() << 8 | readUnsignedByte();
    }

    // Four bytes of 7 bits each; the top bit is kept 0 so no byte reads as a sync marker.
    public int readSynchSafeInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            // Bytes 00 00 02 01 give 2 × 128 + 1 = 257; a set top bit in any byte is ignored.
            value = value << 7 | readUnsignedByte() & 0x7F;
        }
        return value;
    }
}
