/*
 * Splits a scan record into segments and, as an instance, reads little-endian unsigned values from
 * a byte array or from a segment's value. parseSegments walks the record by calling readSegment at
 * each offset. The instance read methods share one ByteBuffer whose position advances with every
 * read, and setPosition moves that position.
 */
package app.bluetooth.parser;

import com.inuker.bluetooth.library.utils.ByteUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class SegmentReader {
    private byte bytes[];

    private ByteBuffer buffer;

    public SegmentReader(byte bytes[]) {
        this.bytes = bytes;
        this.buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    public SegmentReader(Segment segment) {
        this(segment.value);
    }

    /**
     * Each segment occupies its length byte plus length more bytes, so the next offset is curPos +
     * length + 1; for example, bytes 02 01 06 yield one segment of length 2, and the walk stops at
     * offset 3. A null from readSegment ends the walk and drops anything after it.
     */
    public static List<Segment> parseSegments(byte[] scanRecord) {
        List<Segment> segments = new ArrayList<Segment>();

        int curPos = 0;
        while (curPos < scanRecord.length) {
            Segment segment = readSegment(scanRecord, curPos);
            if (segment == null) break;

            segments.add(segment);
            curPos += segment.length + 1;
        }
        return segments;
    }

    private static Segment readSegment(byte[] data, int curPos) {
        // Fewer than two bytes left means there is no room for both a length and a type.
        if (data.length - curPos < 2) return null;

        int segmentLength = data[curPos];
        // A zero length ends parsing, and a length byte of 0x80 or above also lands here as a
        // negative int, because data[curPos] is not masked.
        if (segmentLength <= 0) return null;

        int segmentType = data[++curPos] & 0xff;

        curPos++;
        // A segment needs at least one byte after the type to form its value.
        if (curPos >= data.length) return null;

        Segment segment = new Segment();

        // the length byte counts the type byte as well
        int endPos = curPos + segmentLength - 2;
        // Clamps to the last byte, so a length claiming more than remains yields a shorter value
        // rather than reading past the array.
        if (endPos >= data.length) {
            endPos = data.length - 1;
        }

        segment.type = segmentType;
        segment.length = segmentLength;
        segment.value = ByteUtils.getBytes(data, curPos, endPos);

        return segment;
    }

    /**
     * Bits count from 0 at the least significant end; for example, isBitSet(4, 2) is true.
     */
    public boolean isBitSet(int value, int bit) {
        return (value & (1 << bit)) != 0;
    }

    public int readUnsignedByte() {
        return buffer.get() & 0xff;
    }

    public int readUnsignedShort() {
        // Reads two bytes little-endian, so bytes 34 12 give 0x1234.
        return buffer.getShort() & 0xffff;
    }

    public void setPosition(int position) {
        ((Buffer) buffer).position(position);
    }
}
