// Stand-in for the Tencent QQ SDK (not served; QQ sign-in/share is not rebuilt): result
// listener for QQ calls. Nothing ever calls it here.
package com.tencent.tauth;

/**
 * The SDK's listener also has onError(UiError), which this stub lacks.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onCancel();
}
