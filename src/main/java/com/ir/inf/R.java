package com.ir.inf;

public final class R {
    private R() {
    }
}
