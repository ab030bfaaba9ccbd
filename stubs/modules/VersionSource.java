package modules;

import android.content.Context;

/**
 * Stand-in for the services library's module version lookup (outside code).
 */
public interface VersionSource {
    int getModuleVersion(Context context, String moduleId, boolean forceStaging);

    int getLocalModuleVersion(Context context, String moduleId);
}
