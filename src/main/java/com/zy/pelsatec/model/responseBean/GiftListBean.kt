package com.zy.pelsatec.model.responseBean

import java.io.Serializable

/**
 * One gift (request 59 of the live service returns it under "gift"). The compiled code passes it
 * on whole and reads none of its fields yet.
 */
class GiftListBean : Serializable
