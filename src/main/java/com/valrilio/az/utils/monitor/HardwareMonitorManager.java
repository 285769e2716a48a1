/*
 * Singleton that, while the remote config value ctl.fn.b_c_s equals 1, runs a CommonParams sampler
 * and keeps its output. Each non-empty sample array replaces the battery_current entry in values.
 * The whole map is then turned into JSON, passed to Zhibo8Utils.e and committed to record storage,
 * so getEncryptedParams can return it after a restart. start and stop wrap the private sampling
 * methods and log any Throwable instead of throwing it.
 */
package com.valrilio.az.utils.monitor;

import androidx.annotation.UiThread;

import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.base.core.App;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.LinkedHashMap;
import java.util.Map;

public class HardwareMonitorManager {
    private static final String TAG = "HardwareMonitorManager";

    /**
     * volatile keeps the double-checked lock in getInstance from publishing a half-built instance
     * to another thread.
     */
    private static volatile HardwareMonitorManager instance;
    private String encryptedParams;

    private final Map<String, Object> values = new LinkedHashMap<>();

    public static HardwareMonitorManager getInstance() {
        if (instance == null) {
            synchronized (HardwareMonitorManager.class) {
                if (instance == null) {
                    instance = new HardwareMonitorManager();
                }
            }
        }
        return instance;
    }

    private final CommonParams.BaseDataAdapter sampleListener = new CommonParams.BaseDataAdapter() {

        @UiThread
        @Override
        public void onSampled(Integer[] value) {
            if (value != null && value.length > 0) {
                values.put("battery_current", value);
                saveEncryptedParams();
            }
        }
    };

    private final CommonParams sampler;

    private boolean sampling;

    private HardwareMonitorManager() {
        // Reloads the last saved string, or empty if none, so a value is available before the
        // first new sample.
        encryptedParams = LocalStorageProvider.recordStorage().get("hardware_monitor_encrypt_params", "");
        sampler = new CommonParams(App.getContext());
    }

    private boolean isEnabled() {
        return ConfigManager.getConfig().ctl.fn.b_c_s == 1;
    }

    private void saveEncryptedParams() {
        try {
            // If encoding throws, the previous string is kept and is still written back below.
            encryptedParams = values.isEmpty() ? "" : Zhibo8Utils.e(App.getContext(), GsonUtils.toJson(values));
        } catch (Throwable e) {
            Logger.error(TAG, e.getMessage());
        }
        LocalStorageProvider.recordStorage().putAndCommit("hardware_monitor_encrypt_params", encryptedParams);
    }

    private void startSampling() {
        if (!isEnabled()) {
            return;
        }
        sampler.start(250, 5 * 1000, sampleListener);
        // This is set only after start returns, so if start throws, a later stop does nothing.
        sampling = true;
    }

    private void stopSampling() {
        // Whether sampling was started is remembered from start, so changing the flag between
        // start and stop does not leave the sampler running.
        if (!sampling) {
            return;
        }
        sampler.stop();
        sampling = false;
    }

    public void stop() {
        try {
            stopSampling();
        } catch (Throwable e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    public String getEncryptedParams() {
        // Returns null while the switch is off, even if data was saved while it was on.
        return isEnabled() ? encryptedParams : null;
    }

    public void start() {
        try {
            startSampling();
        } catch (Throwable e) {
            Logger.error(TAG, e.getMessage());
        }
    }
}
