/*
 * Holds cookies in a hash set keyed by cookie identity through CookieWrapper, so adding a cookie
 * with the same name, domain, path, secure and host-only flags replaces the stored one. Iteration
 * unwraps the wrappers on the fly.
 */
package app.cookie;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;

public class PersistentCookieSet implements CookieSet {

    public Set<CookieWrapper> cookies;

    public PersistentCookieSet() {
        cookies = new HashSet<>();
    }

    @Override
    public void addAll(Collection<Cookie> cookies) {
        List<CookieWrapper> wrapperList = CookieWrapper.wrapAll(cookies);
        for (CookieWrapper wrapper : wrapperList) {
            // remove first so that an equal cookie is replaced by the newer one
            this.cookies.remove(wrapper);
            // HashSet.add leaves an existing equal element in place, which is why the remove above
            // is needed.
            this.cookies.add(wrapper);
        }
    }

    /**
     * Returns the live backing set, not a copy.
     */
    public static Set getCookies(PersistentCookieSet cookieSet) {
        return cookieSet.cookies;
    }

    @Override
    public void clear() {
        cookies.clear();
    }

    @Override
    public Iterator<Cookie> iterator() {
        return new CookieIterator();
    }

    public class CookieIterator implements Iterator<Cookie> {

        public Iterator<CookieWrapper> delegate;

        public CookieIterator() {
            this.delegate = PersistentCookieSet.getCookies(PersistentCookieSet.this).iterator();
        }

        @Override
        public Cookie next() {
            return delegate.next().getCookie();
        }

        @Override
        public boolean hasNext() {
            return delegate.hasNext();
        }

        @Override
        public void remove() {
            // Removes the current cookie from the owning set's backing storage.
            delegate.remove();
        }
    }

}
