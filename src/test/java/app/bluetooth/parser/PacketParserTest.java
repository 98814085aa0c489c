/*
 * Checks PacketParser through its fields. rawBytes is the record without its trailing zero
 * padding. segments is the record split into length, type and value. toString prints both. The
 * second test covers an empty record, a segment running past the end, and a length byte with the
 * high bit set.
 */
package app.bluetooth.parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** J63: a BLE advertisement's scan record split into its segments and printed. */
public class PacketParserTest {

    /**
     * Lets bytes above 0x7F and chars be written as ints; the cast keeps the low eight bits.
     */
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) out[i] = (byte) values[i];
        return out;
    }

    @Test
    public void aScanRecordIsSplitIntoSegmentsAndPrinted() {
        // flags, complete local name "HL-1", manufacturer data, then the zero padding of the record
        PacketParser parser = new PacketParser(bytes(0x02, 0x01, 0x06, 0x05, 0x09, 'H', 'L', '-', '1',
                0x03, 0xFF, 0x12, 0xF0, 0x00, 0x00));

        // The two trailing zeros are gone: rawBytes ends at the last segment's last byte.
        assertArrayEquals(bytes(0x02, 0x01, 0x06, 0x05, 0x09, 'H', 'L', '-', '1', 0x03, 0xFF, 0x12, 0xF0), parser.rawBytes);
        assertEquals(3, parser.segments.size());
        assertEquals(0x09, parser.segments.get(1).type);
        assertArrayEquals(bytes('H', 'L', '-', '1'), parser.segments.get(1).value);
        // A length byte counts the type byte too, so 0x05 covers 0x09 and the four name bytes. The
        // 0x09 segment prints as text, the others as spaced hex.
        assertEquals("preParse: 0201060509484C2D3103FF12F0\npostParse:\n"
                + "@Len = 02, @Type = 0x01 -> 06 \n"
                + "@Len = 05, @Type = 0x09 -> HL-1\n"
                + "@Len = 03, @Type = 0xFF -> 12 F0 ", parser.toString());
    }

    @Test
    public void emptyOrMalformedRecordsStopTheParsing() {
        PacketParser empty = new PacketParser(new byte[0]);
        // An empty record leaves rawBytes null rather than an empty array.
        assertNull(empty.rawBytes);
        assertTrue(empty.segments.isEmpty());

        // a segment declared longer than the record keeps the bytes that are there
        PacketParser cut = new PacketParser(bytes(0x02, 0x01, 0x06, 0x07, 0xFF, 0x12, 0x34));
        assertEquals(2, cut.segments.size());
        // The declared length 7 is kept even though the value holds only the two bytes present.
        assertEquals(7, cut.segments.get(1).length);
        assertArrayEquals(bytes(0x12, 0x34), cut.segments.get(1).value);

        // a length byte of 0x80 or more ends the record
        PacketParser stopped = new PacketParser(bytes(0x02, 0x01, 0x06, 0x90, 0xFF, 0x12));
        assertEquals(1, stopped.segments.size());
    }
}
