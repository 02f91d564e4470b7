/*
 * Styles a text range as a clickable link in a given color without underline and forwards taps on
 * it to a View.OnClickListener.
 */
package com.obreto.sszp.utils;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 无下划线的可点击文字，点击交给传入的监听
 */
public class NoLineClickSpan extends ClickableSpan {

    private int mColor;
    private View.OnClickListener mListener;

    public NoLineClickSpan(int color, View.OnClickListener listener) {
        mColor = color;
        mListener = listener;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Replaces the default link styling: the given color instead of the theme link color, and
        // no underline.
        ds.setColor(mColor);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The listener must not be null; the TextView also needs a link movement method for this
        // to be called.
        mListener.onClick(widget);
    }
}
