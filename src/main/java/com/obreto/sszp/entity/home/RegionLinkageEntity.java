/*
 * Models a region list response: data holds DataBean entries, each pairing an addressCode with an
 * addressName, both as strings.
 */
package com.obreto.sszp.entity.home;

import java.util.List;

/**
 * api/administrativeDivisions/list (and hotList): regions of one level.
 */
public class RegionLinkageEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String addressCode;
        private String addressName;

        public String getAddressCode() {
            return addressCode;
        }

        public String getAddressName() {
            return addressName;
        }
    }
}
