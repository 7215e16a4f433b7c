// Stand-in for omgvideoplayer (com.tanjinc.omgvideoplayer): RenderListener, a type that the project's player
// interface names; nothing calls its members.
package com.tanjinc.omgvideoplayer;

public interface RenderListener {
}
