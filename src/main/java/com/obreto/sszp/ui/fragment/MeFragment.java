/*
 * Shows the user's profile screen and sends its taps on to other screens. Each time the fragment
 * resumes it reads the stored user token. With a token it switches to the signed-in layout and
 * fetches the user info, keeping the result in UserDateManager and in allUserInfoEntityData.
 * Without a token it shows the default avatar and zero counts. Taps reach onViewClicked, and most
 * targets go through startActivityForUser, which sends a user with no token to LoginActivity
 * instead.
 */
package com.obreto.sszp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obreto.sszp.R;
import com.obreto.sszp.entity.AllUserInfoEntity;
import com.obreto.sszp.ui.activity.MineBasicInfoActivity;
import com.obreto.sszp.ui.activity.MineCollectListActivity;
import com.obreto.sszp.ui.activity.MinePaiMaiListActivity;
import com.obreto.sszp.ui.activity.YuYueKanYangListActivity;
import com.obreto.sszp.ui.activity.login.LoginActivity;
import com.obreto.sszp.ui.activity.login.ModifyPasswordActivity;
import com.obreto.sszp.utils.UserDateManager;
import com.obreto.sszp.utils.VersionUtils;

import garmera.wang.fastlib.base.GlobalConfig;
import garmera.wang.fastlib.base.LibraryBaseFragment;
import garmera.wang.fastlib.utils.GlideCircleTransform;
import garmera.wang.fastlib.utils.JsonUtil;
import garmera.wang.fastlib.utils.SPUtil;

public class MeFragment extends LibraryBaseFragment {

    @BindView(R.id.tv_mine_modify_password)
    TextView tvMineModifyPassword;
    @BindView(R.id.iv_mine_head)
    ImageView ivMineHead;
    @BindView(R.id.iv_mine_arrow)
    ImageView ivMineArrow;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_mine_collect_count)
    TextView tvMineCollectCount;
    @BindView(R.id.tv_mine_yuyue_count)
    TextView tvMineYuyueCount;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.ll_login_login)
    LinearLayout llLoginLogin;
    @BindView(R.id.tv_mine_version)
    TextView tvMineVersion;
    @BindView(R.id.ll_mine_version)
    LinearLayout llMineVersion;
    @BindView(R.id.tv_mine_my_paimaipin)
    TextView tvMineMyPaimaipin;
    @BindView(R.id.tv_mine_setting)
    TextView tvMineSetting;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }


    /**
     * Holds the user info from the last successful fetch. It stays null until the first response
     * arrives, and the auction-items tap checks it to choose between login and the list.
     */
    private AllUserInfoEntity.DataBean allUserInfoEntityData;

    @Override
    public void onResume() {
        super.onResume();
        // The default is an empty string, so a missing token and an empty one both count as signed
        // out.
        String userToken = (String) SPUtil.get(GlobalConfig.USER_TOKEN, "");
        if (!TextUtils.isEmpty(userToken)) {
            // The request is asynchronous. The layout switch below runs at once, so the signed-in
            // panels appear before the name and counts are filled in.
            sendRequestForGet("https://api.auction-app.example/api/user/getUserInfo", mRequestParams, new onRequestResult() {
                @SuppressLint("SetTextI18n")
                @Override
                public void success(String response) {
                    AllUserInfoEntity allUserInfoEntity = JsonUtil.jsonToBean(response, AllUserInfoEntity.class);
                    // Stores the parsed entity for the app before the local field takes its data
                    // part.
                    UserDateManager.getInstance().setUserInfo(allUserInfoEntity);
                    allUserInfoEntityData = allUserInfoEntity.getData();
                    // The fragment may be gone by the time the answer arrives.
                    if (getContext() == null) {
                        return;
                    }
                    // Loads the avatar cropped to a circle, and falls back to the default head
                    // image if loading fails.
                    Glide.with(getContext()).load(allUserInfoEntityData.getImg()).apply(new RequestOptions().error(R.mipmap.img_mine_default_head).transform(new GlideCircleTransform())).into(ivMineHead);
                    // Concatenating with an empty string turns the name and both counts into text
                    // for setText.
                    tvMineName.setText("" + allUserInfoEntityData.getName());
                    tvMineCollectCount.setText("" + allUserInfoEntityData.getCollectCount()); //收藏数量
                    tvMineYuyueCount.setText("" + allUserInfoEntityData.getAppointmentCount()); //预约看样数量
                }
            });
            // Hides the login prompt and shows the profile row with its arrow.
            llLogin.setVisibility(View.GONE);
            llLoginLogin.setVisibility(View.VISIBLE);
            ivMineArrow.setVisibility(View.VISIBLE);
        } else {
            // In the signed-out state the default head is loaded directly, still circle-cropped,
            // and both counters are reset so figures from an earlier session do not stay on
            // screen.
            Glide.with(getContext()).load(R.mipmap.img_mine_default_head).apply(new RequestOptions().transform(new GlideCircleTransform())).into(ivMineHead);
            ivMineArrow.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
            llLoginLogin.setVisibility(View.GONE);
            tvMineCollectCount.setText("0");
            tvMineYuyueCount.setText("0");
        }
    }


    /**
     * One handler serves every listed id, and the switch on the tapped view's id picks the target.
     */
    @OnClick({R.id.tv_mine_login, R.id.ll_login_login, R.id.ll_mine_collect, R.id.tv_mine_setting, R.id.ll_mine_yuyue, R.id.tv_mine_modify_password, R.id.iv_mine_kefu, R.id.ll_mine_version, R.id.tv_mine_my_paimaipin, R.id.iv_mine_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_mine_version:
                VersionUtils.getVerInfo(mContext, true);
                break;
            case R.id.iv_mine_kefu:
                // 拨打客服电话
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:13800000000");
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.tv_mine_modify_password: //修改密码
                startActivityForUser(mContext, new Intent(mContext, ModifyPasswordActivity.class));
                break;
            case R.id.ll_mine_yuyue:
                startActivityForUser(mContext, new Intent(mContext, YuYueKanYangListActivity.class));
                break;
            case R.id.ll_mine_collect: //我的收藏
                startActivityForUser(mContext, new Intent(mContext, MineCollectListActivity.class));
                break;
            case R.id.tv_mine_my_paimaipin: //我的拍卖品
                // The field is set only by a user info response, so until one arrives the tap
                // opens LoginActivity directly.
                if (allUserInfoEntityData != null) {
                    startActivityForUser(mContext, new Intent(mContext, MinePaiMaiListActivity.class)
                            .putExtra("isCourt", TextUtils.isEmpty(allUserInfoEntityData.getCourtId()) ? false : true));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }

                break;
            // This row is visible only while a token exists (see onResume), and this case opens
            // basic info without the token check.
            case R.id.ll_login_login: //设置
                startActivity(new Intent(getContext(), MineBasicInfoActivity.class));
                break;
            case R.id.tv_mine_login:
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            case R.id.tv_mine_setting:
                startActivityForUser(mContext, new Intent(getContext(), MineBasicInfoActivity.class));
                break;
            case R.id.iv_mine_setting:
                startActivityForUser(mContext, new Intent(getContext(), MineBasicInfoActivity.class));
                break;
        }
    }

    /**
     * Starts the intent directly when a token is stored. Otherwise it retargets the same intent to
     * LoginActivity, keeping its extras and adding the intended class name under "className". For
     * example, a tap on collections while signed out starts LoginActivity with className set to
     * MineCollectListActivity's full name.
     */
    private void startActivityForUser(Context mContext, Intent intent) {
        String userToken = (String) SPUtil.get(GlobalConfig.USER_TOKEN, "");
        if (TextUtils.isEmpty(userToken)) {
            ComponentName componentName = new ComponentName(mContext, LoginActivity.class);
            // The original component has to be read before setComponent replaces it, or the
            // intended target would be lost.
            intent.putExtra("className", intent.getComponent().getClassName());
            intent.setComponent(componentName);
            mContext.startActivity(intent);
        } else {
            mContext.startActivity(intent);
        }
    }
}
