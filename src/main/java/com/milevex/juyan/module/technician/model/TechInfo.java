/*
 * Reply of GET_SHOP_INFO: a technician's page. base holds the header (cen a rating as text, sex
 * "2" = woman, is_success_service 0 = resting, shop_auth the certificates) and the services
 * (shop); other the photos; comment the number of reviews and the first of them.
 */
package com.milevex.juyan.module.technician.model;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

/**
 * Unlike the flat replies, everything sits under data, split into base, other and comment. Readers
 * walk getData().getBase() and so on, checking each level before going deeper.
 */
public class TechInfo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private BaseBean base;
        private OtherBean other;
        private CommentBean comment;

        public BaseBean getBase() {
            return base;
        }

        public OtherBean getOther() {
            return other;
        }

        public CommentBean getComment() {
            return comment;
        }

        public static class BaseBean {

            private String sid;
            private String head;
            private String name;
            private String introduce;
            private String phone;
            private String ocount;
            /**
             * cen, ocount and dist are text, so parse them before use; for example,
             * Float.parseFloat("4.5") gives a star value.
             */
            private String cen;
            private String dist;
            /**
             * sex is a string, tested with "2".equals(sex), while is_success_service is an int
             * compared with 0 directly.
             */
            private String sex;
            private int is_success_service;
            private List<String> shop_auth;
            /**
             * Uses this class's own ShopBean. It has the same eight fields as
             * TechnicianinfoResult.ShopBean but is a different type, so one list can't be passed
             * where the other is expected.
             */
            private List<ShopBean> shop;

            public String getSid() {
                return sid;
            }

            public String getHead() {
                return head;
            }

            public String getName() {
                return name;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getPhone() {
                return phone;
            }

            public String getOcount() {
                return ocount;
            }

            public String getCen() {
                return cen;
            }

            public String getDist() {
                return dist;
            }

            public String getSex() {
                return sex;
            }

            public int getIs_success_service() {
                return is_success_service;
            }

            public List<String> getShop_auth() {
                return shop_auth;
            }

            public List<ShopBean> getShop() {
                return shop;
            }

            /**
             * One service offered: first_money is the first-order discount ("0" = none).
             */
            public static class ShopBean {

                private String id;
                private String img;
                private String title;
                private String first_money;
                /**
                 * price and o_price are strings, so parse both before computing: o_price "120" and
                 * price "98" give a difference of 22.
                 */
                private String price;
                private String unit;
                private String o_price;
                private String f_o_count;

                public String getId() {
                    return id;
                }

                public String getImg() {
                    return img;
                }

                public String getTitle() {
                    return title;
                }

                public String getFirst_money() {
                    return first_money;
                }

                public String getPrice() {
                    return price;
                }

                public String getUnit() {
                    return unit;
                }

                public String getO_price() {
                    return o_price;
                }

                public String getF_o_count() {
                    return f_o_count;
                }
            }
        }

        /**
         * Only wraps the photo list, which is reached by getData().getOther().getPhotos().
         */
        public static class OtherBean {

            private List<PhotosBean> photos;

            public List<PhotosBean> getPhotos() {
                return photos;
            }
        }

        /**
         * Declared in DataBean, not in OtherBean, so code names it TechInfo.DataBean.PhotosBean.
         */
        public static class PhotosBean {

            private String path;

            public String getPath() {
                return path;
            }
        }

        /**
         * Reuses TechnicianinfoResult.CommBean, so its comm list can go straight into TechAdapter2
         * or TechnicianCommentAdapter.
         */
        public static class CommentBean {

            /**
             * comm_count is the full count as text and need not equal comm.size(): "25" may arrive
             * with a single entry in comm.
             */
            private String comm_count;
            private List<TechnicianinfoResult.CommBean> comm;

            public String getComm_count() {
                return comm_count;
            }

            public List<TechnicianinfoResult.CommBean> getComm() {
                return comm;
            }
        }
    }
}
