/*
 * Maps the user-info response: the outer object holds only data, and DataBean carries the profile
 * fields through getters, with no setters defined.
 */
package com.obreto.sszp.entity;

/**
 * api/user/getUserInfo: {"code":200,"msg":"...","data":{...}}
 */
public class AllUserInfoEntity {

    /**
     * Never assigned by this class, so it stays null unless something outside fills it; check
     * before calling DataBean getters.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private String name;
        private String img;
        private String sex;
        private String birthday;
        private String courtId;
        /**
         * collectCount and appointmentCount are primitive ints, so they read 0 when never set
         * rather than null.
         */
        private int collectCount;
        private int appointmentCount;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCourtId() {
            return courtId;
        }

        public int getCollectCount() {
            return collectCount;
        }

        public int getAppointmentCount() {
            return appointmentCount;
        }
    }
}
