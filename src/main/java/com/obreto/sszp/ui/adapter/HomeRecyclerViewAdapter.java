/*
 * Auction list adapter whose rows show title, price, a status icon, a cover image and a live
 * countdown. convert picks the row state from the status code. Not-started rows count down to the
 * start time and then rebind themselves as bidding, while bidding rows count down to the end time.
 * Each running CountDownTimer is stored in countDownCounters under the hash code of the row's time
 * view. That lets convert cancel the old timer when a holder is reused, and lets cancelAllTimers
 * stop them all.
 */
package com.obreto.sszp.ui.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obreto.sszp.R;
import com.obreto.sszp.entity.home.AuctionListEntity;
import com.obreto.sszp.utils.DateFormatUtil;

public class HomeRecyclerViewAdapter extends BaseQuickAdapter<AuctionListEntity.DataBean, BaseViewHolder> {

    /**
     * Maps a time view's hash code to the timer writing into that view; put replaces any earlier
     * entry under the same key.
     */
    private SparseArray<CountDownTimer> countDownCounters = new SparseArray<>();

    public HomeRecyclerViewAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final AuctionListEntity.DataBean item) {
        // Cancelling the row's timer first stops an old timer from writing into a row that now
        // shows another item.
        CountDownTimer countDownTimer2 = countDownCounters.get(helper.getView(R.id.tv_item_time).hashCode());
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        // The price gets the unit appended, so nowPrice 150 shows as "150元".
        helper.setText(R.id.tv_item_title, item.getTitle()).setText(R.id.tv_item_price, item.getNowPrice() + "元");
        switch (item.getStatus()) {
            //竞拍状态：1未开始 2竞拍中 其他已结束
            case "1":
                Glide.with(mContext).load(R.mipmap.img_list_un_start).into((ImageView) helper.getView(R.id.iv_item_auction_status));
                try {
                    // When getDatePoor returns false the row just shows the start time; otherwise
                    // a timer runs for the milliseconds getRemainLong gives for the start time and
                    // ticks every second.
                    if (!DateFormatUtil.getDatePoor(item.getStartTime())) {
                        helper.setText(R.id.tv_item_time, "起拍时间：" + item.getStartTime());
                    } else {
                        CountDownTimer countDownTimer = new CountDownTimer(DateFormatUtil.getRemainLong(item.getStartTime()), 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                helper.setText(R.id.tv_item_time, "距离开始剩余：" + DateFormatUtil.formatCountdownTime(millisUntilFinished));
                            }

                            @Override
                            public void onFinish() {
                                // The start time has come: the row is shown again as bidding,
                                // counting down to the end time.
                                item.setStatus("2");
                                convert(helper, item);
                            }
                        };
                        countDownTimer.start();
                        //以时间控件的hashCode作为key，复用时可取消旧的计时器
                        countDownCounters.put(helper.getView(R.id.tv_item_time).hashCode(), countDownTimer);
                    }
                    // This break sits inside the try, so an exception from the date helpers skips
                    // it and control falls into case "2".
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //出错时按竞拍中继续处理
            case "2":
                Glide.with(mContext).load(R.mipmap.img_list_started).into((ImageView) helper.getView(R.id.iv_item_auction_status));
                try {
                    // Reuses the variable of the timer cancelled above; the new timer runs for the
                    // time left until the end time.
                    countDownTimer2 = new CountDownTimer(DateFormatUtil.getRemainLong(item.getEndTime()), 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // The day count is recomputed on every tick; with betweenDay 3 the
                            // text gets "3天" before the formatted time, while 1 or less shows the
                            // formatted time alone.
                            int betweenDay = DateFormatUtil.getBetweenDay(item.getEndTime());
                            if (betweenDay > 1) {
                                helper.setText(R.id.tv_item_time, "距离结束剩余：" + betweenDay + "天" + DateFormatUtil.formatCountdownTime(millisUntilFinished));
                            } else {
                                helper.setText(R.id.tv_item_time, "距离结束剩余：" + DateFormatUtil.formatCountdownTime(millisUntilFinished));
                            }
                        }

                        @Override
                        public void onFinish() {
                            // When time runs out the row switches to the ended text and finished
                            // icon in place, without rebinding.
                            helper.setText(R.id.tv_item_time, "拍卖已结束");
                            Glide.with(mContext).load(R.mipmap.img_list_finish).into((ImageView) helper.getView(R.id.iv_item_auction_status));
                        }
                    };
                    countDownTimer2.start();
                    countDownCounters.put(helper.getView(R.id.tv_item_time).hashCode(), countDownTimer2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Ended or unknown status gets static text and an icon, with no timer.
                Glide.with(mContext).load(R.mipmap.img_list_finish).into((ImageView) helper.getView(R.id.iv_item_auction_status));
                helper.setText(R.id.tv_item_time, "拍卖已结束");
                break;
        }
        // Items with a video show the video thumbnail; others show the main image.
        if (!TextUtils.isEmpty(item.getVideo())) {
            Glide.with(mContext).load(item.getVideoImg()).into((ImageView) helper.getView(R.id.iv_item_auction));
        } else {
            Glide.with(mContext).load(item.getMainImg()).into((ImageView) helper.getView(R.id.iv_item_auction));
        }
    }

    /**
     * Walks the map by index and cancels each stored timer; the entries themselves stay in the
     * map.
     */
    public void cancelAllTimers() {

        if (countDownCounters != null) {
            int length = countDownCounters.size();

            for (int i = 0; i < length; i++) {
                int keyAt = countDownCounters.keyAt(i);
                CountDownTimer cdt = countDownCounters.get(keyAt);
                if (cdt != null) {
                    cdt.cancel();
                }
            }

        }
    }
}
