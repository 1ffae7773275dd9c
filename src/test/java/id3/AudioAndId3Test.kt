/*
 * Robolectric tests of ProxyAdapter over audio renderers and over ID3 tag reading. A sink error
 * must reach the listener through the dispatcher's handler, or only be logged when that handler is
 * null. updateState must post a wakeup only for a codec renderer that has a wakeup listener.
 * readId3Metadata is fed hand-built tags through ArrayInput, which tracks nothing but a peek
 * cursor, and the tests check both the decoded frames and where that cursor ends.
 */
package id3

import android.os.Handler
import android.os.Looper
import androidx.appcompat.widget.z_2
import app.webkit.adapter.ProxyAdapter
import audio.CodecAudioRenderer
import audio.SinkListener
import com.google.android.exoplayer2.ext.ffmpeg.b_2
import extractor.PeekableInput
import java.io.EOFException
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import player.FrameFilter
import player.RendererWakeup

@RunWith(RobolectricTestRunner::class)
class AudioAndId3Test {
    /**
     * peekFully throws EOFException when fewer than length bytes remain, while advancePeekPosition
     * moves the cursor with no bound check. peek is what the tests read to see how far
     * readId3Metadata went.
     */
    private class ArrayInput(val bytes: ByteArray) : PeekableInput {
        var peek = 0
        override fun peekFully(target: ByteArray, offset: Int, length: Int) {
            if (peek + length > bytes.size) throw EOFException()
            System.arraycopy(bytes, peek, target, offset, length)
            peek += length
        }
        override fun advancePeekPosition(length: Int) { peek += length }
        override fun resetPeekPosition() { peek = 0 }
    }

    private val heard = ArrayList<Exception>()
    private val main = Handler(Looper.getMainLooper())
    /**
     * Every dispatcher appends to the same heard list, so the order of its entries is the order in
     * which the posts ran.
     */
    private fun dispatcher(handler: Handler?) = z_2(handler, SinkListener { heard += it })

    /**
     * Builds a ten-byte header ("ID3", version, revision 0, flags 0) followed by the body size as
     * four 7-bit synchsafe bytes. For example, the first tag's 233-byte body gives 0, 0, 1, 105.
     */
    private fun tag(version: Int, vararg frames: ByteArray): ByteArray {
        val body = frames.reduce { a, b -> a + b }
        val n = body.size
        return "ID3".toByteArray() + byteArrayOf(version.toByte(), 0, 0, (n shr 21).toByte(),
            (n shr 14 and 127).toByte(), (n shr 7 and 127).toByte(), (n and 127).toByte()) + body
    }

    // ID3v2.3 frame: plain 32-bit size, then two flag bytes.
    private fun frame(id: String, body: ByteArray) = id.toByteArray() + ByteBuffer.allocate(6).putInt(body.size).array() + body

    @Test fun sinkErrorReachesListenerOnHandlerElseIsOnlyLogged() {
        val ffmpeg = Exception("ffmpeg")
        val codec = Exception("codec")
        ProxyAdapter(b_2(dispatcher(main))).onAudioSinkError(ffmpeg)
        ProxyAdapter(CodecAudioRenderer(dispatcher(main))).onAudioSinkError(codec)
        assertTrue(heard.isEmpty())
        // Posted messages run only when the paused main looper is idled, which is why heard was
        // still empty above.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(ffmpeg, codec), heard)

        ProxyAdapter(b_2(dispatcher(null))).onAudioSinkError(ffmpeg)
        ProxyAdapter(CodecAudioRenderer(dispatcher(null))).onAudioSinkError(codec)
        shadowOf(Looper.getMainLooper()).idle()
        // With a null handler nothing reaches heard. Each error is expected instead in the log,
        // under its renderer's tag, with the exception attached.
        assertEquals(2, heard.size)
        assertEquals(ffmpeg, ShadowLog.getLogsForTag("DecoderAudioRenderer").last().throwable)
        assertEquals(codec, ShadowLog.getLogsForTag("MediaCodecAudioRenderer").last().throwable)
    }

    @Test fun updateStateWakesOwnerOnlyForCodecRendererWithListener() {
        val renderer = CodecAudioRenderer(dispatcher(main))
        ProxyAdapter(renderer).updateState()
        ProxyAdapter(b_2(dispatcher(main))).updateState()
        // Without a wakeup listener, neither renderer posts message 2 to main.
        assertFalse(main.hasMessages(2))
        renderer.wakeupListener = RendererWakeup(RendererWakeup.Owner(main))
        ProxyAdapter(renderer).updateState()
        // Once the codec renderer's wakeup listener wraps an Owner on main, updateState posts
        // message 2 there.
        assertTrue(main.hasMessages(2))
    }

    @Test fun firstTagDecodedSecondSkippedPositionPastBoth() {
        // Encoding byte 1 is ID3's UTF-16 with BOM. The BOM and the null terminator must be
        // stripped, leaving "Song".
        val title = byteArrayOf(1) + "\uFEFFSong\u0000".toByteArray(Charsets.UTF_16LE)
        // 200 bytes: the tag size needs synchsafe bytes and the frame size a plain one.
        val first = tag(3, frame("TIT2", title), frame("PRIV", ByteArray(200) { it.toByte() }))
        val second = tag(3, frame("TALB", byteArrayOf(0) + "Other".toByteArray()))
        // The trailing 0xFF bytes do not start with "ID3", so reading stops after the second tag.
        val input = ArrayInput(first + second + ByteArray(20) { -1 })
        val list = ProxyAdapter(11, 0).readId3Metadata(input, null)!!
        assertEquals(listOf("TIT2", "PRIV"), list.map { it.id })
        assertEquals("Song", list[0].text)
        // Byte 199 of the PRIV body is 199 as a byte, which shows the whole 200-byte body came
        // through.
        assertEquals(199.toByte(), list[1].data!![199])
        // The cursor ends past both tags, at 243 + 26 = 269, even though only the first tag's
        // frames are returned.
        assertEquals(first.size + second.size, input.peek)
    }

    @Test fun noTagGivesNullAtPositionZero() {
        val input = ArrayInput(ByteArray(30) { -1 })
        assertNull(ProxyAdapter(11, 0).readId3Metadata(input, null))
        // With no "ID3" at the start, the result is null and the cursor is back at 0.
        assertEquals(0, input.peek)
    }

    @Test fun filterLeavesOutRefusedFrame() {
        // ID3v2.2 frames: 3-char id, 24-bit size.
        val text = byteArrayOf(3) + "Été".toByteArray()
        val v22 = tag(2, "TT2".toByteArray() + byteArrayOf(0, 0, text.size.toByte()) + text,
            "COM".toByteArray() + byteArrayOf(0, 0, 2, 0, 0))
        // The filter refuses COM, so that two-byte frame is skipped and only TT2 comes back.
        val list = ProxyAdapter(11, 0).readId3Metadata(ArrayInput(v22), FrameFilter { it != "COM" })!!
        assertEquals(listOf("TT2"), list.map { it.id })
        assertEquals("Été", list[0].text)
    }
}
