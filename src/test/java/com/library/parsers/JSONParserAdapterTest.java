/*
 * Checks JSONParserAdapter's parsing of list fields. A bare top-level array is accepted as the
 * items of a BoItems. A list field given a single object, an array, an empty string or null
 * becomes one item, several items, an empty list, or null respectively.
 */
package com.library.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixvevel.bombaytimes.model.BoItems;
import com.ixvevel.bombaytimes.model.NewsItems;

import org.junit.Test;

public class JSONParserAdapterTest {

    private static NewsItems news(String items) {
        return (NewsItems) JSONParserAdapter.getBusinessObject("{\"items\":" + items + "}", NewsItems.class);
    }

    @Test
    public void topLevelArrayIsWrappedAndListFieldsTakeAnyShape() {
        // A box-office table arrives as a bare array (StoryHtmlViews reads it this way).
        BoItems table = (BoItems) JSONParserAdapter.getBusinessObject(
                "[{\"Day\":\"Fri\",\"Collection\":\"10.5\"},{\"Day\":\"Sat\",\"Collection\":\"12\"}]", BoItems.class);
        assertEquals(2, table.getArrlistItem().size());
        assertEquals("Sat", table.getArrlistItem().get(1).getDay());
        assertEquals("12", table.getArrlistItem().get(1).getCollection());

        // A single object where a list is expected becomes a one-element list.
        assertEquals("7", news("{\"id\":\"7\"}").getArrlistItem().get(0).getId());
        assertEquals(2, news("[{\"id\":\"7\"},{\"id\":\"8\"}]").getArrlistItem().size());
        assertTrue(news("\"\"").getArrlistItem().isEmpty());
        // An empty string gives an empty list, but a JSON null leaves the list itself null.
        assertNull(news("null").getArrlistItem());
    }
}
