/*
 * Defines the fixed error codes for tax platform calls, each pairing a four-digit code from 1001
 * to 1020 with a localized message. Every constant is built at class initialization through one
 * factory method, so adding a code means one more line with the next number and a unique resource
 * key.
 */
package kd.imc.bdm.lqpt.constant;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.ErrorCode;

/**
 * 乐企错误码
 */
public class LqptErrorCode {
    /**
     * Resource project name passed with every key when loading messages.
     */
    private static final String PROJECT = "imc-bdm-lqpt";

    /**
     * Codes 1001 to 1009 report an empty parameter, too little credit, and missing connection
     * settings such as tax number, configuration, secret, platform numbers, ability and service
     * codes.
     */
    public static final ErrorCode PARAM_EMPTY = code("1001", "参数为空", "LqptErrorCode_0");
    public static final ErrorCode SXED_LESS = code("1002", "授信额度不足", "LqptErrorCode_1");
    public static final ErrorCode CONNECT_NSRSBH_EMPTY = code("1003", "纳税人识别号为空", "LqptErrorCode_2");
    public static final ErrorCode CONNECT_LQCONFIG_EMPTY = code("1004", "未获取到乐企配置", "LqptErrorCode_3");
    public static final ErrorCode CONNECT_SECRET_EMPTY = code("1005", "乐企密钥为空", "LqptErrorCode_4");
    public static final ErrorCode CONNECT_JRQY_EMPTY = code("1006", "接入单位平台编号为空", "LqptErrorCode_5");
    public static final ErrorCode CONNECT_SYQY_EMPTY = code("1007", "使用单位平台编号为空", "LqptErrorCode_6");
    public static final ErrorCode CONNECT_ABILITY_EMPTY = code("1008", "能力编码为空", "LqptErrorCode_7");
    public static final ErrorCode CONNECT_SERVICE_EMPTY = code("1009", "服务编码为空", "LqptErrorCode_8");
    /**
     * Codes 1010 to 1013 report send, processing timeout, connect timeout and protocol failures.
     */
    public static final ErrorCode SEND_ERROR = code("1010", "请求乐企失败", "LqptErrorCode_9");
    public static final ErrorCode SOCKET_TIMEOUT = code("1011", "乐企处理超时", "LqptErrorCode_10");
    public static final ErrorCode CONNECT_TIMEOUT = code("1012", "连接乐企超时", "LqptErrorCode_11");
    public static final ErrorCode PROTOCOL_ERROR = code("1013", "乐企协议错误", "LqptErrorCode_12");
    /**
     * Codes 1014 to 1018 report risk and status conditions that block invoicing; 1019 reports
     * missing taxpayer base information.
     */
    public static final ErrorCode RISK_EMPTY = code("1014", "未获取到纳税人风险信息", "LqptErrorCode_13");
    public static final ErrorCode RISK_TAXPAYER_I = code("1015", "风险纳税人类型为I类，不能开票", "LqptErrorCode_14");
    public static final ErrorCode RISK_TAXPAYER_REDLEVEL = code("1016", "纳税人预警级别为红色，不能开票", "LqptErrorCode_15");
    public static final ErrorCode RISK_TAXPAYER_Y = code("1017", "纳税人为风险纳税人，不能开票", "LqptErrorCode_16");
    public static final ErrorCode RISK_TAXPAYER_UNNORMAL = code("1018", "纳税人状态异常，不能开票", "LqptErrorCode_17");
    public static final ErrorCode BASE_EMPTY = code("1019", "未获取到纳税人基本信息", "LqptErrorCode_18");
    /**
     * The message carries a %s placeholder that must be filled with the goods code.
     */
    public static final ErrorCode OIL_STOCK_LESS = code("1020", "成品油库存不足，商品编码[%s]", "LqptErrorCode_19");

    /**
     * Resolves the Chinese text through ResManager under the given key and PROJECT, once per
     * constant.
     */
    private static ErrorCode code(String code, String message, String key) {
        return new ErrorCode(code, ResManager.loadKDString(message, key, PROJECT));
    }
}
