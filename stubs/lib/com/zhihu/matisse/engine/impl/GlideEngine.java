// Stand-in for Matisse's GlideEngine (com.zhihu.matisse, not served by any registry): only the members this app calls.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
