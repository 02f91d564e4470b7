package com.obreto.sszp.entity.login;

/**
 * api/user/login and api/user/smsLogin.do: the token to send as the Authorization header.
 */
public class FastLoginEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
