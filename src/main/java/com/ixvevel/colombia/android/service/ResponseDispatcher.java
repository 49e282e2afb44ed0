/*
 * Matches the items in a parsed ad response to the holder's requests by ad slot, then has each
 * request dispatch its own response. All matching happens in the constructor, so dispatch only
 * forwards. Each JSON item becomes an ItemResponse keyed by its slot. A request whose slot has no
 * item gets an empty response carrying the parsed exception.
 */
package com.ixvevel.colombia.android.service;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ResponseDispatcher {
    public ResponseDispatcher(AdManagerHolder requestContext, ParsedResponse parsedResponse)
            throws JSONException {
        this.requestContext = requestContext;
        parseResponses(requestContext, parsedResponse);
    }

    private void parseResponses(AdManagerHolder requestContext, ParsedResponse parsedResponse)
            throws JSONException {
        Map<String, ItemResponse> responseParserMap = new HashMap<>();
        adRequests = requestContext.getAdRequests();
        JSONArray positionsArray = parsedResponse.items;
        if (positionsArray != null) {
            for (int i = 0; i < positionsArray.length(); i++) {
                ItemResponse itemResponse = new ItemResponse(new AdRequestParams().setVideoAutoPlay(requestContext.isVideoAutoPlay()).setAdManager(requestContext.getAdManager()));
                itemResponse.parseJSONResponse((JSONObject) positionsArray.get(i));
                // When the whole response is failed, invalid or carries an exception, every parsed
                // item also carries that exception.
                if (parsedResponse.failed || !parsedResponse.valid || parsedResponse.exception != null) {
                    itemResponse.setException(parsedResponse.exception);
                }
                // Items with the same slot overwrite each other, so the last one wins; two items
                // for slot A leave only the second.
                responseParserMap.put(itemResponse.getAdSlot(), itemResponse);

            }
        }
        for (AdRequestResponse adRequest : adRequests) {
            ItemResponse response = responseParserMap.get(adRequest.getAdSlot());

            if (response == null) {
                // No item for this slot: hand the request an empty response carrying the error
                ItemResponse itemResponse = new ItemResponse(new AdRequestParams().setVideoAutoPlay(requestContext.isVideoAutoPlay()).setAdManager(requestContext.getAdManager()));
                itemResponse.setException(parsedResponse.exception);
                adRequest.setResponse(itemResponse);

            } else {
                adRequest.setResponse(response);
            }
        }
    }

    private AdManagerHolder requestContext;
    private Collection<AdRequestResponse> adRequests;

    public void dispatch() {
        for (AdRequestResponse adRequest : adRequests) {

            // Every request dispatches with the same holder, in the order of the request
            // collection.
            adRequest.dispatchResponse(requestContext);
        }
    }
}
