package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/** The user's photo album (request 74). */
public class PhotoAlbumResponse extends BaseResponse<PhotoAlbumResponse> {

    /** One photo of the album. */
    public static class PhotoAlbum {
    }
}
