package com.valrilio.app.utils;

/**
 * The name under which screens count event ids (onEvent(context, "click_..."), trackPage ...);
 * the counting is StatisticsReporter's.
 */
public class EventTracker extends StatisticsReporter {
}
