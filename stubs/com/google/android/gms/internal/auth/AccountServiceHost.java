// Stands in for the Play services app's account service: issues a token for an account that is
// on the device (as the AccountManager lists it) and a scope. An error names a refused account;
// with no scope there is nothing to issue, and the answer is null.
package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import java.util.Arrays;

public final class AccountServiceHost extends Binder implements zze {
    public final Context context;

    public AccountServiceHost(Context context) {
        this.context = context;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public Bundle zze(Account account, String scope, Bundle extras) {
        if (scope == null || scope.isEmpty()) {
            return null;
        }
        Bundle result = new Bundle();
        if (Arrays.asList(AccountManager.get(context).getAccountsByType(account.type)).contains(account)) {
            result.putString("authtoken", "token:" + account.name + ":" + scope);
        } else {
            result.putString("Error", "BadAuthentication");
        }
        return result;
    }
}
