// Stand-in for the Adjust SDK's log levels (com.adjust.sdk:adjust-android, not served).
package com.adjust.sdk;

public enum LogLevel {
    DEBUG,
    WARN,
    SUPRESS
}
