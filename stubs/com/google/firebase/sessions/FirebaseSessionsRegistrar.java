// Stand-in for Firebase sessions' component registrar (firebase-sessions is not served): the
// sessions service is not rebuilt, so its component factory makes no sessions object.
package com.google.firebase.sessions;

import com.google.firebase.components.ComponentContainer;

public final class FirebaseSessionsRegistrar {
  public static Object a(ComponentContainer container) {
    return null;
  }
}
