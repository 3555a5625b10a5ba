package com.daldalia.location;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs blocking work, such as the synchronous Retrofit calls, off the main thread.
 */
public class AppExecutors {

    private static final ExecutorService networkIO = Executors.newCachedThreadPool();

    public static void runNetworkIO(Runnable runnable) {
        networkIO.execute(runnable);
    }
}
