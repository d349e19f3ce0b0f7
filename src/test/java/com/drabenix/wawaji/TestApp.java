package com.drabenix.wawaji;

/**
 * The application that tests and tries run: WaApplication as written, less only its checks of the
 * package signature and of a debuggable build, which an unsigned test build can't pass.
 */
public class TestApp extends WaApplication {

    @Override
    public void enforceValidSignature() {
    }

    @Override
    public boolean isDebuggable() {
        return false;
    }
}
