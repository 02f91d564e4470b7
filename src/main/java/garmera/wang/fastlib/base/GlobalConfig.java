/*
 * Collects the server endpoints and shared-preference key names used by the networking base
 * activity and its subclasses. Every URL is built at class load by appending a path to one private
 * base string, so changing the host means editing only that base. The key constants are the names
 * passed to SPUtil, not stored values.
 */
package garmera.wang.fastlib.base;

public class GlobalConfig {

    /**
     * Ends with a slash, so every path appended below starts without one.
     */
    private static final String URL_BASE_URL = "https://api.sample-service.example/";

    /**
     * Preference key; the base activity writes to it when the server reports code 302.
     */
    public static final String USER_ID = "USER_ID";
    /**
     * Preference key whose stored value goes into the Authorization header on every request.
     */
    public static final String USER_TOKEN = "USER_TOKEN";

    public static final String URL_VERSION_CONTROL = URL_BASE_URL + "api/androidVersion/list";
    public static final String URL_SEND_SMS_CODE = URL_BASE_URL + "api/user/code.do";
    public static final String URL_REGISTER_BY_PHONE = URL_BASE_URL + "api/user/smsLogin.do";
    public static final String URL_RESET_PASSWORD = URL_BASE_URL + "api/user/changePwdByCode.do";
    public static final String URL_HOME_CATEGORY_LIST = URL_BASE_URL + "api/category/list";
    public static final String URL_HOME_AUCTION_LIST = URL_BASE_URL + "api/content/app/list";
    public static final String URL_PHOTOGRAPH_COLLECT_ADD = URL_BASE_URL + "api/collect/app/create";
    public static final String URL_PHOTOGRAPH_COLLECT_DELETE = URL_BASE_URL + "api/collect/delete";
    public static final String URL_VALUE_ADDED_LIST = URL_BASE_URL + "api/moreService/app/list";
    public static final String URL_HOME_AUCTION_LIST_DETAIL = URL_BASE_URL + "api/content/app/detail";
    public static final String URL_LOGIN_WITH_PASSWORD = URL_BASE_URL + "api/user/login";
    public static final String URL_YUYUEKANYANG_ADD = URL_BASE_URL + "api/appointment/app/insert";
    public static final String URL_YUYUEKANYANG_DEL = URL_BASE_URL + "api/appointment/delete";
    public static final String URL_GET_ALI_PARAMS = URL_BASE_URL + "api/user/oss/createParameters.do";
    public static final String URL_USER_INFO_UPDATE = URL_BASE_URL + "api/user/updateUserInfo";
    public static final String URL_GET_ALL_USER_INFO = URL_BASE_URL + "api/user/getUserInfo";
    public static final String URL_MODIFY_PASSWORD = URL_BASE_URL + "api/user/changePwd.do";
    /**
     * Used for region lookups; the city picker queries it with addressLevel and parentId.
     */
    public static final String URL_REGION_LINKAGE = URL_BASE_URL + "api/administrativeDivisions/list";
    public static final String URL_REGION_LINKAGE_HOT = URL_BASE_URL + "api/administrativeDivisions/hotList";
    public static final String URL_MINE_COLLECT_LIST = URL_BASE_URL + "api/collect/app/list";
    public static final String URL_MINE_PAI_MAI_LIST = URL_BASE_URL + "api/content/app/minelist";
    public static final String URL_MINE_YU_YUE_KAN_YANG_LIST = URL_BASE_URL + "api/appointment/app/list";

    /**
     * Built the same way as the constants above.
     */
    public static final String URL_HOME_BANNER = URL_BASE_URL + "api/banner/list";
}
