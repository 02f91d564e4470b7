/*
 * Shows one auction text screen: initView reads a type flag and the body text from the launching
 * intent, and initTitle picks the title from that flag and puts the text into the view, so
 * initTitle depends on initView having run first.
 */
package com.obreto.sszp.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.obreto.sszp.R;

import garmera.wang.fastlib.base.LibraryBaseActivity;

public class AdDetailActivity extends LibraryBaseActivity {


    @BindView(R.id.tv_ad_detail)
    TextView tvAdDetail;
    private String type;
    private String adText;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_ad_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {
        // A type of "0" gets the announcement title; any other value gets the notice title.
        if (type.equals("0")) {
            mTitleBar.setTitle("竞买公告");
        } else {
            mTitleBar.setTitle("竞买须知");
        }
        // Turns each literal backslash-n pair in the extra into a real line break, so "a\\nb"
        // shows on two lines.
        adText = adText.replace("\\n", "\n");
        tvAdDetail.setText(adText);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            adText = intent.getStringExtra("adText");
        }
    }

}
