package com.zerog.ia.platform;

import unnamed.PlatformInfo;

public class Sys
{
    // a 32-bit process on 64-bit Windows: WOW64 sets PROCESSOR_ARCHITEW6432 to the real architecture
    public static boolean isRunningWow64() {
        // Outside Windows the answer is false without reading the environment.
        return PlatformInfo.isWindows && System.getenv("PROCESSOR_ARCHITEW6432") != null;
    }
}
