// Stand-in for the support library's Fragment (support-v4 is not on the class path): Glide 3's
// Glide.with overloads name it, so callers of Glide.with need it to compile. Nothing creates one.
package android.support.v4.app;

public class Fragment {
}
