package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

/**
 * Reply of the fate match face switch (61 sendIM {openFace}); no field is read.
 */
public class FateOpenFaceResponse extends BaseResponse<FateOpenFaceResponse> {
}
