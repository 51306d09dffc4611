// Stand-in for Play services' "not available" exception (Google's library, not served here).
package com.google.android.gms.common;

public class h extends Exception {
}
