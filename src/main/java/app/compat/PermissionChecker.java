/*
 * Turns a permission check for the current process into granted, denied, or denied by app op. The
 * runtime permission is checked first, and only a result other than denied goes on to the
 * permission's app op; a permission with no app op counts as granted. On Android Q and later, when
 * the package name came from the context, two op checks decide; otherwise one checkOp call does.
 */
package app.compat;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;

import appops.AppOpsHelper;
import appops.AppOpsHelperApi29;

public final class PermissionChecker {

    /**
     * The only results are PERMISSION_GRANTED, PERMISSION_DENIED, or -2 for an app-op refusal; -2
     * differs from PERMISSION_DENIED, which is -1.
     */
    public static int checkPermissionWithOp(@NonNull Context context, @NonNull String permission) {
        final int pid = android.os.Process.myPid();
        final int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        int permissionCheckResult = context.checkPermission(permission, pid, uid);

        if (permissionCheckResult != PackageManager.PERMISSION_DENIED) {
            final String op = AppOpsHelper.permissionToOp(permission);
            if (op == null) {
                return PackageManager.PERMISSION_GRANTED;
            }
            // If the context gives no package name, the first package listed for this uid is used,
            // and a uid with no packages is reported as denied before any op check.
            if (packageName == null) {
                final String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
                if (packageNames != null && packageNames.length > 0) {
                    packageName = packageNames[0];
                } else {
                    return PackageManager.PERMISSION_DENIED;
                }
            }
            int opMode;
            boolean isSameUidAndPackageName = android.os.Process.myUid() == uid && ObjectsCompat.equals(context.getPackageName(), packageName);

            boolean isOPSystemAPI = isSameUidAndPackageName && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
            if (isOPSystemAPI) {
                AppOpsManager appOps = AppOpsHelperApi29.getAppOpsManager(context);
                // The op must be MODE_ALLOWED for the calling uid with this package, and then,
                // checked only if that passed, for this process uid with the context's op package;
                // any other mode ends in -2.
                opMode = AppOpsHelperApi29.unsafeCheckOp(appOps, op,
                                                            Binder.getCallingUid(), packageName);
                if (opMode == AppOpsManager.MODE_ALLOWED) {
                    opMode = AppOpsHelperApi29.unsafeCheckOp(appOps,
                                                                op, uid, AppOpsHelperApi29.getOpPackageName(context));
                }
            } else {

                AppOpsManager appOps = AppOpsHelper.getSystemService(context, AppOpsManager.class);
                opMode = AppOpsHelper.checkOp(appOps, op, packageName);
            }
            if (opMode != AppOpsManager.MODE_ALLOWED) {
                // denied by the app op
                return -2;
            }
            return PackageManager.PERMISSION_GRANTED;
        }
        return permissionCheckResult;
    }
}
