// Stand-in for anet.channel.util (Umeng/Taobao networking SDK, not served by any registry): only the members this app calls, written from its callers.
package anet.channel.util;

public class StringUtils {

    private StringUtils() {
    }

    /** True when s is not null and not only whitespace. */
    public static boolean isNotBlank(String s) {
        return s != null && s.trim().length() > 0;
    }
}
