package com.valrilio.az.utils.display;

import com.nordemex.utils.ROMUtil;

/**
 * What the phone maker's system supports: its own notification channels and the keep-alive
 * receivers push uses on the big domestic ROMs.
 */
public class DeviceSupport {

    private static final DeviceSupport INSTANCE = new DeviceSupport();

    public static DeviceSupport getInstance() {
        return INSTANCE;
    }

    public boolean isMiui() {
        return "MIUI".equals(ROMUtil.getRomName());
    }

    /**
     * EMUI (Huawei, Honor), OPPO and vivo systems group notifications in channels of their own.
     */
    public boolean usesVendorChannels() {
        String rom = ROMUtil.getRomName();
        return "EMUI".equals(rom) || "OPPO".equals(rom) || "VIVO".equals(rom);
    }

    /**
     * Whether the keep-alive receivers are used on this system.
     */
    public boolean isSupported() {
        return isMiui() || usesVendorChannels();
    }
}
