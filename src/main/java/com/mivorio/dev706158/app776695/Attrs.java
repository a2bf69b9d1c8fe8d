package com.mivorio.dev706158.app776695;

/**
 * The attribute arrays that the app's views read, from the generated R.
 */
final class Attrs {
    static final class Styleable {
        static final int[] SlidingPanel = R.styleable.SlidingPanel;
        static final int[] TintableImageView = R.styleable.TintableImageView;
    }
}
