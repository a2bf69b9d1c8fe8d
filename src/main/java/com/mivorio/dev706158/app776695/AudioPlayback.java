/*
 * Names playback events with an enum whose only value is Paused.
 */
package com.mivorio.dev706158.app776695;

final class AudioPlayback {
    enum PlaybackEvent {
        Paused
    }
}
