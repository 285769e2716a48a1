package com.valrilio.az.entries.picture;

/**
 * An image of a forum thread or reply (img_list_v2, share_img): the same fields as ImageInfo.
 */
public class ImageDetailInfo extends ImageInfo {
}
