package app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * An alert dialog's buttons. A button message has the button id (DialogInterface.BUTTON_*) as what
 * and its DialogInterface.OnClickListener as obj; message 1 dismisses the dialog in obj.
 */
public final class DialogController implements Handler.Callback {
    public final ManagedDialog dialog;
    /**
     * Messages are handled on the main thread whatever thread sends them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    public View firstButton, secondButton, thirdButton;
    public Message firstButtonMessage, secondButtonMessage, thirdButtonMessage;

    public DialogController(ManagedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Button ids are negative (BUTTON_POSITIVE is -1), so what 1 never clashes with a button.
        if (message.what == 1) {
            ((DialogInterface) message.obj).dismiss();
        } else {
            ((DialogInterface.OnClickListener) message.obj).onClick(dialog, message.what);
        }
        // Every message counts as handled.
        return true;
    }

    public static class ManagedDialog extends Dialog {
        public ManagedDialog(Context context) {
            super(context);
        }

        public final void close() {
            dismiss();
        }
    }
}
