package com.igexin.sdk.message;

/** Stand-in for Getui's notification message (com.igexin, not served by any registry). */
public class GTNotificationMessage {
}
