/*
 * Stores stories in a local SQLite file with two tables of the same shape: fav for favorites and
 * watch for stories already opened. Writers copy a DramaMain plus its category id, title and image
 * into one row; readers rebuild DramaMain objects from every row; checks and removals match rows
 * by story_id alone. Each method opens the helper's database itself, so callers need nothing
 * beyond constructing the helper. toggleFavorite and addToWatchIfMissing pair a presence check
 * with an insert or delete to keep one row per story.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.incroyable.horror_stories.model.DramaMain;

import java.util.ArrayList;

public class FavoritesDatabase extends SQLiteOpenHelper {

    /**
     * Every column is TEXT and there is no key or unique constraint, so the table accepts
     * duplicate story_id rows; the column names must match the keys used in the insert and read
     * methods.
     */
    public String  createFavTableSql   = "CREATE TABLE fav(id TEXT, title TEXT, subtitle TEXT, image TEXT, icon TEXT, story_id TEXT, story_title TEXT, story_content TEXT)";
    /**
     * Same columns as fav, which lets insertWatched and getWatched reuse the favorites mapping
     * unchanged.
     */
    public String createWatchTableSql = "CREATE TABLE watch(id TEXT, title TEXT, subtitle TEXT, image TEXT, icon TEXT, story_id TEXT, story_title TEXT, story_content TEXT)";

    public FavoritesDatabase(Context context){
        // Opens or creates Horror_Stories.db at schema version 1; raising this number is what
        // makes onUpgrade run on devices that already have the file.
        super(context, "Horror_Stories.db", null, 1);

    }

    /**
     * Runs only when the file does not exist yet, so both tables must be created here for fresh
     * installs.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createFavTableSql);
        db.execSQL(createWatchTableSql);
    }

    /**
     * onCreate is not rerun on an existing file, so any later schema change needs a higher
     * constructor version and a matching branch here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Handle database upgrades, if needed
        if (oldVersion < 1) {
            // Add the watch table if upgrading from version 0 to 1
            db.execSQL(createWatchTableSql);
        }
    }

    /**
     * Column mapping: categoryId goes to id, categoryTitle to title and categoryImage to icon; the
     * other columns come from drama. Every call adds a row, even if the story is already present.
     */
    public final void insertFavorite(DramaMain drama, String categoryId, int categoryImage, String categoryTitle) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", categoryId);
        values.put("title", categoryTitle);
        values.put("subtitle", drama.getSubtitle());
        values.put("image", drama.getImage());
        // The int goes into a TEXT column, where SQLite stores it as text; the readers turn it
        // back with getInt.
        values.put("icon", categoryImage);
        values.put("story_id", drama.getStory_id());
        values.put("story_title", drama.getStory_title());
        values.put("story_content", drama.getStory_content());

    db.insert("fav", null, values);
    db.close();
    }

    /**
     * Same column mapping as insertFavorite but into watch, and it also adds a row on every call;
     * addToWatchIfMissing is the path that avoids repeats.
     */
    public final void insertWatched(DramaMain drama, String categoryId, int categoryImage, String categoryTitle) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", categoryId);
        values.put("title", categoryTitle);
        values.put("subtitle", drama.getSubtitle());
        values.put("image", drama.getImage());
        values.put("icon", categoryImage);
        values.put("story_id", drama.getStory_id());
        values.put("story_title", drama.getStory_title());
        values.put("story_content", drama.getStory_content());

        db.insert("watch", null, values);
        db.close();
    }

    /**
     * Walks the cursor from the first row to the last, building one DramaMain per row. An empty
     * table gives an empty list, never null; with no ORDER BY, the order is whatever SQLite
     * returns.
     */
    public ArrayList<DramaMain> getFavorites(){

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM fav", null);

        ArrayList<DramaMain> favoritesList = new ArrayList<>();

        if (cursor != null && cursor.moveToFirst()) {
            do {
                DramaMain drama = new DramaMain();
                drama.setId(cursor.getString(cursor.getColumnIndex("id")));
                drama.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                drama.setSubtitle(cursor.getString(cursor.getColumnIndex("subtitle")));
                // image and icon sit in TEXT columns; getInt converts the stored text back to the
                // number that was written.
                drama.setImage(cursor.getInt(cursor.getColumnIndex("image")));
                drama.setIcon(cursor.getInt(cursor.getColumnIndex("icon")));
                drama.setStory_id(cursor.getString(cursor.getColumnIndex("story_id")));
                drama.setStory_title(cursor.getString(cursor.getColumnIndex("story_title")));
                drama.setStory_content(cursor.getString(cursor.getColumnIndex("story_content")));

                favoritesList.add(drama);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return favoritesList;

    }

    /**
     * Mirror of getFavorites for the watch table, with the same empty-table and ordering behavior.
     */
    public ArrayList<DramaMain> getWatched(){

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursorWatch = db.rawQuery("SELECT * FROM watch", null);

        ArrayList<DramaMain> watchedlist = new ArrayList<>();

        if (cursorWatch != null && cursorWatch.moveToFirst()) {
            do {
                DramaMain drama = new DramaMain();
                drama.setId(cursorWatch.getString(cursorWatch.getColumnIndex("id")));
                drama.setTitle(cursorWatch.getString(cursorWatch.getColumnIndex("title")));
                drama.setSubtitle(cursorWatch.getString(cursorWatch.getColumnIndex("subtitle")));
                drama.setImage(cursorWatch.getInt(cursorWatch.getColumnIndex("image")));
                drama.setIcon(cursorWatch.getInt(cursorWatch.getColumnIndex("icon")));
                drama.setStory_id(cursorWatch.getString(cursorWatch.getColumnIndex("story_id")));
                drama.setStory_title(cursorWatch.getString(cursorWatch.getColumnIndex("story_title")));
                drama.setStory_content(cursorWatch.getString(cursorWatch.getColumnIndex("story_content")));

                watchedlist.add(drama);
            } while (cursorWatch.moveToNext());
        }
        cursorWatch.close();
        db.close();

        return watchedlist;
    }

    /**
     * Matches on story_id only, so a story saved under any category counts; one matching row or
     * several both give true.
     */
    public boolean isInFavorites(DramaMain dramaMain) {
        SQLiteDatabase db = getReadableDatabase();
        String query = "SELECT * FROM fav WHERE story_id=?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(dramaMain.getStory_id())});

        if (cursor.getCount() > 0) {
            cursor.close();
            return true; // Drama is in favorites
        } else {
            cursor.close();
            return false; // Drama is not in favorites
        }
    }

    /**
     * Deletes every row with this story_id in one statement, including duplicates left by repeated
     * insertFavorite calls.
     */
    public void removeFavorite(DramaMain dramaMain) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM fav WHERE story_id=?", new Object[]{String.valueOf(dramaMain.getStory_id())});
        db.close();
    }

    public boolean isInWatched(DramaMain dramaMain) {
        SQLiteDatabase db = getReadableDatabase();
        String query = "SELECT * FROM watch WHERE story_id=?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(dramaMain.getStory_id())});

        if (cursor.getCount() > 0) {
            cursor.close();
            return true; // Drama is watched
        } else {
            cursor.close();
            return false; // Drama is not watched
        }
    }

    public void removeWatched(DramaMain dramaMain) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM watch WHERE story_id=?", new Object[]{String.valueOf(dramaMain.getStory_id())});
        db.close();
    }

    public void clearFavorites() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM fav");
        db.close();
    }

    public void clearWatched() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM watch");
        db.close();
    }

    /**
     * Keeps a single watch row per story when calls come one after another, since the check and
     * the insert are separate statements.
     */
    public void addToWatchIfMissing(DramaMain dramaMain, String categoryId, int categoryImage, String categoryTitle) {
        if (!isInWatched(dramaMain)) {
            insertWatched(dramaMain, categoryId, categoryImage, categoryTitle);
        }
    }


    // Adds the drama to favorites if missing, otherwise removes it
    public boolean toggleFavorite(DramaMain dramaMain, String categoryId, int categoryImage, String categoryTitle) {
        // Returns the new state: true means the story was just added, false that its rows were
        // removed. Example: the first call on a new story inserts and returns true; a second call
        // deletes it and returns false.
        if (isInFavorites(dramaMain)) {
            removeFavorite(dramaMain);
            return false; // Removed from favorites
        } else {
            insertFavorite(dramaMain, categoryId, categoryImage, categoryTitle);
            return true; // Added to favorites
        }
    }

}
