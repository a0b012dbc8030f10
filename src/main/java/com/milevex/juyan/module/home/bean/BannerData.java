package com.milevex.juyan.module.home.bean;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

/**
 * home / home_hy reply: banners and the category menu of the home page. get_open_city "0" means
 * the city is not served.
 */
public class BannerData extends BaseResponse {

    private String get_open_city;
    private String is_new;
    private List<BannerBean> banner;
    private List<MechCateBean> mech_cate;

    public String getGet_open_city() {
        return get_open_city;
    }

    public String getIs_new() {
        return is_new;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<MechCateBean> getMech_cate() {
        return mech_cate;
    }

    /**
     * stype "1" technician, "2" shop, "3" web page at href.
     */
    public static class BannerBean {
        private String path;
        private String stype;
        private String sid;
        private String href;

        public String getPath() {
            return path;
        }

        public String getStype() {
            return stype;
        }

        public String getSid() {
            return sid;
        }

        public String getHref() {
            return href;
        }
    }

    /**
     * A category of the home menu: id matches a service tab, title is its label, img its icon.
     */
    public static class MechCateBean {
        private String id;
        private String title;
        private String img;

        public MechCateBean(String id, String title) {
            this.id = id;
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }
    }
}
