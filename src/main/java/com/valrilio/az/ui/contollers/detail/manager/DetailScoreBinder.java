/*
 * Marker type that adds no members to DanmuDefinitionListener.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import com.valrilio.az.ui.contollers.detail.score.common.DanmuDefinitionListener;

public interface DetailScoreBinder extends DanmuDefinitionListener {
}
