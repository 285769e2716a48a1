/*
 * Source-retained int codes for payment channels, where the values are fixed and not sequential,
 * so a code's meaning cannot be inferred from its order.
 */
package com.valrilio.az.ui.contollers.wallet;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PayChannel {
    int BABI =0 ;      //吧币
    int ALI= 1 ;       //支付宝
    int WECHAT= 21 ;   //微信支付
    int CAR = 50 ;
    int SUBSCRIBE = 51 ;  //点播
    int H5_ALI = 3 ;   //h5支付宝
    int H5_WECHAT = 22 ;//h5支付微信
}
