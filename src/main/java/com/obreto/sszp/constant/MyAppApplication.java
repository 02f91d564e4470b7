/*
 * Sets up process-wide state at startup: stores the Application in a static field and initialises
 * SPUtil with it.
 */
package com.obreto.sszp.constant;

import android.app.Application;

import garmera.wang.fastlib.utils.SPUtil;

/**
 * 应用入口：保存实例并初始化 fastlib 的 SPUtil
 */
public class MyAppApplication extends Application {

    private static MyAppApplication instance;

    /**
     * Returns null until onCreate has run, because the static field is only assigned there.
     */
    public static MyAppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SPUtil.init(this);
    }
}
