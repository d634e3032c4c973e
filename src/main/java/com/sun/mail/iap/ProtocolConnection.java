package com.sun.mail.iap;

import java.io.IOException;
import java.net.Socket;

public final class ProtocolConnection {

    /**
     * The CRLF sequence.
     */
    private static final byte[] CRLF = { (byte) '\r', (byte) '\n' };
    private Socket socket;

    /**
     * Close the connection.
     */
    private synchronized void disconnect() {
        if (socket != null) {
			try {
				socket.close();
			} catch (IOException ioex) { }  // ignore
            socket = null;
        }
    }

    /**
     * Ensure we always close the socket
     */
    @Override
    protected final void finalize() throws Throwable {
        super.finalize();
        disconnect();
    }
}
