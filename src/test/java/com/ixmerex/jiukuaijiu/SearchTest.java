/*
 * Checks the search screens under Robolectric: SearchAty's category grid, bar and person label,
 * SearchInputAty's clear button, empty check and history, and SearchRankingActivity's rows.
 * Screens hand off only through Intents, so each test asserts on the next started intent and,
 * where the result matters, builds the target activity from that intent and waits for a row text.
 * History lives in the his.txt cache file, which the tests read only after pausing or destroying
 * the input screen, while a newly built SearchInputAty reads it back.
 */
package com.ixmerex.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmerex.Device;
import com.ixmerex.Lists;
import com.ixmerex.api.DataFetcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The search screens: category grid, keyword entry with its history, and the ranking. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        // Runs before any activity in these tests is built.
        Device.online();
    }

    @Test
    public void gridOpensCategoryTabsAndBarOpensInput() {
        SearchAty search = Robolectric.buildActivity(SearchAty.class).setup().get();
        // Grid position 1 opens 女装 with 13 tabs; the extras carry each tab's head text and type
        // code under indexed keys, toubu0 and typecode0 being the first.
        shadowOf((GridView) search.findViewById(R.id.categorgridview)).performItemClick(1);
        Intent tabs = shadowOf(search).getNextStartedActivity();
        assertEquals(JinRiShangXinAty.class.getName(), tabs.getComponent().getClassName());
        assertEquals("女装", tabs.getStringExtra("title"));
        assertEquals(3, tabs.getIntExtra("mode", 0));
        assertEquals(13, tabs.getIntExtra("itemcount", 0));
        assertEquals("连衣裙", tabs.getStringExtra("toubu0"));
        assertEquals("50025145", tabs.getStringExtra("typecode0"));

        // The bar button opens the keyword input screen instead.
        search.findViewById(R.id.biaotishousuoButton).performClick();
        assertEquals(SearchInputAty.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void personPickIsShownAndStored() {
        SearchAty search = Robolectric.buildActivity(SearchAty.class).setup().get();
        TextView label = search.findViewById(R.id.fanhuiPersonButton);
        // With no stored personid the label shows 美女.
        assertEquals("美女", label.getText().toString());
        label.performClick();
        Intent pick = shadowOf(search).getNextStartedActivity();
        assertEquals(PersonalIDSelectActivity.class.getName(), pick.getComponent().getClassName());
        // Feeds the picker's answer back as if it had returned selectedindex 2.
        shadowOf(search).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectedindex", 2));
        assertEquals("帅哥", label.getText().toString());
        // The pick is both shown and saved as personid in the config preferences.
        assertEquals(2, search.getSharedPreferences("config", 0).getInt("personid", 0));
    }

    @Test
    public void clearButtonFollowsTextAndEmptySubmitIsRefused() {
        SearchInputAty input = Robolectric.buildActivity(SearchInputAty.class).setup().get();
        EditText field = input.findViewById(R.id.search_text_input);
        View clear = input.findViewById(R.id.qingchuInputButton);
        // Any text makes the clear button visible.
        field.setText("裙");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", field.getText().toString());
        // Clearing empties the field and hides the button as GONE, not INVISIBLE.
        assertEquals(View.GONE, clear.getVisibility());

        // clear_history with an empty field only toasts and starts nothing.
        input.findViewById(R.id.clear_history).performClick();
        assertEquals("输入内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());
    }

    @Test
    public void wordShowsResultsAndStaysInHistory() throws Exception {
        // submit returns the intent that the input screen started for the word.
        Intent search = submit("连衣裙");
        assertEquals(SortItemListActivity.class.getName(), search.getComponent().getClassName());
        // Mode 6 is the keyword search of SortItemListActivity.
        assertEquals(6, search.getIntExtra("mode", 0));
        assertEquals("连衣裙", search.getStringExtra("keywords"));
        // Builds the result screen from that same intent and waits until a row with this title
        // appears.
        Lists.waitFor(Robolectric.buildActivity(SortItemListActivity.class, search).setup().get(),
                "韩版 雪纺 碎花 连衣裙 夏季");

        ActivityController<SearchInputAty> again = Robolectric.buildActivity(SearchInputAty.class).setup();
        // The hint is gone because the first search left a history entry.
        assertEquals(View.GONE, again.get().findViewById(R.id.no_search_hint_label).getVisibility());
        // Tapping the history row searches the same word again.
        Lists.tap(again.get(), "连衣裙");
        Intent repeat = shadowOf(again.get()).getNextStartedActivity();
        assertEquals(SortItemListActivity.class.getName(), repeat.getComponent().getClassName());
        assertEquals("连衣裙", repeat.getStringExtra("keywords"));
        // Pausing saves the history, where the repeat has raised the word's searchCount from 1 to
        // 2.
        again.pause();
        assertTrue(DataFetcher.readCacheFile("his.txt").contains("\"searchCount\":2"));
    }

    @Test
    public void footerClearsHistoryAfterAsking() throws Exception {
        // Leaves one entry so the history and its clearing row are shown.
        submit("T恤");
        ActivityController<SearchInputAty> c = Robolectric.buildActivity(SearchInputAty.class).setup();
        Lists.tap(c.get(), "清空历史记录");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clearing happens only after the positive button of the confirm dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's click is handled through the main looper.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, c.get().findViewById(R.id.history_list_view).getVisibility());
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.no_search_hint_label).getVisibility());
        // Closing the screen fully makes the emptied history the one that gets saved.
        c.pause().stop().destroy();

        SearchInputAty reopened = Robolectric.buildActivity(SearchInputAty.class).setup().get();
        // A new screen reads the cleared history and shows the hint.
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.no_search_hint_label).getVisibility());
    }

    @Test
    public void brokenHistoryFileStartsAFreshHistory() throws Exception {
        // Unparsable JSON in the history file.
        DataFetcher.writeCacheFile("his.txt", "{not json");
        // Submitting still works, and the rewritten history holds the new word.
        assertEquals(SortItemListActivity.class.getName(), submit("面膜").getComponent().getClassName());
        assertTrue(DataFetcher.readCacheFile("his.txt").contains("面膜"));
    }

    @Test
    public void rankingRowShowsItsResults() throws Exception {
        SearchRankingActivity ranking = Robolectric.buildActivity(SearchRankingActivity.class).setup().get();
        // Waits for the ranking to load before tapping a row.
        Lists.waitFor(ranking, "数据线");
        Lists.tap(ranking, "连衣裙");
        Intent search = shadowOf(ranking).getNextStartedActivity();
        assertEquals(SortItemListActivity.class.getName(), search.getComponent().getClassName());
        // A ranking row searches just like a typed word, in mode 6.
        assertEquals(6, search.getIntExtra("mode", 0));
        Lists.waitFor(Robolectric.buildActivity(SortItemListActivity.class, search).setup().get(),
                "韩版 雪纺 碎花 连衣裙 夏季");
    }

    /** Types word on a fresh input screen, submits it and closes the screen as the app does. */
    private static Intent submit(String word) {
        // A fresh screen each call, so the field starts empty.
        ActivityController<SearchInputAty> c = Robolectric.buildActivity(SearchInputAty.class).setup();
        ((EditText) c.get().findViewById(R.id.search_text_input)).setText(word);
        // With text in the field this click submits and finishes the screen.
        c.get().findViewById(R.id.clear_history).performClick();
        assertTrue(c.get().isFinishing());
        // Closing the screen lets it save the history before the caller reads his.txt.
        c.pause().stop().destroy();
        // The started intent stays queued on the destroyed activity's shadow.
        return shadowOf(c.get()).getNextStartedActivity();
    }
}
