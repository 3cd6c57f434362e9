// Stand-in for the FaceUnity beauty SDK's native wrapper (com.faceunity.wrapper.faceunity), not served
// by any registry: a plain stand-in. The real class binds the SDK's native renderer; this build carries
// no such renderer, so loading it always fails the way a missing native library does.
package com.faceunity.wrapper;

public final class faceunity {

    private faceunity() {
    }

    /**
     * Loads the renderer's native libraries from the folder {@code libDir} (the name is the one the
     * app calls). Always throws {@link UnsatisfiedLinkError}: there is no native renderer to load.
     */
    public static void d(String libDir) {
        throw new UnsatisfiedLinkError("FaceUnity native renderer is not available in this build (libs dir: "
                + libDir + ")");
    }
}
