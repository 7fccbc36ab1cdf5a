package gif.adapter;

import k.m.a.j_2;
import k.m.a.r_2;

/**
 * Carries a frame index alongside the base request. The string argument is not stored.
 */
public class FrameIndexedRequest extends r_2 {
    public int index;

    public FrameIndexedRequest(j_2 manager, int i, String str) {
        super(manager);
        this.index = i;
    }
}
