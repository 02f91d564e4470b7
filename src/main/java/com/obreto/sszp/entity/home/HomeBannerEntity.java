/*
 * Models the banner list response as a list of DataBean entries that each carry one picture URL.
 */
package com.obreto.sszp.entity.home;

import java.util.List;

/**
 * api/banner/list
 */
public class HomeBannerEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Picture URL.
         */
        private String img;

        public String getImg() {
            return img;
        }
    }
}
