package com.valrilio.az.entries.game;

/**
 * One slide of the game centre's banner carousel (GameBannerEntity.list, GameIndexEntity.carousel).
 * No screen in the app reads a field of it; it is kept so the carousel parses as a list.
 */
public class GameBannerItemEntity {
}
