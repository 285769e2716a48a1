/*
 * Holds a status, info and data whose list gives, per file, an image with witdh and height strings
 * and a thumbnail with its own size strings.
 */
package com.valrilio.az.entries.menu.wemedia;

import java.util.List;

public class WeMediaUpFile {

    public String status;
    public String info;
    public Data data;

    public static class Data {
        public List<FileUrl> list;
    }

    public static class FileUrl {

        public String img;
        public String witdh;
        public String height;
        public String thumbimg;

        public String thumbimg_witdh;
        public String thumbimg_height;
    }
}
