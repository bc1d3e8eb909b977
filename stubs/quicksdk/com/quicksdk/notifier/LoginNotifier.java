// Stand-in for the channel SDK com.quicksdk, written from this project's calls (README.md).
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {

    void onSuccess(UserInfo userInfo);

    void onFailed(String code, String message);

    void onCancel();
}
