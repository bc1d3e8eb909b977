// Stand-in for the channel SDK com.quicksdk, written from this project's calls (README.md).
package com.quicksdk.notifier;

public interface PayNotifier {

    void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams);

    void onFailed(String cpOrderId, String message, String trace);

    void onCancel(String cpOrderId);
}
