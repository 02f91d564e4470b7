/*
 * Phone-and-SMS-code login screen. The tail of a string resource becomes two clickable links to
 * AgreementDetailActivity. Tapping send-code posts the phone number and, on success, starts a
 * 60-second countdown on that button. Tapping login posts phone and code, stores the returned
 * token, then requests user info, stores the user id, caches the entity in UserDateManager and
 * pops back to HomeActivity. The two requests are chained inside success callbacks, so user info
 * is fetched only after login succeeds.
 */
package com.obreto.sszp.ui.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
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

import garmera.wang.fastlib.base.GlobalConfig;
import garmera.wang.fastlib.base.LibraryBaseActivity;
import garmera.wang.fastlib.utils.ActivityHelper;
import garmera.wang.fastlib.utils.JsonUtil;
import garmera.wang.fastlib.utils.SPUtil;
import garmera.wang.fastlib.utils.TextInputHelper;
import garmera.wang.fastlib.utils.ToastUtils;
import garmera.wang.fastlib.view.EditTextWithDelete;

/**
 * 快速登录
 */
public class FastLoginActivity extends LibraryBaseActivity {
    @BindView(R.id.tv_fast_login_close)
    TextView tvFastLoginClose;
    @BindView(R.id.et_fast_login_phone)
    EditTextWithDelete etFastLoginPhone;
    @BindView(R.id.et_fast_login_sms_code)
    EditTextWithDelete etFastLoginSmsCode;
    @BindView(R.id.btn_fast_login_send_code)
    TextView btnFastLoginSendCode;
    @BindView(R.id.btn_fast_login_login)
    Button btnFastLoginLogin;
    @BindView(R.id.tv_fast_login_tiaokuan)
    TextView tvFastLoginTiaokuan;
    /**
     * Holds the most recently started countdown so onDestroy can cancel it; stays null until a
     * code has been sent successfully.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_fast_login;
    }

    @Override
    protected void initView() {
        //初始化条款
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.yonghushouce));

        NoLineClickSpan registerAgreementSpan = new NoLineClickSpan(getResources().getColor(R.color.color_ffce2223), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both links open the same activity and differ only in the int extra "type", 1
                // here and 2 for the second span.
                startActivity(new Intent(FastLoginActivity.this, AgreementDetailActivity.class).putExtra("type", 1));
            }
        });
        NoLineClickSpan privateSpan = new NoLineClickSpan(getResources().getColor(R.color.color_ffce2223), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FastLoginActivity.this, AgreementDetailActivity.class).putExtra("type", 2));
            }
        });

        // Offsets count back from the end of the text, so the resource must be at least 23
        // characters long or setSpan throws. For a 40-character string the first link covers
        // indices 17 to 28 (end 29 is exclusive) and the second covers 30 to 39, leaving index 29
        // unlinked.
        spannableString.setSpan(registerAgreementSpan, spannableString.length() - 23, spannableString.length() - 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(privateSpan, spannableString.length() - 10, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tvFastLoginTiaokuan.setText(spannableString);
        // Without LinkMovementMethod the TextView does not route touches to the spans, so the
        // links would show but their click listeners would not fire.
        tvFastLoginTiaokuan.setMovementMethod(LinkMovementMethod.getInstance());


    }

    @Override
    protected void initData() {
        TextInputHelper textInputHelper = new TextInputHelper(btnFastLoginLogin);
        textInputHelper.addViews(etFastLoginPhone);
        textInputHelper.addViews(etFastLoginSmsCode);
    }

    @Override
    protected void initTitle() {
        mTitleBar.setTitle("登录/注册星河竞买");
    }

    @OnClick({R.id.tv_fast_login_close, R.id.btn_fast_login_send_code, R.id.btn_fast_login_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //关闭
            case R.id.tv_fast_login_close:
                // Closes this screen through ActivityHelper's stack rather than calling finish()
                // directly.
                ActivityHelper.getInstance().popActivity();
                break;
            // 发送验证码
            case R.id.btn_fast_login_send_code:
                // Values go into the shared mRequestParams map from the base activity; the phone
                // is trimmed, so surrounding spaces are not sent.
                mRequestParams.put("phone", etFastLoginPhone.getText().toString().trim());
                mRequestParams.put("type", "1");
                // Only the success callback is overridden here, so the countdown starts only after
                // the server accepts the request.
                sendRequestForPost("https://api.auction.example/api/user/code.do", mRequestParams, new onRequestResult() {
                    @Override
                    public void success(String result) {
                        ToastUtils.makeText(FastLoginActivity.this, "验证码发送成功");
                        // Counts down 60 seconds in 1-second ticks. Each tick disables the button
                        // and shows whole seconds left by integer division, e.g. 42,700 ms left
                        // reads 42s. onFinish restores the colour, re-enables the button and
                        // resets the label.
                        countDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onTick(long millisUntilFinished) {
                                btnFastLoginSendCode.setEnabled(false);
                                btnFastLoginSendCode.setTextColor(getResources().getColor(R.color.color_ff848283));
                                btnFastLoginSendCode.setText(millisUntilFinished / 1000 + "s后可发送");
                            }

                            @Override
                            public void onFinish() {
                                btnFastLoginSendCode.setTextColor(getResources().getColor(R.color.color_ffce2223));
                                btnFastLoginSendCode.setEnabled(true);
                                btnFastLoginSendCode.setText("获取验证码");
                            }
                        }.start();
                    }
                });
                break;
            //登录
            case R.id.btn_fast_login_login:
                mRequestParams.put("phone", etFastLoginPhone.getText().toString().trim());
                mRequestParams.put("code", etFastLoginSmsCode.getText().toString().trim());
                sendRequestForPost("https://api.auction.example/api/user/smsLogin.do", mRequestParams, new onRequestResult() {
                    @Override
                    public void success(String result) {
                        // The token is saved before user info is requested, so it is already in
                        // SPUtil when the second request runs.
                        FastLoginEntity entity = JsonUtil.jsonToBean(result, FastLoginEntity.class);
                        SPUtil.put(GlobalConfig.USER_TOKEN, entity.getData().getToken());
                        // Passes mRequestParams, the map used for the login request, whereas
                        // LoginActivity sends a new empty HashMap.
                        sendRequestForGet("https://api.auction.example/api/user/getUserInfo", mRequestParams, new onRequestResult() {
                            @Override
                            public void success(String result) {
                                AllUserInfoEntity allUserInfoEntity = JsonUtil.jsonToBean(result, AllUserInfoEntity.class);
                                SPUtil.put(GlobalConfig.USER_ID, allUserInfoEntity.getData().getUserId());
                                //将所有用户信息缓存到UserDateManager中
                                UserDateManager.getInstance().setUserInfo(allUserInfoEntity);

                                // Asks ActivityHelper to pop all activities except HomeActivity,
                                // ending the login flow on the home screen.
                                ActivityHelper.getInstance().popAllActivityExceptOne(HomeActivity.class);


                            }
                        });

                    }
                });

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null if no code was ever sent; cancelling stops further onTick/onFinish
        // calls that would touch the button after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
