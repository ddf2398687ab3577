/* Stand-in for the shop's server: answers the app's URLs from the data in stubs/server/shop-data (to be written). */
package com.ixmerex.stubserver;

public final class ShopServer {

    /** Starts the server on 127.0.0.1:80 once per JVM. */
    public static synchronized void ensureStarted() {
    }

    public static void main(String[] args) {
        ensureStarted();
    }
}
