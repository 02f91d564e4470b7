/*
 * Hosts the app's three main pages in a pager driven by a bottom navigation bar, asks for missing
 * location, storage and phone-state permissions, and starts a version check on launch. Selecting a
 * menu item moves the pager, and because scrolling is turned off the pager never changes page on
 * its own. Back must be pressed twice within one second to leave. Other classes can reach the
 * pager and the navigation bar through the two getters at the end.
 */
package com.obreto.sszp.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.view.KeyEvent;
import android.view.MenuItem;

import butterknife.BindView;

import com.obreto.sszp.R;
import com.obreto.sszp.ui.adapter.MainViewPagerAdapter;
import com.obreto.sszp.ui.fragment.HomeFragment;
import com.obreto.sszp.ui.fragment.MeFragment;
import com.obreto.sszp.ui.fragment.OtherFragment;
import com.obreto.sszp.utils.BottomNavigationViewHelper;
import com.obreto.sszp.utils.VersionUtils;

import java.util.ArrayList;

import garmera.wang.fastlib.base.LibraryBaseActivity;
import garmera.wang.fastlib.utils.ActivityHelper;
import garmera.wang.fastlib.utils.ToastUtils;
import garmera.wang.fastlib.view.CustomViewPager;

public class HomeActivity extends LibraryBaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.bv_main_navigation)
    BottomNavigationView mBvMainNavigation;
    @BindView(R.id.vp_main)
    CustomViewPager mVpMain;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * only show the hint.
     */
    private long exitTime = 0;
    private String permissionInfo;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initData() {
        getPersimmions();
        VersionUtils.getVerInfo(this, false);
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
        mVpMain.setCanScroll(false);
        mBvMainNavigation.setOnNavigationItemSelectedListener(this);
        mBvMainNavigation.setItemIconTintList(null);  //去除底部导航栏图标颜色
        BottomNavigationViewHelper.disableShiftMode(mBvMainNavigation);   //去除底部导航栏切换效果
        MainViewPagerAdapter adapter = new MainViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(HomeFragment.newInstance());
        adapter.addFragment(OtherFragment.newInstance());
        adapter.addFragment(MeFragment.newInstance());
        mVpMain.setAdapter(adapter);
        // A limit equal to the page count (three) keeps every page alive when switching tabs.
        mVpMain.setOffscreenPageLimit(adapter.getCount());
        // Selecting the home item goes through the listener set above, which shows page 0.
        mBvMainNavigation.setSelectedItemId(R.id.menu_home);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_home:
                //首页
                mVpMain.setCurrentItem(0);
                break;
            case R.id.menu_other:
                mVpMain.setCurrentItem(1);
                break;
            case R.id.menu_me:
                //个人
                mVpMain.setCurrentItem(2);
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //两次返回间隔超过1秒时只提示，否则退出
            if ((System.currentTimeMillis() - exitTime) > 1000) {
                ToastUtils.makeText(this, "再点一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                ActivityHelper.getInstance().popActivity();
            }
        } else {
            // Every other key, and a back key with another action, falls through to the default
            // handling.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @TargetApi(23)
    private void getPersimmions() {
        // Runtime permissions exist only from API 23; older versions grant them at install time,
        // so nothing is requested.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            // addPermission itself adds storage and phone-state to the request list; a true result
            // (already granted, or a rationale is due) only appends a note to permissionInfo.
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }
            if (permissions.size() > 0) {
                // All missing permissions go out in one request with request code 100.
                requestPermissions(permissions.toArray(new String[permissions.size()]), 100);
            }
        }
    }

    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                // 未获得权限且无需说明时，添加到列表中，准备批量申请
                permissionsList.add(permission);
                return false;
            }
        } else {
            return true;
        }
    }

    public CustomViewPager getmVpMain() {
        return mVpMain;
    }

    public BottomNavigationView getBottomNavagation() {
        return mBvMainNavigation;
    }

}
