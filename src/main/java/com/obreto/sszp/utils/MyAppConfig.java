/*
 * Builds paths under a fixed folder on external storage and creates subfolders there on demand.
 */
package com.obreto.sszp.utils;

import android.os.Environment;

import java.io.File;

/**
 * 应用目录配置：下载的安装包放在 SDCARD_APP_ROOT/cache 下
 */
public class MyAppConfig {

    /**
     * VersionUtils 把安装包下载到这里的 cache 子目录
     */
    public static final String SDCARD_APP_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "lfzp" + File.separator + "pai";

    /**
     * 在 SDCARD_APP_ROOT 下建好子目录
     */
    public static void buildPath(String dir) {
        // For example buildPath("cache") targets SDCARD_APP_ROOT + "/cache".
        File file = new File(SDCARD_APP_ROOT + File.separator + dir);
        if (!file.exists()) {
            // mkdirs also creates any missing parent folders, including SDCARD_APP_ROOT itself.
            file.mkdirs();
        }
    }
}
