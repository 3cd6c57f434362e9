package com.zy.pelsatec.ui.voiceroom.bean

/** The family's voice parties, part of the family detail (FamilyWrap.partyInfos). */
class FamilyParties
