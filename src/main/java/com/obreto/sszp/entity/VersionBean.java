package com.obreto.sszp.entity;

import java.util.List;

/**
 * api/androidVersion/list: newest version first.
 */
public class VersionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The versionCode, compared with the installed one.
         */
        private String versionNo;
        private String versionUrl;

        public String getVersionNo() {
            return versionNo;
        }

        public String getVersionUrl() {
            return versionUrl;
        }
    }
}
