// Stand-in for Android Styled Dialogs' SimpleDialogFragment: a plain alert dialog with title,
// message and positive/negative buttons, which reports the button to the target fragment or
// else the activity when it implements ISimpleDialogListener.
package eu.inmite.android.lib.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class SimpleDialogFragment extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_POSITIVE_BUTTON = "positive_button";
    private static final String ARG_NEGATIVE_BUTTON = "negative_button";
    private static final String ARG_REQUEST_CODE = "request_code";
    private static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_oto";

    public static SimpleDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        // The context is ignored in this stub, while the library's builder keeps it, for one to
        // turn string resource ids into text.
        return new SimpleDialogBuilder(fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (args.getCharSequence(ARG_TITLE) != null) {
            builder.setTitle(args.getCharSequence(ARG_TITLE));
        }
        if (args.getCharSequence(ARG_MESSAGE) != null) {
            builder.setMessage(args.getCharSequence(ARG_MESSAGE));
        }
        if (args.getCharSequence(ARG_POSITIVE_BUTTON) != null) {
            builder.setPositiveButton(args.getCharSequence(ARG_POSITIVE_BUTTON),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ISimpleDialogListener listener = getDialogListener();
                            if (listener != null) {
                                // With no request code set, getInt gives 0 here, while the
                                // library's builder falls back to its own default request code.
                                listener.onPositiveButtonClicked(args.getInt(ARG_REQUEST_CODE));
                            }
                            dismiss();
                        }
                    });
        }
        if (args.getCharSequence(ARG_NEGATIVE_BUTTON) != null) {
            builder.setNegativeButton(args.getCharSequence(ARG_NEGATIVE_BUTTON),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ISimpleDialogListener listener = getDialogListener();
                            if (listener != null) {
                                listener.onNegativeButtonClicked(args.getInt(ARG_REQUEST_CODE));
                            }
                            dismiss();
                        }
                    });
        }
        // Only positive and negative buttons exist here and cancelling reports nothing, while the
        // library also offers a neutral button and a cancel listener.
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(args.getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, true));
        return dialog;
    }

    private ISimpleDialogListener getDialogListener() {
        Fragment target = getTargetFragment();
        if (target instanceof ISimpleDialogListener) {
            return (ISimpleDialogListener) target;
        }
        if (getActivity() instanceof ISimpleDialogListener) {
            return (ISimpleDialogListener) getActivity();
        }
        return null;
    }

    public static class SimpleDialogBuilder {

        private final FragmentManager fragmentManager;
        private final Bundle args = new Bundle();
        private boolean cancelable = true;

        SimpleDialogBuilder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public SimpleDialogBuilder setTitle(CharSequence title) {
            args.putCharSequence(ARG_TITLE, title);
            return this;
        }

        public SimpleDialogBuilder setMessage(CharSequence message) {
            args.putCharSequence(ARG_MESSAGE, message);
            return this;
        }

        public SimpleDialogBuilder setPositiveButtonText(CharSequence text) {
            args.putCharSequence(ARG_POSITIVE_BUTTON, text);
            return this;
        }

        public SimpleDialogBuilder setNegativeButtonText(CharSequence text) {
            args.putCharSequence(ARG_NEGATIVE_BUTTON, text);
            return this;
        }

        public SimpleDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public SimpleDialogBuilder setCancelableOnTouchOutside(boolean cancelable) {
            args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, cancelable);
            return this;
        }

        public SimpleDialogBuilder setRequestCode(int requestCode) {
            args.putInt(ARG_REQUEST_CODE, requestCode);
            return this;
        }

        /**
         * Unlike the library's builder, this one cannot set a target fragment, so the listener
         * comes from the activity unless a target is set on the returned fragment.
         */
        public DialogFragment show() {
            SimpleDialogFragment fragment = new SimpleDialogFragment();
            fragment.setArguments(args);
            fragment.setCancelable(cancelable);
            fragment.show(fragmentManager, "simple_dialog");
            return fragment;
        }
    }
}
