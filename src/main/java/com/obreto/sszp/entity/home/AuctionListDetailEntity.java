/*
 * Describes one item's detail response: data holds a DataBean with status, prices, media, location
 * and booking fields, plus a list of related items as ContentAppShowResultsBean. Several values
 * arrive as text that callers must split or parse further: img and introduction are
 * comma-separated URL lists, appointmentTime is JSON array text, and status is a numeric code held
 * as a string. Only getters are defined.
 */
package com.obreto.sszp.entity.home;

import java.util.List;

/**
 * api/content/app/detail: one item with the items related to it.
 */
public class AuctionListDetailEntity {

    /**
     * Never assigned here, so getData returns null unless the field was filled from outside.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 1 not started, 2 in progress, anything else ended.
         */
        private String status;
        private String title;
        private String startTime;
        /**
         * Prices and amounts are strings, not numbers, so any arithmetic needs parsing first and
         * must cope with non-numeric text such as the marker on marketEstimatePrice.
         */
        private String initialBid;
        private String courtEstimatePrice;
        /**
         * A price, or "-" when there is none.
         */
        private String marketEstimatePrice;
        private String earnestMoney;
        private String addMoney;
        /**
         * Picture URLs, comma separated.
         */
        private String img;
        private String video;
        /**
         * Picture URLs of the item description, comma separated.
         */
        private String introduction;
        private String ad1;
        private String ad2;
        private String address;
        private String areaCodeStr;
        private String categoryName;
        private String paiWeb;
        private String courtName;
        private String x;
        private String y;
        /**
         * Empty for items without a building area.
         */
        private String floorage;
        /**
         * The viewing times as a JSON array text: [{"stime":"yyyy-MM-dd HH:mm:ss"}, ...].
         */
        private String appointmentTime;
        /**
         * 0 when no viewing can be booked.
         */
        private int canAppointment;
        /**
         * Both flags are primitives that read false when unset; their getters are named
         * isIsCollect and isIsAppointment.
         */
        private boolean isCollect;
        private boolean isAppointment;
        /**
         * The viewing time this user booked.
         */
        private String appointmentTimeStr;
        /**
         * Never assigned by this class, so it is null unless filled; check before iterating.
         */
        private List<ContentAppShowResultsBean> contentAppShowResults;

        /**
         * Returns the code as a string, so checks compare text such as "1" rather than int values.
         */
        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getInitialBid() {
            return initialBid;
        }

        public String getCourtEstimatePrice() {
            return courtEstimatePrice;
        }

        public String getMarketEstimatePrice() {
            return marketEstimatePrice;
        }

        public String getEarnestMoney() {
            return earnestMoney;
        }

        public String getAddMoney() {
            return addMoney;
        }

        /**
         * Returns the whole comma-separated text; splitting on commas gives one URL per picture,
         * e.g. "a.jpg,b.jpg" gives two.
         */
        public String getImg() {
            return img;
        }

        public String getVideo() {
            return video;
        }

        /**
         * Same comma-separated form as getImg, so the same split applies.
         */
        public String getIntroduction() {
            return introduction;
        }

        public String getAd1() {
            return ad1;
        }

        public String getAd2() {
            return ad2;
        }

        public String getAddress() {
            return address;
        }

        public String getAreaCodeStr() {
            return areaCodeStr;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getPaiWeb() {
            return paiWeb;
        }

        public String getCourtName() {
            return courtName;
        }

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }

        /**
         * An empty string here means no building area, which is distinct from null when the field
         * was never filled.
         */
        public String getFloorage() {
            return floorage;
        }

        /**
         * Returns the unparsed JSON text; callers must parse it to reach the individual stime
         * entries.
         */
        public String getAppointmentTime() {
            return appointmentTime;
        }

        public int getCanAppointment() {
            return canAppointment;
        }

        public boolean isIsCollect() {
            return isCollect;
        }

        public boolean isIsAppointment() {
            return isAppointment;
        }

        public String getAppointmentTimeStr() {
            return appointmentTimeStr;
        }

        public List<ContentAppShowResultsBean> getContentAppShowResults() {
            return contentAppShowResults;
        }

        /**
         * A related item.
         */
        public static class ContentAppShowResultsBean {
            /**
             * The fields match a list row of AuctionListEntity.DataBean without startTime and
             * endTime.
             */
            private String contentId;
            private String title;
            private String nowPrice;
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
}
