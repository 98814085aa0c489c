/*
 * Splits a raw scan record into length-type-value segments, keeping the trimmed bytes and the
 * parsed list so both can be printed together.
 */
package app.bluetooth.parser;

import com.inuker.bluetooth.library.utils.ByteUtils;

import java.util.LinkedList;
import java.util.List;

public class PacketParser {

    public byte[] rawBytes;

    public List<Segment> segments = new LinkedList<Segment>();

    public PacketParser(byte[] scanRecord) {
        // On empty input, rawBytes stays null and segments stays empty.
        if (ByteUtils.isEmpty(scanRecord)) return;

        rawBytes = ByteUtils.trimLast(scanRecord);

        segments.addAll(SegmentReader.parseSegments(rawBytes));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("preParse: %s\npostParse:\n", ByteUtils.byteToString(rawBytes)));
        for (int i = 0; i < segments.size(); i++) {
            sb.append(segments.get(i).toString());
            // A newline goes only between segments, so the output has no trailing line break.
            if (i != segments.size() - 1) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }
}
