// Replacement for Matisse (com.zhihu.matisse, not served here), written from the app's callers: the
// pick is handed to the platform's picker (ACTION_GET_CONTENT for images).
package com.zhihu.matisse.internal.entity;

/**
 * Where a photo taken in the picker would be stored; the platform's picker takes none.
 */
public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
    }
}
