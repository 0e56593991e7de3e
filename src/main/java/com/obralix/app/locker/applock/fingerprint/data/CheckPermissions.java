/*
 * Reports whether the app holds usage access, by asking the app-ops service about its own uid and
 * package.
 */
package com.obralix.app.locker.applock.fingerprint.data;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public class CheckPermissions {

    /**
     * Usage access exists from Lollipop on; below it nothing needs to be granted.
     */
    public boolean isEnabledUseDataAccess(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // The no-throw check returns a mode instead of throwing when the op is denied.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        // Only an allowed mode counts, so a default, ignored or errored mode all give false.
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
