package com.valrilio.az.entries.stream.event;

/**
 * 进入房间事件类
 */
public class EnterRoomEvent extends BuyGoodsEvent {

}
