// Stand-in for the maker's ad and install-count library (not available here): the constants this
// app uses.
package com.dwi.lib.utils;

/**
 * Preference names and values of the install count.
 */
public class DWIConst {
    /**
     * The same file as the app's Const.PRFS_NAME, where MainActivity looks for the flag.
     */
    public static final String PRFS_NAME = "MyAppPrfs";
    public static final String PRFS_INSTALL_COUNT = "install_count";
    public static final String PRFS_INSTALLED = "installed";
    public static final String STR_ACC_EVOCATIVE = "evocative";
    public static final String SUCEESS = "success";
}
