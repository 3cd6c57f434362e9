/*
 * Builds the picker configurations (EditItem) for each editable profile field, and maps each field
 * key to its tab icon and tab dot drawables. Each create method takes its option list from
 * ProfileData as pickValues1. It sets defaultIndex by looking up the caller's initial value in
 * that list, or a fixed default entry when the initial value is blank. The job and home-address
 * items are two-level: their second list is picked by the first index, so defaultIndex must be
 * resolved before defaultIndex2. Every lookup uses indexOf, so a value that matches no entry gives
 * -1 instead of throwing.
 */
package com.zy.pelsatec.ui.mine.editInfo

import com.zy.pelsatec.R
import com.zy.pelsatec.model.ProfileData
import com.zy.pelsatec.ui.mine.editInfo.EditInfoPagerAdapter.EditItem

/**
 * A stateless singleton: each create call builds and returns a new EditItem, and the two icon maps
 * are read-only maps built once.
 */
object EditInfoItemFactory {

    // ==================== 基本信息Tab的Key常量 ====================
    const val KEY_HEIGHT = "highly"
    const val KEY_WEIGHT = "weight"
    const val KEY_EMOTIONAL_STATUS = "emotionalStatus"
    const val KEY_RECEIVING_DATE = "receivingDate"
    const val KEY_EDUCATION_BACKGROUND = "educationBackground"
    const val KEY_JOB = "job"
    const val KEY_MONTHLY_INCOME = "monthlyIncome"
    const val KEY_HOME_ADDRESS = "homeAddress"
    const val KEY_SOUL_TAG = "soulTag"
    const val KEY_PURPOSE = "purpose"
    const val KEY_LIVING = "living"
    const val KEY_COHABITATION = "cohabitation"
    const val KEY_BUY_HOME = "buyHome"
    const val KEY_BUY_CAR = "buyCar"

    // ==================== Tab图标映射 ====================
    val tabIcons = mapOf(
        KEY_HEIGHT to R.drawable.zentetec_tab_height,
        KEY_WEIGHT to R.drawable.zentetec_tab_weight,
        KEY_EMOTIONAL_STATUS to R.drawable.zentetec_tab_emotion,
        KEY_RECEIVING_DATE to R.drawable.zentetec_tab_date,
        KEY_EDUCATION_BACKGROUND to R.drawable.zentetec_tab_education,
        KEY_JOB to R.drawable.zentetec_tab_job,
        KEY_MONTHLY_INCOME to R.drawable.zentetec_tab_income,
        KEY_HOME_ADDRESS to R.drawable.zentetec_tab_hometown,
        KEY_SOUL_TAG to R.drawable.zentetec_tab_soul,
        KEY_PURPOSE to R.drawable.zentetec_tab_purpose,
        KEY_LIVING to R.drawable.zentetec_tab_living,
        KEY_COHABITATION to R.drawable.zentetec_tab_cohabitation,
        KEY_BUY_HOME to R.drawable.zentetec_tab_buy_home,
        KEY_BUY_CAR to R.drawable.zentetec_tab_buy_car
    )

    /**
     * Tab小圆点图标资源ID
     */
    val tabDotIcons = mapOf(
        KEY_HEIGHT to R.drawable.zentetec_tab_dot_height,
        KEY_WEIGHT to R.drawable.zentetec_tab_dot_weight,
        KEY_EMOTIONAL_STATUS to R.drawable.zentetec_tab_dot_emotion,
        KEY_RECEIVING_DATE to R.drawable.zentetec_tab_dot_date,
        KEY_EDUCATION_BACKGROUND to R.drawable.zentetec_tab_dot_education,
        KEY_JOB to R.drawable.zentetec_tab_dot_job,
        KEY_MONTHLY_INCOME to R.drawable.zentetec_tab_dot_income,
        KEY_HOME_ADDRESS to R.drawable.zentetec_tab_dot_hometown,
        KEY_SOUL_TAG to R.drawable.zentetec_tab_dot_soul,
        KEY_PURPOSE to R.drawable.zentetec_tab_dot_emotion,
        KEY_LIVING to R.drawable.zentetec_tab_dot_date,
        KEY_COHABITATION to R.drawable.zentetec_tab_dot_weight,
        KEY_BUY_HOME to R.drawable.zentetec_tab_dot_education,
        KEY_BUY_CAR to R.drawable.zentetec_tab_dot_job
    )

    // ==================== 各Item创建方法 ====================

    /**
     * 创建身高选项
     * @param gender 性别：1=男生，其他=女生
     */
    fun createHeightItem(gender: Int, initValue: String = ""): EditItem {
        // The first argument is 0 for every single-list item. It is 1 only for createJobItem and
        // createHomeAddressItem, the two items that also pass pickValues2.
        return EditItem(
            0,
            whichInfo = KEY_HEIGHT,
            manTitle = "身高",
            subTitle = "不要踮脚！不要谎报！",
            pickValues1 = ProfileData.height,
            defaultIndex = if (initValue.isNotBlank()) {
                // Matching is exact string equality. An initial value of "170" without the unit is
                // not in ProfileData.height, so defaultIndex becomes -1.
                ProfileData.height.indexOf(initValue)
            } else {
                // With a blank initial value only gender decides the default: 1 selects "170cm",
                // and any other number, including 0 or 2, selects "160cm".
                if (gender == 1) ProfileData.height.indexOf("170cm")
                else ProfileData.height.indexOf("160cm")
            }
        )
    }

    /**
     * 创建体重选项
     * @param gender 性别：1=男生，其他=女生
     * @param initValue 初始值，为空时使用默认选项
     */
    fun createWeightItem(gender: Int, initValue: String = ""): EditItem {
        return EditItem(
            0,
            whichInfo = KEY_WEIGHT,
            manTitle = "体重",
            subTitle = "填写你的体重，让TA更了解你~",
            pickValues1 = ProfileData.weight,
            defaultIndex = if (initValue.isNotBlank()) {
                // Case and unit are part of the match: "65kg" in lower case does not equal "65KG"
                // and gives -1.
                ProfileData.weight.indexOf(initValue)
            } else {
                if (gender == 1) ProfileData.weight.indexOf("65KG")
                else ProfileData.weight.indexOf("55KG")
            }
        )
    }

    /**
     * 创建情感状态选项
     * @param initValue 初始值，为空时使用默认选项
     */
    fun createEmotionalStatusItem(initValue: String = ""): EditItem {
        return EditItem(
            0,
            whichInfo = KEY_EMOTIONAL_STATUS,
            manTitle = "情感状态",
            subTitle = "填写你的情感状态，让TA更了解你~",
            pickValues1 = ProfileData.emotionalState,
            defaultIndex = if (initValue.isNotBlank()) {
                // A whitespace-only initial value counts as blank because isNotBlank ignores
                // whitespace. It falls through to the "单身" default instead of being looked up.
                ProfileData.emotionalState.indexOf(initValue)
            } else {
                ProfileData.emotionalState.indexOf("单身")
            }
        )
    }

    /**
     * 创建接受约会选项
     * @param initValue 初始值，为空时使用默认选项
     */
    fun createAppointmentItem(initValue: String = ""): EditItem {
        // This item is filed under KEY_RECEIVING_DATE, so its whichInfo finds the date drawables
        // in tabIcons and tabDotIcons.
        return EditItem(
            0,
            whichInfo = KEY_RECEIVING_DATE,
            manTitle = "是否接受约会",
            subTitle = "是否有约会的机会？",
            pickValues1 = ProfileData.appointment,
            defaultIndex = if (initValue.isNotBlank()) {
                ProfileData.appointment.indexOf(initValue)
            } else {
                ProfileData.appointment.indexOf("是")
            }
        )
    }

    /**
     * 创建学历选项
     * @param initValue 初始值，为空时使用默认选项
     */
    fun createEducationItem(initValue: String = ""): EditItem {
        return EditItem(
            0,
            whichInfo = KEY_EDUCATION_BACKGROUND,
            manTitle = "学历",
            subTitle = "填写你的学历，让TA更了解你~",
            pickValues1 = ProfileData.education,
            defaultIndex = if (initValue.isNotBlank()) {
                ProfileData.education.indexOf(initValue)
            } else {
                // A blank initial value selects the "大专" entry. If that text is ever absent from
                // ProfileData.education, the default becomes -1.
                ProfileData.education.indexOf("大专")
            }
        )
    }

    /**
     * 创建职业选项（大类与小类联动）
     * @param initValue1 职业大类初始值
     * @param initValue2 职业小类初始值（在所选大类对应的职业列表中查找）
     */
    fun createJobItem(
        initValue1: String = "",
        initValue2: String = ""
    ): EditItem {
        val item = EditItem(
            1,
            whichInfo = KEY_JOB,
            manTitle = "职业",
            subTitle = "填写你的职业，让TA更了解你~",
            pickValues1 = ProfileData.jobClassification,
            pickValues2 = ProfileData.jobs,
            defaultIndex = if (initValue1.isNotBlank()) {
                ProfileData.jobClassification.indexOf(initValue1)
            } else {
                ProfileData.jobClassification.indexOf("其他")
            }
        )
        // defaultIndex2 is assigned after construction because it reads item.defaultIndex, which
        // the constructor call above has just resolved.
        item.defaultIndex2 = if (initValue2.isNotBlank()) {
            // initValue1 should be an entry of jobClassification. Otherwise defaultIndex is -1 and
            // defaultIndex2 is -1 as well. jobs is indexed in step with
            // jobClassification, so the sub-list is the one for the chosen category.
            ProfileData.jobs.getOrNull(item.defaultIndex)?.indexOf(initValue2) ?: -1
        } else {
            // Default path: a blank initValue2 looks for "自由职业" in the sub-list of whatever
            // category defaultIndex selected. When initValue1 is also blank, that is the "其他"
            // category. If that sub-list lacks the entry, defaultIndex2 is -1.
            ProfileData.jobs.getOrNull(item.defaultIndex)?.indexOf("自由职业") ?: -1
        }
        return item
    }

    /**
     * 创建月收入选项
     * @param initValue 初始值，为空时使用默认选项
     */
    fun createMonthlyIncomeItem(initValue: String = ""): EditItem {
        return EditItem(
            0,
            whichInfo = KEY_MONTHLY_INCOME,
            manTitle = "月收入",
            subTitle = "填写你的月收入，让TA更了解你~",
            pickValues1 = ProfileData.monthIncom,
            defaultIndex = if (initValue.isNotBlank()) {
                ProfileData.monthIncom.indexOf(initValue)
            } else {
                // The default is the "6千-1万" entry, matched as an exact string.
                ProfileData.monthIncom.indexOf("6千-1万")
            }
        )
    }

    /**
     * 创建家乡选项（省市联动）
     * @param initValue1 省份初始值
     * @param initValue2 城市初始值（会根据省份定位到对应的城市列表）
     */
    fun createHomeAddressItem(
        initValue1: String = "",
        initValue2: String = ""
    ): EditItem {
        // Unlike the single-list items, the defaults here are positions rather than named entries:
        // a blank province gives index 0.
        val item = EditItem(
            1,
            whichInfo = KEY_HOME_ADDRESS,
            manTitle = "家乡",
            subTitle = "选择自己的家乡，让TA更了解你",
            pickValues1 = ProfileData.province,
            pickValues2 = ProfileData.cities,
            defaultIndex = if (initValue1.isNotBlank()) {
                ProfileData.province.indexOf(initValue1)
            } else {
                0 // 默认第一个省份
            }
        )
        item.defaultIndex2 = if (initValue2.isNotBlank()) {
            // cities runs parallel to province, one city list per province. A non-blank initValue1
            // that is not in province gives -1, and defaultIndex2 is then -1 too.
            ProfileData.cities.getOrNull(item.defaultIndex)?.indexOf(initValue2) ?: -1
        } else {
            // A blank city gives index 0 even when defaultIndex came from a valid initValue1. So a
            // known province with no city starts on the first city in that province's list.
            0 // 默认第一个城市
        }
        return item
    }

    /**
     * 创建购房选项
     * @param initValue 初始值，为空时使用默认选项
     */
    fun createBuyHouseItem(initValue: String = ""): EditItem {
        return EditItem(
            0,
            whichInfo = KEY_BUY_HOME,
            manTitle = "是否购房",
            subTitle = "有属于自己的小窝吗？",
            pickValues1 = ProfileData.buyHouse,
            defaultIndex = if (initValue.isNotBlank()) {
                ProfileData.buyHouse.indexOf(initValue)
            } else {
                // This item and the four after it pass isGuide = false. The earlier items leave
                // isGuide at the EditItem default.
                ProfileData.buyHouse.indexOf("已购房")
            }, isGuide = false
        )
    }

    /**
     * 创建购车选项
     * @param initValue 初始值，为空时使用默认选项
     */
    fun createBuyCarItem(initValue: String = ""): EditItem {
        return EditItem(
            0,
            whichInfo = KEY_BUY_CAR,
            manTitle = "是否购房",
            subTitle = "有属于自己的小窝吗？",
            pickValues1 = ProfileData.buyCar,
            defaultIndex = if (initValue.isNotBlank()) {
                ProfileData.buyCar.indexOf(initValue)
            } else {
                // The default must match exactly, including the full-width parentheses in
                // "已购车（经济型）". A half-width "(" would give -1.
                ProfileData.buyCar.indexOf("已购车（经济型）")
            }, isGuide = false
        )
    }

    /**
     * 创建婚前同居选项
     * @param initValue 初始值，为空时使用默认选项
     */
    fun createCohabitationItem(initValue: String = ""): EditItem {
        return EditItem(
            0,
            whichInfo = KEY_COHABITATION,
            manTitle = "婚前同居",
            subTitle = "接受和TA一起生活吗？",
            pickValues1 = ProfileData.cohabitation,
            defaultIndex = if (initValue.isNotBlank()) {
                ProfileData.cohabitation.indexOf(initValue)
            } else {
                // With a blank initial value the "接受" entry is preselected.
                ProfileData.cohabitation.indexOf("接受")
            }, isGuide = false
        )
    }

    /**
     * 创建居住选项
     * @param initValue 初始值，为空时使用默认选项
     */
    fun createLivingItem(initValue: String = ""): EditItem {
        return EditItem(
            0,
            whichInfo = KEY_LIVING,
            manTitle = "居住情况",
            subTitle = "选择当前的居住情况",
            pickValues1 = ProfileData.livingSituation,
            defaultIndex = if (initValue.isNotBlank()) {
                ProfileData.livingSituation.indexOf(initValue)
            } else {
                // The default is the "自己买的房" entry of ProfileData.livingSituation.
                ProfileData.livingSituation.indexOf("自己买的房")
            }, isGuide = false
        )
    }

    /**
     * 创建交友目的选项
     * @param initValue 初始值，为空时使用默认选项
     */
    fun createPurposeItem(initValue: String = ""): EditItem {
        return EditItem(
            0,
            whichInfo = KEY_PURPOSE,
            manTitle = "交友目的",
            subTitle = "你的交友目的是？",
            pickValues1 = ProfileData.purposes,
            defaultIndex = if (initValue.isNotBlank()) {
                ProfileData.purposes.indexOf(initValue)
            } else {
                // The default is the "寻找灵魂伴侣" entry. Like every other lookup here, a mismatch
                // leaves defaultIndex at -1.
                ProfileData.purposes.indexOf("寻找灵魂伴侣")
            }, isGuide = false
        )
    }
}
