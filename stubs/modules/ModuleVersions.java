package modules;

import android.content.Context;

/**
 * Stand-in for the services library's loadable modules (outside code). No services app delivers
 * modules here, so only a module packaged in the app has a version.
 */
public final class ModuleVersions {
    /** Version of a module the services app provides: none here, so 0. */
    public static int getRemoteVersion(Context context, String moduleId, boolean forceStaging) {
        return 0;
    }

    /** Version of a module packaged in the app (its descriptor's MODULE_VERSION), 0 when absent. */
    public static int getLocalVersion(Context context, String moduleId) {
        try {
            Class descriptor = context.getApplicationContext().getClassLoader()
                    .loadClass("com.google.android.gms.dynamite.descriptors." + moduleId + ".ModuleDescriptor");
            return descriptor.getDeclaredField("MODULE_VERSION").getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
