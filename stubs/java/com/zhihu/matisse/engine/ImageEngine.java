// Replacement for Matisse (com.zhihu.matisse, not served here), written from the app's callers: the
// pick is handed to the platform's picker (ACTION_GET_CONTENT for images).
package com.zhihu.matisse.engine;

/**
 * The image loader handed to the picker. The platform's picker draws its own thumbnails, so no
 * member of it is called here.
 */
public interface ImageEngine {
}
