// Stand-in for Google Play services (not served): the exception ProviderInstaller declares.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
