package com.valrilio.az.ui.contollers.common.base;

// Marker interface; declares no members.
public interface NoThemeActivity {
}
