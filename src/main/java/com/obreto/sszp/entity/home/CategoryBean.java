/*
 * Models the category list response: data holds DataBean entries, each giving a category id,
 * display name and icon, all as strings with getters only.
 */
package com.obreto.sszp.entity.home;

import java.util.List;

/**
 * api/category/list
 */
public class CategoryBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String categoryId;
        private String categoryName;
        private String categoryIcon;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategoryIcon() {
            return categoryIcon;
        }
    }
}
