/*
 * Puts the emulated device into one of two host states before a test opens the app. online starts
 * the stub shop server, marks external storage mounted and installs a connected Wi-Fi network as
 * the active one. offline keeps storage mounted and clears the active network. Both install the
 * network through setNetwork, so code that asks the connectivity manager sees what the last call
 * set.
 */
package com.ixmerex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.ixmerex.stubserver.ShopServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The host's part in tests: a device with a network (or without) and mounted storage, and the shop's server running. */
public final class Device {

    private Device() {
    }

    /** A connected device with mounted storage and the stub server up. */
    public static void online() {
        ShopServer.ensureStarted();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The arguments are detailed state, network type, subtype 0, available true and plain
        // state, so getState and getDetailedState both report CONNECTED on Wi-Fi.
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** No network at all (storage still mounted). */
    public static void offline() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // getActiveNetworkInfo now returns null. A server started by an earlier online() keeps
        // running; only the network is hidden.
        setNetwork(null);
    }

    private static void setNetwork(NetworkInfo info) {
        // The manager is looked up from the current application on each call, because Robolectric
        // builds a new application per test and a kept reference would belong to an earlier one.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
    }
}
