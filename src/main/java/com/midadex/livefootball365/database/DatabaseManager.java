/*
 * Gives the app one shared entry point to the SQLite store that DatabaseHelper creates, with a
 * readable and a writable handle opened once in the constructor. Message methods insert, query,
 * mark and delete rows in message_table, and each message write then calls notifyChange on
 * messageUri so observers of that URI can requery. The four ad-id tables are filled from AdIdEntry
 * or FanAdIdEntry lists, read back into new lists and cleared, with no notification. Every method
 * catches its own exceptions, prints the stack trace and falls back to null, zero, an empty list
 * or no change. Call getInstance first; after closeAll the next getInstance builds a fresh
 * manager.
 */
package com.midadex.livefootball365.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;

public final class DatabaseManager {
    /**
     * Key passed to notifyChange after each message_table write; observers registered on the same
     * Uri are told to reload.
     */
    public static final Uri messageUri = Uri.parse("sqlite://com.midadex.livefootball365/message_table");
    /**
     * Lazily created singleton; closeAll sets it back to null.
     */
    private static DatabaseManager instance;
    private Context context;
    private DatabaseHelper helper;
    private SQLiteDatabase readableDb;
    private SQLiteDatabase writableDb;

    /**
     * Opening both handles here makes SQLiteOpenHelper run onCreate on the first getInstance, so
     * every table exists before any other method runs.
     */
    private DatabaseManager(Context context) {
        // Only the application context is kept, which is used for the ContentResolver
        // notifications.
        this.context = context.getApplicationContext();
        this.helper = new DatabaseHelper(context, "livefootball365.db");
        this.readableDb = this.helper.getReadableDatabase();
        this.writableDb = this.helper.getWritableDatabase();
    }

    /**
     * The first context given creates the manager; later calls ignore their argument and return
     * the same object until closeAll.
     */
    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    /**
     * A duplicate is a row with the same name and message content, whatever its date. On a query
     * error this returns false, so saveMessage goes on to insert.
     */
    private boolean messageExists(Message message) {
        Cursor cursor = null;
        try {
            // Only _id is selected because only the match count is needed.
            cursor = this.readableDb.query("message_table", new String[]{"_id"}, "name = ? and messagecontent = ?", new String[]{message.name, message.messageContent}, null, null, null);
            return cursor.getCount() > 0;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns an open cursor that the caller must close, with one conversation's messages newest
     * first by date. Returns null if the query throws.
     */
    public final Cursor getMessagesByName(String name) {
        Cursor cursor;
        try {
            cursor = this.readableDb.query("message_table", new String[]{"name", "_id", "readstatus", "contacturl", "messagecontent", "multimediacontent", "date"}, "name = ?", new String[]{name}, null, null, "date DESC");
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        // Forces the cursor window to be filled before returning.
        if (cursor != null) {
            cursor.getCount();
        }
        return cursor;
    }

    /**
     * Clears the singleton first, so a later getInstance reopens the database instead of returning
     * this closed manager.
     */
    public final void closeAll() {
        instance = null;
        if (this.readableDb != null && this.readableDb.isOpen()) {
            this.readableDb.close();
        }
        if (this.writableDb != null && this.writableDb.isOpen()) {
            this.writableDb.close();
        }
        if (this.helper != null) {
            this.helper.close();
        }
    }

    /**
     * The id is bound as a string argument; an id with no row deletes nothing, but observers are
     * still notified.
     */
    public final void deleteMessageById(long messageId) {
        try {
            this.writableDb.delete("message_table", "_id = ?", new String[]{String.valueOf(messageId)});
            this.context.getContentResolver().notifyChange(messageUri, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Skips the insert entirely when messageExists finds the same name and content. For example,
     * saving the same name and text twice with different dates leaves one row. The message id is
     * not written; SQLite assigns _id by autoincrement.
     */
    public final void saveMessage(Message message) {
        if (!this.messageExists(message)) {
            try {
                ContentValues values = new ContentValues();
                values.put("name", message.name);
                values.put("date", message.date);
                values.put("messagecontent", message.messageContent);
                values.put("multimediacontent", message.multimediaContent);
                values.put("contacturl", message.contactUrl);
                values.put("readstatus", message.readStatus);
                this.writableDb.insert("message_table", null, values);
                this.context.getContentResolver().notifyChange(messageUri, null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Each element is cast to AdIdEntry, and its type is matched ignoring case: "adMobBanner" goes
     * to the banner table, "adMobInterestial" to the interstitial table, and any other type is
     * skipped. An element that is not an AdIdEntry, or one with a null type, throws into the catch
     * and ends the loop. Rows inserted before it stay, because there is no transaction.
     */
    public final void saveAdMobIds(ArrayList adIds) {
        try {
            for (int i = 0; i < adIds.size(); ++i) {
                ContentValues cv = new ContentValues();
                if (((AdIdEntry) adIds.get(i)).type.equalsIgnoreCase("adMobBanner")) {
                    cv.put("banner_ad_unit_id", ((AdIdEntry) adIds.get(i)).unitId);
                    cv.put("banner_ad_app_id", ((AdIdEntry) adIds.get(i)).appId);
                    // CONFLICT_IGNORE keeps the existing row when the unit id is already stored.
                    // Saving the same unit id with a new app id therefore leaves the old app id.
                    this.writableDb.insertWithOnConflict("admob_banner_ad_id_table", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
                } else if (((AdIdEntry) adIds.get(i)).type.equalsIgnoreCase("adMobInterestial")) {
                    cv.put("interstial_ad_unit_id", ((AdIdEntry) adIds.get(i)).unitId);
                    cv.put("interestial_ad_app_id", ((AdIdEntry) adIds.get(i)).appId);
                    this.writableDb.insertWithOnConflict("admob_interstial_ad_id_table", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The count aggregate always yields one row, so a name with no unread messages gives 0. For
     * example, three messages under a name, two with readstatus 0, give 2. Also returns 0 if the
     * query throws.
     */
    public final int getUnreadCount(String conversationName) {
        int unreadCount = 0;

        Cursor cursor = null;
        try {
            cursor = this.readableDb.rawQuery("select count(readstatus) as cnt from message_table where name=? and readstatus =0", new String[]{conversationName});
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                unreadCount = cursor.getInt(cursor.getColumnIndex("cnt"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return unreadCount;
    }

    public final void clearAdMobBannerIds() {
        try {
            this.writableDb.execSQL("delete from admob_banner_ad_id_table");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Works like saveAdMobIds but with FanAdIdEntry: "fanBanner" and "fanInterestial", matched
     * ignoring case, choose the table, and only placementId is stored.
     */
    public final void saveFanAdIds(ArrayList adIds) {
        try {
            for (int i = 0; i < adIds.size(); ++i) {
                ContentValues cv = new ContentValues();
                if (((FanAdIdEntry) adIds.get(i)).type.equalsIgnoreCase("fanBanner")) {
                    cv.put("fan_banner_placement_id", ((FanAdIdEntry) adIds.get(i)).placementId);
                    this.writableDb.insertWithOnConflict("fan_banner_ad_id_table", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
                } else if (((FanAdIdEntry) adIds.get(i)).type.equalsIgnoreCase("fanInterestial")) {
                    cv.put("fan_interestial_placement_id", ((FanAdIdEntry) adIds.get(i)).placementId);
                    this.writableDb.insertWithOnConflict("fan_interstial_ad_id_table", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void clearAdMobInterstitialIds() {
        try {
            this.writableDb.execSQL("delete from admob_interstial_ad_id_table");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Removes the whole conversation for that name, read or not.
     */
    public final void deleteMessagesByName(String name) {
        try {
            this.writableDb.delete("message_table", "name = ?", new String[]{name});
            this.context.getContentResolver().notifyChange(messageUri, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void clearFanBannerIds() {
        try {
            this.writableDb.execSQL("delete from fan_banner_ad_id_table");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Sets readstatus to 1 on every message under the name, which makes getUnreadCount return 0
     * for it afterwards.
     */
    public final void markAsRead(String name) {
        try {
            ContentValues values = new ContentValues();
            values.put("readstatus", 1);
            this.writableDb.update("message_table", values, "name = ?", new String[]{name});
            this.context.getContentResolver().notifyChange(messageUri, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void clearFanInterstitialIds() {
        try {
            this.writableDb.execSQL("delete from fan_interstial_ad_id_table");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Returns an open cursor, which the caller must close, with one row per distinct name; each
     * row has all message_table columns. Returns null if the query throws.
     */
    public final Cursor getConversationList() {
        Cursor cursor;
        try {
            cursor = this.readableDb.rawQuery("SELECT * FROM message_table GROUP BY name ORDER BY date DESC", null);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        // Forces the cursor window to be filled before returning.
        if (cursor != null) {
            cursor.getCount();
        }
        return cursor;
    }

    public final void clearMessages() {
        try {
            this.writableDb.execSQL("delete from message_table");
            this.context.getContentResolver().notifyChange(messageUri, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Counts unread rows across all names by the size of the result set, not with an aggregate. It
     * returns 0 when there are none or the query fails.
     */
    public final int getTotalUnreadCount() {
        int totalUnreadCount = 0;

        Cursor cursor = null;
        try {
            cursor = this.readableDb.rawQuery("select readstatus from message_table where readstatus = 0", null);
            if (cursor != null && cursor.getCount() > 0) {
                totalUnreadCount = cursor.getCount();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return totalUnreadCount;
    }

    /**
     * Reads every stored placement id into a new list of FanAdIdEntry. The type field is left
     * null. An empty table or a query error gives an empty list.
     */
    public final ArrayList getFanBannerIds() {
        ArrayList fanBannerIds = new ArrayList();

        try {
            Cursor cursor = this.readableDb.rawQuery("SELECT * FROM fan_banner_ad_id_table", null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                // The loop runs getCount times from the first row and advances once per pass, so
                // each row is visited exactly once.
                for (int i = 0; i < cursor.getCount(); ++i) {
                    FanAdIdEntry entry = new FanAdIdEntry();
                    entry.placementId = cursor.getString(cursor.getColumnIndex("fan_banner_placement_id"));
                    fanBannerIds.add(entry);
                    cursor.moveToNext();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return fanBannerIds;
    }

    public final ArrayList getFanInterstitialIds() {
        ArrayList fanInterstitialIds = new ArrayList();

        try {
            Cursor cursor = this.readableDb.rawQuery("SELECT * FROM fan_interstial_ad_id_table", null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                for (int i = 0; i < cursor.getCount(); ++i) {
                    FanAdIdEntry entry = new FanAdIdEntry();
                    entry.placementId = cursor.getString(cursor.getColumnIndex("fan_interestial_placement_id"));
                    fanInterstitialIds.add(entry);
                    cursor.moveToNext();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return fanInterstitialIds;
    }

    /**
     * Builds one AdIdEntry per row with appId and unitId filled and type left null; the result is
     * an empty list on an empty table or an error.
     */
    public final ArrayList getAdMobBannerIds() {
        ArrayList admobBannerIds = new ArrayList();

        try {
            Cursor cursor = this.readableDb.rawQuery("SELECT * FROM admob_banner_ad_id_table", null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                for (int i = 0; i < cursor.getCount(); ++i) {
                    AdIdEntry entry = new AdIdEntry();
                    entry.appId = cursor.getString(cursor.getColumnIndex("banner_ad_app_id"));
                    entry.unitId = cursor.getString(cursor.getColumnIndex("banner_ad_unit_id"));
                    admobBannerIds.add(entry);
                    cursor.moveToNext();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return admobBannerIds;
    }

    /**
     * Same pattern as getAdMobBannerIds, over the interstitial table's differently named columns.
     */
    public final ArrayList getAdMobInterstitialIds() {
        ArrayList admobInterstitialIds = new ArrayList();

        try {
            Cursor cursor = this.readableDb.rawQuery("SELECT * FROM admob_interstial_ad_id_table", null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                for (int i = 0; i < cursor.getCount(); ++i) {
                    AdIdEntry entry = new AdIdEntry();
                    entry.appId = cursor.getString(cursor.getColumnIndex("interestial_ad_app_id"));
                    entry.unitId = cursor.getString(cursor.getColumnIndex("interstial_ad_unit_id"));
                    admobInterstitialIds.add(entry);
                    cursor.moveToNext();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return admobInterstitialIds;
    }
}
