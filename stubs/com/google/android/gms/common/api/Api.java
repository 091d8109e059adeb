// Stand-in for Google Play services' Api key (Google sign-in is a service that is not rebuilt here).
package com.google.android.gms.common.api;

public class Api<O> {
    public final String name;

    public Api(String name) {
        this.name = name;
    }
}
