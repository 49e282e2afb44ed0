/*
 * Base for builders that assemble a URL as base plus path followed by encoded key=value pairs. The
 * buffer and first flag are visible to subclasses in the package, so a subclass can reset them
 * directly. A query must be started before anything is appended.
 */
package com.ixvevel.colombia.android.internal;

import android.net.Uri;

import com.ixvevel.colombia.android.internal.util.CommonUtils;

abstract class QueryBuilder {
    StringBuilder buffer;
    boolean first;

    public QueryBuilder() {
    }

    /**
     * Gives ? for the first parameter and & after that. For example, appending a=1 and then b=x y
     * after base and path gives ?a=1&b=x%20y.
     */
    private String separator() {
        if (this.first) {
            this.first = false;
            return "?";
        }
        return "&";
    }

    protected final void initQuery(String base, String path) {
        this.buffer = new StringBuilder(base + path);
        this.first = true;
    }

    protected final void appendParam(String key, String value) {
        // Null and empty values are skipped before separator() runs, so they do not use up the
        // leading ?. Values are percent-encoded with Uri.encode.
        if (value != null && !CommonUtils.isEmpty(value)) {
            this.buffer.append(separator()).append(key).append("=").append(Uri.encode(value));
        }
    }

    protected final String build() {
        return this.buffer.toString();
    }
}
