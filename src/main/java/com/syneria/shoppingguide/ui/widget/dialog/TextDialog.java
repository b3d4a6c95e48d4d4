/*
 * Builds a TextDialog from an inflated layout that holds a title, a message and two clickable text
 * views acting as buttons. The builder stores strings, listeners and the cancelable flag. create()
 * binds the clicks, copies each non-null string into its view, applies the cancel settings, and
 * returns the dialog made in the constructor. A null title or message leaves its view as the
 * layout defines it, and nothing is hidden.
 */
package com.syneria.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;

/**
 * Dialog with a title, a message and two text buttons.
 */
public class TextDialog extends Dialog {
    public TextDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * One builder holds one dialog. The listener fields are read at click time, while strings and
     * the cancelable flag are applied only inside create().
     */
    public static class TextDialogBuilder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private View customView;

        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private TextDialog dialog;
        private boolean cancelable = true;

        public TextDialogBuilder(Context context) {
            this.context = context;
            dialog = new TextDialog(context, R.style.l);
            contentView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.k6, null);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
        }

        private View contentView;

        /**
         * Runs last in create(); whether a touch outside cancels the dialog follows the builder's
         * cancelable flag.
         */
        private void configure() {
            dialog.setContentView(contentView);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(cancelable);
        }

        public TextDialogBuilder setPositiveButton(
                final DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public TextDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public TextDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public TextDialog create() {
            // au goes to the negative listener and av to the positive one, each passing
            // BUTTON_NEUTRAL. The listener receives the dialog and must dismiss it itself, since
            // the click does not.
            contentView.findViewById(R.id.au).setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEUTRAL);
                        }
                    });
            contentView.findViewById(R.id.av).setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEUTRAL);
                        }
                    });
            if (customView != null) {

            }// set the title
            // Title and message are written only when non-null, so a builder that never calls
            // setTitle or setMessage shows whatever text the layout holds.
            if (title != null) {
                ((TextView) contentView.findViewById(R.id.a2e))
                        .setText(title);
            }

            // set the content message
            if (message != null) {
                ((TextView) contentView.findViewById(R.id.a2f))
                        .setText(message);

            }

            // av and au are cast to TextView, so the layout may use any TextView subclass for
            // them, including Button.
            if (positiveText != null) {
                ((TextView) contentView.findViewById(R.id.av))
                        .setText(positiveText);

            }
            if (negativeText != null) {
                ((TextView) contentView.findViewById(R.id.au))
                        .setText(negativeText);

            }
            configure();
            return dialog;
        }

        public TextDialogBuilder setNegativeButton(
                final DialogInterface.OnClickListener listener) {
            negativeListener = listener;
            return this;
        }

        public TextDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public TextDialogBuilder setPositiveButtonText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public TextDialogBuilder setNegativeButtonText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }
    }
}
