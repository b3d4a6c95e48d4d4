/*
 * Message dialog made through a nested builder. The builder's constructor makes one dialog,
 * inflates the shared layout and hides one view and both buttons; setMessage fills the text, each
 * button setter shows and wires one button, and create installs the view. A button stays hidden
 * unless its setter is called, and create returns the same dialog instance each time.
 */
package com.syneria.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;

/**
 * 提示弹框（布局同 MessageDialog 的 ka）：一条消息；设置了按钮才显示按钮。
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds the single dialog and its view; every setter returns the builder so calls can be
     * chained.
     */
    public static class LoadingDialogBuilder {
        private View contentView;
        private LoadingDialog dialog;

        public LoadingDialogBuilder(Context context) {
            dialog = new LoadingDialog(context, R.style.l);
            contentView = LayoutInflater.from(context).inflate(R.layout.ka, null);
            // Hidden up front, so a button appears only after its setter runs.
            contentView.findViewById(R.id.a4b).setVisibility(View.GONE);
            contentView.findViewById(R.id.z8).setVisibility(View.GONE);
            contentView.findViewById(R.id.z9).setVisibility(View.GONE);
        }

        public LoadingDialogBuilder setMessage(String message) {
            ((TextView) contentView.findViewById(R.id.a4c)).setText(message);
            return this;
        }

        public LoadingDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            return setButton(R.id.z9, text, listener, DialogInterface.BUTTON_POSITIVE);
        }

        public LoadingDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            return setButton(R.id.z8, text, listener, DialogInterface.BUTTON_NEGATIVE);
        }

        private LoadingDialogBuilder setButton(int id, String text,
                                               final DialogInterface.OnClickListener listener, final int which) {
            Button button = (Button) contentView.findViewById(id);
            button.setVisibility(View.VISIBLE);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The built dialog and the DialogInterface button constant go to the listener;
                    // the dialog is not dismissed here, so the listener must close it if needed.
                    listener.onClick(dialog, which);
                }
            });
            return this;
        }

        public LoadingDialog create() {
            // The prepared view becomes the dialog content only here.
            dialog.setContentView(contentView);
            return dialog;
        }
    }
}
