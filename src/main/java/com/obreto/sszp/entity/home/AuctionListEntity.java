/*
 * Models one page of the item list: data is a list of DataBean rows, each with an id, title,
 * current price, status code, start and end times and media URLs. Unlike the other row types, this
 * DataBean has a setter for status, so a row's status can be changed after it is filled.
 */
package com.obreto.sszp.entity.home;

import java.util.List;

/**
 * api/content/app/list: one page of items.
 */
public class AuctionListEntity {

    /**
     * Never assigned here, so it stays null unless filled from outside.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String contentId;
        private String title;
        private String nowPrice;
        /**
         * 1 not started, 2 in progress, anything else ended.
         */
        private String status;
        /**
         * yyyy-MM-dd HH:mm:ss
         */
        private String startTime;
        private String endTime;
        private String video;
        private String videoImg;
        private String mainImg;

        public String getContentId() {
            return contentId;
        }

        public String getTitle() {
            return title;
        }

        public String getNowPrice() {
            return nowPrice;
        }

        public String getStatus() {
            return status;
        }

        /**
         * The only setter in the row: it replaces the status code string, so callers should write
         * one of the codes the status field documents.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getVideo() {
            return video;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public String getMainImg() {
            return mainImg;
        }
    }
}
