/*
 * Models an update query response: a status code, a message and a list of Info records, each
 * describing one pending OTA build with its version, checksum, file path and size. Both classes
 * implement Serializable, so a response can be passed on whole.
 */
package com.mc.tas.base.net.bean

import java.io.Serializable

data class UpdateInfo(

        /*状态码*/
        var code: Int,

        /*返回信息*/
        var msg: String?,

        /*返回数据*/
        var data: List<Info>?


) : Serializable {
    /**
     * Being inner, each Info holds a reference to its enclosing UpdateInfo and can only be built
     * through one.
     */
    inner class Info(
            /*产品代号*/
            var productionId: Int?,

            /*品牌*/
            var suit: String?,

            /*产品型号*/
            var model: String?,

            /*PN*/
            var pn: String?,

            /*待升级版本*/
            var otaVersion: String?,

            /*待升级版本号*/
            var version: Int?,

            /*版本状态*/
            var state: Int?,

            /*创建时间*/
            var createTime: String?,

            /*创建人*/
            var createBy: String?,

            /*效验码*/
            var hash: String?,

            /*Ota文件路径*/
            var otaPath: String?,

            /*文件大小*/
            var fileSize: Long?,

            /*备注*/
            var comment: String?,

            /*版本状态*/
            var otaVersionState: Int?
    ) : Serializable {
        override fun toString(): String {
            return "UpdateInfo.Info(productionId=$productionId, suit=$suit, model=$model, pn=$pn, otaVersion=$otaVersion, version=$version, state=$state, createTime=$createTime, createBy=$createBy, hash=$hash, otaPath=$otaPath, fileSize=$fileSize, comment=$comment, otaVersionState=$otaVersionState)"
        }


    }

}
