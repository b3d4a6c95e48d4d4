/*
 * Builds an ActionDialog from a layout inflated once in the builder's constructor, with a positive
 * button and a negative button that can be hidden. Callers chain setters and then call create(),
 * which wires the button clicks, applies the negative button's visibility and the cancel settings,
 * and returns the one dialog the builder made. Neither button dismisses the dialog; each click
 * passes the dialog to its listener.
 */
package com.syneria.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app360859.R;

/**
 * Dialog with a fixed layout and two action buttons.
 */
public class ActionDialog extends Dialog {
    public ActionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Each builder owns one dialog and one inflated content view, both made in its constructor, so
     * a second create() returns the same dialog with its click handlers registered again.
     */
    public static class ActionDialogBuilder {
        private Context context;
        private View customView;

        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private boolean negativeVisible = true;
        private ActionDialog dialog;
        private boolean cancelable = true;

        public ActionDialogBuilder(Context context) {
            this.context = context;
            dialog = new ActionDialog(context, R.style.l);
            contentView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.k9, null);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
        }

        private View contentView;

        /**
         * Puts the inflated view back as the content and applies the cancelable flag to both
         * back-key cancel and touch-outside cancel; create() runs it last.
         */
        private void configure() {
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }

        public ActionDialogBuilder setPositiveButton(
                final DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public ActionDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Passing false for negativeVisible makes create() set the negative button GONE, so it
         * takes no layout space.
         */
        public ActionDialogBuilder setNegativeButton(
                boolean negativeVisible, final DialogInterface.OnClickListener listener) {
            this.negativeVisible = negativeVisible;
            negativeListener = listener;
            return this;
        }

        public ActionDialog create() {
            // Both buttons pass BUTTON_NEUTRAL as the which value, so a listener cannot tell them
            // apart by it; the listener is called without a null check, so it must be set before
            // the button is tapped.
            contentView.findViewById(R.id.qw).setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveListener.onClick(dialog,
                                DialogInterface.BUTTON_NEUTRAL);
                        }
                    });
            contentView.findViewById(R.id.qu).setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEUTRAL);
                        }
                    });
            contentView.findViewById(R.id.qu).setVisibility(negativeVisible ? View.VISIBLE : View.GONE);
            if (customView != null) {

            }

            configure();
            return dialog;
        }
    }
}
