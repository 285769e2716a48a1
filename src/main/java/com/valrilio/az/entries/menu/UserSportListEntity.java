/*
 * Holds a status, a msg and a data payload with a list of sport items, separate more and game
 * items, and a sports_selected string. The item type forms a tree, because each item keeps its own
 * child list of the same type. Every object and list field in the payload and items starts
 * non-null, so getData(), getList(), getMore() and getGame() return empty objects rather than null
 * unless a setter stores null. Items also carry public isAll, isOpen, headPos and isHead fields
 * that no method here reads, and they sort by their id string.
 */
package com.valrilio.az.entries.menu;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class UserSportListEntity  {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String status;
    private String msg;
    /**
     * Created eagerly so getData() returns an empty payload instead of null when nothing was set.
     */
    private UserSportListDataEntity data = new UserSportListDataEntity();

    public UserSportListDataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setData(UserSportListDataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public static class UserSportListDataEntity {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String description;
        /**
         * Starts empty; setList stores the given reference rather than copying into this list, so
         * the caller's later changes show up here.
         */
        private List<UserSportListItemEntity> list = new ArrayList<>();
        private String sports_selected;
        /**
         * more and game start as items built by the no-argument constructor, so their isAll is
         * false and their child lists are empty.
         */
        private UserSportListItemEntity more = new UserSportListItemEntity();
        private UserSportListItemEntity game = new UserSportListItemEntity();

        public UserSportListItemEntity getGame() {
            return game;
        }

        public List<UserSportListItemEntity> getList() {
            return list;
        }

        public UserSportListItemEntity getMore() {
            return more;
        }

        public String getSports_selected() {
            return sports_selected;
        }

        public void setGame(UserSportListItemEntity game) {
            this.game = game;
        }

        public void setList(List<UserSportListItemEntity> list) {
            this.list = list;
        }

        public void setMore(UserSportListItemEntity more) {
            this.more = more;
        }

        public void setSports_selected(String sports_selected) {
            this.sports_selected = sports_selected;
        }


        /**
         * One sport entry, which may nest child entries of the same type in list; compareTo orders
         * entries by id alone.
         */
        public static class UserSportListItemEntity implements Comparable<UserSportListItemEntity> {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * Set to true only by the three-argument constructor; the no-argument constructor
             * leaves it false.
             */
            public boolean isAll;
            public boolean isOpen;
            public int headPos;
            public boolean isHead;
            private String id;
            private String name;
            private String selected;
            private String is_selected;
            private String desc;
            private String logo;
            private String night_logo;
            private String new_img;
            private String night_new_img;
            private int new_img_width;
            private int new_img_height;
            private String all_logo;
            private String all_night_logo;
            /**
             * Starts empty; the three-argument constructor keeps this default when passed null,
             * but setList stores whatever it gets, null included.
             */
            private List<UserSportListItemEntity> list = new ArrayList<>();

            /**
             * Builds an entry without an id: name and selected are taken as given, a null list
             * leaves the empty default, and isAll is forced true. Because id stays null, compareTo
             * returns 0 against every other entry.
             */
            public UserSportListItemEntity(String name, String selected, List<UserSportListItemEntity> list) {
                this.name = name;
                this.selected = selected;
                if (list != null) {
                    this.list = list;
                }
                isAll = true;
            }

            public UserSportListItemEntity() {
            }

            public String getAll_logo() {
                return all_logo;
            }

            public String getAll_night_logo() {
                return all_night_logo;
            }

            public String getDesc() {
                return desc;
            }

            public String getId() {
                return id;
            }

            public String getIs_selected() {
                return is_selected;
            }

            public List<UserSportListItemEntity> getList() {
                return list;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public int getNewImgHeight() {
                return new_img_height;
            }

            public int getNewImgWidth() {
                return new_img_width;
            }

            public String getNew_img() {
                return new_img;
            }

            public String getNight_logo() {
                return night_logo;
            }

            public String getNight_new_img() {
                return night_new_img;
            }

            /**
             * Reads is_selected, not selected, and is true only for exactly the string "1"; null,
             * "0" or any other text give false.
             */
            public boolean getRealSelectStatus() {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2780, new Class[0], Boolean.TYPE);
                if (patchProxyResult.isSupported) {
                    return (boolean) patchProxyResult.result;
                }
                return TextUtils.equals(is_selected, "1");
            }

            /**
             * Same rule as getRealSelectStatus but on selected; getSelectedStr hands back the raw
             * string unchanged.
             */
            public boolean getSelected() {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2779, new Class[0], Boolean.TYPE);
                if (patchProxyResult.isSupported) {
                    return (boolean) patchProxyResult.result;
                }
                return TextUtils.equals(selected, "1");
            }

            public String getSelectedStr() {
                return selected;
            }

            public void setAll_logo(String all_logo) {
                this.all_logo = all_logo;
            }

            public void setAll_night_logo(String all_night_logo) {
                this.all_night_logo = all_night_logo;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_selected(String is_selected) {
                this.is_selected = is_selected;
            }

            public void setList(List<UserSportListItemEntity> list) {
                this.list = list;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNew_img(String new_img) {
                this.new_img = new_img;
            }

            public void setNight_logo(String night_logo) {
                this.night_logo = night_logo;
            }

            public void setNight_new_img(String night_new_img) {
                this.night_new_img = night_new_img;
            }

            public void setSelected(String selected) {
                this.selected = selected;
            }

            @Override
            public int compareTo(@NonNull UserSportListItemEntity o) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 2781, new Class[]{UserSportListItemEntity.class}, Integer.TYPE);
                if (patchProxyResult.isSupported) {
                    return (int) patchProxyResult.result;
                }
                // Uses String order, so id "10" sorts before "9". When this id, the other item or
                // its id is null, the method returns 0 and treats the pair as equal.
                if (id != null && o != null && o.id != null) {
                    return id.compareTo(o.id);
                }
                return 0;
            }
        }
    }

}
