// Stand-in for the support library's FragmentActivity (support-v4 is not on the class path): Glide
// 3's Glide.with overloads name it, so callers of Glide.with need it to compile. No app activity
// extends it.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
