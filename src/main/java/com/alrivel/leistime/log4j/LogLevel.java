/*
 * Two log levels, FULL and NONE; the enum has no other members.
 */
package com.alrivel.leistime.log4j;

public enum LogLevel {
    FULL,
    NONE
}
