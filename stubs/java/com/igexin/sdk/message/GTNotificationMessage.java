// Stand-in for the Getui push SDK (not served): a notification message.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
