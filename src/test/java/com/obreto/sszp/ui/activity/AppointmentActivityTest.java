/*
 * Takes one contentId through the booking flow against the API server. A booking tap while logged
 * out leads to login; a second tap after login opens the booking form. The form's service list,
 * contact fields, time dialog and commit button are driven in the order the screen requires. The
 * test then checks that the detail page shows the booked state and that cancelling restores the
 * original button.
 */
package com.obreto.sszp.ui.activity;

import static com.obreto.sszp.ui.activity.PhotographDetailActivityTest.click;
import static com.obreto.sszp.ui.activity.PhotographDetailActivityTest.follow;
import static com.obreto.sszp.ui.activity.PhotographDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obreto.sszp.AppTest;
import com.obreto.sszp.R;
import com.obreto.sszp.ui.activity.login.LoginActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone tall enough to show the three services under the form
public class AppointmentActivityTest {

    /**
     * Every detail() call starts its intent from this one home, so the test can later check that
     * home survives the finishes.
     */
    private HomeActivity home;

    private PhotographDetailActivity detail(String contentId) throws Exception {
        home.startActivity(PhotographDetailActivityTest.detailIntent(contentId));
        return follow(home, PhotographDetailActivity.class);
    }

    @Test
    public void bookingLogsInFirstThenStoresTheChosenTimeAndCanBeCancelled() throws Exception {
        AppTest.startServer();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PhotographDetailActivity item = detail("43");
        click(item.findViewById(R.id.btn_detail_yuyuekanyang));
        LoginActivity login = follow(item, LoginActivity.class);
        // LoginActivity finishes after login instead of going on to booking, so the detail page is
        // opened again.
        PhotographDetailActivityTest.logIn(login);
        assertTrue(login.isFinishing());

        item = detail("43");
        click(item.findViewById(R.id.btn_detail_yuyuekanyang));
        AppointmentActivity book = follow(item, AppointmentActivity.class);
        // The time extra is a comma-separated list. The test expects item 1 of the time dialog to
        // set entry 1 of that list.
        String time = book.getIntent().getStringExtra("time").split(",")[1];
        TextView commit = book.findViewById(R.id.btn_appointment_commit);
        RecyclerView services = book.findViewById(R.id.rv_appointment_service);
        AppTest.waitFor(() -> services.getAdapter().getItemCount() == 3);
        // Taps on rows 1, 2 and 2: row 1 ends selected, while row 2 is tapped twice and toggles
        // back to unselected.
        click(row(services, 1));
        click(row(services, 2));
        click(row(services, 2));
        assertEquals(R.mipmap.img_appointment_select, selectIcon(services, 1));
        assertEquals(R.mipmap.img_appointment_unselect, selectIcon(services, 2));

        ((TextView) book.findViewById(R.id.et_appointment_name)).setText("李四");
        // Commit stays disabled until both name and phone are filled. With no time chosen,
        // committing only shows a toast and leaves the form open.
        assertFalse(commit.isEnabled());
        ((TextView) book.findViewById(R.id.et_appointment_phone)).setText("13900000000");
        assertTrue(commit.isEnabled());
        click(commit);
        AppTest.waitFor(() -> "请选择看样时间".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(book.isFinishing());

        click(book.findViewById(R.id.tv_appointment_time));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // getDayOfWeek().getValue() runs from 1 for Monday to 7 for Sunday. Taking it modulo 7
        // maps Sunday to 0 to fit this Sunday-first array; a Wednesday gives 3.
        String week = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"}
                [LocalDate.parse(time.substring(0, 10)).getDayOfWeek().getValue() % 7];
        assertEquals(time + "  (" + week + ")  ", text(book, R.id.tv_appointment_time));
        click(commit);
        AppTest.waitFor(book::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // A successful booking finishes both the form and the detail page that opened it, but not
        // home.
        assertTrue(item.isFinishing());
        assertFalse(home.isFinishing());

        PhotographDetailActivity booked = detail("43");
        assertEquals("已预约", text(booked, R.id.btn_detail_yuyuekanyang));
        assertEquals(time, text(booked, R.id.tv_detail_shijian));
        click(booked.findViewById(R.id.btn_detail_yuyuekanyang));
        // On a booked item the button asks for confirmation, and the positive button cancels the
        // booking and closes the page.
        PhotographDetailActivityTest.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppTest.waitFor(booked::isFinishing);
        assertEquals("取消预约成功", ShadowToast.getTextOfLatestToast());
        assertEquals("预约看样", text(detail("43"), R.id.btn_detail_yuyuekanyang));
    }

    private static View row(RecyclerView list, int position) throws Exception {
        AppTest.waitFor(() -> list.findViewHolderForLayoutPosition(position) != null);
        return list.findViewHolderForLayoutPosition(position).itemView;
    }

    private static int selectIcon(RecyclerView services, int position) throws Exception {
        ImageView icon = row(services, position).findViewById(R.id.iv_value_add_select);
        // getCreatedFromResId gives the resource the drawable came from, so selection is read from
        // which mipmap the row shows.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
