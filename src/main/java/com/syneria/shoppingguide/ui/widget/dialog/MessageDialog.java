/*
 * Builds a MessageDialog from an inflated layout with a title view, a message view and two
 * buttons. The builder's setters only store text, listeners and the cancelable flag. create() then
 * binds the button clicks and shows or hides the title and message depending on whether each is
 * non-null. It also replaces the button labels when texts were given, applies the cancel settings,
 * and returns the dialog made in the builder's constructor. Clicks do not dismiss the dialog on
 * their own; the listener receives it and must dismiss it if needed.
 */
package com.syneria.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;

/**
 * Dialog with an optional title, an optional message and two buttons.
 */
public class MessageDialog extends Dialog {
    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The click handlers read the listener fields at click time, so a listener set after create()
     * still takes effect; texts and the cancelable flag are applied only inside create().
     */
    public static class MessageDialogBuilder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private View customView;

        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private MessageDialog dialog;
        private boolean cancelable = true;

        public MessageDialogBuilder(Context context) {
            this.context = context;
            dialog = new MessageDialog(context, R.style.l);
            contentView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.ka, null);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
        }

        private View contentView;

        /**
         * Called last in create(), so the cancelable flag governs both back-key and touch-outside
         * cancel.
         */
        private void configure() {
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }

        public MessageDialogBuilder setPositiveButton(
                final DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public MessageDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MessageDialog create() {
            // The z8 button goes to the negative listener and z9 to the positive one. Both pass
            // BUTTON_NEUTRAL, so listeners cannot tell the buttons apart by the which value.
            contentView.findViewById(R.id.z8).setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEUTRAL);
                        }
                    });
            contentView.findViewById(R.id.z9).setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEUTRAL);
                        }
                    });
            if (customView != null) {

            }// set the title
            TextView titleTxt = (TextView) contentView.findViewById(R.id.a4b);
            // A null title hides the view with GONE, so no empty space is left; a non-null title
            // is shown and set.
            if (title != null) {
                titleTxt.setVisibility(View.VISIBLE);
                titleTxt.setText(title);
            } else {
                titleTxt.setVisibility(View.GONE);
            }

            // set the content message
            TextView messageTxt = (TextView) contentView.findViewById(R.id.a4c);
            if (message != null) {
                messageTxt.setVisibility(View.VISIBLE);
                messageTxt.setText(message);
            } else {
                messageTxt.setVisibility(View.GONE);
            }

            // Button labels are replaced only when a text was supplied; otherwise the layout's own
            // labels stay.
            if (positiveText != null) {
                ((Button) contentView.findViewById(R.id.z9))
                        .setText(positiveText);

            }
            if (negativeText != null) {
                ((Button) contentView.findViewById(R.id.z8))
                        .setText(negativeText);

            }
            configure();
            return dialog;
        }

        public MessageDialogBuilder setNegativeButton(
                final DialogInterface.OnClickListener listener) {
            negativeListener = listener;
            return this;
        }

        public MessageDialogBuilder setPositiveButtonText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public MessageDialogBuilder setNegativeButtonText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }
    }
}
