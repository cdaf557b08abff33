// Stand-in for the Matisse library (not served): the Picasso thumbnail loader. Only passed to
// the picker request; the system picker draws its own thumbnails.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class PicassoEngine implements ImageEngine {
    public PicassoEngine() {
    }
}
