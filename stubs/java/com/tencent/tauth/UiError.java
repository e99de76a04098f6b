// Stand-in for the QQ Connect SDK (not served): error passed to IUiListener.onError.
package com.tencent.tauth;

/**
 * Empty in this stub; the SDK's UiError carries errorCode, errorMessage and errorDetail.
 */
public class UiError {
}
