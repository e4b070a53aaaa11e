package support;

import extractor.PositionHolder;
import extractor.StreamInfo;

public final class PacketSyncUtil {
    /**
     * Indexed by the 4-bit sample-rate code. Code 0 means the stream's rate, and codes 12 to 15
     * are handled in code.
     */
    private static final int[] SAMPLE_RATES = {0, 88200, 176400, 192000, 8000, 16000, 22050, 24000, 32000, 44100, 48000, 96000};
    /**
     * Indexed by the 3-bit sample-size code. Code 0 defers to stream info, and the -1 for reserved
     * code 3 never equals a real bit depth.
     */
    private static final int[] SAMPLE_SIZES = {0, 8, 12, -1, 16, 20, 24, 32};

    /**
     * Checks a FLAC frame header held in the buffer's first limit bytes against the stream info:
     * sync word, reserved bits, channels, sample size, coded number, block size, sample rate and the
     * header CRC-8. On success the frame's first sample number goes into sampleNumber.
     */
    public static boolean checkFrameHeader(ByteArrayBuffer header, StreamInfo streamInfo, int syncWord, PositionHolder sampleNumber) {
        byte[] data = header.data;
        int limit = header.limit;
        // Six bytes is the shortest possible header: two sync bytes, two code bytes, one
        // coded-number byte and the CRC. Bit 0 of byte 3 must be zero.
        if (limit < 6 || ((data[0] & 0xFF) << 8 | (data[1] & 0xFF)) != syncWord || (data[3] & 1) != 0) {
            return false;
        }
        int blockSizeCode = (data[2] & 0xFF) >> 4;
        int sampleRateCode = data[2] & 0x0F;
        int channelCode = (data[3] & 0xFF) >> 4;
        int sampleSizeCode = (data[3] >> 1) & 7;
        // Codes 8 to 10 are stereo decorrelation modes; 11 and up are reserved.
        int channels = channelCode <= 7 ? channelCode + 1 : channelCode <= 10 ? 2 : -1;
        if (channels != streamInfo.channels
                || (sampleSizeCode != 0 && SAMPLE_SIZES[sampleSizeCode] != streamInfo.bitsPerSample)) {
            return false;
        }
        // UTF-8 style coded number: the frame number for a fixed block size, else the sample number.
        int first = data[4] & 0xFF;
        int extraBytes = 0;
        // Counts the leading one bits of the first byte. 0 means a one-byte value, and n from 2 to
        // 7 means n-1 continuation bytes follow.
        while (extraBytes < 8 && (first & (0x80 >> extraBytes)) != 0) {
            extraBytes++;
        }
        if (extraBytes == 1 || extraBytes > 7) {
            return false;
        }
        // For example, 0xC3 has two leading ones, so 0xC3 & 0x1F = 3. One continuation byte 0x85
        // then gives 3<<6 | 5 = 197.
        long number = first & (0xFF >> (extraBytes + 1));
        int offset = 5;
        for (int i = 1; i < extraBytes; i++, offset++) {
            // Each continuation byte must have the form 10xxxxxx. Running past limit fails instead
            // of reading unbuffered bytes.
            if (offset >= limit || (data[offset] & 0xC0) != 0x80) {
                return false;
            }
            number = number << 6 | (data[offset] & 0x3F);
        }
        int blockSize;
        // Block size code 0 is reserved.
        if (blockSizeCode == 0) {
            return false;
        } else if (blockSizeCode == 1) {
            blockSize = 192;
        } else if (blockSizeCode <= 5) {
            // Codes 2 to 5 give 576, 1152, 2304 and 4608.
            blockSize = 576 << (blockSizeCode - 2);
        } else if (blockSizeCode <= 7) {
            // For codes 6 and 7, the size minus one follows the coded number as an 8-bit or 16-bit
            // value.
            int size = blockSizeCode - 5;
            if (offset + size > limit) {
                return false;
            }
            blockSize = readUnsigned(data, offset, size) + 1;
            offset += size;
        } else {
            // Codes 8 to 15 give 256 << (code - 8), which is 256 up to 32768.
            blockSize = 256 << (blockSizeCode - 8);
        }
        // A block larger than the stream allows means a false sync, not a real frame.
        if (blockSize > streamInfo.maxBlockSize) {
            return false;
        }
        int sampleRate;
        if (sampleRateCode == 0) {
            // Code 0 takes the stream's own rate, which then always passes the check below.
            sampleRate = streamInfo.sampleRate;
        } else if (sampleRateCode <= 11) {
            sampleRate = SAMPLE_RATES[sampleRateCode];
        } else if (sampleRateCode <= 14) {
            // Code 12 is kHz in one byte, 13 is Hz in two bytes and 14 is tens of Hz in two bytes.
            // For example, code 14 with 4410 gives 44100.
            int size = sampleRateCode == 12 ? 1 : 2;
            if (offset + size > limit) {
                return false;
            }
            int value = readUnsigned(data, offset, size);
            offset += size;
            sampleRate = sampleRateCode == 12 ? value * 1000 : sampleRateCode == 13 ? value : value * 10;
        } else {
            return false;
        }
        // The CRC byte sits at offset and covers every byte before it. If offset >= limit, the CRC
        // byte was not buffered.
        if (sampleRate != streamInfo.sampleRate || offset >= limit || crc8(data, offset) != (data[offset] & 0xFF)) {
            return false;
        }
        // Bit 0 of the sync word set means variable block sizes, where the number is already in samples.
        sampleNumber.position = (syncWord & 1) == 1 ? number : number * streamInfo.maxBlockSize;
        return true;
    }

    /**
     * Reads a big-endian value of size bytes. Callers pass 1 or 2 and check the bounds first.
     */
    private static int readUnsigned(byte[] data, int offset, int size) {
        int value = 0;
        for (int i = 0; i < size; i++) {
            value = value << 8 | (data[offset + i] & 0xFF);
        }
        return value;
    }

    // CRC-8 with polynomial x^8 + x^2 + x + 1 over the first length bytes.
    private static int crc8(byte[] data, int length) {
        int crc = 0;
        for (int i = 0; i < length; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? (crc << 1 ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
            }
        }
        return crc;
    }
}
