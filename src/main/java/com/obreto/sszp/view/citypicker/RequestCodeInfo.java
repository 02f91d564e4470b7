/*
 * Holds a single integer request code constant for activity results.
 */
package com.obreto.sszp.view.citypicker;

public class RequestCodeInfo {
    //城市选择请求码
    public static final int GETCITY = 0x1;
}
