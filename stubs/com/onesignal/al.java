// Stands in for the push SDK under its short name; OneSignal holds the members.
package com.onesignal;

public class al extends OneSignal {
}
