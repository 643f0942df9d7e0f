/*
 * Decodes numBits-bit symbols through a RangeDecoder, with probs as a binary tree of adaptive
 * probabilities whose node index m starts at 1; decode reads the most significant bit first, and
 * the reverse methods read the least significant bit first.
 */
package obfuscated;

import java.io.IOException;

public class BitTreeDecoder {
    short[] probs;
    int numBits;

    public BitTreeDecoder(int numBitLevels) {
        numBits = numBitLevels;
        probs = new short[1 << numBitLevels];
    }

    public void reset() {
        RangeDecoder.initProbs(probs);
    }

    public int decode(RangeDecoder rangeDecoder)
            throws IOException {
        int m = 1;
        for (int i = numBits; i != 0; i--)
            m = (m << 1) + rangeDecoder.decodeBit(probs, m);
        // m ends as a leading 1 followed by the bits read, so for 3 bits read as 1, 0, 1, m is 13,
        // and 13 - 8 returns 5.
        return m - (1 << numBits);
    }

    public int reverseDecode(RangeDecoder rangeDecoder)
            throws IOException {
        int m = 1;
        int symbol = 0;
        for (int i = 0; i < numBits; i++) {
            int bit = rangeDecoder.decodeBit(probs, m);
            m = (m << 1) + bit;
            symbol |= (bit << i);
        }
        return symbol;
    }

    public static int reverseDecodeWithModels(short[] Models, int startIndex,
                                               RangeDecoder rangeDecoder, int NumBitLevels) throws IOException {
        int m = 1;
        int symbol = 0;
        for (int i = 0; i < NumBitLevels; i++) {
            int bit = rangeDecoder.decodeBit(Models, startIndex + m);
            m = (m << 1) + bit;
            symbol |= (bit << i);
        }
        return symbol;
    }
}
