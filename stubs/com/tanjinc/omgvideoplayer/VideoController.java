// Stand-in for omgvideoplayer (com.tanjinc.omgvideoplayer): VideoController, the control bar type that the
// project's player interface names; nothing calls its members.
package com.tanjinc.omgvideoplayer;

public interface VideoController {
}
