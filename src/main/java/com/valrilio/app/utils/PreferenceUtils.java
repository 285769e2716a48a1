package com.valrilio.app.utils;

/**
 * The name under which settings and pages count event ids (onEvent(context, "click_..."),
 * recordPage ...); the counting is StatisticsReporter's.
 */
public class PreferenceUtils extends StatisticsReporter {
}
