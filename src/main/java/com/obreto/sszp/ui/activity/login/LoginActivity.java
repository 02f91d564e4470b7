/*
 * Password login screen. initView makes two clickable links in the tail of a string resource, both
 * opening AgreementDetailActivity with type 1 or 2. The login tap sends phone and password with a
 * GET request. On success the token is stored, a second GET with an empty parameter map fetches
 * user info, the user id is stored, the entity is cached in UserDateManager, and ActivityHelper
 * pops back to HomeActivity. The other taps open FastLoginActivity or ForgetPasswordActivity, or
 * close the screen.
 */
package com.obreto.sszp.ui.activity.login;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obreto.sszp.R;
import com.obreto.sszp.entity.AllUserInfoEntity;
import com.obreto.sszp.entity.login.FastLoginEntity;
import com.obreto.sszp.ui.activity.HomeActivity;
import com.obreto.sszp.utils.NoLineClickSpan;
import com.obreto.sszp.utils.UserDateManager;

import java.util.HashMap;

import garmera.wang.fastlib.base.GlobalConfig;
import garmera.wang.fastlib.base.LibraryBaseActivity;
import garmera.wang.fastlib.utils.ActivityHelper;
import garmera.wang.fastlib.utils.JsonUtil;
import garmera.wang.fastlib.utils.SPUtil;
import garmera.wang.fastlib.utils.TextInputHelper;
import garmera.wang.fastlib.view.EditTextWithDelete;

/**
 * 登录
 */
public class LoginActivity extends LibraryBaseActivity {
    @BindView(R.id.tv_login_close)
    TextView tvLoginClose;
    @BindView(R.id.et_login_user_name)
    EditTextWithDelete etLoginUserName;
    @BindView(R.id.et_login_user_password)
    EditTextWithDelete etLoginUserPassword;
    @BindView(R.id.tv_login_forget_password)
    TextView tvLoginForgetPassword;
    @BindView(R.id.btn_login_login)
    Button btnLoginLogin;
    @BindView(R.id.tv_login_tiaokuan)
    TextView tvLoginTiaokuan;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        //初始化条款
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.login_yonghushouce));

        NoLineClickSpan registerAgreementSpan = new NoLineClickSpan(getResources().getColor(R.color.color_ffce2223), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, AgreementDetailActivity.class).putExtra("type", 1));
            }
        });
        NoLineClickSpan privateSpan = new NoLineClickSpan(getResources().getColor(R.color.color_ffce2223), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, AgreementDetailActivity.class).putExtra("type", 2));
            }
        });

        // Same offsets as FastLoginActivity: for a string of length L the first link spans L-23 up
        // to L-11 (exclusive) and the second spans L-10 to L. With L = 30 that is indices 7 to 18
        // and 20 to 29, so the text needs at least 23 characters.
        spannableString.setSpan(registerAgreementSpan, spannableString.length() - 23, spannableString.length() - 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(privateSpan, spannableString.length() - 10, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tvLoginTiaokuan.setText(spannableString);
        // Needed so taps on the spans reach their click listeners.
        tvLoginTiaokuan.setMovementMethod(LinkMovementMethod.getInstance());


    }

    @Override
    protected void initData() {
        TextInputHelper textInputHelper = new TextInputHelper(btnLoginLogin);
        textInputHelper.addViews(etLoginUserName);
        textInputHelper.addViews(etLoginUserPassword);

    }

    @Override
    protected void initTitle() {
        mTitleBar.setTitle("登录星河竞买");
    }

    /**
     * Four ids share this handler; the fast-login and forget-password branches only start a new
     * activity and leave this one on the stack.
     */
    @OnClick({R.id.tv_login_close, R.id.tv_login_fast_login, R.id.tv_login_forget_password, R.id.btn_login_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //关闭
            case R.id.tv_login_close:
                ActivityHelper.getInstance().popActivity();
                break;
            //快速登录
            case R.id.tv_login_fast_login:
                startActivity(new Intent(LoginActivity.this, FastLoginActivity.class));
                break;
            //忘记密码
            case R.id.tv_login_forget_password:
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
                break;
            // 登陆
            case R.id.btn_login_login:
                // Both values are trimmed, so leading or trailing spaces in the password are
                // dropped before sending.
                mRequestParams.put("phone", etLoginUserName.getText().toString().trim());
                mRequestParams.put("password", etLoginUserPassword.getText().toString().trim());
                // Only success is handled, so nothing in this class runs when the request fails.
                sendRequestForGet("https://api.auction.example/api/user/login", mRequestParams, new onRequestResult() {
                    @Override
                    public void success(String result) {
                        FastLoginEntity entity = JsonUtil.jsonToBean(result, FastLoginEntity.class);
                        // Stored before the user-info request goes out; the token is read from
                        // entity.getData(), so the response must contain a data object.
                        SPUtil.put(GlobalConfig.USER_TOKEN, entity.getData().getToken());

                        // A new empty map is used instead of mRequestParams, so phone and password
                        // are not put into the user-info request.
                        HashMap<String, String> params = new HashMap<>();
                        sendRequestForGet("https://api.auction.example/api/user/getUserInfo", params, new onRequestResult() {
                            @Override
                            public void success(String result) {
                                AllUserInfoEntity allUserInfoEntity = JsonUtil.jsonToBean(result, AllUserInfoEntity.class);
                                SPUtil.put(GlobalConfig.USER_ID, allUserInfoEntity.getData().getUserId());

                                //将所有用户信息缓存到UserDateManager中
                                UserDateManager.getInstance().setUserInfo(allUserInfoEntity);

                                // Closes this and the other stacked screens except HomeActivity,
                                // finishing the login flow there.
                                ActivityHelper.getInstance().popAllActivityExceptOne(HomeActivity.class);


                            }
                        });
                    }
                });
                break;
        }
    }
}
