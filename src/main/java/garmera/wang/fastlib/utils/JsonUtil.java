/*
 * Converts between objects and JSON through one Gson instance shared by all calls. Malformed text
 * makes jsonToBean throw Gson's JsonSyntaxException.
 */
package garmera.wang.fastlib.utils;

import com.google.gson.Gson;

public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static String objectToJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Returns null for null or "".
     */
    public static <T> T jsonToBean(String json, Class<T> cls) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, cls);
    }
}
