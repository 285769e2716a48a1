package com.valrilio.az.utils.file;

import android.net.Uri;
import android.provider.MediaStore;

/** The kinds of media files the pickers list, with the media store table each lives in. */
public class FileCategoryHelper {

    public enum FileCategory {
        Picture(MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
        Video(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

        private final Uri contentUri;

        FileCategory(Uri contentUri) {
            this.contentUri = contentUri;
        }

        public Uri getContentUri() {
            return contentUri;
        }
    }

    private FileCategoryHelper() {
    }
}
