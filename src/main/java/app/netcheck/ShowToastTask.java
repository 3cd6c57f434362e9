/*
 * Runnable that passes the stored message to the host's a method and calls show on the object it
 * returns.
 */
package app.netcheck;

import com.nirvana.tools.operation.i_2;

public final class ShowToastTask implements Runnable {
    public final i_2 host;
    public final String message;

    public ShowToastTask(i_2 host, String message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void run() {
        this.host.a(this.message).show();
    }
}
