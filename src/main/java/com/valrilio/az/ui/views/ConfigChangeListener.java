package com.valrilio.az.ui.views;

/**
 * A view that follows the remote config: it refreshes itself when it is attached to a window and
 * whenever a new config arrives (the host registers it for config updates).
 */
public interface ConfigChangeListener {
}
