package com.zy.pelsatec.family

/**
 * The family statistics of a [DataWrap]. No screen reads its fields yet, so it keeps none.
 */
class FamilyStatistics
