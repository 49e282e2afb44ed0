/*
 * Checks that LinkFinder finds links with a scheme, with www and as a bare domain with a path. It
 * must trim trailing punctuation and the closing bracket, skip version numbers, file names and
 * abbreviations, and return an empty result for plain text.
 */
package app.text.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LinkFinderTest {

    @Test
    public void findsLinksWithoutTrailingPunctuationOrFileNames() {
        String text = "Read http://news.example.com/a?b=1, then www.example.org. Version 1.5, notes.txt and e.g. "
                + "are not links (see example.net/x).";
        assertEquals("[http://news.example.com/a?b=1(URL) [5,34], www.example.org(URL) [41,56], example.net/x(URL) [109,122]]",
                new LinkFinder().extractLinks(text).toString());
        assertTrue(new LinkFinder().extractLinks("no links here").isEmpty());
    }
}
