/*
 * The constructor opens the database, so each instance holds one writable connection for its life,
 * with a session and a wrapper made beside it. Every favourite, recent, progress and filter method
 * reads the login id from the session at call time, so a login change alters which rows are seen
 * without reopening. The table name passed in chooses the columns: idColumn maps *_series tables
 * to series_id and all others to stream_id, while addItem picks columns by the item's class. Lists
 * are read in id order and reversed in memory when newest first is asked for.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.Wrapper;
import config.ApiConfig;
import model.DnsItem;
import model.DownloadItem;
import model.MovieItem;
import model.SeriesItem;
import model.StreamItem;
import model.UserItem;
import model.UserItem2;

/**
 * The app's SQLite database: saved single streams (single), saved logins (users), favourites and
 * recently watched channels, movies and series (fav_* and recent_*), watch progress (movie_seek,
 * epi_seek), the categories the user hides (filter_*), downloads, and the panel addresses offered
 * at sign-in (tbl_dns_xui, tbl_dns_stream).
 * <p>
 * Favourites, recents, progress and filters belong to the login that made them (user_id, see
 * {@link ApiConfig#getUserId()}). A single stream's name and URL are stored encrypted by wrapper.
 */
public class AdsHelper extends SQLiteOpenHelper {

    /**
     * onCreate runs only when no database file of this name exists yet.
     */
    public static final String DB_NAME = "streambox5.db";
    public static final int DB_VERSION = 1;

    /**
     * These arrays drive table creation: every table in one array gets the same columns, so code
     * written for fav_live also works for recent_live.
     */
    private static final String[] STREAM_TABLES = {"fav_live", "recent_live"};
    private static final String[] MOVIE_TABLES = {"fav_movie", "recent_movie"};
    private static final String[] SERIES_TABLES = {"fav_series", "recent_series"};
    private static final String[] SEEK_TABLES = {"movie_seek", "epi_seek"};
    private static final String[] FILTER_TABLES = {"filter_live", "filter_movie", "filter_series"};
    private static final String[] DNS_TABLES = {"tbl_dns_xui", "tbl_dns_stream"};

    public final SQLiteDatabase database;
    /** The same database; some callers name it this way. */
    public final SQLiteDatabase db;
    /** The login whose rows are read and written. */
    public final ApiConfig session;
    public final ApiConfig sharedPref;
    /** Encrypts and decrypts the single streams' name and URL. */
    public final Wrapper wrapper;

    public AdsHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // getWritableDatabase creates the file and runs onCreate on first use, so every table
        // exists before any method below runs.
        database = getWritableDatabase();
        db = database;
        session = new ApiConfig(context);
        sharedPref = session;
        // Built once per helper and reused for every single-stream row.
        wrapper = new Wrapper(context, 6);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE single (id INTEGER PRIMARY KEY AUTOINCREMENT, any_name TEXT, single_url TEXT)");
        db.execSQL("CREATE TABLE users (id INTEGER PRIMARY KEY AUTOINCREMENT, user_type TEXT, any_name TEXT,"
                + " user_name TEXT, user_password TEXT, user_url TEXT)");
        for (String table : STREAM_TABLES) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, stream_id TEXT,"
                    + " stream_name TEXT, stream_icon TEXT, category_id TEXT, epg_channel_id TEXT, tv_archive INTEGER,"
                    + " added TEXT, stream_type TEXT)");
        }
        for (String table : MOVIE_TABLES) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, stream_id TEXT,"
                    + " stream_name TEXT, stream_icon TEXT, rating TEXT, category_id TEXT, added TEXT)");
        }
        for (String table : SERIES_TABLES) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, series_id TEXT,"
                    + " series_name TEXT, series_cover TEXT, rating TEXT, category_id TEXT)");
        }
        for (String table : SEEK_TABLES) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, seek_id TEXT,"
                    + " seek_title TEXT, seek_position INTEGER, seek_percent INTEGER)");
        }
        for (String table : FILTER_TABLES) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, category_id TEXT)");
        }
        for (String table : DNS_TABLES) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, dns_title TEXT, dns_url TEXT)");
        }
        db.execSQL("CREATE TABLE downloads (id INTEGER PRIMARY KEY AUTOINCREMENT, item_id TEXT, title TEXT, image TEXT,"
                + " url TEXT, file_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Read on every call rather than cached, so a login change takes effect on the next query.
     */
    private String userId() {
        return String.valueOf(session.getUserId());
    }

    // ---- Favourites and recents ----

    /** Whether the item with this id (stream or series id) is in table for the current login. */
    public boolean isFavorite(String table, String id) {
        // Only the id column is fetched because existence is all that is asked; try-with-resources
        // closes the cursor even when the query result is empty.
        try (Cursor c = database.query(table, new String[]{"id"}, idColumn(table) + "=? AND user_id=?",
                new String[]{id, userId()}, null, null, null)) {
            // moveToFirst is true when at least one row matched.
            return c.moveToFirst();
        }
    }

    public boolean isFavourite(String table, String id) {
        return isFavorite(table, id);
    }

    /**
     * Adds a StreamItem, MovieItem or SeriesItem to table (fav_* or recent_*) for the current login.
     * An item already there is moved to the newest place. With limit above 0, only the newest
     * limit rows are kept.
     */
    public void addItem(String table, Object item, int limit) {
        ContentValues values = new ContentValues();
        values.put("user_id", userId());
        String id;
        if (item instanceof StreamItem) {
            StreamItem s = (StreamItem) item;
            id = s.streamId;
            values.put("stream_id", s.streamId);
            values.put("stream_name", s.name);
            values.put("stream_icon", s.icon);
            values.put("category_id", s.categoryId);
            values.put("epg_channel_id", s.epgChannelId);
            values.put("tv_archive", s.tvArchive);
            values.put("added", s.added);
            values.put("stream_type", s.streamType);
        } else if (item instanceof MovieItem) {
            MovieItem m = (MovieItem) item;
            id = m.streamId;
            values.put("stream_id", m.streamId);
            values.put("stream_name", m.name);
            values.put("stream_icon", m.icon);
            values.put("rating", m.rating);
            values.put("category_id", m.categoryId);
            values.put("added", m.added);
        } else {
            SeriesItem s = (SeriesItem) item;
            id = s.seriesId;
            values.put("series_id", s.seriesId);
            values.put("series_name", s.name);
            values.put("series_cover", s.cover);
            values.put("rating", s.rating);
            values.put("category_id", s.categoryId);
        }
        // Deleting first makes the reinsert take a larger AUTOINCREMENT id, which is what makes it
        // the newest: rows 1, 2, 3 with the item at 1 become 2, 3, 4.
        database.delete(table, idColumn(table) + "=? AND user_id=?", new String[]{id, userId()});
        database.insert(table, null, values);
        if (limit > 0) {
            // Keeps this login's limit highest ids and deletes the rest: with limit 2 and ids 2,
            // 3, 4 the subquery keeps 4 and 3, so 2 goes; other logins' rows are untouched.
            database.delete(table, "user_id=? AND id NOT IN (SELECT id FROM " + table
                    + " WHERE user_id=? ORDER BY id DESC LIMIT ?)", new String[]{userId(), userId(), String.valueOf(limit)});
        }
    }

    public void addFavorite(String table, StreamItem item, int limit) {
        addItem(table, item, limit);
    }

    public void addRecent(String table, StreamItem item, int limit) {
        addItem(table, item, limit);
    }

    public void insertItem(String table, SeriesItem item, int limit) {
        addItem(table, item, limit);
    }

    public void saveList(String table, MovieItem item, int limit) {
        addItem(table, item, limit);
    }

    /** Removes an item (stream or series id) from table for the current login. */
    public void removeItem(String table, String id) {
        database.delete(table, idColumn(table) + "=? AND user_id=?", new String[]{id, userId()});
    }

    /** The channels in table for the current login: newest first when newestFirst is true. */
    public ArrayList<StreamItem> getStreams(String table, boolean newestFirst) {
        ArrayList<StreamItem> list = new ArrayList<>();
        // Rows arrive oldest first because query orders by id ascending.
        try (Cursor c = query(table)) {
            while (c.moveToNext()) {
                // getInt reads a null tv_archive as 0.
                list.add(new StreamItem(str(c, "stream_id"), str(c, "stream_name"), str(c, "stream_icon"),
                        str(c, "category_id"), str(c, "epg_channel_id"), c.getInt(c.getColumnIndexOrThrow("tv_archive")),
                        str(c, "added"), str(c, "stream_type")));
            }
        }
        return ordered(list, newestFirst);
    }

    public ArrayList<MovieItem> getMovies(String table, boolean newestFirst) {
        ArrayList<MovieItem> list = new ArrayList<>();
        try (Cursor c = query(table)) {
            while (c.moveToNext()) {
                // MovieItem takes the name before the id, unlike StreamItem's constructor.
                list.add(new MovieItem(str(c, "stream_name"), str(c, "stream_id"), str(c, "stream_icon"),
                        str(c, "rating"), str(c, "category_id"), str(c, "added")));
            }
        }
        return ordered(list, newestFirst);
    }

    public ArrayList<SeriesItem> loadSeries(String table, Boolean newestFirst) {
        ArrayList<SeriesItem> list = new ArrayList<>();
        try (Cursor c = query(table)) {
            while (c.moveToNext()) {
                list.add(new SeriesItem(str(c, "series_name"), str(c, "series_id"), str(c, "series_cover"),
                        str(c, "rating"), str(c, "category_id")));
            }
        }
        // Boolean.TRUE.equals treats a null newestFirst as false, giving oldest first.
        return ordered(list, Boolean.TRUE.equals(newestFirst));
    }

    /** Empties table (a recent_* or *_seek table) for the current login. */
    public void clearTable(String table) {
        // Only this login's rows are removed; other logins keep theirs.
        database.delete(table, "user_id=?", new String[]{userId()});
    }

    // ---- Watch progress ----

    /** Stores how far a movie or episode was watched: the position in ms and the percentage. */
    public void saveWatchProgress(String table, String position, String percent, String id, String title) {
        // Deleting the earlier entry for the same id and title keeps one progress row per item and
        // login.
        database.delete(table, "seek_id=? AND seek_title=? AND user_id=?", new String[]{id, title, userId()});
        ContentValues values = new ContentValues();
        values.put("user_id", userId());
        values.put("seek_id", id);
        values.put("seek_title", title);
        // A non-numeric position or percent throws NumberFormatException here, after the delete
        // above, so the earlier progress is already gone and nothing new is inserted.
        values.put("seek_position", Long.parseLong(position));
        values.put("seek_percent", Integer.parseInt(percent));
        database.insert(table, null, values);
    }

    /** Records that a movie or episode was watched to its end: the next play starts over. */
    public void saveEvent(String table, String id, String title) {
        // Position 0 and percent 100: a resume starts from the beginning while the percentage
        // still marks the item as finished.
        saveWatchProgress(table, "0", "100", id, title);
    }

    /** The position in ms to resume a movie or episode at; 0 when none is stored. */
    public int getSeekPosition(String table, String id, String title) {
        // Stored as a long; the cast to int wraps positions above Integer.MAX_VALUE ms, about 24.8
        // days.
        return (int) seekValue(table, "seek_position", id, title);
    }

    /** The percentage of a movie or episode watched; 0 when none is stored. */
    public int getSeekPercent(String table, String id, String title) {
        return (int) seekValue(table, "seek_percent", id, title);
    }

    private long seekValue(String table, String column, String id, String title) {
        try (Cursor c = database.query(table, new String[]{column}, "seek_id=? AND seek_title=? AND user_id=?",
                new String[]{id, title, userId()}, null, null, null)) {
            // saveWatchProgress keeps at most one matching row, so the first row is the only one.
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    // ---- Category filters ----

    /** The category ids the user hides, for table filter_live, filter_movie or filter_series. */
    public ArrayList<String> getFilter(String table) {
        ArrayList<String> list = new ArrayList<>();
        // Ordered by id, which is the order the categories were hidden in.
        try (Cursor c = database.query(table, new String[]{"category_id"}, "user_id=?", new String[]{userId()},
                null, null, "id")) {
            while (c.moveToNext()) list.add(c.getString(0));
        }
        return list;
    }

    public void addToFilter(String table, String categoryId) {
        // Removing first keeps each category once per login even when it is added twice.
        removeFromFilter(table, categoryId);
        ContentValues values = new ContentValues();
        values.put("user_id", userId());
        values.put("category_id", categoryId);
        database.insert(table, null, values);
    }

    public void removeFromFilter(String table, String categoryId) {
        database.delete(table, "category_id=? AND user_id=?", new String[]{categoryId, userId()});
    }

    // ---- Single streams, logins, downloads, addresses ----

    /** The saved single streams, their name and URL decrypted. */
    public ArrayList<UserItem> getSingleStreams() {
        ArrayList<UserItem> list = new ArrayList<>();
        // A null column list selects every column.
        try (Cursor c = database.query("single", null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                // Both stored columns go through wrapper.decrypt; the id is returned as text.
                list.add(new UserItem(str(c, "id"), wrapper.decrypt(str(c, "any_name")),
                        wrapper.decrypt(str(c, "single_url"))));
            }
        }
        return list;
    }

    public ArrayList<UserItem2> getUsers() {
        ArrayList<UserItem2> list = new ArrayList<>();
        try (Cursor c = database.query("users", null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                list.add(new UserItem2(str(c, "id"), str(c, "user_type"), str(c, "any_name"), str(c, "user_name"),
                        str(c, "user_password"), str(c, "user_url")));
            }
        }
        return list;
    }

    /** Saves a login for the users list; the same type, URL and user name are saved once. */
    public void addUser(String userType, String anyName, String userName, String password, String url) {
        // Matches on type, URL and user name only, so saving again with a new password or display
        // name replaces the row instead of adding one. Saved logins are not tied to a user_id.
        database.delete("users", "user_type=? AND user_url=? AND user_name=?", new String[]{userType, url, userName});
        ContentValues values = new ContentValues();
        values.put("user_type", userType);
        values.put("any_name", anyName);
        values.put("user_name", userName);
        values.put("user_password", password);
        values.put("user_url", url);
        database.insert("users", null, values);
    }

    public void removeUser(String id) {
        database.delete("users", "id=?", new String[]{id});
    }

    public ArrayList<DownloadItem> getDownloads() {
        ArrayList<DownloadItem> list = new ArrayList<>();
        // Newest first, ordered in SQL rather than reversed in memory.
        try (Cursor c = database.query("downloads", null, null, null, null, null, "id DESC")) {
            while (c.moveToNext()) {
                list.add(new DownloadItem(str(c, "item_id"), str(c, "title"), str(c, "image"), str(c, "url"),
                        str(c, "file_name")));
            }
        }
        return list;
    }

    public void addDownload(DownloadItem item) {
        ContentValues values = new ContentValues();
        values.put("item_id", item.id);
        values.put("title", item.title);
        values.put("image", item.image);
        values.put("url", item.url);
        values.put("file_name", item.fileName);
        // There is no duplicate check: the same file added twice gives two rows, and
        // removeDownload then deletes both by file name.
        database.insert("downloads", null, values);
    }

    public void removeDownload(String fileName) {
        database.delete("downloads", "file_name=?", new String[]{fileName});
    }

    /** The panel addresses in table (tbl_dns_xui or tbl_dns_stream). */
    public ArrayList<DnsItem> getDnsList(String table) {
        ArrayList<DnsItem> list = new ArrayList<>();
        try (Cursor c = database.query(table, null, null, null, null, null, "id")) {
            while (c.moveToNext()) list.add(new DnsItem(str(c, "dns_title"), str(c, "dns_url")));
        }
        return list;
    }

    /** Replaces the panel addresses in table with list (from the remote config). */
    public void setDnsList(String table, List<DnsItem> list) {
        // Every row is deleted first, so an empty list leaves the table empty.
        database.delete(table, null, null);
        for (DnsItem item : list) {
            ContentValues values = new ContentValues();
            values.put("dns_title", item.title);
            values.put("dns_url", item.url);
            database.insert(table, null, values);
        }
    }

    // ---- Helpers ----

    private static String idColumn(String table) {
        // fav_series and recent_series end in _series; fav_live, recent_live and the movie tables
        // fall to stream_id.
        return table.endsWith("_series") ? "series_id" : "stream_id";
    }

    private Cursor query(String table) {
        return database.query(table, null, "user_id=?", new String[]{userId()}, null, null, "id");
    }

    /**
     * Null column values become "", so fields built from here are never null.
     */
    private static String str(Cursor c, String column) {
        String value = c.getString(c.getColumnIndexOrThrow(column));
        return value == null ? "" : value;
    }

    private static <T> ArrayList<T> ordered(ArrayList<T> list, boolean newestFirst) {
        // Reverses in place and returns the same list.
        if (newestFirst) Collections.reverse(list);
        return list;
    }
}
