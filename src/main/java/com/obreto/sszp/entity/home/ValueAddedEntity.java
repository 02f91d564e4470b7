package com.obreto.sszp.entity.home;

import java.util.List;

/**
 * api/moreService/app/list: the value-added services a viewing can be booked with.
 */
public class ValueAddedEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String serviceId;
        private String serviceName;
        private String serviceText;
        /**
         * Chosen on the booking screen; not sent by the server.
         */
        private boolean select;

        public String getServiceId() {
            return serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getServiceText() {
            return serviceText;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
