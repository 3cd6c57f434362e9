/*
 * Holds one Baron value for each of eight rank fields, all of the same type.
 */
package com.zy.pelsatec.business

data class CardInfo(
        val baron: Baron,
        val duke: Baron,
        val earl: Baron,
        val emperor: Baron,
        val king: Baron,
        val knight: Baron,
        val marquis: Baron,
        val viscount: Baron
)
