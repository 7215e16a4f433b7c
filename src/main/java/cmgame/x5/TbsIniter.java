/*
 * Reads and publishes which shared X5 core this app can use. loadCoreInfo reads the core version
 * and package name from the shared core_info properties file into static fields and copies them
 * into X5State. shareCoreInfoIfNeeded acts only when no positive version is recorded. It asks each
 * package in a fixed list which shared core version it offers. It keeps the highest version from a
 * package that passes isTrustedSignature and writes that version through TbsShareManager as this
 * app's core info. Every member is static, so the values are shared across the process.
 */
package cmgame.x5;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import app.device.X5State;

import com.tencent.smtt.sdk.TbsShareManager;
import com.tencent.smtt.utils.TbsLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class TbsIniter {

    private static final String LOG_TAG = "TbsIniter";

    /**
     * Set only by loadCoreInfo and 0 before its first call. It is 0 when the file or key is
     * missing or the value is negative, and -2 when reading fails.
     */
    public static int coreVersion;
    /**
     * Null before loadCoreInfo runs, and an empty string when the file or key is missing or
     * reading fails.
     */
    public static String corePackageName;

    // 在可共享内核的应用中查找签名可信的最高内核版本
    private static int findMaxSharedCoreVersion(Context context) {
        // Only these package names are queried; a package outside this list is never considered,
        // even if it offers a core.
        String[] allowThirdAppList = {
                "com.tencent.tbs", "com.tencent.mm",
                "com.tencent.mobileqq", "com.qzone"
        };

        // This starts at 0, so the result stays 0 when no listed package offers a positive version
        // or none passes the signature check. For example, offered versions 0, 45000, 46000 and 0,
        // with both nonzero ones passing, give 46000.
        int maxVerionCode = 0;
        for (int i = 0; i < allowThirdAppList.length; i++) {
            String packageName = allowThirdAppList[i];
            int versionCodeOHterApp = TbsShareManager
                    .getSharedTbsCoreVersion(context, packageName);
            // A version of 0 or less means the package offers nothing, so its signature is not
            // checked.
            if (versionCodeOHterApp > 0) {
                Context packageContext = TbsShareManager.getPackageContext(context, packageName, true);
                // A null package context also counts as acceptable here. Only a context that
                // exists and fails isTrustedSignature excludes the package.
                if (packageContext == null || isTrustedSignature(packageContext)) {
                    // Ties keep the first package found, but the returned value is the same either
                    // way.
                    if(versionCodeOHterApp > maxVerionCode){
                        maxVerionCode = versionCodeOHterApp;
                    }
                }
            }
        }
        return maxVerionCode;
    }

    /**
     * Returns the core_version property of the shared core_info file. It returns 0 when the file
     * is absent, the key is missing or empty, or the value is negative: "-5" is clamped to 0 by
     * Math.max. It returns -2 when opening, loading or parsing throws: "abc" throws
     * NumberFormatException and gives -2. Callers treat anything at or below 0 as having no core.
     */
    private static int readCoreVersion(Context context) {
        BufferedInputStream bis = null;
        try {
            // TbsShareManager decides where the file lives; a null result means there is nothing
            // to read, and that is not treated as an error.
            File configFile = TbsShareManager.getTbsShareFile(context,
                    "core_info");
            if (configFile == null) {
                return 0;
            }
            // Closing bis in finally also closes fis, which it wraps, so only bis needs to be
            // closed.
            FileInputStream fis = new FileInputStream(configFile);
            bis = new BufferedInputStream(fis);
            Properties properties = new Properties();
            properties.load(bis);
            String coreVersion = properties.getProperty("core_version", "");
            if (!"".equals(coreVersion)) {
                int version = Math.max(Integer.parseInt(coreVersion), 0);
                return version;
            }
            return 0;
        } catch (Throwable e) {
            e.printStackTrace();
            return -2;
        } finally {
            // bis is still null when the file was missing or the stream could not be opened, so
            // the close is skipped in those cases.
            if (null != bis) {
                try {
                    bis.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }


    /**
     * Opens and loads the same file as readCoreVersion, but reads core_packagename. Every failure
     * path, including a missing file or any thrown error, returns an empty string rather than
     * null, so callers can compare the result without a null check.
     */
    private static String readCorePackageName(Context context) {
        BufferedInputStream bis = null;
        try {

            File configFile = TbsShareManager.getTbsShareFile(context,
                    "core_info");
            if (configFile == null) {
                return "";
            }

            FileInputStream fis = new FileInputStream(configFile);
            bis = new BufferedInputStream(fis);
            Properties properties = new Properties();
            properties.load(bis);
            String corePackageName = properties
                    .getProperty("core_packagename", "");
            return corePackageName != null ? corePackageName : "";
        } catch (Throwable e) {
            // Failures are logged rather than reported through the return value, so an unreadable
            // file and a missing key give the same empty result.
            Log.e(LOG_TAG, "readCorePackageFromConfig: ", e);
        } finally {
            if (null != bis) {
                try {
                    bis.close();
                } catch (Exception e2) {
                    Log.e(LOG_TAG, "readCorePackageFromConfig: ", e2);
                }
            }
        }
        return "";
    }

    /**
     * Each call opens the file twice, once for each value, and overwrites both these fields and
     * the copies in X5State. After it returns, both places hold the same pair of values.
     */
    public static void loadCoreInfo(Context context) {
        coreVersion = readCoreVersion(context);
        corePackageName = readCorePackageName(context);
        X5State.coreVersion = coreVersion;
        X5State.corePackageName = corePackageName;
    }

    /**
     * Runs the search only when the recorded version is 0 or -2, meaning it is missing, empty,
     * negative or unreadable. A positive version leaves the shared info untouched.
     */
    public static void shareCoreInfoIfNeeded(Context context) {
        int version = readCoreVersion(context);
        TbsShareManager.isThirdPartyApp(context);
        if (version <= 0) {
            int maxVerionCode = findMaxSharedCoreVersion(context);
            // Nothing is written when no listed package qualifies, so a later call searches again.
            if(maxVerionCode > 0){
                TbsShareManager.writeCoreInfoForThirdPartyApp(context, maxVerionCode,
                        false);
            }
        }
    }

    /**
     * 校验签名方法，校验签名为了安全
     *
     * @param context 待校验应用的上下文
     * @return true:校验成功，false:校验失败
     */
    private static boolean isTrustedSignature(Context context) {
        // When a host core path has been set through TbsShareManager, every package passes without
        // its certificate being read.
        if (TbsShareManager.getHostCorePathAppDefined() != null) {
            return true;
        }

        try {
            // Only the first signing certificate is compared. Its full character string must equal
            // the fixed value given for that package name.
            Signature[] arrayOfSignature = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            Signature sign = arrayOfSignature[0];

            // Each block applies only to its own package name. A package that no block names
            // passes, because the method ends by returning true.
            if ("com.tencent.mtt".equals(context.getPackageName())) {
                if (!sign.toCharsString().equals("3082023f308201a8a00302010202044c46914a300d06092a864886f70d01010505003064310b30090603550406130238363110300e060355040813074265696a696e673110300e060355040713074265696a696e673110300e060355040a130754656e63656e74310c300a060355040b13035753443111300f0603550403130873616d75656c6d6f301e170d3130303732313036313835305a170d3430303731333036313835305a3064310b30090603550406130238363110300e060355040813074265696a696e673110300e060355040713074265696a696e673110300e060355040a130754656e63656e74310c300a060355040b13035753443111300f0603550403130873616d75656c6d6f30819f300d06092a864886f70d010101050003818d0030818902818100c209077044bd0d63ea00ede5b839914cabcc912a87f0f8b390877e0f7a2583f0d5933443c40431c35a4433bc4c965800141961adc44c9625b1d321385221fd097e5bdc2f44a1840d643ab59dc070cf6c4b4b4d98bed5cbb8046e0a7078ae134da107cdf2bfc9b440fe5cb2f7549b44b73202cc6f7c2c55b8cfb0d333a021f01f0203010001300d06092a864886f70d010105050003818100b007db9922774ef4ccfee81ba514a8d57c410257e7a2eba64bfa17c9e690da08106d32f637ac41fbc9f205176c71bde238c872c3ee2f8313502bee44c80288ea4ef377a6f2cdfe4d3653c145c4acfedbfbadea23b559d41980cc3cdd35d79a68240693739aabf5c5ed26148756cf88264226de394c8a24ac35b712b120d4d23a"))
                    return false;
            }

            if ("com.tencent.mm".equals(context.getPackageName())) {
                if (!sign.toCharsString().equals("308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499"))
                    return false;
            }

            if ("com.tencent.mobileqq".equals(context.getPackageName())) {
                if (!sign.toCharsString().equals("30820253308201bca00302010202044bbb0361300d06092a864886f70d0101050500306d310e300c060355040613054368696e61310f300d06035504080c06e58c97e4baac310f300d06035504070c06e58c97e4baac310f300d060355040a0c06e885bee8aeaf311b3019060355040b0c12e697a0e7babfe4b89ae58aa1e7b3bbe7bb9f310b30090603550403130251513020170d3130303430363039343831375a180f32323834303132303039343831375a306d310e300c060355040613054368696e61310f300d06035504080c06e58c97e4baac310f300d06035504070c06e58c97e4baac310f300d060355040a0c06e885bee8aeaf311b3019060355040b0c12e697a0e7babfe4b89ae58aa1e7b3bbe7bb9f310b300906035504031302515130819f300d06092a864886f70d010101050003818d0030818902818100a15e9756216f694c5915e0b529095254367c4e64faeff07ae13488d946615a58ddc31a415f717d019edc6d30b9603d3e2a7b3de0ab7e0cf52dfee39373bc472fa997027d798d59f81d525a69ecf156e885fd1e2790924386b2230cc90e3b7adc95603ddcf4c40bdc72f22db0f216a99c371d3bf89cba6578c60699e8a0d536950203010001300d06092a864886f70d01010505000381810094a9b80e80691645dd42d6611775a855f71bcd4d77cb60a8e29404035a5e00b21bcc5d4a562482126bd91b6b0e50709377ceb9ef8c2efd12cc8b16afd9a159f350bb270b14204ff065d843832720702e28b41491fbc3a205f5f2f42526d67f17614d8a974de6487b2c866efede3b4e49a0f916baa3c1336fd2ee1b1629652049"))
                    return false;
            }

            if ("com.tencent.tbs".equals(context.getPackageName())) {
                if (!sign.toCharsString().equals("3082023f308201a8a00302010202044c46914a300d06092a864886f70d01010505003064310b30090603550406130238363110300e060355040813074265696a696e673110300e060355040713074265696a696e673110300e060355040a130754656e63656e74310c300a060355040b13035753443111300f0603550403130873616d75656c6d6f301e170d3130303732313036313835305a170d3430303731333036313835305a3064310b30090603550406130238363110300e060355040813074265696a696e673110300e060355040713074265696a696e673110300e060355040a130754656e63656e74310c300a060355040b13035753443111300f0603550403130873616d75656c6d6f30819f300d06092a864886f70d010101050003818d0030818902818100c209077044bd0d63ea00ede5b839914cabcc912a87f0f8b390877e0f7a2583f0d5933443c40431c35a4433bc4c965800141961adc44c9625b1d321385221fd097e5bdc2f44a1840d643ab59dc070cf6c4b4b4d98bed5cbb8046e0a7078ae134da107cdf2bfc9b440fe5cb2f7549b44b73202cc6f7c2c55b8cfb0d333a021f01f0203010001300d06092a864886f70d010105050003818100b007db9922774ef4ccfee81ba514a8d57c410257e7a2eba64bfa17c9e690da08106d32f637ac41fbc9f205176c71bde238c872c3ee2f8313502bee44c80288ea4ef377a6f2cdfe4d3653c145c4acfedbfbadea23b559d41980cc3cdd35d79a68240693739aabf5c5ed26148756cf88264226de394c8a24ac35b712b120d4d23a"))
                    return false;
            }

            if ("com.qzone".equals(context.getPackageName())) {
                if (!sign.toCharsString().equals("308202ad30820216a00302010202044c26cea2300d06092a864886f70d010105050030819a310b3009060355040613023836311530130603550408130c4265696a696e672043697479311530130603550407130c4265696a696e67204369747931263024060355040a131d515a6f6e65205465616d206f662054656e63656e7420436f6d70616e7931183016060355040b130f54656e63656e7420436f6d70616e79311b301906035504031312416e64726f696420515a6f6e65205465616d301e170d3130303632373034303830325a170d3335303632313034303830325a30819a310b3009060355040613023836311530130603550408130c4265696a696e672043697479311530130603550407130c4265696a696e67204369747931263024060355040a131d515a6f6e65205465616d206f662054656e63656e7420436f6d70616e7931183016060355040b130f54656e63656e7420436f6d70616e79311b301906035504031312416e64726f696420515a6f6e65205465616d30819f300d06092a864886f70d010101050003818d003081890281810082d6aca037a9843fbbe88b6dd19f36e9c24ce174c1b398f3a529e2a7fe02de99c27539602c026edf96ad8d43df32a85458bca1e6fbf11958658a7d6751a1d9b782bf43a8c19bd1c06bdbfd94c0516326ae3cf638ac42bb470580e340c46e6f306a772c1ef98f10a559edf867f3f31fe492808776b7bd953b2cba2d2b2d66a44f0203010001300d06092a864886f70d0101050500038181006003b04a8a8c5be9650f350cda6896e57dd13e6e83e7f891fc70f6a3c2eaf75cfa4fc998365deabbd1b9092159edf4b90df5702a0d101f8840b5d4586eb92a1c3cd19d95fbc1c2ac956309eda8eef3944baf08c4a49d3b9b3ffb06bc13dab94ecb5b8eb74e8789aa0ba21cb567f538bbc59c2a11e6919924a24272eb79251677"))
                    return false;
            }

            // This block's package is not in the list that findMaxSharedCoreVersion queries, so
            // the search never reaches it. It applies only to other callers of this method.
            if ("com.tencent.qqpimsecure".equals(context.getPackageName())) {
                if (!sign.toCharsString().equals("30820239308201a2a00302010202044c96f48f300d06092a864886f70d01010505003060310b300906035504061302434e310b300906035504081302474431123010060355040713094775616e677a686f753110300e060355040a130754656e63656e74310b3009060355040b130233473111300f0603550403130857696c736f6e57753020170d3130303932303035343334335a180f32303635303632333035343334335a3060310b300906035504061302434e310b300906035504081302474431123010060355040713094775616e677a686f753110300e060355040a130754656e63656e74310b3009060355040b130233473111300f0603550403130857696c736f6e577530819f300d06092a864886f70d010101050003818d0030818902818100b56e79dbb1185a79e52d792bb3d0bb3da8010d9b87da92ec69f7dc5ad66ab6bfdff2a6a1ed285dd2358f28b72a468be7c10a2ce30c4c27323ed4edcc936080e5bedc2cbbca0b7e879c08a631182793f44bb3ea284179b263410c298e5f6831032c9702ba4a74e2ccfc9ef857f12201451602fc8e774ac59d6398511586c83d1d0203010001300d06092a864886f70d0101050500038181002475615bb65b8d8786b890535802948840387d06b1692ff3ea47ef4c435719ba1865b81e6bfa6293ce31747c3cd6b34595b485cc1563fd90107ba5845c28b95c79138f0dec288940395bc10f92f2b69d8dc410999deb38900974ce9984b678030edfba8816582f56160d87e38641288d8588d2a31e20b89f223d788dd35cc9c8"))
                    return false;
            }
        } catch (Exception localException) {
            TbsLog.i("TbsInstaller", "TbsInstaller-installLocalTbsCore getPackageInfo fail");
            return false;
        }
        return true;
    }
}
