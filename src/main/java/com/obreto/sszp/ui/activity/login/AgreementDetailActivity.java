/*
 * Shows the user agreement or the privacy policy as scrollable plain text, chosen by the integer
 * "type" extra of the launching Intent. initView stores the extra in mType and builds the text
 * view in code inside the layout's fl_content frame. initTitle reads the same mType, so its title
 * matches the text only if initView has run first.
 */
package com.obreto.sszp.ui.activity.login;

import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.obreto.sszp.R;

import garmera.wang.fastlib.base.LibraryBaseActivity;

/**
 * 协议详情：type 1 用户协议，type 2 隐私政策
 */
public class AgreementDetailActivity extends LibraryBaseActivity {

    private static final String USER_AGREEMENT = "一、欢迎使用本应用。您注册、登录或使用本应用的服务，即表示您已阅读并同意本协议。\n\n"
            + "二、您应妥善保管账号和密码，因账号被他人使用造成的损失由您自行承担。\n\n"
            + "三、本应用展示的拍卖标的信息仅供参考，竞买须以拍卖公告和须知为准。\n\n"
            + "四、您不得利用本应用从事违法活动或发布虚假信息。\n\n"
            + "五、我们可能根据服务需要更新本协议，更新后在应用内公布。";

    private static final String PRIVACY_POLICY = "一、我们仅收集提供服务所必需的信息，包括手机号、昵称、头像、生日和所在城市。\n\n"
            + "二、定位信息只用于为您展示所在城市的拍卖标的。\n\n"
            + "三、未经您同意，我们不会向第三方提供您的个人信息，法律法规另有规定的除外。\n\n"
            + "四、您可以在应用内查看和修改个人资料，也可以退出登录。\n\n"
            + "五、本政策更新后将在应用内公布。";

    @BindView(R.id.fl_content)
    FrameLayout mFlContent;

    private int mType;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_agreement_detail;
    }

    @Override
    protected void initView() {
        // A missing extra gives 1; any value but 2 (0, 3, -1) shows the user agreement and its
        // title.
        mType = getIntent().getIntExtra("type", 1);
        // Converts 16 dp to pixels and truncates: density 2.0 gives 32 px, density 1.5 gives 24
        // px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView textView = new TextView(this);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(15);
        textView.setLineSpacing(0, 1.3f);
        textView.setText(mType == 2 ? PRIVACY_POLICY : USER_AGREEMENT);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        mFlContent.addView(scrollView);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitle() {
        mTitleBar.setTitle(mType == 2 ? "隐私政策" : "用户协议");
    }
}
