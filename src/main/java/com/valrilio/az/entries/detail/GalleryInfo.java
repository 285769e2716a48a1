/*
 * Carries a gallery of images through Android's Parcelable mechanism. An outer GalleryInfo holds a
 * list of ImageInfo plus a separate count, and each ImageInfo holds URLs, local file paths, a
 * position, a gif flag and an ever-exist flag. Writing runs from writeToParcel into
 * Parcel.writeList, which writes each ImageInfo through its own writeToParcel. Reading runs from
 * CREATOR to the Parcel constructor to readList, which uses ImageInfo.CREATOR. Each write/read
 * pair must keep the same field order and types, or later fields are read from the wrong
 * positions. count is stored on its own and is never derived from images.
 */
package com.valrilio.az.entries.detail;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class GalleryInfo implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private List<ImageInfo> images;

    private int count;

    public int getCount() {
        return count;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setImages(List<ImageInfo> images) {
        this.images = images;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported patch takes over serialization entirely, and the body below then writes
        // nothing.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2431, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        // Order is images, then count, and the Parcel constructor reads them back in that same
        // order. A null images list is written as a length marker with no elements.
        dest.writeList(this.images);
        dest.writeInt(this.count);
    }

    public GalleryInfo() {
    }

    public GalleryInfo(Parcel in) {
        // images always starts as a fresh ArrayList, so after unparceling it is non-null even when
        // the sender's list was null; it comes back empty.
        this.images = new ArrayList<>();
        // ImageInfo's class loader lets readList resolve ImageInfo.CREATOR for each element.
        in.readList(this.images, ImageInfo.class.getClassLoader());
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<GalleryInfo> CREATOR = new Parcelable.Creator<GalleryInfo>() {
        @Override
        public GalleryInfo createFromParcel(Parcel source) {
            // When the patch proxy supports this call, its GalleryInfo is returned instead of one
            // read from the parcel.
            PatchProxyResult r = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2432, new Class[]{Parcel.class}, GalleryInfo.class);
            if (r.isSupported) {
                return (GalleryInfo) r.result;
            }
            return new GalleryInfo(source);
        }

        @Override
        public GalleryInfo[] newArray(int size) {
            return new GalleryInfo[size];
        }
    };


    /**
     * One image's data. getImageUrl chooses between the webp and plain URLs; the rest are plain
     * accessors plus parcel code.
     */
    public static class ImageInfo implements Parcelable {

        public static ChangeQuickRedirect changeQuickRedirect;

        private String url;
        private int position;
        private String thumbnail;
        private boolean is_gif;
        private String ref;
        private String localFile;
        private String localGifFile;
        private String img_webp_url;

        /**
         * Read and written through getEverExist and setEverExist, and carried as the last byte of
         * the parcel.
         */
        private boolean mIsEverExist;


        public void setEverExist(boolean everExist) {
            mIsEverExist = everExist;
        }

        public boolean getEverExist() {
            return mIsEverExist;
        }

        public String getImageUrl() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2433, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Prefers the webp URL when it is non-empty. With img_webp_url null and url "a.jpg",
            // the result is "a.jpg"; with img_webp_url "b.webp", url is ignored.
            if (!TextUtils.isEmpty(img_webp_url)) {
                return img_webp_url;
            }
            return url;
        }

        public String getImg_webp_url() {
            return img_webp_url;
        }

        public String getLocalFile() {
            return localFile;
        }

        public String getLocalGifFile() {
            return localGifFile;
        }

        public int getPosition() {
            return position;
        }

        public String getRef() {
            return ref;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getUrl() {
            return url;
        }

        public boolean isIs_gif() {
            return is_gif;
        }

        public void setImg_webp_url(String img_webp_url) {
            this.img_webp_url = img_webp_url;
        }

        public void setIs_gif(boolean is_gif) {
            this.is_gif = is_gif;
        }

        public void setLocalFile(String localFile) {
            this.localFile = localFile;
        }

        public void setLocalGifFile(String localGifFile) {
            this.localGifFile = localGifFile;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setRef(String ref) {
            this.ref = ref;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public ImageInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2434, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            if (result.isSupported) {
                return;
            }
            // Nine values in fixed order: url, position, thumbnail, is_gif, ref, localFile,
            // localGifFile, img_webp_url, mIsEverExist. ImageInfo(Parcel) must read exactly this
            // sequence. Booleans go out as one byte, 1 for true and 0 for false.
            dest.writeString(this.url);
            dest.writeInt(this.position);
            dest.writeString(this.thumbnail);
            dest.writeByte(this.is_gif ? (byte) 1 : (byte) 0);
            dest.writeString(this.ref);
            dest.writeString(this.localFile);
            dest.writeString(this.localGifFile);
            dest.writeString(this.img_webp_url);
            dest.writeByte(mIsEverExist ? (byte) 1 : (byte) 0);
        }

        public ImageInfo(Parcel in) {
            this.url = in.readString();
            this.position = in.readInt();
            this.thumbnail = in.readString();
            // Any nonzero byte reads as true, matching the 1 or 0 written by writeToParcel.
            this.is_gif = in.readByte() != 0;
            this.ref = in.readString();
            this.localFile = in.readString();
            this.localGifFile = in.readString();
            this.img_webp_url = in.readString();
            this.mIsEverExist = in.readByte() != 0;
        }

        public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
            @Override
            public ImageInfo createFromParcel(Parcel source) {
                // A supported patch result replaces the ImageInfo that would be read from the
                // parcel.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2435, new Class[]{Parcel.class}, ImageInfo.class);
                if (result.isSupported) {
                    return (ImageInfo) result.result;
                }
                return new ImageInfo(source);
            }

            @Override
            public ImageInfo[] newArray(int size) {
                return new ImageInfo[size];
            }
        };
    }
}
