/*
 * Public fields for one message row; readStatus 0 means unread, 1 means read.
 */
package com.midadex.livefootball365.database;

public final class Message {
    public int readStatus;
    public long date;
    public long id;
    public String messageContent;
    public String multimediaContent;
    public String contactUrl;
    public String name;
}
