/*
 * Models the response shared by three personal lists, so one row type, DataBean, serves all of
 * them. Each row carries an id, title, current price, status code and media URLs, matching the
 * related-item rows of AuctionListDetailEntity field for field.
 */
package com.obreto.sszp.entity.mine;

import java.util.List;

/**
 * The "mine" lists: api/collect/app/list, api/content/app/minelist, api/appointment/app/list.
 */
public class MineCollectEntity {

    /**
     * Never assigned here; stays null unless filled from outside.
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
