package com.ir.networklib;

public final class R {
    private R() {
    }
}
