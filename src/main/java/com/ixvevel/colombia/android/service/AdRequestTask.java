/*
 * Submits a batch of ad requests through the inherited task and sends both parsed results and
 * failures into ResponseDispatcher, which gives each request its own response. loadAds first
 * checks that the holder has requests and that InternalUtils reports ready. If so, it records each
 * request code with the manager's ad util and then submits; otherwise it reports a failure and
 * submits nothing.
 */
package com.ixvevel.colombia.android.service;

import com.ixvevel.colombia.android.network.ErrorCode;
import com.ixvevel.colombia.android.internal.InternalUtils;

import java.util.concurrent.ExecutorService;

final class AdRequestTask extends AdTask {

    public AdRequestTask(ExecutorService executor, AdManagerHolder ad) {
        super(executor, ad);
    }

    @Override
    public final void onSuccess(ParsedResponse parsedResponse) {
        try {
            // Any exception thrown while parsing or dispatching goes to onFailure, so the requests
            // still receive a response.
            new ResponseDispatcher(adManagerHolder, parsedResponse).dispatch();
        } catch (Exception e) {
            onFailure(e);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        try {
            // A failed, invalid response makes ResponseDispatcher treat the result as an error for
            // the requests.
            ParsedResponse errorResponse = new ParsedResponse(true, e);
            errorResponse.valid = false;
            new ResponseDispatcher(adManagerHolder, errorResponse).dispatch();
        } catch (Exception ignored) {
        }
    }

    public final boolean loadAds() {
        if (hasAdRequests() && InternalUtils.isReady()) {
            if (adManagerHolder != null) {
                // Each request code is recorded before submit, but only when both the ad manager
                // and its ad util exist.
                for (AdRequestResponse response : adManagerHolder.getAdRequests()) {
                    if (adManagerHolder
                            .getAdManager() != null && adManagerHolder.getAdManager()
                            .getAdUtil() != null) {
                        adManagerHolder
                                .getAdManager()
                                .getAdUtil()
                                .putReqCode(response.getRequestCode());
                    }
                }
            }
            return submit();
        }
        // Reached when there are no requests or InternalUtils is not ready. Nothing is submitted,
        // and false is returned.
        onFailure(new Exception(ErrorCode.INVALID_REQUEST.toString()));
        return false;
    }

    @Override
    protected final boolean hasAdRequests() {
        // True only when requestData, the holder and a non-empty request collection are all
        // present.
        return requestData != null && adManagerHolder != null && adManagerHolder.getAdRequests() != null && adManagerHolder
                .getAdRequests()
                .size() != 0;
    }
}
