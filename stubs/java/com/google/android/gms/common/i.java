// Stand-in for Play services' "repairable" exception (Google's library, not served here).
package com.google.android.gms.common;

public class i extends Exception {
}
