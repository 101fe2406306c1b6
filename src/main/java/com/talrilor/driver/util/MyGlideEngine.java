package com.talrilor.driver.util;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image engine handed to the photo picker.
 */
public class MyGlideEngine implements ImageEngine {
}
