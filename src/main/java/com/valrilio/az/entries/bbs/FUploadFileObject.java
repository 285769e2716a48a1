/*
 * Upload response: string status and mesg with a list of FileUrl, each giving an image address and
 * a small-image address.
 */
package com.valrilio.az.entries.bbs;

import java.util.List;

public class FUploadFileObject {

    public String status;
    public String mesg;
    public List<FileUrl> data;

    public class FileUrl {
        public String image;
        public String image_small;
    }
}
