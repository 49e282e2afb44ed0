/*
 * Gson parses one JSON object into three lists under the keys "mr", "ps" and "news". Their
 * elements reuse the item types of MovieStoryDetailItems, ShowCaseItems and StoryFeedItems. Each
 * getter returns its list as parsed, or null when the key is absent.
 */
package com.ixvevel.bombaytimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class CacheFeedItems extends BusinessObject{
    @SerializedName("mr")
    private ArrayList<MovieStoryDetailItems.MovieStoryDetailItem> arrListmrItem;

    @SerializedName("ps")
    private ArrayList<ShowCaseItems.HeadItems> arrListpsItem;

    @SerializedName("news")
    private ArrayList<StoryFeedItems.StoryFeedItem> arrListnewsItem;

    public ArrayList<MovieStoryDetailItems.MovieStoryDetailItem> getArrlistMrItem() {
        return arrListmrItem;
    }

    public ArrayList<ShowCaseItems.HeadItems> getArrlistPsItem() {
        return arrListpsItem;
    }

    public ArrayList<StoryFeedItems.StoryFeedItem> getArrlistnewsItem() {
        return arrListnewsItem;
    }

    private static final long serialVersionUID = 1L;

}
