package com.syneria.shoppingguide.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.StandIn;
import com.syneria.shoppingguide.adapter.BaseFragmentAdapter;
import com.syneria.shoppingguide.config.state.TodayDataState;
import com.syneria.shoppingguide.page.index.aindex.IndexActivity;
import com.syneria.shoppingguide.page.index.home.IndexHomeFragment;
import com.syneria.shoppingguide.page.index.home.presenter.PickEventDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opens the home tab as the launcher does and reads it; fails a test on any exception thrown to the main thread. */
public abstract class HomeTestBase {

    /**
     * These are exceptions that reach the test thread's handler. noUncaughtExceptions checks them
     * after every test.
     */
    private final List<Throwable> uncaught = new ArrayList<>();
    /**
     * These are the server's own routes, kept so they can be put back. putIfAbsent keeps the first
     * one when a route is replaced twice.
     */
    private final Map<String, ApiServer.Route> replaced = new java.util.HashMap<>();
    private Thread.UncaughtExceptionHandler previous;

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    @Before
    public void coldStart() {
        TodayDataState.setState(0);// 新进程
        // jumpUrl is static and would otherwise carry one test's jump into the next.
        PickEventDispatcher.jumpUrl = "";
        previous = Thread.currentThread().getUncaughtExceptionHandler();
        // Robolectric runs the main looper on the test thread, so this handler catches the app's
        // main-thread exceptions. It is restored after the test.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> uncaught.add(e));
    }

    @After
    public void noUncaughtExceptions() {
        // Routes are put back before the assertion, so a failing test does not leave the shared
        // server changed for the tests after it.
        replaced.forEach(StandIn.server().routes::put);
        Thread.currentThread().setUncaughtExceptionHandler(previous);
        assertEquals("uncaught: " + uncaught, 0, uncaught.size());
    }

    /** the route's requests fail as without network (the stand-in drops them) until restored or the test ends */
    void failRoute(String route) {
        // Failing a route and then replacing it still restores the server's own answer, not the
        // failing one.
        replaced.putIfAbsent(route, StandIn.server().routes.get(route));
        StandIn.server().routes.put(route, p -> {
            throw new IllegalStateException("offline");
        });
    }

    /** the route answers as given until restored or the test ends */
    void replaceRoute(String route, ApiServer.Route answer) {
        replaced.putIfAbsent(route, StandIn.server().routes.get(route));
        StandIn.server().routes.put(route, answer);
    }

    void restore(String route) {
        // Removing the entry keeps @After from putting the route back a second time.
        StandIn.server().routes.put(route, replaced.remove(route));
    }

    /** the main screen, once the home tab shows its pages */
    ActivityController<IndexActivity> open(Intent intent, int pages) {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, intent).setup();
        StandIn.await(() -> IndexHomeFragment.viewPager.getAdapter().getCount() == pages);
        return controller;
    }

    /** the home tab after the launcher's start (from_type 3), once the pick page shows its goods */
    IndexActivity openHome() {
        IndexActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class).putExtra("from_type", 3), 7).get();
        // At least 12 items means the ten module rows plus at least two goods rows have been
        // bound.
        StandIn.await(() -> loaded(0, 12));
        return activity;
    }

    /** the page's list shows more than min items */
    static boolean loaded(int page, int min) {
        // The page's view may not exist yet, and list returns null until it does.
        return list(page) != null && list(page).getAdapter() != null && list(page).getAdapter().getItemCount() >= min;
    }

    static Fragment page(int index) {
        return ((BaseFragmentAdapter) IndexHomeFragment.viewPager.getAdapter()).getFragmentAt(index);
    }

    static RecyclerView list(int page) {
        View root = page(page).getView();
        return root == null ? null : (RecyclerView) root.findViewById(R.id.a03);
    }

    /** the item at the adapter position, scrolled into view (laid out again while the list reloads) */
    static View item(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = null;
        // This tries up to 20 times at 100 ms, about 2 s of app time. The holder is null until a
        // layout pass follows the scroll, and it is null again while the list reloads.
        for (int i = 0; holder == null && i < 20; i++) {
            list.scrollToPosition(position);
            idle(100);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        // If the item never appears, holder stays null and the test fails here.
        return holder.itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** runs the main looper for ms of app time (animations, timers) while the stand-in answers */
    static void idle(int ms) {
        // The loop runs in 20 ms steps, so 1000 gives 50 steps and a value below 20 runs none. The
        // real sleep lets the server thread answer between steps.
        for (int i = 0; i < ms / 20; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** like StandIn.await, but app time runs on (animations), at most 15 s */
    static void idleUntil(java.util.function.BooleanSupplier condition) {
        // The deadline is wall-clock time, because each idle also advances app time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not reached in 15 s", System.currentTimeMillis() < end);
            idle(100);
        }
    }

    /** the next activity the app started */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** the user's pull-down on the list's refresh layout */
    static void pull(View swipe) {
        long t = SystemClock.uptimeMillis();
        // Every event uses the same time t. The finger goes down at y 50 and moves in 20 px steps
        // to 400, a pull of 350 px.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 400; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /** the user's flick at the end of the list: scroll to the last item, then a short scroll that settles */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(100);
        // scrollToPosition alone does not fling. The short smooth scroll gives the list a scroll
        // that settles at the end.
        list.smoothScrollBy(0, 50);
        idle(600);
    }
}
