/*
 * Binary range decoder that turns a byte stream into bits, either with fixed even odds through
 * decodeDirectBits or with adaptive probabilities through decodeBit, stored in caller-owned short
 * arrays. setInputStream and initCode must run before any decoding, and initProbs prepares each
 * probability array. range and code are 32-bit values compared as unsigned. Whenever the top byte
 * of range becomes zero, one more input byte is shifted into code and range is scaled up by 256.
 */
package obfuscated;

import java.io.IOException;
import java.io.InputStream;

public class RangeDecoder {
    int range;
    int code;
    InputStream inputStream;

    public final void setInputStream(InputStream stream) {
        this.inputStream = stream;
    }

    public final void releaseInputStream() {
        this.inputStream = null;
    }

    /**
     * After five shifts of 8 bits the first byte has moved out of the 32-bit int, so code holds
     * the next four bytes. range -1 has all bits set, the full unsigned span.
     */
    public final void initCode() throws IOException {
        this.code = 0;
        this.range = -1;
        int index = 0;
        while(true) {
            if(index >= 5) {
                break;
            }

           this.code = this.code << 8 | this.inputStream.read();

            ++index;
        }
    }

    /**
     * Bits come out most significant first: for 3 bits decoded as 1, 0, 1, the result goes 1, then
     * 2, then 5.
     */
    public final int decodeDirectBits(int numTotalBits) throws IOException {
        int result = 0;
        int index;
        for(index = numTotalBits; index != 0; --index) {
            this.range >>>= 1;
            // sign is 1 when code is below the halved range and 0 otherwise; sign - 1 is then all
            // ones or zero, so range is subtracted only for a 1 bit, with no branch.
            int sign = (this.code - this.range) >>> 31;
            this.code -= this.range & (sign - 1);
            result = result << 1 | 1 - sign;
            // -16777216 masks the top byte of range.
            if((this.range & -16777216) == 0) {
                this.code = this.code << 8 | this.inputStream.read();
                this.range <<= 8;
            }
        }

        return result;
    }

    /**
     * probs[index] is the chance of a 0 bit out of 2048; bound splits range in that ratio, and the
     * array entry is updated in place for the next call.
     */
    public int decodeBit(short[] probs, int index) throws IOException {
        int prob = probs[index];
        int newBound = (this.range >>> 11) * prob;
        int bit;
        // unsigned comparison of code and newBound
        if((this.code ^ -2147483648) < (newBound ^ -2147483648)) {
            this.range = newBound;
            // Subtraction binds tighter than >>>, so this adds (2048 - prob) / 32: 1024 becomes
            // 1056 after a 0.
            probs[index] = ((short)(prob + (2048 - prob >>> 5)));
            bit = 0;
        }
        else {
            this.range -= newBound;
            this.code -= newBound;
            // Lowers the probability by 1/32 of itself: 1024 becomes 992 after a 1.
            probs[index] = ((short)(prob - (prob >>> 5)));
            bit = 1;
        }

        if((this.range & -16777216) == 0) {
            this.code = this.code << 8 | this.inputStream.read();
            this.range <<= 8;
            return bit;
        }

        return bit;
    }

    public static void initProbs(short[] probs) {
        int index;
        for(index = 0; index < probs.length; ++index) {
            // 1024 is half of 2048, even odds before any bit is seen.
            probs[index] = 1024;
        }
    }
}
