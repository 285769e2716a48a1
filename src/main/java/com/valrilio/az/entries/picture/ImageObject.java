/*
 * Holds a list of ImageItem, starting empty, plus a label, position, share fields, discussKey and
 * url.
 */
package com.valrilio.az.entries.picture;

import java.util.ArrayList;
import java.util.List;

public class ImageObject {
    public List<ImageItem> data = new ArrayList<ImageItem>();

    public String label;
    public int position;
    public String shareTitle;
    public String shareUrl;
    public String discussKey;
    public String url;
}
