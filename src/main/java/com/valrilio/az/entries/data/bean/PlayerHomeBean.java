package com.valrilio.az.entries.data.bean;

/**
 * A player's home page data (football, basketball, F1): the shared info and bottom bar, plus the
 * header link to the player's team or coach (top_redirect) and, for basketball, the player's shoe.
 */
public class PlayerHomeBean extends BaseHomeData<BaseHomeData.InfoBean> {
    private TopRedirect top_redirect;
    private Shoe shoe;

    public TopRedirect getTop_redirect() {
        return top_redirect;
    }

    public Shoe getShoe() {
        return shoe;
    }

    /** Where the header's link goes: type (team or coach), id and the name shown. */
    public static class TopRedirect implements java.io.Serializable {
        private String id;
        private String name;
        private String type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }

    /** The player's signature shoe: name, picture and page link. */
    public static class Shoe implements java.io.Serializable {
        private String name;
        private String avatar;
        private String url;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUrl() {
            return url;
        }
    }
}
