// Stand-in for RootBeer (com.scottyab:rootbeer-lib), the root detector. The served AAR also looks
// for su on the build machine (its PATH, `which su`, `mount`) and loads Android native code, so
// under Robolectric it calls every host rooted. This one makes the library's device checks: root
// and dangerous apps installed, su or magisk in the device's su paths, a test-keys build, and the
// ro.debuggable=1 / ro.secure=0 properties.
package com.scottyab.rootbeer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemProperties;

import java.io.File;

public class RootBeer {

    private static final String[] ROOT_APPS = {"com.noshufou.android.su", "com.noshufou.android.su.elite",
            "eu.chainfire.supersu", "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su",
            "com.topjohnwu.magisk", "com.kingroot.kinguser", "com.kingo.root", "com.smedialink.oneclickroot",
            "com.zhiqupk.root.global", "com.alephzain.framaroot", "com.koushikdutta.rommanager",
            "com.koushikdutta.rommanager.license", "com.dimonvideo.luckypatcher", "com.chelpus.lackypatch",
            "com.ramdroid.appquarantine", "com.ramdroid.appquarantinepro",
            "com.android.vending.billing.InAppBillingService.COIN", "com.chelpus.luckypatcher"};
    private static final String[] SU_PATHS = {"/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/",
            "/su/bin/", "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/",
            "/system/usr/we-need-root/", "/system/xbin/", "/cache/", "/data/", "/dev/"};

    private final Context context;

    public RootBeer(Context context) {
        this.context = context;
    }

    public boolean isRooted() {
        PackageManager pm = context.getPackageManager();
        for (String app : ROOT_APPS) {
            try {
                pm.getPackageInfo(app, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        for (String path : SU_PATHS) {
            if (new File(path, "su").exists() || new File(path, "magisk").exists()) {
                return true;
            }
        }
        return (Build.TAGS != null && Build.TAGS.contains("test-keys"))
                || "1".equals(SystemProperties.get("ro.debuggable")) || "0".equals(SystemProperties.get("ro.secure"));
    }
}
