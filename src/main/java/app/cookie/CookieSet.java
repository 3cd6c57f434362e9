/*
 * Iterable cookie collection that can be bulk-filled and emptied as a whole.
 */
package app.cookie;

import java.util.Collection;

import okhttp3.Cookie;

public interface CookieSet extends Iterable<Cookie> {

    void addAll(Collection<Cookie> cookies);

    void clear();
}
