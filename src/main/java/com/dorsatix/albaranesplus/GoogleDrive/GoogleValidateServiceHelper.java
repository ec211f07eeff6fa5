/*
 * Sets up a Google Sign-In client that asks for an ID token, the user's email and the Drive
 * appdata and drive.file scopes, and can revoke that access. The constructor must run first,
 * because it stores the static context that InicializaAuthGoogle and isSignedIn read. The client
 * and the context are static, so every instance shares them.
 */
package com.dorsatix.albaranesplus.GoogleDrive;

import android.content.Context;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

public class GoogleValidateServiceHelper {
    private static final int RC_SIGN_IN = 9001;
    public static GoogleSignInClient mGoogleSignInClient;
    private static final String TAG = "GoogleActivity";
    private static Context _context;
    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener firebaseAuthListener;
    private static String default_web_client_id= "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"; // ID cliente Google
    static boolean is_sesion_closed = false;
    /**
     * Replaces the shared static context for all callers, including clients built later.
     */
    public GoogleValidateServiceHelper(Context context) {
        _context = context;
    }
    public static GoogleSignInClient InicializaAuthGoogle() {

        Scope scopeAppFolder =
                new Scope("https://www.googleapis.com/auth/drive.appdata");
        Scope scopeFile =
                new Scope("https://www.googleapis.com/auth/drive.file");

        GoogleSignInOptions gOpt = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(default_web_client_id)
                .requestEmail()
                .requestScopes(scopeAppFolder,scopeFile)
                .build();

        // The client is kept in the static field and also returned, so other code can reach it.
        mGoogleSignInClient = GoogleSignIn.getClient(_context, gOpt);
        return mGoogleSignInClient;
    }

    /**
     * The revoke call runs asynchronously and its callback ignores the status, so this returns
     * true before the revoke finishes, whatever its result.
     */
    public static boolean CerrarSesionGoogle(GoogleSignInClient mgoogle) {
        is_sesion_closed = false;
        Auth.GoogleSignInApi.revokeAccess(
                mgoogle.asGoogleApiClient())
                .setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        status.isSuccess();
                    }
                });
        is_sesion_closed = true;
        return  is_sesion_closed;
    }
    /**
     * True when Google Sign-In still holds a previously signed-in account for the stored context.
     */
    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(_context) != null;
    }
}
