package com.zy.pelsatec.business

//timeStamp	支付时间戳
//nonceStr	随机数
//outTradeNo	商户订单号
//paySign	签名
data class WeChatPayEntity(
    val appid: String,
    val nonceStr: String,
    val outTradeNo: String,
    val `package`: String,
    val partnerid: String,
    val paySign: String,
    val prepayId: String,
    val timeStamp: String
)
