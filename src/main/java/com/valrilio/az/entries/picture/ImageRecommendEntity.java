package com.valrilio.az.entries.picture;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more galleries" page added after a gallery's last image: the galleries recommended to
 * open next.
 */
public class ImageRecommendEntity {
    public List<PictureList> list = new ArrayList<>();

    public ImageRecommendEntity() {
    }

    public ImageRecommendEntity(List<PictureList> list) {
        if (list != null) {
            this.list.addAll(list);
        }
    }
}
