// Stand-in for PermissionGen (kr.co.namee.permissiongen), written for this app.
// request() asks the system for the permissions not yet granted (or reports success at once when all are);
// onRequestPermissionsResult calls the target's no-argument methods annotated @PermissionSuccess or
// @PermissionFail with the matching requestCode.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * request asks the system only for the permissions not yet granted, or reports success at once.
 * The host must forward its own onRequestPermissionsResult to the static method here.
 */
public class PermissionGen {
    private final Object target;
    private int requestCode;
    private String[] permissions = new String[0];

    private PermissionGen(Object target) {
        this.target = target;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public static PermissionGen with(Fragment fragment) {
        return new PermissionGen(fragment);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        Context context = target instanceof Activity ? (Activity) target : ((Fragment) target).getActivity();
        List<String> denied = new ArrayList<String>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        if (denied.isEmpty()) {
            dispatch(target, requestCode, true);
        } else if (target instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) target, denied.toArray(new String[0]), requestCode);
        } else {
            ((Fragment) target).requestPermissions(denied.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        dispatch(activity, requestCode, allGranted(grantResults));
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        dispatch(fragment, requestCode, allGranted(grantResults));
    }

    /**
     * Empty results count as failure here, whereas PermissionGen counts only denied entries, so an
     * empty result gives success there.
     */
    private static boolean allGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void dispatch(Object target, int requestCode, boolean success) {
        // Every matching method in the class and its superclasses is run, whereas PermissionGen
        // runs only the first match declared in the target's own class.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                PermissionSuccess ok = m.getAnnotation(PermissionSuccess.class);
                PermissionFail fail = m.getAnnotation(PermissionFail.class);
                boolean match = success ? ok != null && ok.requestCode() == requestCode
                        : fail != null && fail.requestCode() == requestCode;
                if (match && m.getParameterTypes().length == 0) {
                    try {
                        m.setAccessible(true);
                        m.invoke(target);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
    }
}
