/*
 * Robolectric tests that drive the goods share screen against the server from StandIn.server(),
 * checking the filled-in text and price views, the captured poster, the picture options, copy and
 * save, the retry after a failed load, and the route that hands a link to the system chooser. Most
 * tests reach the screen through openShare, which follows the real user path from the goods detail
 * for id 1001. Failure cases point the guide.server property at an unreachable local port only
 * while the activity is built, and restore it in finally so later loads work again.
 */
package com.syneria.shoppingguide.detail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.StandIn;
import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.cache.local.ClipboardCache;
import com.syneria.shoppingguide.page.detail.GoodsDetailNewActivity;
import com.syneria.shoppingguide.page.detail.GoodsShareActivity;
import com.syneria.shoppingguide.page.detail.bean.GoodsShareBean;
import com.syneria.shoppingguide.page.share.ShareActivity;
import com.syneria.shoppingguide.util.common.ClipboardUtil;
import com.syneria.shoppingguide.util.intent.global.GlobalIntentRouter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share page opened from the detail's share button: share text, poster and picture options, copy, save, errors. */
@RunWith(RobolectricTestRunner.class)
public class GoodsShareTest {

    /**
     * The exact share text expected for goods 1001. The editor and the clipboard are compared
     * against it character for character, newlines included, so a change in the text the server
     * returns must be copied here.
     */
    private static final String TEXT = "【雪纺碎花连衣裙夏季新款】\n原价¥169 券后价¥164\n复制这条信息￥560100037￥，打开手机淘宝即可领券";

    /**
     * Runs before the first test so the detail and share screens have a server to load from.
     */
    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    /**
     * Builds the share screen from the intent the detail's share button really started, so the
     * extras GoodsShareActivity reads are the ones the detail puts. getNextStartedActivity also
     * consumes that intent, so it can be read only once per click.
     */
    private static GoodsShareActivity openShare() {
        GoodsDetailNewActivity detail = GoodsDetailTest.open("1001");
        detail.findViewById(R.id.detail_share).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        GoodsShareActivity share = Robolectric.buildActivity(GoodsShareActivity.class, next).setup().get();
        // Forces measure and layout on the whole window so the views get real sizes; the poster
        // check below compares the bitmap's width against the laid-out width of the poster layout.
        GoodsDetailTest.layout(share.getWindow().getDecorView());
        return share;
    }

    @Test
    public void sharePageShowsTheTextAndThePosterAndAnOptionTapPicksOnlyIt() {
        GoodsShareActivity share = openShare();
        // The text and images load asynchronously, so this waits for both the poster drawable and
        // the hidden loading layer before asserting anything.
        StandIn.await(() -> share.getShareCodePic1().getDrawable() != null && share.getLoadingLayout().getVisibility() == View.GONE);

        assertEquals(TEXT, share.getShareTextEditor().getText().toString());
        assertEquals("雪纺碎花连衣裙夏季新款", share.getGoodsTitleView().getText().toString());
        assertEquals("164", share.getPriceView().getText().toString());
        assertEquals("169", share.getOriginalPriceView().getText().toString());
        // The coupon value is the gap between the two prices shown above: 169 - 164 = 5.
        assertEquals("5", share.getCouponValueView().getText().toString());
        // Only the shape of the validity text is checked (month digits, day digits, fixed suffix),
        // so the assertion does not pin a particular date.
        assertTrue(share.getOverdueView().getText().toString().matches("\\d+月\\d+日前有效"));
        assertTrue(share.getTbDetailUrlCodeImage().getDrawable() instanceof BitmapDrawable);
        // 选项 1 是截下的海报；只有一张商品图，选项 3 不显示
        assertEquals(share.getShareCodePicBaseLayout().getWidth(),
                ((BitmapDrawable) share.getShareCodePic1().getDrawable()).getBitmap().getWidth());
        assertTrue(share.getShareCodePic2().getDrawable() != null);
        assertEquals(View.GONE, share.getPicSelect3Layout().getVisibility());
        // Option 1 starts checked. Tapping option 2's layout must check it and uncheck option 1,
        // so the options behave as a single choice.
        assertTrue(share.getPicSelect1Checkbox().isChecked());
        share.getPicSelect2Layout().performClick();
        assertTrue(share.getPicSelect2Checkbox().isChecked());
        assertFalse(share.getPicSelect1Checkbox().isChecked());
        // 海报只截一次：之后的布局不再重截
        Drawable poster = share.getShareCodePic1().getDrawable();
        // Requesting a new layout and running the main looper for a second gives any layout
        // listener a chance to capture again. assertSame on the drawable instance proves no second
        // capture replaced it.
        share.getShareCodePicBaseLayout().requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(poster, share.getShareCodePic1().getDrawable());
    }

    @Test
    public void withoutPicturesAndEndTimeThePosterShowsTheCouponTimeAndTheLoadingEnds() {
        // The bean is built by hand with only an id, a title and a coupon time; no detail screen
        // is involved. The test still expects the full share text to arrive, so the screen must
        // load the rest by id.
        GoodsShareBean bean = new GoodsShareBean();
        bean.setId("1001");
        bean.setTitle("雪纺碎花连衣裙夏季新款");
        bean.setQuan_time("06.30");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsShareActivity.class).putExtra("intentGoodsShareBean", bean);
        GoodsShareActivity share = Robolectric.buildActivity(GoodsShareActivity.class, intent).setup().get();
        GoodsDetailTest.layout(share.getWindow().getDecorView());
        StandIn.await(() -> share.getGoodsTitleView().getText().toString().equals("雪纺碎花连衣裙夏季新款"));
        // With no end time in the bean, the validity view shows quan_time exactly as given, not
        // reformatted.
        assertEquals("06.30", share.getOverdueView().getText().toString());

        StandIn.await(() -> share.getShareTextEditor().getText().toString().equals(TEXT));
        // Even with no pictures in the bean, the loading layer must still clear once the share
        // data has loaded.
        StandIn.await(() -> share.getLoadingLayout().getVisibility() == View.GONE);
    }

    @Test
    public void copyPutsTheTextOnTheClipboardAndSaveWritesThePickedPicture() {
        GoodsShareActivity share = openShare();
        StandIn.await(() -> share.getShareCodePic1().getDrawable() != null && share.getShareCodePic2().getDrawable() != null);

        // Copy is triggered by the text layout's click. The clipboard and toast are asserted
        // straight after, with no wait, so both must be set during the click itself.
        share.getGoodsShareTextLayout().performClick();
        assertEquals(TEXT, ClipboardUtil.getText());
        assertEquals("复制口令成功", ShadowToast.getTextOfLatestToast());
        // 自己复制的口令已记下，回到前台不再弹搜索口令框
        assertEquals(TEXT, ClipboardCache.getSavedText());

        // Saved pictures go to image/<id>_<index>.jpg on external storage, with the index counted
        // from 0: option 1 gives 1001_0.jpg and option 2 gives 1001_1.jpg.
        File dir = new File(Environment.getExternalStorageDirectory(), "image");
        share.getGoodsSharePicLayout().performClick();
        // Before the storage permissions are granted, a save click writes no file.
        assertFalse(new File(dir, "1001_0.jpg").exists());
        // Grants the permissions on the application's shadow, so the next click proceeds with no
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        share.getGoodsSharePicLayout().performClick();
        assertTrue(new File(dir, "1001_0.jpg").length() > 0);
        share.getPicSelect2Layout().performClick();
        share.getGoodsSharePicLayout().performClick();
        assertTrue(new File(dir, "1001_1.jpg").length() > 0);
        // After a save, a media-scanner broadcast tells the system about the file. Index 0 expects
        // it to be the first broadcast sent in this test.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void failedShareTextShowsTheErrorAndRetryLoadsIt() {
        GoodsDetailNewActivity detail = GoodsDetailTest.open("1001");
        detail.findViewById(R.id.detail_share).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        // The saved value is put back in finally. Retrying after the restore succeeds, which shows
        // the address is read when each request is made, not once at start.
        String server = System.getProperty("guide.server");
        System.setProperty("guide.server", "http://127.0.0.1:1/");
        GoodsShareActivity share;
        try {
            share = Robolectric.buildActivity(GoodsShareActivity.class, next).setup().get();
            // Waiting inside the try makes sure the failing request has been made and answered
            // before the working address is restored.
            StandIn.await(() -> share.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty("guide.server", server);
        }
        assertEquals("获取分享失败", ShadowToast.getTextOfLatestToast());

        share.getErrorReloadButton().performClick();
        // Retry hides the error layer at once, before the reload has answered.
        assertEquals(View.GONE, share.getErrorReloadLayout().getVisibility());
        StandIn.await(() -> share.getShareTextEditor().getText().toString().equals(TEXT));
        // 重试后选项仍各只一份：点选项 2 只勾上它
        share.getPicSelect2Layout().performClick();
        assertTrue(share.getPicSelect2Checkbox().isChecked());
        assertFalse(share.getPicSelect1Checkbox().isChecked());
    }

    @Test
    public void shareRouteHandsTheLinkToTheSystemShareSheet() {
        // Any Activity serves as the starting context for the router.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        IntentDataBean share = new IntentDataBean();
        // Type 16 with a URL is the route this test expects to lead to ShareActivity.
        share.setType(16);
        share.setUrl("https://item.taobao.com/item.htm?id=560100037");
        GlobalIntentRouter.route(share, page);

        // Setting up ShareActivity with the routed intent makes it start the system chooser,
        // wrapping the URL as EXTRA_TEXT, and finish itself; the three assertions below check
        // exactly these.
        ShareActivity sheet = Robolectric.buildActivity(ShareActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        Intent chooser = shadowOf(sheet).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(share.getUrl(), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(sheet.isFinishing());
    }
}
