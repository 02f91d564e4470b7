/*
 * Shows one auction item's detail page, loaded by the "contentID" extra, and handles its collect,
 * appointment, map and notice actions. initData fetches the detail JSON once and fills every view,
 * and it also stores in fields the values the click handlers read later: collect flag, appointment
 * flags, coordinates, address, notice texts and the appointment time list. The media pager gets an
 * optional video page first and then one page per comma-separated image, so the picture counter
 * skips the video page. onViewClicked sends the user's taps to network calls, dialogs or other
 * activities. Only the collect toggle keeps the page open after it succeeds.
 */
package com.obreto.sszp.ui.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obreto.sszp.R;
import com.obreto.sszp.entity.home.AuctionListDetailEntity;
import com.obreto.sszp.ui.activity.login.LoginActivity;
import com.obreto.sszp.ui.adapter.PhotographDetailAdapter;
import com.obreto.sszp.ui.adapter.PhotographDetailTuiJianAdapter;
import com.obreto.sszp.ui.adapter.ViewPagerAdapter;
import com.obreto.sszp.ui.fragment.VideoPicFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import garmera.wang.fastlib.base.GlobalConfig;
import garmera.wang.fastlib.base.LibraryBaseActivity;
import garmera.wang.fastlib.utils.GlideCircleTransform;
import garmera.wang.fastlib.utils.JsonUtil;
import garmera.wang.fastlib.utils.SPUtil;
import garmera.wang.fastlib.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件描述：竞拍详情
 */
public class PhotographDetailActivity extends LibraryBaseActivity {

    @BindView(R.id.vp_detail)
        ViewPager vpDetail;
    @BindView(R.id.tv_detail_video)
    TextView tvDetailVideo;
    @BindView(R.id.tv_detail_pic)
    TextView tvDetailPic;
    @BindView(R.id.tv_detail_pic_number)
    TextView tvDetailPicNumber;
    @BindView(R.id.iv_detail_status)
    ImageView ivDetailStatus;
    @BindView(R.id.tv_detail_status)
    TextView tvDetailStatus;
    @BindView(R.id.tv_detail_time)
    TextView tvDetailTime;
    /**
     * Raw comma-joined image string from the response; it is kept here but the pager is built from
     * data.getImg() directly.
     */
    private String pic = "";
    /**
     * Pager pages in display order: the video page, if any, at index 0, then one page per image.
     * Counter text is derived from its size.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.iv_detail_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_detail_location)
    ImageView ivDetailLocation;
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.tv_detail_qipaijia)
    TextView tvDetailQipaijia;
    @BindView(R.id.tv_detail_fayuanpinggujia)
    TextView tvDetailFayuanpinggujia;
    @BindView(R.id.tv_detail_shichangpinggujia)
    TextView tvDetailShichangpinggujia;
    @BindView(R.id.tv_detail_baozhengjin)
    TextView tvDetailBaozhengjin;
    @BindView(R.id.tv_detail_location)
    TextView tvDetailLocation;
    @BindView(R.id.tv_detail_jiajiafudu)
    TextView tvDetailJiajiafudu;
    @BindView(R.id.tv_detail_suozaidi)
    TextView tvDetailSuozaidi;
    @BindView(R.id.tv_detail_suoshuleibie)
    TextView tvDetailSuoshuleibie;
    @BindView(R.id.tv_detail_jingpaiwangzhan)
    TextView tvDetailJingpaiwangzhan;
    @BindView(R.id.tv_detail_suoshufayuan)
    TextView tvDetailSuoshufayuan;
    @BindView(R.id.btn_detail_yuyuekanyang)
    Button btnDetailYuyuekanyang;
    @BindView(R.id.tv_detail_shijian)
    TextView tvDetailShijian;
    @BindView(R.id.view_detail_bottom)
    LinearLayout viewDetailBottom;
    private boolean isCollect = false; //是否收藏
    @BindView(R.id.tv_detail_jiazaigengduo)
    TextView tvDetailJiazaigengduo;
    @BindView(R.id.rv_detail_biaodiwujieshao)
    RecyclerView rvDetailBiaodiwujieshao;
    @BindView(R.id.tv_detail_jingpaigonggao)
    TextView tvDetailJingpaigonggao;
    @BindView(R.id.tv_detail_jingpaixuzhi)
    TextView tvDetailJingpaixuzhi;
    @BindView(R.id.rv_detail_xiangguantuijian)
    RecyclerView rvDetailXiangguantuijian;
    /**
     * Notice and instructions texts from ad1 and ad2. They are stored as strings via
     * concatenation, so a null becomes the text "null", and they are forwarded to
     * AdDetailActivity.
     */
    private String xuZhiStr;
    private String gongGaoStr;

    private String canAppointment = "";//是否可预约看样，0-不可预约
    private boolean isAppointment;//是否已预约
    /**
     * Map coordinates from the response. The marker URI needs both to be non-empty, otherwise the
     * address fallback is used.
     */
    private String x;
    private String y = "";
    private String address;//标地地址
    @BindView(R.id.ll_jianzhumianji)
    LinearLayout llJianZhuMianJi;
    @BindView(R.id.tv_detail_jianzhumianji)
    TextView tvDetailJianzhumianji;
    @BindView(R.id.tv_detail_kanyangshijian)
    TextView tvDetailKanyangshijian;
    /**
     * Viewing time shown on the page. It ends up as the first entry's "stime" of the appointment
     * time array, or stays empty.
     */
    private String appointmengTime = "";
    private ArrayList<String> picURL = new ArrayList<>();//用来放图片路径
    /**
     * Comma-joined list of all "stime" values, each followed by a comma. It is passed to
     * AppointmentActivity as the "time" extra, so it must be built before the appointment button
     * is used.
     */
    private StringBuffer appointmentTimeBuffer;
    /**
     * Id of the item shown. It is read once in initView, before initData uses it in the request.
     */
    private String contentID;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_photograph_detail;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        // Must run before initData, which puts this id into the request parameters.
        contentID = getIntent().getStringExtra("contentID");
        // Both lists sit in a scrolling page, so nested scrolling is disabled and the outer
        // container does the scrolling.
        rvDetailBiaodiwujieshao.setLayoutManager(new LinearLayoutManager(this));
        rvDetailBiaodiwujieshao.setNestedScrollingEnabled(false);
        rvDetailXiangguantuijian.setLayoutManager(new LinearLayoutManager(this));
        rvDetailXiangguantuijian.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        // Fills the inherited request map. The cancel-appointment call later reuses the same map.
        mRequestParams.put("contentId", contentID);
        sendRequestForGet("https://api.auction.example/api/content/app/detail", mRequestParams, new onRequestResult() {
            @SuppressLint("SetTextI18n")
            @Override
            public void success(String response) {
                AuctionListDetailEntity auctionListDetailEntity = JsonUtil.jsonToBean(response, AuctionListDetailEntity.class);
                final AuctionListDetailEntity.DataBean data = auctionListDetailEntity.getData();
                if (data != null){
                    // Status "1" is not started and "2" is in progress. Any other value is treated
                    // as ended: the status icon and label are hidden and only the ended message is
                    // shown.
                    switch (data.getStatus()) {
                        case "1":
                            Glide.with(mContext).load(R.mipmap.img_detail_unstart).into(ivDetailStatus);
                            tvDetailStatus.setText("未开始");
                            tvDetailTime.setText(data.getStartTime()+"开始");
                            break;
                        case "2":
                            Glide.with(mContext).load(R.mipmap.img_detail_start).into(ivDetailStatus);
                            tvDetailStatus.setText("进行中");
                            tvDetailTime.setText(data.getStartTime()+"开始");
                            break;
                        default:
                            ivDetailStatus.setVisibility(View.GONE);
                            tvDetailStatus.setVisibility(View.GONE);
                            tvDetailTime.setText("拍卖已结束请查看其他拍卖品");
                            break;
                    }
                    // The cached flag decides which endpoint the collect button calls, add or
                    // delete.
                    isCollect = data.isIsCollect();
                    if (data.isIsCollect()) {
                        ivCollect.setImageResource(R.mipmap.img_collect_select);
                    } else {
                        ivCollect.setImageResource(R.mipmap.img_collect_unselect);
                    }
                    pic = data.getImg();
                    final String video = data.getVideo();
                    // With a video, a video page is added first and the video tag starts selected.
                    // Without one, both tags are hidden and picture mode is selected.
                    if (!TextUtils.isEmpty(video)) {
                        fragments.add(VideoPicFragment.newInstance(1, video, video,picURL));
                        selectV_P(1);
                        tvDetailVideo.setVisibility(View.VISIBLE);
                    } else {
                        selectV_P(2);
                        tvDetailVideo.setVisibility(View.GONE);
                        tvDetailPic.setVisibility(View.GONE);
                    }
                    // Each image gets its own page. picURL is handed to every fragment while it is
                    // still being filled in this loop.
                    if (!TextUtils.isEmpty(data.getImg())) {
                        String[] imgs = data.getImg().split(",");
                        for (String img : imgs) {
                            fragments.add(VideoPicFragment.newInstance(2, "", img,picURL));
                            picURL.add(img);
                        }
                    }
                    // The counter counts images only. With a video and 3 images there are 4
                    // fragments, so it shows "1/3". Without a video and with 3 images it also
                    // shows "1/3".
                    if (TextUtils.isEmpty(video)){
                        tvDetailPicNumber.setText("1/" + fragments.size());
                    }else {
                        tvDetailPicNumber.setText("1/" + (fragments.size()-1));
                    }
                    ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), PhotographDetailActivity.this, fragments);
                    vpDetail.setAdapter(adapter);
                    vpDetail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Without a video, page index 0 is image 1, so page 2 shows "3/N".
                            // With a video, page 0 selects video mode and hides the counter, and
                            // page p shows "p/(size-1)": page 2 of video plus 3 images gives
                            // "2/3".
                            if (TextUtils.isEmpty(video)){
                                selectV_P(2);
                                tvDetailPicNumber.setText((position + 1) + "/" + fragments.size());
                            }else {
                                                        /* 1是视频 2是图片*/
                                if (position == 0) {
                                    selectV_P(1);
                                } else {
                                    selectV_P(2);
                                    tvDetailPicNumber.setText((position) + "/" + (fragments.size()-1));
                                }
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    // The "" concatenation turns a null into "null", so only an explicit 0
                    // disables appointments here.
                    canAppointment = data.getCanAppointment()+"";//是否可预约看样
                    isAppointment = data.isIsAppointment();//是否已预约
                    gongGaoStr = data.getAd1() + "";
                    xuZhiStr = data.getAd2() + "";
                    address = data.getAddress();

                    tvDetailTitle.setText(data.getTitle() + "");
                    tvDetailQipaijia.setText("¥ " + data.getInitialBid() + "元");
                    // Rewraps the price text to the view's current width. If the view has not been
                    // laid out yet, its width is 0 and the text comes back unchanged.
                    tvDetailQipaijia.setText(autoSplitText(tvDetailQipaijia));
                    tvDetailFayuanpinggujia.setText("¥ " + data.getCourtEstimatePrice() + "元");
                    tvDetailFayuanpinggujia.setText(autoSplitText(tvDetailFayuanpinggujia));
                    // A market estimate of "-" is shown as-is, without the currency symbol and
                    // unit.
                    if (data.getMarketEstimatePrice().equals("-")) {
                        tvDetailShichangpinggujia.setText(data.getMarketEstimatePrice());
                    } else {
                        tvDetailShichangpinggujia.setText("¥ " + data.getMarketEstimatePrice() + "元");
                    }
                    tvDetailShichangpinggujia.setText(autoSplitText(tvDetailShichangpinggujia));
                    tvDetailBaozhengjin.setText("¥ " + data.getEarnestMoney() + "元");
                    tvDetailBaozhengjin.setText(autoSplitText(tvDetailBaozhengjin));
                    tvDetailLocation.setText(data.getAddress() + "");
                    tvDetailJiajiafudu.setText(data.getAddMoney() + "");
                    tvDetailSuozaidi.setText(data.getAreaCodeStr() + "");
                    tvDetailSuoshuleibie.setText(data.getCategoryName() + "");
                    tvDetailJingpaiwangzhan.setText(data.getPaiWeb() + "");
                    tvDetailSuoshufayuan.setText(data.getCourtName() + "");

                    // Button text "已预约" doubles as state. The click handler compares against it to
                    // choose between the cancel dialog and booking.
                    if (isAppointment) {
                        btnDetailYuyuekanyang.setText("已预约");
                        tvDetailShijian.setText(data.getAppointmentTimeStr() + "");
                    }
                    // The bottom appointment bar is hidden when appointments are not allowed.
                    if (canAppointment.equals("0")) {
                        viewDetailBottom.setVisibility(View.GONE);
                    }
                    x = data.getX();
                    y = data.getY();
                    // Static map image centred at "y,x", zoom 17, 690x320, rounded by the circle
                    // transform.
                    Glide.with(PhotographDetailActivity.this).load("http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK&center=" + data.getY() + "," + data.getX() + "&width=690&height=320&zoom=17")
                            .apply(new RequestOptions().transform(new GlideCircleTransform()))
                            .into(ivDetailLocation);
                    if (TextUtils.isEmpty(data.getFloorage())) {
                        llJianZhuMianJi.setVisibility(View.GONE);
                    } else {
                        llJianZhuMianJi.setVisibility(View.VISIBLE);
                        tvDetailJianzhumianji.setText(data.getFloorage() + "");
                    }

                    // Rebuilt on every load. If appointmentTime is empty or unparsable, it stays
                    // empty and the page shows no viewing time.
                    appointmentTimeBuffer = new StringBuffer();
                    if (!TextUtils.isEmpty(data.getAppointmentTime())) {
                        final JSONArray jsonArray;
                        try {
                            jsonArray = new JSONArray(data.getAppointmentTime());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Reset on every pass to element 0's "stime", so the displayed
                                // time is always the first slot, while the buffer collects every
                                // slot.
                                appointmengTime = jsonArray.getJSONObject(0).getString("stime");
                                appointmentTimeBuffer.append(jsonObject.getString("stime")).append(",");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The first slot, or the initial empty string when there is none.
                    tvDetailKanyangshijian.setText(appointmengTime);
                    if (data.getIntroduction() != null) {
                        // The introduction text is split on commas, and each piece becomes one row
                        // in the item list.
                        final String[] split = data.getIntroduction().split(",");
                        final PhotographDetailAdapter detailAdapter = new PhotographDetailAdapter(R.layout.item_photograpth_detail, Arrays.asList(split));
                        rvDetailBiaodiwujieshao.setAdapter(detailAdapter);
                    }
                    // With recommendations, they fill the second list. Without any, the "load
                    // more" link is hidden.
                    if (!data.getContentAppShowResults().isEmpty()) {
                        PhotographDetailTuiJianAdapter tuiJianAdapter = new PhotographDetailTuiJianAdapter(R.layout.item_auction, data.getContentAppShowResults());
                        rvDetailXiangguantuijian.setAdapter(tuiJianAdapter);
                        tuiJianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Opens another instance of this activity for the tapped
                                // recommendation, passing its content id as "contentID".
                                startActivity(new Intent(PhotographDetailActivity.this, PhotographDetailActivity.class).putExtra("contentID", data.getContentAppShowResults().get(position).getContentId()));
                            }
                        });
                    }else {
                        tvDetailJiazaigengduo.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Two of the bound ids are numeric literals instead of R references. No case in the switch
     * handles them, so they do nothing here.
     */
    @OnClick({R.id.tv_detail_close,R.id.iv_detail_call,R.id.iv_detail_collect, R.id.tv_detail_jiazaigengduo, R.id.ll_detail_location, R.id.tv_detail_jingpaigonggao, R.id.tv_detail_jingpaixuzhi, R.id.btn_detail_yuyuekanyang, 2131296629, 2131296684})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_detail_close:
                finish();
                break;
            case R.id.iv_detail_call:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Opens the dialer with the number filled in. ACTION_DIAL needs the user to
                // confirm, so no call is placed directly.
                Uri data = Uri.parse("tel:" + "10000000000");
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.iv_detail_collect:// 收藏
                HashMap<String, String> contentMap = new HashMap<>();
                contentMap.put("contentId", contentID + "");
                // Sends delete or create depending on the cached flag. The flag and icon change
                // only in the success callback, so a failed request leaves the state unchanged.
                if (isCollect) {
                    sendRequestForPostString("https://api.auction.example/api/collect/delete", JsonUtil.objectToJson(contentMap), new onRequestResult() {
                        @Override
                        public void success(String response) {
                            isCollect = false;
                            ivCollect.setImageResource(R.mipmap.img_collect_unselect);
                            ToastUtils.makeText(PhotographDetailActivity.this, "取消收藏");

                        }
                    });
                } else {
                    sendRequestForPostString("https://api.auction.example/api/collect/app/create", JsonUtil.objectToJson(contentMap), new onRequestResult() {
                        @Override
                        public void success(String response) {
                            isCollect = true;
                            ivCollect.setImageResource(R.mipmap.img_collect_select);
                            ToastUtils.makeText(PhotographDetailActivity.this, "收藏成功");
                        }

                    });
                }
                break;
            case R.id.tv_detail_jiazaigengduo:
                // Only hides the link itself. It does not load extra items.
                tvDetailJiazaigengduo.setVisibility(View.GONE);
                break;
            case R.id.ll_detail_location://地理位置
                //调起百度地图
                new AlertDialog.Builder(this).setTitle("提示").setMessage("打开百度地图？").setNegativeButton("取消", null).setPositiveButton("打开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // With both coordinates it opens a marker at "x,y", titled with the
                            // encoded address. Without them it falls back to geocoding the
                            // address, and when the address is also empty it does nothing.
                            if (!TextUtils.isEmpty(x) && !TextUtils.isEmpty(y)) {
                                Intent intent = new Intent();
                                String url = "baidumap://map/marker?location=" + x + "," + y + "&title=" + Uri.encode(address) +
                                        "&content=" + Uri.encode(address) +
                                        "&traffic=on&src=andr.baidu.openAPIdemo";
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                            } else if (address != null && address.length() > 0) {
                                Intent intent = new Intent();
                                String url = "baidumap://map/geocoder?src=andr.baidu.openAPIdemo&address=" + Uri.encode(address);
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                            }
                        } catch (ActivityNotFoundException e) {
                            ToastUtils.makeText(PhotographDetailActivity.this, "请安装百度地图");
                        }

                    }
                }).show();
                break;
            case R.id.tv_detail_jingpaigonggao://拍卖公告
                startActivity(new Intent(this, AdDetailActivity.class).putExtra("type", "0").putExtra("adText", gongGaoStr));
                break;
            case R.id.tv_detail_jingpaixuzhi://拍卖须知
                startActivity(new Intent(this, AdDetailActivity.class).putExtra("type", "1").putExtra("adText", xuZhiStr));
                break;
            case R.id.btn_detail_yuyuekanyang://预约/取消预约
                // canAppointment is empty until initData succeeds, so taps before then do nothing.
                if (!TextUtils.isEmpty(canAppointment)) {
                    if (canAppointment.equals("0")) {
                        Toast.makeText(PhotographDetailActivity.this, "暂不可预约看样", Toast.LENGTH_SHORT).show();
                    } else {
                        // A booked item asks for confirmation before cancelling. An unbooked one
                        // goes to AppointmentActivity with the id and the comma-joined slot list.
                        if (btnDetailYuyuekanyang.getText().equals("已预约")) {
                            new AlertDialog.Builder(this).setTitle("提示").setMessage("是否取消预约看样").setNegativeButton("否", null).setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Reuses the shared request map filled in initData and
                                    // serialises the whole map as the JSON body.
                                    mRequestParams.put("contentId", contentID);
                                    sendRequestForPostString("https://api.auction.example/api/appointment/delete", JsonUtil.objectToJson(mRequestParams), new onRequestResult() {
                                        @Override
                                        public void success(String response) {
                                            ToastUtils.makeText(PhotographDetailActivity.this, "取消预约成功");
                                            // After a successful cancel, the page closes instead
                                            // of updating the button.
                                            finish();
                                        }

                                    });

                                }
                            }).show();
                        } else {
                            // Booking requires a login token, so this goes through the login
                            // check.
                            startActivityForUser(this, new Intent(this, AppointmentActivity.class).putExtra("contentID", contentID)
                                    .putExtra("time", appointmentTimeBuffer.toString()));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Type 1 highlights the video tag and hides the picture counter. Any other value highlights
     * the picture tag and shows the counter.
     */
    private void selectV_P(int type) {
        /*1是视频 2是图片*/
        if (type == 1) {
            tvDetailVideo.setBackgroundResource(R.drawable.shape_tag_house_pic_video_select);
            tvDetailPic.setBackgroundResource(R.drawable.shape_tag_house_pic_video_unselect);
            tvDetailVideo.setTextColor(getResources().getColor(R.color.color_ff666666));
            tvDetailPic.setTextColor(getResources().getColor(R.color.white));
            tvDetailPicNumber.setVisibility(View.GONE);
        } else {
            tvDetailVideo.setBackgroundResource(R.drawable.shape_tag_house_pic_video_unselect);
            tvDetailPic.setBackgroundResource(R.drawable.shape_tag_house_pic_video_select);
            tvDetailVideo.setTextColor(getResources().getColor(R.color.white));
            tvDetailPic.setTextColor(getResources().getColor(R.color.color_ff666666));
            tvDetailPicNumber.setVisibility(View.VISIBLE);
        }
    }

    /**
     * <h2>验证登录token</h2>
     * <p>
     * token若存在，则执行intent，否则跳到登陆页面
     * </p>
     */
    private void startActivityForUser(Context mContext, Intent intent) {
        // The token is read from shared preferences with "" as the default, so a missing entry
        // counts as logged out.
        if (TextUtils.isEmpty((String) SPUtil.get(GlobalConfig.USER_TOKEN, ""))) {
            ComponentName componentName = new ComponentName(mContext, LoginActivity.class);
            // The original target's class name is kept as "className" before the component is
            // swapped for LoginActivity, and all other extras stay on the intent. The intent must
            // name an explicit component, or getComponent() returns null.
            intent.putExtra("className", intent.getComponent().getClassName());
            intent.setComponent(componentName);
            mContext.startActivity(intent);
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * Rewraps a TextView's current text by inserting "\n" where a line would overflow the view's
     * inner width, measured with its own Paint. The result is meant to be set back on the same
     * view.
     */
    private String autoSplitText(final TextView tv) {
        final String rawText = tv.getText().toString(); //原始文本
        final Paint tvPaint = tv.getPaint(); //paint，包含字体等信息
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight(); //控件可用宽度

        //将原始文本按行拆分
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            // Whole lines that fit, or any line when the width is 0 or less, are copied unchanged.
            if (tvWidth <= 0 || tvPaint.measureText(rawTextLine) <= tvWidth) {
                //如果整行宽度在控件可用宽度之内（或尚未布局、宽度未知），就不处理了
                sbNewText.append(rawTextLine);
            } else {
                //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    float chWidth = tvPaint.measureText(String.valueOf(ch));
                    lineWidth += chWidth;
                    //一个字符就比可用宽度还宽时，让它独占一行，不再换行重试
                    if (lineWidth <= tvWidth || lineWidth == chWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        // Stepping back one makes the overflowing character be measured again at
                        // the start of the new line.
                        --cnt;
                    }
                }
            }
            // Every raw line gets a newline, so the output always has one more trailing newline
            // than needed.
            sbNewText.append("\n");
        }

        //把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            // Removes that extra newline unless the original text itself ended with one. For "¥
            // 5元", the result is the same string with no trailing newline.
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        return sbNewText.toString();
    }
}
