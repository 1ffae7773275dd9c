/*
 * Parses an ID3v2 tag held in a byte array into a list of frames, optionally filtered by id.
 * decode checks the header, skips any extended header, then walks frame headers with ByteParser
 * until it meets padding, an invalid size or the tag's end. Text frames are decoded through text;
 * all other frames keep a copy of their body.
 */
package id3

import metadata.MetadataList
import player.FrameFilter
import util.ByteParser

// text is set for text frames (ids starting with 'T'), data (the frame body) for the others.
class Id3Frame(val id: String, val text: String?, val data: ByteArray?)

class Id3Parser(private val filter: FrameFilter?) {
    // size is the whole tag, header included. Null when data holds no ID3v2.2-2.4 tag.
    fun decode(size: Int, data: ByteArray): MetadataList? {
        val p = ByteParser(data)
        // A size below the 10-byte header, or leading three bytes that differ from the expected
        // value, yields null.
        if (size < 10 || p.readUnsignedInt24() != 0x494433) return null
        val version = p.readUnsignedByte()
        if (version !in 2..4) return null
        // Skips the revision byte that follows the major version.
        p.skipBytes(1)
        val flags = p.readUnsignedByte()
        // The header's size leaves out the 10 header bytes, and the caller's size caps it, e.g.
        // size 100 with a header size of 200 gives end 100.
        val end = minOf(size, 10 + p.readSynchSafeInt())
        // From 2.3 on, bit 6 marks an extended header: 2.3 gives its size after the size field, 2.4 with it.
        if (version > 2 && flags and 0x40 != 0) p.skipBytes(if (version == 3) p.readInt() else p.readSynchSafeInt() - 4)
        val idLength = if (version == 2) 3 else 4
        val frames = ArrayList<Id3Frame>()
        // A v2.2 frame header is 6 bytes (3-byte id, 3-byte size); later versions use 10 (4-byte
        // id, 4-byte size, 2 flag bytes).
        while (end - p.position >= if (version == 2) 6 else 10) {
            val id = String(data, p.position, idLength, Charsets.ISO_8859_1)
            if (id[0] == '\u0000') break // padding
            p.skipBytes(idLength)
            // v2.3 sizes are plain 32-bit values and v2.4 sizes are synchsafe, so bytes 00 00 02
            // 01 mean 513 in v2.3 but 257 in v2.4.
            val frameSize = when (version) { 2 -> p.readUnsignedInt24(); 3 -> p.readInt(); else -> p.readSynchSafeInt() }
            if (version > 2) p.skipBytes(2) // frame flags
            val start = p.position
            // A zero size, or one reaching past end, stops parsing but keeps the frames already
            // read.
            if (frameSize !in 1..end - start) break
            // The cursor moves past the body before the filter runs, so a rejected frame is still
            // skipped correctly.
            p.skipBytes(frameSize)
            if (filter != null && !filter.accept(id)) continue
            frames += if (id[0] == 'T') Id3Frame(id, text(data, start, frameSize), null)
            else Id3Frame(id, null, data.copyOfRange(start, start + frameSize))
        }
        return MetadataList(frames)
    }

    // The first byte names the encoding; UTF-16 (1) reads its byte order mark.
    private fun text(data: ByteArray, start: Int, size: Int): String {
        val charset = when (data[start].toInt()) {
            1 -> Charsets.UTF_16
            2 -> Charsets.UTF_16BE
            3 -> Charsets.UTF_8
            else -> Charsets.ISO_8859_1
        }
        // The encoding byte is left out of the string and trailing NULs are trimmed, e.g. bytes 03
        // 61 62 00 give "ab".
        return String(data, start + 1, size - 1, charset).trimEnd('\u0000')
    }
}
