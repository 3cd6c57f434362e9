/*
 * Pairs statistics with a family list that can be replaced.
 */
package com.zy.pelsatec.family

data class DataWrap(val data: FamilyStatistics, var famlies: Families)
