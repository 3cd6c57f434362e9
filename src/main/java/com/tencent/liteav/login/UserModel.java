package com.tencent.liteav.login;

import java.io.Serializable;

/**
 * One participant handed to the call screens: who to call, the IM signature, the call room and
 * its private key, and whether the caller's face is shown when the call opens.
 */
public class UserModel implements Serializable {
    public String userId;
    public String userSig;
    public int roomId;
    public String privateMapKey;
    public boolean faceOpen;
}
