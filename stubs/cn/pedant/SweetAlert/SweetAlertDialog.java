// Stands in for SweetAlertDialog: a platform AlertDialog with the type's icon, texts and buttons.
package cn.pedant.SweetAlert;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

public class SweetAlertDialog extends AlertDialog {
    public static final int ERROR_TYPE = 1, SUCCESS_TYPE = 2, WARNING_TYPE = 3;
    private CharSequence confirmText, cancelText;
    private OnSweetClickListener onConfirm, onCancel;

    public SweetAlertDialog(Context context, int type) {
        super(context);
        setIcon(type == SUCCESS_TYPE ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert);
    }

    public SweetAlertDialog setTitleText(String text) {
        setTitle(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        setMessage(text);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        // Button texts set after the dialog is first shown never reach its buttons, unlike
        // SweetAlertDialog, which updates them.
        confirmText = text;
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        onConfirm = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        onCancel = listener;
        return this;
    }

    public void dismissWithAnimation() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Buttons close the dialog after their listener; the cancel button shows once given a text.
        setButton(BUTTON_POSITIVE, confirmText != null ? confirmText : getContext().getText(android.R.string.ok), (d, w) -> {
            // Unlike SweetAlertDialog, where a set listener replaces the automatic close, the
            // dialog closes here even when a listener is set.
            if (onConfirm != null) onConfirm.onClick(this);
        });
        if (cancelText != null) setButton(BUTTON_NEGATIVE, cancelText, (d, w) -> {
            if (onCancel != null) onCancel.onClick(this);
        });
        super.onCreate(savedInstanceState);
    }

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog dialog);
    }
}
