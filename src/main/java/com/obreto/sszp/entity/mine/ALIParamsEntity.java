package com.obreto.sszp.entity.mine;

/**
 * api/user/oss/createParameters.do: the upload parameters sit at the top level of the response.
 * url is the public base the object key is appended to.
 */
public class ALIParamsEntity {

    private String endPoint;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String bucketName;
    private String url;

    public String getEndPoint() {
        return endPoint;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getUrl() {
        return url;
    }
}
