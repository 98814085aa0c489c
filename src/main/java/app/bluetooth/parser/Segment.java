/*
 * Holds one length-type-value entry of a scan record and formats it as text for logging.
 */
package app.bluetooth.parser;

import com.inuker.bluetooth.library.utils.ByteUtils;

public class Segment {
    /**
     * The raw length byte as read from the record, which includes the type byte and so is not the
     * size of value.
     */
    public int length;
    public int type;
    public byte[] value;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(String.format("@Len = %02X, @Type = 0x%02X", length, type));
        String format = "%02X ";
        switch (type) {
            // local name types are printed as characters
            case 0x08:
            case 0x09:
                format = "%c";
                break;
        }
        builder.append(" -> ");
        StringBuilder sub = new StringBuilder();
        try {
            for (byte b : value) {
                // Masking with 0xff turns the signed byte into an int from 0 to 255, so both
                // formats see an unsigned value; for example, byte -1 prints as FF.
                sub.append(String.format(format, b & 0xff));
            }
            builder.append(sub.toString());
        } catch (Exception e) {
            builder.append(ByteUtils.byteToString(value));
        }
        return builder.toString();
    }
}
