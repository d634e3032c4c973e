package com.midadex.livefootball365.mailsender;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

/*serves a byte array as mail content*/
public final class ByteArrayDataSource implements DataSource {

    final MailSender mailSender;
    private byte[] data;
    //type of data (text, xml, ...)
    private String contentType;

    //if data passed as byte array, directly init
    public ByteArrayDataSource(MailSender mailSender, byte[] data, String contentType) {
        this.mailSender = mailSender;
        // Keeps the array itself, not a copy, so later changes to it change the mail content.
        this.data = data;
        this.contentType = contentType;
    }

    //return stored content type, or a generic binary type when none is set
    @Override
    public final String getContentType() {
        return contentType == null ? "application/octet-stream" : contentType;
    }

    //create input stream from byte data
    @Override
    public final InputStream getInputStream() {
        // Each call returns a fresh stream from the start, so the content can be read more than
        // once.
        return new ByteArrayInputStream(data);
    }

    @Override
    public final String getName() {
        // The same fixed name is returned whatever the content.
        return "ByteArrayDataSource";
    }

    //writing is not supported
    @Override
    public final OutputStream getOutputStream() throws IOException {
        throw new IOException("Not Supported");
    }
}
