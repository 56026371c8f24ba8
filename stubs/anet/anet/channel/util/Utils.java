// Stand-in for anet.channel.util (Umeng/Taobao networking SDK, not served by any registry): only the members this app calls, written from its callers.
package anet.channel.util;

import android.content.Context;

public class Utils {
    /** The application context; the app sets it in App.onCreate. */
    public static Context context;

    private Utils() {
    }
}
