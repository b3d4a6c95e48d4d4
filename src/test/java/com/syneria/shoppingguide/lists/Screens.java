package com.syneria.shoppingguide.lists;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.StandIn;
import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.util.intent.global.IntentRouter;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Function;

import standin.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** Opens the list pages the way the app does and reads what they show. */
final class Screens {

    /** the intent IntentRouter starts for a page url (as a home module with this sub_column would) */
    static Intent route(String url, String subColumn) {
        IntentDataBean bean = new IntentDataBean();
        bean.setUrl(url);
        bean.setSub_column(subColumn);
        // "home" becomes the start of the detail origin string that RankTest checks.
        bean.setFromStr("home");
        // A bare activity to start from. The shadow records the intent the router starts instead
        // of launching it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentRouter.navigateByUrl(from, true, null, bean);
        // Null if the router started nothing for this url.
        return shadowOf(from).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            // The page class comes from the intent, not the caller. If it does not match T, the
            // unchecked cast fails only at the call site.
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            // A page class that cannot be loaded fails the test instead of returning null.
            throw new AssertionError(e);
        }
    }

    /** lays the screen out (1080 x 1920) until the condition holds */
    static void await(Activity a, Callable<Boolean> condition) {
        StandIn.await(() -> {
            // Measuring and laying out on every poll lets a RecyclerView attach rows that arrived
            // since the last check. Without a layout pass, getChildCount stays 0.
            View root = a.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return condition.call();
        });
    }

    /** the shown texts of these views, row by row (a row that is a text: its text) */
    static List<String> texts(RecyclerView list, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row that is itself a TextView adds its own text once, before its children are
            // searched for the ids.
            if (list.getChildAt(i) instanceof TextView) {
                texts.add(((TextView) list.getChildAt(i)).getText().toString());
            }
            for (int id : ids) {
                View v = list.getChildAt(i).findViewById(id);
                // Hidden views are skipped, so only what the user sees is compared.
                if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
                    texts.add(((TextView) v).getText().toString());
                }
            }
        }
        return texts;
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** the tab strip of a tabbed page */
    static ViewGroup tabs(Activity page) {
        return (ViewGroup) ((ViewGroup) page.findViewById(R.id.cm)).getChildAt(0);
    }

    /** the goods list of a tabbed page's current tab, once it shows rows */
    static RecyclerView shown(Activity page) {
        ViewPager pager = (ViewPager) page.findViewById(R.id.a_e);
        RecyclerView[] list = new RecyclerView[1];
        await(page, () -> {
            // The adapter or the current fragment's view can still be null while the page loads.
            // Either keeps the wait going.
            View current = pager.getAdapter() == null ? null
                    : ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
            list[0] = current == null ? null : (RecyclerView) current.findViewById(R.id.a03);
            // An empty list also keeps waiting, so callers always get rows to read.
            return list[0] != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    /** waits for the error layout (qe) and taps its retry button */
    static View retry(Activity page, View error) {
        await(page, () -> error.getVisibility() == View.VISIBLE);
        error.findViewById(R.id.b0).performClick();
        // Returned so callers can check that it hides after the tap.
        return error;
    }

    /** a finger moved from fromY to toY over the view, slowly enough not to fling */
    static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        // Five moves one second apart. From 1500 to 100 that is 280 px per step, slow enough that
        // release starts no fling.
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 1000, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 5, 0));
        }
        // The finger lifts two seconds after the last move, so the release velocity is near zero.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 7000, MotionEvent.ACTION_UP, x, toY, 0));
    }

    static String detailId(Intent next) {
        return ((IntentGoodsDetailBean) next.getSerializableExtra("intentBean")).getId();
    }

    /** runs the action with the servers unreachable (no network) */
    static <T> T offline(Callable<T> action) {
        // Restored in finally, even if the action throws.
        String server = System.getProperty("guide.server");
        System.setProperty("guide.server", "http://127.0.0.1:9/");
        try {
            return action.call();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("guide.server", server);
        }
    }

    /** runs the action with a stand-in route replaced by one made from it */
    static void withRoute(String name, Function<ApiServer.Route, ApiServer.Route> change, Runnable action) {
        // Kept so the replacement can delegate to it, and put back in finally even if the action
        // fails.
        ApiServer.Route real = StandIn.server().routes.get(name);
        StandIn.server().routes.put(name, change.apply(real));
        try {
            action.run();
        } finally {
            StandIn.server().routes.put(name, real);
        }
    }
}
