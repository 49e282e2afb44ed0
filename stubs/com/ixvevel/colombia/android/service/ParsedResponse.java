// Stand-in for the Colombia ad SDK core: an ad server answer, split into per-slot objects.
package com.ixvevel.colombia.android.service;

import org.json.JSONArray;

final class ParsedResponse {
    boolean failed;
    boolean valid = true;
    Exception exception;
    JSONArray items;

    ParsedResponse(boolean failed, Exception exception) {
        this.failed = failed;
        this.exception = exception;
    }
}
