package com.zy.pelsatec.family

/**
 * The family cash box of a [FamilyRecommend]. No screen reads its fields yet, so it keeps none.
 */
class CrashBox
