/*
 * Wraps the link from the launching intent's "intent_param" extra in a plain-text send intent,
 * shows the system chooser, then finishes.
 */
package com.syneria.shoppingguide.page.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 分享页：把入参 "intent_param"（链接）交给系统分享面板
 */
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra("intent_param"));
        startActivity(Intent.createChooser(send, "分享"));
        // Finishing at once leaves no page of its own behind the chooser.
        finish();
    }
}
