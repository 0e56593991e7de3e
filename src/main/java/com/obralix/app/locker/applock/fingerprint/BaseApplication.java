/*
 * Keeps a static handle to the running application, readable once onCreate has run, and sets up
 * Paper storage and at most one debug log tree.
 */
package com.obralix.app.locker.applock.fingerprint;

import android.app.Application;

import io.paperdb.Paper;
import timber.log.Timber;

public class BaseApplication extends Application {

    private static BaseApplication sInstance;

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored first, so anything that reaches it through getInstance during the
        // setup below already finds it set.
        sInstance = this;
        Paper.init(this);
        // The guard keeps a second DebugTree from being planted if a tree is already present,
        // which would print each log line twice.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
