/*
 * Keeps recently written bytes in a circular buffer of windowSize bytes and writes them to an
 * attached OutputStream when the buffer fills, or on flush and close. copyPrevious and getByte
 * read earlier bytes by distance back from pos, as a sliding-window decoder does. flushed marks
 * how much of the buffer has been written out. Call init, then attach, before writing.
 */
package obfuscated;

import java.io.IOException;
import java.io.OutputStream;

public class OutputWindow {
    byte[] buffer;
    int pos;
    int flushed;
    OutputStream out;
    int windowSize = 0;
    
    public void init(int size) {
        if (buffer == null || windowSize != size) {
            buffer = new byte[size];
        }
        windowSize = size;
        pos = 0;
        flushed = 0;
    }
    
    public void attach(OutputStream stream) throws IOException {
        close();
        this.out = stream;
    }
    
    public void close() throws IOException {
        flush(); 
        out = null;
    }
    
    public void resetUnlessSolid(boolean solid) {
        if (!solid) {
            flushed = 0;
            pos = 0;
        }
    }

    public void flush() throws IOException {
        int k = pos - flushed;
        if (k == 0)
            return;

        out.write(buffer, flushed, k);

        if (pos >= windowSize) {
            pos = 0;
        }

        flushed = pos;
    }

    /**
     * A prev of 0 means the byte just written; e.g. windowSize 8, pos 1, prev 2 gives i = -2 + 8 =
     * 6. Overlapping copies repeat bytes as they are written.
     */
    public void copyPrevious(int prev, int len) throws IOException {
        int i = pos - prev - 1;

        if (i < 0) {
            i += windowSize;
        }

        while (len != 0) {
            if (i >= windowSize)
                i = 0;

            buffer[pos++] = buffer[i++];

            if (pos >= windowSize) {
                flush();
            }

            len--;
        }
    }

    public void writeByte(byte b) throws IOException {
        buffer[pos++] = b;

        if (pos >= windowSize) {
            flush();
        }
    }

    public byte getByte(int prev) {
        int i = pos - prev - 1;

        if (i < 0) {
            i += windowSize;
        }

        return buffer[i];
    }
}
