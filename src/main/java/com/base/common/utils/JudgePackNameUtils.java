package com.base.common.utils;

/**
 * Tells whether a package name is this app's own (com.camera.x), for the screens that differ in
 * the X edition.
 */
public final class JudgePackNameUtils {
    public static final String X_PACKAGE = "com.camera.x";

    public static boolean isXPackage(String packageName) {
        return X_PACKAGE.equals(packageName);
    }

    public static boolean isTargetPackage(String packageName) {
        return X_PACKAGE.equals(packageName);
    }

    public static boolean isMatchedPackage(String packageName) {
        return X_PACKAGE.equals(packageName);
    }
}
