/*
 * Looks up an item by id in a cached feed object and reports the result through a callback.
 * findItem reads the object stored under sectionId from the FeedManager local cache. It then picks
 * the news, photo-story or movie-review list by the caller string and compares each entry's id
 * with url, ignoring case. The callback is stored in a static field before any lookup, so each
 * call replaces the previous listener.
 */
package com.ixvevel.bombaytimes.deeplink;

import com.library.basemodels.BusinessObject;
import com.library.managers.FeedManager;
import com.ixvevel.bombaytimes.model.CacheFeedItems;
import com.ixvevel.bombaytimes.model.MovieStoryDetailItems;
import com.ixvevel.bombaytimes.model.ShowCaseItems;
import com.ixvevel.bombaytimes.model.StoryFeedItems;

import java.util.ArrayList;

public class CachedItemFinder {
    /**
     * Overwritten on every findItem call, so callbacks always go to the listener passed by the
     * most recent call.
     */
    private static ItemCallback listener;

    public interface ItemCallback {
        void onFound(BusinessObject businessObject);
        void onNotFound();
    }

    /**
     * Runs synchronously: the callback fires before this method returns. Each matching entry gets
     * its own onFound call, so two entries sharing an id produce two calls. If caller is none of
     * "news", "photostory" or "movie reviews" (case ignored), neither callback fires.
     */
    public static void findItem(String url, String sectionId, String caller, ItemCallback callback) {
        listener = callback;
        // Each branch below casts this object to CacheFeedItems, so the cached section must hold
        // that type.
        BusinessObject itemObject = (BusinessObject) FeedManager.getInstance().getDataObjectFromLocalCache(sectionId);
        if (itemObject != null) {
            if (caller.equalsIgnoreCase("news")) {
                ArrayList<StoryFeedItems.StoryFeedItem> newsItem = ((CacheFeedItems) itemObject).getArrlistnewsItem();
                if (newsItem != null) {
                    Boolean found = false;
                    for (StoryFeedItems.StoryFeedItem item : newsItem) {
                        if (url.equalsIgnoreCase(item.getId())) {
                            found = true;
                            listener.onFound(item);
                        }
                    }
                    // onNotFound fires only after the whole list has been scanned without a hit. A
                    // null list also ends in onNotFound.
                    if (!found)
                        listener.onNotFound();
                } else
                    listener.onNotFound();
            } else if (caller.equalsIgnoreCase("photostory")) {
                ArrayList<ShowCaseItems.HeadItems> psItem = ((CacheFeedItems) itemObject).getArrlistPsItem();
                if (psItem != null) {
                    Boolean found = false;
                    for (int i = 0; i < psItem.size(); i++) {
                        if (url.equalsIgnoreCase(psItem.get(i).getId())) {
                            found = true;
                            listener.onFound(psItem.get(i));
                        }
                    }
                    if (!found)
                        listener.onNotFound();
                } else
                    listener.onNotFound();
            } else if (caller.equalsIgnoreCase("movie reviews")) {
                ArrayList<MovieStoryDetailItems.MovieStoryDetailItem> mrItem = ((CacheFeedItems) itemObject).getArrlistMrItem();
                if (mrItem != null) {
                    Boolean found = false;
                    for (MovieStoryDetailItems.MovieStoryDetailItem item : mrItem) {
                        if (url.equalsIgnoreCase(item.getId())) {
                            found = true;
                            listener.onFound(item);
                        }
                    }
                    if (!found)
                        listener.onNotFound();
                } else
                    listener.onNotFound();

            }
        } else
            listener.onNotFound();
    }

}
