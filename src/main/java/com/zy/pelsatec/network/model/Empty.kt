package com.zy.pelsatec.network.model

import java.io.Serializable

/**
 * Type argument for responses whose data carries nothing the app reads, e.g. GamResponse<Empty>.
 */
class Empty : Serializable
