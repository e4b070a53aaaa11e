// Replaces androidx.fragment.app.m, an R8-merged Runnable chosen by kind. Only kind 1 is made (by
// OtpSmsHandler): it runs the OTP reader script, held in a Ref.ObjectRef, in the checkout page.
package androidx.fragment.app;

import com.weipl.checkout.WLCheckoutActivity;

import kotlin.jvm.internal.Ref;

public final class ScriptRunnable implements Runnable {

    public final int kind;
    public final Object value;

    public ScriptRunnable(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        WLCheckoutActivity.loadingView.evaluateJavascript((String) ((Ref.ObjectRef) value).element, null);
    }
}
