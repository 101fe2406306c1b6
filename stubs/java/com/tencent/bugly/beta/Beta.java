// Stand-in for the upgrade service of Tencent Bugly (com.tencent.bugly.beta), which can't be had
// here: with no upgrade server it never knows of a newer version, and a check finds none.
package com.tencent.bugly.beta;

public final class Beta {
    private Beta() {
    }

    /**
     * The newer version the service offers, or null when there is none.
     */
    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }

    /**
     * Asks the service for a newer version.
     */
    public static void checkUpgrade() {
    }
}
