package com.mivorio.dev706158.app776695;

/**
 * Stand-in for the ad network's settings: only the placement that the app names.
 */
final class AdConfig {
    enum AdPlacement {
        CONTENT
    }
}
