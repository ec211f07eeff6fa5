/*
 * Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which no registry here serves.
 * It holds only the names that GoogleValidateServiceHelper declares; nothing calls them.
 */
package com.google.firebase.auth;

public class FirebaseAuth {
    public interface AuthStateListener {
    }
}
