/*
 * Wraps an OkHttp cookie so that collections treat two cookies as the same when they share
 * identity fields, ignoring value and expiry. Equality and hashing read the same five fields,
 * which keeps hash-based sets consistent.
 */
package app.cookie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public class CookieWrapper {

    public Cookie cookie;

    public CookieWrapper(Cookie cookie) {
        this.cookie = cookie;
    }

    /**
     * Sizes the list to the input and keeps input order; an empty collection gives an empty list.
     */
    public static List<CookieWrapper> wrapAll(Collection<Cookie> cookies) {
        List<CookieWrapper> wrapperList = new ArrayList<>(cookies.size());
        for (Cookie cookie : cookies) {
            wrapperList.add(new CookieWrapper(cookie));
        }
        return wrapperList;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof CookieWrapper) {
            CookieWrapper that = (CookieWrapper) other;
            // Value and expiry are not compared, so a refreshed cookie equals the one it replaces.
            return that.cookie.name().equals(this.cookie.name()) &&
                    that.cookie.domain().equals(this.cookie.domain()) &&
                    that.cookie.path().equals(this.cookie.path()) &&
                    that.cookie.secure() == this.cookie.secure() &&
                    that.cookie.hostOnly() == this.cookie.hostOnly();
        }

        return false;
    }

    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + cookie.name().hashCode();
        hash = 31 * hash + cookie.domain().hashCode();
        hash = 31 * hash + cookie.path().hashCode();
        // Booleans map to 0 for true and 1 for false.
        hash = 31 * hash + (cookie.secure() ? 0 : 1);
        hash = 31 * hash + (cookie.hostOnly() ? 0 : 1);
        return hash;
    }

    public Cookie getCookie() {
        return cookie;
    }
}
