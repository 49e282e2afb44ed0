package app.text.links;

import java.util.regex.Pattern;

/**
 * Patterns used by LinkFinder.
 */
class LinkPatterns {

    /**
     * Group 1: the character before the link (or the start of the text). Group 2: the host,
     * read ahead. Group 3: the link. Group 4: its scheme, when it has one.
     */
    static final Pattern linkPattern = Pattern.compile(
            "(^|[\\s(\\[{<\"'])"
            + "(?=(?:[a-z][a-z0-9+.-]*://)?([\\w-]+(?:\\.[\\w-]+)+))"
            + "(([a-z][a-z0-9+.-]*://)?[\\w-]+(?:\\.[\\w-]+)+(?::\\d+)?(?:[/?#]\\S*)?)",
            Pattern.CASE_INSENSITIVE);

    /**
     * Hosts that are not taken as links without a scheme: the last label has a digit or a single
     * letter (1.5, e.g) or is a common file extension (notes.txt).
     */
    static final Pattern hostPattern = Pattern.compile(
            ".*\\.(?:[^.]*\\d[^.]*|[a-z]|txt|jpe?g|png|gif|pdf|docx?|zip|exe|html?|java|js|css|mp[34])",
            Pattern.CASE_INSENSITIVE);

    /**
     * The link without trailing punctuation.
     */
    static final Pattern trailingPattern = Pattern.compile("^.*[^\\s.,;:!?'\")\\]}>]");
}
