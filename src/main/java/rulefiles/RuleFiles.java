/*
 * Maps a rule name to its ".acl" file, e.g. "bypass" to bypass.acl, under the device storage's
 * no-backup directory.
 */
package rulefiles;

import java.io.File;

import core.ProxyCore;

/**
 * Locates an access-control rule file ("name.acl") in the proxy's no-backup storage.
 */
public final class RuleFiles {
    public static File fileFor(String name) {
        return new File(ProxyCore.getDeviceStorage().getNoBackupFilesDir(), name + ".acl");
    }
}
