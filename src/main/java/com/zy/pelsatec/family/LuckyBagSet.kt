package com.zy.pelsatec.family

import java.io.Serializable

/**
 * Response data of the lucky bag list query. No caller reads its fields, so none are declared.
 */
class LuckyBagSet : Serializable
