// Stand-in for the channel SDK com.quicksdk, written from this project's calls (README.md).
package com.quicksdk.notifier;

/**
 * A switch is a sign-in started in the channel's own UI, reported with the same calls as a login.
 */
public interface SwitchAccountNotifier extends LoginNotifier {
}
