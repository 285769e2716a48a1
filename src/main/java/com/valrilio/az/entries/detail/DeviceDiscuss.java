/*
 * Response wrapper with info, status and a data payload that holds text, phone and binding fields
 * and a list of animations. DiscussAnim items compare and hash by id and expose effect_url as
 * their download URL.
 */
package com.valrilio.az.entries.detail;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.valrilio.az.biz.download.Downloadable;

import java.util.ArrayList;
import java.util.List;

public class DeviceDiscuss {

    public String info;
    public String status;
    public DeviceData data;

    public static class DeviceData {
        public String title;
        public String content;
        public String act;
        public String phone;
        public String regTime;
        public boolean bind_force;

        public ArrayList<String> bind_platform = new ArrayList<>();

        public List<DiscussAnim> dynamic_list;
    }

    public static class DiscussAnim implements Downloadable {

        public String id;

        public String k_code;

        public String effect_url;

        @Override
        public boolean equals(@Nullable Object obj) {
            // Two DiscussAnim are equal when their ids match, including when both are null. Any
            // other type falls through to Object.equals and is never equal.
            if (obj instanceof DiscussAnim) {
                DiscussAnim discussAnim = (DiscussAnim) obj;
                return TextUtils.equals(id, discussAnim.id);
            }
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            // Consistent with equals: a null id hashes to 0, so equal ids give equal hashes.
            return id == null ? 0 : id.hashCode();
        }

        @Override
        public String getDownloadUrl() {
            return effect_url;
        }

    }

}
