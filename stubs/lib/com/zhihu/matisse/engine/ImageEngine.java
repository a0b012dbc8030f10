// Stand-in for Matisse's ImageEngine (com.zhihu.matisse, not served by any registry): only the members this app calls.
package com.zhihu.matisse.engine;

/** How thumbnails would be loaded; the platform picker shows its own. */
public interface ImageEngine {
}
