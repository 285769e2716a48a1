package com.valrilio.az.ui.contollers.equipment.detail.route;

import com.valrilio.az.ui.contollers.equipment.common.utils.EquipmentHelper;

/**
 * Opens an equipment item's detail page, which lives in the equipment shop (see EquipmentHelper).
 */
public class EquipmentDetailRouter {
    private EquipmentDetailRouter() {
    }

    public static void open() {
        EquipmentHelper.open();
    }
}
