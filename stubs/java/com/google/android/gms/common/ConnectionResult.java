// Stand-in for Play services' ConnectionResult (Google's library, not served here): why a
// connection failed; the stand-in's client never fails.
package com.google.android.gms.common;

public final class ConnectionResult {
}
