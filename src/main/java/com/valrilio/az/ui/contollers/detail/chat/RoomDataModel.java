package com.valrilio.az.ui.contollers.detail.chat;

/**
 * Per-fragment holder for the chat room's data; the chat room fragment keeps one, nothing is
 * read from it yet.
 */
public class RoomDataModel {
}
