/*
 * Checks that ReadManager remembers stories by id, stores each id only once in the read table even
 * when it is added twice, and that clearing it empties both its own state and the DB.
 */
package com.library.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixvevel.bombaytimes.model.NewsItems;
import com.library.db.helper.DBContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ReadManagerTest {

    private static NewsItems.NewsItem item(String id) {
        NewsItems.NewsItem item = new NewsItems.NewsItem();
        item.setId(id);
        return item;
    }

    @Test
    public void marksItemsReadAndClears() {
        Context ctx = RuntimeEnvironment.getApplication();
        ReadManager reads = ReadManager.getInstance(ctx);
        // A time-based id makes it unlikely that the id is already in the read table.
        String id = String.valueOf(System.nanoTime() % 1000000000L);
        NewsItems.NewsItem story = item(id);

        reads.addReadItem(story);
        // A separate object with the same id is added, so the match must be by id and not by
        // object identity. The frequency check below proves only one row was written.
        reads.addReadItem(item(id));
        assertTrue(reads.isRead(item(id)));
        assertFalse(reads.isRead(item(id + "1")));
        assertEquals(1, Collections.frequency(DBContent.Read.getAllRead(ctx), id));

        reads.clearReadItems();
        assertFalse(reads.isRead(story));
        assertTrue(DBContent.Read.getAllRead(ctx).isEmpty());
    }
}
