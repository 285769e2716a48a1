/*
 * Holds city lists: the local city, the hot cities, and all cities grouped under a letter key;
 * each entry is a City with a name and a code.
 */
package com.valrilio.az.entries.platform;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 赛事城市
 */

public class MatchCityEntity {
    public City localCity;
    public List<City> hot_cities;
    public List<CitiesBean> cities;

    public static class CitiesBean {
        public
        @SerializedName("char")
        String charX;
        public List<City> list;
    }

    public static class City implements Serializable {
        public String name;
        /**
         * city_code is read from and written to the JSON key area_code.
         */
        public
        @SerializedName("area_code")
        String city_code;
    }
}
