/*
 * Drives the search screen opened from the home search box. A keyword query must list exactly the
 * ids the API server returns for it, and the list must survive a pull refresh. A tapped row must
 * open its detail, scrolling to the end of a full page must load the next page, and a keyword with
 * no match must show the empty state.
 */
package com.obreto.sszp.ui.activity;

import static com.obreto.sszp.ui.fragment.HomeFragmentTest.adapter;
import static com.obreto.sszp.ui.fragment.HomeFragmentTest.ids;
import static com.obreto.sszp.ui.fragment.HomeFragmentTest.row;
import static com.obreto.sszp.ui.fragment.HomeFragmentTest.serverIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.obreto.sszp.AppTest;
import com.obreto.sszp.R;
import com.obreto.sszp.ui.fragment.HomeFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchActivityTest {

    @Test
    public void keywordListsMatchesRefreshesOpensTheDetailAndEmptiesOnNoMatch() throws Exception {
        HomeActivity home = HomeFragmentTest.home();
        home.findViewById(R.id.edt_search).performClick();
        HomeSearchActivity activity = HomeFragmentTest.next(home, HomeSearchActivity.class);
        RecyclerView rows = activity.findViewById(R.id.rv_search);
        var adapter = adapter(rows);

        ((EditText) activity.findViewById(R.id.et_search)).setText(" 锦绣 ");
        activity.findViewById(R.id.tv_search).performClick();
        // The keyword is URL-encoded as UTF-8 so that it forms a valid query string for serverIds.
        List<String> expected = serverIds("key=" + URLEncoder.encode("锦绣", "UTF-8"));
        AppTest.waitFor(() -> ids(adapter).equals(expected));
        assertEquals(4, expected.size());

        var shown = adapter.getData();
        HomeFragmentTest.pull(activity.findViewById(R.id.swipe_search), activity);
        AppTest.waitFor(() -> adapter.getData() != shown);
        assertEquals(expected, ids(adapter));

        row(rows, 2).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotographDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The intent carries the tapped row's id under contentID, so row 2 maps to the third id.
        assertEquals(expected.get(2), detail.getStringExtra("contentID"));

        // More than 20 matches: the first page shows 20, scrolling to its end loads the rest.
        ((EditText) activity.findViewById(R.id.et_search)).setText("温州");
        activity.findViewById(R.id.tv_search).performClick();
        List<String> many = serverIds("key=" + URLEncoder.encode("温州", "UTF-8"));
        // These bounds mean exactly two pages: one full page of 20 and a partial second page.
        assertTrue(many.size() > 20 && many.size() < 40);
        AppTest.waitFor(() -> ids(adapter).equals(many.subList(0, 20)));
        // Reaching row 19, the last row of page one, is what must bring in the rest, as the next
        // check confirms.
        row(rows, 19);
        AppTest.waitFor(() -> ids(adapter).equals(many));

        ((EditText) activity.findViewById(R.id.et_search)).setText("没有这个拍品");
        activity.findViewById(R.id.tv_search).performClick();
        AppTest.waitFor(() -> adapter.getData().isEmpty() && AppTest.hasText(rows, "暂无数据"));

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        // ButterKnife turns its (static) click switch back on in a posted task: let it run.
        AppTest.waitFor(() -> true);
    }
}
