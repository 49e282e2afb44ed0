/*
 * Maps a movie detail JSON response onto a tree of Gson-bound objects. The top-level object holds
 * one detail record under the "it" key. That record holds plain text fields plus lists, some of
 * shared story-feed types and some of the small nested types declared inside it. Each
 * @SerializedName gives the short JSON key a field is read from, and fields without one bind by
 * their Java name under Gson's default naming. Callers reach everything through
 * getMovieStoryDetailItem() and then the record's getters, which return the stored references
 * directly, so a key absent from the JSON leaves its getter returning null.
 */
package com.ixvevel.bombaytimes.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;
import com.ixvevel.bombaytimes.model.StoryFeedItems.StoryFeedImageItems;
import com.ixvevel.bombaytimes.model.StoryFeedItems.StoryFeedItem;

import java.util.ArrayList;

public class MovieStoryDetailItems extends BusinessObject {
    private static final long serialVersionUID = 1L;

    /**
     * The single detail record sits under "it"; if the response lacks that key,
     * getMovieStoryDetailItem() returns null and callers must check before reading any field.
     */
    @SerializedName("it")
    private MovieStoryDetailItem moviereviewdetailItem;

    public MovieStoryDetailItem getMovieStoryDetailItem() {
        return moviereviewdetailItem;
    }

    /**
     * Holds one movie's detail. Images ("image"), photo gallery ("pg"), videos ("vdo") and
     * trailers ("trailer") reuse StoryFeedImageItems, and box office, reactions and spoilers reuse
     * StoryFeedItem, so each entry carries the same fields as in the story feed.
     */
    public class MovieStoryDetailItem extends BusinessObject {
        private static final long serialVersionUID = 1L;

        /**
         * Goofs here and trivia under "tri" both arrive as TgItems groups, each a named heading
         * with its own list of "val" strings.
         */
        @SerializedName("goof")
        private ArrayList<TgItems> goofs;

        @SerializedName("dm")
        private String domain;

        @SerializedName("refmsid")
        private String referMsid;

        @SerializedName("hl")
        private String headLine;

        @SerializedName("bo")
        private ArrayList<StoryFeedItem> boxOffice;

        @SerializedName("ag")
        private String agency;

        @SerializedName("tri")
        private ArrayList<TgItems> trivia;

        @SerializedName("image")
        private ArrayList<StoryFeedImageItems> imagesArray;

        @SerializedName("wu")
        private String weburl;

        @SerializedName("dir")
        private String director;

        @SerializedName("gn")
        private String genre;

        @SerializedName("pg")
        private ArrayList<StoryFeedImageItems> photoGallery;

        @SerializedName("syn")
        private String synopsis;

        @SerializedName("ct")
        private String castDetail;

        @SerializedName("sec")
        private String sectionValue;

        @SerializedName("vdo")
        private ArrayList<StoryFeedImageItems> videosArray;

        /**
         * Each review keeps its own agency, author, station, story and time text, independent of
         * the movie-level agency in "ag".
         */
        @SerializedName("reviews")
        private ArrayList<ReviewItems> reviewArray;

        /**
         * Name/value pairs from "ida", kept as IdaItems, both parts as raw strings.
         */
        @SerializedName("ida")
        private ArrayList<IdaItems> idaArray;

        @SerializedName("trailer")
        private ArrayList<StoryFeedImageItems> trailerArray;

        /**
         * Social media reactions ("smr") and plot spoilers ("ps") are full StoryFeedItem entries,
         * so each can carry its own images, videos and alert strings.
         */
        @SerializedName("smr")
        private ArrayList<StoryFeedItem> socialMediaReactions;
        @SerializedName("ps")
        private ArrayList<StoryFeedItem> plotSpoler;





        private AdItem ad;
        private String id;
        private String appKey;

        public MovieStoryDetailItem() {
        }

        public String getId() {
            return id;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public String getAppKey() {
            return appKey;
        }

        /**
         * Overwrites the value read from "refmsid", so a caller can replace the referenced id
         * after the record is parsed.
         */
        public void setReferMsid(String referMsid) {
            this.referMsid = referMsid;
        }

        public String getReferMsid() {
            return referMsid;
        }

        public AdItem getAd() {
            return ad;
        }

        public ArrayList<StoryFeedItem> getBoxOffice() {
            return boxOffice;
        }

        public ArrayList<StoryFeedItem> getSocialMediaReactions() {
            return socialMediaReactions;
        }

        public ArrayList<StoryFeedItem> getPlotSpoler() {
            return plotSpoler;
        }

        public ArrayList<ReviewItems> getReviewArray() {
            return reviewArray;
        }
        public ArrayList<StoryFeedImageItems> getVideosArray() {
            return videosArray;
        }
        public String getHeadLine() {
            return headLine;
        }
        public String getSectionValue() {
            return sectionValue;
        }
        public String getAgency() {
            return agency;
        }
        public String getSynopsis() {
            return synopsis;
        }
        public String getGenre() {
            return genre;
        }
        public String getDomain() {
            return domain;
        }
        public String getWeburl() {
            return weburl;
        }
        public ArrayList<StoryFeedImageItems> getImagesArray() {
            return imagesArray;
        }
        public String getDirector() {
            return director;
        }
        public String getCastDetail() {
            return castDetail;
        }

        public ArrayList<IdaItems> getIdaArray() {
            return idaArray;
        }
        public ArrayList<StoryFeedImageItems> getTrailerArray() {
            return trailerArray;
        }
        public ArrayList<StoryFeedImageItems> getPhotoGallery() {
            return photoGallery;
        }
        public String getByLine() {
            return byLine;
        }

        /**
         * Declared after its getter; field order has no effect on Gson binding, which reads "bl"
         * wherever the field appears.
         */
        @SerializedName("bl")
        private String byLine;

        public String getRating() {
            return rating;
        }

        @SerializedName("cr")
        public  String rating;

        public ArrayList<TgItems> getGoofs() {
            return goofs;
        }
        public ArrayList<TgItems> getTrivia() {
            return trivia;
        }

        @SerializedName("du")
        public String duration;

        @SerializedName("dl")
        public String dateLine;

        @SerializedName("cf")
        public String certificate;


        @SerializedName("guand")
        public String gaanaAndroid;
        public String getGaanaAndroid() {
            return gaanaAndroid;
        }

        public String getDuration() {
            return duration;
        }

        public String getDateLine() {
            return dateLine;
        }

        public String getCertificate() {
            return certificate;
        }

        public String getUserRating() {
            return userRating;
        }

        public String getOldCriticRating() {
            return oldCriticRating;
        }

        /**
         * Besides the "cr" rating, "ur" and "ocr" supply two more ratings; all three stay raw
         * text, so any numeric use must parse them itself.
         */
        @SerializedName("ur")
        public String userRating;

        @SerializedName("ocr")
        public String oldCriticRating;

        @SerializedName("orct")
        public String disclaimerText;

        public String getDisclaimerText() {
            return disclaimerText;
        }

        /**
         * One name/value pair from the "ida" list.
         */
        public class IdaItems extends BusinessObject{
            private static final long serialVersionUID = 1L;

            @SerializedName("value")
            private String value;

            @SerializedName("name")
            private String name;

            public String getValue() {
                return value;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * One review from the "reviews" list. "Story" is matched with its capital letter, since
         * Gson compares key names exactly. The "ad" key here fills the timeData string, not an ad
         * object.
         */
        public class ReviewItems  extends BusinessObject {
            private static final long serialVersionUID = 1L;

            @SerializedName("ag")
            private String agencyName;

            @SerializedName("au")
            private String author;

            @SerializedName("stn")
            private String station;
            @SerializedName("Story")
            private String story;

            @SerializedName("mag")
            private String reviewFrom;


            @SerializedName("ad")
            private String timeData;

            public String getAgencyName() {
                return agencyName;
            }

            public String getAuthor() {
                return author;
            }

            public String getReviewFrom() {
                return reviewFrom;
            }

            public String getTimeData() {
                return timeData;
            }

            public String getStory() {
                return story;
            }

            public String getStation() {
                return station;
            }
        }


        /**
         * A titled group used for goofs and trivia: name is the heading and itemsVal the entries,
         * each entry wrapping a single "val" string in ItemModel.
         */
        public class TgItems extends BusinessObject {
            private static final long serialVersionUID = 1L;

            @SerializedName("name")
            private String name;

            @SerializedName("items")
            private ArrayList<ItemModel> itemsVal;

            public String getName() {
                return name;
            }

            public ArrayList<ItemModel> getItemsVal() {
                return itemsVal;
            }

            public class ItemModel extends BusinessObject {
                private static final long serialVersionUID = 1L;

                @SerializedName("val")
                private String val;

                public String getVal() {
                    return val;
                }
            }
        }


        /**
         * Wraps one string read from the capitalized "Story" key, the same key spelling
         * ReviewItems and the story feed types use.
         */
        public class ExtraListItems extends BusinessObject  {
            private static final long serialVersionUID = 1L;

            @SerializedName("Story")
            private  String Story;

            public String getStory() {
                return Story;
            }

        }



    }

}
