package com.ir.drawlib;

public final class R {
    private R() {
    }
}
