package com.milevex.juyan.module.home.bean;

import java.util.List;

/**
 * SERVICE_FILTRATE reply: merchant certificates (auth) and service labels (fuwu) to filter by;
 * show is the local selection flag.
 */
public class ServiceFiltrateBean {

    private List<AuthBean> auth;
    private List<FuwuBean> fuwu;

    public List<AuthBean> getAuth() {
        return auth;
    }

    public List<FuwuBean> getFuwu() {
        return fuwu;
    }

    public static class AuthBean {
        private String id;
        private String title;
        private boolean show;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean getShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }

    public static class FuwuBean extends AuthBean {
    }
}
