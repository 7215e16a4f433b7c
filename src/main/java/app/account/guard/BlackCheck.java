/*
 * Checks the logged-in user's device and reports findings through AccountUtils.runVerification,
 * using type codes 1000 to 1003 and 1005. A check runs when the caller forces it with showLoading
 * or the stored schedule says one is due. Emulator, root, hook and IMEI-change tests form one
 * chain, so at most one of them is reported per run. The forbidden-package test then runs on its
 * own, so a single run can send two reports.
 */
package app.account.guard;

import android.util.Log;

import app.core.common.helper.AdLog;
import app.net.device.EmulatorDetector;
import app.net.device.HookDetector;
import app.net.device.RootDetector;
import app.util2.StringUtils;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

public class BlackCheck {

    // Reports suspicious devices (emulator, root, hooks, changed IMEI, forbidden apps) to the server
    public static void runCheck(MartianActivity activity, boolean showLoading) {
        if (!DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()) {
            return;
        }
        try {


            // The check time is saved before detection starts, so a run that throws still counts
            // toward the schedule.
            if (showLoading || DorvivoConfigSingleton.getDorvivoInstance().isBlackDeviceCheckDue()) {
                DorvivoConfigSingleton.getDorvivoInstance().saveBlackDeviceCheckTimes();

                // Order sets priority: a rooted emulator reports only 1000, and a device found to
                // be an emulator, rooted or hooked skips the IMEI test entirely.
                if (EmulatorDetector.isEmulator(activity)) {
                    AdLog.e("black_check", "isEmulator");
                    AccountUtils.runVerification(activity, 1000, EmulatorDetector.getEmulatorInfo(), null);
                } else if (RootDetector.isRooted()) {
                    AdLog.e("black_check", "isRooted");
                    AccountUtils.runVerification(activity, 1001, "", null);
                } else if (HookDetector.isHooked(activity)) {
                    AdLog.e("black_check", "isHooked");
                    AccountUtils.runVerification(activity, 1002, "", null);
                } else if (!StringUtils.isEmpty(DorvivoConfigSingleton.getDorvivoInstance().getImei())) {
                    // With no stored initial IMEI, the current one becomes the baseline and
                    // nothing is reported.
                    if (!StringUtils.isEmpty(DorvivoConfigSingleton.getDorvivoInstance().getInitImei())) {
                        if (!DorvivoConfigSingleton.getDorvivoInstance().getImei().equalsIgnoreCase(DorvivoConfigSingleton.getDorvivoInstance().getInitImei())) {
                            Log.i("black_check", "isImeiModified");
                            String temp = DorvivoConfigSingleton.getDorvivoInstance().getImei() + "," + DorvivoConfigSingleton.getDorvivoInstance().getInitImei();
                            // The report text is "current,initial". Moving the baseline to the
                            // current IMEI keeps the same change from being reported on later
                            // runs.
                            DorvivoConfigSingleton.getDorvivoInstance().setInitImei(DorvivoConfigSingleton.getDorvivoInstance().getImei());
                            AccountUtils.runVerification(activity, 1003, temp, null);
                        }
                    } else {
                        DorvivoConfigSingleton.getDorvivoInstance().setInitImei(DorvivoConfigSingleton.getDorvivoInstance().getImei());
                    }
                }

                // A non-empty package name from this lookup is reported with code 1005, whatever
                // the chain above found.
                String pkg = DorvivoConfigSingleton.getDorvivoInstance().getMplistPackageName2(activity);
                if(!StringUtils.isEmpty(pkg)){
                    AdLog.e("black_check", "install app forbidded");
                    AccountUtils.runVerification(activity, 1005, pkg, null);
                }
            }
        }catch (Exception e) {

        }
    }
}
