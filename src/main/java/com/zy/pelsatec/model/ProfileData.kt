/*
 * Provides the fixed string choices of the profile pickers as one shared object. The height and
 * weight lists are generated from a start value and a count; the other lists are literal. The
 * nested jobs and cities arrays hold the second-level choices and are reached through the index of
 * the chosen first-level entry.
 */
package com.zy.pelsatec.model

/**
 * The option lists of the profile pickers (EditInfoItemFactory). jobs and cities run parallel to
 * jobClassification and province: row i holds the choices of entry i.
 */
object ProfileData {
    /**
     * 81 labels at 140 plus the index, so "140cm" up to "220cm".
     */
    val height: Array<String> = Array(81) { "${140 + it}cm" }
    /**
     * 86 labels at 35 plus the index, so "35KG" up to "120KG".
     */
    val weight: Array<String> = Array(86) { "${35 + it}KG" }
    val emotionalState = arrayOf("单身", "恋爱中", "离异", "丧偶")
    val appointment = arrayOf("是", "否")
    val education = arrayOf("初中及以下", "高中", "中专", "大专", "本科", "硕士", "博士")
    val jobClassification = arrayOf("互联网", "金融", "教育", "医疗", "服务业", "制造业", "其他")
    /**
     * Seven rows for the seven entries of jobClassification; a new classification needs its row at
     * the same index, or the index pairing breaks.
     */
    val jobs: Array<Array<String>> = arrayOf(
        arrayOf("程序员", "产品经理", "设计师", "运营"),
        arrayOf("银行职员", "会计", "投资顾问"),
        arrayOf("教师", "培训师"),
        arrayOf("医生", "护士", "药剂师"),
        arrayOf("餐饮", "零售", "美容美发"),
        arrayOf("工程师", "技术工人"),
        arrayOf("自由职业", "学生", "公务员", "个体经营"),
    )
    val monthIncom = arrayOf("3千以下", "3千-6千", "6千-1万", "1万-2万", "2万-5万", "5万以上")
    val province = arrayOf("北京", "上海", "天津", "重庆", "广东", "浙江", "江苏", "四川", "湖北", "湖南", "山东", "河南", "福建")
    /**
     * Thirteen rows for the thirteen provinces; the first four rows hold one city each.
     */
    val cities: Array<Array<String>> = arrayOf(
        arrayOf("北京"),
        arrayOf("上海"),
        arrayOf("天津"),
        arrayOf("重庆"),
        arrayOf("广州", "深圳", "东莞", "佛山"),
        arrayOf("杭州", "宁波", "温州"),
        arrayOf("南京", "苏州", "无锡"),
        arrayOf("成都", "绵阳"),
        arrayOf("武汉", "宜昌"),
        arrayOf("长沙", "株洲"),
        arrayOf("济南", "青岛"),
        arrayOf("郑州", "洛阳"),
        arrayOf("福州", "厦门"),
    )
    val buyHouse = arrayOf("已购房", "未购房")
    val buyCar = arrayOf("已购车（经济型）", "已购车（中档型）", "已购车（豪华型）", "未购车")
    val cohabitation = arrayOf("接受", "不接受", "看情况")
    val livingSituation = arrayOf("自己买的房", "租房", "与父母同住", "单位宿舍")
    val purposes = arrayOf("寻找灵魂伴侣", "找恋人", "交朋友", "找玩伴")
}
