/*
 * Serializable image record with thumbnail and image URLs, content and title.
 */
package com.valrilio.az.entries.picture;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String thumbnailUrl;
    public String content;
    public String imgUrl;
    public String title;
}
