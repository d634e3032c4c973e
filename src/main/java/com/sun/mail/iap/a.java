package com.sun.mail.iap;

import java.io.IOException;
import java.net.Socket;

public final class a {

    /**
     * The CRLF sequence.
     */
    private static final byte[] b = { (byte) '\r', (byte) '\n' };
    private Socket a;

    /**
     * Close the connection.
     */
    private synchronized void a() {
        if (a != null) {
			try {
				a.close();
			} catch (IOException ioex) { }  // ignore
            a = null;
        }
    }

    /**
     * Ensure we always close the socket
     */
    @Override
    protected final void finalize() throws Throwable {
        super.finalize();
        a();
    }
}
