/*
 * Reply of home_hot: the posts of the home page's hot row. A post is handed to PhotoAct as the
 * Parcelable extra "hotBean"; its imglist paths are relative to the image host, zan is the like
 * count as text and is_Zan whether this user liked it.
 */
package com.milevex.juyan.module.technician.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

/**
 * The reply holds only a list of posts. getData returns the list itself, so changes made through
 * it show in this reply.
 */
public class HomeHotBean extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A post is Parcelable, so it can travel in an Intent or Bundle. writeToParcel and the Parcel
     * constructor must handle the same fields in the same order: nine strings, one byte for
     * is_Zan, then three strings.
     */
    public static class DataBean implements Parcelable {

        private String id;
        private String sid;
        private String city;
        private String shopaddressid;
        private String head;
        private String nickname;
        private String content;
        private String browsing_volume;
        private String zan;
        private boolean is_Zan;
        /**
         * The pictures come as three separate fields, so a reader wanting all of them checks
         * imglist, imglist1 and imglist2 one by one.
         */
        private String imglist;
        private String imglist1;
        private String imglist2;

        /**
         * Reads the fields back in exactly the order writeToParcel wrote them. Adding or moving a
         * field on one side only would shift every later value into the wrong field.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            sid = in.readString();
            city = in.readString();
            shopaddressid = in.readString();
            head = in.readString();
            nickname = in.readString();
            content = in.readString();
            browsing_volume = in.readString();
            zan = in.readString();
            // is_Zan was written as 1 or 0, and any non-zero byte reads back as true.
            is_Zan = in.readByte() != 0;
            imglist = in.readString();
            imglist1 = in.readString();
            imglist2 = in.readString();
        }

        /**
         * Android finds this factory by its public static field name CREATOR when it rebuilds a
         * post, so the name and the modifiers must stay.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Only allocates the array; its slots stay null until they are filled.
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(sid);
            dest.writeString(city);
            dest.writeString(shopaddressid);
            dest.writeString(head);
            dest.writeString(nickname);
            dest.writeString(content);
            dest.writeString(browsing_volume);
            dest.writeString(zan);
            dest.writeByte((byte) (is_Zan ? 1 : 0));
            dest.writeString(imglist);
            dest.writeString(imglist1);
            dest.writeString(imglist2);
        }

        public String getId() {
            return id;
        }

        public String getSid() {
            return sid;
        }

        public String getCity() {
            return city;
        }

        public String getShopaddressid() {
            return shopaddressid;
        }

        public String getHead() {
            return head;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getBrowsing_volume() {
            return browsing_volume;
        }

        public String getZan() {
            return zan;
        }

        public boolean is_Zan() {
            return is_Zan;
        }

        public String getImglist() {
            return imglist;
        }

        public String getImglist1() {
            return imglist1;
        }

        public String getImglist2() {
            return imglist2;
        }
    }
}
