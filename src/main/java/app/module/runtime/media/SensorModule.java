/*
 * Bridges Android motion sensors to script-side events: named calls start and stop accelerometer,
 * compass, device-motion and gyroscope listening, and this object is the single
 * SensorEventListener for all of them. Accelerometer and magnetometer readings are combined into a
 * shared orientation array that feeds both compass and device-motion events. Those features share
 * two registrations, counted by activeSensorCount for the accelerometer and orientationSensorCount
 * for the magnetometer. The listening flags decide which events onSensorChanged emits, while the
 * counters decide when a start must register a sensor and when a stop may unregister it. Each
 * start needs both location permissions and otherwise hands the request to the container instead
 * of answering.
 */
package app.module.runtime.media;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.core.content.ContextCompat;

import app.module.runtime.CallbackRequest;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.interfaces.IApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {"startAccelerometer", "stopAccelerometer", "startCompass", "stopCompass", "startGyroscope", "stopGyroscope", "startDeviceMotionListening", "stopDeviceMotionListening"})
public final class SensorModule extends AbsModule implements SensorEventListener {
    // May be null if the service is missing; the start calls check for that and fail with status
    // 1.
    private SensorManager sensorManager;
    // Latest raw readings, initially zeros and replaced by the event's array on each reading, so
    // orientation always combines whatever each sensor last reported.
    private float[] accelerometerValues = new float[3];
    private float[] geomagneticValues = new float[3];
    // Last magnetometer accuracy, changed only in onAccuracyChanged; accuracyLabel is the text
    // form sent with compass events.
    private int accuracy = SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM;
    private String accuracyLabel = "medium";
    // Azimuth, pitch and roll in radians as filled by SensorManager.getOrientation, with the
    // azimuth negated by updateOrientation.
    private float[] orientation = new float[3];
    private boolean accelerometerListening = false;
    private boolean compassListening = false;
    private boolean deviceMotionListening = false;
    // Number of running features that need the accelerometer (accelerometer, compass, device
    // motion); the sensor is registered when the count goes up from 0 and unregistered when it
    // drops from 1.
    private int activeSensorCount = 0;
    // Same rule for the magnetometer, counting only compass and device motion.
    private int orientationSensorCount = 0;

    public SensorModule(Context context) {
        super(context);
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Turns off container logging for the four event names emitted on every sensor reading.
        mLetoContainer.disableLogEvent("onAppGyroscopeChange");
        mLetoContainer.disableLogEvent("onAppAccelerometerChange");
        mLetoContainer.disableLogEvent("onAppCompassChange");
        mLetoContainer.disableLogEvent("onAppDeviceMotionChange");
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Only magnetometer accuracy is tracked because compass events report it; accuracy changes
        // from other sensors are ignored.
        if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            this.accuracy = accuracy;
            if (accuracy == SensorManager.SENSOR_STATUS_ACCURACY_LOW) {
                accuracyLabel = "low";

            } else if (accuracy == SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM) {
                accuracyLabel = "medium";

            } else if (accuracy == SensorManager.SENSOR_STATUS_ACCURACY_HIGH) {
                accuracyLabel = "high";

            } else {
                // Levels other than the three known ones are passed on as text that contains the
                // raw number.
                accuracyLabel = String.format("unknow %d", accuracy);
            }
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        JSONObject rlt;
        // The listening flags gate which events are sent, but the gyroscope branch has no flag, so
        // it emits whenever the gyroscope is registered.
        switch (event.sensor.getType()) {
            case Sensor.TYPE_MAGNETIC_FIELD:
                geomagneticValues = event.values;
                // Orientation is recomputed on every magnetometer or accelerometer reading so
                // compass and device-motion events carry the newest combination.
                updateOrientation();
                if (compassListening) {
                    notifyCompassChange();
                }
                if (deviceMotionListening) {
                    notifyDeviceMotionChange();
                }
                break;
            case Sensor.TYPE_ACCELEROMETER:
                this.accelerometerValues = event.values;
                updateOrientation();
                // The reading is stored and used for orientation even when only compass or motion
                // is running; the accelerometer event itself is sent only when its own flag is
                // set.
                if (accelerometerListening) {
                    rlt = new JSONObject();
                    try {
                        rlt.put("x", this.accelerometerValues[0]);
                        rlt.put("y", this.accelerometerValues[1]);
                        rlt.put("z", this.accelerometerValues[2]);
                        // 向js webview发送accelerometer监听事件回调
                        notifyServiceSubscribeHandler("onAppAccelerometerChange", rlt);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (compassListening) {
                    notifyCompassChange();
                }
                if (deviceMotionListening) {
                    notifyDeviceMotionChange();
                }
                break;
            case Sensor.TYPE_GYROSCOPE:
                // Gyroscope values are forwarded as received, with no cached state.
                rlt = new JSONObject();
                try {
                    rlt.put("x", event.values[0]);
                    rlt.put("y", event.values[1]);
                    rlt.put("z", event.values[2]);
                    // 向js webview发送gyroscope监听事件回调
                    notifyServiceSubscribeHandler("onAppGyroscopeChange", rlt);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void notifyCompassChange() {
        JSONObject rlt = new JSONObject();
        try {
            // direction is the negated azimuth from orientation[0], so it is in radians like the
            // rest of that array.
            rlt.put("direction", orientation[0]);
            rlt.put("accuracy", accuracyLabel);
            notifyServiceSubscribeHandler("onAppCompassChange", rlt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void notifyDeviceMotionChange() {
        JSONObject rlt = new JSONObject();
        try {
            rlt.put("alpha", orientation[0]);
            rlt.put("beta", orientation[1]);
            rlt.put("gamma", orientation[2]);
            // Tells the script side that alpha, beta and gamma are radians.
            rlt.put("radian", true);
            notifyServiceSubscribeHandler("onAppDeviceMotionChange", rlt);
        } catch (JSONException e) {

        }
    }

    private void updateOrientation() {
        float[] rotate = new float[9];
        // Builds the rotation matrix from the gravity and geomagnetic vectors; the inclination
        // matrix is not needed, so null is passed.
        SensorManager.getRotationMatrix(rotate, null, accelerometerValues, geomagneticValues);
        SensorManager.getOrientation(rotate, orientation);
        // Negates the azimuth so the reported angle turns the opposite way from getOrientation's
        // result.
        orientation[0] = -orientation[0];
    }


    // Starts compass events at SENSOR_DELAY_NORMAL; the json argument is not read.
    public final void startCompass(String event, String json, IApiCallback handler) {
        // Record which sensors this call itself registered, so a partial failure can undo exactly
        // those.
        boolean registeredAccelerometerSensor = false, registeredMagneticSensor = false;
        if (compassListening) {
            // compass already listening, just return
            handler.onResult(packageResultData(event, 0, null));
            return;
        }

        // check required permissions are ready or not
        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            // Missing permission: event, params and handler are packed into a CallbackRequest for
            // the container's permission flow, and no result is sent from here.
            CallbackRequest callbackRequest = new CallbackRequest();
            callbackRequest.event = event;
            callbackRequest.params = json;
            callbackRequest.callback = handler;
            String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION};
            mLetoContainer.onPermissionRequested(permissions, callbackRequest);
            return;
        }

        // acc sensor
        boolean sensorAvailable = true;
        // Register the accelerometer only if no other feature holds it; if the accelerometer
        // feature is already running (count 1), its registration is reused.
        if (activeSensorCount <= 0) {
            if (sensorManager != null) {
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                if (sensor != null) {
                    sensorManager.registerListener(this, sensor,
                            SensorManager.SENSOR_DELAY_NORMAL);
                    registeredAccelerometerSensor = true;
                } else {
                    sensorAvailable = false;
                }
            } else {
                sensorAvailable = false;
            }
        }
        // mag sensor
        if (orientationSensorCount <= 0) {
            if (sensorManager != null) {
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                if (sensor != null) {
                    sensorManager.registerListener(this, sensor,
                            SensorManager.SENSOR_DELAY_NORMAL);
                    registeredMagneticSensor = true;
                } else {
                    sensorAvailable = false;
                }
            } else {
                sensorAvailable = false;
            }
        }
        // Success sets the flag and bumps both counters; e.g. compass alone takes both from 0 to
        // 1, and device motion started afterwards takes them to 2 without registering again.
        if (sensorAvailable) {
            compassListening = true;
            orientationSensorCount += 1;
            activeSensorCount += 1;
            handler.onResult(packageResultData(event, 0, null));
        } else {
            // Failure undoes only the registrations made by this call, so sensors used by other
            // features keep running, and the counters are left unchanged.
            if (registeredAccelerometerSensor) {
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                sensorManager.unregisterListener(this, sensor);
            }
            if (registeredMagneticSensor) {
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                sensorManager.unregisterListener(this, sensor);
            }

            handler.onResult(packageResultData(event, 1, null));
        }
    }

    public final void stopCompass(String event, String json, IApiCallback handler) {
        if (!compassListening) {
            // compass has been stopped, just return
            handler.onResult(packageResultData(event, 0, null));
            return;
        }
        // Unregister only for the last user; e.g. with compass and device motion both running the
        // counters are 2, so stopping compass just drops them to 1 and motion keeps receiving
        // data.
        if (activeSensorCount == 1) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.unregisterListener(this, sensor);
        }
        activeSensorCount -= 1;
        if (orientationSensorCount == 1) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            sensorManager.unregisterListener(this, sensor);
        }
        orientationSensorCount -= 1;
        compassListening = false;
        handler.onResult(packageResultData(event, 0, null));
    }

    // Same flow as startCompass, but reads an optional interval from json to choose the sensor
    // rate.
    public final void startDeviceMotionListening(String event, String json, IApiCallback handler) {
        boolean registeredAccelerometerSensor = false, registeredMagneticSensor = false;
        if (this.deviceMotionListening) {
            handler.onResult(packageResultData(event, 0, null));
            return;
        }

        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            CallbackRequest callbackRequest = new CallbackRequest();
            callbackRequest.event = event;
            callbackRequest.params = json;
            callbackRequest.callback = handler;
            String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            mLetoContainer.onPermissionRequested(permissions, callbackRequest);
            return;
        }

        String interval = "normal";
        try {
            JSONObject jo = new JSONObject(json);
            interval = jo.optString("interval", "normal");
        } catch (JSONException e) {
            // Malformed json fails with status 1 after the permission check has passed and before
            // any sensor is touched.
            handler.onResult(packageResultData(event, 1, null));
            return;
        }

        // interval matches case-insensitively: game gives SENSOR_DELAY_GAME, ui gives
        // SENSOR_DELAY_UI, and normal or any other value gives SENSOR_DELAY_NORMAL.
        int sensorMode;
        if (interval.equalsIgnoreCase("game")) {
            sensorMode = SensorManager.SENSOR_DELAY_GAME;
        } else if (interval.equalsIgnoreCase("ui")) {
            sensorMode = SensorManager.SENSOR_DELAY_UI;
        } else if (interval.equalsIgnoreCase("normal")) {
            sensorMode = SensorManager.SENSOR_DELAY_NORMAL;
        } else {
            sensorMode = SensorManager.SENSOR_DELAY_NORMAL;
        }

        // acc sensor
        boolean sensorAvailable = true;
        // sensorMode takes effect only if this call does the registration; when another feature
        // already registered the sensor, that sensor keeps its existing rate.
        if (activeSensorCount <= 0) {
            if (sensorManager != null) {
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                if (sensor != null) {
                    sensorManager.registerListener(this, sensor,
                            sensorMode);
                    registeredAccelerometerSensor = true;
                } else {
                    sensorAvailable = false;
                }
            } else {
                sensorAvailable = false;
            }
        }
        // mag sensor
        if (orientationSensorCount <= 0) {
            if (sensorManager != null) {
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                if (sensor != null) {
                    sensorManager.registerListener(this, sensor,
                            sensorMode);
                    registeredMagneticSensor = true;
                } else {
                    sensorAvailable = false;
                }
            } else {
                sensorAvailable = false;
            }
        }
        // On success both counters rise exactly as in startCompass, since device motion needs both
        // sensors.
        if (sensorAvailable) {
            deviceMotionListening = true;
            orientationSensorCount += 1;
            activeSensorCount += 1;
            handler.onResult(packageResultData(event, 0, null));
        } else {
            if (registeredAccelerometerSensor) {
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                sensorManager.unregisterListener(this, sensor);
            }
            if (registeredMagneticSensor) {
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                sensorManager.unregisterListener(this, sensor);
            }
            handler.onResult(packageResultData(event, 1, null));
        }
    }

    public final void stopDeviceMotionListening(String event, String json, IApiCallback handler) {
        if (!deviceMotionListening) {
            // device motion has been stopped, just return
            handler.onResult(packageResultData(event, 0, null));
            return;
        }
        // Mirrors stopCompass: each sensor is unregistered only when this feature is its last
        // user, then both counters drop by one.
        if (activeSensorCount == 1) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.unregisterListener(this, sensor);
        }
        activeSensorCount -= 1;
        if (orientationSensorCount == 1) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            sensorManager.unregisterListener(this, sensor);
        }
        orientationSensorCount -= 1;
        deviceMotionListening = false;
        handler.onResult(packageResultData(event, 0, null));
    }

    // Registers only the accelerometer and counts only activeSensorCount; with no magnetometer
    // step there are no registrations to roll back.
    public final void startAccelerometer(String event, String json, IApiCallback handler) {
        // 已经在监听了，就不再重新监听
        if (accelerometerListening) {
            handler.onResult(packageResultData(event, 0, null));
            return;
        }

        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            CallbackRequest callbackRequest = new CallbackRequest();
            callbackRequest.event = event;
            callbackRequest.params = json;
            callbackRequest.callback = handler;
            String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            mLetoContainer.onPermissionRequested(permissions, callbackRequest);
            return;
        }

        String interval = "normal";
        try {
            JSONObject jo = new JSONObject(json);
            interval = jo.optString("interval", "normal");
        } catch (JSONException e) {
            handler.onResult(packageResultData(event, 1, null));
            return;
        }

        int sensorMode;
        if (interval.equalsIgnoreCase("game")) {
            sensorMode = SensorManager.SENSOR_DELAY_GAME;
        } else if (interval.equalsIgnoreCase("ui")) {
            sensorMode = SensorManager.SENSOR_DELAY_UI;
        } else if (interval.equalsIgnoreCase("normal")) {
            sensorMode = SensorManager.SENSOR_DELAY_NORMAL;
        } else {
            sensorMode = SensorManager.SENSOR_DELAY_NORMAL;
        }

        // acc sensor
        boolean sensorAvailable = true;
        if (activeSensorCount <= 0) {
            if (sensorManager != null) {
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                if (sensor != null) {
                    sensorManager.registerListener(this, sensor,
                            sensorMode);
                } else {
                    sensorAvailable = false;
                }
            } else {
                sensorAvailable = false;
            }
        }
        // sensorAvailable stays true when compass or motion already holds the accelerometer, so
        // the call succeeds without a new registration.
        if (sensorAvailable) {
            accelerometerListening = true;
            activeSensorCount += 1;
            handler.onResult(packageResultData(event, 0, null));
        } else {
            handler.onResult(packageResultData(event, 1, null));
        }

    }

    public final void stopAccelerometer(String event, String json, IApiCallback handler) {
        if (!accelerometerListening) {
            handler.onResult(packageResultData(event, 0, null));
            return;
        }
        // Unregisters only when no compass or device-motion listener still shares the
        // accelerometer.
        if (activeSensorCount == 1) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.unregisterListener(this, sensor);
        }
        activeSensorCount -= 1;
        accelerometerListening = false;
        handler.onResult(packageResultData(event, 0, null));
    }

    // Gyroscope use is not tracked by any flag or counter; every successful call invokes
    // registerListener and reports 0 whenever a default gyroscope exists.
    public final void startGyroscope(String event, String json, IApiCallback handler) {
        int mode = SensorManager.SENSOR_DELAY_NORMAL;
        try {
            JSONObject jo = new JSONObject(json);
            // An unknown interval leaves mode at SENSOR_DELAY_NORMAL.
            String interval = jo.optString("interval", "normal");
            if (interval.equalsIgnoreCase("game")) {
                mode = SensorManager.SENSOR_DELAY_GAME;
            } else if (interval.equalsIgnoreCase("ui")) {
                mode = SensorManager.SENSOR_DELAY_UI;
            } else if (interval.equalsIgnoreCase("normal")) {
                mode = SensorManager.SENSOR_DELAY_NORMAL;
            }

            // Here json is parsed before the permission check, so malformed json gives status 1
            // even when permission is missing.
            if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                CallbackRequest callbackRequest = new CallbackRequest();
                callbackRequest.event = event;
                callbackRequest.params = json;
                callbackRequest.callback = handler;
                String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                mLetoContainer.onPermissionRequested(permissions, callbackRequest);
                return;
            }
            if (sensorManager != null) {
                Sensor gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                if (gyroSensor != null) {
                    sensorManager.registerListener(this, gyroSensor, mode);
                    handler.onResult(packageResultData(event, 0, null));
                } else {
                    // there is no gryo sensor
                    handler.onResult(packageResultData(event, 1, null));
                }
            } else {
                handler.onResult(packageResultData(event, 1, null));
            }
        } catch (JSONException e) {
            handler.onResult(packageResultData(event, 1, null));
        }
    }

    // Unregisters the default gyroscope without checking any state, so it reports 0 even if the
    // gyroscope was never started, and 1 only when there is no gyroscope or no sensor service.
    public final void stopGyroscope(String event, String json, IApiCallback handler) {
        if (sensorManager != null) {
            Sensor gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            if (gyroSensor != null) {
                sensorManager.unregisterListener(this, gyroSensor);
                handler.onResult(packageResultData(event, 0, null));
            } else {
                // there is no gryo sensor, fail
                handler.onResult(packageResultData(event, 1, null));
            }
        } else {
            handler.onResult(packageResultData(event, 1, null));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (sensorManager != null) {
            // Removes this listener from every sensor at once, whatever the counters say.
            sensorManager.unregisterListener(this);
        }
    }

}
