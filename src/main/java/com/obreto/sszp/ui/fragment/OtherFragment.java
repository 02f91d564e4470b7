/*
 * Shows two images, and a long press on either opens a bottom sheet with a single item that hands
 * that image view to ImageUtils.convertViewToBitmap. Both listeners are attached in initView,
 * after the views are bound.
 */
package com.obreto.sszp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.obreto.sszp.R;

import garmera.wang.fastlib.base.LibraryBaseFragment;
import garmera.wang.fastlib.net.utils.ImageUtils;
import garmera.wang.fastlib.view.BottomSheetDialog;

public class OtherFragment extends LibraryBaseFragment {


    @BindView(R.id.iv_gongzhonghao)
    ImageView ivGongzhonghao;
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;

    public static OtherFragment newInstance() {
        return new OtherFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Returning true consumes the long press, so no click is delivered after it.
        ivGongzhonghao.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Tapping outside or pressing back dismisses the sheet without acting.
                new BottomSheetDialog(getActivity())
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("保存到相册", null, new BottomSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The view itself is passed, so whatever the image shows at that
                                // moment is what gets converted.
                                ImageUtils.convertViewToBitmap(getActivity(), ivGongzhonghao);
                            }
                        })
                        .show();
                return true;
            }
        });
        ivKefu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // This is the same flow as for the first image, applied to ivKefu.
                new BottomSheetDialog(getActivity())
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("保存到相册", null, new BottomSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                ImageUtils.convertViewToBitmap(getActivity(), ivKefu);
                            }
                        })
                        .show();
                // Consumes the long press, as for the first image.
                return true;
            }
        });
    }
}
