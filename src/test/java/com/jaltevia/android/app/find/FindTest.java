package com.jaltevia.android.app.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.company.common.ui.adapter.RBViewHolder;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.TestBackend;
import com.jaltevia.android.app.constant.DynamicValues;
import com.jaltevia.android.app.mvp.model.response.FindResponse;
import com.jaltevia.android.app.ui.activity.FindActivity;
import com.jaltevia.android.app.ui.activity.JsWebActivity;
import com.jaltevia.android.app.ui.activity.JsWebActivity2;
import com.jaltevia.android.app.ui.activity.JsWebActivity3;
import com.jaltevia.android.app.ui.activity.MainActivity;
import com.jaltevia.android.app.ui.adapter.FindXAdapter;
import com.jaltevia.android.app.ui.fragment.FindFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.BackendServer;

/** Jobs: find articles, and web pages with jkx:// links. */
@RunWith(RobolectricTestRunner.class)
public class FindTest {

    private BackendServer server;
    /**
     * Taken after reset so each case uses the current Robolectric application.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /** The next started activity whose component is cls (others are skipped); waits up to 30 s. */
    private Intent startedActivity(Class<?> cls) throws InterruptedException {
        // A one-element array lets the lambda hand the match back.
        Intent[] found = new Intent[1];
        // Up to three rounds of idleUntil, each capped at 10 s, give the 30 s limit.
        for (int n = 0; n < 3 && found[0] == null; n++) {
            TestBackend.idleUntil(() -> {
                // Drains the started-intent queue; intents of other classes are consumed and lost.
                for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                    if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                        found[0] = i;
                        return true;
                    }
                }
                return false;
            });
        }
        // Fails naming the expected class when nothing matched within the limit.
        assertNotNull(cls.getSimpleName() + " started", found[0]);
        return found[0];
    }

    private static List<Integer> ids(FindXAdapter adapter) {
        // Ids in adapter order, so the assertions also check the order.
        List<Integer> ids = new ArrayList<>();
        for (FindResponse.DataBean.ListBean bean : adapter.getData()) {
            ids.add(bean.id);
        }
        return ids;
    }

    @Test
    public void findListsArticlesInPagesAndOpensOneInWebJs3() throws Exception {
        FindActivity activity = Robolectric.buildActivity(FindActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mFindRecycle);
        FindXAdapter adapter = (FindXAdapter) list.getAdapter();
        // 7 seeded articles, newest first, 5 a page: the second page comes when the end of the list shows
        assertTrue(TestBackend.idleUntil(() -> adapter.getItemCount() == FindFragment.PAGE_SIZE));
        // The first page holds ids 1 to 5.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), ids(adapter));
        // Scrolling to the last item of the first page triggers the next-page load.
        list.scrollToPosition(FindFragment.PAGE_SIZE - 1);
        assertTrue(TestBackend.idleUntil(() -> adapter.getItemCount() == 7));
        // The second page appends ids 6 and 7 after the first five.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7), ids(adapter));

        list.scrollToPosition(0);
        // Scrolls back and waits until row 0 is bound again, so its title view can be read.
        TestBackend.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_find_pic_content);
        // article 1 has a tag icon: its title goes through HtmlText with the icon inline
        assertTrue(title.getText().toString().contains(adapter.getData().get(0).title));
        // Clicking the title starts JsWebActivity3 with the article's URL.
        title.performClick();
        Intent intent = startedActivity(JsWebActivity3.class);
        String url = server.baseUrl() + "h5/article/1";
        assertEquals(url, intent.getStringExtra("url"));

        JsWebActivity3 web = Robolectric.buildActivity(JsWebActivity3.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.webview);
        // The page loads the same URL it was started with.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The web view's user agent ends with the app's suffix.
        assertTrue(webView.getSettings().getUserAgentString().endsWith(DynamicValues.Companion.getWEB_HEAD_UA_APP()));
    }

    private static FindResponse.DataBean.ListBean article(int typeId, String tagIcon) {
        // Builds a bean with only the fields the adapter binds; tagIcon varies per case.
        FindResponse.DataBean.ListBean bean = new FindResponse.DataBean.ListBean();
        bean.typeId = typeId;
        bean.tagIcon = tagIcon;
        bean.title = "屏幕保养";
        bean.publishTime = "1714521600000";
        return bean;
    }

    @Test
    public void titleIsPlainWithoutATagIconAndTakesAnAnimatedIconInline() throws Exception {
        FindActivity activity = Robolectric.buildActivity(FindActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mFindRecycle);
        // a 1x1 GIF: it loads as an animated drawable, not a bitmap
        String gif = "data:image/gif;base64,R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7";
        // Rows with a null, empty and blank tagIcon should show the plain title, and the fourth
        // has the GIF icon.
        FindXAdapter adapter = new FindXAdapter(activity, Arrays.asList(article(FindXAdapter.ITEM_TYPE_ONE, null),
                article(FindXAdapter.ITEM_TYPE_ONE_HALF, ""), article(FindXAdapter.ITEM_TYPE_TWO, " "),
                article(FindXAdapter.ITEM_TYPE_ONE, gif)), 1920);
        // Each view type uses its own title view id, in the same order as the rows.
        int[] titles = {R.id.item_find_pic_content, R.id.item_find_txt_content, R.id.item_find_pic_smail_content,
                R.id.item_find_pic_content};
        TextView[] views = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            // Rows are created and bound directly through the adapter without RecyclerView layout.
            RBViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            views[i] = row.getView(titles[i]);
        }
        for (int i = 0; i < 3; i++) {
            assertEquals("屏幕保养", views[i].getText().toString());
        }
        // The fourth title is a Spanned whose first ImageSpan holds the icon.
        ImageSpan icon = ((Spanned) views[3].getText()).getSpans(0, views[3].length(), ImageSpan.class)[0];
        // The icon loads asynchronously; its drawable bounds become 1 px wide once the GIF has
        // loaded.
        assertTrue(TestBackend.idleUntil(() -> icon.getDrawable().getBounds().width() == 1));
    }

    @Test
    public void backInWebPageGoesBackInHistoryThenClosesAndVolumeKeysPass() throws Exception {
        String first = server.baseUrl() + "h5/article/1";
        JsWebActivity activity = Robolectric.buildActivity(JsWebActivity.class,
                new Intent(app, JsWebActivity.class).putExtra("url", first)).setup().get();
        WebView webView = activity.findViewById(R.id.mJsWebView);
        // The page starts on the URL from its intent.
        assertEquals(first, webView.getUrl());
        assertTrue(webView.getSettings().getUserAgentString().endsWith(DynamicValues.Companion.getWEB_HEAD_UA_APP()));
        // Robolectric's WebView keeps no history of its own: record the first page and a link followed from it
        shadowOf(webView).pushEntryToHistory(first);
        shadowOf(webView).pushEntryToHistory(server.baseUrl() + "h5/article/2");

        // a volume key is the system's, in both web pages
        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // False means the key is not consumed and goes on to the system.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
        assertFalse(Robolectric.buildActivity(JsWebActivity2.class, new Intent(app, JsWebActivity2.class)
                .putExtra("url", first)).setup().get().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back goes back in history to the first page and keeps the activity open.
        activity.dispatchKeyEvent(back);
        assertEquals(first, webView.getUrl());
        assertFalse(activity.isFinishing());
        // With no history left, the second back finishes the activity.
        activity.dispatchKeyEvent(back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void jkxLinkOnClipboardOpensItsRouteOnStart() throws Exception {
        String url = server.baseUrl() + "h5/article/2";
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link's url query holds the encoded page URL, which the started page must get back
        // decoded.
        clipboard.setPrimaryClip(ClipData.newPlainText("share", "jkx://jkx/app/web_js3?url=" + Uri.encode(url)));
        // Starting the main screen reads the clipboard and opens the link's route.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = startedActivity(JsWebActivity3.class);
        assertEquals(url, intent.getStringExtra("url"));
    }
}
