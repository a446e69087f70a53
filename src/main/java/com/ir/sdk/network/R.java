package com.ir.sdk.network;

public final class R {
    private R() {
    }
}
