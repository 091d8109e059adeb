// Stand-in for the support library's ViewCompat (hellocharts calls it; the support jar is not
// served): the one member hellocharts uses.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
