package com.sun.mail.iap;

import com.sun.mail.util.ASCIIUtility;

/**
 * Parses the bytes of a response.
 */

public class ResponseParser {

    /**
     * The current parsing position.
     */
    protected int position;

    /**
     * The end position (one greater than last valid byte).
     */
    protected int end;

    /**
     * The buffer to be parsed.
     */
    protected byte[] buffer;

    /**
     * Reads a quoted string, a literal or NIL at the current position.
     */
    private Object parseString() {
        skipSpaces();
        byte first = buffer[position];
        if (first == '"') { // quoted string
            position++;
            int start = position;
            // escaped chars are removed by copying the following bytes back to 'dst'
            for (int dst = position; position < end; position++, dst++) {
                byte ch = buffer[position];
                // skip past closing '"'
                if (ch == '"') {
                    position++;
                    return ASCIIUtility.toString(buffer, start, dst);
                } else if (ch == '\\') { // knock out the '\'
                    position++;
                }
                if (position != dst) {
                    buffer[dst] = buffer[position];
                }
            }
        } else if (first == '{') { // is a literal
            int start = ++position;
            while (position < end && buffer[position] != '}') {
                position++;
            }
            if (position >= end) {
                return null;
            }
            int count = 0;
            try {
                count = ASCIIUtility.parseInt(buffer, start, position);
            } catch (NumberFormatException nex) {
                return null;
            }
            position += 3; // for "}\r\n"
            start = position;
            if (count < 0 || count > end - start) {
                return null;
            }
            position = start + count;
            return ASCIIUtility.toString(buffer, start, start + count);
        } else if (first == 'N' || first == 'n') { // NIL
            position += 3;
            return null;
        }
        return null;
    }

    /**
     * Skip to next non-space char.
     */
    public final void skipSpaces() {
        while (position < end && buffer[position] == ' ') {
            position++;
        }
    }

    /**
     * Returns the current byte without advancing, or 0 at the end.
     */
    public final byte peekByte() {
        if (position < end) {
            return buffer[position];
        } else {
            return 0;
        }
    }

    /**
     * Read the next byte, returning NUL at end of line.
     */
    public final byte readByte() {
        if (position < end) {
            return buffer[position++];
        } else {
            return 0;
        }
    }

    /**
     * Reads a string value at the current position.
     */
    public final String readString() {
        return (String) parseString();
    }

    /**
     * Returns the response as a String.
     */
    @Override
    public String toString() {
        return ASCIIUtility.toString(buffer, 0, end);
    }

}
