/*
 * Checks two widgets inside a bare Robolectric activity. A DragFloatView is sent hand-made touch
 * events and its final position is read. An ActionDialog is built without its negative button, and
 * the view with id qu is checked for visibility.
 */
package com.syneria.shoppingguide.ui;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.ui.widget.DragFloatView;
import com.syneria.shoppingguide.ui.widget.dialog.ActionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** Widgets and dialogs that no screen of the app shows yet, as a screen would use them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * Both times are zero and the meta state is empty. The event goes straight to the view, so x
     * and y are taken in the view's own coordinates.
     */
    static void touch(View view, int action, int x, int y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void aFloatViewDraggedThenHeldStillBeforeTheLiftSnapsToTheNearEdge() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(screen);
        DragFloatView view = new DragFloatView(screen);
        // The view is 40 by 40 at the root's top-left corner, so the press at (20, 20) lands on
        // its centre.
        root.addView(view, new FrameLayout.LayoutParams(40, 40));
        screen.setContentView(root);
        // Lets the pending layout work run so the view is placed before any touch arrives.
        ShadowLooper.idleMainLooper();
        touch(view, MotionEvent.ACTION_DOWN, 20, 20);
        // Moving from the press at (20, 20) to (70, 120) is a shift of 50 right and 100 down,
        // which is where the y of 100 checked below comes from.
        touch(view, MotionEvent.ACTION_MOVE, 70, 120);// 拖到 (50, 100)
        touch(view, MotionEvent.ACTION_MOVE, 70, 120);// 手指停住
        touch(view, MotionEvent.ACTION_UP, 70, 120);
        // Moves the main looper's clock on by one second, so work the lift posted within that time
        // has run before the position is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The drag left x at 50 but x must now be 0, while y keeps the dragged 100, so only the
        // horizontal position changes after the lift.
        assertEquals(0f, view.getX(), 0f);// 左半屏：贴左边
        assertEquals(100f, view.getY(), 0f);
    }

    @Test
    public void anActionDialogWithoutItsNegativeButtonHidesIt() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The false first argument is what the GONE check below depends on; the listener is null
        // because nothing is clicked.
        ActionDialog dialog = new ActionDialog.ActionDialogBuilder(screen).setNegativeButton(false, null).create();
        assertEquals(View.GONE, dialog.findViewById(R.id.qu).getVisibility());
    }
}
