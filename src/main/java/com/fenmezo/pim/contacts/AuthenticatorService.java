/*
 * Lets the system bind an account authenticator for the sync account type while refusing every
 * account operation. onBind builds a new Authenticator for each bind and returns its binder. The
 * authenticator keeps no state of its own, and each of its seven overrides throws
 * UnsupportedOperationException. Any request the account manager forwards to it (add, confirm,
 * token, label, edit, update, features) therefore fails at once. Accounts of the type have to be
 * created by app code directly.
 */
package com.fenmezo.pim.contacts;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Authenticator of the sync account type (com.fenmezo.ptt.auth_example), which Android requires of the
 * app that adds accounts of that type. The app adds its account itself (StartupActivity.createSyncAccount),
 * so the authenticator offers no operation.
 */
public class AuthenticatorService extends Service
{

    @Override
    public IBinder onBind( Intent data )
    {
        // A fresh authenticator per bind costs nothing, because it holds no fields beyond the
        // context passed to its superclass.
        return new Authenticator( this ).getIBinder();
    }

    private static class Authenticator extends AbstractAccountAuthenticator
    {

        Authenticator( Context context )
        {
            super( context );
        }

        @Override
        public Bundle editProperties( AccountAuthenticatorResponse response, String accountType )
        {
            // The operation is refused with an exception rather than a result Bundle, and every
            // override below does the same.
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle addAccount( AccountAuthenticatorResponse response, String accountType, String authTokenType,
                String[] requiredFeatures, Bundle options )
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle confirmCredentials( AccountAuthenticatorResponse response, Account account, Bundle options )
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle getAuthToken( AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options )
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getAuthTokenLabel( String authTokenType )
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle updateCredentials( AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options )
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle hasFeatures( AccountAuthenticatorResponse response, Account account, String[] features )
        {
            throw new UnsupportedOperationException();
        }
    }

}
