/*
 * Screen that sets a new password after SMS verification. initData reads the phone number and SMS
 * code from the launching Intent and registers both password fields with a TextInputHelper built
 * around the commit button. On commit the two entries must match, and then code, phone and
 * password are posted. On success this screen and ForgetPasswordActivity are popped and a toast
 * asks the user to log in again. The close link pops only this screen.
 */
package com.obreto.sszp.ui.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.obreto.sszp.R;

import garmera.wang.fastlib.base.LibraryBaseActivity;
import garmera.wang.fastlib.utils.ActivityHelper;
import garmera.wang.fastlib.utils.TextInputHelper;
import garmera.wang.fastlib.utils.ToastUtils;
import garmera.wang.fastlib.view.EditTextWithDelete;

public class ResetPasswordActivity extends LibraryBaseActivity {

    @BindView(R.id.et_reset_password_first)
    EditTextWithDelete etResetPasswordFirst;
    @BindView(R.id.et_forget_password_sms_code)
    EditTextWithDelete etResetPasswordSecond;
    @BindView(R.id.btn_reset_password_commit)
    Button btnResetPasswordCommit;
    /**
     * Both are set only in initData from Intent extras; getStringExtra gives null for a missing
     * key, and that null goes into the request as is.
     */
    private String phoneNum;
    private String smsCode;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        smsCode = intent.getStringExtra("smsCode");
        phoneNum = intent.getStringExtra("phoneNum");
        TextInputHelper textInputHelper = new TextInputHelper(btnResetPasswordCommit);
        textInputHelper.addViews(etResetPasswordFirst);
        textInputHelper.addViews(etResetPasswordSecond);
    }

    @Override
    protected void initTitle() {

    }

    @OnClick({R.id.btn_reset_password_commit, R.id.tv_reset_password_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reset_password_commit:
                // Both entries are trimmed before comparing, so " abc" and "abc " match and "abc"
                // is the password sent.
                String passwordFirstStr = etResetPasswordFirst.getText().toString().trim();
                String passwordSecondStr = etResetPasswordSecond.getText().toString().trim();
                if (passwordFirstStr.equals(passwordSecondStr)) {
                    // Parameters go into the inherited mRequestParams map before the POST, and
                    // only the success callback is handled here.
                    mRequestParams.put("code", smsCode);
                    mRequestParams.put("phone", phoneNum);
                    mRequestParams.put("password", passwordFirstStr);
                    sendRequestForPost("https://api.auction-service.example/api/user/changePwdByCode.do", mRequestParams, new onRequestResult() {
                        @Override
                        public void success(String response) {
                            ActivityHelper.getInstance().popActivities(ResetPasswordActivity.class, ForgetPasswordActivity.class);
                            ToastUtils.makeText(ResetPasswordActivity.this, "密码重置成功，请重新登录");
                        }
                    });
                } else {
                    ToastUtils.makeText(this, "两次输入密码不一致，请重新输入");
                }
                break;
            case R.id.tv_reset_password_close:
                ActivityHelper.getInstance().popActivity();
                break;
            default:
                break;
        }
    }
}
