package com.zy.pelsatec.model.responseBean

import java.io.Serializable

/**
 * The subsidy record inside [UserSubsidyRecord]. No caller reads its fields, so none are declared.
 */
class SubsidyRecord : Serializable
