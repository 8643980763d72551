package com.zw.storm.batch.entity;

import lombok.Data;

/**
 * 逆地理编码得到的地址信息，写入 POSITION_INFO
 */
@Data
public class AddressInfo {
    private String id;//主键
    private String adcode;//行政区编码
    private String city;//城市
    private String cityCode;//城市编码
    private String district;//区县
    private String neighborhoodType;//社区类型
    private String province;//省份
    private String street;//街道
    private String streetNumber;//门牌号
    private String township;//乡镇
    private String formattedAddress;//格式化地址
}
