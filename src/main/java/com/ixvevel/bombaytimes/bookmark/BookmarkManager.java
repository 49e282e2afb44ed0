/*
 * A single shared instance sits between the UI and BookmarkDbHelper. It keeps an in-memory list of
 * all bookmarks so that isBookmarked can answer without a query. The list is loaded at
 * construction and reloaded after every add or remove made through this class. Per-type lists for
 * the pages are read from the database on each getBookmarks call.
 */
package com.ixvevel.bombaytimes.bookmark;

import android.content.Context;

import com.google.gson.Gson;
import com.library.basemodels.BusinessObject;
import com.library.util.Serializer;
import com.ixvevel.bombaytimes.model.ListItem;

import java.util.ArrayList;

public class BookmarkManager {
    /**
     * Synchronized so that concurrent first calls create only one instance. The application
     * context is kept, so no activity is held.
     */
    public static synchronized BookmarkManager getInstance(Context context) {
        if (BookmarkManager.instance == null) {
            BookmarkManager.instance = new BookmarkManager(context.getApplicationContext());
        }

        return BookmarkManager.instance;
    }

    /**
     * Ordinals are stored in bookmark_type, so the order of these constants must stay fixed.
     */
    public enum BookmarkType {
        NEWS, PHOTOS, MOVIEW_REVIEW, PHOTO_STORY
    }

    private static BookmarkManager instance;
    private BookmarkDbHelper dbHelper;
    private ArrayList<BusinessObject> bookmarks = null;

    private BookmarkManager(Context context) {
        dbHelper = new BookmarkDbHelper(context);
        loadBookmarks();
    }

    private void loadBookmarks() {
        bookmarks = (dbHelper != null) ? dbHelper.getAllBookmarks() : null;
    }

    /**
     * Returns false without writing when the id is already cached. A ListItem's view type is set
     * to null before it is serialized, so it is stored without one. A null id throws through
     * isBookmarked.
     */
    public boolean addBookmark(BusinessObject item, BookmarkType type) {
        if (!isBookmarked(item)) {
            if (item instanceof ListItem) {
                ((ListItem) item).setViewType(null);
            }
            if (dbHelper != null) {
                dbHelper.insertBookmark(Serializer.serialize(item), new Gson().toJson(item), item.getId(), type.ordinal());
            }
            loadBookmarks();
            return true;
        }
        return false;
    }

    /**
     * Deletes by id whether or not the item is bookmarked. It returns true for any non-null item,
     * even if no row matched or the delete was rolled back.
     */
    public boolean removeBookmark(BusinessObject item) {
        boolean success = false;
        if (item != null) {
            if (dbHelper != null) {
                dbHelper.deleteBookmark(item.getId());
            }
            loadBookmarks();
            success = true;
        }
        return success;
    }

    public ArrayList<BusinessObject> getBookmarks(int bookmarkType) {
        return (dbHelper != null) ? dbHelper.getBookmarksByType(bookmarkType) : null;
    }

    /**
     * A null object returns false and a null id throws. Otherwise it scans the cache linearly,
     * comparing ids with equals.
     */
    public boolean isBookmarked(BusinessObject businessObject) {
        boolean isBookmarked = false;

        if (businessObject == null) {
            return false;
        }

        String id = businessObject.getId();
        if (id == null) {
            throw new NullPointerException("BusinessObject id should not be null.. businessObject.getId() returning null.. ");
        }
        if (bookmarks != null) {
            for (BusinessObject bookmark : bookmarks) {
                if (id.equals(bookmark.getId())) {
                    return true;
                }
            }
        }

        return isBookmarked;
    }
}
