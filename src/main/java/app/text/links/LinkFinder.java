/*
 * Scans text with a shared URL pattern and returns each accepted match as a Link holding its start
 * and end offsets, text and type. extractLinks first rejects text that lacks the separator
 * character. It then filters each regex match by group 4 and the host check, and trims the URL
 * with a trailing pattern before recording it. Links compare by type, range and text, so the same
 * URL found at two offsets gives two distinct links.
 */
package app.text.links;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Finds URL {@link Link}s in text.
 */
public class LinkFinder {

    /**
     * Whether '.' (and the host check) or ':' is used to detect candidate links.
     */
    protected boolean dotSeparator = true;

    /**
     * Finds the URL links in a piece of text.
     *
     * @param text
     *            the text to extract links from
     * @return a sequence of links extracted from the text, in the order they
     *         were found
     */
    public List<Link> extractLinks(final String text) {
        // if the text is null, empty or doesn't contain the separator, no point.
        if (text == null || text.length() == 0 || text.indexOf(dotSeparator ? '.' : ':') == -1) {
            // This is the shared immutable empty list, so callers cannot add to the result here,
            // while the non-empty path returns a mutable ArrayList.
            return Collections.emptyList();
        }

        final List<Link> links = new ArrayList<Link>();

        Matcher matcher = LinkPatterns.linkPattern.matcher(text);
        while (matcher.find()) {
            // without group 4, only keep matches whose host fails the host check (when dot-separated)
            if (matcher.group(4) == null && (!dotSeparator || LinkPatterns.hostPattern.matcher(matcher.group(2)).matches())) {
                continue;
            }

            String url = matcher.group(3);
            int start = matcher.start(3);
            int end = matcher.end(3);
            // Only the first trailingPattern match is kept and end is recomputed from start. A URL
            // at offset 10 whose kept text is 15 characters long therefore ends at 25, while start
            // itself never moves.
            Matcher end2 = LinkPatterns.trailingPattern.matcher(url);
            if (end2.find()) {
                url = end2.group();
                end = start + url.length();
            }
            // start and end are Matcher offsets of group 3, so end is one past the last character.
            final Link link = new Link(start, end, url, Link.LinkType.URL);
            links.add(link);
        }
        return links;
    }

    /**
     * Represents a "chunk" of text that has been extracted
     * from a larger piece of text.
     *
     * A link has a {@link LinkType} that can be used to
     * determine what text it has that makes it special.
     */
    public static class Link {

        /**
         * The type of this link.
         * One of: {@link LinkType#URL}, {@link LinkType#HASHTAG},
         * {@link LinkType#MENTION}, or {@link LinkType#CASHTAG}.
         */
        public enum LinkType {
            URL,
            HASHTAG,
            MENTION,
            CASHTAG
        }

        /** The start of the link */
        protected int start = 0;

        /** The end of the link */
        protected int end = 0;

        /** The text of the link */
        protected final String text;

        /** The type of the link: {@link LinkType#URL}, {@link LinkType#HASHTAG},
         * {@link LinkType#MENTION}, or {@link LinkType#CASHTAG}. */
        protected final LinkType type;

        public Link(final int start, final int end, final String text, final String extra, final LinkType type) {
            this.start = start;
            this.end = end;
            this.text = text;
            this.type = type;
        }

        public Link(final int start, final int end, final String text,
                    final LinkType type) {
            this(start, end, text, null, type);
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (!(o instanceof Link)) return false;

            final Link that = (Link) o;

            return (type.equals(that.type) &&
                    start == that.start &&
                    end == that.end &&
                    text.equals(that.text));
        }

        @Override
        public int hashCode() {
            int result = 0;
            // Sums the hashes of the same four fields that equals compares, so equal links always
            // share a hash; a null text throws here and in equals.
            result = text.hashCode() + type.hashCode() + start + end;
            return result;
        }

        /**
         * Returns the linked text with its type and range.
         */
        @Override
        public String toString() {
            // A URL "a.io" spanning 4 to 8 prints as a.io(URL) [4,8].
            return text + "(" + type + ") [" + start + "," + end + "]";
        }
    }
}
