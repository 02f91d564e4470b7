/*
 * Lazily created singleton that keeps an AllUserInfoEntity in memory and saves it as JSON under
 * one key in a private SharedPreferences file. setUserInfo updates both the memory copy and the
 * stored copy. getUserInfo returns the memory copy, or decodes the stored JSON when there is none.
 */
package com.obreto.sszp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obreto.sszp.constant.MyAppApplication;
import com.obreto.sszp.entity.AllUserInfoEntity;

import garmera.wang.fastlib.utils.JsonUtil;

public class UserDateManager {

    private static UserDateManager helper;

    private AllUserInfoEntity mUserInfo;

    private static final String USER_KEY = "info";
    private static final String CONFIG = "u";

    /**
     * The field initializer runs when the singleton is built, so MyAppApplication.getInstance()
     * must already be available at the first getInstance call.
     */
    private SharedPreferences sp = MyAppApplication.getInstance().getSharedPreferences(CONFIG, Context.MODE_PRIVATE);


    private UserDateManager() {
    }

    public static UserDateManager getInstance() {
        if (helper == null) {
            helper = new UserDateManager();
        }
        return helper;
    }

    public void setUserInfo(AllUserInfoEntity userInfo) {
        mUserInfo = userInfo;
        if (userInfo != null) {
            sp.edit().putString(USER_KEY, JsonUtil.objectToJson(userInfo)).apply();
        } else {
            // Null stores an empty value and leaves mUserInfo null, so the next getUserInfo call
            // reads preferences again.
            sp.edit().putString(USER_KEY, "").apply();
        }
    }

    /**
     * 得到用户信息
     *
     * @return 结果为null或者查询未空返回null
     */
    public AllUserInfoEntity getUserInfo() {
        if (mUserInfo != null) {
            return mUserInfo;
        }
        // Reached only while the memory copy is null; the decoded result becomes the new memory
        // copy.
        String strUser = sp.getString(USER_KEY, "");
        mUserInfo = JsonUtil.jsonToBean(strUser, AllUserInfoEntity.class);
        return mUserInfo;
    }

}
