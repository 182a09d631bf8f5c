/*
 * Stand-in for the SweetAlert dialog library, which no registry serves. Written from this app's
 * calls only: a plain android.app.AlertDialog with a title, a text, a confirm button and, where the
 * caller gives cancel text or showCancelButton(true), a cancel button.
 */
package cn.pedant.SweetAlert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SweetAlertDialog extends AlertDialog {
    public static final int SUCCESS_TYPE = 2;
    public static final int ERROR_TYPE = 1;
    public static final int WARNING_TYPE = 3;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private String confirmText = "OK";
    private String cancelText;
    private boolean showCancel;
    private OnSweetClickListener confirmListener;
    private OnSweetClickListener cancelListener;

    /**
     * This stub ignores alertType, so every dialog looks the same. The library uses the type to
     * show a success, error or warning icon.
     */
    public SweetAlertDialog(Context context, int alertType) {
        super(context);
    }

    public SweetAlertDialog setTitleText(String text) {
        setTitle(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        setMessage(text);
        return this;
    }

    public SweetAlertDialog setCustomImage(int resourceId) {
        setIcon(resourceId);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        showCancel = true;
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        showCancel = show;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    @Override
    public void show() {
        setButton(BUTTON_POSITIVE, confirmText, click(confirmListener));
        if (showCancel) {
            setButton(BUTTON_NEGATIVE, cancelText == null ? "Cancel" : cancelText, click(cancelListener));
        }
        super.show();
    }

    private DialogInterface.OnClickListener click(final OnSweetClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // AlertDialog buttons dismiss the dialog after this runs, even when a listener is
                // set. The library calls a set listener and leaves closing to it, and dismisses by
                // itself only when there is no listener.
                if (listener != null) {
                    listener.onClick(SweetAlertDialog.this);
                }
            }
        };
    }
}
