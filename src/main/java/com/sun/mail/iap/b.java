package com.sun.mail.iap;

import com.sun.mail.util.ASCIIUtility;

/**
 * Parses the bytes of a response.
 */

public class b {

    /**
     * The current parsing position.
     */
    protected int a;

    /**
     * The end position (one greater than last valid byte).
     */
    protected int b;

    /**
     * The buffer to be parsed.
     */
    protected byte[] c;

    /**
     * Reads a quoted string, a literal or NIL at the current position.
     */
    private Object e() {
        a();
        byte first = c[a];
        if (first == '"') { // quoted string
            a++;
            int start = a;
            // escaped chars are removed by copying the following bytes back to 'dst'
            for (int dst = a; a < b; a++, dst++) {
                byte ch = c[a];
                // skip past closing '"'
                if (ch == '"') {
                    a++;
                    return ASCIIUtility.toString(c, start, dst);
                } else if (ch == '\\') { // knock out the '\'
                    a++;
                }
                if (a != dst) {
                    c[dst] = c[a];
                }
            }
        } else if (first == '{') { // is a literal
            int start = ++a;
            while (a < b && c[a] != '}') {
                a++;
            }
            if (a >= b) {
                return null;
            }
            int count = 0;
            try {
                count = ASCIIUtility.parseInt(c, start, a);
            } catch (NumberFormatException nex) {
                return null;
            }
            a += 3; // for "}\r\n"
            start = a;
            if (count < 0 || count > b - start) {
                return null;
            }
            a = start + count;
            return ASCIIUtility.toString(c, start, start + count);
        } else if (first == 'N' || first == 'n') { // NIL
            a += 3;
            return null;
        }
        return null;
    }

    /**
     * Skip to next non-space char.
     */
    public final void a() {
        while (a < b && c[a] == ' ') {
            a++;
        }
    }

    /**
     * Returns the current byte without advancing, or 0 at the end.
     */
    public final byte b() {
        if (a < b) {
            return c[a];
        } else {
            return 0;
        }
    }

    /**
     * Read the next byte, returning NUL at end of line.
     */
    public final byte c() {
        if (a < b) {
            return c[a++];
        } else {
            return 0;
        }
    }

    /**
     * Reads a string value at the current position.
     */
    public final String d() {
        return (String) e();
    }

    /**
     * Returns the response as a String.
     */
    @Override
    public String toString() {
        return com.sun.mail.util.ASCIIUtility.toString(c, 0, b);
    }

}
