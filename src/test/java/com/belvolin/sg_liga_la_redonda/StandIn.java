package com.belvolin.sg_liga_la_redonda;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helpers for screens fed by the league server's stand-in (stubs/, started before the tests):
 * wait for its answers on the paused main looper, and cut the network to see the error paths.
 */
final class StandIn {

    private static final ProxySelector NETWORK = ProxySelector.getDefault();

    private StandIn() {
    }

    /** Runs the main looper until the condition holds; Volley and Picasso answer on other threads. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the stand-in's answer");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Every connection is refused until networkUp, as when the league's site cannot be reached. */
    static void networkDown() {
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP,
                        new InetSocketAddress(InetAddress.getLoopbackAddress(), 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    static void networkUp() {
        ProxySelector.setDefault(NETWORK);
    }
}
