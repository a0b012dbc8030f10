/*
 * Response bean for the NEWHOME reply: the BaseResponse fields plus seven top-level values. None
 * of these has a setter, so they are only set from outside this class, for example by
 * deserialization, and any key the reply leaves out stays null. The nested types describe the list
 * items. ShopBean and ShopCateBean add nothing of their own: they reuse the MechBean and
 * MechCateBean shapes by subclassing. A field added to either parent therefore also appears in its
 * subclass.
 */
package com.milevex.juyan.module.home.bean;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

/**
 * NEWHOME reply of the older home, technician and shop pages.
 */
public class NewHomeData extends BaseResponse {

    /**
     * Kept as the raw string from the reply; it is not parsed or converted to a flag here.
     */
    private String insurance;
    private List<BannerBean> banner;
    private List<DemandBean> demand;
    private List<MechBean> mech;
    private List<ShopBean> shop;
    private List<MechCateBean> mech_cate;
    private List<ShopCateBean> shop_cate;

    public String getInsurance() {
        return insurance;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<DemandBean> getDemand() {
        return demand;
    }

    public List<MechBean> getMech() {
        return mech;
    }

    public List<ShopBean> getShop() {
        return shop;
    }

    public List<MechCateBean> getMech_cate() {
        return mech_cate;
    }

    public List<ShopCateBean> getShop_cate() {
        return shop_cate;
    }

    /**
     * This has the same four fields as BannerData.BannerBean but is a separate type, so one cannot
     * be passed where the other is expected.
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
     * An ad video entry.
     */
    public static class DemandBean {
        private String id;
        private String path;
        private String name;

        public String getId() {
            return id;
        }

        public String getPath() {
            return path;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A hot technician.
     */
    public static class MechBean {
        private String sid;
        private String province;
        private String city;
        private String area;
        private String address;

        public String getSid() {
            return sid;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * A hot shop.
     */
    public static class ShopBean extends MechBean {
    }

    /**
     * Unlike BannerData.MechCateBean, this has no img field and no constructor, so it can only be
     * filled from a reply.
     */
    public static class MechCateBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * A shop category carries exactly the id and title of a technician category, so both menus can
     * be read the same way.
     */
    public static class ShopCateBean extends MechCateBean {
    }
}
