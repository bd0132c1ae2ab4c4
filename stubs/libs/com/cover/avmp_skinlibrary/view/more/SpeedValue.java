// Stand-in for SpeedValue of the Aliyun player skin library (com.cover.avmp_skinlibrary), written from the app's call sites.
package com.cover.avmp_skinlibrary.view.more;

/**
 * Stand-in for the Aliyun player skin's SpeedValue: the play speeds offered, 1x, 1.25x, 1.5x
 * and 2x.
 */
public enum SpeedValue {
    One,
    OneQuartern,
    OneHalf,
    Twice
}
