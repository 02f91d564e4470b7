/*
 * First step of password recovery: the user enters a phone number, requests an SMS code, types it
 * and confirms. Send-code posts the phone with type "3" and on success runs the same 60-second
 * countdown as FastLoginActivity. Confirm does not call the server; it forwards the trimmed code
 * and phone to ResetPasswordActivity as the extras "smsCode" and "phoneNum". Close pops the screen
 * through ActivityHelper, and onDestroy cancels any running timer.
 */
package com.obreto.sszp.ui.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obreto.sszp.R;

import garmera.wang.fastlib.base.LibraryBaseActivity;
import garmera.wang.fastlib.utils.ActivityHelper;
import garmera.wang.fastlib.utils.TextInputHelper;
import garmera.wang.fastlib.utils.ToastUtils;
import garmera.wang.fastlib.view.EditTextWithDelete;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends LibraryBaseActivity {
    @BindView(R.id.et_forget_password_phone)
    EditTextWithDelete etForgetPasswordPhone;
    @BindView(R.id.et_forget_password_sms_code)
    EditTextWithDelete etForgetPasswordSmsCode;
    @BindView(R.id.btn_forget_password_send_code)
    TextView btnForgetPasswordSendCode;
    @BindView(R.id.btn_forget_password_sure)
    Button btnForgetPasswordSure;
    /**
     * Set only after a successful send-code request; cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        TextInputHelper textInputHelper = new TextInputHelper(btnForgetPasswordSure);
        textInputHelper.addViews(etForgetPasswordPhone);
        textInputHelper.addViews(etForgetPasswordSmsCode);

    }

    @Override
    protected void initTitle() {
        mTitleBar.setTitle("验证手机号");
    }

    /**
     * One handler serves three views, picking the branch from view.getId().
     */
    @OnClick({R.id.btn_forget_password_send_code, R.id.btn_forget_password_sure,R.id.tv_forget_password_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_password_close:
                ActivityHelper.getInstance().popActivity();
                break;
            // 发送验证码
            case R.id.btn_forget_password_send_code:
                mRequestParams.put("phone", etForgetPasswordPhone.getText().toString().trim());
                // The type value is the only difference from the send-code request in
                // FastLoginActivity, which sends "1".
                mRequestParams.put("type", "3");
                sendRequestForPost("https://api.auction.example/api/user/code.do", mRequestParams, new onRequestResult() {
                    @Override
                    public void success(String result) {
                        ToastUtils.makeText(ForgetPasswordActivity.this, "验证码发送成功");
                        // Each tick shows whole seconds left, e.g. 5,300 ms left reads 5s后可发送, and
                        // the button stays disabled until onFinish re-enables it.
                        countDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onTick(long millisUntilFinished) {
                                btnForgetPasswordSendCode.setEnabled(false);
                                btnForgetPasswordSendCode.setTextColor(getResources().getColor(R.color.color_ff848283));
                                btnForgetPasswordSendCode.setText(millisUntilFinished / 1000 + "s后可发送");
                            }

                            @Override
                            public void onFinish() {
                                btnForgetPasswordSendCode.setTextColor(getResources().getColor(R.color.color_ffce2223));
                                btnForgetPasswordSendCode.setEnabled(true);
                                btnForgetPasswordSendCode.setText("获取验证码");
                            }
                        }.start();
                    }
                });
                break;
            // 确定
            case R.id.btn_forget_password_sure:
                // The code is not verified here; it travels to ResetPasswordActivity unchanged
                // apart from trimming.
                startActivity(new Intent(this, ResetPasswordActivity.class).
                        putExtra("smsCode", etForgetPasswordSmsCode.getText().toString().trim())
                        .putExtra("phoneNum",etForgetPasswordPhone.getText().toString().trim()
                ));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was sent; cancelling keeps onTick from touching the button after
        // destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
