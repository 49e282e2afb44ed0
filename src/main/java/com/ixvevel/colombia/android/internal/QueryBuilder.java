package com.ixvevel.colombia.android.internal;

import android.net.Uri;

import com.ixvevel.colombia.android.internal.util.CommonUtils;

/**
 * Builds a URL from a base and a path, then parameters in call order; initQuery must run first or
 * buffer is null.
 */
abstract class QueryBuilder {
    StringBuilder buffer;
    boolean first;

    public QueryBuilder() {
    }

    private String separator() {
        if (this.first) {
            this.first = false;
            return "?";
        }
        return "&";
    }

    protected final void initQuery(String str, String str2) {
        this.buffer = new StringBuilder(str + str2);
        this.first = true;
    }

    protected final void appendParam(String str, String str2) {
        // Null or empty values drop the whole pair; only the value is percent-encoded, never the
        // name.
        if (str2 != null && !CommonUtils.isEmpty(str2)) {
            this.buffer.append(separator()).append(str).append("=").append(Uri.encode(str2));
        }
    }

    protected final String build() {
        return this.buffer.toString();
    }
}
