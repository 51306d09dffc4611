// Stand-in for Play services' Api (Google's library, not served here): an API a client asks for.
package com.google.android.gms.common.api;

public final class Api {
}
