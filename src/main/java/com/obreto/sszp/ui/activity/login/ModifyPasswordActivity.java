/*
 * Password change screen: the user types the old password and then the new one twice. Commit posts
 * oldPassword and password only when the two new entries match after trimming. On success a toast
 * is shown and the screen is popped; on a mismatch a toast asks for re-entry and nothing is sent.
 */
package com.obreto.sszp.ui.activity.login;

import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.obreto.sszp.R;

import garmera.wang.fastlib.base.LibraryBaseActivity;
import garmera.wang.fastlib.utils.ActivityHelper;
import garmera.wang.fastlib.utils.TextInputHelper;
import garmera.wang.fastlib.utils.ToastUtils;
import garmera.wang.fastlib.view.EditTextWithDelete;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends LibraryBaseActivity {
    @BindView(R.id.et_modify_password_origin)
    EditTextWithDelete etModifyPasswordOrigin;
    @BindView(R.id.et_modify_password_first)
    EditTextWithDelete etModifyPasswordFirst;
    @BindView(R.id.et_modify_password_second)
    EditTextWithDelete etModifyPasswordSecond;
    @BindView(R.id.btn_modify_password_commit)
    Button btnModifyPasswordCommit;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        TextInputHelper textInputHelper = new TextInputHelper(btnModifyPasswordCommit);
        textInputHelper.addViews(etModifyPasswordOrigin);
        textInputHelper.addViews(etModifyPasswordFirst);
        textInputHelper.addViews(etModifyPasswordSecond);
    }

    @Override
    protected void initTitle() {
        mTitleBar.setTitle("修改密码");
    }

    @OnClick(R.id.btn_modify_password_commit)
    public void onViewClicked() {
        String passwordOrigin = etModifyPasswordOrigin.getText().toString().trim();
        String passwordFirstStr = etModifyPasswordFirst.getText().toString().trim();
        String passwordSecondStr = etModifyPasswordSecond.getText().toString().trim();

        // The comparison uses trimmed text, so "abc " and "abc" count as equal and "abc" is what
        // gets sent; two empty entries also match.
        if (passwordFirstStr.equals(passwordSecondStr)) {
            mRequestParams.put("oldPassword", passwordOrigin);
            // Only the first new entry is sent; the second serves only for this check.
            mRequestParams.put("password", passwordFirstStr);
            sendRequestForPost("https://api.auction.example/api/user/changePwd.do", mRequestParams, new onRequestResult() {
                @Override
                public void success(String result) {
                    ToastUtils.makeText(ModifyPasswordActivity.this, "密码修改成功");
                    // Popped only inside success, so a failed request leaves the screen open with
                    // the entries still in place.
                    ActivityHelper.getInstance().popActivity();
                }
            });

        } else {
            ToastUtils.makeText(this, "两次输入的新密码不一致，请重新输入");
        }
    }
}
