// Stand-in for the Matisse library (not served): marker for the thumbnail loader handed to the
// picker. The system picker used here draws its own thumbnails, so nothing is asked of it.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
