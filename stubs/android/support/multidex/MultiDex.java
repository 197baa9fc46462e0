// Stand-in for the support library's MultiDex: the platform loads every dex itself.
package android.support.multidex;

import android.content.Context;

public class MultiDex {
    public static void install(Context context) {
    }
}
