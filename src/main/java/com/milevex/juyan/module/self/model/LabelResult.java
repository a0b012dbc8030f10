/*
 * Reply of GETLABLE: the labels a technician can be tipped for, each with its count; isCheck is
 * the local selection.
 */
package com.milevex.juyan.module.self.model;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

public class LabelResult extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<LabelBean> label;

        public List<LabelBean> getLabel() {
            return label;
        }

        public static class LabelBean {

            private String title;
            private String count;
            public boolean isCheck;

            public String getTitle() {
                return title;
            }

            public String getCount() {
                return count;
            }
        }
    }
}
