/* Stand-in for QQ Connect's IUiListener (not the vendor's code). */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
