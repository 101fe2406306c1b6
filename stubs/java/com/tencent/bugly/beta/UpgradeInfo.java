// Stand-in for the upgrade service of Tencent Bugly (com.tencent.bugly.beta): what it knows of a
// newer version.
package com.tencent.bugly.beta;

public class UpgradeInfo {
}
