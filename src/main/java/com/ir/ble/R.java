package com.ir.ble;

public final class R {
    private R() {
    }

}
