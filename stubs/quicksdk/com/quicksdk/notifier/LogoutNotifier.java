// Stand-in for the channel SDK com.quicksdk, written from this project's calls (README.md).
package com.quicksdk.notifier;

public interface LogoutNotifier {

    void onSuccess();

    void onFailed(String code, String message);
}
