/*
 * Groups static string constants, three of them non-final and so reassignable at run time, with
 * one no-argument static method.
 */
package lorrerex.master.screen.lock.diy.theme.passcode.utils;

public class Const
{

    public static final String GOOGLE_TEST_DEVICE = "";

    public static String PRFS_NAME = "MyAppPrfs";
    public static String PRFS_ADS1 = "ads1";
    public static String PRFS_ADS2 = "ads2";


    public static void setFacebookTest()
    {
    }


}
