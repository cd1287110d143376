/*
 * Receives the load outcome that TopOnVideoUtil forwards: success, or the SDK's error.
 */
package com.lorriria.hsjx.topon;

import com.anythink.core.api.AdError;

public interface ToponLoadCallback {
    public void onLoadFailed(AdError error);
    public void onloadSuc();
}
