/*
 * Method annotation kept at runtime so reflection can read it. It carries a Wi-Fi connection
 * state, a network type and a Wi-Fi switch state, whose unset defaults are NONE, AUTO and NONE.
 */
package com.ir.networklib.annotation;

import com.ir.networklib.enums.NetType;
import com.ir.networklib.enums.WIFIState;
import com.ir.networklib.enums.WifiSwitchState;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface NetWork {

    WIFIState netState() default WIFIState.NONE;

    NetType netType() default NetType.AUTO;

    WifiSwitchState wifiSwState() default WifiSwitchState.NONE;

}
