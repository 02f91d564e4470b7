/*
 * Booking screen for viewing an auction item. initData reads the item id and a comma-separated
 * list of offered times from the intent, then loads optional extra services into a list where a
 * tap toggles each one. The time row opens a single-choice dialog over those times. The commit
 * button posts name, phone, chosen time and the selected service ids as JSON, and on success
 * returns to the home screen.
 */
package com.obreto.sszp.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obreto.sszp.R;
import com.obreto.sszp.entity.home.ValueAddedEntity;
import com.obreto.sszp.ui.adapter.ValueAddedAdapter;

import java.util.ArrayList;
import java.util.List;

import garmera.wang.fastlib.base.LibraryBaseActivity;
import garmera.wang.fastlib.utils.ActivityHelper;
import garmera.wang.fastlib.utils.DateUtils;
import garmera.wang.fastlib.utils.JsonUtil;
import garmera.wang.fastlib.utils.TextInputHelper;
import garmera.wang.fastlib.utils.ToastUtils;
import garmera.wang.fastlib.utils.logger.Logger;
import garmera.wang.fastlib.view.EditTextWithDelete;

public class AppointmentActivity extends LibraryBaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.btn_appointment_commit)
    Button btnAppointmentCommit;
    @BindView(R.id.rv_appointment_service)
    RecyclerView rvAppointmentService;
    @BindView(R.id.tv_appointment_time)
    TextView tvAppointmentTime;
    @BindView(R.id.et_appointment_name)
    EditTextWithDelete etAppointmentName;
    @BindView(R.id.et_appointment_phone)
    EditTextWithDelete etAppointmentPhone;
    private String contentID;
    private String appointmentTime;
    private List<ValueAddedEntity.DataBean> valueAddedEntityData;
    /**
     * Holds the picked time; it stays empty, and is sent empty, until an item is tapped in the
     * dialog.
     */
    private String timeStr = "";

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_appointment;
    }

    @Override
    protected void initData() {
        contentID = getIntent().getStringExtra("contentID");
        // Comma-separated times offered for booking; showTimeChooseDialog splits this into the
        // dialog's choices.
        appointmentTime = getIntent().getStringExtra("time");
        Logger.e(appointmentTime);
        sendRequestForGet("https://api.auction-app.example/api/moreService/app/list", mRequestParams, new onRequestResult() {
            @Override
            public void success(String response) {
                ValueAddedEntity valueAddedEntity = JsonUtil.jsonToBean(response, ValueAddedEntity.class);
                valueAddedEntityData = valueAddedEntity.getData();
                // With no services the adapter is never set, so the list stays blank.
                if (!valueAddedEntityData.isEmpty()) {
                    ValueAddedAdapter valueAddedAdapter = new ValueAddedAdapter(R.layout.item_value_added, valueAddedEntityData);
                    rvAppointmentService.setAdapter(valueAddedAdapter);
                    valueAddedAdapter.setOnItemClickListener(AppointmentActivity.this);
                }
            }
        });
    }

    @Override
    protected void initTitle() {
        mTitleBar.setTitle("看样预约");
    }

    @Override
    protected void initView() {
        // Starts as an empty list so the commit loop and item lookups have something to work on
        // before the service request answers; the response then replaces it with the list the
        // adapter shows.
        valueAddedEntityData = new ArrayList<>();
        TextInputHelper textInputHelper = new TextInputHelper(btnAppointmentCommit);
        textInputHelper.addViews(etAppointmentName);
        textInputHelper.addViews(etAppointmentPhone);
        rvAppointmentService.setLayoutManager(new LinearLayoutManager(this));
    }


    @OnClick({R.id.btn_appointment_commit, R.id.tv_appointment_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_appointment_commit:
                // Joins the ids of the selected services with commas, e.g. selected ids 4 and 9
                // give "4,9," which the next line trims to "4,9"; with none selected the value is
                // an empty string.
                StringBuilder moreService = new StringBuilder();
                for (ValueAddedEntity.DataBean valueAddedEntityDatum : valueAddedEntityData) {
                    if (valueAddedEntityDatum.isSelect()) {
                        moreService.append(valueAddedEntityDatum.getServiceId()).append(",");
                    }
                }
                // drop the trailing comma
                String substring = moreService.length() > 0 ? moreService.substring(0, moreService.length() - 1) : "";
                mRequestParams.put("appointmentTime", timeStr);
                mRequestParams.put("contentId", contentID);
                mRequestParams.put("moreService", substring);
                mRequestParams.put("name", etAppointmentName.getText().toString().trim());
                mRequestParams.put("phone", etAppointmentPhone.getText().toString().trim());
                sendRequestForPostString("https://api.auction-app.example/api/appointment/app/insert", JsonUtil.objectToJson(mRequestParams), new onRequestResult() {
                    @Override
                    public void success(String response) {
                        ToastUtils.makeText(AppointmentActivity.this, "预约成功");
                        // After the toast, closes every open activity except HomeActivity.
                        ActivityHelper.getInstance().popAllActivityExceptOne(HomeActivity.class);
                    }
                });
                break;
            case R.id.tv_appointment_time:
                showTimeChooseDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes the same list the adapter was built from, so flipping the flag here and
        // redrawing that row keeps view and data in step; commit later reads these flags.
        ValueAddedEntity.DataBean dataBean = valueAddedEntityData.get(position);
        dataBean.setSelect(!dataBean.isSelect());
        adapter.notifyItemChanged(position);
    }

    private void showTimeChooseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Item 0 shows as checked, but timeStr is set only once an item is actually tapped.
        String[] split = appointmentTime.split(",");
        builder.setSingleChoiceItems(split, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String week = DateUtils.getWeek(split[which]);
                timeStr = split[which];
                // The row shows the raw time with its weekday from DateUtils in parentheses, while
                // timeStr keeps only the raw time for the request.
                String time = split[which] + "  (" + week + ")  ";
                tvAppointmentTime.setText(time);
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
